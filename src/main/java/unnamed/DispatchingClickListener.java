/*
 * A single click-listener class serving many screens. kind picks the case that runs, and target is
 * cast to the type that case expects, so a mismatched pair throws ClassCastException on click.
 * Every case first reports the click to ViewInstrumentation. It then acts on target, mostly by
 * starting an activity, going back, or updating views and adapters; several cases also log
 * analytics events. Kind 5 and any value outside 0 to 23 reach the default case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.LowDiskSpaceDialog;
import com.cyneria.iq.mobil.ForgotPasswordActivity;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LiveHelpActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.RemoteControllerIntroActivity;
import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;
import com.cyneria.iq.mobil.provider.view.channel.quick.LiveChannelQuickListFragment;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.DownloadSettingsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.LogoutChildRoomActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.ProgramDetailOtherListAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.search.SearchActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.inbox.adapter.InboxAdapter;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.MatchDetailActivity;
import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DispatchingClickListener implements View.OnClickListener {
	/**
	 * Must agree with the runtime type of target, since each case casts target without checking.
	 */
	public final int kind;
	public final Object target;

	public DispatchingClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			// Hides the banner and its close button, then gives the static category buttons holder
			// a 6 dp margin on all four sides. The dp value is converted to pixels with the
			// fragment's context.
			case 0: {
				MainScreenFragment fragment = (MainScreenFragment) target;
				ViewInstrumentation.onClick(view);
				// INVISIBLE rather than GONE, so header and footer keep their space in the
				// layout.
				fragment.lnrBanner.setVisibility(View.INVISIBLE);
				fragment.closeBannerButton.setVisibility(View.INVISIBLE);
				int margin = AppUtils.dpToPx(fragment.ctx, 6.0F);
				View layout = MainScreenFragment.categoryButtonsHolder;
				// This cast requires the category buttons to sit inside a LinearLayout; any other parent
				// throws ClassCastException.
				ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
				layoutParams.setMargins(margin, margin, margin, margin);
				layout.setLayoutParams(layoutParams);
				// Needed so the new margins are applied in the next layout pass.
				layout.requestLayout();
				break;
			}
			case 1: {
				ProductDetailFragment fragment = (ProductDetailFragment) target;
				ViewInstrumentation.onClick(view);
				// The clicked view must be a TextView.
				Toast.makeText(fragment.context, ((TextView) view).getText(), Toast.LENGTH_LONG).show();
				break;
			}
			// Starts RemoteControllerIntroActivity from the entry's own context.
			case 2: {
				RemoteControllerEntry entry = (RemoteControllerEntry) target;
				ViewInstrumentation.onClick(view);
				Intent intent = new Intent(entry.context, RemoteControllerIntroActivity.class);
				entry.context.startActivity(intent);
				break;
			}
			// FLAG_ACTIVITY_CLEAR_TOP returns to an existing HomeActivity and clears any
			// activities above it in the task. The static isShown flag is set before the launch.
			case 3: {
				LowDiskSpaceDialog dialog = (LowDiskSpaceDialog) target;
				ViewInstrumentation.onClick(view);
				Intent intent = new Intent(dialog.requireContext(), HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				LowDiskSpaceDialog.isShown = true;
				dialog.startActivity(intent);
				break;
			}
			// Forwards the login screen's two flags as extras to ForgotPasswordActivity.
			case 4: {
				LoginActivity activity = (LoginActivity) target;
				ViewInstrumentation.onClick(view);
				boolean matchBegins = activity.matchBegins;
				boolean referringPage = activity.referringPage;
				Intent intent = new Intent(activity, ForgotPasswordActivity.class);
				intent.putExtra("EXTRA_MATCH_BEGINS", matchBegins);
				intent.putExtra("EXTRA_REFERRING_PAGE", referringPage);
				activity.startActivity(intent);
				break;
			}
			case 6: {
				BaseWebActivity activity = (BaseWebActivity) target;
				ViewInstrumentation.onClick(view);
				AnalyticsTracker.trackButtonClick(activity, null, "Geri", null);
				// Web history is used only when it exists and the URL is none of the three account
				// and package pages. For example, an excluded page that has history skips goBack
				// and goes on to the catalogue check. If that check also fails, the activity's
				// back press runs.
				if (activity.webView.canGoBack() && !activity.webView.getUrl().contains("/Account/UserInfo")
						&& !activity.webView.getUrl().contains("/Package/Index")
						&& !activity.webView.getUrl().contains("/Package/PaymentInfo")) {
					activity.webView.goBack();
				} else if (activity.webView.getUrl().contains("SUPERLIG_OTT_SEZONLUK_TARAFTAR_GOOGLE_KATALOGU")) {
					activity.webView.loadUrl(ApiEndpoints.getBaseUrl() + "/Card/Subscribe");
				} else {
					activity.onBackPressed();
				}
				break;
			}
			case 7: {
				LiveChannelQuickListFragment fragment = (LiveChannelQuickListFragment) target;
				ViewInstrumentation.onClick(view);
				fragment.hideChannelList();
				break;
			}
			// A two-state button. While selectionActive is set, the click shows progress and marks
			// the view model as loading. It then sends one reportPlaybackProgress request with
			// zero positions for each selected product, each with its own callback, and switches
			// the texts to the finish screen. Clearing the flag makes the next click open
			// HomeActivity and finish this activity. With no selected products, no requests are
			// sent, but the screen still switches.
			case 8: {
				ColdStartFragment fragment = (ColdStartFragment) target;
				ViewInstrumentation.onClick(view);
				if (fragment.selectionActive) {
					fragment.binding.loadingProgress.setVisibility(View.VISIBLE);
					ProductsViewModel viewModel = fragment.viewModel;
					Context context = fragment.requireContext();
					viewModel.loadState.setValue(LoadingState.INSTANCE);
					for (Products product : (ArrayList<Products>) fragment.selectedItems) {
						new ContentRequests().reportPlaybackProgress(context, new ProductRequestCallback(viewModel, product), product.getProductId(), 0L, 0L);
					}
					fragment.binding.title.setText(fragment.getString(R.string.cold_start_finish_title));
					fragment.binding.description.setText(fragment.getString(R.string.cold_start_finish_description));
					AnalyticsTracker.fadeOut(fragment.binding.progressTitle, 0, 0, false, null, 15);
					AnalyticsTracker.fadeOut(fragment.binding.progress, 0, 0, false, null, 15);
					AnalyticsTracker.fadeOut(fragment.binding.skip, 0, 0, false, null, 15);
					fragment.binding.button.setText(fragment.getString(R.string.text_home));
					fragment.selectionActive = false;
				} else {
					fragment.startActivity(new Intent(fragment.requireContext(), HomeActivity.class));
					fragment.requireActivity().finish();
				}
				break;
			}
			case 9: {
				DisasterPageActivity activity = (DisasterPageActivity) target;
				ViewInstrumentation.onClick(view);
				// A successful logout clears the stored session and shows the login button again;
				// a failure leaves the screen as it is.
				Single<LoginDataModel> request = ApiClient.getService().logout().observeOn(AndroidSchedulers.mainThread());
				activity.disposables.add(request.subscribe(response -> {
					AppUtils.logout(activity);
					activity.updateLoginButtons();
				}, error -> { }));
				break;
			}
			// Shows the current user's download count and the total size divided twice by 1024
			// with integer division. For example, 5,242,880 becomes 5 and 1,048,575 becomes 0.
			case 10: {
				DownloadSettingsActivity activity = (DownloadSettingsActivity) target;
				ViewInstrumentation.onClick(view);
				new DownloadsInfoDialog(activity.downloadManager.getCurrentUserDownloads().size(),
						activity.downloadManager.getTotalSize() / 1024L / 1024L, activity, Boolean.TRUE)
						.show(activity.getSupportFragmentManager(), DownloadsInfoDialog.class.getSimpleName());
				break;
			}
			case 11: {
				HomeActivity activity = (HomeActivity) target;
				ViewInstrumentation.onClick(view);
				// The intent is built from the application context with the shared live-help info.
				activity.startActivity(LiveHelpActivity.buildIntent(activity.getApplicationContext(), GlobalState.liveHelpInfo));
				break;
			}
			case 12: {
				LogoutChildRoomActivity activity = (LogoutChildRoomActivity) target;
				ViewInstrumentation.onClick(view);
				activity.onBackPressed();
				break;
			}
			case 13: {
				MenuDetailFragment fragment = (MenuDetailFragment) target;
				ViewInstrumentation.onClick(view);
				fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
				break;
			}
			case 14: {
				CategoryDetailActivity activity = (CategoryDetailActivity) target;
				ViewInstrumentation.onClick(view);
				activity.startActivity(new Intent(activity, SearchActivity.class));
				break;
			}
			// Single selection over the adapter's rows. The clicked item is looked up again with
			// indexOf, which returns the first equal element. A change of selection logs an
			// unchecked event for the previous row, when there is one (-1 means none), and a
			// checked event for the new row. Clicking the already selected row logs nothing, but
			// the list is still redrawn.
			case 15: {
				ProgramDetailOtherListAdapter.ViewHolder holder = (ProgramDetailOtherListAdapter.ViewHolder) target;
				ViewInstrumentation.onClick(view);
				ProgramDetailOtherListAdapter adapter = (ProgramDetailOtherListAdapter) holder.getBindingAdapter();
				ProgrammeDetailOthersObject object = (ProgrammeDetailOthersObject) adapter.items.get(holder.getAdapterPosition());
				int clickedIndex = adapter.items.indexOf(object);
				int selected = adapter.selectedPosition;
				if (clickedIndex != selected) {
					if (selected != -1) {
						AnalyticsTracker.trackCheckboxChange(adapter.context, false, adapter.programmeDetail.getProgramName(),
								((ProgrammeDetailOthersObject) adapter.items.get(adapter.selectedPosition)).getProgramStartDate());
					}
					AnalyticsTracker.trackCheckboxChange(adapter.context, true, adapter.programmeDetail.getProgramName(), object.getProgramStartDate());
				}
				adapter.selectedPosition = clickedIndex;
				// A full refresh is used so both the old and the new selected rows are redrawn.
				adapter.notifyDataSetChanged();
				break;
			}
			case 16: {
				InboxFragment fragment = (InboxFragment) target;
				ViewInstrumentation.onClick(view);
				(fragment.selectedItems = new ArrayList<>()).addAll(fragment.inbox.pushObjects());
				InboxAdapter adapter = fragment.adapter;
				adapter.isTinted = Boolean.TRUE;
				adapter.notifyDataSetChanged();
				break;
			}
			case 17: {
				ListFragment fragment = (ListFragment) target;
				ViewInstrumentation.onClick(view);
				fragment.onListButtonClicked();
				ArrayList list = new ArrayList<>();
				list.add("list");
				// The event path holds the single entry "list", and the label is the view's
				// content description.
				NavigationPath path = new NavigationPath(list, null);
				AnalyticsEvent event = BannerType.BUTTON.create(path, view.getContentDescription(), null);
				AnalyticsManager.getInstance().trackEvent(event);
				break;
			}
			case 18: {
				SmartBingeView smartBingeView = (SmartBingeView) target;
				ViewInstrumentation.onClick(view);
				smartBingeView.handleClick(view);
				break;
			}
			case 19: {
				ProfileAvatarFragment fragment = (ProfileAvatarFragment) target;
				ViewInstrumentation.onClick(view);
				fragment.requireActivity().getSupportFragmentManager().popBackStack();
				break;
			}
			case 20: {
				AddSecureDeviceActivity activity = (AddSecureDeviceActivity) target;
				ViewInstrumentation.onClick(view);
				activity.onBackPressed();
				break;
			}
			case 21: {
				SecureDeviceFragment fragment = (SecureDeviceFragment) target;
				ViewInstrumentation.onClick(view);
				fragment.requireActivity().onBackPressed();
				break;
			}
			case 22: {
				LiveSportsFragment fragment = (LiveSportsFragment) target;
				ViewInstrumentation.onClick(view);
				// Going back needs an attached activity, but the "menu"/"banner" event below is
				// logged in either case.
				if (fragment.getActivity() != null) {
					fragment.getActivity().onBackPressed();
				}
				ArrayList list = new ArrayList<>();
				list.add("menu");
				list.add("banner");
				NavigationPath path = new NavigationPath(list, null);
				AnalyticsEvent event = BannerType.BUTTON.create(path, view.getContentDescription(), null);
				AnalyticsManager.getInstance().trackEvent(event);
				break;
			}
			case 23: {
				MatchDetailActivity activity = (MatchDetailActivity) target;
				ViewInstrumentation.onClick(view);
				// Opens login with the flag true, then logs the login button's current text under
				// the LOGIN page id.
				LoginActivity.launch(activity, true);
				AnalyticsTracker.trackButtonClick(activity, null, activity.buttonLogin.getText().toString(), PageMapping.LOGIN.id);
				break;
			}
			// Any other kind lands here and requires a ClickDelegate target.
			default: {
				ClickDelegate delegate = (ClickDelegate) target;
				ViewInstrumentation.onClick(view);
				delegate.handleClick();
				break;
			}
		}
	}

}
