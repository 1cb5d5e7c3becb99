/*
 * Gives an AppCompatTextView its typeface when inflated from XML by reading a font name from the
 * TextViewRoboto styleable and mapping it to a Lexend Deca font resource. The name table and
 * fallbacks match RobotoButton, so text views and buttons given the same value render with the
 * same font.
 */
package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyneria.tod.mobil.R;

import androidx.core.content.res.ResourcesCompat;

public class TextViewRoboto extends AppCompatTextView {


    public TextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout editor preview skips attribute reading and font loading and shows the default
        // typeface.
        if (!isInEditMode()) {
            TypedArray typedArray;

            typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewRoboto);
            String typefaceAssetPath = typedArray.getString(0);
            // Only the string at styleable index 0 is read before recycling, because the pooled
            // array cannot be used afterward.
            typedArray.recycle();

            // Every path below overwrites this null before setTypeface runs.
            Typeface typeface = null;

            // If the attribute is absent, the value is null and the medium font is used. A
            // non-null name matching no branch, such as a misspelling, falls through to thin.
            if (typefaceAssetPath != null) {

                if (typefaceAssetPath.equals("ROBOTO_MEDIUM")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_medium);
                } else if (typefaceAssetPath.equals("ROBOTO_REGULAR")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_regular);
                } else if (typefaceAssetPath.equals("ROBOTO_BOLD")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_bold);
                } else if (typefaceAssetPath.equals("ROBOTO_CONDENSED_REGULAR")) {
                    // The condensed-regular name loads the semibold resource here, as it does in
                    // RobotoButton.
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_semibold);
                } else if (typefaceAssetPath.equals("ROBOTO_CONDENSED_LIGHT")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_extralight);
                } else if (typefaceAssetPath.equals("ROBOTO_CONDENSED_BOLD")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_bold);
                } else {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_thin);
                }
            } else {
                typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_medium);
            }

            setTypeface(typeface);
        }
    }
}
