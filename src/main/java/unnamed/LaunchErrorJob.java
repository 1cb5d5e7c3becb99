package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Wrong PIN on the PIN entry page: the error card shows for two seconds. Launched on the main
 * dispatcher; it does not suspend.
 */
public final class LaunchErrorJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final EnterPasswordFragment fragment;

    public LaunchErrorJob(EnterPasswordFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ProfileBinding binding = fragment.viewBinding;
        if (binding != null) {
            final CardView card = binding.wrongPasswordView;
            card.setVisibility(View.VISIBLE);
            card.postDelayed(() -> card.setVisibility(View.GONE), 2000L);
        }
        return Unit.INSTANCE;
    }
}
