/*
 * Lists point transfers. Each row shows the member UID, the amount prefixed by its status, the
 * time and the status. Status and amount are coloured by whether the status reads exactly "入账".
 * Every adapter stage writes an info line under the "TAG" tag, which traces the order of
 * construction, holder creation, counting and binding.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.TransferItem;
import com.yxrj.xintongshijie.R;

import java.util.List;

/**
 * 积分转账明细
 */
public class TransferDetailsAdapter extends RecyclerView.Adapter<TransferDetailsAdapter.ViewHolder> {
    private final String tag="TAG";
    private Context context;
    private List<TransferItem> items;

    public TransferDetailsAdapter(Context context, List<TransferItem> items) {
        Log.i(tag, "TransferDetailsAdapter:Success 11111");
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public TransferDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(tag, "TransferDetailsAdapter:Success 2222");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transfer_details_log_item, parent, false);

        return new TransferDetailsAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i(tag, "TransferDetailsAdapter:Success 3333");
        TransferItem item = items.get(position);
        holder.uidView.setText("会员UID:"+item.getUid());
        // The status is placed before the amount, so status "入账" with gold 100 shows "入账积分：100",
        // and the same status is also shown alone in statusView.
        holder.goldView.setText(item.getStatus()+"积分：" + item.getGold());
        holder.timeView.setText(item.getTime());
        holder.statusView.setText(item.getStatus());
        // Only rows whose status is exactly "入账" are coloured blue; other rows get the layout's
        // colours back, as holders are recycled. getStatus() must not be null, since equals is
        // called on it.
        if(item.getStatus().equals("入账")){
            holder.statusView.setTextColor(Color.BLUE);
            holder.goldView.setTextColor(Color.BLUE);
        }else{
            // Resources.getColor(int) resolves the colours through the constructor's context:
            // purple for the status, black for the amount.
            holder.statusView.setTextColor(context.getResources().getColor(R.color.purple));
            holder.goldView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        // The RecyclerView calls this often, so this line logs on every layout pass and every
        // count query.
        Log.i(tag, "TransferDetailsAdapter:Success 4444");
        return items.size();
    }

    /**
     * Holds the four text views of transfer_details_log_item; its log line runs once per holder
     * created, not once per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView uidView;
        TextView goldView;
        TextView timeView;
        TextView statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Log.i(tag, "TransferDetailsAdapter:Success 555555");
            uidView=itemView.findViewById(R.id.user_uid);
            goldView=itemView.findViewById(R.id.gold_transfer);
            timeView=itemView.findViewById(R.id.time);
            statusView=itemView.findViewById(R.id.status);
        }
    }
}
