package unnamed;

import android.content.Context;

import java.util.Objects;

/**
 * Serves two providers from one class, chosen by kind. Kind 0 builds a uw from a Context and a
 * zi0. Any other kind returns runner.f.j applied to a new ra2. first and second are cast according
 * to kind, so the objects passed in must match it, or get throws ClassCastException.
 */
public final class ProviderFactory implements h22 {
    public final int kind;
    public final Object first, second;

    public ProviderFactory(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                zi0 owner = (zi0) this.first;
                Context context = (Context) this.second;
                return new uw(context, owner.d(), (o22) owner.d_3.a(o22.class));
            default:
                gq target = (gq) this.first;
                rp runner = (rp) this.second;
                int ignored = gq.a;
                // A null target fails here with NullPointerException before any ra2 is built.
                Objects.requireNonNull(target);
                return runner.f.j(new ra2(runner, target));
        }
    }
}
