package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.tod.mobil.R;

/**
 * The user's registered devices. The device list is the first fragment; a device's page is put
 * over it.
 */
public class MyDevicesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.my_devices_frame, new DevicesFragment()).commit();
        }
    }
}
