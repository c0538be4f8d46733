/*
 * Four application states; SessionUtils.getApplicationStatus returns exactly one of them.
 */
package auth

enum class ApplicationStatus {
    applicationNotStarted, applicationInProgress, appliedAndInWaitlist, unknown
}
