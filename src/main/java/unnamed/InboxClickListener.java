package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter.InboxViewHolder;
import com.obsalio.ObsalioPushObject;

public final class InboxClickListener implements View.OnClickListener {
    
    
    public final InboxViewHolder holder;
    public final Boolean removable;
    public final ObsalioPushObject pushObject;
    public final int position;
    
    
    public InboxClickListener(InboxViewHolder holder,
                              Boolean removable,
                              ObsalioPushObject pushObject,
                              int position) {
        
        this.holder = holder;
        this.removable = removable;
        this.pushObject = pushObject;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        // The click is reported to instrumentation before it is handled.
        ViewInstrumentation.onClick(view);
        // removable is unboxed here, so it must not be null, and holder.listener must be set. A
        // removable item passes the holder's remove button as the source view; any other item
        // passes the tapped view.
        if(removable){
            holder.listener.handleItemAction(pushObject, holder.itemRemoveButton);
        } else {
            holder.listener.handleItemAction(pushObject, view);
        }
    }
}
