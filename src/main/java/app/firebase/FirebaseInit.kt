package app.firebase

import android.content.Context
import com.google.firebase.f_2

/**
 * Initializes Firebase for the current application context.
 */
fun AddToCartViewModel.initFirebase(context: Context): f_2? {
    // The return type is nullable, so callers must handle a null result.
    return f_2.s(context)
}
