/*
 * Contract for a view that binds to a given View and can show or hide a loading state.
 */
package unnamed;

import android.view.View;

public interface ContentView {

    void bindView(View presenter);

    void showLoading();

    void hideLoading();
}
