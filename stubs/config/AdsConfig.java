// Stand-in for the promotion SDK's ads configuration interface (the app does not implement it).
package config;

public interface AdsConfig {}
