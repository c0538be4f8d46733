/*
 * Checks EmulatorDetector.isEmulator under Robolectric: the default build is not an emulator,
 * while the given fingerprint alone, or after a reset the given hardware value alone, is enough to
 * count as one.
 */
package app.device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class EmulatorDetectorTest {

    @Test
    fun aDeviceIsNoEmulatorButTheEmulatorsBuildIs() {
        assertFalse(EmulatorDetector.isEmulator())
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:user/release-keys")
        assertTrue(EmulatorDetector.isEmulator())
        // Reset clears the fingerprint, so the next check rests on the hardware alone.
        ShadowBuild.reset()
        ShadowBuild.setHardware("ranchu")
        assertTrue(EmulatorDetector.isEmulator())
    }
}
