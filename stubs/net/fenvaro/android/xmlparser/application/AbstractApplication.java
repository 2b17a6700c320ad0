// Stand-in for the promotion SDK's base Application. It starts no ads, statistics, update checks or server calls.
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

public abstract class AbstractApplication extends Application {}
