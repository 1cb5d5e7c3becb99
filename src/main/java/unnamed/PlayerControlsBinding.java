/*
 * Gives the controls view a fixed set of typed references to the player controls layout, so each
 * child is reached through a field instead of a cast. Every field is final and set only in the
 * constructor, so one binding stays tied to one inflated layout for its whole life. getRoot hands
 * back the outer view, as ViewBinding requires.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyneria.luigiPlayer.player.controls.TimeBarView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The views of the player's controls layout (luigi_player_controls_view), found once by the
 * controls view.
 */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * Outer view of the layout. It is typed plain View, not a concrete layout class, and getRoot
     * returns it unchanged.
     */
    public final View root;
    /**
     * The fields from here on are the layout's children, each declared as its concrete widget
     * class (AppCompatImageButton, TextView, FlexboxLayout, ConstraintLayout, TimeBarView and so
     * on), so callers can use widget-specific methods without casting.
     */
    public final AppCompatImageButton closeButton;
    public final TextView currentTimeTextView;
    public final FlexboxLayout flSmartSigns;
    public final ConstraintLayout mainContainer;
    public final AppCompatImageButton optionCloseButton;
    public final ConstraintLayout optionContainer;
    public final FrameLayout optionFrame;
    public final AppCompatTextView optionTitle;
    public final RecyclerView optionsRecycler;
    public final AppCompatImageButton playPauseButton;
    public final TextView remainingTimeTextView;
    public final AppCompatImageButton richPlayerCloseButton;
    public final ConstraintLayout richPlayerContainer;
    public final FrameLayout richPlayerFrame;
    public final TextView scrubHintTextView;
    public final TimeBarView timeBarView;
    public final TextView titleSubTextView;
    public final TextView titleTextView;

    /**
     * Each argument is stored in the order given, with no null checks or lookups. Several
     * parameters share a type (many TextView, ConstraintLayout, FrameLayout and
     * AppCompatImageButton), so two swapped views of the same type would still compile and would
     * be bound to the wrong field. Callers must keep this exact parameter order.
     */
    public PlayerControlsBinding(View root, AppCompatImageButton closeButton, TextView currentTimeTextView, FlexboxLayout flSmartSigns, ConstraintLayout mainContainer, AppCompatImageButton optionCloseButton, ConstraintLayout optionContainer, FrameLayout optionFrame, AppCompatTextView optionTitle, RecyclerView optionsRecycler, AppCompatImageButton playPauseButton, TextView remainingTimeTextView, AppCompatImageButton richPlayerCloseButton, ConstraintLayout richPlayerContainer, FrameLayout richPlayerFrame, TextView scrubHintTextView, TimeBarView timeBarView, TextView titleSubTextView, TextView titleTextView) {
        this.root = root;
        this.closeButton = closeButton;
        this.currentTimeTextView = currentTimeTextView;
        this.flSmartSigns = flSmartSigns;
        this.mainContainer = mainContainer;
        this.optionCloseButton = optionCloseButton;
        this.optionContainer = optionContainer;
        this.optionFrame = optionFrame;
        this.optionTitle = optionTitle;
        this.optionsRecycler = optionsRecycler;
        this.playPauseButton = playPauseButton;
        this.remainingTimeTextView = remainingTimeTextView;
        this.richPlayerCloseButton = richPlayerCloseButton;
        this.richPlayerContainer = richPlayerContainer;
        this.richPlayerFrame = richPlayerFrame;
        this.scrubHintTextView = scrubHintTextView;
        this.timeBarView = timeBarView;
        this.titleSubTextView = titleSubTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        // Returns the same root instance on every call, because the field is final and never
        // replaced.
        return root;
    }
}
