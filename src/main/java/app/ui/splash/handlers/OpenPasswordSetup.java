/*
 * Runnable that leaves the splash screen for PasswordActivity in first-setup mode, marked by the
 * "first setup pass" extra and the pattern-setup action, then finishes the splash activity.
 */
package app.ui.splash.handlers;

import android.content.Intent;

import com.galvalio.antitheftalarm.ui.password.PasswordActivity;
import com.galvalio.antitheftalarm.ui.splash.SplashActivity;

public final class OpenPasswordSetup implements Runnable {
    public final SplashActivity activity;

    public OpenPasswordSetup(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intent intent = new Intent(this.activity, PasswordActivity.class);
        intent.putExtra("first setup pass", true);
        intent.setAction("action set up pattern code");
        // SINGLE_TOP reuses a PasswordActivity already at the top of the task instead of stacking
        // a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
