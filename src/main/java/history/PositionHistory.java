/*
 * A fixed-size circular store of floats with a running count and write index. add overwrites the
 * oldest slot once the buffer is full. average returns the mean of the stored values, or a
 * fallback when none are stored. clear resets the counters without erasing the array.
 */
package history;

/**
 * A small ring buffer of recent bubble offsets; the painter averages it to smooth the motion.
 */
public class PositionHistory {
    public final float[] values;
    public int count;
    public int next;

    public PositionHistory(int capacity) {
        values = new float[capacity];
    }

    public void add(float value) {
        values[next] = value;
        // Wraps the write index; with capacity 2, adding 5, 7 and then 9 leaves [9, 7], with next
        // back at 1.
        next = (next + 1) % values.length;
        if (count < values.length) {
            count++;
        }
    }

    /**
     * Summing values[0..count) is correct both before and after wrapping, because count only
     * reaches length once every slot has been written; for the example above the mean is (9 + 7) /
     * 2 = 8.
     */
    public float average(float fallback) {
        if (count == 0) {
            return fallback;
        }
        float sum = 0;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return sum / count;
    }

    public void clear() {
        // The stale values stay in the array but are ignored, since average reads only the first
        // count slots and add rewrites them from index 0.
        count = 0;
        next = 0;
    }
}
