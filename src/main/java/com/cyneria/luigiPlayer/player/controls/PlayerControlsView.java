/*
 * Renders the on-screen controls for a PlayerView held weakly, keeping labels, buttons, time bar
 * and options list in step with it. The constructor inflates a layout into this view and looks up
 * each required child, failing fast on the first one that is absent; it then builds a binding and
 * wires the listeners. Player callbacks drive updateTimeViews, updatePlayPauseState and
 * refreshOptions, while drags on the time bar seek and resume the player. A single timer object is
 * started by attach, show, scrub release and the hide-panel methods, and cancelled by detach, hide
 * and scrub start; its callback hides the controls. Until setPlayerView receives a live player,
 * every reading falls back to null or zero, so the controls show a play icon, zero times and an
 * empty options list.
 */
package com.cyneria.luigiPlayer.player.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.FlexboxLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CallbackAdapter;
import unnamed.ClickDispatcher;
import unnamed.CloseClickListener;
import unnamed.ControlItem;
import unnamed.ControlsClickListener;
import unnamed.ControlsVisibility;
import unnamed.DimenUtils;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;
import androidx.core.view.MarginLayoutParamsCompat;
import unnamed.ErrorNavigator;
import unnamed.PlayerControlsBinding;
import androidx.core.content.ContextCompat;
import unnamed.TimeFormatter;
import unnamed.DownloadItem;
import unnamed.ViewAnimations;
import unnamed.ViewClickListener2;
import unnamed.ClickHandler;
import org.apache.commons.lang3.StringUtils;
import androidx.core.view.ViewCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every player reading goes through getPlayerView, and each read may return null, so each access
 * is guarded and falls back to zero or null.
 */
public final class PlayerControlsView extends ConstraintLayout {
    /**
     * Holds the list last passed to setSmartSigns; it stays null until a non-null list is given,
     * because a null argument is ignored.
     */
    public List<String> smartSigns;
    /**
     * Stored by setOnCloseClickListener and kept in a public field so outside code can read it.
     */
    public Function0<Unit> onCloseClickListener;
    public final PlayerControlsBinding binding;
    /**
     * Weak, so this view does not keep the player alive; the referent can vanish at any time and
     * getPlayerView then returns null.
     */
    public WeakReference<PlayerView> playerViewRef;
    /**
     * One listener instance is kept for this view's lifetime so setPlayerView can remove exactly
     * the object it added to the previous player.
     */
    public final PlayerView.PlayerViewListener playerViewListener;
    /**
     * Started and cancelled from many places in this class; the callback it was built with calls
     * hideControls.
     */
    public final ControlsVisibility autoHideTimer;
    /**
     * Raw list whose elements are cast to ControlItem when bound; only refreshOptions fills it,
     * always after clearing it first.
     */
    public final ArrayList options;
    /**
     * Reads options directly with no copy of its own, so every change to options must be followed
     * by a notify call, as refreshOptions does.
     */
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> optionsAdapter;
    /**
     * Thirty dp converted to pixels once here, then used as the slide distance when the options
     * and rich player panels are hidden.
     */
    public final float slideDistancePx;

