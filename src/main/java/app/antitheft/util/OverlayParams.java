/*
 * Static helpers with no state of their own. create builds the window params for an overlay, and
 * applyTo walks a view tree attaching keyboard-hiding touch listeners. toBitmap, prepareBitmap and
 * applyBackground form a chain: they render a drawable into a bitmap, blur it and set it as an
 * image view's background.
 */
package app.antitheft.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.common.util.AppUtils;

/**
 * Window and view helpers of the lock screens: the full-screen overlay layout params, hiding the
 * keyboard on touches outside a text field, and the blurred app-icon background.
 */
public final class OverlayParams {

    /** The icon is shrunk by this factor and stretched back, which blurs it. */
    private static final int BLUR_FACTOR = 8;

    private OverlayParams() {
    }

    /** Full-screen, focusable, translucent params for a view drawn over other apps. */
    @SuppressWarnings("deprecation")
    public static WindowManager.LayoutParams create() {
        // From Android O an overlay must use TYPE_APPLICATION_OVERLAY; earlier versions take
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    /** Makes a touch on the view, or on any child that is not an EditText, hide the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyTo(View view, final Activity activity) {
        // EditTexts get no listener, so tapping a text field still brings up the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view.
                    return false;
                }
            });
        }
        // Recursion reaches every descendant, so a touch anywhere outside a text field hides the
        // keyboard.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTo(group.getChildAt(i), activity);
            }
        }
    }

    /** Draws the drawable into a new bitmap of the given size; the drawable keeps its bounds. */
    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The old bounds are copied and restored afterwards, so a drawable also shown elsewhere
        // keeps its layout.
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }

    /** A blurred copy of the bitmap, the same size: shrunk and stretched back with filtering. */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, width / BLUR_FACTOR), Math.max(1, height / BLUR_FACTOR), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /** Sets the bitmap, scaled to the given size, as the image view's background. */
    public static void applyBackground(Context context, Bitmap bitmap, ImageView imageView, int width, int height) {
        // Filtering smooths the scaled image, and the drawable takes the context's resources so it
        // carries their screen density.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        imageView.setBackground(new BitmapDrawable(context.getResources(), scaled));
    }
}
