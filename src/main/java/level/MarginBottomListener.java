package level;

/**
 * Marker for the host that moves its bottom bar when the level's layout changes.
 */
public interface MarginBottomListener {
}
