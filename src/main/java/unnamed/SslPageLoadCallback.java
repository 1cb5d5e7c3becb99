/*
 * Handles the SssModel response for AccountFragment. After the base observer has processed it, a
 * non-null, non-empty SSL URL opens SssWebActivity for a result, with the URL in the "load_url"
 * extra. Otherwise nothing more happens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.web.SssWebActivity;
import com.cyneria.iq.models.SssModel;

public final class SslPageLoadCallback extends ApiResponseObserver<SssModel> {
    public final AccountFragment accountFragment;

    @Override
    public final void onResult(SssModel response, ErrorModel error) {
        // Base handling runs first for every response, including a null one or one that comes with
        // an error.
        super.onResult(response, error);
        if (response != null && response.getSslUrl() != null && !response.getSslUrl().equals("")) {
            Context context = accountFragment.requireContext();
            String url = response.getSslUrl();
            // The fragment gets this code back in onActivityResult, which tells this launch apart
            // from others.
            int requestCode = SssWebActivity.REQUEST_CODE;
            Intent intent = new Intent(context, SssWebActivity.class);
            intent.putExtra("load_url", url);
            accountFragment.startActivityForResult(intent, requestCode);
        }

    }

    public SslPageLoadCallback(AccountFragment accountFragment, Context context) {
        super(context);
        this.accountFragment = accountFragment;
    }
}
