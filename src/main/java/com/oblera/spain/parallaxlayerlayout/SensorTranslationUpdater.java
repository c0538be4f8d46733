/*
 * Turns rotation-vector sensor readings into parallax offsets for a ParallaxLayerLayout. subscribe
 * stores the layout and registers at game rate. The first event only records a reference
 * orientation. Each later event measures the angle change from that reference, remapped for the
 * current display rotation, then scales and clamps it to [-1, 1]. It then passes roll and negated
 * pitch as the x and y translations. unSubscribe unregisters and drops the layout. calibrated is
 * never reset there, so the first reference is kept across re-subscriptions.
 */
package com.oblera.spain.parallaxlayerlayout;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class SensorTranslationUpdater implements ParallaxLayerLayout.TranslationUpdater, SensorEventListener {

    private final SensorManager sensorManager;
    private ParallaxLayerLayout parallaxLayout;
    /**
     * Reused for every event; the array returned by computeAngleChange is this field and is
     * overwritten by the next event.
     */
    private float[] angleChange = new float[3];
    private boolean calibrated = false;
    private float[] referenceMatrix = new float[16];
    private float[] rotationMatrix = new float[16];
    private float[] remappedMatrix = new float[16];

    private float sensitivity = 2f;
    /**
     * Allocated on the first event that carries more than four values, then reused.
     */
    private float[] truncatedValues;

    public SensorTranslationUpdater(Context context) {
        this((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
    }

    public SensorTranslationUpdater(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (parallaxLayout == null)
            return;
        float[] angleChange = computeAngleChange(parallaxLayout.getContext(), event);
        if (angleChange == null)
            return;
        // getAngleChange fills index 1 with pitch and index 2 with roll. Roll drives x, and pitch
        // is negated for y.
        float x = angleChange[2];
        float y = -angleChange[1];
        parallaxLayout.updateTranslations(new float[]{x, y});
    }

    private float[] truncateValues(SensorEvent event) {
        float[] values = event.values;
        // Only the first four rotation vector values are used.
        if (values.length > 4) {
            if (truncatedValues == null)
                truncatedValues = new float[4];
            System.arraycopy(values, 0, truncatedValues, 0, 4);
            values = truncatedValues;
        }
        return values;
    }

    private float[] computeAngleChange(Context context, SensorEvent event) {
        if (event == null)
            return null;
        float[] values = truncateValues(event);
        if (calibrated) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
            // The display rotation is read on every event, so turning the screen takes effect
            // immediately.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                    SensorManager.getAngleChange(angleChange, rotationMatrix, referenceMatrix);
                    break;
                case Surface.ROTATION_90:
                    // Remaps device axes to screen axes so that tilt directions match what the
                    // user sees at this rotation.
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedMatrix);
                    SensorManager.getAngleChange(angleChange, remappedMatrix, referenceMatrix);
                    break;
                case Surface.ROTATION_180:
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedMatrix);
                    SensorManager.getAngleChange(angleChange, remappedMatrix, referenceMatrix);
                    break;
                case Surface.ROTATION_270:
                    SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedMatrix);
                    SensorManager.getAngleChange(angleChange, remappedMatrix, referenceMatrix);
                    break;
                default:
                    SensorManager.getAngleChange(angleChange, remappedMatrix, referenceMatrix);
                    break;
            }

            for (int i = 0; i < angleChange.length; i++) {
                // Example with sensitivity 2: a change of π/4 rad gives 0.25 × 2 = 0.5, and π/2
                // gives 1.0. Any tilt beyond 90 degrees is clamped to ±1.
                angleChange[i] = (float) (angleChange[i] / (Math.PI));
                angleChange[i] *= sensitivity;

                // Normalize values
                if (angleChange[i] > 1) {
                    angleChange[i] = 1;
                } else if (angleChange[i] < -1) {
                    angleChange[i] = -1;
                }
            }
            return angleChange;
        }
        // Only reached while uncalibrated; the null return makes onSensorChanged skip this event.
        calibrate(values);
        return null;
    }

    private void calibrate(float[] current) {
        SensorManager.getRotationMatrixFromVector(referenceMatrix, current);
        calibrated = true;
    }

    @Override
    public void unSubscribe() {
        sensorManager.unregisterListener(this);
        // Clearing the layout makes any event delivered after unregistering return early in
        // onSensorChanged.
        parallaxLayout = null;
    }

    @Override
    public void subscribe(ParallaxLayerLayout parallaxLayout) {
        this.parallaxLayout = parallaxLayout;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
