/*
 * Lazily supplies view-model creation extras: the given supplier's result when present and
 * non-null, otherwise the host activity's defaults.
 */
package com.braveria.braveria.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
  private val extrasSupplier: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
    extrasSupplier?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
