/*
 * Draws a profile avatar for ProfileEditFragment in one of two ways, picked by the flag captured
 * at construction: an image loaded by Glide into the round image view, or a solid background
 * colour behind the name's initial. It reads the fragment's avatarPath and binding when invoke()
 * runs, not at construction, so it shows whatever path the fragment holds at that moment.
 */
package unnamed;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadCallback extends Lambda implements Function0 {
    public final boolean val$isImageUrl;
    public final ProfileEditFragment val$fragment;

    public AvatarLoadCallback(boolean z, ProfileEditFragment profileEditFragment) {
        super(0);
        this.val$isImageUrl = z;
        this.val$fragment = profileEditFragment;
    }

    @Override
    public final Object invoke() {
        // Colour path: the image drawable is cleared so only the coloured initial is left.
        if (!this.val$isImageUrl) {
            this.val$fragment.getBinding().profileImageView.setImageDrawable(null);
            try {
                // avatarPath holds hex digits without the #, so "FF8800" becomes "#FF8800".
                // parseColor throws on text it cannot read, and the catch then skips both the
                // colour and the fade-in.
                this.val$fragment.getBinding().profileNameTextView.setBackgroundColor(Color.parseColor("#" + this.val$fragment.avatarPath));
                TextView textView = this.val$fragment.getBinding().profileNameTextView;
                Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.profileNameTextView");
                AnalyticsTracker.fadeIn(textView, null, 7);
            } catch (Exception unused) {
            }
        } else {
            CircularProgressDrawable spinnerDrawable = new CircularProgressDrawable(this.val$fragment.requireContext());
            spinnerDrawable.setStrokeWidth(10.0f);
            spinnerDrawable.setCenterRadius(30.0f);
            spinnerDrawable.setColorSchemeColors(this.val$fragment.requireContext().getColor(com.cyneria.tod.mobil.R.color.white));
            spinnerDrawable.start();
            // The spinner is the placeholder while Glide loads avatarPath, and circleCrop makes
            // the loaded result round.
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.val$fragment.requireContext()).load(this.val$fragment.avatarPath).circleCrop()).placeholder(spinnerDrawable);
            request.into(this.val$fragment.getBinding().profileImageView);
            ImageView imageView = this.val$fragment.getBinding().profileImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.profileImageView");
            AnalyticsTracker.fadeIn(imageView, null, 7);
        }
        return Unit.INSTANCE;
    }
}
