/*
 * Passes the insets to j43.k unchanged when host.computeTopInset equals their g() value; otherwise
 * it passes insets rebuilt by j from e(), the computed value, f() and d().
 */
package unnamed;

import android.view.View;

public final class InsetsApplyListener implements fq1 {
    public final DecorHost host;


    public InsetsApplyListener(DecorHost host) {
        this.host = host;
    }

    @Override
    public final k93 a(View view, k93 insets) {
        int current = insets.g();
        int adjusted = host.computeTopInset(insets);
        return j43.k(view, current != adjusted ? insets.j(insets.e(), adjusted, insets.f(), insets.d()) : insets);
    }
}
