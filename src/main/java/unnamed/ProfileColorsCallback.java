/*
 * Turns a profile icons response into a list of profile colours for a Kotlin callback. The chosen
 * group is the first icon group in which no entry starts with "http" or "/". Its strings replace
 * the contents of DataCacheManager.data.pendingItems, and the callback then receives
 * DataCacheManager's string list rather than the raw group. Errors and responses without such a
 * group deliver an empty list.
 */
package unnamed;

import com.cyneria.iq.models.profiling.IconsResponse;
import com.cyneria.iq.models.profiling.ProfileIconsResponse;

import io.reactivex.observers.DisposableSingleObserver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ProfileColorsCallback extends DisposableSingleObserver {
   /**
    * Receives the result at most once per onSuccess or onError call.
    */
   public final Function1<List<String>, Unit> callback;

   @Override
   public final void onSuccess(Object result) {
      ProfileIconsResponse response = (ProfileIconsResponse)result;
      Intrinsics.checkNotNullParameter(response, "response");
      Iterable iconGroups = response.getIcons();
      // When the response carries no icon groups at all, neither branch below runs, so the
      // callback is not invoked.
      if (iconGroups != null) {
         Function1<List<String>, Unit> callback = this.callback;

         // First icon group whose entries are all values other than image paths
         Iterator groupIterator = iconGroups.iterator();
         Object colorGroupElement = null;
         while (groupIterator.hasNext()) {
            Object element = groupIterator.next();
            List<String> groupIcons = ((IconsResponse)element).getIcons();
            // A group with a null icon list is never chosen; the search moves on to the next
            // group.
            if (groupIcons == null) {
               continue;
            }

            boolean hasImagePath = false;
            // An empty group has no image path, so it qualifies. A group ["#ffffff", "/img.png"]
            // is skipped because of its second entry.
            if (!groupIcons.isEmpty()) {
               for (String icon : groupIcons) {
                  // The false argument makes both prefix checks case-sensitive, so "HTTP..." does
                  // not count as an image path.
                  if (StringsKt.startsWith(icon, "http", false) || StringsKt.startsWith(icon, "/", false)) {
                     hasImagePath = true;
                     break;
                  }
               }
            }

            if (!hasImagePath) {
               colorGroupElement = element;
               break;
            }
         }

         Unit delivered = null;
         IconsResponse colorGroup = (IconsResponse)colorGroupElement;
         if (colorGroup != null) {
            List<String> colors = colorGroup.getIcons();
            if (colors != null) {
               // ensureData is called first, before DataCacheManager.data is read.
               DataCacheManager.getInstance().ensureData();
               if (DataCacheManager.data.pendingItems == null) {
                  DataCacheManager.data.pendingItems = new ArrayList<>();
               }

               // Clearing before addAll leaves only this response's colours, with no entries kept
               // from an earlier call.
               DataCacheManager.data.pendingItems.clear();
               DataCacheManager.data.pendingItems.addAll(colors);
               // The callback gets the list that DataCacheManager returns after the update, not
               // the group's list itself.
               List<String> profileColors = DataCacheManager.getInstance().getStringList();
               Intrinsics.checkNotNullExpressionValue(profileColors, "getInstance().profileColors");
               callback.invoke(profileColors);
               delivered = Unit.INSTANCE;
            }
         }

         // No qualifying group, or a null list inside it, delivers CollectionsKt.emptyList() instead.
         if (delivered == null) {
            callback.invoke(CollectionsKt.emptyList());
         }
      }
   }

   @Override
   public final void onError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Errors deliver the same CollectionsKt.emptyList() value as a response with no colour group.
      this.callback.invoke(CollectionsKt.emptyList());
   }

   public ProfileColorsCallback(Function1<? super List<String>, Unit> callback) {
      // The double cast turns the wildcard-typed constructor argument into the exact type of the
      // field.
      this.callback = (Function1<List<String>, Unit>) (Function1) callback;
   }
}
