package unnamed;

import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;

/**
 * Kind 0 hands the inbox to the fragment, which stores it and builds the list; every other kind
 * only stores the inbox.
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
         case 0:
            this.owner.onFetchInbox(inbox, error);
            break;
         default:
            this.owner.inbox = inbox;
      }
   }
}
