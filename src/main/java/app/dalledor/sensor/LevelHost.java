package app.dalledor.sensor;

/**
 * Marker for the activity that receives the orientation listener's readings (the main screen).
 */
public interface LevelHost {
}
