/*
 * Turns one-finger touches into an ordered list of dot indices and hands it, as a Pattern string,
 * to an OnPatternListener when the finger lifts. onTouchEvent feeds each touch point through dotAt
 * and pick into picked. onDraw paints the picked segments, the trailing line and all nine dots
 * from that same list, and finishPattern acts on the listener's answer. picked, drawing and
 * showingError are shared by these paths. A wrong answer leaves the pattern on screen with a
 * posted clearTask until it runs, a new touch removes it, or the view is detached. All geometry
 * comes from cellSize, so it follows the current size and padding.
 */
package com.galvalio.antitheftalarm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvalio.antitheftalarm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots to draw a pattern on with one finger. The dots are numbered 0 to 8 row by
 * row; a dot passed over between two picked ones is picked too. On release the callback gets the
 * pattern and answers 1 (right), 2 (wrong: the pattern turns to the error colour for a second) or
 * 0 (go on); a right or go-on answer clears the pattern at once. A dot is drawn with its image
 * when one is set, else as a circle in its colour; lines take the selected or error colour, so
 * transparent colours and no images hide the pattern as it is drawn.
 */
public class PatternLockView extends View {

    /**
     * Milliseconds the wrong-pattern colours stay before clearTask resets the view.
     */
    private static final long ERROR_TIMEOUT = 1000L;

    /**
     * Dot images for the unpicked, picked and wrong states; null, the default, makes onDraw paint
     * a circle in the matching colour instead.
     */
    public Drawable normalDot;

    public Drawable selectedDot;

    public Drawable errorDot;

    /**
     * Circle and line colours, loaded from resources in the constructor; being public, they can be
     * replaced by a caller, and later draws use the new values.
     */
    public int normalColor;

    public int selectedColor;

    public int errorColor;

    /**
     * May stay null; finishPattern then treats every pattern as answer 0.
     */
    private OnPatternListener callBack;

    /** Whether a touch may end the error display early; if not, touches wait for its end. */
    private boolean finishInterruptable = true;

    /**
     * Dot indices in the order they were reached, never repeated, because pick refuses dots
     * already present.
     */
    private final List<Integer> picked = new ArrayList<>();

    /**
     * Set only by a wrong answer from the listener and cleared by clearPattern; it switches lines
     * and picked dots to the error colour and changes how ACTION_DOWN is handled.
     */
    private boolean showingError;

    /**
     * True from an accepted ACTION_DOWN until ACTION_UP or ACTION_CANCEL; moves and lifts outside
     * that span are refused, and only inside it is the line to the finger drawn.
     */
    private boolean drawing;

    /**
     * Last touch point in view coordinates, kept for the line from the last picked dot to the
     * finger.
     */
    private float touchX;

    private float touchY;

