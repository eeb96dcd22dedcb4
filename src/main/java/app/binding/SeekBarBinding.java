/*
 * Binds a slider row of an icon, a label, an IndicatorSeekBar and a value text inside a
 * LinearLayout root returned by getRoot, so code handling the seek bar can update the text views
 * beside it without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.warkiz.widget.IndicatorSeekBar;

import androidx.viewbinding.ViewBinding;

public final class SeekBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final AppCompatImageView iconImage;

    @Nullable
    public final AppCompatTextView labelText;

    @Nullable
    public final IndicatorSeekBar seekBar;

    @Nullable
    public final AppCompatTextView valueText;

    /**
     * The two text arguments arrive as valueText then labelText, the reverse of the field order;
     * both have the same type, so swapping them compiles. Every child may be null.
     */
    public SeekBarBinding(@NonNull LinearLayout linearLayout, @Nullable AppCompatImageView appCompatImageView, @Nullable LinearLayout linearLayout2, @Nullable IndicatorSeekBar indicatorSeekBar, @Nullable AppCompatTextView appCompatTextView, @Nullable AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.iconImage = appCompatImageView;
        this.seekBar = indicatorSeekBar;
        this.valueText = appCompatTextView;
        this.labelText = appCompatTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
