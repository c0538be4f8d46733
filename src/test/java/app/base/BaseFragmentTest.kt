/*
 * Checks BaseFragment's lifecycle contract with a Probe that records each hook it runs. Adding the
 * probe to a real activity runs view creation, and removing it runs view destruction. The test
 * then compares the recorded order of the hooks and checks how long the binding lives.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.EmptyFrameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    class Probe : BaseFragment<EmptyFrameBinding>() {
        val calls = mutableListOf<String>()
        /**
         * Exposes the protected binding to the test.
         */
        fun currentBinding() = binding

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            EmptyFrameBinding.bind(FrameLayout(inflater.context)).also { calls += "createBinding" }

        override fun initViewModel() { calls += "initViewModel" }
        override fun setupViews() { calls += "setupViews" }
        override fun observeViewModel() { calls += "observeViewModel" }
        override fun onDataReady() { calls += "onDataReady" }
        /**
         * Records whether binding was still set. The expected "clearBindingstrue" shows that
         * clearBindings runs before the binding is nulled.
         */
        override fun clearBindings() { calls += "clearBindings" + (binding != null) }
    }

    @Test
    fun bindingIsTheViewUntilDestroyViewAndTheHooksRunInOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val probe = Probe()
        // commitNow runs the add synchronously, so the view and binding exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, probe).commitNow()

        // The binding's root must be the fragment's view itself.
        assertSame(probe.view, probe.currentBinding().root)
        activity.supportFragmentManager.beginTransaction().remove(probe).commitNow()

        // After removal the binding is null, so the fragment holds no views past view destruction.
        assertNull(probe.currentBinding())
        assertEquals(
            listOf("createBinding", "initViewModel", "setupViews", "observeViewModel", "onDataReady", "clearBindingstrue"),
            probe.calls,
        )
    }
}
