package unnamed;

import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the profile colours for a ProfileEditFragment. A profile that has no avatar yet gets
 * one of them at random, so its initial shows on a coloured background.
 */
public final class ColorsHandler extends Lambda implements Function1 {
    public final ProfileEditFragment fragment;

    public ColorsHandler(ProfileEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object colors) {
        List<String> list = (List<String>) colors;
        if (fragment.avatarPath.isEmpty() && !list.isEmpty() && fragment.binding != null) {
            fragment.loadAvatar(list.get(new Random().nextInt(list.size())));
        }
        return Unit.INSTANCE;
    }
}