    /**
     * Paints reused on every draw; dotPaint keeps the default fill style, and linePaint is
     * switched to stroke style in the constructor.
     */
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Ends the error display, also while the view is not attached. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted by finishPattern after a wrong answer; removed again on an accepted new touch and on
     * detach, so it cannot wipe a later pattern.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = context.getResources().getColor(R.color.widget_normal);
        selectedColor = context.getResources().getColor(R.color.widget_selected);
        errorColor = context.getResources().getColor(R.color.widget_error);
        // Round caps end each segment in a half circle, so consecutive segments meet without
        // corners at a dot centre.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setFinishInterruptable(boolean interruptable) {
        this.finishInterruptable = interruptable;
    }

    public void setCallBack(OnPatternListener callBack) {
        this.callBack = callBack;
    }

    /**
     * A side whose size is not fixed shrinks to the smaller of the two. Example: AT_MOST 400 wide
     * and AT_MOST 600 high gives height min(400, 600) = 400, then width min(400, 400) = 400. With
     * both sides EXACTLY the view can be a rectangle, and centerX and centerY centre the square
     * grid in it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Square unless a size is fixed.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.min(width, height);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Side of one grid cell: a third of the smaller inner side. Example: 300 x 360 with no padding
     * gives 100.
     */
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    /**
     * Centres the three-cell grid in the inner width, then picks the cell by column (dot % 3).
     * Example: 300 x 360 without padding, cell 100, left offset 0, dot 5 gives x = 100 * 2.5 =
     * 250.
     */
    private float centerX(int dot) {
        float grid = cellSize() * 3;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2;
        return left + cellSize() * (dot % 3 + 0.5f);
    }

    /**
     * Same as centerX for rows (dot / 3). Example: 300 x 360, cell 100, top offset (360 - 300) / 2
     * = 30, dot 5 gives y = 30 + 100 * 1.5 = 180.
     */
    private float centerY(int dot) {
        float grid = cellSize() * 3;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2;
        return top + cellSize() * (dot / 3 + 0.5f);
    }

    /** The dot under (x, y), or -1. */
    private int dotAt(float x, float y) {
        // Each dot owns a square reaching 0.35 cell from its centre; neighbouring squares leave a
        // 0.3 cell gap, so at most one matches and a finger in a gap hits nothing.
        float hit = cellSize() * 0.35f;
        for (int dot = 0; dot < 9; dot++) {
            if (Math.abs(x - centerX(dot)) <= hit && Math.abs(y - centerY(dot)) <= hit) {
                return dot;
            }
        }
        return -1;
    }

    /**
     * Appends a dot, ignoring -1 and dots already picked. Neighbouring dots differ by one in row
     * or column, so one of the sums is odd and no middle is added; only dots two steps apart in a
     * line or on a long diagonal pass the check.
     */
    private void pick(int dot) {
        if (dot < 0 || picked.contains(dot)) {
            return;
        }
        if (!picked.isEmpty()) {
            int last = picked.get(picked.size() - 1);
            // The dot halfway between two dots of the same parity of row and column is passed over.
            if ((last / 3 + dot / 3) % 2 == 0 && (last % 3 + dot % 3) % 2 == 0) {
                // Example: last 0, dot 8 gives row (0 + 2) / 2 = 1 and column (0 + 2) / 2 = 1, so
                // middle 4; last 2, dot 0 gives row 0 and column 1, so middle 1. A middle already
                // picked is not added twice.
                int middle = (last / 3 + dot / 3) / 2 * 3 + (last % 3 + dot % 3) / 2;
                if (!picked.contains(middle)) {
                    picked.add(middle);
                }
            }
        }
        picked.add(dot);
    }

    /**
     * A disabled view returns false and so does not take the gesture. Returning false on
     * ACTION_DOWN also means the rest of that gesture is not delivered here, which is how a touch
     * during a non-interruptable error is ignored until the next one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (showingError) {
                    if (!finishInterruptable) {
                        return false;
                    }
                    // The pending clear is removed first, or it would later wipe the pattern about
                    // to be drawn.
                    handler.removeCallbacks(clearTask);
                    clearPattern();
                }
                // Each gesture starts from an empty pattern; the dot under the first touch, if
                // any, becomes the first pick.
                picked.clear();
                drawing = true;
                pick(dotAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                pick(dotAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                // Cleared before finishPattern, so the redraw below has no line to the finger.
                drawing = false;
                finishPattern();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without calling the listener.
                drawing = false;
                picked.clear();
                break;
            default:
                break;
        }
        // Every handled event redraws, so the trailing line follows the finger.
        invalidate();
        return true;
    }

    /**
     * A gesture that never hit a dot is ignored: no callback, and picked stays empty. Otherwise
     * the indices are joined, e.g. [0, 4, 8] becomes "048". Any answer other than 2 clears at
     * once.
     */
    private void finishPattern() {
        if (picked.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int dot : picked) {
            text.append(dot);
        }
        int result = callBack == null ? 0 : callBack.onPatternComplete(new Pattern(text.toString()));
        if (result == 2) {
            showingError = true;
            handler.postDelayed(clearTask, ERROR_TIMEOUT);
        } else {
            clearPattern();
        }
    }

    /**
     * Shared reset for clearTask, for a new touch during an error and for detach.
     */
    private void clearPattern() {
        showingError = false;
        picked.clear();
        invalidate();
    }

    /**
     * Drops a pending clear and the current pattern, so a reattached view starts empty.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(clearTask);
        clearPattern();
        super.onDetachedFromWindow();
    }

    /**
     * Lines are drawn before dots, so each dot covers the segment ends at its centre. Sizes scale
     * with the cell: stroke 5 %, picked radius 14 %, other radius 8 %; with a cell of 100 that is
     * a stroke of 5, radii 14 and 8, and a picked image in a 28 x 28 box.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        int activeColor = showingError ? errorColor : selectedColor;
        linePaint.setColor(activeColor);
        linePaint.setStrokeWidth(cell * 0.05f);
        for (int i = 1; i < picked.size(); i++) {
            int from = picked.get(i - 1);
            int to = picked.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !picked.isEmpty()) {
            int last = picked.get(picked.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int dot = 0; dot < 9; dot++) {
            boolean isPicked = picked.contains(dot);
            // Picked dots take errorDot while showingError and selectedDot otherwise; unpicked
            // dots always take normalDot.
            Drawable image = !isPicked ? normalDot : showingError ? errorDot : selectedDot;
            float radius = cell * (isPicked ? 0.14f : 0.08f);
            float x = centerX(dot);
            float y = centerY(dot);
            if (image != null) {
                image.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
                image.draw(canvas);
            } else {
                dotPaint.setColor(isPicked ? activeColor : normalColor);
                canvas.drawCircle(x, y, radius, dotPaint);
            }
        }
    }

    public interface OnPatternListener {
        /**
         * @return 1 when the pattern is right, 2 when it is wrong, 0 to go on drawing
         */
        int onPatternComplete(Pattern p);
    }

    /**
     * A finished pattern.
     */
    public static class Pattern {
        /** The picked dots in order, as their indices 0 to 8, e.g. "0124". */
        public final String text;

        public Pattern(String text) {
            this.text = text;
        }
    }
}
