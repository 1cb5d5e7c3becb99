/*
 * One click listener is shared by two RecyclerView adapters, and kind chooses how the captured
 * owner, data and holder are cast and handled. Kind 0 changes product selection in a
 * ProductsAdapter. Any other kind selects a user profile in a ProfileListAdapter, either through
 * the PIN navigator or by reporting the card's screen position. Both branches report the click to
 * ViewInstrumentation before acting.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.profiling.UserProfileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The constructor's arguments must match kind, or the casts throw ClassCastException. Kind
        // 0 needs ProductsAdapter, Products and ProductViewHolder2. Any other kind needs
        // ProfileListAdapter, UserProfileItem and ProfileViewHolder.
        switch(this.kind) {
            case 0:
                ProductsAdapter productsAdapter = (ProductsAdapter)this.owner;
                Products product = (Products)this.data;
                ProductsAdapter.ProductViewHolder2 productViewHolder2 = (ProductsAdapter.ProductViewHolder2)this.holder;
                ViewInstrumentation.onClick(view);
                // When the adapter is not selectable, the click is only recorded and the selection
                // does not change.
                if (productsAdapter.selectable) {
                    Context context = view.getContext();
                    productsAdapter.updateSelection(product, productViewHolder2, context, true);
                }
                break;
            default:
                ProfileListAdapter adapter = (ProfileListAdapter)this.owner;
                UserProfileItem profile = (UserProfileItem)this.data;
                RecyclerView.ViewHolder holder = this.holder;
                ViewInstrumentation.onClick(view);
                // Clicks are ignored while a profile request is pending.
                if (!adapter.isRequestPending) {
                    String pinCode = profile.getPinCode();
                    // A profile with a non-empty PIN goes through the navigator; a null or empty
                    // PIN selects the profile directly through onProfileChanged.
                    if (pinCode != null && pinCode.length() != 0) {
                        Function3<? super Class<? extends Fragment>, ? super Bundle, ? super UserProfileItem, Unit> navigator;
                        Bundle bundle;
                        // On a large layout the navigator gets EnterPasswordFragment and a bundle
                        // holding the profile and SELECT_PROFILE. Otherwise it gets only the
                        // profile, with class and bundle null. A null navigator drops the click.
                        if (adapter.isLargeLayout) {
                            navigator = adapter.onProfileNavigate;
                            if (navigator != null) {
                                bundle = new Bundle();
                                bundle.putSerializable("PROFILE_ITEM", profile);
                                bundle.putSerializable("OPERATION", EnterPasswordFragment.ProfileOperation.SELECT_PROFILE);
                                navigator.invoke(EnterPasswordFragment.class, bundle, null);
                            }
                        } else {
                            navigator = adapter.onProfileNavigate;
                            if (navigator != null) {
                                navigator.invoke(null, null, profile);
                            }
                        }
                    } else {
                        // If the card view is null, location stays {0, 0}; otherwise it holds the
                        // card's screen coordinates, which are passed along with the profile.
                        int[] location = new int[2];
                        View cardView = ((ProfileListAdapter.ProfileViewHolder)holder).getProfileCardView();
                        if (cardView != null) {
                            cardView.getLocationOnScreen(location);
                        }

                        Function2<? super UserProfileItem, ? super int[], Unit> onProfileChanged = adapter.onProfileChanged;
                        if (onProfileChanged != null) {
                            onProfileChanged.invoke(profile, location);
                        }
                    }
                }
        }

    }

    public ItemClickListener2(RecyclerView.Adapter owner, Object item, RecyclerView.ViewHolder model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = item;
        this.holder = model;
    }
}
