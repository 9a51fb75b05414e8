/*
 * Detects shakes from the accelerometer. startListening registers this object with the
 * SensorManager. Each accelerometer reading is reduced to its vector length; when that reaches
 * SHAKE_THRESHOLD, the reading is logged and reported to the ShakeListener set through
 * setListener. stopListening unregisters it.
 */
package com.u17173.challenge.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.u17173.challenge.base.report.ErrorReporter;

public class ShakeDetector implements SensorEventListener {

    /**
     * This is compared with the length of the acceleration vector in m/s². Gravity alone gives
     * about 9.8, so a shake must reach roughly twice that.
     */
    private static final int SHAKE_THRESHOLD = 20;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeListener listener;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        Sensor mySensor = event.sensor;

        if (mySensor == null) {
            return;
        }

        if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float[] values = event.values;

            // Readings (15, 12, 6) give sqrt(405), about 20.1, which reaches the threshold.
            // Readings (12, 10, 9) give sqrt(325), about 18.0, which does not.
            double g = magnitude(values[0], values[1], values[2]);
            // 加速度合值超过阈值则认为发生摇动
            if (g >= SHAKE_THRESHOLD) {
                ErrorReporter.getInstance().d("ShakeUtil", "sensor value :" + values[0] + "," + values[1] + "," + values[2]);
                ErrorReporter.getInstance().d("ShakeUtil", "sensor value :" + g);

                //通知监听者
                if (listener != null) {
                    // Every qualifying reading fires onShake, so one physical shake can be
                    // reported several times.
                    listener.onShake();
                }
            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ShakeListener {
        void onShake();
    }

    public void stopListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    private double magnitude(float x, float y, float z) {
        return Math.sqrt(x * x + y * y + z * z);
    }
}
