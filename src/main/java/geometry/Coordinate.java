/*
 * Mutable pair of float coordinates with value-based equality, hashing and a readable toString.
 */
package geometry;

public final class Coordinate {
    /**
     * The fields are public and mutable, so a Coordinate used as a map key must not change while
     * it is stored.
     */
    public float posX;
    public float posY;

    public Coordinate() {
        this(0.0F, 0.0F);
    }

    public Coordinate(float x, float y) {
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hash below.
        if (Float.compare(this.posX, coordinate.posX) != 0) {
            return false;
        }
        return Float.compare(this.posY, coordinate.posY) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * bits(x) + bits(y); for example, (0, 0) hashes to 0 because both bit
        // patterns are 0.
        return Float.floatToIntBits(this.posY) + (Float.floatToIntBits(this.posX) * 31);
    }

    @Override
    public final String toString() {
        float x = this.posX;
        float y = this.posY;
        return "Coordinate(x=" + x + ", y=" + y + ")";
    }
}
