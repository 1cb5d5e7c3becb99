/*
 * Shows the sliding navigation menu as a list and opens the Intent attached to a tapped item. The
 * menu comes from a shared category cache, from stored items, or from a GET request to the main
 * menu endpoint. loadMenu does all the loading: it binds the list to the static menuItems list and
 * queues the request. The request's callback rebuilds menuItems on the UI thread, appends a live
 * help entry, writes the result back to the cache and to preferences, and broadcasts MenuLoaded.
 * RefreshMenu and GetMenu broadcasts rerun loadMenu, and a handler keeps sending RefreshMenu while
 * the list is empty. menuItems, appContext and refreshing are static, so every instance and the
 * static lookup helpers share them.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LiveHelpActivity;
import com.cyneria.iq.models.MenuCategoriesData;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MenuFragment extends Fragment {
    /**
     * Set to true once a non-empty menu has arrived from the network. While it is true, loadMenu
     * reuses the cached categories and skips the request.
     */
    public static boolean refreshing = false;
    public SlidingMenuAdapter adapter;
    public Intent menuIntent;
    /**
     * Static and shared. loadMenu replaces it with a new list on each call, and later updates
     * change that list in place so the adapter built on it stays in sync.
     */
    public static ArrayList menuItems;
    public GlobalState globalState;
    public Activity activity;
    /**
     * Taken from the inflater in onCreateView and used by the static helpers, the dialogs, the
     * broadcasts and StartActivityTask.
     */
    public static Context appContext;
    public View rootView;
    public ListView listView;
    public ProgressBar progressBar;
    /**
     * Read from the fragment arguments, defaulting to true. It decides whether openMenuItem goes
     * through the sliding menu host.
     */
    public Boolean isPhoneLayout;

    /**
     * Returns the first repository category whose id equals id. When nothing matches it returns a
     * new empty MenuCategoriesModel, never null.
     */
    public static MenuCategoriesModel findMenuById(String id) {
        MenuCategoriesModel found = new MenuCategoriesModel();
        Iterator it = DataCacheManager.getInstance().getMenuCategories().iterator();
        while (true) {
            if (it.hasNext()) {
                MenuCategoriesModel category = (MenuCategoriesModel) it.next();
                // Matching is exact string equality on a non-null getId(), and the first match
                // wins.
                if (category.getId().equals(id)) {
                    found = category;
                    break;
                }
            } else {
                break;
            }
        }
        return found;
    }

    /**
     * menuItems is loaded from AppUtils.getStoredMenuItems only if it is still null. A top-level id
     * match returns that item's own submenu.
     */
    public static List<MenuCategoriesModel> findSubMenu(Context context, String id) {
        if (menuItems == null) {
            menuItems = (ArrayList) AppUtils.getStoredMenuItems(context);
        }
        List<MenuCategoriesModel> submenu = null;

        // The first pass compares only top-level ids. For example, with items A (id "5") and B (id
        // "7"), the id "7" returns B's submenu.
        int i = 0;
        while (true) {
            if (i >= menuItems.size()) {
                break;
            } else if (((MenuCategoriesModel) menuItems.get(i)).getId().equals(id)) {
                submenu = ((MenuCategoriesModel) menuItems.get(i)).getSubMenu();
                break;
            } else {
                i++;
            }
        }
        // Second pass: id may be a child's catId. In that case the whole submenu containing the
        // child is returned, so the caller gets its siblings too. If neither pass matches, the
        // result is null.
        if (submenu == null) {
            int parent = 0;
            while (parent < menuItems.size()) {
                // Every top-level item needs a non-null submenu, because getSubMenu().size() is
                // called for each parent.
                for (int child = 0; child < ((MenuCategoriesModel) menuItems.get(parent)).getSubMenu().size(); child++) {
                    if (((MenuCategoriesModel) ((MenuCategoriesModel) menuItems.get(parent)).getSubMenu().get(child)).getCatId().equals(id)) {
                        return ((MenuCategoriesModel) menuItems.get(parent)).getSubMenu();
                    }
                }
                parent++;
            }
        }
        return submenu;
    }

    public final void loadMenu(View view) {
        // When the fragment is not attached, the whole load, including the network request, is
        // skipped.
        if (isAdded()) {
            this.listView = (ListView) view.findViewById(R.id.leftMenuListView);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progresSlidinmgMenu);
            // A new list replaces the static one on every call, and the adapter created below is
            // bound to this new instance.
            menuItems = new ArrayList();

            menuItems.addAll(DataCacheManager.getInstance().getMenuCategories());
            // An empty repository falls back to AppUtils.getStoredMenuItems and hides the progress bar.
            if (menuItems == null || menuItems.size() < 1) {
                menuItems = (ArrayList) AppUtils.getStoredMenuItems(appContext);
                refreshing = false;
                this.progressBar.setVisibility(View.INVISIBLE);
                // Only a non-empty stored list sets the current GlobalState category, which
                // becomes its first entry.
                if (menuItems.size() > 0) {
                    GlobalState.getInstance().menuCategories = (MenuCategoriesModel) menuItems.get(0);
                }
            }

            this.adapter = new SlidingMenuAdapter(appContext, menuItems);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View itemView, final int position, long id) {
                    // Taps on positions past the last menu item are ignored, as are taps on the
                    // category GlobalState already holds as current.
                    if (position <= menuItems.size() - 1) {
                        if (!((MenuCategoriesModel) menuItems.get(position)).getId().equals(GlobalState.getInstance().getMenuCategories().getId())) {
                            // Every selection flag is cleared so that openMenuItem marks only the
                            // tapped item.
                            Iterator it = menuItems.iterator();
                            while (it.hasNext()) {
                                ((MenuCategoriesModel) it.next()).setSelectedItem(false);
                            }
                            globalState = GlobalState.getInstance();
                            // The info dialog appears only when the item's message is neither null
                            // nor the literal text "null" and menuItemLaunched is not set.
                            // Otherwise the item opens at once.
                            if (!(((MenuCategoriesModel) menuItems.get(position)).getMessage() == null || ((MenuCategoriesModel) menuItems.get(position)).getMessage().equals("null") || globalState.menuItemLaunched)) {
                                String message = ((MenuCategoriesModel) menuItems.get(position)).getMessage();
                                String closeLabel = appContext.getResources().getString(R.string.btn_close);
                                // Show the item's message first and open the item once it is dismissed
                                AppUtils.buildInfoDialog(appContext, message).setPositiveButton(closeLabel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialogInterface, int which) {
                                        AnalyticsTracker.trackDialogClick(appContext, "Info", ((MenuCategoriesModel) menuItems.get(position)).getMessage(), appContext.getString(R.string.btn_close));
                                        // The item is looked up again by position when the button
                                        // is pressed, so it reads whatever menuItems holds at that
                                        // moment.
                                        MenuFragment.this.openMenuItem((MenuCategoriesModel) menuItems.get(position));
                                    }
                                }).show();
                                AnalyticsTracker.trackDialogDisplay(appContext, "Info", ((MenuCategoriesModel) menuItems.get(position)).getMessage());
                                // Returning here leaves opening the item to the dialog's close
                                // button.
                                return;
                            }
                            MenuFragment.this.openMenuItem((MenuCategoriesModel) menuItems.get(position));
                        }
                    }
                }
            });

            // Cached categories replace the list, and MenuLoaded is broadcast without sending a
            // new request.
            if (refreshing) {
                menuItems.clear();
                menuItems.addAll(DataCacheManager.getInstance().getMenuCategories());
                this.progressBar.setVisibility(View.INVISIBLE);
                refreshing = true;
                this.adapter.notifyDataSetChanged();
                this.menuIntent = new Intent("MenuLoaded");
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(this.menuIntent);
                return;
            } else if (menuItems.isEmpty()) {
                // Keep asking for a menu refresh every 5 seconds while the menu is still empty
                final Runnable retryRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("RefreshMenu"));
                        // Any queued copy of this runnable is removed before it reposts itself, so
                        // it stays scheduled at most once.
                        MenuFragment.this.handler.removeCallbacks(this);
                        if (menuItems.isEmpty()) {
                            // Retrying stops once the list is non-empty. It also stops when
                            // onDestroyView clears the handler.
                            MenuFragment.this.handler.postDelayed(this, 5000);
                        }
                    }
                };
                // The first retry fires after 5000 ms. Each RefreshMenu broadcast reaches
                // refreshReceiver, which reruns loadMenu.
                this.handler.postDelayed(retryRunnable, 5000);
            }
            // The label is captured now for use in the callback, because Fragment.getString throws
            // once the fragment is no longer attached.
            final String liveHelpLabel = getString(R.string.label_live_help);

            this.progressBar.setVisibility(View.VISIBLE);
            // The same callback object is wrapped for both the success and the error listener of
            // the request.
            ValueCallback2 callback = new ValueCallback2() {
                @Override
                public final void onStart() {
                    MenuFragment.this.progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public final void onResult(final Object result) {
                    // The update is posted to the activity's UI thread and is dropped if the
                    // fragment has lost its context by then.
                    MenuFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            if (MenuFragment.this.getContext() == null) {
                                return;
                            }
                            MenuCategoriesData menuCategoriesData = (MenuCategoriesData) result;
                            // The list is rebuilt only when the response holds at least one menu
                            // item.
                            if (!(menuCategoriesData.getMenuItems() == null || menuCategoriesData.getMenuItems().size() <= 0)) {
                                menuItems.clear();
                                ((ArrayList) DataCacheManager.getInstance().getMenuCategories()).clear();
                                MenuFragment.this.progressBar.setVisibility(View.INVISIBLE);
                                MenuFragment.refreshing = true;
                                String json = new Gson().toJson(result);
                                // The whole response is saved as JSON in shared preferences.
                                AppUtils.putPrefString(appContext, "com.cyneria.iq.menu_items_in_shared_preferences_new", json);
                                // The live help entry is appended after the loaded menu items
                                MenuCategoriesModel liveHelpItem = new MenuCategoriesModel();
                                // The id is the label's hashCode as text, so a label whose
                                // hashCode is 42 gets id "42". The same label therefore always
                                // produces the same id.
                                liveHelpItem.setId(String.valueOf(liveHelpLabel.hashCode()));
                                IntentType intentType = IntentType.LIVE_HELP;
                                liveHelpItem.setIntentType(intentType);
                                liveHelpItem.setType(String.valueOf(intentType.getCode()));
                                liveHelpItem.setTitle(liveHelpLabel);
                                liveHelpItem.setIntent(LiveHelpActivity.buildIntent(appContext, ""));
                                menuItems.addAll(AppUtils.buildMenuIntents(((MenuCategoriesData) result).getMenuItems(), appContext));
                                menuItems.add(liveHelpItem);
                                // menuItems.get(0) becomes the current category in GlobalState.
                                GlobalState.getInstance().menuCategories = (MenuCategoriesModel) menuItems.get(0);
                            }

                            // These steps run even when the response was empty. In that case the
                            // cache is refilled from whatever menuItems already held, and
                            // MenuLoaded is still broadcast.
                            adapter.notifyDataSetChanged();
                            ((ArrayList) DataCacheManager.getInstance().getMenuCategories()).clear();
                            List<MenuCategoriesModel> menuCategories = DataCacheManager.getInstance().getMenuCategories();
                            ((ArrayList) menuCategories).addAll(menuItems);
                            menuIntent = new Intent("MenuLoaded");
                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(menuIntent);
                        }
                    });
                }
            };
            // The GET request to the main menu path is decoded into MenuCategoriesData and
            // reported back through the callback above.
            VolleyManager.getInstance(appContext).addToRequestQueue(new JsonRequest(Request.Method.GET, new ApiEndpoints<>().getMainMenuPath, "", MenuCategoriesData.class, new VolleySuccessCallback(callback), new VolleyErrorCallback(callback)));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.sliding_menu, null);
        appContext = layoutInflater.getContext();
        // This overwrites the value set in onAttach and assumes the inflater's context is an
        // Activity.
        this.activity = (Activity) appContext;
        this.isPhoneLayout = getArguments().getBoolean("com.cyneria.iq.isphonelayout", true);
        loadMenu(this.rootView);
        // Both receivers rerun loadMenu on the root view and are unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(this.refreshReceiver, new IntentFilter("RefreshMenu"));
        LocalBroadcastManager.getInstance(appContext).registerReceiver(this.menuReceiver, new IntentFilter("GetMenu"));
        return this.rootView;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, and used for the retry
     * runnable.
     */
    public Handler handler = new Handler();
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            MenuFragment.this.loadMenu(MenuFragment.this.rootView);
        }
    };
    public BroadcastReceiver menuReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            MenuFragment.this.loadMenu(MenuFragment.this.rootView);
        }
    };

    @Override
    public final void onResume() {
        super.onResume();
        // adapter stays null until loadMenu has run while the fragment was attached.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops any pending menu retries before the view goes away.
        this.handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this.refreshReceiver);
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(this.menuReceiver);
        super.onDestroyView();
    }

    public final void openMenuItem(MenuCategoriesModel menuCategoriesModel) {
        Intent intent = menuCategoriesModel.getIntent();
        // globalState must already be set. It is assigned only in the item click listener, which
        // is the only caller of this method.
        this.globalState.menuCategories = menuCategoriesModel;
        menuCategoriesModel.setSelectedItem(true);
        // Phone layouts require a SlidingMenuActivity host. They set menuItemLaunched, which
        // suppresses later info dialogs, and start the item 500 ms later.
        if (this.isPhoneLayout) {
            // On phone layouts the menu is handled first and the item is started after a short delay
            ((SlidingMenuActivity) getActivity()).slidingMenuHelper.menu.showContent(true);
            Handler handler = new Handler();
            this.globalState.menuItemLaunched = Boolean.TRUE;
            handler.postDelayed(new StartActivityTask(intent), 500);
            return;
        }
        // Non-phone layouts start the intent at once from appContext, with no delay.
        appContext.startActivity(intent);
    }
}
