/*
 * Reads attribute values for an XML element. A value comes from the TypedArray only if the parser
 * shows the attribute in the Android namespace; otherwise a default is returned. obtainAttributes
 * builds the TypedArray, resolving against the theme when one is given.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class TypedArrayReader {

    public static int readColor(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        // An absent attribute gives 0 rather than a caller default; a present one is read with 0
        // as the fallback.
        return !hasAttribute(xmlPullParser, str) ? 0 : typedArray.getColor(i, 0);
    }

    public static ComplexColorValue readColorStateList(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String str, int index) {
        ComplexColorValue complexColor;
        if (hasAttribute(parser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            int i = typedValue.type;
            // Types 28 to 31 are TypedValue's color integer types, so data already holds the ARGB
            // color and no resource lookup is needed.
            if (i >= 28 && i <= 31) {
                return new ComplexColorValue(null, null, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            // Otherwise the value is treated as a resource reference; an unresolved reference
            // gives id 0.
            int resourceId = typedArray.getResourceId(index, 0);
            try {
                complexColor = ComplexColorValue.fromResource(resources, resourceId, theme);
            } catch (Exception e) {
                complexColor = null;
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        // The fallback carries color 0.
        return new ComplexColorValue(null, null, 0);
    }

    public static float readFloat(TypedArray typedArray, XmlPullParser parser, String str, int index, float defaultValue) {
        if (!hasAttribute(parser, str)) {
            return defaultValue;
        }
        return typedArray.getFloat(index, defaultValue);
    }

    public static int readInt(TypedArray typedArray, XmlPullParser parser, String str, int index, int defaultValue) {
        if (!hasAttribute(parser, str)) {
            return defaultValue;
        }
        return typedArray.getInt(index, defaultValue);
    }

    public static String readString(TypedArray typedArray, XmlPullParser parser, String str, int i) {
        // An absent attribute gives null.
        return !hasAttribute(parser, str) ? null : typedArray.getString(i);
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        if (theme == null) {
            // Without a theme, the attributes are read from the set only, with no theme lookup.
            return resources.obtainAttributes(attributeSet, iArr);
        }
        // A default style attribute and style resource of 0 mean only the set and the theme supply
        // values.
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    public static boolean hasAttribute(XmlPullParser parser, String str) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }
}
