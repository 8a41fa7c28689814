// Replacement for androidx.viewbinding's ViewBinding, which the registries here do not serve.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class that holds the views of one layout.
 */
public interface ViewBinding {

    /**
     * The outermost view of the layout.
     */
    @NonNull
    View getRoot();
}
