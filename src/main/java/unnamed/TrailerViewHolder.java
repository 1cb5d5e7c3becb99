/*
 * Holds one trailer row of a RecyclerView: it looks up the description, poster, watch button and
 * card views once and stores the given callback alongside them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.tod.mobil.R;

public final class TrailerViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_TRAILER = 0;
    public final MultiCallback2 onTrailerWatch;
    public final TextView description;
    public final ImageView poster;
    public final Button watchButton;
    public final CardView trailerCard;

    public TrailerViewHolder(View view, MultiCallback2 onTrailerWatch) {
        super(view);
        this.onTrailerWatch = onTrailerWatch;
        // Each cast requires the layout's view with that id to be of the stated type; a missing id
        // leaves the field null.
        View findViewById = view.findViewById(R.id.tvDesc);
        this.description = (TextView) findViewById;
        findViewById = view.findViewById(R.id.iv_episode_poster);
        this.poster = (ImageView) findViewById;
        findViewById = view.findViewById(R.id.btWatch);
        this.watchButton = (Button) findViewById;
        findViewById = view.findViewById(R.id.trailerLayout);
        this.trailerCard = (CardView) findViewById;
    }
}
