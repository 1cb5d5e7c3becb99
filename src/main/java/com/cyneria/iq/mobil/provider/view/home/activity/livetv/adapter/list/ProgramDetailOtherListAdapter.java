/*
 * Shows the other airings of a programme as rows, each with a date label and a check box. Each row
 * reformats its item's date string and ticks its box when its id matches the item at
 * selectedPosition. The click listener is attached once, when each holder is created.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyneria.iq.models.ProgrammeDetailObject;
import com.cyneria.iq.models.ProgrammeDetailOthersObject;
import com.cyneria.tod.mobil.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.CommonUtils;
import unnamed.DispatchingClickListener;

public final class ProgramDetailOtherListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of ProgrammeDetailOthersObject; it starts empty, and getItemCount reports its size.
     */
    public ArrayList items;
    public Context context;
    /**
     * Index into items of the chosen row; -1 means no row is chosen.
     */
    public int selectedPosition = -1;
    public ProgrammeDetailObject programmeDetail;

    public ProgramDetailOtherListAdapter(Context context, ProgrammeDetailObject programmeDetail) {
        this.context = context;
        this.programmeDetail= programmeDetail;
        items = new ArrayList();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final ProgrammeDetailOthersObject item = (ProgrammeDetailOthersObject) items.get(i);
        String dateAsString = item.getProgrammeDate();

        // Parses the "dd.MM.yyyy HH:mm" form and rewrites it as day, full month name, weekday and
        // time in Turkish. If the text does not match, the ParseException is swallowed and the raw
        // string is shown as it came.
        DateFormat inputDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr"));
        try {
            Date date = inputDateFormat.parse(dateAsString);
            DateFormat date2HoursFormat = new SimpleDateFormat("dd MMMM - EEEE HH:mm", new Locale("tr"));
            dateAsString = date2HoursFormat.format(date);
        } catch (ParseException ignore) { }

        holder.textViewDate.setText(dateAsString);

        // The selected row is matched by programme id
        if (selectedPosition != -1 && ((ProgrammeDetailOthersObject) items.get(selectedPosition)).getId().equals(item.getId())) {
            holder.checkBoxDate.setChecked(true);
        }else {
            // Both branches set the box because holders are reused, so a recycled row would
            // otherwise keep an old tick. Every row that shares the chosen item's id is ticked,
            // not only the row at selectedPosition.
            holder.checkBoxDate.setChecked(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils.inflateView(parent, R.layout.item_program_of_detail_others, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        @BindView(R.id.cb_date)
        public CheckBox checkBoxDate;
        @BindView(R.id.tv_date)
        public TextView textViewDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener is set once per holder, not on every bind.
            view.setOnClickListener(new DispatchingClickListener(this, 15));
        }
    }

}
