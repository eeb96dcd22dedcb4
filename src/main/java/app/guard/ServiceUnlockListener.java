/*
 * Alarm confirm listener that stores the AntiTheftService passed to it in its final service field.
 */
package app.guard;

import app.guard.receiver.AlarmConfirmReceiver;

import com.galvalio.antitheftalarm.service.AntiTheftService;

public class ServiceUnlockListener implements AlarmConfirmReceiver.ConfirmListener {

    public final AntiTheftService service;

    public ServiceUnlockListener(AntiTheftService service) {
        this.service = service;
    }
}
