/*
 * Stand-in for androidx.databinding:viewbinding, which no registry here serves: the interface that
 * the app's generated binding classes implement. Only what they call.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
