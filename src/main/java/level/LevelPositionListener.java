/*
 * Copies the two readout boxes the painter reports into the LevelView's touch bounds, one field at
 * a time.
 */
package level;

import android.graphics.Rect;

import com.fenvaro.dalledor1.weight.dalledor.LevelView;

/**
 * Receives the readout boxes from the painter's layout and writes them into the view's touch areas.
 */
public class LevelPositionListener {
    public LevelView levelView;

    public void onPositions(Rect first, Rect second) {
        // Reports are dropped until levelView is set; LevelPainter.setOnXAndYPositionListener
        // resends the current boxes when the listener is attached.
        if (levelView == null) {
            return;
        }
        levelView.firstButtonLeft = first.left;
        levelView.firstButtonRight = first.right;
        levelView.firstButtonTop = first.top;
        levelView.firstButtonBottom = first.bottom;
        levelView.secondButtonLeft = second.left;
        levelView.secondButtonRight = second.right;
        levelView.secondButtonTop = second.top;
        levelView.secondButtonBottom = second.bottom;
    }
}
