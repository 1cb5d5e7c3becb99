/*
 * Attaching the helper to an EditText installs a text watcher on it. It also swaps the EditText's
 * editable factory for one SpannableEditableFactory, which is created lazily on first use and then
 * shared by every helper.
 */
package unnamed;

import android.widget.EditText;

/** A helper for setting up an {@link EditableTextWatcher} along with an {@link EditText}. */
public final class EditTextHelper {

  public final EditTextHelperImpl impl;

  public EditTextHelper(EditText editText) {
    AddressUtils.checkNotNull(editText, "editText cannot be null");
    this.impl = new EditTextHelperImpl(editText);
  }

  public static class EditTextHelperBase {}

  public static final class EditTextHelperImpl extends EditTextHelperBase {

    public final EditText editText;
    public final EditableTextWatcher editableTextWatcher;

    public EditTextHelperImpl(EditText editText) {
      this.editText = editText;
      this.editableTextWatcher = new EditableTextWatcher(editText);
      editText.addTextChangedListener(editableTextWatcher);

      // Double-checked locking on a shared lock: the second null check inside the lock stops two
      // threads that both passed the first check from each creating a factory.
      if (SpannableEditableFactory.instance == null) {
        synchronized (SpannableEditableFactory.lock) {
          if (SpannableEditableFactory.instance == null) {
            SpannableEditableFactory.instance = new SpannableEditableFactory();
          }
        }
      }

      editText.setEditableFactory(SpannableEditableFactory.instance);
    }
  }
}
