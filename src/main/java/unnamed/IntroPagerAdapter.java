/*
 * Builds one Page per step string, read once in the constructor. Each page gets its text through
 * its arguments bundle and shows it centred in a plain TextView.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyneria.tod.mobil.R;

/**
 * The remote controller introduction's pages: one a step of R.array.intro_image_array, in its
 * order, so the activity's last-page checks against that array's length hold.
 */
public final class IntroPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] steps;

    public IntroPagerAdapter(FragmentManager fragmentManager, Context context) {
        // Only the visible page reaches the resumed state, and the pages kept beside it stay at
        // most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.steps = context.getResources().getStringArray(R.array.intro_image_array);
    }

    @Override
    public int getCount() {
        return steps.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The text goes in as an argument rather than a field, so a page the pager restores from
        // saved state still has it. This needs Page to keep its implicit no-argument constructor.
        Bundle args = new Bundle();
        args.putString("step", steps[position]);
        Page page = new Page();
        page.setArguments(args);
        return page;
    }

    /**
     * One introduction step.
     */
    public static final class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView step = new TextView(inflater.getContext());
            step.setGravity(Gravity.CENTER);
            step.setText(requireArguments().getString("step"));
            return step;
        }
    }
}
