/*
 * Stand-in for the unavailable Google Mobile Ads SDK, written for this project under the name the
 * app's code calls. No network, no ads: initialisation completes, every load reports "no fill"
 * (error code 3) to its listener, nothing is shown.
 */
package c.g.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.g.b.b.c.b_2;

/**
 * The manager behind the settings manager (fn2.c_4). Its calls may throw RemoteException like the
 * remote interface it stands in for. Initialising (w6) posts completion to the listener on the main
 * thread.
 */
public final class cm2 {
    /** The adapter creator set by L4. */
    public za a;
    /** Whether Q() started the manager. */
    public boolean b;

    public void L4(za adapterCreator) throws RemoteException {
        a = adapterCreator;
    }

    public void Q() throws RemoteException {
        b = true;
    }

    /** Initialises for the app id; completes on the main thread. Throws if Q() was not called. */
    public void w6(String appId, b_2<hn2> listener) throws RemoteException {
        if (!b) {
            throw new RemoteException("The manager was not started before initialising " + appId);
        }
        final hn2 initListener = listener.a;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initListener.a();
            }
        });
    }
}
