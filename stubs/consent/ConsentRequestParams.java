// Stand-in for the UMP-style consent request parameters (carries nothing).
package consent;

public final class ConsentRequestParams {}
