/*
 * Shows a wrapping grid of text buttons for choosing either a version asset or a CDN of the media
 * loaded in a PlayerView. The nested OptionFactory builds the menu entry that opens this view and
 * works out which option objects to offer, reading the player's current video data each time. Each
 * time the window becomes visible, the view asks the factory for those options and rebuilds one
 * TextView per option. Each option is coloured white if it is the current choice and grey
 * otherwise, and gets a click handler holding the option. The player is held only weakly, so every
 * lookup copes with a null player.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.cyneria.iq.models.CdnData;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.iq.models.VersionAsset;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AssetSelectorView extends FlexboxLayout {
    public static final OptionFactory Companion = new OptionFactory();
    /**
     * Weak so this view does not keep the player alive; getPlayerView() can return null, and every
     * caller checks for it.
     */
    private WeakReference<PlayerView> playerViewReference;
    /**
     * Chooses which branch of getAssetOptions runs; the two-argument constructor sets it to true.
     */
    private boolean forAudio;
    /**
     * Holds the list last built in onWindowVisibilityChanged, replaced on every rebuild.
     */
    private List<?> options;

    public static final class OptionFactory {
        /**
         * Builds the menu entry for this selector: with forAudio, the subtitle icon, the language
         * title and id 104; otherwise the video-quality icon, the video title and id 102. The
         * Intrinsics checks throw if getString returns null.
         */
        public final ControlItem createOption(Context context, boolean forAudio) {
            ControlItem option;
            if (forAudio) {
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.luigi_icon_subtitle, theme);
                String string = context.getString(R.string.player_option_language_title);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…er_option_language_title)");
                option = new ControlItem(104, drawable, string);
            } else {
                Resources resources = context.getResources();
                Resources.Theme theme = context.getTheme();
                Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.luigi_icon_video_quality, theme);
                String string = context.getString(R.string.luigi_option_title_video);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(com.di…luigi_option_title_video)");
                option = new ControlItem(102, drawable, string);
            }
            return option;
        }

        /**
         * Returns a list of VersionAsset or CdnData objects, never null, and empty when there is
         * nothing to choose between. A null player or video data of the wrong type counts as zero
         * CDNs and no assets, and so falls through to an empty list.
         */
        public final List<Object> getAssetOptions(PlayerView playerView, boolean forAudio) {
            DownloadItem videoData;
            int cdnCount = 0;
            List assets = null;
            List cdnData = null;
            // Video branch: when the content has at least two CDNs, only the CDNs labelled auto
            // are offered.
            if (!forAudio) {
                videoData = playerView != null ? playerView.getVideoData() : null;
                MediaSourceSelector mediaSourceSelector = videoData instanceof MediaSourceSelector ? (MediaSourceSelector) videoData : null;
                if (mediaSourceSelector != null) {
                    ContentCdnModel cdnModel = mediaSourceSelector.cdnModel;
                    if (cdnModel != null) {
                        Collection cdnList = cdnModel.getCdnList();
                        if (cdnList != null) {
                            cdnCount = cdnList.size();
                        }
                    }
                }
                // With zero or one CDN there is no choice to make, so the method returns before
                // any filtering.
                if (cdnCount <= 1) {
                    return Collections.emptyList();
                }
                if (mediaSourceSelector != null) {
                    ContentCdnModel cdnModel = mediaSourceSelector.cdnModel;
                    if (cdnModel != null) {
                        Collection cdnList = cdnModel.getCdnList();
                        if (cdnList != null) {
                            List<Object> autoCdns = new ArrayList<>();
                            // Keeps CDNs whose label equals "auto" ignoring case; null labels
                            // never match. Example: labels Auto, AUTO and edge-1 keep the first
                            // two.
                            for (Object cdn : cdnList) {
                                String label = ((CdnData) cdn).getLabel();
                                if (label != null) {
                                    label = label.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                }
                                if (Intrinsics.areEqual(label, "auto")) {
                                    autoCdns.add(cdn);
                                }
                            }
                            cdnData = autoCdns;
                        }
                    }
                }
                return cdnData == null ? Collections.emptyList() : cdnData;
            }

            // Audio branch: version assets are the default, but CDNs override them when there are
            // at least two.
            videoData = playerView != null ? playerView.getVideoData() : null;
            ContentDetails contentDetails = videoData instanceof ContentDetails ? (ContentDetails) videoData : null;
            ProductVersionModel productVersionModel = contentDetails != null ? contentDetails.getProductVersionModel() : null;
            Collection versionAssets = productVersionModel != null ? productVersionModel.getVersionAssets() : null;

            int size = versionAssets != null ? versionAssets.size() : 0;
            // A single version asset gives no choice, so assets stays null unless the version
            // model lists at least two.
            if (size > 1 && contentDetails != null) {
                ProductVersionModel versionModel = contentDetails.getProductVersionModel();
                if (versionModel != null) {
                    assets = versionModel.getVersionAssets();
                }
            } else {
                assets = null;
            }

            videoData = playerView != null ? playerView.getVideoData() : null;
            MediaSourceSelector mediaSourceSelector = videoData instanceof MediaSourceSelector ? (MediaSourceSelector) videoData : null;
            if (mediaSourceSelector != null) {
                ContentCdnModel cdnModel = mediaSourceSelector.cdnModel;
                if (cdnModel != null) {
                    Collection cdnList = cdnModel.getCdnList();
                    if (cdnList != null) {
                        cdnCount = cdnList.size();
                    }
                }
            }

            // With at least two CDNs, the non-auto CDNs replace the version assets entirely.
            // Example: three assets and CDNs [auto, a, b] give [a, b]. With zero or one CDN the
            // assets found above are returned.
            if (cdnCount > 1) {
                if (mediaSourceSelector != null) {
                    ContentCdnModel cdnModel = mediaSourceSelector.cdnModel;
                    if (cdnModel != null) {
                        Iterable iterable = cdnModel.getCdnList();
                        if (iterable != null) {
                            cdnData = new ArrayList<>();
                            Iterator iterator = iterable.iterator();
                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                String label = ((CdnData) element).getLabel();
                                if (label != null) {
                                    label = label.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                }
                                if (!Intrinsics.areEqual(label, "auto")) {
                                    cdnData.add(element);
                                }
                            }
                        }
                    }
                }
                assets = cdnData;
            }

            return assets == null ? Collections.emptyList() : assets;
        }
    }

    /**
     * Only stores the flag; the shown options change on the next visibility change, not at once.
     */
    private void setForAudio(boolean forAudio) {
        if (this.forAudio != forAudio) {
            this.forAudio = forAudio;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        String optionText;
        int inactiveColor;
        int color;
        super.onWindowVisibilityChanged(visibility);
        // Rebuilding on each visible transition picks up changes to the player's data since the
        // view was last shown; removeAllViews first stops old entries from piling up.
        if (visibility == View.VISIBLE) {
            removeAllViews();
            List<Object> assetOptions = Companion.getAssetOptions(getPlayerView(), forAudio);
            options = assetOptions;
            for (Object option : assetOptions) {
                TextView textOption = new TextView(getContext());
                // The same 16dp value is used for both the margin and the padding of each option.
                int spacingPx = AppUtils.dpToPx(textOption.getContext(), 16.0f);

                // Fixed 250dp width and WRAP_CONTENT height.
                ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(AppUtils.dpToPx(textOption.getContext(), 250.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
                textOption.setLayoutParams(params);

                textOption.setPaddingRelative(spacingPx, spacingPx, spacingPx, spacingPx);
                textOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textOption.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textOption.setTypeface(ResourcesCompat.getFont(textOption.getContext(), R.font.roboto));

                // Resolves the theme's selectableItemBackground so each option shows the standard
                // press feedback.
                TypedValue backgroundCell = new TypedValue();
                textOption.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, backgroundCell, true);
                textOption.setBackgroundResource(backgroundCell.resourceId);

                if (option instanceof VersionAsset) {
                    optionText = ((VersionAsset) option).getAssetLabel();
                    Intrinsics.checkNotNullExpressionValue(optionText, "{\n                option.assetLabel\n            }");
                } else if (option instanceof CdnData) {
                    CdnData cdnData = (CdnData) option;
                    String label = cdnData.getLabel();
                    if (label != null) {
                        label = label.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    }
                    // A CDN not labelled auto shows its own label; the auto CDN shows the high or
                    // low quality string depending on isHd().
                    if (!Intrinsics.areEqual(label, "auto")) {
                        optionText = cdnData.getLabel();
                    } else {
                        optionText = cdnData.isHd() ? getContext().getResources().getString(R.string.luigi_option_video_high) : getContext().getResources().getString(R.string.luigi_option_video_low);
                    }
                    Intrinsics.checkNotNullExpressionValue(optionText, "{\n                when {…          }\n            }");
                } else {
                    // Options of any other type show a dash and, below, get no colour or click
                    // handler.
                    optionText = "-";
                }
                textOption.setText(optionText);

                // Grey marks options that are not current. White marks the
                // current one.
                inactiveColor = Color.argb(255, 127, 127, 127);
                // The current option is found with equals against the player's current asset or
                // CDN; if the player is gone, every option stays grey.
                if (option instanceof VersionAsset) {
                    PlayerView playerView = getPlayerView();
                    DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
                    ContentDetails contentDetails = videoData instanceof ContentDetails ? (ContentDetails) videoData : null;
                    Object currentAsset = contentDetails != null ? contentDetails.getVersionAsset() : null;

                    color = Intrinsics.areEqual(currentAsset, option) ? Color.WHITE : inactiveColor;
                    textOption.setTextColor(color);

                    // The handler holds this view and the option, so a tap can act on exactly the
                    // option shown.
                    textOption.setOnClickListener(new ViewClickHandler(this, option, 4));
                } else if (option instanceof CdnData) {
                    PlayerView playerView = getPlayerView();
                    DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
                    MediaSourceSelector mediaSourceSelector = videoData instanceof MediaSourceSelector ? (MediaSourceSelector) videoData : null;
                    Object currentCdn = mediaSourceSelector != null ? mediaSourceSelector.getCurrentCdnData() : null;

                    color = Intrinsics.areEqual(currentCdn, option) ? Color.WHITE : inactiveColor;
                    textOption.setTextColor(color);

                    textOption.setOnClickListener(new ClickRouter(this, option, 7));
                }

                addView(textOption);
            }
        }
    }

    /**
     * Takes its context from the player, then sets the flag and the player; both must be in place
     * before the window turns visible, because the options are only read then.
     */
    public AssetSelectorView(PlayerView playerView, boolean forAudio) {
        this(playerView.getContext(), null);
        setForAudio(forAudio);
        setPlayerView(playerView);
    }

    public AssetSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Defaults until a player is attached: no player, audio mode and no options.
        playerViewReference = new WeakReference<>(null);
        forAudio = true;
        options = Collections.emptyList();

        // MATCH_PARENT on both axes is used unless params are already set.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(layoutParams);

        // Options wrap onto new rows, spread evenly along each row, and are centred on both axes.
        setJustifyContent(JustifyContent.SPACE_EVENLY);
        setFlexWrap(FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
        setAlignContent(AlignContent.CENTER);

        // Inflates the layout resource and attaches it to this view as a child.
        LayoutInflater.from(context).inflate(R.layout.view_player_asset_selector, this, true);
    }

    /**
     * Returns null if no player was set or the player has been garbage collected.
     */
    public final PlayerView getPlayerView() {
        return this.playerViewReference.get();
    }

    public final void setPlayerView(PlayerView playerView) {
        this.playerViewReference = new WeakReference<>(playerView);
    }
}
