/*
 * Two ways into authentication, stored by AuthViewModel.selectAuthFlow for observers.
 */
package auth

enum class AuthFlow {
    APPLY, LOGIN
}
