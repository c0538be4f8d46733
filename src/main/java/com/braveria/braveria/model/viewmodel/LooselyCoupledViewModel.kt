/*
 * Holds one value of any type for as long as the ViewModel lives.
 */
package com.braveria.braveria.model.viewmodel

import androidx.lifecycle.ViewModel

data class LooselyCoupledViewModel<T>(val data: T) : ViewModel()
