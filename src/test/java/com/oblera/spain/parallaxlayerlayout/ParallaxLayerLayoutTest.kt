/*
 * A Robolectric test that a ParallaxLayerLayout with one child, driven by a
 * SensorTranslationUpdater, moves the child when rotation-vector readings arrive. The sensor is
 * registered with the shadow SensorManager before the layout is shown, and the updater is expected
 * to listen once the layout is on screen. Two readings are sent, and the child should move
 * sideways but not up or down.
 */
package com.oblera.spain.parallaxlayerlayout

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class ParallaxLayerLayoutTest {

    @Test
    fun tiltingTheDeviceMovesTheLayers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // The updater can only register if a rotation-vector sensor exists, so one is added first.
        shadowOf(sensorManager).addSensor(sensor)
        val layout = ParallaxLayerLayout(activity, null).apply { addView(View(activity)) }
        val updater = SensorTranslationUpdater(activity)
        layout.setTranslationUpdater(updater)
        activity.setContentView(layout)
        shadowOf(Looper.getMainLooper()).idle()

        // The updater listens once its layout is in the content view.
        assertTrue(shadowOf(sensorManager).hasListener(updater))
        // The first reading is the reference; the second is the device rolled by 0.5 rad.
        for (values in listOf(floatArrayOf(0f, 0f, 0f, 1f), floatArrayOf(0f, sin(0.25f), 0f, cos(0.25f)))) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build()
            )
        }
        // A roll about the y axis shifts the child horizontally, while its vertical translation
        // stays within 0.01 of zero.
        assertNotEquals(0f, layout.getChildAt(0).translationX)
        assertEquals(0f, layout.getChildAt(0).translationY, 0.01f)
    }
}
