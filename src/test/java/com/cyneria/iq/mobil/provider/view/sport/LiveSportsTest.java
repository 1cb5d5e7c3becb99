package com.cyneria.iq.mobil.provider.view.sport;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.layOutOnPhone;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.SmsVerificationActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailTest;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerOptionsTest;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveMatchesGroupListFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.ProductOfferModelNew;
import com.cyneria.tod.mobil.R;

import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;
import unnamed.BlackOutInfoDialog;
import unnamed.LiveSportsItemBinder;

/** The sports page, a match tapped on it and a blacked-out match, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveSportsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the sports menu item as the home tab does; the weekly flag opens the weekly matches' detail. */
    public static LiveSportsDetailActivity openWeeklyMatches() {
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", MenuDetailTest.menu("SPOR")).putExtra("TAG_IS_WEEKLY_PAGE", "1");
        LiveSportsActivity page = Robolectric.buildActivity(LiveSportsActivity.class, intent).setup().get();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveSportsDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LiveSportsDetailActivity.class, next).setup().get();
    }

    /** The match groups from POST /api/LiveSportsListWithGroup, laid out. */
    public static RecyclerView matchGroups(Activity detail) throws InterruptedException {
        return matchGroups((RecyclerView) detail.findViewById(R.id.rvFeatureCategoryList));
    }

    /** The match groups of the given list, once loaded, laid out. */
    static RecyclerView matchGroups(RecyclerView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static List<String> headers(RecyclerView list) {
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_header)).getText().toString());
        }
        return names;
    }

    /** The match tile whose home team is the given one. */
    public static View matchTile(RecyclerView groups, String homeTeam) {
        for (int c = 0; c < groups.getChildCount(); c++) {
            RecyclerView row = groups.getChildAt(c).findViewById(R.id.rv_content_list);
            for (int p = 0; p < row.getAdapter().getItemCount(); p++) {
                // a tile fills the row: scroll each one in
                row.scrollToPosition(p);
                row.measure(1080, 600);
                row.layout(0, 0, 1080, 600);
                for (int t = 0; t < row.getChildCount(); t++) {
                    TextView home = row.getChildAt(t).findViewById(R.id.tv_home_team_name);
                    if (homeTeam.equals(home.getText().toString())) {
                        return row.getChildAt(t);
                    }
                }
            }
        }
        throw new AssertionError("no tile for " + homeTeam);
    }

    @Test
    public void sportsPageShowsItsSubMenuTabsAndModuleRows() throws Exception {
        // The home tab's menu item (GET /api/v2/menunew): its sub-menus are the tabs, its modules the rows.
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", MenuDetailTest.menu("SPOR"));
        LiveSportsActivity page = Robolectric.buildActivity(LiveSportsActivity.class, intent).setup().get();
        LiveSportsFragment sports = (LiveSportsFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals(2, sports.tabLayout.getTabCount());
        assertEquals("Ligler", String.valueOf(sports.tabLayout.getTabAt(1).getText()));
        // The module rows are laid out under their headers; the weekly matches row (POST /api/getmodulecontent,
        // module HaftaninMaclari) fills with one tile per match.
        RecyclerView rows = page.findViewById(R.id.rvFeatureCategoryList);
        assertEquals(List.of("Haftanın Maçları", "Spor Programları"), headers(rows));
        RecyclerView tiles = rows.getChildAt(0).findViewById(R.id.rv_content_list);
        assertTrue(waitFor(() -> tiles.getAdapter().getItemCount() == 3));
        // On the phone the list has the room below the posters and tabs: its first row, tiles and all, shows whole.
        layOutOnPhone(rows);
        assertTrue(shownOnPhone(rows.getChildAt(0)) && rows.getChildAt(0).getBottom() <= rows.getHeight());
    }

    @Test
    public void sportsPageTurnedKeepsItsTabsAndModuleRows() throws Exception {
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", MenuDetailTest.menu("SPOR"));
        LiveSportsActivity page = Robolectric.buildActivity(LiveSportsActivity.class, intent).setup().recreate().get();
        LiveSportsFragment sports = (LiveSportsFragment) page.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals(2, sports.tabLayout.getTabCount());
        RecyclerView rows = page.findViewById(R.id.rvFeatureCategoryList);
        assertEquals(List.of("Haftanın Maçları", "Spor Programları"), headers(rows));
        assertEquals(View.GONE, sports.busyWheel.getVisibility());
    }

    /** Each tab lists its sub-menu's matches; sorting regroups them. */
    @Test
    public void weeklyMatchesGroupByDayTheLeaguesTabByLeagueAndSortingRegroups() throws Exception {
        LiveSportsDetailActivity detail = openWeeklyMatches();
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, detail.imageButtonSorting.getVisibility());
        RecyclerView list = matchGroups(detail);
        assertTrue(headers(list).toString(), !headers(list).isEmpty() && !headers(list).contains("Süper Lig"));
        // Each tile shows its match's state: the live one its play info, tomorrow's its kick-off (Turkey's time, as now)
        assertEquals("Canlı", ((TextView) matchTile(list, "Liman Spor").findViewById(R.id.tv_live)).getText().toString());
        String date = ((TextView) matchTile(list, "Ova FK").findViewById(R.id.tv_date)).getText().toString();
        assertTrue(date, Math.floorMod(ChronoUnit.MINUTES.between(LocalTime.parse(date.substring(date.length() - 5)), LocalTime.now()), 1440) < 180);
        // A match that is over has no state: its tile shows none of the three
        View over = matchTile(list, "Pota SK");
        assertEquals(List.of(View.GONE, View.GONE, View.GONE), List.of(over.findViewById(R.id.tv_live).getVisibility(),
                over.findViewById(R.id.tv_starting).getVisibility(), over.findViewById(R.id.ll_prematch).getVisibility()));
        LiveMatchesGroupListFragment leagues = (LiveMatchesGroupListFragment) detail.getSupportFragmentManager().getFragments().get(1);
        assertTrue(headers(matchGroups(leagues.recyclerViewCategoryList)).contains("Süper Lig"));

        // Sorting by league (choices from GET /api/LiveSportsSortingList) regroups the week's matches.
        waitFor(() -> !detail.sortingOptions.isEmpty());
        detail.imageButtonSorting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = detail.sortingDialog.getView().findViewById(R.id.rv_selectable_item);
        choices.measure(1080, 2000);
        choices.layout(0, 0, 1080, 2000);
        assertEquals("Lig", detail.sortingOptions.get(1).getOrderFieldName());
        choices.getChildAt(1).performClick();
        assertTrue(waitFor(() -> headers(list).contains("Süper Lig")));
    }

    @Test
    public void liveMatchTapStartsThePlayerWithTheEventsStreams() throws Exception {
        logIn("demo@tod.example", "demo123");
        LiveSportsDetailActivity detail = openWeeklyMatches();
        matchTile(matchGroups(detail), "Liman Spor").performClick();

        // GET /api/v2/live/events/9001/usages/19001/cdn answers "play": the player starts with the match.
        Intent[] player = new Intent[1];
        waitFor(() -> (player[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity", player[0].getComponent().getClassName());
        LiveSportsItemBinder video = (LiveSportsItemBinder) player[0].getSerializableExtra("videoData");
        assertEquals("9001", video.contentId);
        assertEquals("9001", video.ligTvId);
        assertEquals("match_list", video.title2);
        assertTrue(video.cdnModel.getCdnList().size() > 0);
    }

    @Test
    public void matchTapWithoutThePackageOpensTheMatchWithItsOffers() throws Exception {
        logIn("basic@tod.example", "basic123");
        LiveSportsDetailActivity detail = openWeeklyMatches();
        matchTile(matchGroups(detail), "Liman Spor").performClick();

        // The event's cdn answers "offer": the match detail opens with the sports package's offer.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(MatchDetailActivity.class.getName(), next[0].getComponent().getClassName());
        ProductOfferModelNew offers = next[0].getParcelableExtra("TAG_EXTRA_OFFERS");
        assertEquals("Spor Paketi", offers.getOffers().get(0).getName());
        MatchDetailActivity match = Robolectric.buildActivity(MatchDetailActivity.class, next[0]).setup().get();
        assertTrue(shownOnPhone(match.findViewById(R.id.iv_toolbar_logo)));
    }

    /** A satellite user's tap on the live match: the blackout dialog, its confirmation, the SMS code screen. */
    private static SmsVerificationActivity blackoutCodeScreen(LiveSportsDetailActivity detail) throws Exception {
        matchTile(matchGroups(detail), "Liman Spor").performClick();

        // The event's cdn answers "blackoutrequest": the dialog offers to take the match off the set-top box.
        BlackOutInfoDialog[] dialog = new BlackOutInfoDialog[1];
        waitFor(() -> (dialog[0] = (BlackOutInfoDialog) detail.getSupportFragmentManager().findFragmentByTag("BlackOutInfoDialog")) != null);
        dialog[0].requireView().findViewById(R.id.btn_close_watch).performClick();

        // POST /api/createblackoutrequest sends an SMS code; its screen confirms it (POST /api/activateblackout).
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(SmsVerificationActivity.class.getName(), next[0].getComponent().getClassName());
        SmsVerificationActivity sms = Robolectric.buildActivity(SmsVerificationActivity.class, next[0]).setup().get();
        assertTrue(shownOnPhone(sms.findViewById(R.id.et_sms_code)));
        return sms;
    }

    @Test
    public void blackedOutMatchMovesToThePhoneWithTheSmsCode() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        LiveSportsDetailActivity detail = openWeeklyMatches();
        SmsVerificationActivity sms = blackoutCodeScreen(detail);
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(backend.smsCode("uydu"));
        sms.findViewById(R.id.b_continue).performClick();
        waitFor(() -> backend.smsCode("uydu") == null && !ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The match now plays on the phone.
        matchTile(matchGroups(detail), "Liman Spor").performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals("com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity", next[0].getComponent().getClassName());

        // The event's answer says the blackout can be cancelled: the player offers it, and its OK gives the
        // match back to the set-top box, so the next tap on the match asks for the blackout again.
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, next[0]).setup().get();
        BackendRule.playUntil(() -> PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        PlayerOptionsTest.open(player.getPlayerView().getPlayerControlsView(), 108).findViewById(R.id.blackOutButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "Yayın uydu alıcınıza geri verildi.".equals(ShadowToast.getTextOfLatestToast())));
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // the second tap's player
        }
        blackoutCodeScreen(detail);
    }

    @Test
    public void wrongSmsCodeShowsTheServersError() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        SmsVerificationActivity sms = blackoutCodeScreen(openWeeklyMatches());
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(backend.smsCode("uydu") + "1");
        sms.findViewById(R.id.b_continue).performClick();
        waitFor(() -> !shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(
                sms.getString(R.string.info_processing)));
        assertEquals("SMS kodu hatalı.", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The blackout and the offers' SMS order share the code screen: an empty code is asked for before anything is sent. */
    @Test
    public void emptySmsCodeIsAskedForBeforeTheServer() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        SmsVerificationActivity sms = blackoutCodeScreen(openWeeklyMatches());
        String sent = backend.smsCode("uydu");
        sms.findViewById(R.id.b_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sms.getString(R.string.alert_emptySMSCode),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(sent, backend.smsCode("uydu"));
    }

    /** The week's matches answered with an error (site.json "sportsDown"): its message shows and the list stays empty. */
    @Test
    public void weeklyMatchesAnsweredWithAnErrorShowItsMessageAndNoGroups() throws Exception {
        backend.site("{\"sportsDown\": true}");
        LiveSportsDetailActivity detail = openWeeklyMatches();
        assertTrue(waitFor(() -> "Maçlar şu an alınamıyor.".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rvFeatureCategoryList)).getAdapter().getItemCount());
    }

    @Test
    public void aMatchNotYetStartedShowsTheServersMessage() throws Exception {
        logIn("demo@tod.example", "demo123");
        LiveSportsDetailActivity detail = openWeeklyMatches();
        matchTile(matchGroups(detail), "Ova FK").performClick();
        // The event's cdn answers an error for a match that starts tomorrow.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Yayın henüz başlamadı.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
