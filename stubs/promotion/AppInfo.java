// Stand-in for the promotion SDK's recommended-app entry (no promotion server here: no entries exist).
package promotion;

public class AppInfo {
    public String packageName;
}
