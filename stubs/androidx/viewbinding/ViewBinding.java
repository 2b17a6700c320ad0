// Stand-in for androidx.viewbinding:viewbinding (the Android Gradle plugin's library, not served by
// Maven Central): the interface that the hand-written view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
