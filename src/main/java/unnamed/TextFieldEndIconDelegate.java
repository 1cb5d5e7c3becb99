/*
 * Subclass of TextInputLayoutBase that only forwards its layout argument to the base constructor.
 */
package unnamed;

public final class TextFieldEndIconDelegate extends TextInputLayoutBase {
    public TextFieldEndIconDelegate(com.google.android.material.textfield.a textInputLayout) {
        super(textInputLayout);
    }
}
