/*
 * Draws a PIN entry as a row of boxes instead of the text of the EditText it extends: onDraw never
 * calls the superclass drawing, so neither digits nor cursor appear. The text still lives in the
 * editable, capped by a length filter at itemCount. onTextChanged clears the error state and
 * starts the grow-in animation of the newest dot. onDraw reads the text length to choose box
 * colours and which boxes get dots. Box colours come from widget_* resources on each draw, dot
 * colour from the text colour.
 */
package com.galvalio.antitheftalarm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.lock.ui.PinAnimationUpdater;
import app.lock.ui.PinTextWatcher;

import com.galvalio.antitheftalarm.R;

/**
 * A PIN field drawn as a row of boxes, one per digit (attribute pinItemCount, 4 by default), with a
 * dot in each box that holds a digit. It takes at most that many digits; PinTextWatcher tells
 * pinEnteredListener once all boxes are filled. showError draws the boxes in the error colour
 * until the next digit.
 */
public class PinView extends AppCompatEditText {

    /** Paints the dot of the newest digit; PinAnimationUpdater grows it in. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OnPinEnteredListener pinEnteredListener;

    private final int itemCount;

    private boolean animationEnable;

    private boolean error;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        // Read once; itemCount is final, so the length filter and the number of boxes set from it
        // hold for the view's life.
        itemCount = a.getInt(R.styleable.PinView_pinItemCount, 4);
        // recycle hands the TypedArray back, so it is not read after this.
        a.recycle();

        // The dots take the text colour.
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        dotPaint.setColor(getCurrentTextColor());
        boxPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels: on a density of 3.0 the box outline is 6 px.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);

        // Removes the EditText's default background, leaving only the boxes onDraw paints.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        // Digits come from the number keys of the screen, so no soft keyboard opens.
        setShowSoftInputOnFocus(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input beyond itemCount digits is dropped; with 4 boxes a fifth digit leaves the text
        // unchanged.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        addTextChangedListener(new PinTextWatcher(this));
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * With animation on, the dot of each new digit grows from half size to full size.
     */
    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public void showError() {
        error = true;
        invalidate();
    }

    public void setOnCheckPinCode(OnPinEnteredListener listener) {
        this.pinEnteredListener = listener;
    }

    /**
     * Only a non-empty text clears the error, so emptying the field keeps the error boxes until a
     * digit arrives. A change that adds characters (one digit appended gives lengthBefore 0,
     * lengthAfter 1) runs the 150 ms animation; deletions and equal-length replacements reset
     * paint to the full text size and opacity.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the TextView constructor too, before the fields here are set.
        if (paint == null) {
            return;
        }
        if (text.length() > 0) {
            error = false;
        }
        if (animationEnable && lengthAfter > lengthBefore) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f);
            animator.setDuration(150L);
            animator.addUpdateListener(new PinAnimationUpdater(this));
            animator.start();
        } else {
            paint.setTextSize(getTextSize());
            paint.setAlpha(255);
        }
    }

    /**
     * Each box sits in an equal slot of the inner width; its side is 80 % of the slot or the inner
     * height, whichever is smaller, less the stroke. Example: inner 400 x 60, 4 items, stroke 6
     * gives slot 100, side min(80, 60) - 6 = 54, centres at 50, 150, 250 and 350. Without error,
     * the box at index length, the next to fill, is highlighted; a full PIN highlights none.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int length = getText() == null ? 0 : getText().length();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float stroke = boxPaint.getStrokeWidth();
        float space = width / itemCount;
        float size = Math.min(space * 0.8f, height) - stroke;
        int normal = getResources().getColor(R.color.widget_normal);
        int selected = getResources().getColor(R.color.widget_selected);
        int errorColor = getResources().getColor(R.color.widget_error);
        for (int i = 0; i < itemCount; i++) {
            float cx = left + space * i + space / 2;
            float cy = top + height / 2;
            boxPaint.setColor(error ? errorColor : i == length ? selected : normal);
            canvas.drawRect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2, boxPaint);
            if (i < length) {
                // The dot's radius follows the text size, so the newest one grows with the animation.
                Paint p = i == length - 1 ? paint : dotPaint;
                // The radius is a third of the smaller of the paint's and the view's text size, so
                // a text size of 48 gives 16 and the animation can never make a dot larger than
                // that.
                canvas.drawCircle(cx, cy, Math.min(p.getTextSize(), getTextSize()) / 3, p);
            }
        }
    }

    public interface OnPinEnteredListener {
        void onPinEntered(String pin);
    }
}
