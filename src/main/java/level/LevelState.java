/*
 * Process-wide static flags, not tied to any instance, that the main screen and the level both
 * read and write.
 */
package level;

/**
 * Main-screen state shared with the level: change mode (the level follows the device) and the lock.
 */
public final class LevelState {
    public static boolean changeMode;
    public static boolean locked;

    private LevelState() {
    }
}
