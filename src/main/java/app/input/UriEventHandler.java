/*
 * Abstract callback that turns a Uri and its InputEvent into a z7.a_2.
 */
package app.input;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriEventHandler {
  public abstract z7.a_2 handleUriEvent(Uri uri, InputEvent event);
}
