// Replacement for androidx.viewbinding's ViewBindings, which the registries here do not serve.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the children of root, and their descendants, for the view with that id; root
     * itself is not looked at. Null when none has it.
     */
    @Nullable
    public static <T extends View> T findChildViewById(@NonNull View root, @IdRes int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = group.getChildAt(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
