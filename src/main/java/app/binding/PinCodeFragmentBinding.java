/*
 * An immutable holder of the PIN screen's views, built once with every view already found, so no
 * field is reassigned and none is expected to be null.
 */
package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvalio.antitheftalarm.widget.PinView;

import androidx.viewbinding.ViewBinding;

/**
 * The PIN screen of PinCodeFragment: number keys 0 to 9 and a clear key, the header with its
 * MessageBinding, the PinView that collects the digits and the TextureView of the intruder camera.
 * PinCodeFragment.createBinding looks every view up and throws if one is missing.
 */
public final class PinCodeFragmentBinding implements ViewBinding {
    /**
     * The outermost layout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Ten digit keys follow, btn0 through btn9, in the same order the constructor takes them.
     */
    @NonNull
    public final AppCompatButton btn0;

    @NonNull
    public final AppCompatButton btn1;

    @NonNull
    public final AppCompatButton btn2;

    @NonNull
    public final AppCompatButton btn3;

    @NonNull
    public final AppCompatButton btn4;

    @NonNull
    public final AppCompatButton btn5;

    @NonNull
    public final AppCompatButton btn6;

    @NonNull
    public final AppCompatButton btn7;

    @NonNull
    public final AppCompatButton btn8;

    @NonNull
    public final AppCompatButton btn9;

    /**
     * The clear key is an image view, unlike the digit keys, which are buttons.
     */
    @NonNull
    public final AppCompatImageView btnClear;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FrameLayout header;

    /**
     * A nested binding rather than a single view: the header message's views are reached through
     * it.
     */
    @NonNull
    public final MessageBinding lockViewBinding;

    @NonNull
    public final LinearLayout numberLayout;

    @NonNull
    public final PinView pinView;

    /**
     * A TextureView only has a surface once it is attached and laid out, so this view may not have
     * one yet when it is used.
     */
    @NonNull
    public final TextureView textureView;

    /**
     * The arguments come in the order PinCodeFragment looks the views up: root, keys 0 to 9, clear
     * key, content, header, header message, number pad, PinView, TextureView.
     */
    public PinCodeFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton btn0,
            @NonNull AppCompatButton btn1, @NonNull AppCompatButton btn2, @NonNull AppCompatButton btn3,
            @NonNull AppCompatButton btn4, @NonNull AppCompatButton btn5, @NonNull AppCompatButton btn6,
            @NonNull AppCompatButton btn7, @NonNull AppCompatButton btn8, @NonNull AppCompatButton btn9,
            @NonNull AppCompatImageView btnClear, @NonNull ConstraintLayout content, @NonNull FrameLayout header,
            @NonNull MessageBinding lockViewBinding, @NonNull LinearLayout numberLayout, @NonNull PinView pinView,
            @NonNull TextureView textureView) {
        // The fields are final and set only here, so the binding always holds the views found when
        // it was created.
        this.rootLayout = rootLayout;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnClear = btnClear;
        this.content = content;
        this.header = header;
        this.lockViewBinding = lockViewBinding;
        this.numberLayout = numberLayout;
        this.pinView = pinView;
        this.textureView = textureView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns rootLayout, the top of the bound view tree, as ViewBinding requires.
        return this.rootLayout;
    }
}
