package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Fragment around one list. Once the view exists it binds the views, fills the list from
 * createAdapter and createLayoutManager, keeps the presenter that createItemDecoration gives as
 * the listener, and lets the subclass set up the rest. A row click comes back as onItemClick.
 */
public abstract class BaseListFragment extends Fragment implements BaseListAdapter.OnItemClickListener {

    public MvpPresenter listener;

    public BaseListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        adapter = createAdapter();
        adapter.clickListener = this;
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        listener = createItemDecoration();
        setupViews();
    }

    public abstract BaseListAdapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract MvpPresenter createItemDecoration();

    public abstract RecyclerView getRecyclerView();

    public abstract void setupViews();

    public abstract void onRetry();
}
