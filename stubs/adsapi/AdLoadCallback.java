// Stand-in for the promotion SDK's ad load callback.
package adsapi;

public interface AdLoadCallback {}
