/*
 * Row holder for a downloaded title in the downloads list. It has the same views as the episode
 * holder, under ids starting with "id", plus a description text.
 * DownloadsItemViewHolder_ViewBinding assigns these fifteen public fields from the row view and
 * sets them to null again on unbind.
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

public class DownloadsItemViewHolder extends ButterKnifeViewHolder {

    @BindView(R.id.idName)
    public TextView name;

    @BindView(R.id.idPoster)
    public ImageView poster;

    @BindView(R.id.idDescription)
    public TextView description;

    /**
     * Uses the episode layout's ideNav id while idNavigation uses idNav, so this item layout has
     * to contain both ids.
     */
    @BindView(R.id.ideNav)
    public ImageView ideNavigation;
    
    @BindView(R.id.idSize)
    public TextView idSize;

    @BindView(R.id.idLicenceStatus)
    public TextView idLicenceStatus;

    @BindView(R.id.idChecked)
    public ImageView idChecked;
    
    @BindView(R.id.idNav)
    public ImageView idNavigation;

    @BindView(R.id.idBottom)
    public View idBottom;

    @BindView(R.id.id_percent)
    public TextView idPercent;

    @BindView(R.id.idProgress)
    public ProgressBar idProgress;

    @BindView(R.id.idRemove)
    public FrameLayout idRemove;

    @BindView(R.id.idResume)
    public FrameLayout idResume;

    @BindView(R.id.idResumeText)
    public TextView idResumeText;

    @BindView(R.id.constraintLayoutDownloadHolder)
    public ConstraintLayout constraintLayoutDownloadHolder;

    /**
     * Only passes the row view to ButterKnifeViewHolder; the fields are assigned by the binding
     * class.
     */
    public DownloadsItemViewHolder(View itemView) {
        super(itemView);
    }
}
