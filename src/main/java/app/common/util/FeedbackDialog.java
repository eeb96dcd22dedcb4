/*
 * Builds a title-less dialog from dialog_feedback and wires its three buttons in the constructor
 * against the passed activity. Rating and sending close only the dialog. The close button also
 * ends the activity when mode is 1.
 */
package app.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.Window;

import com.galvalio.antitheftalarm.R;

/**
 * Asks the user to rate the app or send feedback. Rating opens the store page and stores
 * "Show_rate" = true in the default preferences, after which MainActivity no longer shows this
 * dialog. With mode 1 the dialog stands for leaving the app (MainActivity shows it on back), so
 * closing it finishes the activity; otherwise closing only dismisses it.
 */
public class FeedbackDialog extends Dialog {
    public FeedbackDialog(Activity activity, String email, String subject, int mode) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        findViewById(R.id.btn_feedback_rate).setOnClickListener(v -> {
            // The flag is written before the store page opens, so it is kept even if the user
            // never returns; sending feedback leaves it unset, so the dialog can appear again.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("Show_rate", true).apply();
            AppUtils.rateApp(activity);
            dismiss();
        });
        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> {
            AppUtils.sendFeedbackEmail(activity, email, subject);
            dismiss();
        });
        findViewById(R.id.btn_feedback_close).setOnClickListener(v -> {
            // The dialog is dismissed before the activity is finished; rate and send never finish
            // the activity, even with mode 1.
            dismiss();
            if (mode == 1) {
                activity.finish();
            }
        });
    }
}
