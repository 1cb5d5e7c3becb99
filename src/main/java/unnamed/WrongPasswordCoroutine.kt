/*
 * Fades in the wrong-password view, waits five seconds, then fades it out.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun EnterPasswordFragment.showWrongPasswordMessage() {
    viewBinding.wrongPasswordView.fadeIn()
    delay(5_000)
    viewBinding.wrongPasswordView.fadeOut()
}
