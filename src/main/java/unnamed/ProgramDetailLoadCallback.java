/*
 * Receives the result of a programme-detail request and applies it to the ProgramDetailFragment
 * held by the presenter. On error it hides the spinner and closes the dialog. On success, if the
 * fragment is still attached, it stores the object and fills the title, poster, date, genre,
 * duration and description views. When other programmes exist, it installs a fresh adapter, loads
 * them and highlights the one with a scheduled notification.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.ProgramDetailOtherListAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog.ProgramDetailFragment;
import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.iq.utils.NotificationScheduler;

import java.util.List;
import java.util.Objects;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public final class ProgramDetailLoadCallback extends ApiResponseObserver<ProgrammeDetailObject> {
    /**
     * Presenter whose fragment field is cast to ProgramDetailFragment in both result branches.
     */
    public final ProgramDetailPresenter holder;

    public ProgramDetailLoadCallback(ProgramDetailPresenter programDetailHolder, Context context) {
        super(context);
        this.holder = programDetailHolder;
    }

    @Override
    public final void onResult(ProgrammeDetailObject programmeDetailObject, ErrorModel errorModel) {
        // Base observer handling runs before any fragment view is touched.
        super.onResult(programmeDetailObject, errorModel);
        // An error wins even if an object also arrived. The spinner is hidden and
        // the dialog dismissed without throwing if state was already saved.
        if (errorModel != null) {
            ProgramDetailFragment programDetailFragment = (ProgramDetailFragment) holder.fragment;
            programDetailFragment.progress.setVisibility(View.GONE);
            programDetailFragment.dismissAllowingStateLoss();
        } else if (programmeDetailObject != null) {
            ProgramDetailFragment programDetailFragment = (ProgramDetailFragment) holder.fragment;
            // A late response after detachment skips everything, including isCalled, since
            // getContext would return null and the views may be gone.
            if (programDetailFragment.isAdded()) {
                programDetailFragment.programmeDetail = programmeDetailObject;
                programDetailFragment.progress.setVisibility(View.GONE);
                programDetailFragment.textViewProgramTitle.setText(programmeDetailObject.getProgramName());
                // The image path is passed through AnalyticsTracker.urlDecode before loading, and
                // a placeholder shows until the center-cropped poster arrives.
                Glide.with(programDetailFragment).load(AnalyticsTracker.urlDecode(programmeDetailObject.getProgramImagePath())).apply(new RequestOptions().placeholder(com.cyneria.tod.mobil.R.drawable.ic_action_content_picture).transform(new CenterCrop())).into(programDetailFragment.imageViewPoster);
                programDetailFragment.textViewDate.setText(programmeDetailObject.getProgramDate());
                programDetailFragment.textViewType.setText(programmeDetailObject.getGenre());
                programDetailFragment.textViewDuration.setText(programmeDetailObject.getDuration());

                // A null or empty description hides the view; the else branch sets VISIBLE
                // explicitly to undo an earlier hide.
                if (programmeDetailObject.getProgramDescription() == null || programmeDetailObject.getProgramDescription().isEmpty()) {
                    programDetailFragment.textViewDetail.setVisibility(View.GONE);
                } else {
                    programDetailFragment.textViewDetail.setText(programmeDetailObject.getProgramDescription());
                    programDetailFragment.textViewDetail.setVisibility(View.VISIBLE);
                }

                List<ProgrammeDetailOthersObject> otherProgrammes = programmeDetailObject.getOtherProgrammes();
                // An empty list leaves the recycler's current adapter and selection as they were.
                if (!otherProgrammes.isEmpty()) {
                    // Built from the stored detail object; its items list is filled separately
                    // just below.
                    ProgramDetailOtherListAdapter programDetailOtherListAdapter = new ProgramDetailOtherListAdapter(programDetailFragment.getContext(), programDetailFragment.programmeDetail);
                    programDetailFragment.otherListAdapter = programDetailOtherListAdapter;
                    programDetailFragment.recyclerViewOthers.setAdapter(programDetailOtherListAdapter);

                    ProgramDetailOtherListAdapter programDetailOtherListAdapter2 = programDetailFragment.otherListAdapter;
                    // Clearing before addAll makes the adapter show exactly otherProgrammes, with
                    // nothing left over.
                    programDetailOtherListAdapter2.items.clear();
                    programDetailOtherListAdapter2.items.addAll(otherProgrammes);
                    programDetailOtherListAdapter2.notifyDataSetChanged();

                    // Mark the programme that already has a scheduled notification
                    ProgramDetailOtherListAdapter programDetailOtherListAdapter3 = programDetailFragment.otherListAdapter;
                    ProgrammeDetailObject programmeDetailObject2 = programDetailFragment.programmeDetail;
                    Context context = programDetailFragment.getContext();
                    Objects.requireNonNull(context);
                    // Looks up the stored scheduled programme by the detail's id; null means none
                    // is scheduled.
                    ProgrammeDetailOthersObject scheduledProgramme = NotificationScheduler.findProgrammeDetailOthers(context, programmeDetailObject2.getId());
                    // Minus one means no row is highlighted. With other ids [a, b, c] and
                    // scheduled id b, the loop stops at index 1.
                    int selectedIndex = -1;
                    if (scheduledProgramme != null) {
                        int index = 0;
                        while (true) {
                            if (index >= otherProgrammes.size()) {
                                break;
                            } else if (otherProgrammes.get(index).getId().equals(scheduledProgramme.getId())) {
                                selectedIndex = index;
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    programDetailOtherListAdapter3.selectedPosition = selectedIndex;
                    // A second notify redraws rows with the new selectedPosition.
                    programDetailOtherListAdapter3.notifyDataSetChanged();
                }
                // Set only on the attached success path, after every view has been filled.
                programDetailFragment.isCalled = true;
            }
        }
    }
}
