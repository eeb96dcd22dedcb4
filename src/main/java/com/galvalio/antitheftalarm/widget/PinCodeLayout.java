/*
 * Builds a PIN entry screen by inflating layout_pin_code as its only child and wiring its
 * controls. The ten digit keys and the clear key each get their own listener object built with
 * this layout, the menu image gets PinMenuClickListener, and the PinView reports a full PIN
 * through PinCompleteListener. The fields stay public, so any holder of the layout, such as those
 * listener objects, can reach binding, lockBinding and listener. setInforApplication fills the
 * header from a package name and defers the background bitmap until the background view has a
 * size.
 */
package com.galvalio.antitheftalarm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MessageBinding;
import app.common.util.AppUtils;
import app.antitheft.util.OverlayParams;
import app.lock.ui.ClearKeyListener;
import app.lock.ui.EightKeyListener;
import app.lock.ui.FiveKeyListener;
import app.lock.ui.FourKeyListener;
import app.lock.ui.NineKeyListener;
import app.lock.ui.OneKeyListener;
import app.lock.ui.PasswordConfirmCallback;
import app.lock.ui.PinCompleteListener;
import app.lock.ui.PinMenuClickListener;
import app.lock.ui.SevenKeyListener;
import app.lock.ui.SixKeyListener;
import app.lock.ui.ThreeKeyListener;
import app.lock.ui.TwoKeyListener;
import app.lock.ui.ZeroKeyListener;

import com.galvalio.antitheftalarm.R;

/**
 * A PIN lock screen, the twin of PatternLockLayout: a header with the locked app's icon and name,
 * a PinView filled by the number keys, and the app's blurred icon behind. A full PIN goes to
 * PinCompleteListener, which reports it to listener.
 */
public class PinCodeLayout extends ConstraintLayout {

    public static final int defaultValue = 0;

    /**
     * Same Context the constructor received; used for colours inside the pre-draw callback.
     */
    public Context context;

    /**
     * Null until setListener is called.
     */
    public PasswordConfirmCallback listener;

    public MessageBinding lockBinding;

    public Binding binding;

    public PinCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without attaching and then added, so the layout's root becomes this view's
        // single child with layout params generated for this parent.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pin_code, this, false);
        addView(view);

        // The four views are looked up once; the casts throw at construction if the layout's view
        // types differ.
        binding = new Binding((ImageView) view.findViewById(R.id.im_background),
                (ConstraintLayout) view.findViewById(R.id.ll_content),
                (FrameLayout) view.findViewById(R.id.ll_header),
                (PinView) view.findViewById(R.id.pin_view));
        // Binds the header block whose iconImage, messageText and menuImage are used below and in
        // setInforApplication.
        lockBinding = MessageBinding.bind(view.findViewById(R.id.ll_header_lockview));

        binding.pinView.setOnCheckPinCode(new PinCompleteListener(this));
        view.findViewById(R.id.btn0).setOnClickListener(new ZeroKeyListener(this));
        view.findViewById(R.id.btn1).setOnClickListener(new OneKeyListener(this));
        view.findViewById(R.id.btn2).setOnClickListener(new TwoKeyListener(this));
        view.findViewById(R.id.btn3).setOnClickListener(new ThreeKeyListener(this));
        view.findViewById(R.id.btn4).setOnClickListener(new FourKeyListener(this));
        view.findViewById(R.id.btn5).setOnClickListener(new FiveKeyListener(this));
        view.findViewById(R.id.btn6).setOnClickListener(new SixKeyListener(this));
        view.findViewById(R.id.btn7).setOnClickListener(new SevenKeyListener(this));
        view.findViewById(R.id.btn8).setOnClickListener(new EightKeyListener(this));
        view.findViewById(R.id.btn9).setOnClickListener(new NineKeyListener(this));
        view.findViewById(R.id.btnX).setOnClickListener(new ClearKeyListener(this));
        lockBinding.menuImage.setOnClickListener(new PinMenuClickListener(this));
    }

    /**
     * Shows the icon and name of the locked application, and its icon blurred as the background.
     * An unknown package leaves the views as they were.
     *
     * @param packageName of the application whose icon and name are shown
     */
    public void setInforApplication(String packageName) {
        // The try covers only the lookups and the listener registration; the pre-draw callback
        // runs later, outside it, so an exception there is not caught here.
        try {
            lockBinding.iconImage.setImageDrawable(AppUtils.getAppIcon(getContext(), packageName));
            lockBinding.messageText.setText(AppUtils.getAppName(getContext(), packageName));
            // A second instance, as one drawable cannot be shown by two views.
            final Drawable appIcon = AppUtils.getAppIcon(getContext(), packageName);
            binding.imBackground.setBackgroundDrawable(appIcon);
            // Width and height are zero before layout, so the bitmap is built on the first
            // pre-draw, when the size is known.
            binding.imBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // One draw only; as in PatternLockLayout, a view not laid out yet gets plain
                    // colours instead.
                    binding.imBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = binding.imBackground.getWidth();
                    int height = binding.imBackground.getHeight();
                    // Only both sides being zero takes the colour fallback; the header turns
                    // color_111111 and the content white.
                    if (width == 0 && height == 0) {
                        binding.llHeader.setBackgroundColor(context.getResources().getColor(R.color.color_111111));
                        binding.llContent.setBackgroundColor(context.getResources().getColor(R.color.white));
                    } else {
                        // The icon is rendered into a bitmap of the view's own size, e.g. 1080 x
                        // 1920, and that bitmap goes through OverlayParams.prepareBitmap and
                        // applyBackground with the same size.
                        Bitmap bitmap = OverlayParams.toBitmap(appIcon, width, height);
                        OverlayParams.applyBackground(context, OverlayParams.prepareBitmap(bitmap), binding.imBackground, width, height);
                    }
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void setListener(PasswordConfirmCallback listener) {
        this.listener = listener;
    }

    /**
     * The views of layout_pin_code that are used after construction.
     */
    public static final class Binding {
        public final ImageView imBackground;

        public final ConstraintLayout llContent;

        public final FrameLayout llHeader;

        public final PinView pinView;

        public Binding(ImageView imBackground, ConstraintLayout llContent, FrameLayout llHeader, PinView pinView) {
            this.imBackground = imBackground;
            this.llContent = llContent;
            this.llHeader = llHeader;
            this.pinView = pinView;
        }
    }
}
