// Stand-in for the promotion SDK's ads application interface (the app does not implement it).
package adsapi;

public interface AdsApplication {}
