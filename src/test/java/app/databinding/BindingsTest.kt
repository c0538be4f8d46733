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

/**
 * Each binding looks up its views by id and throws when one is missing, so inflating every
 * layout through its binding catches a layout that lost a view or holds the wrong class.
 */
@RunWith(RobolectricTestRunner::class)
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
        // Each call throws when its layout lacks a view the binding looks up. Included layouts
        // are bound through the binding of the layout that includes them.
        ActivityMainBinding.inflate(inflater)
        ActivityRegisterBinding.inflate(inflater)
        BlockEmulatorBinding.inflate(inflater)
        BottomSheetHelpBinding.inflate(inflater, parent, false)
        CartBinding.inflate(inflater, parent, false)
        CoinProgramBinding.inflate(inflater, parent, false)
        DialogItemDetailBinding.inflate(inflater, parent, false)
        DiscountSlabBinding.inflate(inflater, parent, false)
        EnterOtpBinding.inflate(inflater, parent, false)
        EnterPhoneBinding.inflate(inflater, parent, false)
        FragmentAccountBinding.inflate(inflater, parent, false)
        OutletLocationBinding.inflate(inflater, parent, false)
        OutletNameBinding.inflate(inflater, parent, false)
        SearchBinding.inflate(inflater, parent, false)
        StartAuthBinding.inflate(inflater, parent, false)
        UseCoinsBinding.inflate(inflater, parent, false)
        UserNameBinding.inflate(inflater, parent, false)
        bound(R.layout.braveria_coin_toolbar, BraveriaCoinToolbarBinding::bind)
        bound(R.layout.category_header, CategoryHeaderBinding::bind)
        bound(R.layout.close_title_toolbar, CloseTitleToolbarBinding::bind)
        bound(R.layout.item_cart_with_quick_add, CartItemBinding::bind)
        bound(R.layout.item_delivery, DeliveryStatusBinding::bind)
        bound(R.layout.item_delivery_sku, OrderedItemBinding::bind)
        bound(R.layout.item_delivery_value, CartTotalsBinding::bind)
        bound(R.layout.item_podcast, PodcastBinding::bind)
        bound(R.layout.item_quick_add_sku, QuickAddSkuBinding::bind)
        bound(R.layout.toolbar, ToolbarBinding::bind)
    }
}
