/*
 * Reacts to the password checkbox on a profile edit screen. Checking it fades in a marker view and
 * brightens the checkbox, unchecking it fades the marker out and greys the checkbox, and both
 * paths refresh the save button. The type field selects the behaviour, and only type 0 has a case,
 * so any other value leaves the change unhandled.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.tod.mobil.R;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;
    public CompoundCheckListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Type 0 requires target to be a ProfileEditFragment.
        switch (type){
            case 0:{
                ProfileEditFragment this$0 = (ProfileEditFragment) target;
                final int NO_STEP = ProfileEditFragment.FLAGS;

                if (isChecked) {
                    View passwordProfileCheckedView = this$0.getBinding().passwordProfileCheckedView;
                    AnalyticsTracker.fadeIn(passwordProfileCheckedView, null, 7);
                    TextView textView = this$0.getBinding().passwordProfileCheckBox;
                    textView.setTextColor(this$0.getResources().getColor(R.color.white, this$0.requireContext().getTheme()));
                    this$0.getBinding().passwordProfileCheckBox.setButtonTintList(AppCompatResources.getColorStateList(this$0.requireContext(), R.color.product_accent_color));
                    this$0.updateSaveButton();
                } else {
                    View passwordProfileCheckedView = this$0.getBinding().passwordProfileCheckedView;
                    AnalyticsTracker.fadeOut(passwordProfileCheckedView, 0, 0, false, null, 15);
                    TextView textView = this$0.getBinding().passwordProfileCheckBox;
                    textView.setTextColor(this$0.getResources().getColor(R.color.light_gray, this$0.requireContext().getTheme()));
                    CompoundButton compoundButton = this$0.getBinding().passwordProfileCheckBox;
                    compoundButton.setButtonTintList(AppCompatResources.getColorStateList(this$0.requireContext(), R.color.light_gray));
                    this$0.updateSaveButton();
                }
                // Runs for both states after the styling, so the password section's height is
                // toggled once per check change.
                ConstraintLayout constraintLayout = this$0.getBinding().profilePassword;
                this$0.toggleViewHeight(constraintLayout, null);
                // After the first change, taps no longer toggle the box, so this listener then
                // fires only when code changes the checked state.
                this$0.getBinding().passwordProfileCheckBox.setClickable(false);
                return;
            }
        }
    }
}
