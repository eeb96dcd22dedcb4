/*
 * Runnable that opens MainActivity from the splash screen and then finishes the splash activity,
 * so pressing back on the main screen does not return to the splash.
 */
package app.ui.splash.handlers;

import android.content.Intent;

import com.galvalio.antitheftalarm.ui.main.MainActivity;
import com.galvalio.antitheftalarm.ui.splash.SplashActivity;

public final class OpenMainScreen implements Runnable {
    public final SplashActivity activity;

    public OpenMainScreen(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
