package unnamed;

import com.cyneria.iq.models.profiling.IconsResponse;
import com.cyneria.iq.models.profiling.ProfileIconsResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Puts every icon of every group of the profile icon response, images and colours alike, into
 * the view model's avatar list. A failed request gives an empty list, so the screen stops waiting.
 */
public final class ProfileIconsObserver extends DisposableSingleObserver<ProfileIconsResponse> {
    public final ProfileAvatarViewModel viewModel;

    public ProfileIconsObserver(ProfileAvatarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(ProfileIconsResponse response) {
        List<String> icons = new ArrayList<>();
        if (response.getIcons() != null) {
            for (IconsResponse group : response.getIcons()) {
                if (group.getIcons() != null) {
                    icons.addAll(group.getIcons());
                }
            }
        }
        viewModel.profileIcons.setValue(icons);
    }

    @Override
    public final void onError(Throwable e) {
        viewModel.profileIcons.setValue(new ArrayList<>());
    }
}
