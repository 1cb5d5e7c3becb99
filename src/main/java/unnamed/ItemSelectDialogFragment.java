/*
 * Dialog that shows an optional title and message above a selectable list of Parcelable items,
 * with an optional preselected index. The values travel in the fragment arguments. onCreate reads
 * them into fields and fills any field that is still null from the saved instance state, and
 * onSaveInstanceState writes all four back. onViewCreated then builds the list adapter and wires
 * the selection and close handlers, which relies on onCreate having run first.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

public class ItemSelectDialogFragment<T extends Parcelable> extends BaseDialogFragment {

    public static final int DEFAULT_STYLE = 0;
    public String title;
    public String message;
    public ArrayList<T> itemList;
    public Integer selectedIndex;
    public IndexedCallback<T> selectionListener;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay;
     * the values then come back through the arguments and the saved state.
     */
    public ItemSelectDialogFragment() {}

    /**
     * The list and the index go only into the arguments; the fields stay null until onCreate reads
     * them back.
     */
    public ItemSelectDialogFragment(ArrayList<T> itemList, Integer selectedIndex) {
        // Title and message are stored as null, so a dialog built this way shows neither.
        Bundle args = MediaPlaybackHelper.bundleOf("title", null, "message", null);
        args.putParcelableArrayList("item_list", itemList);
        // Stored as Serializable, so a null index survives the round trip.
        args.putSerializable("selected_item_index", selectedIndex);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle argBundle = getArguments();
        // Arguments take priority, and saved state only fills fields that are still null; a null
        // title in the arguments and "Pick" in saved state ends as "Pick".
        if (argBundle != null) {
            title = argBundle.getString("title");
            message = argBundle.getString("message");
            itemList = argBundle.getParcelableArrayList("item_list");
            selectedIndex = (Integer) argBundle.getSerializable("selected_item_index");
        }

        if (savedInstanceState != null) {
            if (title == null) {
                title = savedInstanceState.getString("title");
            }

            if (message == null) {
                message = savedInstanceState.getString("message");
            }

            if (itemList == null) {
                itemList = savedInstanceState.getParcelableArrayList("item_list");
            }

            if (selectedIndex == null) {
                selectedIndex = (Integer) savedInstanceState.getSerializable("selected_item_index");
            }
        }

        // Without an item list there is nothing to select from.
        if (itemList == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nulls are saved as well, and the null checks in onCreate then leave those fields
        // unfilled.
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putParcelableArrayList("item_list", itemList);
        outState.putSerializable("selected_item_index", selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_item_select, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        TextView messageTextView = (TextView) view.findViewById(R.id.tv_message);

        // A null title is hidden with GONE so it leaves no empty gap; the message is handled the
        // same way.
        if (title != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
        else {
            titleTextView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }
        else {
            messageTextView.setVisibility(View.GONE);
        }

        // The adapter receives the list and the possibly null preselected index.
        ItemSelectAdapter<T> itemSelectAdapter = new ItemSelectAdapter<T>(itemList, selectedIndex);
        // Selections go to a CallbackDispatcher4 that holds this fragment, with tag 9.
        itemSelectAdapter.onItemSelectedListener = new CallbackDispatcher4(this, 9);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_selectable_item);
        recyclerView.setAdapter(itemSelectAdapter);

        ImageButton closeButton = view.findViewById(R.id.ib_close_dialog);
        // The close button's handler holds this fragment, with tag 5.
        closeButton.setOnClickListener(new TaggedClickListener(this, 5));
    }
}
