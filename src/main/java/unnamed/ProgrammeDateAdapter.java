/*
 * Lists programme air dates as checkable rows with at most one row checked at a time. getView
 * rewrites each date in a Turkish long form and wires its checkbox to toggleSelection.
 * toggleSelection unchecks the previously selected row, toggles the tapped position and tracks the
 * selected view so that it can be unchecked later.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.tod.mobil.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class ProgrammeDateAdapter extends BaseAdapter {
    public Context context;
    /**
     * A value of -1 means nothing is selected; the start value of 0 checks the first row
     * initially.
     */
    public int selectedPosition = 0;
    public View selectedView;
    public List<ProgrammeDetailOthersObject> programmes;

    public final class DateRowHolder {
        public TextViewRoboto dateText;
        public CheckBox checkBox;
    }

    public ProgrammeDateAdapter(Context context, List<ProgrammeDetailOthersObject> programme) {
        this.context = context;
        this.programmes = programme;
    }

    /**
     * Tapping the selected row again clears the selection without calling notifyDataSetChanged;
     * tapping another row checks it and refreshes the list.
     */
    public final void toggleSelection(View view, int i) {
        View previousView = this.selectedView;
        if (previousView != null) {
            ((CheckBox) previousView.findViewById(R.id.chkBoxDate)).setChecked(false);
        }
        if (this.selectedPosition == i) {
            this.selectedPosition = -1;
            return;
        }
        this.selectedPosition = i;
        this.selectedView = view;
        ((CheckBox) view.findViewById(R.id.chkBoxDate)).setChecked(true);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        DateRowHolder dateRowHolder;
        // Rows are recycled: a new view gets a holder stored in its tag, and a reused view takes
        // that holder back.
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_of_programme_detail_others, viewGroup, false);
            dateRowHolder = new DateRowHolder();
            dateRowHolder.checkBox = (CheckBox) view.findViewById(R.id.chkBoxDate);
            dateRowHolder.dateText = (TextViewRoboto) view.findViewById(R.id.txtVwOtherProgrammeDate);
            view.setTag(dateRowHolder);
        } else {
            dateRowHolder = (DateRowHolder) view.getTag();
        }
        String programmeDate = this.programmes.get(i).getProgrammeDate();
        DateFormat inputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr"));
        // Turns dd.MM.yyyy HH:mm into day, full month name, weekday and time in Turkish; a string
        // that fails to parse is shown as it is.
        try {
            programmeDate = new SimpleDateFormat("dd MMMM - EEEE HH:mm", new Locale("tr")).format(inputFormat.parse(programmeDate));
        } catch (ParseException unused) {
        }
        // A new listener per bind captures this row's position, and the checkbox's parent is
        // passed on as the row view.
        dateRowHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewInstrumentation.onClick(view);
                ProgrammeDateAdapter.this.toggleSelection((View) view.getParent(), i);
            }
        });
        dateRowHolder.dateText.setText(programmeDate);
        // Recycled views must be reset, and the selected row's current view is captured again so
        // that toggleSelection unchecks the view actually shown.
        if (this.selectedPosition != i) {
            dateRowHolder.checkBox.setChecked(false);
        } else {
            dateRowHolder.checkBox.setChecked(true);
            this.selectedView = view;
        }
        return view;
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
        // Ids must be numeric strings, otherwise parseLong throws NumberFormatException.
        return Long.parseLong(this.programmes.get(i).getId());
    }
}
