/*
 * Binds a single row holding one RadioButton inside a LinearLayout; both views are required, so
 * callers can use radioButton without a null check, and getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RadioButton radioButton;

    public RadioItemBinding(@NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton) {
        this.rootLayout = linearLayout;
        this.radioButton = radioButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
