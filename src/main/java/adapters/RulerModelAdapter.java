/*
 * Binds each saved record to a row and reports taps, long presses and more-button taps to the
 * listener. The list and the selection are public fields the owner fills, and a row reads them
 * only when it is bound, so the owner must notify the adapter after changing either.
 */
package adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.dalledor1.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.RulerRecord;

/**
 * Rows of the saved-records list (item_rv_r_m). The selection is keyed by the record id narrowed
 * to int; selecting is on while it holds any record.
 */
public final class RulerModelAdapter extends RecyclerView.Adapter<RulerModelAdapter.Holder> {

    public ArrayList<RulerRecord> items = new ArrayList<>();
    public SparseArray<RulerRecord> selectedItems = new SparseArray<>();
    public RulerModelListener listener;

    /**
     * Drives each row's checkbox and more-button visibility, so a row shows one of them, never
     * both.
     */
    public final boolean isSelecting() {
        return selectedItems.size() > 0;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_r_m, parent, false);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        RulerRecord record = items.get(position);
        // Type 1 shows h alone, type 2 shows w × h, and any other type is an angle read from w.
        // For example, a type 2 record with w 3.456, h 2 and unit cm shows "3.46 × 2.00 cm", with
        // the decimal separator following the device locale.
        int type = record.type;
        if (type == 1) {
            holder.typeIv.setImageResource(R.drawable.history_ic_ruler);
            holder.sizeTv.setText(String.format(Locale.getDefault(), "%.2f %s", record.h, record.unit));
        } else if (type == 2) {
            holder.typeIv.setImageResource(R.drawable.history_ic_ruler_2d);
            holder.sizeTv.setText(String.format(Locale.getDefault(), "%.2f × %.2f %s", record.w, record.h, record.unit));
        } else {
            holder.typeIv.setImageResource(R.drawable.ic_protractor_history);
            holder.sizeTv.setText(String.format(Locale.getDefault(), "%.1f°", record.w));
        }
        holder.nameTv.setText(record.name);
        // The time is epoch milliseconds, formatted in the device's time zone; a new formatter is
        // made on each bind.
        holder.dateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(record.time)));
        holder.selectCb.setVisibility(isSelecting() ? View.VISIBLE : View.GONE);
        // Looked up by the id narrowed to int, the same key the selection is stored under.
        holder.selectCb.setChecked(selectedItems.get((int) record.id) != null);
        holder.moreIv.setVisibility(isSelecting() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, because rows can move
            // without being bound again. NO_POSITION means the row is leaving, and the click is
            // dropped.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(pos), pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemLongClick(items.get(pos), pos);
            }
            // Consumed, so a long press does not also fire the row's click.
            return true;
        });
        holder.moreIv.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onMoreClick(v, items.get(pos), pos);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView typeIv;
        public final TextView nameTv;
        public final TextView dateTv;
        public final TextView sizeTv;
        public final CheckBox selectCb;
        public final ImageView moreIv;

        public Holder(View view) {
            super(view);
            typeIv = view.findViewById(R.id.iv_type_m_r);
            nameTv = view.findViewById(R.id.tv_name_m_r);
            dateTv = view.findViewById(R.id.tv_date_m_r);
            sizeTv = view.findViewById(R.id.tv_size_m_r);
            selectCb = view.findViewById(R.id.cb_select_m_r);
            moreIv = view.findViewById(R.id.iv_more_m_r);
        }
    }
}
