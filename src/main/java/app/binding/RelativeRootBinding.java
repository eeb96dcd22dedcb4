/*
 * Exposes only the root RelativeLayout of its layout, through rootLayout and getRoot, so any child
 * view has to be looked up from that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public RelativeRootBinding(@NonNull RelativeLayout relativeLayout, @Nullable ImageView imageView, @Nullable RelativeLayout relativeLayout2) {
        this.rootLayout = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
