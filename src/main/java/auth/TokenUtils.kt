package auth

import app.data.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Firebase user must already be signed in; without one, onFailure runs at once and no token is
 * requested.
 */
fun getAccessTokenForFbUser(
    onSuccess: (String) -> Unit,
    onFailure: (Throwable) -> Unit
) {
    val user = FirebaseAuth.getInstance().currentUser

    if (user == null) {
        onFailure(Throwable("Firebase user is null"))
        return
    }
    // Passing false reuses the cached ID token unless it has expired, rather than forcing a
    // refresh.
    user.getIdToken(false)
        .addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                // Exchanges the Firebase ID token for the backend access token
                GlobalScope.launch {
                    when (val responseAuth =
                        App.getInstance().createRepository()
                            .fetchAccount(task.result?.token!!)) {
                        is Result.Success -> onSuccess.invoke(responseAuth.data.token)
                        is Result.Failure -> {
                            // Only backend exchange failures are recorded; Firebase token failures
                            // go straight to onFailure.
                            FirebaseCrashlytics.getInstance().recordException(responseAuth.error)
                            onFailure.invoke(responseAuth.error)
                        }
                    }
                }
            } else {
                onFailure(Throwable("Firebase auth token is null"))
            }
        }
        .addOnFailureListener { e ->
            onFailure(e)
        }
}
