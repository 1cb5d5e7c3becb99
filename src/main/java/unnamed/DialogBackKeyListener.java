/*
 * Key listener for BlackOutInfoDialog that consumes the back key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
	public final BlackOutInfoDialog dialog;

	public DialogBackKeyListener(BlackOutInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		BlackOutInfoDialog dialog = this.dialog;
		boolean handled;
		// KEYCODE_BACK
		if (keyCode == 4) {
			dialog.dismiss();
			if (dialog.getActivity() != null && dialog.getActivity() instanceof BasePlayerActivity) {
				dialog.getActivity().finish();
			}
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

}
