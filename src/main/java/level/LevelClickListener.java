package level;

/**
 * Marker for the host that opens the display-type dialog when a readout is tapped.
 */
public interface LevelClickListener {
}
