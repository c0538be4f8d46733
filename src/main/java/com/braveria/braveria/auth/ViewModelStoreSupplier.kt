/*
 * Returns the host activity's view-model store when invoked, scoping view models to that activity.
 */
package com.braveria.braveria.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
