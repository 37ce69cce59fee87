package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the step-counter sensor and reports its step count to a single listener.
 */
public final class StepCounter implements SensorEventListener {

    public interface StepsListener {
        void onStepsChanged(long steps);
    }

    /**
     * Singleton instancing
     */
    public static final StepCounter INSTANCE = new StepCounter();
    /**
     * Static, so every caller shares the same count and listener; the count is 0 in each process
     * until the sensor's first event.
     */
    private static long stepCount;
    private static StepsListener listener;

    private StepCounter() {
    }

    /**
     * Register steps
     */
    public static final void register(Context context, StepsListener iStepsListener) {
        // A new registration replaces the previous listener.
        listener = iStepsListener;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without a step counter sensor.
        sensorManager.registerListener(INSTANCE, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Sensor event listener
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Sensor changes listener
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        float[] values = event.values;
        float value = values.length > 0 ? values[0] : 0;
        if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The step counter reports the steps taken since the device booted, and one event may
            // cover several steps, so the count is the reading itself, not one more per event.
            stepCount = (long) value;
            StepsListener stepsListener = listener;
            if (stepsListener != null)
                stepsListener.onStepsChanged(stepCount);
        }
    }
}
