/*
 * Accessibility property that reads and writes a view's state description, with
 * tag_state_description as its view tag id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.obsalio.R;

public final class StateDescriptionProperty extends ViewCompat.AccessibilityProperty {
    @Override
    public final void setValue(View view, Object obj) {
        ViewCompat.StateDescriptionApi.setStateDescription(view, (CharSequence) obj);
    }

    @Override
    public final boolean isValueChanged(Object obj, Object obj2) {
        // TextUtils.equals compares content and accepts null, so two nulls count as unchanged.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }

    public StateDescriptionProperty(Class cls) {
        super(R.id.tag_state_description, cls, 64, 30);
    }

    @Override
    public final Object getValue(View view) {
        return ViewCompat.StateDescriptionApi.getStateDescription(view);
    }
}
