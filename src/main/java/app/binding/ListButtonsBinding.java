/*
 * Binds a LinearLayout holding a ListView and a positive and a negative Button, keeping each in a
 * final field so listeners and adapters can be set without lookups; getRoot returns the
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ListButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final Button positiveButton;

    @Nullable
    public final Button negativeButton;

    @Nullable
    public final ListView listView;

    /**
     * The ListView argument comes before the buttons, although the fields list the buttons first.
     */
    public ListButtonsBinding(@NonNull LinearLayout linearLayout, @Nullable ListView listView, @Nullable Button positiveButton, @Nullable Button negativeButton) {
        // Only rootLayout is non-null; the list and both buttons may be null, so click listeners
        // and adapters set through these fields need a guard.
        this.rootLayout = linearLayout;
        this.listView = listView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
