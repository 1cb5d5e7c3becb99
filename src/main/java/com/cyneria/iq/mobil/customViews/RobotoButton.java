/*
 * Gives a Button its typeface when inflated from XML by reading a font name from the
 * TextViewRoboto styleable and mapping it to a Lexend Deca font resource. It also holds a
 * ContentType value that callers set and read through the accessors; nothing in this class uses
 * that value.
 */
package com.cyneria.iq.mobil.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.cyneria.tod.mobil.R;

import unnamed.ContentType;
import androidx.core.content.res.ResourcesCompat;

public class RobotoButton extends Button {

    /**
     * Stays null until setButtonType is called, because the constructor never assigns it.
     */
    public ContentType buttonType;

    public RobotoButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        // In the layout editor preview, attribute reading and font loading are skipped, so the
        // preview keeps Button's default typeface.
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewRoboto);
            String typefaceAssetPath = typedArray.getString(0);
            // Recycled right after the single read, because a TypedArray comes from a shared pool
            // and must not be touched after recycle().
            typedArray.recycle();

            Typeface typeface;

            // A missing attribute gives null and the medium font, while any unmatched name gets
            // thin. For example, ROBOTO_CONDENSED_REGULAR loads semibold, and both bold names load
            // the same bold resource.
            if (typefaceAssetPath != null) {

                if (typefaceAssetPath.equals("ROBOTO_MEDIUM")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_medium);
                } else if (typefaceAssetPath.equals("ROBOTO_REGULAR")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_regular);
                } else if (typefaceAssetPath.equals("ROBOTO_BOLD")) {
                    typeface = ResourcesCompat.getFont(context, R.font.lexenddeca_bold);
                } else if (typefaceAssetPath.equals("ROBOTO_CONDENSED_REGULAR")) {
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
    public ContentType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ContentType buttonType) {
        this.buttonType = buttonType;
    }
}
