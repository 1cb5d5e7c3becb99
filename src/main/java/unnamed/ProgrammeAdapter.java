/*
 * Backs a list view of TV programmes, where each row shows a programme's start time as HH:mm and
 * its name, both in white. Rows are reused through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a new row is inflated. The count, the items and the ids come
 * straight from the list held by reference.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.tod.mobil.R;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ProgrammeAdapter extends BaseAdapter {
    public Context context;
    public ProgrammeListener listener;
    public List<TvProgrammeObject> programmes;

    public final class ViewHolder {
        public TextViewRoboto startTimeView;
        public TextViewRoboto nameView;
    }

    public ProgrammeAdapter(Context context, List list, ProgrammeListener listener) {
        this.programmes = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.programmes.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.programmes.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The programme id serves as the row id, so row ids are only as distinct as the programme
        // ids.
        return this.programmes.get(i).getProgramId();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        TvProgrammeObject tvProgrammeObject = this.programmes.get(i);
        // A recycled view must come from this adapter and carry a ViewHolder tag; any other tag
        // fails the cast below.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_of_tv_guide_daily, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.startTimeView = (TextViewRoboto) view.findViewById(R.id.txtVwStartTimeProgramme);
            viewHolder.nameView = (TextViewRoboto) view.findViewById(R.id.txtVwTvGuideNowProgrammeName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Start times are parsed as UTC from the millisecond ISO form ending in a literal Z, then
        // shown as hour and minute.
        Date startDate = AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), tvProgrammeObject.getUtcStartDateTime());
        AppUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), tvProgrammeObject.getUtcEndDateTime());
        AppUtils.normalizeDate(new Date());
        viewHolder.startTimeView.setText(AppUtils.formatDate(startDate, "HH:mm"));
        viewHolder.nameView.setText(tvProgrammeObject.getProgramName());
        // Both colors are set on every bind, so a reused row never keeps a color set somewhere
        // else.
        viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.White));
        viewHolder.startTimeView.setTextColor(this.context.getResources().getColor(R.color.White));
        return view;
    }
}
