package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.braveria.braveria.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Each binding looks up its views by id and throws when one is missing, so inflating every
 * layout through its binding catches a layout that lost a view or holds the wrong class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )
    private val parent = FrameLayout(inflater.context)

    /** For bindings that only bind: inflates the layout the code gives them. */
    private fun <T> bound(layout: Int, bind: (View) -> T): T =
        bind(inflater.inflate(layout, parent, false))

    @Test
    fun everyBindingFindsItsViews() {
        // Each call throws when its layout lacks a view the binding looks up.
        ActivityRegisterBinding.inflate(inflater)
        BlockEmulatorBinding.inflate(inflater)
        BottomSheetHelpBinding.inflate(inflater, parent, false)
        DiscountSlabBinding.inflate(inflater, parent, false)
        UseCoinsBinding.inflate(inflater, parent, false)
        bound(R.layout.item_delivery, DeliveryStatusBinding::bind)
        bound(R.layout.empty_frame, EmptyFrameBinding::bind)
        bound(R.layout.placeholder_frame, PlaceholderFrameBinding::bind)
        bound(R.layout.price_summary, PriceSummaryBinding::bind)
        bound(R.layout.progress_frame, ProgressFrameBinding::bind)
        bound(R.layout.toolbar, ToolbarBinding::bind)
    }
}
