package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Builds the ContentPagingProvider that pages a product search for ProductSearchFragment, with
 * the keyword and sort order the fragment hands in.
 */
public final class ProductSearchRequest implements ViewModelProvider.Factory {
    public final Context context;
    public final String keyword;
    public final Integer orderField;
    public final Integer orderMode;

    public ProductSearchRequest(Context context, String keyword, Integer orderField, Integer orderMode) {
        this.context = context;
        this.keyword = keyword;
        this.orderField = orderField;
        this.orderMode = orderMode;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return SharedUtils.createViewModel(this, cls, creationExtras);
    }

    /**
     * Pages hold 21 products, as in SearchViewModelFactory. Any class other than
     * ContentPagingProvider gets null.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        return cls == ContentPagingProvider.class ? (T) new ContentPagingProvider(this.context, this.keyword, this.orderField, this.orderMode, 21) : null;
    }
}
