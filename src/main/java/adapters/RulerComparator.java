/*
 * Compares two records by the one field its mode picks. The mode is fixed at construction and read
 * on every call, so one instance always gives one order.
 */
package adapters;

import java.util.Comparator;

import model.RulerRecord;

/**
 * Sort orders of the saved-records list: 6 update time ascending, 7 update time descending,
 * 8 name A to Z, 9 name Z to A (names compared case-insensitively).
 */
public final class RulerComparator implements Comparator<RulerRecord> {

    public final int mode;

    public RulerComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(RulerRecord a, RulerRecord b) {
        switch (mode) {
            case 6:
                return Long.compare(a.time, b.time);
            case 7:
                return Long.compare(b.time, a.time);
            case 8:
                return a.name.compareToIgnoreCase(b.name);
            // Any mode other than 6, 7 and 8 lands here and sorts names Z to A.
            default:
                return b.name.compareToIgnoreCase(a.name);
        }
    }
}
