/*
 * Builds a Typeface through reflection on Typeface's declared createFromFamiliesWithDefault
 * method. obtainCreateMethod looks that method up by an array type and makes it accessible.
 * createTypeface then wraps one family object in a one-element array of fontFamilyClass and
 * invokes the method.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LegacyTypefaceCreator extends ReflectiveTypefaceCreator {
    @Override
    public final Typeface createTypeface(Object familyArray) {
        try {
            Object families = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(families, 0, familyArray);

            // Invoked with a null receiver; "sans-serif" and two -1 values fill the String and int
            // parameters.
            return (Typeface) this.createFromFamiliesMethod.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method obtainCreateMethod(Class<?> arrayClass) throws NoSuchMethodException {

        Class<Typeface> typefaceClass = Typeface.class;
        // Created only to get its array class, which getDeclaredMethod needs as the first
        // parameter type.
        Object familyArray = Array.newInstance(arrayClass, 1);

        Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", familyArray.getClass(), String.class, int.class, int.class);
        method.setAccessible(true);

        return method;
    }
}
