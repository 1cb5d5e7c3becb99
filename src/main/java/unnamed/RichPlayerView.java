/*
 * Inflates the rich player panel into itself. showRichPanel then fills in a title with an optional
 * icon and an optional second entry. It passes a slide-in action to ControlsVisibility with 1000
 * and a slide-out action with 4000, and both actions move the same action bar. Moves go through
 * animateTranslationY, which keeps one animator per view so that a newer move cancels an older
 * one. The private getters look views up by id on every call.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.tod.mobil.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RichPlayerView extends ConstraintLayout {

    public RichPlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // If no layout params are set yet, MATCH_PARENT in both directions is applied so the view
        // fills its parent; params that already exist are kept.
        ViewGroup.LayoutParams params = getLayoutParams();
        setLayoutParams(params == null
            ? new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ) : params);
        // attachToRoot is true, so the layout's views become children of this view, where the id
        // getters below search for them.
        LayoutInflater.from(context).inflate(R.layout.view_rich_player, this, true);
    }

    // Moves the view to the given translationY, cancelling any move still running,
    // and calls onEnd once it is there.
    public static void animateTranslationY(final RichPlayerView richPlayerView, final View moveView,
        final float yValue, final Function0<Unit> onEnd) {
        // The running animator is kept as a property of the moved view, so a new call can cancel it
        // before starting another.
        ObjectAnimator animator = ObjectPropertiesKt.getProperty(moveView, "moveByYAnimation");
        if (animator != null) {
            animator.cancel();
        }
        // When the view already sits at the target, onEnd runs at once, with no animator started
        // or stored.
        if (moveView.getTranslationY() == yValue) {
            onEnd.invoke();
        } else {
            ObjectAnimator moveByYAnimator = ObjectAnimator.ofFloat(moveView, "translationY", yValue);
            moveByYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The animator runs for 300 ms with ease-in-out. It is stored on the view after start
            // so the next call can find and cancel it.
            moveByYAnimator.setDuration(300);
            moveByYAnimator.addListener(new OnEndAnimatorListener(moveView, onEnd));
            moveByYAnimator.start();
            ObjectPropertiesKt.setProperty(moveView, "moveByYAnimation", moveByYAnimator);
        }
    }

    public final void showRichPanel(String title, String iconUrl,
        String secondTitle, String secondIconUrl) {
        getRichTitle().setText(title);

        // Each optional part is hidden first and shown only when its value is given, so reusing
        // the panel without an icon or second title drops the earlier one.
        getRichIcon().setVisibility(View.GONE);
        if (iconUrl != null) {
            getRichIcon().setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(iconUrl).into(getRichIcon());
        }

        // 64dp in pixels, rounded
        final float pxOffset = 64 * getResources().getDisplayMetrics().density + 0.5F;

        getRichSecondPlayerView().setVisibility(View.GONE);
        // secondIconUrl is only loaded when secondTitle is non-null.
        if (secondTitle != null) {
            getRichSecondTitle().setText(secondTitle);
            getRichSecondPlayerView().setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(secondIconUrl).into(getRichSecondIcon());
        }

        LinearLayout linearLayout = getRichActionView();
        Function0<Unit> slideInAction = new Function0<Unit>() {

            @Override
            public final Unit invoke() {
                // The bar is first placed pxOffset below its resting spot and then animated up to
                // 0, together with the fadeIn call.
                getRichActionViewOf(RichPlayerView.this).setTranslationY(pxOffset);
                RichPlayerView richPlayerView = RichPlayerView.this;
                LinearLayout linearLayout = getRichActionViewOf(richPlayerView);
                animateTranslationY(richPlayerView, linearLayout, 0F, () -> Unit.INSTANCE);
                LinearLayout linearLayout2 = getRichActionViewOf(RichPlayerView.this);
                AnalyticsTracker.fadeIn(linearLayout2, null, 7);
                return Unit.INSTANCE;
            }
        };
        // The slide-in action is wrapped with 1000 here, and the slide-out action below with 4000.
        ControlsVisibility.start(new ControlsVisibility(linearLayout, 1000L, false, slideInAction), false, 3);

        LinearLayout slideOut = getRichActionView();
        Function0<Unit> slideOutAction = new Function0<Unit>() {

            @Override
            public final Unit invoke() {
                RichPlayerView richPlayerView = RichPlayerView.this;
                LinearLayout linearLayout = getRichActionViewOf(richPlayerView);
                // Moves the bar back down by pxOffset, the same distance the slide-in started
                // from.
                // Once down, the bar is taken out of the layout until the next slide-in fades it
                // back.
                animateTranslationY(richPlayerView, linearLayout, pxOffset, () -> {
                    getRichActionViewOf(RichPlayerView.this).setVisibility(View.GONE);
                    return Unit.INSTANCE;
                });
                LinearLayout linearLayout2 = getRichActionViewOf(RichPlayerView.this);
                AnalyticsTracker.fadeOut(linearLayout2, 0, 0, false, null, 15);
                return Unit.INSTANCE;
            }
        };
        ControlsVisibility.start(new ControlsVisibility(slideOut, 4000L, false, slideOutAction), false, 3);
    }

    private LinearLayout getRichActionView() {
        // Nothing is cached, so every call repeats the findViewById lookup in the inflated layout.
        return (LinearLayout) findViewById(R.id.rich_action_view);
    }

    private ImageView getRichIcon() {
        return (ImageView) findViewById(R.id.rich_icon);
    }

    private ImageView getRichSecondIcon() {
        return (ImageView) findViewById(R.id.rich_second_icon);
    }

    private LinearLayout getRichSecondPlayerView() {
        return (LinearLayout) findViewById(R.id.rich_second_player_view);
    }

    private TextView getRichSecondTitle() {
        return (TextView) findViewById(R.id.rich_second_title);
    }

    private TextView getRichTitle() {
        return (TextView) findViewById(R.id.rich_title);
    }

    /**
     * A static route to the private getter, used by the anonymous Function0 actions in
     * showRichPanel.
     */
    public static final LinearLayout getRichActionViewOf(RichPlayerView richPlayerView) {
        return richPlayerView.getRichActionView();
    }
}
