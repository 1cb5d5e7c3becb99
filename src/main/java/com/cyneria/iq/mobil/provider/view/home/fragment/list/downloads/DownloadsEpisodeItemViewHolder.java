/*
 * Row holder for an episode entry in the downloads list. It exposes the views of one item layout
 * as public fields: the name, poster, size, licence status, checkmark, progress, and the remove
 * and resume areas. DownloadsEpisodeItemViewHolder_ViewBinding assigns these fields from the row
 * view and clears them on unbind.
 */
package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.cyneria.tod.mobil.R;

import unnamed.ButterKnifeViewHolder;

public class DownloadsEpisodeItemViewHolder extends ButterKnifeViewHolder {

    @BindView(R.id.ideName)
    public TextView name;

    @BindView(R.id.idePoster)
    public ImageView poster;
    
    @BindView(R.id.ideSize)
    public TextView ideSize;

    @BindView(R.id.ideLicenceStatus)
    public TextView ideLicenceStatus;

    @BindView(R.id.ideChecked)
    public ImageView ideChecked;
    
    /**
     * The field is named ideNavigation but is bound to the ideNav id.
     */
    @BindView(R.id.ideNav)
    public ImageView ideNavigation;

    @BindView(R.id.ideBottom)
    public View ideBottom;

    @BindView(R.id.ide_percent)
    public TextView idePercent;

    @BindView(R.id.ideProgress)
    public ProgressBar ideProgress;

    @BindView(R.id.ideRemove)
    public FrameLayout ideRemove;

    @BindView(R.id.ideResume)
    public FrameLayout ideResume;

    @BindView(R.id.ideResumeText)
    public TextView ideResumeText;

    /**
     * The holder id is shared with DownloadsItemViewHolder, so both item layouts use the same id
     * for their root container.
     */
    @BindView(R.id.constraintLayoutDownloadHolder)
    public ConstraintLayout constraintLayoutDownloadHolder;

    /**
     * Only passes the row view to ButterKnifeViewHolder; the bound fields come from the matching
     * binding class.
     */
    public DownloadsEpisodeItemViewHolder(View itemView) {
        super(itemView);
    }
}
