/*
 * Lists subsidy gold log entries, one row per GoldLogItem. Each row puts the gold amount, the
 * running total and the creation time into three text views with no label or formatting.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.GoldLogItem;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class SubsidygoldDetailsAdapter extends RecyclerView.Adapter<SubsidygoldDetailsAdapter.ViewHolder> {
    private final String tag="TAG";
    private Context context;
    /**
     * onBindViewHolder and getItemCount both read this list, so any change to it needs a notify
     * call on the adapter to keep the rows in step.
     */
    private List<GoldLogItem> items;
    public SubsidygoldDetailsAdapter(Context context, List<GoldLogItem> items) {
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public SubsidygoldDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subsidygold_log_item, parent, false);

        return new SubsidygoldDetailsAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull SubsidygoldDetailsAdapter.ViewHolder holder, int position) {
        // The position comes from the RecyclerView and must be inside the list, or get throws
        // IndexOutOfBoundsException.
        GoldLogItem item = items.get(position);
        holder.goldView.setText(item.getGold());
        holder.goldTotalView.setText(item.getGoldTotal());
        holder.timeView.setText(item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView goldView;
        TextView goldTotalView;
        TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView=itemView.findViewById(R.id.gold);
            goldTotalView=itemView.findViewById(R.id.gold_total);
            timeView=itemView.findViewById(R.id.createtime);
        }
    }
}
