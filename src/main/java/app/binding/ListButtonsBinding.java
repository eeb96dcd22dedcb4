package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Root LinearLayout holding a ListView and two buttons, each of which may be null.
 */
public final class ListButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final Button button1;

    @Nullable
    public final Button button2;

    @Nullable
    public final ListView listView1;

    /**
     * The ListView argument comes before the buttons, although the fields list the buttons first.
     * button1 and button2 follow argument order.
     */
    public ListButtonsBinding(@NonNull LinearLayout linearLayout, @Nullable ListView listView, @Nullable Button button, @Nullable Button button2) {
        this.rootLayout = linearLayout;
        this.listView1 = listView;
        this.button1 = button;
        this.button2 = button2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
