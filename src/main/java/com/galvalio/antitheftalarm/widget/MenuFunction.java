/*
 * A settings row built from widget_menu_function. The constructor inflates the layout, wraps it in
 * SettingsItemBinding and applies the menuTitle, menuIcon and menuSwitch attributes. It wires the
 * row to itemClickListener or the switch, the switch to MenuCheckListener and the right icon to
 * MenuCloseListener, giving both listeners this view. The listener fields are public and read at
 * click time, so they may be set at any moment.
 */
package com.galvalio.antitheftalarm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsItemBinding;
import app.lock.ui.MenuCheckListener;
import app.lock.ui.MenuCloseListener;

import com.galvalio.antitheftalarm.R;

/**
 * A settings row: an icon, a title and, when the XML attribute menuSwitch is true, a switch.
 * menuTitle and menuIcon set the title and icon. A click on the row goes to the item click
 * listener; a row without one but with a switch toggles the switch instead. A click on the switch
 * goes to checkListener, one on the close icon to closeListener.
 */
public class MenuFunction extends FrameLayout {

    /**
     * Gives callers direct access to the inflated views; it is built with null as its last view.
     */
    public final SettingsItemBinding binding;

    public ClickListener itemClickListener;

    public SwitchListener checkListener;

    public CloseListener closeListener;

    public MenuFunction(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added explicitly, so the row becomes this frame's only
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_menu_function, this, false);
        addView(view);
        binding = new SettingsItemBinding((LinearLayout) view,
                (ConstraintLayout) view.findViewById(R.id.menu_content),
                (AppCompatImageView) view.findViewById(R.id.menu_left_icon),
                (AppCompatImageView) view.findViewById(R.id.menu_right_icon),
                (RelativeLayout) view.findViewById(R.id.menu_action),
                (SwitchCompat) view.findViewById(R.id.menu_switch),
                (AppCompatTextView) view.findViewById(R.id.menu_title), null);

        // Attributes missing from the XML give a null title, no icon and a false switch flag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuFunction);
        try {
            binding.titleText.setText(a.getString(R.styleable.MenuFunction_menuTitle));
            Drawable icon = a.getDrawable(R.styleable.MenuFunction_menuIcon);
            if (icon != null) {
                binding.leftIcon.setImageDrawable(icon);
            } else {
                // Without an icon, the slot is removed from the layout rather than left blank.
                binding.leftIcon.setVisibility(GONE);
            }
            binding.switchButton.setVisibility(
                    a.getBoolean(R.styleable.MenuFunction_menuSwitch, false) ? VISIBLE : GONE);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener takes priority. The switch is toggled only when no item
                // listener is set, and a hidden switch leaves the click doing nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick();
                } else if (binding.switchButton.getVisibility() == VISIBLE) {
                    // Toggles the switch and runs its click listener, as a tap on the switch does.
                    binding.switchButton.performClick();
                }
            }
        });
        // Both helpers get this view, and through it the public listener fields.
        binding.switchButton.setOnClickListener(new MenuCheckListener(this));
        binding.rightIcon.setOnClickListener(new MenuCloseListener(this));
    }

    public void setTitle(String title) {
        // Replaces the title set from menuTitle.
        binding.titleText.setText(title);
    }

    /**
     * Sets the switch without telling checkListener.
     */
    public void setSwChecked(boolean checked) {
        // setChecked does not call the switch's OnClickListener, so MenuCheckListener is not run.
        binding.switchButton.setChecked(checked);
    }

    public void setItemClickListener(ClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Sets checkListener; closeListener has no setter and is assigned directly.
     */
    public void setActionListener(SwitchListener listener) {
        this.checkListener = listener;
    }

    public interface ClickListener {
        void onClick();
    }

    public interface SwitchListener {
        void onCheckedChanged(boolean checked);
    }

    public interface CloseListener {
        void onClose();
    }
}
