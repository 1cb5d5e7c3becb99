package unnamed;

import android.content.DialogInterface;

/**
 * The OK button of the live TV blackout dialog: the click sends the cancel-blackout request for
 * the channel that the player shows.
 */
public final class ButtonClickDispatcher implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlackOutSelectorView.cancelBlackOutRequest((BlackOutSelectorView) this.target);
    }
}
