package unnamed;

import android.os.AsyncTask;

import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.models.CompanionMultimediaData;

/**
 * Has the box play the content of mediaData from its seek offset (whole seconds); the box's answer
 * or the error goes to callback, which starts the cast session on success.
 */
public final class OttConnectTask extends AsyncTask<Void, Void, Void> {
    public final DcdSetTopBox setTopBox;
    public final CompanionMultimediaData mediaData;
    public final DcdOutputOwner.DcdOutputListener callback;

    public OttConnectTask(DcdSetTopBox setTopBox, CompanionMultimediaData mediaData, DcdOutputOwner.DcdOutputListener callback) {
        this.setTopBox = setTopBox;
        this.mediaData = mediaData;
        this.callback = callback;
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        this.setTopBox.playProduct(this.mediaData.getProductId(), this.mediaData.getUsageSpecId(), this.mediaData.getAssetId(),
                this.mediaData.getClientCode(), this.mediaData.getPartyRoleId(), this.mediaData.getSeekOffset(),
                new CallbackWrapper(this.callback, 7));
        return null;
    }
}
