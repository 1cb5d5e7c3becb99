package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;

/**
 * After base handling, shows a short toast on every response, including errors. It skips the toast
 * if the fragment is detached.
 */
public final class MenuDetailCallback extends ApiResponseObserver<BaseResponse> {
    public final MenuDetailFragment fragment;

    public MenuDetailCallback(MenuDetailFragment fragment,
                              Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onResult(BaseResponse response, ErrorModel error) {
        super.onResult(response, error);
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, "response", Toast.LENGTH_SHORT).show();
    }
}
