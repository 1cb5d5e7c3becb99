/*
 * Applies the regular font resource to an AppCompat edit text as the view is built from a layout.
 */
package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.cyneria.tod.mobil.R;

/**
 * Text input in the app's regular font.
 */
public class EditTextRoboto extends AppCompatEditText {

    public EditTextRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor's preview skips the font lookup and keeps the default typeface.
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.lexenddeca_regular));
        }
    }
}
