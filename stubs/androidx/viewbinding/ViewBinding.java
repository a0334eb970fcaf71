// Stand-in for androidx.viewbinding (served from Google's repository only, not from Maven Central): the binding interface.
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: its root view. */
public interface ViewBinding {
    View getRoot();
}
