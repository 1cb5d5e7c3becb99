package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowHelper {
  public static void showDropDown(PopupWindow popupWindow, View view, int xoff, int yoff, int gravity) {
    // The overload that takes a gravity argument exists only from API level 19.
    popupWindow.showAsDropDown(view, xoff, yoff, gravity);
  }
}
