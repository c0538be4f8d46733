/*
 * Lazily hands out the host activity's default view-model factory, resolved through
 * requireActivity on each invocation.
 */
package com.braveria.braveria.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(private val fragment: Fragment) :
  () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
    fragment.requireActivity().defaultViewModelProviderFactory
}
