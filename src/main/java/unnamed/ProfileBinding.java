/*
 * Keeps the password layout's root, cancel button, forgot-password text, PinView and
 * wrong-password card, each set once in the constructor.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;

/**
 * Views of fragment_enter_password that EnterPasswordFragment keeps.
 */
public final class ProfileBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button cancel;
    public final TextView forgotPassword;
    public final PinView pinView;
    public final CardView wrongPasswordView;

    /**
     * Fields are assigned in parameter order without null checks. The caller must pass views from
     * one inflated layout.
     */
    public ProfileBinding(ConstraintLayout rootView, Button cancel, TextView forgotPassword, PinView pinView, CardView wrongPasswordView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.forgotPassword = forgotPassword;
        this.pinView = pinView;
        this.wrongPasswordView = wrongPasswordView;
    }

    /**
     * Covariant return: ViewBinding asks for a View, but this override returns ConstraintLayout,
     * so callers get the root without a cast.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
