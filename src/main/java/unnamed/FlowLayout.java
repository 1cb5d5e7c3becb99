package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obsalio.nmhms.R;

import java.util.WeakHashMap;

public class FlowLayout extends ViewGroup {

    protected FlowLayout() {
        super(null);
    }

    private boolean singleLine = false;
    private int itemSpacing = 0;
    private int lineSpacing = 0;
    private int rowCount = 0;

    //region onLayout
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stays 0 when there are no children; otherwise rows are counted starting from the first.
        rowCount = 0;
        if (getChildCount() == 0) {
            //Children yoksa yapacak bir iş yok.
            return;
        }
        // biz ilk satıra tabi olacağız. Onu da incremental olarak yapıyoruz.
        rowCount = 1;

        WeakHashMap<View, ViewPropertyAnimatorHelper> viewPropertyMap = ViewHelper.viewPropertyMap;
        boolean isRtl = ((ViewHelper.LayoutDirectionResolver) null).getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;

        // VIEW de layout yaparken hangi tarafa soldan yoksa sağdan başlayacağımız bilgisi önemli
        // o yüzden giriş çıkış olarak hangi tarafların dikkate alacağımız değişebilir.
        int xIn = isRtl ? getPaddingRight() : getPaddingLeft();
        int xOut = isRtl ? getPaddingLeft() : getPaddingRight();
        int yIn = getPaddingTop();
        // This is the edge children may reach, measured from the start side. In RTL the result is
        // mirrored.
        final int rightLimit = (r - l) - xOut;

        // Y koordinatına linespacing ekleyerek hareket edicez.
        int x = xIn;
        int y = yIn;
        // önceki child'ın alt kenarı; yeni satır buradan başlar
        int bottom = yIn;
        for (int i = 0; i < getChildCount(); i++) {
            // Kullanacağımız layoutParams bilgisini yakalıyoruz
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // visibility'si gone olanlar layout edilmez.
                child.setTag(R.id.row_index_key, -1);
                // These children get row tag -1 and take no space.
                continue;
            }

            // NOT, kendi parametrelerimizi kullanmayıp, margin olanlara özel olarak zorla cast etmeye çalışıyoruz.
            final ViewGroup.LayoutParams lp = child.getLayoutParams();
            int leftMargin = 0;
            int rightMargin = 0;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                // başlangıç ve bitim margin'i elde ediliyor. Üst alt'ı zorlamıyoruz.
                final ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
                // Layout uses start and end margins, while onMeasure uses left and right.
                leftMargin = MarginLayoutParamsCompat.getMarginStart(marginLp);
                rightMargin = MarginLayoutParamsCompat.getMarginEnd(marginLp);
            }

            //region X Mesafede bir başlama noktası çıkartmak
            int xLeft = x + leftMargin;
            int xRight = xLeft + child.getMeasuredWidth();
            //endregion
            // eğer sağ tarafı aşıyorsa alt satıra geçmek gerekir
            //region Yeniden hesapla
            if (!singleLine && xRight > rightLimit) {
                x = xIn;
                y = bottom + lineSpacing;
                rowCount++;
            }
            //endregion
            child.setTag(R.id.row_index_key, rowCount - 1);
            // Recompute after a possible wrap. The row tag set above is zero-based.
            xLeft = x + leftMargin;
            xRight = xLeft + child.getMeasuredWidth();
            bottom = y + child.getMeasuredHeight();

            // In RTL the same offsets are mirrored against rightLimit. With rightLimit 300, x 10,
            // a left margin of 5 and a width of 50, the child spans 235 to 285.
            if (isRtl) {
                child.layout(rightLimit - xRight, y, rightLimit - x - leftMargin, bottom);
            } else {
                child.layout(xLeft, y, xRight, bottom);
            }
            // Advance past the child, its margins and itemSpacing. A wrap resets x, so no spacing
            // is carried into the next row.
            x += leftMargin + child.getMeasuredWidth() + rightMargin + itemSpacing;
        }
    }
    //endregion

    //region onMeasure
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //region Width/Height Modes
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        // son child'ın alt kenarı
        int height = getPaddingTop();
        //endregion

        final int innerWidth = (widthMode != MeasureSpec.EXACTLY && widthMode != MeasureSpec.AT_MOST) ? Integer.MAX_VALUE : widthSize;

        int xInPadding = getPaddingLeft();
        int yInPadding = getPaddingTop();
        int xOutPadding = getPaddingRight();

        // With an UNSPECIFIED width the limit is near Integer.MAX_VALUE, so nothing wraps.
        int rightLimit = innerWidth - xOutPadding;

        int x = xInPadding;
        int y = yInPadding;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final ViewGroup.LayoutParams lp = child.getLayoutParams();

            int leftRowMargin = 0;
            int rightRowMargin = 0;
            //region Hesapla2
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
                leftRowMargin = marginLp.leftMargin;
                rightRowMargin = marginLp.rightMargin;
            }
            //endregion

            int xLeft = x + leftRowMargin;
            // sağ sınırı aşıyorsa ve tek satır değilse alt satıra geç
            if (xLeft + child.getMeasuredWidth() > rightLimit) {
                if (!this.isSingleLine()) {
                    x = xInPadding;
                    y = height + lineSpacing;
                }
            }
            //region recalculate
            xLeft = x + leftRowMargin;
            int xRight = xLeft + child.getMeasuredWidth();
            int yBottom = y + child.getMeasuredHeight();

            // width tracks the rightmost child edge, and height is the bottom of the last child.
            width = xRight > width ? xRight : width;
            height = yBottom;
            x = x + child.getMeasuredWidth() + rightRowMargin + leftRowMargin + itemSpacing;

            // Only the last child's right margin is added to the width.
            if (i == getChildCount() - 1) {
                width += rightRowMargin;
            }
            //endregion
        }
        width += getPaddingRight();
        height += getPaddingBottom();
        // The measured size is the exact spec size, the content size capped by AT_MOST, or the
        // content size when unspecified.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = Math.min(width, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
    //endregion

    /**
     * @return Layout yapılana kadar 0.
     */
    public int getRowCount() {
        return rowCount;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * @return The additional horizontal space between items measured in pixels.
     */
    public int getItemSpacing() {
        return itemSpacing;
    }
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }
    public int getLineSpacing() {
        return lineSpacing;
    }
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }
}
