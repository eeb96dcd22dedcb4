/*
 * Builds a lock view from layout_pattern_code. The constructor inflates and binds the views,
 * disables interruption on the PatternLockView, and attaches a PatternCompleteListener and a menu
 * click listener that both hold this layout. setInforApplication shows a package's icon and name
 * in the header. On the first draw pass it converts that icon using the icon view's measured size,
 * or falls back to flat colors when the view has no size. The PasswordConfirmCallback given to
 * setListener is stored in a public field and is not called anywhere in this class.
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
import app.binding.PatternMenuBinding;
import app.lock.ui.LockMenuClickListener;
import app.lock.ui.PasswordConfirmCallback;
import app.lock.ui.PatternCompleteListener;
import app.antitheft.util.OverlayParams;
import app.common.util.AppUtils;

import com.galvalio.antitheftalarm.R;

/**
 * A pattern lock screen
 */
public class PatternLockLayout extends ConstraintLayout {

    public static final int defaultValue = 0;

    /**
     * Kept from the constructor and used to read color resources in the pre-draw fallback.
     */
    public Context context;

    public PasswordConfirmCallback listener;

    /**
     * A second binding over the header's root layout; the header icon, message text and menu image
     * are reached through it.
     */
    public MessageBinding lockBinding;

    /**
     * Binding over the inflated child view; it is assigned only when every required view is found.
     */
    public PatternMenuBinding binding;

    public PatternLockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflated with attachToRoot false and then added with addView, so the inflated root
        // becomes the single child of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pattern_code, this, false);
        addView(view);

        // Tracks the id of the first view that could not be found
        int missingId = R.id.im_background;
        // missingId names the view being looked up; for example, if ll_header is absent, the chain
        // stops with missingId equal to R.id.ll_header.
        ImageView imBackground = (ImageView) view.findViewById(R.id.im_background);
        if (imBackground != null) {
            missingId = R.id.ll_content;
            ConstraintLayout llContent = (ConstraintLayout) view.findViewById(R.id.ll_content);
            if (llContent != null) {
                missingId = R.id.ll_header;
                FrameLayout llHeader = (FrameLayout) view.findViewById(R.id.ll_header);
                if (llHeader != null) {
                    missingId = R.id.ll_header_lockview;
                    View headerLockView = view.findViewById(R.id.ll_header_lockview);
                    if (headerLockView != null) {
                        MessageBinding headerBinding = MessageBinding.bind(headerLockView);
                        PatternLockView patternCode = (PatternLockView) view.findViewById(R.id.pattern_code);
                        if (patternCode != null) {
                            binding = new PatternMenuBinding((ConstraintLayout) view, imBackground, llContent,
                                    llHeader, headerBinding, patternCode);

                            // Built after binding from headerBinding.rootLayout;
                            // setInforApplication and the menu listener below both go through
                            // lockBinding.
                            lockBinding = MessageBinding.bind(headerBinding.rootLayout);

                            binding.patternLockView.setFinishInterruptable(false);

                            binding.patternLockView.setCallBack(new PatternCompleteListener(this));

                            lockBinding.menuImage.setOnClickListener(new LockMenuClickListener(this));
                            return;
                        }
                        // pattern_code is the one id assigned after its lookup fails rather than
                        // before it, so the exception message still names it.
                        missingId = R.id.pattern_code;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @param packageName of the application whose icon and name are shown
     */
    public void setInforApplication(String packageName) {
        // Any exception thrown in this block is caught and ignored, so a failure leaves the views
        // as far as they got.
        try {
            lockBinding.iconImage.setImageDrawable(AppUtils.getAppIcon(getContext(), packageName));
            lockBinding.messageText.setText(AppUtils.getAppName(getContext(), packageName));

            // Setting up the blurred images
            Drawable appImageIcon = AppUtils.getAppIcon(getContext(), packageName);

            // The raw icon is set as the background first, so the view shows something before the
            // pre-draw pass runs.
            binding.iconImage.setBackgroundDrawable(appImageIcon);

            binding.iconImage.getViewTreeObserver()
                    .addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        // The listener removes itself first, so the bitmap work runs on a single
                        // pre-draw pass rather than on every frame.
                        binding.iconImage.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        binding.iconImage.buildDrawingCache();
                        int width = binding.iconImage.getWidth();
                        int height=binding.iconImage.getHeight();

                        // A 0 by 0 size means the icon view has no laid-out size; then flat colors
                        // are used instead, color_111111 for the frame and white for the content
                        // layout.
                        if (width == 0 && height == 0) {
                            binding.contentFrame.setBackgroundColor(
                                    context.getResources().getColor(R.color.color_111111)
                            );
                            binding.contentLayout.setBackgroundColor(context.getResources()
                                    .getColor(R.color.white));
                        } else {
                            // Otherwise the icon is converted using the measured size (for example
                            // 360 by 640), prepared, and applied back onto iconImage through
                            // OverlayParams with the same width and height.
                            Bitmap bitmap = OverlayParams.toBitmap(
                                    appImageIcon, width, height);
                            OverlayParams.applyBackground(context, OverlayParams.prepareBitmap(bitmap), binding.iconImage, width, height);
                        }

                        // Returning true lets the current draw pass go ahead.
                        return true;
                    }
                });
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces any earlier callback, and a null argument is stored as given.
     */
    public void setListener(PasswordConfirmCallback listener) {
        this.listener = listener;
    }
}
