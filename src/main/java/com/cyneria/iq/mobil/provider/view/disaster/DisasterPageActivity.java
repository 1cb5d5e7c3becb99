/*
 * Runs the disaster screen: a paged list of channels plus login and logout controls. onCreate
 * binds the views, fills the list from a ChannelListViewModel, and sets the layout by device type.
 * Each onResume refreshes the login controls and asks the server for the start mode through
 * loadStartMode. The response comes back on the main thread to a StartModeCallback and then to a
 * StartModeListener. handleStartMode may use it to leave this screen. Requests are collected in
 * disposables, which onDestroy disposes.
 */
package com.cyneria.iq.mobil.provider.view.disaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.ChildRoomActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchActivity;
import com.cyneria.tod.mobil.R;

import java.util.Objects;

import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher3;
import unnamed.ChannelListObserver;
import unnamed.ChannelListViewModel;
import unnamed.Dispatcher3;
import unnamed.DispatchingClickListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImmersiveActivity;
import unnamed.StartModeHandler;
import unnamed.TextHelper;
import unnamed.TumuViewModelFactory;
import unnamed.ViewClickListener2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DisasterPageActivity extends ImmersiveActivity {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.ib_login)
    public ImageButton imageButtonLogin;
    @BindView(R.id.tv_logout)
    public TextView logoutTextView;
    @BindView(R.id.rv_channels)
    public RecyclerView recyclerViewChannels;
    /**
     * Holds one entry per loadStartMode call until disposal. It must exist before any request,
     * which is why onCreate creates it before onResume can run.
     */
    public CompositeDisposable disposables;
    public DisasterChannelListAdapter channelAdapter;
    public ApiService apiClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disaster);
        // Must come before any use of the @BindView fields below, which stay null until this binds
        // them.
        ButterKnife.bind(this);
        this.disposables = new CompositeDisposable();

        // The value 2 goes to ApiService unexplained. loadStartMode later reads its delegate as an
        // ApiService2.
        apiClient = new ApiService(2);

        TextHelper.getInstance().addEntry(this, new StartModeHandler(this));

        imageButtonLogin.setOnClickListener(new ViewClickListener2(this, 6));
        logoutTextView.setOnClickListener(new DispatchingClickListener(this, 9));

        this.channelAdapter = new DisasterChannelListAdapter();
        // DisasterChannelListAdapter casts this listener to CallbackDispatcher3 and takes its
        // target as this activity, so the listener must stay of this type.
        this.channelAdapter.clickListener = new CallbackDispatcher3(this, 13);

        // Tablets get a two-column vertical grid with spacing, and phones a single vertical list.
        // The spacing decoration is added only together with the grid.
        RecyclerView.LayoutManager layoutManager = AppUtils.isTablet(this) ? new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) : new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewChannels.setLayoutManager(layoutManager);
        if (AppUtils.isTablet(this)) {
            recyclerViewChannels.addItemDecoration(new GridSpacingItemDecoration(16, 2));
        }

        recyclerViewChannels.setAdapter(this.channelAdapter);

        TumuViewModelFactory viewModelFactory = new TumuViewModelFactory("TUMU", null);

        // The ViewModel is stored under the "TUMU" key in this activity's store. It outlives
        // configuration changes, and the new activity picks it up again from the store.
        ChannelListViewModel disasterChannelViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get("TUMU", ChannelListViewModel.class);
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        disasterChannelViewModel.channels.observe(this, new ChannelListObserver(this));
        disasterChannelViewModel.status.observe(this, Dispatcher3.COUNT_CHECKER);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateLoginButtons();
        // Login state is read again on each resume, so a login or logout done on another screen
        // shows up here when the user returns.
        imageButtonLogin.setVisibility(AppUtils.isLoggedIn(this) ? View.GONE : View.VISIBLE);
        // A new start-mode request is sent on every resume, so the server can move the user off
        // this screen whenever they come back.
        loadStartMode(new StartModeHandler(this));
    }

    @Override
    public final void onDestroy() {
        // Disposing before super cancels requests still pending, so their callbacks do not reach
        // an activity that is being destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    public final void loadStartMode(DisasterPageActivity.StartModeListener listener) {
        CompositeDisposable compositeDisposable = disposables;
        // observeOn delivers the response on the main thread. That lets the listener change views
        // and start activities directly.
        Single<StartModeResponse> responseObservable = ((ApiService2) apiClient.delegate).getStartMode().observeOn(AndroidSchedulers.mainThread());
        StartModeCallback startModeCallback = new StartModeCallback(this, listener);
        // StartModeCallback is subscribed and then added to the composite, so it serves both as
        // the observer and as the handle that onDestroy cancels.
        responseObservable.subscribe(startModeCallback);
        compositeDisposable.add(startModeCallback);
    }

    public final void handleStartMode(StartModeResponse startModeResponse) {
        // A null response throws NullPointerException here, before any navigation.
        Objects.requireNonNull(startModeResponse);

        int mode = startModeResponse.getStartMode();
        // Mode 2 keeps the user on this screen and nothing happens. Any other value leaves it; for
        // example, mode 0 outside child mode finishes this activity and opens HomeActivity.
        if (mode != 2) {
            // In child mode the user goes to HomeActivity even when the mode is 1, and the child
            // room opens over it.
            if (AppUtils.isChildMode(getApplicationContext())) {
                // finish does not stop this method, so the startActivity calls after it still run.
                // Starting HomeActivity first puts ChildRoomActivity on top of it.
                finish();
                startActivity(new Intent(this, HomeActivity.class));
                startActivity(new Intent(this, ChildRoomActivity.class));
            } else {
                if (startModeResponse.getStartMode() == 1) {
                    // Mode 1 sets GlobalState.matchStartMode and marks a match as started before
                    // opening StartingMatchActivity.
                    GlobalState.matchStartMode = true;
                    AppUtils.setMatchStarted(this, true);
                    finish();
                    startActivity(new Intent(getApplicationContext(), StartingMatchActivity.class));
                } else {
                    finish();
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                }
            }
        }
    }

    public final void updateLoginButtons() {
        // Exactly one of the login button and the logout text is visible at a time, depending on
        // AppUtils.isLoggedIn.
        if (AppUtils.isLoggedIn(this)) {
            imageButtonLogin.setVisibility(View.GONE);
            logoutTextView.setVisibility(View.VISIBLE);
        } else {
            imageButtonLogin.setVisibility(View.VISIBLE);
            logoutTextView.setVisibility(View.GONE);
        }
    }

    /**
     * StartModeCallback calls this with the mode already read from the response, along with the
     * full response.
     */
    public interface StartModeListener {
        void onStartModeResult(int startMode, StartModeResponse startModeResponse);
    }
}
