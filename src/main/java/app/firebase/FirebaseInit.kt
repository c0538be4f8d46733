package app.firebase

import android.content.Context
import com.braveria.braveria.main.addtocart.AddToCartViewModel
import com.google.firebase.FirebaseApp

/**
 * Initializes Firebase for the current application context.
 */
fun AddToCartViewModel.initFirebase(context: Context): FirebaseApp? {
    // The return type is nullable, so callers must handle a null result.
    return FirebaseApp.initializeApp(context)
}
