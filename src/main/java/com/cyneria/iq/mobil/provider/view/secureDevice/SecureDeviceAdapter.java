/*
 * Shows a list of user devices in a RecyclerView, one row per entry in the public devices list,
 * which callers fill and then notify the adapter about. Each row shows a name, the last login
 * date, an IP and a status marker. Verified devices show their stored name with the marker
 * visible. Other devices show a name built from manufacturer and model, with the marker hidden.
 * The last row gets its own view type, so onCreateViewHolder can hide its separator once when the
 * holder is created.
 */
package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

import unnamed.ItemClickListener;
import unnamed.CommonUtils;

public final class SecureDeviceAdapter extends RecyclerView.Adapter
{
    /**
     * Mutable backing list: getItemCount and getItemViewType read its size, so any change needs a
     * matching notify call before the next layout.
     */
    public final ArrayList<UserDeviceCommonResponse> devices = new ArrayList<>();
    public DeviceClickListener listener;

    public SecureDeviceAdapter(DeviceClickListener deviceClickListener)
    {
        super();
        listener = deviceClickListener;
    }

    // The last item uses its own view type so its separator can be hidden
    @Override
    public final int getItemViewType(int position)
    {
        return position == devices.size() - 1 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index)
    {
        DeviceViewHolder holder = (DeviceViewHolder) viewHolder;
        UserDeviceCommonResponse device = devices.get(index);
        String deviceName;
        int statusVisibility;
        if(device.getIsVerified())
        {
            deviceName = device.getDeviceName();
            statusVisibility = View.VISIBLE;
        } else
        {
            // For an unverified device, a manufacturer "Acme" with no model code gives "Acme "
            // with a trailing space, and a device with neither gives an empty name.
            StringBuilder stringBuilder = new StringBuilder();

            if(device.getManufacturerName() != null)
            {
                stringBuilder.append(device.getManufacturerName())
                        .append(" ");
            }

            if(device.getModelCode() != null)
            {
                stringBuilder.append(device.getModelCode());
            }
            deviceName = stringBuilder.toString();
            // INVISIBLE rather than GONE keeps the status view's space, so the row layout is the
            // same for both kinds of device.
            statusVisibility = View.INVISIBLE;
        }


        holder.deviceNameText.setText(deviceName);
        if(device.getLastLoginDate() != null) {
            holder.lastLoginDateText.setText(CommonUtils.newBuilder("Son Giri\u015f Tarihi: ")
                    .append(device.getLastLoginDateString())
                    .toString());
        } else {
            // Holders are reused across rows, so the date is cleared here or a previous row's text
            // would stay.
            holder.lastLoginDateText.setText("");
        }

        // The last login IP is preferred; the operation IP is shown only when the last login IP is
        // null.
        holder.deviceIpText.setText(CommonUtils.newBuilder("Ip Adresi: ")
                .append(device.getLastLoginIp() != null ? device.getLastLoginIp() : device.getOperationIp())
                .toString());
        holder.statusText.setVisibility(statusVisibility);
        // The listener receives the position as it was at bind time.
        holder.itemView.setOnClickListener(new ItemClickListener(this, index, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = CommonUtils.inflateView(parent, R.layout.item_secure_device, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(itemView);

        // Type 1 comes from getItemViewType for the last position; with three devices that is only
        // position 2. RecyclerView pools holders by view type, so a holder whose separator is
        // hidden is reused only for a last row.
        if(viewType == 1)
        {
            holder.separator.setVisibility(View.INVISIBLE);
        }

        return holder;
    }

    @Override
    public final int getItemCount()
    {
        return devices.size();
    }

    public interface DeviceClickListener
    {
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder
    {

        public TextView deviceNameText;
        public TextView lastLoginDateText;
        public TextView deviceIpText;
        public TextView statusText;
        public View separator;

        public DeviceViewHolder(View view)
        {
            super(view);
            // Views are looked up once per inflated row, so binding only sets text and visibility.
            deviceNameText = view.findViewById(R.id.device_name);
            lastLoginDateText = view.findViewById(R.id.last_login_date);
            deviceIpText = view.findViewById(R.id.device_ip);
            statusText = view.findViewById(R.id.device_status);
            separator = view.findViewById(R.id.separator);
        }
    }
}
