package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs. It adds nothing to AppCompatDialogFragment: the dialogs use only the
 * DialogFragment API (show, dismiss, arguments, getDialog).
 */
public class BaseDialogFragment extends AppCompatDialogFragment {
}
