// Stand-in for the promotion SDK's ads logger (logs nothing).
package logging;

public class AdsLogger {}
