package com.fenvaro.dalledor.orientation;

/**
 * Defines level orientation.
 */
public enum Orientation {

    /**
     * In landing orientation.
     */
    LANDING(1, 0),

    /**
     * In top orientation.
     */
    TOP(1, 0),

    /**
     * In right orientation.
     */
    RIGHT(1, 90),

    /**
     * In bottom orientation.
     */
    BOTTOM(-1, 180),

    /**
     * In left orientation.
     */
    LEFT(-1, -90),

    /**
     * In any orientation.
     */
    ALL(1, 0);

    /**
     * reverse is -1 only for BOTTOM and LEFT. rotation is 0, 90, 180 or -90, the values
     * LevelView.onTouchEvent handles.
     */
    public int reverse;
    public int rotation;

    Orientation(int reverse, int rotation) {
        this.reverse = reverse;
        this.rotation = rotation;
    }

    /**
     * If in level, returns <b>true</b>, <b>false</b> otherwise.
     *
     * @param azimuth  azimuth
     * @param roll     roll
     * @param pitch    pitch
     * @param misalign misalign
     * @return <b>true</b> level, <b>false</b> otherwise
     */
    public boolean isLevel(float azimuth, float roll, float pitch, float misalign) {
        // Azimuth counts as level within misalign of 0 or of ±180. With misalign 1, 179.5 passes.
        boolean angleLevel = Math.abs(azimuth) <= misalign || Math.abs(azimuth) >= 180 - misalign;
        switch (this) {
            case LANDING:
                return roll <= misalign && roll >= -misalign && angleLevel;
            case TOP:
            case BOTTOM:
                return pitch <= misalign && pitch >= -misalign;
            case RIGHT:
            case LEFT:
                return angleLevel;
        }
        // ALL has no case, so it never reports level.
        return false;
    }

    public int getReverse() {
        return reverse;
    }

    public int getRotation() {
        return rotation;
    }
}
