/*
 * Keeps per-mode state in six shared fields; in ruler mode, payload is a SparseArray of handles,
 * with keys 0 and 2 giving the left and right x and keys 1 and 3 the top and bottom y. handleTouch
 * copies each pointer into the reused PointF in extra and passes it to snapToEdges. snapToEdges
 * clamps the point, picks the nearest handle through quantizedDistance, moves it, keeps the pairs
 * ordered and centred, then dispatches the array to the ChangeListener in store.
 */
package app.store;

import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.fenvaro.dalledor1.weight.RulerView;
import com.fenvaro.note.dialog.R;

import listener.ChangeListener;

import util.Dispatcher;

/**
 * Serves two unrelated roles chosen by mode, and each constructor gives the shared fields its
 * own meaning: EditTextDialog builder (0), ruler touch handler (4).
 */
public final class DatabaseCallback {
   public int mode;
   public Object payload;
   public Object store;
   public int version;
   public Object owner;
   public Object extra;

   public void handleTouch(MotionEvent event) {
      RulerView rulerView = (RulerView) this.owner;
      // When locked, extra becomes null, so every set call below throws and the empty catch
      // swallows it, leaving the handles unmoved.
      if (rulerView.locked) {
         this.extra = null;
      }

      // Gestures whose action index is above 4 are ignored.
      if (event.getActionIndex() > 4) {
         return;
      }

      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_MOVE:
            rulerView.topY = rulerView.handles.getCoordinate(1, false);
            rulerView.bottomY = rulerView.handles.getCoordinate(3, false);
            rulerView.leftX = rulerView.handles.getCoordinate(0, true);
            rulerView.rightX = rulerView.handles.getCoordinate(2, true);

            for (int pointer = 0; pointer < event.getPointerCount(); pointer++) {
               try {
                  ((PointF) this.extra).set(event.getX(pointer), event.getY(pointer));
                  this.snapToEdges((PointF) this.extra);
               } catch (Exception e) {
               }
            }
         // The down and move case falls through to the shared break.
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
         default:
            break;
      }
   }

   public void snapToEdges(PointF point) {
      RulerView rulerView = (RulerView) this.owner;
      rulerView.touchPoint = point;
      if (rulerView.touchPoint.x < 0.0F) {
         rulerView.touchPoint.x = 0.0F;
      }

      if (rulerView.touchPoint.x > (float) rulerView.getWidth()) {
         rulerView.touchPoint.x = (float) rulerView.getWidth();
      }

      // The top bound is raised by topInset, so no handle can enter that band.
      if (rulerView.touchPoint.y < 0.0F + (float) rulerView.topInset) {
         rulerView.touchPoint.y = 0.0F + (float) rulerView.topInset;
      }

      if (rulerView.touchPoint.y > (float) rulerView.getHeight()) {
         rulerView.touchPoint.y = (float) rulerView.getHeight();
      }

      // Low two bits of the quantized distance hold the index of the nearest handle
      int closestQuad = Math.min(this.quantizedDistance(point, 1), this.quantizedDistance(point, 3));
      if (this.version == 2) {
         int rightDistance = this.quantizedDistance(point, 2);
         int leftDistance = this.quantizedDistance(point, 0);
         closestQuad = Math.min(closestQuad, leftDistance);
         closestQuad = Math.min(closestQuad, rightDistance);
      }

      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      if (points.get(closestQuad & 3) != null) {
         points.get(closestQuad & 3).set(point);
         rulerView.activeHandle = closestQuad & 3;
         // Moving a side handle can widen the top and bottom span to its y, and moving a top or
         // bottom handle can widen the left and right span to its x.
         if ((closestQuad & 3) == 0 || (closestQuad & 3) == 2) {
            if (point.y < points.get(1).y) {
               points.get(1).y = point.y;
            } else if (point.y > points.get(3).y) {
               points.get(3).y = point.y;
            }
         } else if (point.x < points.get(0).x) {
            points.get(0).x = point.x;
         } else if (point.x > points.get(2).x) {
            points.get(2).x = point.x;
         }

         // point serves as the swap temporary here, so the clamped touchPoint may end up holding
         // the swapped coordinate.
         if (points.get(1).y > points.get(3).y) {
            point.y = points.get(1).y;
            points.get(1).y = points.get(3).y;
            points.get(3).y = point.y;
         }

         if (this.version == 2 && points.get(0).x > points.get(2).x) {
            point.x = points.get(0).x;
            points.get(0).x = points.get(2).x;
            points.get(2).x = point.x;
         }

         // The side handles are recentred vertically and the top and bottom handles horizontally,
         // so each sits at the midpoint of the opposite pair.
         points.get(0).y = points.get(2).y = (points.get(3).y + points.get(1).y) / 2.0F;
         points.get(1).x = points.get(3).x = (points.get(2).x + points.get(0).x) / 2.0F;
      }

      try {
         ChangeListener listener = (ChangeListener) this.store;
         Dispatcher.dispatch(new Object[]{points}, listener);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public int quantizedDistance(PointF point, int quadrant) {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      // A missing handle scores 0, which beats any real distance and resolves to index 0 after
      // masking.
      if (points.get(quadrant) == null) {
         return 0;
      } else {
         int distance = (int)
               (Math.pow(point.x - points.get(quadrant).x, 2.0) + Math.pow(point.y - points.get(quadrant).y, 2.0));
         distance <<= 2;
         return distance + quadrant;
      }
   }

   public float getCoordinate(int quadrant, boolean x) {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;
      if (points.get(quadrant) == null) {
         throw new NullPointerException("what");
      } else {
         return x ? points.get(quadrant).x : points.get(quadrant).y;
      }
   }

   /**
    * Returns null while the top and bottom handles coincide or either is absent, so callers get
    * the array only once it spans a height.
    */
   public SparseArray getPoints() {
      SparseArray<PointF> points = (SparseArray<PointF>) this.payload;

      try {
         if (points.get(1).equals(points.get(3))) {
            return null;
         }
      } catch (NullPointerException e) {
         return null;
      }

      return points;
   }

   public DatabaseCallback() {
      this.mode = 0;
      // In this mode, version holds a drawable resource id instead of a ruler mode.
      this.store = "";
      this.version = R.drawable.ic_edit_text_clean;
   }

   /**
    * version holds the ruler mode (1 beeline, 2 flat); 2 enables the side handles.
    */
   public DatabaseCallback(RulerView rulerView, int rulerMode) {
      this.mode = 4;
      this.owner = rulerView;
      this.store = new ChangeListener();
      this.extra = new PointF();
      this.version = rulerMode;
      this.payload = new SparseArray();
   }

}
