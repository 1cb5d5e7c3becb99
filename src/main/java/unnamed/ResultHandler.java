/*
 * LiveData observer for a StartingMatchFragment, where kind selects how each value is handled.
 * Kind 0 treats the value as a Boolean: when it is true and the fragment's view is alive, the
 * handler hides the busy wheel, shows a cancellable auth-error dialog and logs out. Any other kind
 * treats the value as an ErrorModel. Its code is compared case-insensitively with several
 * ServerError keys in separate checks, and each check also requires a live view. Depending on the
 * key, the handler tracks the message and then restarts at SplashActivity, shows a dialog or
 * toast-style message, refreshes login state, or reveals the content error message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class ResultHandler implements Observer<Object> {
    public final int kind;
    public final StartingMatchFragment fragment;

    /**
     * kind 0 expects Boolean values; every other kind expects ErrorModel values.
     */
    public ResultHandler(StartingMatchFragment startingMatchFragment, int kind) {
        this.kind = kind;
        this.fragment = startingMatchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                StartingMatchFragment fragment = this.fragment;
                Boolean bool = (Boolean) obj;
                int i = StartingMatchFragment.defaultTab;
                // Throws NullPointerException if the handler was built without a fragment, before
                // the value is inspected.
                Objects.requireNonNull(fragment);
                // A null or false value does nothing, and the isViewAlive check keeps dialogs and
                // logout from running after the view is gone.
                if (bool != null && bool.booleanValue() && fragment.isViewAlive()) {
                    fragment.setBusyWheelVisible(false);
                    AppUtils.buildErrorDialogWithListener(fragment.getActivity(), fragment.getString(ServerError.NEED_AUTH_EXCEPTION.getMessageId()), new DialogClickListener(fragment, 5)).setCancelable(true).show();
                    AppUtils.logout(fragment.getContext());
                    return;
                }
                return;
            default:
                StartingMatchFragment fragment2 = this.fragment;
                ErrorModel errorModel = (ErrorModel) obj;
                int i2 = StartingMatchFragment.defaultTab;
                Objects.requireNonNull(fragment2);
                // The checks are independent ifs rather than else-if, so each one is evaluated in
                // turn. A non-null ErrorModel must carry a non-null code, because equalsIgnoreCase
                // is called on it.
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.LOGOUT_ERROR.getKey()) && fragment2.isViewAlive()) {
                    fragment2.trackView(errorModel.message);
                    Intent intent = new Intent(fragment2.getActivity(), SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the current task's activities and
                    // starts SplashActivity as the root of a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment2.startActivity(intent);
                }
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.INVALID_RESPONSE.getKey()) && fragment2.isViewAlive()) {
                    fragment2.trackView(errorModel.message);
                    AppUtils.buildErrorDialog(fragment2.getActivity(), errorModel.message).show();
                }
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.NEED_AUTH_EXCEPTION.getKey()) && fragment2.isViewAlive()) {
                    // Tracks the server's message, or the literal Logout when that message is
                    // blank or null.
                    if (!AppUtils.isBlankOrNullString(errorModel.message)) {
                        fragment2.trackView(errorModel.message);
                    } else {
                        fragment2.trackView("Logout");
                    }
                    DailySportsDataSource dataSource = fragment2.viewModel.dataSourceFactory.dataSource;
                    // When logged in, the Boolean Single is subscribed with a ResultDispatcher as
                    // the success consumer and a CallbackWrapper as the error consumer. The
                    // observer is added to the data source's subscriptions. Otherwise loadingState
                    // is set to true.
                    if (AppUtils.isLoggedIn(dataSource.context)) {
                        CompositeDisposable subscriptions = dataSource.subscriptions;
                        Single<Boolean> task = AppUtils.createBooleanObservable(dataSource.context);
                        ResultDispatcher resultDispatcher = new ResultDispatcher(dataSource, 9);
                        CallbackWrapper callbackWrapper = new CallbackWrapper(dataSource, 6);
                        ConsumerSingleObserver<Boolean> observer = new ConsumerSingleObserver<>(resultDispatcher, callbackWrapper);
                        task.subscribe(observer);
                        subscriptions.add(observer);
                    } else {
                        dataSource.loadingState.setValue(Boolean.TRUE);
                    }
                }
                // NO_CONNECTION and HTTP_EXCEPTION are handled identically: track the message,
                // then show it on the UI thread.
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.NO_CONNECTION.getKey()) && fragment2.isViewAlive()) {
                    fragment2.trackView(errorModel.message);
                    AppUtils.showMessageOnUiThread(fragment2.getActivity(), errorModel.message);
                }
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.HTTP_EXCEPTION.getKey()) && fragment2.isViewAlive()) {
                    fragment2.trackView(errorModel.message);
                    AppUtils.showMessageOnUiThread(fragment2.getActivity(), errorModel.message);
                }
                if (errorModel != null && errorModel.code.equalsIgnoreCase(ServerError.EMPTY_BODY.getKey()) && fragment2.isViewAlive()) {
                    fragment2.trackView("emptyBody");
                    // EMPTY_BODY tracks a fixed label instead of the message and reveals the
                    // fragment's content error view.
                    fragment2.contentErrorMessage.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
