/*
 * The fragment builds the list with a linear layout manager and a SecureDeviceAdapter that gets
 * the fragment as its click listener, then takes a DeviceListLoader scoped to itself and observes
 * the loader's devices live data with the view lifecycle. Each onViewCreated asks the loader for a
 * fresh list; the loader posts every non-null answer to the live data, and the observer registered
 * here receives it. Because the loader is a ViewModel, its requests outlive a view recreation and
 * are disposed only when the loader is cleared.
 */
package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.DeviceListResponse;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ApiClient;
import unnamed.ApiResponseObserver;
import unnamed.ClickDispatcher;
import unnamed.ErrorModel;
import unnamed.ResultDispatcher;

/**
 * List of the user's devices. The list is loaded when the page opens and again after a device is
 * changed or deleted; a tapped device opens its page.
 */
public class DevicesFragment extends Fragment implements SecureDeviceAdapter.DeviceClickListener {

    public BusyWheel busyWheel;
    public SecureDeviceAdapter devicesAdapter;
    public DeviceListLoader deviceListLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_devices, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ib_back).setOnClickListener(new ClickDispatcher(this, 21));
        busyWheel = view.findViewById(R.id.busyWheel);
        devicesAdapter = new SecureDeviceAdapter(this);
        RecyclerView deviceList = view.findViewById(R.id.rv_devices);
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceList.setAdapter(devicesAdapter);
        // Scoped to this fragment, so after a rotation the same loader comes back with its last
        // list.
        deviceListLoader = new ViewModelProvider(this).get(DeviceListLoader.class);
        // Tied to the view lifecycle, so delivery stops when the view is destroyed; a newly
        // attached observer receives the current value at once.
        deviceListLoader.devices.observe(getViewLifecycleOwner(), new ResultDispatcher(this, 5));
        // Runs on every view creation, so the list is fetched again even when the live data
        // already holds one.
        deviceListLoader.updateUserDevices();
    }

    /**
     * Loads the device list; each answer goes to the devices live data.
     */
    public static class DeviceListLoader extends AndroidViewModel {

        public final MutableLiveData<DeviceListResponse> devices = new MutableLiveData<>();

        private final CompositeDisposable disposables = new CompositeDisposable();

        public DeviceListLoader(@NonNull Application application) {
            super(application);
        }

        public void updateUserDevices() {
            // The observer is given the Application context, which lives as long as this ViewModel
            // can.
            ApiResponseObserver<DeviceListResponse> observer = new ApiResponseObserver<DeviceListResponse>(getApplication()) {
                @Override
                public void onResult(DeviceListResponse result, ErrorModel error) {
                    super.onResult(result, error);
                    // A null result leaves the previous list in place, so a failed reload does not
                    // empty the screen.
                    if (result != null) {
                        // setValue must run on the main thread, which the observeOn below ensures.
                        devices.setValue(result);
                    }
                }
            };
            ApiClient.getService().getUserDeviceList().observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            disposables.add(observer);
        }

        @Override
        protected void onCleared() {
            // Runs once the owning fragment is gone for good and cancels every load still in
            // flight.
            disposables.dispose();
        }
    }
}