    /**
     * Inflates with this view as root, so the children are attached directly to it; then it
     * fetches each required child in a fixed order before any field is assigned.
     */
    public PlayerControlsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.luigi_player_controls_view, this);
        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.bottomBar;
        // The bottom bar is only checked for presence and is not passed to the binding; the top
        // bar at the end is handled the same way.
        if ((ConstraintLayout) ViewBindings.findChildViewById(this, R.id.bottomBar) != null) {
            missingId = R.id.closeButton;
            AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.closeButton);
            if (closeButton != null) {
                missingId = R.id.currentTimeTextView;
                TextView currentTimeTextView = (TextView) ViewBindings.findChildViewById(this, R.id.currentTimeTextView);
                if (currentTimeTextView != null) {
                    missingId = R.id.fl_smart_signs;
                    FlexboxLayout smartSignsLayout = (FlexboxLayout) ViewBindings.findChildViewById(this, R.id.fl_smart_signs);
                    if (smartSignsLayout != null) {
                        missingId = R.id.mainContainer;
                        ConstraintLayout mainContainer = (ConstraintLayout) ViewBindings.findChildViewById(this, R.id.mainContainer);
                        if (mainContainer != null) {
                            missingId = R.id.optionCloseButton;
                            AppCompatImageButton optionCloseButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.optionCloseButton);
                            if (optionCloseButton != null) {
                                missingId = R.id.optionContainer;
                                ConstraintLayout optionContainer = (ConstraintLayout) ViewBindings.findChildViewById(this, R.id.optionContainer);
                                if (optionContainer != null) {
                                    missingId = R.id.optionFrame;
                                    FrameLayout optionFrame = (FrameLayout) ViewBindings.findChildViewById(this, R.id.optionFrame);
                                    if (optionFrame != null) {
                                        missingId = R.id.optionTitle;
                                        AppCompatTextView optionTitle = (AppCompatTextView) ViewBindings.findChildViewById(this, R.id.optionTitle);
                                        if (optionTitle != null) {
                                            missingId = R.id.optionsRecycler;
                                            RecyclerView optionsRecycler = (RecyclerView) ViewBindings.findChildViewById(this, R.id.optionsRecycler);
                                            if (optionsRecycler != null) {
                                                missingId = R.id.playPauseButton;
                                                AppCompatImageButton playPauseButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.playPauseButton);
                                                if (playPauseButton != null) {
                                                    missingId = R.id.remainingTimeTextView;
                                                    TextView remainingTimeTextView = (TextView) ViewBindings.findChildViewById(this, R.id.remainingTimeTextView);
                                                    if (remainingTimeTextView != null) {
                                                        missingId = R.id.richPlayerCloseButton;
                                                        AppCompatImageButton richPlayerCloseButton = (AppCompatImageButton) ViewBindings.findChildViewById(this, R.id.richPlayerCloseButton);
                                                        if (richPlayerCloseButton != null) {
                                                            missingId = R.id.richPlayerContainer;
                                                            ConstraintLayout richPlayerContainer = (ConstraintLayout) ViewBindings.findChildViewById(this, R.id.richPlayerContainer);
                                                            if (richPlayerContainer != null) {
                                                                missingId = R.id.richPlayerFrame;
                                                                FrameLayout richPlayerFrame = (FrameLayout) ViewBindings.findChildViewById(this, R.id.richPlayerFrame);
                                                                if (richPlayerFrame != null) {
                                                                    missingId = R.id.scrubHintTextView;
                                                                    TextView scrubHintTextView = (TextView) ViewBindings.findChildViewById(this, R.id.scrubHintTextView);
                                                                    if (scrubHintTextView != null) {
                                                                        missingId = R.id.timeBarView;
                                                                        TimeBarView timeBarView = (TimeBarView) ViewBindings.findChildViewById(this, R.id.timeBarView);
                                                                        if (timeBarView != null) {
                                                                            missingId = R.id.titleSubTextView;
                                                                            TextView titleSubTextView = (TextView) ViewBindings.findChildViewById(this, R.id.titleSubTextView);
                                                                            if (titleSubTextView != null) {
                                                                                missingId = R.id.titleTextView;
                                                                                TextView titleTextView = (TextView) ViewBindings.findChildViewById(this, R.id.titleTextView);
                                                                                if (titleTextView != null) {
                                                                                    missingId = R.id.topBar;
                                                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(this, R.id.topBar) != null) {
                                                                                        // Reached only when every lookup above succeeded, so
                                                                                        // every view in the binding is non-null from here
                                                                                        // on.
                                                                                        this.binding = new PlayerControlsBinding(this, closeButton, currentTimeTextView, smartSignsLayout, mainContainer, optionCloseButton, optionContainer, optionFrame, optionTitle, optionsRecycler, playPauseButton, remainingTimeTextView, richPlayerCloseButton, richPlayerContainer, richPlayerFrame, scrubHintTextView, timeBarView, titleSubTextView, titleTextView);
                                                                                        // Starts with an empty reference so getPlayerView
                                                                                        // returns null until setPlayerView is called,
                                                                                        // instead of the field holding null.
                                                                                        this.playerViewRef = new WeakReference<>(null);
                                                                                        // Time ticks refresh the labels, state changes
                                                                                        // refresh the play/pause button, and readiness
                                                                                        // reloads the option items; the remaining callbacks
                                                                                        // are intentionally left empty here.
                                                                                        this.playerViewListener = new PlayerView.PlayerViewListener() {
                                                                                            @Override
                                                                                            public final void onTimeUpdate(PlayerView playerView) {
                                                                                                PlayerControlsView.this.updateTimeViews();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onStateChanged(PlayerView playerView, PlayerView.PlayerState playerState) {
                                                                                                PlayerControlsView.this.updatePlayPauseState();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onReleased(PlayerView playerView) {
                                                                                            }

                                                                                            @Override
                                                                                            public final void onReady(PlayerView playerView) {
                                                                                                PlayerControlsView.this.refreshOptions();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onPlayWhenReadyChanged(PlayerView playerView, boolean playWhenReady, int reason) {
                                                                                            }

                                                                                            @Override
                                                                                            public final void onVideoDataChanged(PlayerView playerView, DownloadItem oldVideoData, DownloadItem newVideoData) {
                                                                                            }

                                                                                            @Override
                                                                                            public final void onVideoDataChanging(PlayerView playerView, DownloadItem oldVideoData, DownloadItem newVideoData) {
                                                                                            }
                                                                                        };
                                                                                        // Wired to the time bar below; each scrub event
                                                                                        // refreshes the labels so the hint and times follow
                                                                                        // the finger.
                                                                                        TimeBarView.TimeBarListener timeBarListener = new TimeBarView.TimeBarListener() {
                                                                                            @Override
                                                                                            public final void onScrubStop(TimeBarView timeBar, long position) {
                                                                                                // Labels refresh first, then the player seeks to the
                                                                                                // released position, the timer restarts and playback
                                                                                                // starts. Releasing a scrub therefore always resumes
                                                                                                // playback, even if the player was paused before the
                                                                                                // drag.
                                                                                                PlayerControlsView.this.updateTimeViews();
                                                                                                PlayerView playerView = PlayerControlsView.this.getPlayerView();
                                                                                                if (playerView != null) {
                                                                                                    playerView.seekTo(position);
                                                                                                }
                                                                                                // Restarting here gives the controls a fresh
                                                                                                // countdown after the drag, since it was cancelled
                                                                                                // when the scrub began.
                                                                                                ControlsVisibility.start(PlayerControlsView.this.autoHideTimer, false, 3);
                                                                                                PlayerView playerToPlay = PlayerControlsView.this.getPlayerView();
                                                                                                if (playerToPlay != null) {
                                                                                                    playerToPlay.play();
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public final void onScrubStart(TimeBarView timeBar) {
                                                                                                PlayerControlsView.this.updateTimeViews();
                                                                                                // Cancelling keeps the controls from fading away
                                                                                                // while the user is still dragging.
                                                                                                PlayerControlsView.this.autoHideTimer.cancel();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onScrubMove(TimeBarView timeBar) {
                                                                                                PlayerControlsView.this.updateTimeViews();
                                                                                            }
                                                                                        };
                                                                                        // Built with this view, 3000L, false and a callback
                                                                                        // that hides the controls through the static helper.
                                                                                        this.autoHideTimer = new ControlsVisibility(this, 3000L, false, () -> {
                                                                                            PlayerControlsView.hideControls(PlayerControlsView.this);
                                                                                            return Unit.INSTANCE;
                                                                                        });
                                                                                        this.options = new ArrayList<>();
                                                                                        // Rows are read straight from options, so
                                                                                        // getItemCount is zero whenever no player adapter
                                                                                        // has supplied items.
                                                                                        this.optionsAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                                                                                            @Override
                                                                                            public final int getItemCount() {
                                                                                                return PlayerControlsView.this.options.size();
                                                                                            }

                                                                                            @Override
                                                                                            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                                                                                View itemView = holder.itemView;
                                                                                                // Any holder whose item view is not an
                                                                                                // AppCompatTextView is left unbound rather than
                                                                                                // failing on a cast.
                                                                                                AppCompatTextView view = itemView instanceof AppCompatTextView ? (AppCompatTextView) itemView : null;
                                                                                                if (view == null) {
                                                                                                    return;
                                                                                                }
                                                                                                ControlItem item = (ControlItem) PlayerControlsView.this.options.get(position);
                                                                                                // The icon goes in the start slot, which follows the
                                                                                                // layout direction, so in right-to-left layouts it
                                                                                                // sits on the right.
                                                                                                view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
                                                                                                view.setText(item.title);
                                                                                                // The click handler gets the position captured at
                                                                                                // bind time; a new handler replaces the old one each
                                                                                                // time the row is rebound.
                                                                                                view.setOnClickListener(new ClickHandler(PlayerControlsView.this, position, 1));
                                                                                            }

                                                                                            @Override
                                                                                            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                                                                                AppCompatTextView textView = new AppCompatTextView(context, null);
                                                                                                // Height matches the parent so each row fills the
                                                                                                // recycler's height, with width following the text.
                                                                                                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                                                                                // start | center_vertical
                                                                                                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                                                                                textView.setCompoundDrawablePadding(DimenUtils.dpToPx(context, 2));
                                                                                                int padding = DimenUtils.dpToPx(context, 8);
                                                                                                textView.setPadding(padding, padding, padding, padding);
                                                                                                textView.setTextColor(Color.WHITE);
                                                                                                TypedValue typedValue = new TypedValue();
                                                                                                // Resolves the theme's selectableItemBackground
                                                                                                // attribute to a resource id, so each row gets the
                                                                                                // platform's press feedback.
                                                                                                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                                                                                                textView.setBackgroundResource(typedValue.resourceId);
                                                                                                return new OptionViewHolder(textView);
                                                                                            }
                                                                                        };
                                                                                        // For example, on a display with a density of 3.0
                                                                                        // this becomes 90 pixels.
                                                                                        this.slideDistancePx = DimenUtils.dpToPx(context, 30);
                                                                                        // Each listener class receives this view and an int
                                                                                        // selector; the same class is reused with different
                                                                                        // selectors for different buttons.
                                                                                        closeButton.setOnClickListener(new CloseClickListener(this, 0));
                                                                                        playPauseButton.setOnClickListener(new ControlsClickListener(this, 0));
                                                                                        timeBarView.addListener(timeBarListener);
                                                                                        optionsRecycler.setAdapter(this.optionsAdapter);
                                                                                        optionContainer.setOnClickListener(new ClickDispatcher(this, 26));
                                                                                        optionCloseButton.setOnClickListener(new ViewClickListener2(this, 23));
                                                                                        richPlayerCloseButton.setOnClickListener(new CloseClickListener(this, 1));
                                                                                        remainingTimeTextView.setOnClickListener(new ControlsClickListener(this, 1));
                                                                                        // Window insets delivered to this view are handled
                                                                                        // by the adapter created here, with this view and
                                                                                        // the selector 5.
                                                                                        CallbackAdapter insetsListener = new CallbackAdapter(this, 5);
                                                                                        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);
                                                                                        // Called once at the end of construction; with no
                                                                                        // player set yet it shows the play icon, hides the
                                                                                        // button and fills the labels with zeros.
                                                                                        this.updatePlayPauseState();
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId still holds the id of the view that was
        // missing, so the message names it by resource name.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The timer is cancelled first so a pending countdown cannot fire again after the fade has
     * started; the player is then told over the same 300 ms that the controls are hidden.
     */
    public static void hideControls(PlayerControlsView playerControlsView) {
        playerControlsView.autoHideTimer.cancel();
        ViewAnimations.fadeOut(playerControlsView, 300, 2);
        PlayerView playerView = playerControlsView.getPlayerView();
        if (playerView != null) {
            playerView.setControlsVisible(false, 300);
        }
    }

    /**
     * Fades this view in, restarts the countdown so the controls hide again on their own, and
     * tells the player they are visible over 300 ms.
     */
    public static void showControls(PlayerControlsView playerControlsView) {
        ViewAnimations.fadeIn(playerControlsView, 300, 2);
        ControlsVisibility.start(playerControlsView.autoHideTimer, false, 3);
        PlayerView playerView = playerControlsView.getPlayerView();
        if (playerView != null) {
            playerView.setControlsVisible(true, 300);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ControlsVisibility.start(this.autoHideTimer, false, 3);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.autoHideTimer.cancel();
    }

    /**
     * Passing null clears the link; passing the same player removes and re-adds the listener.
     * Labels are not refreshed here and change on the player's next callback.
     */
    public final void setPlayerView(PlayerView playerView) {
        PlayerView oldPlayerView = this.getPlayerView();
        if (oldPlayerView != null) {
            // The listener must leave the old player before the reference is replaced, otherwise
            // the old player would keep driving this view.
            oldPlayerView.removeListener(this.playerViewListener);
        }
        this.playerViewRef = new WeakReference<>(playerView);
        // Re-read through the weak reference; the argument itself could be used, but the result is
        // the same while the caller still holds it.
        PlayerView newPlayerView = this.getPlayerView();
        if (newPlayerView != null) {
            newPlayerView.addListener(this.playerViewListener);
        }
    }

    /**
     * A null list is ignored and the current signs stay; an empty list clears the row. Each string
     * is handed to Glide as an image source and loads asynchronously into its own tinted
     * ImageView.
     */
    public final void setSmartSigns(List<String> list) {
        if (list == null) {
            return;
        }
        this.smartSigns = list;
        // Clearing first means repeated calls replace the row rather than appending to it.
        this.binding.flSmartSigns.removeAllViews();
        ArrayList<ImageView> imageViews = new ArrayList<>();
        int size = this.getContext().getResources().getDimensionPixelSize(R.dimen.player_smart_sign_size);
        int marginEnd = this.getContext().getResources().getDimensionPixelSize(R.dimen.player_smart_sign_margin_end);
        Context context = this.getContext();
        int tintColor = ContextCompat.getColor(context, R.color.luigi_smart_sign_tint_color);
        // One LayoutParams instance is shared by every image, so all of them get the same square
        // size and right margin.
        ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(size, size);
        layoutParams.rightMargin = marginEnd;
        List<String> signs = this.smartSigns;
        if (signs != null) {
            for (String sign : signs) {
                ImageView imageView = new ImageView(this.getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageTintList(ColorStateList.valueOf(tintColor));
                // Glide is bound to the context, so the load follows that context's lifecycle; the
                // image appears once loading finishes.
                Glide.with(this.getContext()).load(sign).into(imageView);
                imageViews.add(imageView);
            }
        }
        // All the views are built first and then added together in the list's order.
        for (ImageView imageView : imageViews) {
            this.binding.flSmartSigns.addView(imageView);
        }
    }

    /**
     * A null, empty or whitespace-only title hides the view with GONE, so the layout closes the
     * gap; for example "  " hides it.
     */
    public final void setTitle(String title) {
        this.binding.titleTextView.setText(title);
        this.binding.titleTextView.setVisibility(StringUtils.isBlank(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rule as setTitle, applied to the second line.
     */
    public final void setTitleSub(String titleSub) {
        this.binding.titleSubTextView.setText(titleSub);
        this.binding.titleSubTextView.setVisibility(StringUtils.isBlank(titleSub) ? View.GONE : View.VISIBLE);
    }

    /**
     * Restarts the countdown, fades the main controls back in and the options panel out, then
     * slides the panel by slideDistancePx. The slide gets a callback that empties optionFrame, so
     * the panel's content is dropped after the slide rather than during it.
     */
    public final void hideOptions() {
        ControlsVisibility.start(this.autoHideTimer, false, 3);
        ConstraintLayout mainContainer = this.binding.mainContainer;
        ViewAnimations.fadeIn(mainContainer, 0, 3);
        ConstraintLayout optionContainer = this.binding.optionContainer;
        ViewAnimations.fadeOut(optionContainer, 0, 3);
        ViewAnimations.slideOut(optionContainer, this.slideDistancePx, () -> {
            PlayerControlsView.this.binding.optionFrame.removeAllViews();
            return Unit.INSTANCE;
        }, 2);
    }

    /**
     * Like hideOptions, but richPlayerFrame is emptied at once and again in the slide callback.
     * The player's adapter is told the rich player is inactive, and the whole control overlay is
     * then hidden, which also cancels the countdown started at the top.
     */
    public final void hideRichPlayer() {
        ControlsVisibility.start(this.autoHideTimer, false, 3);
        ConstraintLayout mainContainer = this.binding.mainContainer;
        ViewAnimations.fadeIn(mainContainer, 0, 3);
        ConstraintLayout richPlayerContainer = this.binding.richPlayerContainer;
        ViewAnimations.fadeOut(richPlayerContainer, 0, 3);
        this.binding.richPlayerFrame.removeAllViews();
        ViewAnimations.slideOut(richPlayerContainer, this.slideDistancePx, () -> {
            PlayerControlsView.this.binding.richPlayerFrame.removeAllViews();
            return Unit.INSTANCE;
        }, 2);
        PlayerView playerView = this.getPlayerView();
        if (playerView != null) {
            ErrorNavigator adapter = playerView.getAdapter();
            if (adapter != null) {
                adapter.setRichPlayerActive(false);
            }
        }
        PlayerControlsView.hideControls(this);
    }

    /**
     * Clears first so stale rows never survive: with no player, no adapter or a null list, the
     * options end empty. The adapter is notified in every case so the recycler drops old rows too.
     */
    public final void refreshOptions() {
        this.options.clear();
        PlayerView playerView = this.getPlayerView();
        if (playerView != null) {
            ErrorNavigator adapter = playerView.getAdapter();
            if (adapter != null) {
                List<ControlItem> list = adapter.getOptionItems();
                if (list != null) {
                    this.options.addAll(list);
                }
            }
        }
        this.optionsAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    public final void updateTimeViews() {
        // the time bar is not refreshed from the player while the user drags it
        if (!this.binding.timeBarView.isScrubbing()) {
            TimeBarView timeBar = this.binding.timeBarView;
            PlayerView playerView = this.getPlayerView();
            timeBar.setMinTime(playerView != null ? playerView.getMinTime() : 0L);
            PlayerView playerForLiveCheck = this.getPlayerView();
            // For live streams the bar's end is pulled back by the gap between duration and
            // default time; for example maxTime 100000, duration 60000 and default time 50000 give
            // 100000 - 10000 = 90000.
            if (playerForLiveCheck != null && playerForLiveCheck.isLive()) {
                PlayerView playerForMaxTime = this.getPlayerView();
                long maxTime = playerForMaxTime != null ? playerForMaxTime.getMaxTime() : 0L;
                PlayerView playerForDuration = this.getPlayerView();
                long duration = playerForDuration != null ? playerForDuration.getDuration() : 0L;
                PlayerView playerForDefaultTime = this.getPlayerView();
                timeBar.setMaxTime(maxTime - (duration - (playerForDefaultTime != null ? playerForDefaultTime.getDefaultTime() : 0L)));
            } else {
                // For on-demand content the bar's end is the player's max time, unchanged.
                PlayerView playerForMaxTime = this.getPlayerView();
                timeBar.setMaxTime(playerForMaxTime != null ? playerForMaxTime.getMaxTime() : 0L);
            }
            PlayerView playerForCurrentTime = this.getPlayerView();
            timeBar.setCurrentTime(playerForCurrentTime != null ? playerForCurrentTime.getCurrentTime() : 0L);
            PlayerView playerForBufferedTime = this.getPlayerView();
            timeBar.setBufferedTime(playerForBufferedTime != null ? playerForBufferedTime.getBufferedTime() : 0L);
        }
        // Live streams show the current position as a wall-clock HH:mm:ss in the device's default
        // time zone and locale, with the live string on the right.
        PlayerView playerView = this.getPlayerView();
        if (playerView != null && playerView.isLive()) {
            PlayerView playerForCurrentTime = this.getPlayerView();
            long currentTime = playerForCurrentTime != null ? playerForCurrentTime.getCurrentTime() : 0L;
            Date date = new Date(currentTime);
            String formatted = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
            this.binding.currentTimeTextView.setText(formatted);
            this.binding.remainingTimeTextView.setText(this.getResources().getString(R.string.luigi_live));
            // The bar's max time is read back from the time bar, so while scrubbing it is the
            // value set before the drag began. For example, with max 100000 and current 85000 the
            // gap is 15000, above 10000, so the badge turns red and bold with its background.
            long maxTime = this.binding.timeBarView.getMaxTime();
            PlayerView playerForLiveEdge = this.getPlayerView();
            // highlight the live badge when playback is more than 10 seconds behind the live edge
            if (maxTime - (playerForLiveEdge != null ? playerForLiveEdge.getCurrentTime() : 0L) > 10000L) {
                this.binding.remainingTimeTextView.setTextColor(Color.RED);
                this.binding.remainingTimeTextView.setBackgroundResource(R.drawable.button_live_background);
                this.binding.remainingTimeTextView.setTypeface(null, Typeface.BOLD);
            } else {
                this.binding.remainingTimeTextView.setTextColor(Color.WHITE);
                this.binding.remainingTimeTextView.setBackground(null);
                this.binding.remainingTimeTextView.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            // On-demand content shows the elapsed time and the time left, with the remainder
            // clamped at zero; for example duration 60000 and current 65000 give -5000, shown as
            // zero.
            PlayerView playerForCurrentTime = this.getPlayerView();
            long currentTime = playerForCurrentTime != null ? playerForCurrentTime.getCurrentTime() : 0L;
            PlayerView playerForDuration = this.getPlayerView();
            long duration = playerForDuration != null ? playerForDuration.getDuration() : 0L;
            TimeFormatter.Companion formatter = TimeFormatter.Companion;
            this.binding.currentTimeTextView.setText(formatter.formatDuration(currentTime));
            long remaining = duration - currentTime;
            this.binding.remainingTimeTextView.setText(formatter.formatDuration(remaining < 0L ? 0L : remaining));
        }
        // The hint is only visible during a drag, and its text and position are only computed
        // then.
        this.binding.scrubHintTextView.setVisibility(this.binding.timeBarView.isScrubbing() ? View.VISIBLE : View.GONE);
        if (this.binding.timeBarView.isScrubbing()) {
            long scrubPosition = 0L;
            // A null scrub time is treated as position zero.
            Long scrubTime = this.binding.timeBarView.getScrubTime();
            if (scrubTime != null) {
                scrubPosition = scrubTime;
            }
            // The fraction of the bar covered by the scrub position; for example min 0, total
            // 200000 and scrub 50000 give 0.25.
            float fraction = (float) (scrubPosition - this.binding.timeBarView.getMinTime()) / this.binding.timeBarView.getTotalTime();
            // The scrubber's centre can only travel the bar width minus its own size, so the
            // usable track is that difference.
            int trackWidth = this.binding.timeBarView.getWidth() - this.binding.timeBarView.getScrubberSize();
            PlayerView playerForLiveCheck = this.getPlayerView();
            String hint;
            if (playerForLiveCheck != null && playerForLiveCheck.isLive()) {
                Date date = new Date(scrubPosition);
                hint = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
            } else {
                hint = TimeFormatter.Companion.formatDuration(scrubPosition);
            }
            this.binding.scrubHintTextView.setText(hint);
            // Only MarginLayoutParams carry a start margin; any other kind contributes zero to the
            // offset.
            ViewGroup.LayoutParams layoutParams = this.binding.timeBarView.getLayoutParams();
            // center the hint above the scrubber position
            this.binding.scrubHintTextView.setTranslationX(fraction * trackWidth
                    + (layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams) : 0)
                    - this.binding.scrubHintTextView.getWidth() / 2
                    + this.binding.timeBarView.getScrubberSize() / 2);
        }
    }

    /**
     * Shows the pause icon only while Playing and the play icon otherwise, including when no
     * player is set. The button is visible in Playing or Paused and INVISIBLE in other states, so
     * it keeps its space in the layout. It ends by refreshing the time views, so each state change
     * also updates the labels.
     */
    public final void updatePlayPauseState() {
        PlayerView playerView = this.getPlayerView();
        PlayerView.PlayerState state = playerView != null ? playerView.getState() : null;
        PlayerView.PlayerState playing = PlayerView.PlayerState.Playing;
        int drawableRes = state == playing ? R.drawable.luigi_pause_button : R.drawable.luigi_play_button;
        AppCompatImageButton playPauseButton = this.binding.playPauseButton;
        Resources resources = this.getResources();
        Resources.Theme theme = this.getContext().getTheme();
        playPauseButton.setImageDrawable(ResourcesCompat.getDrawable(resources, drawableRes, theme));
        PlayerView playerForVisibility = this.getPlayerView();
        PlayerView.PlayerState visibilityState = playerForVisibility != null ? playerForVisibility.getState() : null;
        int visibility;
        // Any state other than Playing or Paused, and a missing player, gives INVISIBLE.
        if (visibilityState != playing) {
            PlayerView playerForPausedCheck = this.getPlayerView();
            if ((playerForPausedCheck != null ? playerForPausedCheck.getState() : null) != PlayerView.PlayerState.Paused) {
                visibility = View.INVISIBLE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            visibility = View.VISIBLE;
        }
        playPauseButton.setVisibility(visibility);
        PlayerView playerForClickable = this.getPlayerView();
        // The current time label is clickable only while Playing.
        this.binding.currentTimeTextView.setClickable((playerForClickable != null ? playerForClickable.getState() : null) == playing);
        this.updateTimeViews();
    }

    /**
     * Returns null when no player was set, null was set, or the player has been garbage-collected.
     */
    public final PlayerView getPlayerView() {
        return this.playerViewRef.get();
    }

    public final List<String> getSmartSigns() {
        return this.smartSigns;
    }

    /**
     * Returns the displayed text even when the view is hidden; after setTitle(null) it returns an
     * empty string.
     */
    public final String getTitle() {
        return this.binding.titleTextView.getText().toString();
    }

    public final String getTitleSub() {
        return this.binding.titleSubTextView.getText().toString();
    }

    /**
     * Only stores the function; nothing in this method calls it.
     */
    public final void setOnCloseClickListener(Function0<Unit> listener) {
        this.onCloseClickListener = listener;
    }
}
