/*
 * Lists the user's prize orders with nickname, prize level, prize name and time, plus an action
 * label whose text and target depend on the order's status and type. Status "1" shows a claim
 * label. Type "1" with status "0" shows a view-order label that also passes the recipient's name,
 * mobile and address. Both open TargetActivity with the order's id, type and order number as
 * extras. addAll swaps in the caller's list and redraws every row.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.OrderItem;
import com.zenrira.yixun.activity.TargetActivity;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

public class GameListLogAdapter extends RecyclerView.Adapter<GameListLogAdapter.ViewHolder> {
    private final String title = "中奖明细";
    private Context context;
    private List<OrderItem> logs = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nicknameText;
        TextView timeText;
        TextView nameText;
        TextView gameNameText;
        TextView statusText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_user);
            nicknameText = itemView.findViewById(R.id.nickname);
            timeText = itemView.findViewById(R.id.time);
            nameText = itemView.findViewById(R.id.name);
            gameNameText = itemView.findViewById(R.id.gameaname);
            statusText = itemView.findViewById(R.id.status_id);
        }
    }

    /**
     * context starts TargetActivity when a label is tapped; logs must not be null, since
     * getItemCount reads its size.
     */
    public GameListLogAdapter(Context context, List<OrderItem> logs) {
        this.context = context;
        this.logs = logs;
    }

    public void addAll(List<OrderItem> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItem item = logs.get(position);
        holder.nicknameText.setText(item.getNickname());
        holder.gameNameText.setText(String.format("奖级：%s", item.getGameName()));
        holder.nameText.setText(String.format("奖品：%s", item.getName()));
        holder.timeText.setText(String.format("时间：%s", item.getCreateTime()));

        // Statuses are compared as strings with the constant first, so a null status falls into
        // the else branch instead of throwing.
        if ("1".equals(item.getStatus())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("领取奖品");
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rankId = item.getId();
                    Intent intent = new Intent(context, TargetActivity.class);
                    intent.putExtra("rankId", rankId);
                    intent.putExtra("type", item.getType());
                    intent.putExtra("order_number", item.getOrderNumber());
                    context.startActivity(intent);
                }
            });
        } else {
            // Hiding the label here matters because holders are recycled; without it, a row that
            // once showed a label would keep showing it.
            holder.statusText.setVisibility(View.GONE);
        }
         // This check runs after the first and can show the label again. Status "1" and "0"
         // exclude each other, so at most one label applies, and a row with status "0" and type
         // "2" stays hidden.
         if ("1".equals(item.getType()) && "0".equals(item.getStatus())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("查看订单");
            // setOnClickListener replaces any listener left from the holder's previous row.
            holder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rankId = item.getId();
                    Intent intent = new Intent(context, TargetActivity.class);
                    intent.putExtra("rankId", rankId);
                    intent.putExtra("type", item.getType());
                    intent.putExtra("order_number", item.getOrderNumber());
                    intent.putExtra("order_name", item.getNickname());
                    intent.putExtra("order_mobile", item.getMobile());
                    intent.putExtra("order_address", item.getGameAddress());
                    context.startActivity(intent);
                }
            });
        }

        if (item.getOrderNumber() != null && !item.getOrderNumber().isEmpty()) {
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 将布局 rank_type_item.xml 转换为视图对象
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_type_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

}
