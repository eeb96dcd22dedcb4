/*
 * Turns sensor readings into a single onShake callback for two detection modes: type 1 uses the
 * proximity sensor and type 2 the accelerometer. In accelerometer mode it keeps a decaying sum of
 * the changes in acceleration magnitude and fires while that sum is above 0.5. In proximity mode
 * it fires once each time the sensor goes from near back to clear. registerSensor must be called
 * before any callbacks arrive, and any other type value registers nothing.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Sensor helper for the overlay: accelerometer shake and proximity detection. */
public class ShakeDetector implements SensorEventListener {

    /** Callback fired when a shake or proximity change is detected. */
    public interface OnShakeListener {
        void onShake();
    }

    public SensorManager sensorManager;
    public Sensor sensor;

    public float[] lastValues;
    public float lastAccel;
    public float currentAccel;
    public float accelSum;

    /**
     * This is set while proximity reads within -4 to 4 and cleared on the next clear reading,
     * which is the moment onShake fires.
     */
    public boolean pendingFlip = false;

    public OnShakeListener listener;

    public ShakeDetector(Context context, OnShakeListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Register the sensor backing the requested detection type. */
    public void registerSensor(int type) {
        if (type == 1) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (type == 2) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            accelSum = 0;
            // Both magnitudes start at standard gravity, so a phone at rest gives a delta near
            // zero on its first reading instead of a jump of about 9.8.
            currentAccel = SensorManager.GRAVITY_EARTH;
            lastAccel = SensorManager.GRAVITY_EARTH;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // The values are copied because the framework may reuse a SensorEvent and its
                // array.
                lastValues = event.values.clone();
                float x = lastValues[0];
                float y = lastValues[1];
                float z = lastValues[2];

                lastAccel = currentAccel;
                currentAccel = (float) Math.sqrt(x * x + y * y + z * z);
                float delta = currentAccel - lastAccel;
                // Each step keeps 90% of the old sum and adds the new change. For example, a sum
                // of 0.3 with a delta of 0.3 gives 0.57, which is above 0.5, so onShake fires. It
                // then fires on every event while the sum stays above 0.5.
                accelSum = accelSum * 0.9f + delta;
                if (accelSum > 0.5) {
                    if (listener != null) {
                        listener.onShake();
                    }
                }

                break;
            case Sensor.TYPE_PROXIMITY:
                float distance = event.values[0];
                // Something is close to the sensor: remember it.
                if (distance >= -4 && distance <= 4) {
                    pendingFlip = true;
                    return;
                }
                // The sensor was covered and is now clear again.
                if (listener != null && pendingFlip) {
                    pendingFlip = false;
                    listener.onShake();
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not needed for these detection types.
    }
}
