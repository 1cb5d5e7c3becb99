package unnamed;

/**
 * Base of a home tab's fragment. The tab callbacks and refreshContent are hooks; the account
 * state is read from the stored user.
 */
public abstract class BaseTabFragment extends BaseFragment {

    public void onTabSelected() {
    }

    public void onTabReselected() {
    }

    public void onTabUnselected() {
    }

    public void refreshContent() {
    }

    public boolean isUserLoggedIn() {
        return AppUtils.isLoggedIn(getContext());
    }

    /**
     * OTT users pay by card, so only they have payment information; the others have a set-top
     * box instead.
     */
    public boolean hasPaymentInfo() {
        return AppUtils.isOttUser(requireContext());
    }
}
