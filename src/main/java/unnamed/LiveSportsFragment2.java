/*
 * Shows live sports as a grid. onCreateView inflates the layout, sizes grid columns and attaches
 * an adapter over the sports list; onResume fetches the list when it is empty and removes any
 * child tagged OfflineFragment. The fetch posts the category id as a JSON body through Volley,
 * with one LiveSportsResponseHandler wrapped for both success and error callbacks. Tapping a grid
 * item opens LoginActivity when the user is not logged in, and does nothing when logged in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.models.LiveSportDataModel;
import com.cyneria.iq.models.LiveSportObject;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentTransaction;

public class LiveSportsFragment2 extends Fragment {

	/**
	 * Static and set to the current host activity in each onCreate. The latest host activity is
	 * shared by every instance.
	 */
	public static Context hostActivity;
	public static LiveSportsFragment2 instance;
	public GridView sportsGrid;
	public BusyWheel progressWheel;
	public TextView emptyMessageView;
	public ProductsAdapters.LiveSportAdapter adapter;
	/**
	 * Replaced with an empty list in each onCreateView, so the onResume that follows starts a
	 * fetch unless a response has filled it in between.
	 */
	public ArrayList sports;
	/**
	 * Read from the arguments bundle, so the fragment must be created with arguments or
	 * onCreateView throws NullPointerException.
	 */
	public String categoryIndex;

	public LiveSportsFragment2() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (hostActivity != getActivity()) {
			hostActivity = getActivity();
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		sports = new ArrayList();
		categoryIndex = getArguments().getString("com.cyneria.iq.fragmen_category_index");

		View view = inflater.inflate(R.layout.fragment_live_matches, container, false);

		progressWheel = (BusyWheel) view.findViewById(R.id.progressBar);
		sportsGrid = (GridView) view.findViewById(R.id.gridLiveSports);

		// Only the first element is used, as the column width.
		Integer[] cellSize = AppUtils.getGridCellSize(getActivity());

		sportsGrid.setColumnWidth(cellSize[0]);

		emptyMessageView = (TextView) view.findViewById(R.id.txtEmptyDataMessage);

		sportsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				LiveSportObject selectedObject = (LiveSportObject) parent.getItemAtPosition(position);

				// The login check uses the static host activity as its context rather than this
				// fragment's own.
				if (AppUtils.isLoggedIn(LiveSportsFragment2.hostActivity)) {

				}
				else {
					Intent gciIntent = new Intent(LiveSportsFragment2.this.getContext(), LoginActivity.class);

					LiveSportsFragment2.this.startActivity(gciIntent);
				}
			}
		});
		// The adapter is an inner class, so a fresh ProductsAdapters instance is created just to
		// construct it.
		ProductsAdapters.LiveSportAdapter liveSportAdapter = new ProductsAdapters().new LiveSportAdapter(hostActivity, sports);
		adapter = liveSportAdapter;
		sportsGrid.setAdapter(liveSportAdapter);
		liveSportAdapter.notifyDataSetChanged();
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Any OfflineFragment child is removed on every resume, before deciding whether to
		// refetch.
		if (getChildFragmentManager().findFragmentByTag("OfflineFragment") != null) {
			FragmentManager childFragmentManager = this.getChildFragmentManager();
			FragmentTransaction transaction = childFragmentManager.beginTransaction();

			transaction.remove((Fragment) this.getChildFragmentManager().findFragmentByTag("OfflineFragment"));

			transaction.commit();
		}
		// A null or empty list both trigger a fetch and show the progress wheel.
		if (sports == null || sports.size() < 1) {
			progressWheel.setVisibility(View.VISIBLE);

			Context appContext = hostActivity;
			LiveSportsResponseHandler onReponse = new LiveSportsResponseHandler(this);
			String categoryIndex = this.categoryIndex;
			ApiEndpoints endPoints = new ApiEndpoints();
			String liveSportsPath = endPoints.getLiveSportsPath;
			JSONObject params = new JSONObject();
			try {
				// With a null category id, JSONObject.put removes the key, so the body sent is {}
				// instead of {"CategoryId": "..."}.
				params.put("CategoryId", categoryIndex);
			} catch (JSONException exception) {
				// A failure here is only printed; the request still goes out with whatever body
				// was built.
				exception.printStackTrace();
			} 
			String jsurl = params.toString();


			// Success and error paths wrap the same handler with different second arguments, 0 and
			// 1; errors first pass through ErrorResponseListener with the host context.
			JsonRequest jr = new JsonRequest(1, liveSportsPath, jsurl, LiveSportDataModel.class, new ResponseCallback5(onReponse, 0), new ErrorResponseListener(appContext, new ErrorListenerAdapter(onReponse, 1)));

			VolleyManager.getInstance(appContext).addToRequestQueue(jr);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
