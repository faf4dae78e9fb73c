/*
 * Lists withdrawal records. Each row shows the cash amount in yuan, the points spent, the time
 * text and the status text. addAll refills the held list in place.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.WithdrawItem;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawLogAdapter extends RecyclerView.Adapter<WithdrawLogAdapter.ViewHolder> {
    private final String tag="dong_提现明细";
    private Context context;
    private List<WithdrawItem> items=new ArrayList<>();
    public WithdrawLogAdapter(Context context, List<WithdrawItem> items) {
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public WithdrawLogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_log_item, parent, false);

        return new WithdrawLogAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawItem item = items.get(position);



        // For example, money 10 and gold 1000 show "提现:10元" and "积分：1000".
        holder.moneyView.setText("提现:"+item.getMoney()+"元");
        holder.goldView.setText("积分："+item.getGold());
        holder.timeView.setText(item.getCreateTimeText());

        holder.statusView.setText(item.getStatusText());



    }

    public void addAll(List<WithdrawItem> data){
        // A null list from the constructor is replaced here with an empty one before it is used.
        if(items==null)items=new ArrayList<>();
        // Clearing and refilling changes the very list passed to the constructor, since the
        // adapter keeps that reference. addAll triggers no redraw itself, so rows change on screen
        // only after a notify call on this adapter.
        items.clear();
        items.addAll(data);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One holder per inflated withdraw_log_item view, keeping its four text views for reuse across
     * binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView moneyView;
        TextView goldView;
        TextView timeView;
        TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyView=itemView.findViewById(R.id.money_text);
            goldView=itemView.findViewById(R.id.gold_text);
            timeView=itemView.findViewById(R.id.time);
            statusView=itemView.findViewById(R.id.status);
        }
    }
}
