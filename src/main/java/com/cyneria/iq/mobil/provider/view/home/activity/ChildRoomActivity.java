/*
 * Inflates the layout, wires the back button and puts ChildRoomFragment into fl_child_room only on
 * a fresh start.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.iq.mobil.provider.view.home.fragment.childroom.ChildRoomFragment;
import com.cyneria.tod.mobil.R;

import unnamed.ClickDispatcher;

/**
 * Host of the child room, the kids-mode page with its logout and parental settings buttons.
 */
public class ChildRoomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_room);
        findViewById(R.id.ib_back).setOnClickListener(new ClickDispatcher(this, 8));
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_child_room, new ChildRoomFragment()).commit();
        }
    }
}
