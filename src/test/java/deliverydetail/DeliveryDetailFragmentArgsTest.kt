/*
 * Checks that DeliveryDetailFragmentArgs.fromBundle reads deliveryId and throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package deliverydetail

import android.os.Build
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryDetailFragmentArgsTest {

    @Test
    fun readsTheDeliveryIdAndRefusesAMissingOrNullOne() {
        // Pins the test to SDK level 35; run at any other level, it fails here.
        assertEquals(35, Build.VERSION.SDK_INT)
        assertEquals("D-7", DeliveryDetailFragmentArgs.fromBundle(bundleOf("deliveryId" to "D-7")).deliveryId)
        assertThrows(IllegalArgumentException::class.java) { DeliveryDetailFragmentArgs.fromBundle(bundleOf()) }
        assertThrows(IllegalArgumentException::class.java) {
            DeliveryDetailFragmentArgs.fromBundle(bundleOf("deliveryId" to null))
        }
    }
}
