/*
 * Shows a title and two buttons from its Builder. Both clicks go through
 * PermissionController.runAndDismiss, which runs a PermissionAction if one is given and then
 * closes the dialog.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvalio.antitheftalarm.R;

/**
 * A question with a negative and a positive button; each runs its action and closes the dialog.
 */
public class ConfirmDialog extends PermissionController {
    private final Builder builder;

    /**
     * Used when the system re-creates the fragment; with no builder, the base class closes the
     * dialog before createView could read builder fields.
     */
    public ConfirmDialog() {
        this(null);
    }

    public ConfirmDialog(Builder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_confirm_title)).setText(builder.title);
        Button negative = view.findViewById(R.id.btn_confirm_negative);
        negative.setText(builder.negativeText);
        // The negative action is typed as DialogCallback, so a plain marker only closes the
        // dialog, while a PermissionAction is also run.
        negative.setOnClickListener(v -> runAndDismiss(builder.negativeAction));
        Button positive = view.findViewById(R.id.btn_confirm_positive);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(v -> runAndDismiss(builder.positiveAction));
        return view;
    }

    public static class Builder {
        public String title;
        public String negativeText;
        public DialogCallback negativeAction;
        public String positiveText;
        public PermissionAction positiveAction;
    }
}
