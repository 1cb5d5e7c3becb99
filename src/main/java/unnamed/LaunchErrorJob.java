package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Wrong PIN on the PIN entry page: launched on the main dispatcher, it shows the wrong-password
 * message (showWrongPasswordMessage).
 */
public final class LaunchErrorJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EnterPasswordFragment fragment;

    public LaunchErrorJob(EnterPasswordFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return WrongPasswordCoroutineKt.showWrongPasswordMessage(fragment, continuation);
    }
}
