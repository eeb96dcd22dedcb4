/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import c.g.b.b.c.ObjectWrapper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An app-open ad. load() reports "no fill" to its listener, so the stand-in never makes one; were
 * one shown (a.U3 with the presenter b), it would report that it could not be shown.
 */
public final class vf2 {
    public final Remote a = new Remote();
    public final Presenter b = new Presenter();

    private vf2() {
        // Only a filled load would make one, and the stand-in never fills.
    }

    /** Asks for an app-open ad: posts "no fill" to the listener. */
    public static void load(Context context, AdRequest request, final AdListener listener) {
        Log.d(c.g.b.b.b.l.e_2.TAG, "app-open ad: no network, no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Where a show reports to: the app's callback goes in c_4. */
    public static final class Presenter {
        public ContentCallback c_4;
    }

    /** Shows the ad over an activity. Nothing can be shown, so the callback hears a failure. */
    public static final class Remote {
        public void U3(ObjectWrapper<?> activity, Presenter presenter) throws RemoteException {
            if (presenter.c_4 != null) {
                presenter.c_4.onAdFailedToShow();
            }
        }
    }

    /** Hears how a show went. */
    public abstract static class ContentCallback {
        public abstract void onAdFailedToShow();
    }
}
