/*
 * Explains a permission request and offers one button. createView takes the message text from
 * builder.permission through reasonFor and labels the button with builder.message. The click goes
 * to runAndDismiss with builder.action.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvalio.antitheftalarm.R;

/**
 * Tells why a permission is needed, with one button that runs the action asking for it.
 */
public class PermissionDialog extends PermissionController {
    private final Builder builder;

    /**
     * Used on re-creation; the base class then closes the dialog before createView runs.
     */
    public PermissionDialog() {
        this(null);
    }

    public PermissionDialog(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_message)).setText(reasonFor(builder.permission));
        Button button = view.findViewById(R.id.btn_permission);
        button.setText(builder.message);
        button.setOnClickListener(v -> runAndDismiss(builder.action));
        return view;
    }

    /** The text saying what the permission (or settings action) is needed for. */
    private static int reasonFor(String permission) {
        // Matches exact strings. READ_EXTERNAL_STORAGE falls through to the same storage text as
        // WRITE_EXTERNAL_STORAGE. Any other value, such as "android.permission.RECORD_AUDIO", gets
        // dialog_permission_other.
        switch (permission) {
            case "android.permission.CAMERA":
                return R.string.dialog_permission_camera;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return R.string.dialog_permission_storage;
            // A settings action string is matched here too, so builder.permission is not limited
            // to runtime permissions.
            case "android.settings.action.MANAGE_OVERLAY_PERMISSION":
                return R.string.dialog_permission_overlay;
            default:
                return R.string.dialog_permission_other;
        }
    }

    /**
     * permission: the permission (or settings action) asked for; message: the button's text;
     * action: what the button runs.
     */
    public static class Builder {
        public String permission;
        public String message;
        public PermissionAction action;
    }
}
