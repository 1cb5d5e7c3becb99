/*
 * Every create call builds a new ChannelListViewModel from the stored category id and type,
 * whatever class is asked for, so callers must request a type that ChannelListViewModel fits.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the ChannelListViewModel of one channel category ("TUMU" lists them all).
 */
public final class TumuViewModelFactory implements ViewModelProvider.Factory {
    public final String categoryId;
    public final String categoryType;

    public TumuViewModelFactory(String categoryId, String categoryType) {
        this.categoryId = categoryId;
        this.categoryType = categoryType;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ChannelListViewModel(this.categoryId, this.categoryType);
    }
}
