package com.cyneria.iq.mobil.provider.view.player.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.playUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendRule;
import unnamed.ContentDetails;
import unnamed.ContentType;
import unnamed.ControlItem;
import unnamed.MediaSourceSelector;
import com.cyneria.iq.models.VersionAsset;

/** The player's options (the stand-in stream's Turkish captions, the quality of a film that streams in SD and HD, the sound of a film without captions) and its next-episode button. */
@RunWith(RobolectricTestRunner.class)
public class PlayerOptionsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Taps the option of the given id in the player's option row; the view that it opens. */
    public static View open(PlayerControlsView controls, int id) {
        for (int i = 0; i < controls.options.size(); i++) {
            if (((ControlItem) controls.options.get(i)).id == id) {
                controls.binding.optionsRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                return controls.binding.optionFrame.getChildAt(0);
            }
        }
        throw new AssertionError("no option " + id);
    }

    /** The formats that the player has selected among its tracks of the given type. */
    private static List<Format> selected(ExoPlayer exo, int type) {
        List<Format> formats = new ArrayList<>();
        for (Tracks.Group group : exo.getCurrentTracks().getGroups()) {
            for (int i = 0; group.getType() == type && i < group.length; i++) {
                if (group.isTrackSelected(i)) {
                    formats.add(group.getTrackFormat(i));
                }
            }
        }
        return formats;
    }

    @Test
    public void languageOptionTurnsTheTurkishSubtitlesOn() throws Exception {
        BasePlayerActivity player = PlayerTest.playUntilReady("5004").get();
        ExoPlayer exo = player.getPlayerView().getExoPlayer();
        // The language lists set their layout params in every layout pass, which asks for another: frames come at their pace, as on a phone
        ShadowChoreographer.setPaused(true);
        RecyclerView subtitles = open(player.getPlayerView().getPlayerControlsView(), 103).findViewById(R.id.subtitleRecycler);
        subtitles.measure(0, 0);
        subtitles.layout(0, 0, 1000, 1000);
        // Row 0 is "none", row 1 the stream's Turkish captions
        subtitles.findViewHolderForAdapterPosition(1).itemView.performClick();
        playUntil(() -> !selected(exo, C.TRACK_TYPE_TEXT).isEmpty());
        assertEquals("tr", selected(exo, C.TRACK_TYPE_TEXT).get(0).language);
    }

    /** The film's stream comes in an SD and an HD entry: the quality option switches the player to the HD one. */
    @Test
    public void qualityOptionPlaysTheHdStream() throws Exception {
        BasePlayerActivity player = PlayerTest.playUntilReady("8001").get();
        MediaSourceSelector film = (MediaSourceSelector) player.getPlayerView().getVideoData();
        assertFalse(film.getCurrentCdnData().isHd());
        PlayerControlsView controls = player.getPlayerView().getPlayerControlsView();
        ViewGroup quality = (ViewGroup) open(controls, 102);
        // The options panel slides up into place as it fades in
        playUntil(() -> controls.binding.optionContainer.getTranslationY() == 0);
        assertEquals(0f, controls.binding.optionContainer.getTranslationY(), 0f);
        // Robolectric's windows report no visibility: the system tells a shown window's views that they are visible
        quality.dispatchWindowVisibilityChanged(View.VISIBLE);
        for (int i = 0; i < quality.getChildCount(); i++) {
            if (player.getString(R.string.luigi_option_video_high).equals(((TextView) quality.getChildAt(i)).getText().toString())) {
                quality.getChildAt(i).performClick();
            }
        }
        playUntil(() -> film.getCurrentCdnData().isHd() && PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        assertTrue(film.getCurrentCdnData().isHd());
        assertTrue(PlayerTest.ready(player.getPlayerView().getExoPlayer()));
    }

    /** A film without captions has one version with its original and its dubbed sound: the sound option plays the other one. */
    @Test
    public void soundOptionPlaysTheVersionsOtherAsset() throws Exception {
        BasePlayerActivity player = PlayerTest.playUntilReady("5002").get();
        ContentDetails film = (ContentDetails) player.getPlayerView().getVideoData();
        VersionAsset playing = film.getVersionAsset();
        ViewGroup sound = (ViewGroup) open(player.getPlayerView().getPlayerControlsView(), 104);
        sound.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(2, sound.getChildCount());
        for (int i = 0; i < sound.getChildCount(); i++) {
            if (!playing.getAssetLabel().equals(((TextView) sound.getChildAt(i)).getText().toString())) {
                sound.getChildAt(i).performClick();
            }
        }
        playUntil(() -> film.getVersionAsset() != playing && PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        assertEquals(playing.getAssetLabel().equals("Dublaj") ? "Orijinal" : "Dublaj", film.getVersionAsset().getAssetLabel());
        assertTrue(PlayerTest.ready(player.getPlayerView().getExoPlayer()));
    }

    /** Logs in and plays the first episode of the series 6000 from its detail page; the player. */
    private static PlayerView playFirstEpisode() throws InterruptedException {
        return playFirstEpisode("6000", "6100");
    }

    /** Logs in and plays the first episode of the series from its detail page at the season; the player. */
    private static PlayerView playFirstEpisode(String seriesId, String seasonId) throws InterruptedException {
        logIn("demo@tod.example", "demo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("com.cyneria.iq.extra_selected_productid", seriesId)
                .putExtra("com.cyneria.iq.extra_selected_producttype", "2")
                .putExtra("com.cyneria.iq.extra_selected_season_id", seasonId);
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        BackendRule.waitFor(() -> PlayerTest.button(detail.getWindow().getDecorView(), ContentType.WATCH) != null);
        PlayerTest.button(detail.getWindow().getDecorView(), ContentType.WATCH).performClick();
        return Robolectric.buildActivity(BasePlayerActivity.class, BackendRule.nextScreen(detail)).setup().get().getPlayerView();
    }

    /** At the first episode's ending credits the next-episode button shows; it plays the second episode in the same player. */
    @Test
    public void nextEpisodeButtonPlaysTheFollowingEpisode() throws Exception {
        PlayerView player = playFirstEpisode();
        View next = player.findViewById(R.id.smartBingeButton);
        playUntil(() -> next != null && next.isShown());
        next.performClick();
        playUntil(() -> "6102".equals(((ContentDetails) player.getVideoData()).productId) && PlayerTest.ready(player.getExoPlayer()));
        assertEquals("6102", ((ContentDetails) player.getVideoData()).productId);
        assertTrue(PlayerTest.ready(player.getExoPlayer()));
    }

    /** Taps the row at the position of the playing player's episodes option (row 0 is the header); the row tapped. */
    private static View tapEpisode(PlayerView player, int position) throws InterruptedException {
        playUntil(() -> PlayerTest.ready(player.getExoPlayer()));
        RecyclerView episodes = open(player.getPlayerControlsView(), 105).findViewById(R.id.episodesRecycler);
        playUntil(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > position);
        // On the phone the first episode's row shows below the header; a later one is laid out once scrolled to
        BackendRule.layOutOnPhone(episodes);
        assertTrue(BackendRule.shownOnPhone(episodes.findViewHolderForAdapterPosition(1).itemView));
        episodes.scrollToPosition(position);
        episodes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        episodes.layout(0, 0, 1000, 1000);
        View row = episodes.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    /** The episodes option lists the season's episodes by name (a header row first); a tapped one plays in the same player. */
    @Test
    public void episodesOptionPlaysTheChosenEpisode() throws Exception {
        PlayerView player = playFirstEpisode();
        assertEquals("Fırtına", ((TextView) tapEpisode(player, 2).findViewById(R.id.titleTextView)).getText().toString());
        playUntil(() -> "6102".equals(((ContentDetails) player.getVideoData()).productId) && PlayerTest.ready(player.getExoPlayer()));
        assertTrue(PlayerTest.ready(player.getExoPlayer()));
    }

    /** The player checks the chosen episode's entitlement itself: an episode listed before its video is there has no version to play. */
    @Test
    public void anEpisodeWithoutItsVideoYetShowsThePlayersError() throws Exception {
        PlayerView player = playFirstEpisode("7000", "7100");
        tapEpisode(player, 3);
        // The player's general error message, then the viewer's analytics id in brackets
        String message = player.getContext().getString(R.string.luigi_error_message);
        playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith(message));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith(message));
        assertEquals("7103", ((ContentDetails) player.getVideoData()).productId);
    }
}
