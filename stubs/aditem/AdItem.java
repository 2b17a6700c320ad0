// Stand-in for the promotion SDK's ad item (the AdsHelper holds none here).
package aditem;

public class AdItem {}
