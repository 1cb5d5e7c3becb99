/*
 * Runs a stored popup's action once the state manager reports a true result, or only logs, without
 * presenting, when presentation is not allowed yet.
 */
package com.obsalio;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PopupPresentationCallback extends Lambda implements Function1 {
    public final Popup popup;
    public final Context context;

    public void presentPopup(boolean result) {
        if (result) {
            // Nothing is presented if the popup may not show on the home screen and either the app
            // is inactive or UI presentation is disallowed; every other true case runs the action.
            if (!popup.canPopupOnHome() && (!NMSDKModule.getStateManager().isAppActive() || !NMSDKModule.getStateManager().getAllowUIPresentation())) {
                NMSDKModule.getLogger().d("Store popup for future presentation.");
            } else {
                ActionManager actionManager = NMSDKModule.getActionManager();
                Context context = this.context;
                // Throws if the context given at construction was null, before any action runs.
                Intrinsics.checkNotNull(context);
                actionManager.performAction(context, popup.getAction());
                NMSDKModule.getLogger().d("Present popup.");
            }
        }
    }


    public PopupPresentationCallback(Popup popup, Context context) {
        super(1);
        this.popup = popup;
        this.context = context;
    }

    @Override
    public Object invoke(Object data) {
        presentPopup((boolean) data);
        return Unit.INSTANCE;
    }


}
