/*
 * A plain View subclass with the inflation constructor; it adds no drawing or behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class PlaceholderView extends View {
    public PlaceholderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
