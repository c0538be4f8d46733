package auth

import app.data.Result
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braveria.braveria.App
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The Firebase user must already be signed in; without one, migrationErrorHandler runs at once
 * and no token is requested.
 */
fun getAccessTokenForFbUser(
    accessTokenAssigner: (String) -> Unit,
    migrationErrorHandler: (Throwable) -> Unit
) {
    val user = FirebaseAuth.getInstance().currentUser

    if (user == null) {
        migrationErrorHandler(Throwable("Firebase user is null"))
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
                        App.instance.createRepository()
                            .fetchAccessToken(task.result?.token!!)) {
                        is Result.Success -> accessTokenAssigner.invoke(responseAuth.data.token)
                        is Result.Failure -> {
                            // Only backend exchange failures are recorded; Firebase token failures
                            // go straight to migrationErrorHandler.
                            FirebaseCrashlytics.getInstance().recordException(responseAuth.error)
                            migrationErrorHandler.invoke(responseAuth.error)
                        }
                    }
                }
            } else {
                migrationErrorHandler(Throwable("Firebase auth token is null"))
            }
        }
        .addOnFailureListener { e ->
            migrationErrorHandler(e)
        }
}
