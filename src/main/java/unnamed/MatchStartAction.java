/*
 * Serves two unrelated roles, chosen by which constructor built it, with the four public fields
 * holding that constructor's arguments. As a Media3 listener event, invoke forwards a playback
 * position jump to both listener overloads. As an RxJava consumer, accept handles a tap on a daily
 * match. If the "user_match_beginning" preference holds a value, it tracks the click, copies the
 * match details onto the fragment, refills the video analytics metadata, reports a playback
 * request and loads content. Otherwise it tracks the click against the login page and opens the
 * login screen. Calling the method of the other role fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.sport.adapter.DailyMatchViewHolder;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.models.DailySportsItem;
import com.google.gson.Gson;

import java.util.Objects;

public final class MatchStartAction implements ListenerSet.Event<AnalyticsListener>, io.reactivex.functions.Consumer<Object> {
   /**
    * Holds the view holder in the consumer role, or the event time in the listener role.
    */
   public final Object target;
   /**
    * Holds the context in the consumer role, or the old playback position in the listener role.
    */
   public final Object payload;
   public final int position;
   public final Object item;

   /**
    * Used for the consumer role: the holder, context, adapter position and match item feed accept.
    */
   public MatchStartAction(final DailyMatchViewHolder target, final Context payload, final int position, final DailySportsItem item) {
      this.target = target;
      this.payload = payload;
      this.position = position;
      this.item = item;
   }

   /**
    * Used for the listener role: the old position goes into payload and the new one into item,
    * which is the order invoke reads them back.
    */
   public MatchStartAction(final AnalyticsListener.EventTime target, final int position, final Player.PositionInfo payload, final Player.PositionInfo item) {
      this.target = target;
      this.position = position;
      this.payload = payload;
      this.item = item;
   }

   @Override
   public final void invoke(AnalyticsListener listener) {
      AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.target;
      int reason = this.position;
      Player.PositionInfo oldPosition = (Player.PositionInfo)this.payload;
      Player.PositionInfo newPosition = (Player.PositionInfo)this.item;
      // The reason-only overload runs first, then the overload that also gets the old and new
      // positions, so listeners overriding either one see the jump.
      listener.onPositionDiscontinuity(eventTime, reason);
      listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
   }

   @Override
   public final void accept(Object value) {
      DailyMatchViewHolder holder = (DailyMatchViewHolder)this.target;
      Context context = (Context)this.payload;
      int position = this.position;
      DailySportsItem item = (DailySportsItem)this.item;
      int viewType = DailyMatchViewHolder.viewType;
      Objects.requireNonNull(holder);
      Gson gson = AppUtils.gson;
      // An absent preference is read as an empty string.
      if(AnalyticsTracker.isNotEmpty(context.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE).getString("user_match_beginning", ""))) {
         // The click is tracked against the live player page, with a label such as "A - B" for
         // home team A and visitor team B.
         AnalyticsTracker.trackSushiBarClick(context, null, position, item.getHomeTeamName() + " - " + item.getVisitorTeamName(), PageMapping.PLAYER_LIVE.id);
         String cmsContentId = item.getCmsContentId();
         String usageSpecId = item.getUsageSpecId();
         String userMatchBeginning = AppUtils.getPrefString(context, "user_match_beginning");
         String homeTeamName = item.getHomeTeamName();
         String visitorTeamName = item.getVisitorTeamName();
         item.getLeagueName();
         String channelId = String.valueOf(item.getChannelId());
         String channelName = item.getChannelName();
         String leagueName = item.getLeagueName();
         String homeTeamId = item.getHomeTeamId();
         String visitorTeamId = item.getVisitorTeamId();
         int ligTvId = item.getLigTvId();
         // The holder's listener must be the match fragment, or the cast throws. A null listener
         // is rejected on the next line.
         StartingMatchFragment fragment = (StartingMatchFragment)holder.listener;
         Objects.requireNonNull(fragment);
         String matchTitle = homeTeamName + " - " + visitorTeamName;
         fragment.cmsContentId = cmsContentId;
         fragment.usageSpecId = usageSpecId;
         fragment.userMatchBeginning = userMatchBeginning;
         fragment.contentMode = 1;
         fragment.ligTvId = ligTvId;
         fragment.channelId = channelId;
         fragment.matchTitle = matchTitle;
         fragment.channelName = channelName;
         fragment.leagueName = leagueName;
         fragment.homeTeamName = homeTeamName;
         fragment.visitorTeamName = visitorTeamName;
         fragment.visitorTeamId = visitorTeamId;
         fragment.homeTeamId = homeTeamId;
         fragment.setBusyWheelVisible(true);
         // Reset the previous playback metadata before filling in the new one
         VideoAnalyticsReporter.getInstance().metadata = null;
         // The fields below are copied from the fragment, so they must be filled after the
         // fragment assignments above.
         AnalyticsEvent2 event = VideoAnalyticsReporter.getInstance().getMetadata();
         event.title = fragment.matchTitle;
         event.contentId = fragment.cmsContentId;
         event.channelName = fragment.channelName;
         event.leagueName = fragment.leagueName;
         event.homeTeamName = fragment.homeTeamName;
         event.visitorTeamName = fragment.visitorTeamName;
         event.homeTeamId = fragment.homeTeamId;
         event.visitorTeamId = fragment.visitorTeamId;
         event.category = "Spor";
         event.action = "match_starting";
         event.contentKind = ContentKind.EVENT;
         event.live = true;
         event.contentType = ContentType2.LIVE;
         event.playerMode = PlayerMode.DEFAULT;
         event.pageName = PageMapping.getPageName(fragment, true);
         // The playback request is reported before loadContent, once the metadata is complete.
         VideoAnalyticsReporter.getInstance().reportPlaybackRequest(fragment.getContext());
         fragment.loadContent();
      } else {
         // Without the preference value, the same click label is tracked against the login page
         // instead.
         AnalyticsTracker.trackSushiBarClick(context, null, position, item.getHomeTeamName() + " - " + item.getVisitorTeamName(), PageMapping.LOGIN.id);
         Intent intent = new Intent(context, LoginActivity.class);
         intent.putExtra("EXTRA_MATCH_BEGINS", true);
         // setFlags replaces any flags already set.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(intent);
      }
   }
}
