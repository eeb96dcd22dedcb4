/*
 * Shows a guide screen that tells the user to find this app and grant one special permission,
 * chosen by the "permission name" intent extra. createBinding inflates the card layout and looks
 * up its required views in a fixed order, throwing if one is missing. initData attaches a cancel
 * listener and a close listener. initViews fills the title from the requested settings action.
 */
package com.galvalio.antitheftalarm.ui.dalneVia;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.CardItemBinding;
import app.alarm.permission.PermissionBaseActivity;
import dalnevia.CancelButtonListener;
import dalnevia.CloseButtonListener;

import com.galvalio.antitheftalarm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DalneViaActivity extends PermissionBaseActivity {
    @Override
    public ViewBinding createBinding() {
        // The layout is inflated without a parent, and its root is later cast to LinearLayout, so
        // the layout's root must be a LinearLayout.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_setting, null, false);
        // id of the view that is checked next, reported if it is missing
        int id = R.id.ic_close;
        ImageView closeView = (ImageView) view.findViewById(R.id.ic_close);
        if (closeView != null) {
            id = R.id.im_icon;
            RoundedImageView iconView = (RoundedImageView) view.findViewById(R.id.im_icon);
            if (iconView != null) {
                // The root view is passed to CardItemBinding twice: once as the binding root and
                // once as one of its view fields.
                LinearLayout layout = (LinearLayout) view;
                id = R.id.tv_content;
                TextView contentView = (TextView) view.findViewById(R.id.tv_content);
                if (contentView != null) {
                    return new CardItemBinding(layout, closeView, iconView, layout, contentView);
                }
            }
        }
        // id is updated before each lookup, so it names the first view that was not found. For
        // example, if ic_close is found but im_icon is not, the message names im_icon.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((CardItemBinding) binding).imageView.setOnClickListener(new CancelButtonListener(this));
        ((CardItemBinding) binding).contentLayout.setOnClickListener(new CloseButtonListener(this));
    }

    @Override
    public void initViews() {
        // The launching intent must carry this extra, because each comparison below calls equals
        // on it.
        String permissionName = getIntent().getStringExtra("permission name");
        // Every branch fills the same find_and_grant format with the app name and a permission
        // label. A settings action not listed here leaves the title text as the layout set it.
        if (permissionName.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            ((CardItemBinding) binding).titleText.setText(getString(R.string.find_and_grant, getString(R.string.app_name), getString(R.string.floatint_windown_per)));
        } else if (permissionName.equals(Settings.ACTION_ACCESSIBILITY_SETTINGS)) {
            ((CardItemBinding) binding).titleText.setText(getString(R.string.find_and_grant, getString(R.string.app_name), getString(R.string.accessibility_permission)));
        } else if (permissionName.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            ((CardItemBinding) binding).titleText.setText(getString(R.string.find_and_grant, getString(R.string.app_name), getString(R.string.listener_notification_per)));
        } else if (permissionName.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            ((CardItemBinding) binding).titleText.setText(getString(R.string.find_and_grant, getString(R.string.app_name), getString(R.string.write_setting_per)));
        } else if (permissionName.equals(Settings.ACTION_USAGE_ACCESS_SETTINGS)) {
            ((CardItemBinding) binding).titleText.setText(getString(R.string.find_and_grant, getString(R.string.app_name), getString(R.string.usage_access_permission)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate so the window is already set up when the status bar is
        // made transparent.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
