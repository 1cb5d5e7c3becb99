/*
 * Creates a SearchViewModel holding the context, query, offset, limit and category given to the
 * constructor; any other requested class yields null. The CreationExtras overload hands this
 * factory to SharedUtils.createViewModel.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.cyneria.iq.mobil.provider.network.model.response.search.SearchCategory;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final SearchCategory category;
    public final Context context;
    public final Integer limit;
    public final Integer offset;
    public final String query;

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return SharedUtils.createViewModel(this, cls, creationExtras);
    }

    /**
     * Mind the order: str is the query, num the offset and num2 the limit.
     */
    public SearchViewModelFactory(Context context, String str, Integer num, Integer num2, SearchCategory searchCategory) {
        this.context = context;
        this.offset = num;
        this.limit = num2;
        this.query = str;
        this.category = searchCategory;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        return cls == SearchViewModel.class ? (T) new SearchViewModel(this.context, this.query, this.offset, this.limit, this.category, 21) : null;
    }
}
