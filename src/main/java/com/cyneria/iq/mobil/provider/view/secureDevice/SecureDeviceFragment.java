/*
 * Shows one device passed in the arguments under the key "Device". A verified device gets a name
 * field with update and delete buttons and no logout button; an unverified device gets only the
 * logout button. onCreateView binds the views through ButterKnife, onViewCreated creates the
 * disposable set, fills the views and wires the buttons, and onDestroy unbinds and clears pending
 * requests. deleteDevice posts the device id. On success it removes locally stored secure device
 * entries when the deleted device is this one, goes back, and asks the DevicesFragment at index 0
 * of the activity's fragments to reload.
 */
package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiResponseObserver;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;
import unnamed.TaggedClickListener;
import unnamed.CommonUtils;
import unnamed.ErrorModel;
import unnamed.ViewClickListener2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SecureDeviceFragment extends Fragment
{
    /**
     * Used in onDestroy as the index of the DevicesFragment in the activity's fragment list.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Created in onViewCreated and cleared in onDestroy; deleteDevice adds to it, so deleteDevice
     * can only run after the view is created.
     */
    public CompositeDisposable disposables;
    /**
     * Read from the arguments in onViewCreated; it stays null when there are no arguments, and
     * deleteDevice reads its id.
     */
    public UserDeviceCommonResponse device;
    public Unbinder unbinder;
    /**
     * When true, onDestroy asks the device list to reload before the fragment goes away.
     */
    public boolean refreshDevices = false;

    @BindView(R.id.ib_back)
    public ImageButton backButton;
    @BindView(R.id.device_full_name)
    public TextView deviceNameText;
    @BindView(R.id.device_ip)
    public TextView deviceIpText;
    @BindView(R.id.update_button)
    public Button updateButton;
    @BindView(R.id.logout_button)
    public Button logoutButton;
    @BindView(R.id.delete_device)
    public Button deleteButton;

    @BindView(R.id.device_name)
    public EditText deviceNameEditText;

    @BindView(R.id.device_name_layout)
    public ConstraintLayout deviceNameLayout;

    /**
     * The request body holds only UserDeviceId. Results are delivered on the main thread, so
     * onResult can use the context, the activity and its fragments.
     */
    public final void deleteDevice()
    {
        JsonObject body = new JsonObject();
        body.addProperty("UserDeviceId", device.getUserDeviceId());
        Single<BaseResponse> request = ApiClient.getService().deleteUserThisDevice(body)
                .observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<BaseResponse> observer = new ApiResponseObserver<BaseResponse>(requireContext())
        {
            @Override
            public void onResult(BaseResponse response, ErrorModel error)
            {
                super.onResult(response, error);

                if(response.getErrCode().equals("OK") && error == null)
                {
                    User user = (User) AppUtils.getUserSegment(requireContext());
                    if(user != null)
                    {
                        // Ids are gathered in the order account number, email, phone, with nulls
                        // skipped. The first one is the key used to look up this phone's stored
                        // device id, so with no account number the email is used.
                        List<String> pushIds = new ArrayList<>();
                        if(user.getAccountNumber() != null)
                            pushIds.add(user.getAccountNumber());
                        if(user.getEmail() != null)
                            pushIds.add(user.getEmail());
                        if(user.getPhoneNumber() != null)
                            pushIds.add(user.getPhoneNumber());

                        // The deleted device is this one: drop its stored secure device entries
                        if(!pushIds.isEmpty())
                            if(device.getUserDeviceId().equals(AppUtils.getSecureDeviceValue(requireContext(), pushIds.get(0))))
                            {
                                for(String id : pushIds)
                                {

                                    // Each id is removed from the private securedeviceprefs file;
                                    // apply updates memory at once and writes to disk in the
                                    // background.
                                    SharedPreferences.Editor editor = requireContext().getSharedPreferences("securedeviceprefs", Context.MODE_PRIVATE).edit();
                                    editor.remove(id);
                                    editor.apply();
                                }
                            }
                    }
                    // Navigates back first, then takes the first fragment of the activity's
                    // manager as the list to reload.
                    requireActivity().onBackPressed();

                    DevicesFragment devicesFragment = (DevicesFragment) requireActivity().getSupportFragmentManager().getFragments().get(0);
                    if(devicesFragment != null)
                        devicesFragment.deviceListLoader.updateUserDevices();
                }
            }
        };
        request.subscribe(observer);
        // Adding the observer lets the clear in onDestroy dispose of a request that is still
        // running when the fragment is destroyed.
        disposables.add(observer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_secure_device, container, false);
        // Kept so onDestroy can release the bound views; unbinding twice throws.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The reload runs before the views are unbound and the requests are disposed of.
        if(refreshDevices)
        {
            DevicesFragment devicesFragment = (DevicesFragment) requireActivity().getSupportFragmentManager().getFragments().get(DEFAULT_MODE);
            if(devicesFragment != null)
            {
                devicesFragment.deviceListLoader.updateUserDevices();
            }
        }

        unbinder.unbind();
        disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        disposables = new CompositeDisposable();

        backButton.setOnClickListener(_view -> requireActivity().onBackPressed());
        // Without arguments, device stays null, the labels keep their layout text and none of the
        // action buttons gets a listener.
        if(getArguments() != null)
        {
            device = (UserDeviceCommonResponse) getArguments().getSerializable("Device");
            String deviceFullName = buildDeviceName(device);
            deviceNameText.setText(deviceFullName);
            // Only the operation IP is shown here, and the label keeps its layout text when that
            // IP is null.
            if(device.getOperationIp() != null)
                deviceIpText.setText(CommonUtils.newBuilder("Ip Adresi : ")
                        .append(device.getOperationIp())
                        .toString());

            if(device.getIsVerified())
            {
                logoutButton.setVisibility(View.GONE);
                deviceNameEditText.setText(device.getDeviceName());
            } else
            {
                deviceNameLayout.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }

            // Each button gets a helper holding this fragment and a distinct numeric code: 21 for
            // delete, 22 for logout and 18 for update.
            deleteButton.setOnClickListener(new TaggedClickListener(this, 21));

            logoutButton.setOnClickListener(new ClickDispatcher(this, 22));

            updateButton.setOnClickListener(new ViewClickListener2(this, 18));
        }

        // Attached even without arguments, so the update button's clickability always follows the
        // name field.
        deviceNameEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Empty text makes the update button non-clickable; any other text, even only
                // spaces, makes it clickable again.
                updateButton.setClickable(!deviceNameEditText.getText().toString().isEmpty());
            }
        });
    }

    /**
     * Builds "manufacturer model" from the non-null parts, so "Acme" and "X1" give "Acme X1". A
     * manufacturer alone gives "Acme " with a trailing space, which is non-empty and so skips the
     * fallback. With all four fields null, the result is empty.
     */
    public final String buildDeviceName(UserDeviceCommonResponse userDevice)
    {
        StringBuilder stringBuilder = new StringBuilder();

        if(userDevice.getManufacturerName() != null)
        {
            stringBuilder.append(userDevice.getManufacturerName())
                    .append(" ");
        }

        if(userDevice.getModelCode() != null)
        {
            stringBuilder.append(userDevice.getModelCode());
        }

        // Fall back to version info when neither manufacturer nor model is known
        if(stringBuilder.length() == 0)
        {
            // The OS version wins over the app version; at most one of them is appended.
            if(userDevice.getOsVersion() != null)
            {
                stringBuilder.append(userDevice.getOsVersion());
            } else if(userDevice.getAppVersion() != null)
            {
                stringBuilder.append(userDevice.getAppVersion());
            }
        }
        return stringBuilder.toString();
    }
}
