package unnamed;

import android.view.View;

import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;

/**
 * Kind 0 stores the inbox and updates the badge and loading state; every other kind only stores
 * the inbox.
 */
public final class InboxFetchCallback implements ObsalioInbox.ObsalioInboxFetchCallback {
   public final int kind;
   public final InboxFragment owner;

   public InboxFetchCallback(InboxFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onFetchInbox(ObsalioInbox inbox, ObsalioError error) {
      switch (this.kind) {
         case 0: {
            InboxFragment fragment = this.owner;
            fragment.inbox = inbox;
            // The badge shows only when the count for status 3 is above zero. A null inbox throws
            // here.
            fragment.badgeView.setVisibility(inbox.countForStatus(3) > 0 ? View.VISIBLE : View.GONE);
            fragment.setLoading(Boolean.FALSE);
            break;
         }
         default:
            this.owner.inbox = inbox;
      }
   }
}
