/*
 * Holds the views of one of two player layouts behind a single ViewBinding. layoutVariant records
 * which constructor built the holder: 0 for the first, 1 for the second. getRoot returns
 * mainContainer for 0 and fallbackRoot otherwise. Both constructors assign all twelve view fields,
 * but a field can hold a different view type in each variant.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;

import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

public final class PlayerLayoutHolder implements ViewBinding {
    /**
     * 0 when the first constructor built the holder, 1 for the second; getRoot depends only on
     * this value.
     */
    public final int layoutVariant;
    public final View art;
    public final View artworkFrame;
    /**
     * A ConstraintLayout in variant 0 and a FrameLayout in variant 1.
     */
    public final ViewGroup artworkFrameReal;
    public final View buffer;
    public final View container;
    public final View controller;
    public final View dynamicSurface;
    public final View fallbackRoot;
    public final ConstraintLayout mainContainer;
    public final View overlay;
    public final View overlayFrame;
    public final View subtitleView;

    /**
     * Variant 0: mainContainer is the root, and fallbackRoot is just another child view.
     */
    public PlayerLayoutHolder(ConstraintLayout mainContainer, View fallbackRoot, View container, View buffer, View art, ConstraintLayout artworkFrameReal, View artworkFrame, View controller, View overlay, View overlayFrame, View subtitleView, View dynamicSurface) {
        this.layoutVariant = 0;
        this.mainContainer = mainContainer;
        this.fallbackRoot = fallbackRoot;
        this.container = container;
        this.buffer = buffer;
        this.art = art;
        this.artworkFrameReal = artworkFrameReal;
        this.artworkFrame = artworkFrame;
        this.controller = controller;
        this.overlay = overlay;
        this.overlayFrame = overlayFrame;
        this.subtitleView = subtitleView;
        this.dynamicSurface = dynamicSurface;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Any value other than 0 returns fallbackRoot, so only the two constructors define the
        // result.
        switch (this.layoutVariant) {
            case 0:
                return this.mainContainer;
            default:
                return this.fallbackRoot;
        }
    }

    /**
     * Variant 1: fallbackRoot is the root, and mainContainer is a nested ConstraintLayout. The
     * parameter order differs from the other constructor, so arguments must be matched by
     * position.
     */
    public PlayerLayoutHolder(View fallbackRoot, FrameLayout artworkFrameReal, ProgressBar buffer, ConstraintLayout mainContainer, FrameLayout art, TextView artworkFrame, FrameLayout controller, TextView overlay, PlayerControlsView overlayFrame, View container, SubtitleView subtitleView, SurfaceView dynamicSurface) {
        this.layoutVariant = 1;
        this.fallbackRoot = fallbackRoot;
        this.artworkFrameReal = artworkFrameReal;
        this.buffer = buffer;
        this.mainContainer = mainContainer;
        this.art = art;
        this.artworkFrame = artworkFrame;
        this.controller = controller;
        this.overlay = overlay;
        this.overlayFrame = overlayFrame;
        this.container = container;
        this.subtitleView = subtitleView;
        this.dynamicSurface = dynamicSurface;
    }
}
