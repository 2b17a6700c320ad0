/*
 * Argument holder for the display-type dialog: a single public, mutable LevelView reference that
 * the caller fills in before the dialog is opened.
 */
package display;

import com.fenvaro.dalledor1.weight.dalledor.LevelView;

/**
 * Arguments of the display-type dialog: the live level view it redraws, or null (settings screen).
 */
public class LevelBuilder {
    public LevelView levelView;
}
