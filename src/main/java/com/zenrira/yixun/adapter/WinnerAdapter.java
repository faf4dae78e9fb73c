/*
 * Lists prize winners, writing the nickname and a labelled prize level, prize name and time into
 * each row. addAll swaps in a new list and asks the RecyclerView to rebind every row.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.OrderItem;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {
    private Context context;
    private List<OrderItem> items=new ArrayList<>();
    private final String title="中奖明细";
    public WinnerAdapter(Context context, List<OrderItem> items) {
        this.context=context;
        this.items=items;
    }

    @NonNull
    @Override
    public WinnerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);

        return new WinnerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItem item = items.get(position);

        holder.nicknameView.setText(item.getNickname());
        // String.format inserts the value as text, so a null game name prints as "奖级：null".
        holder.gameNameView.setText(String.format("奖级：%s", item.getGameName()));
        holder.nameView.setText(String.format("奖品：%s", item.getName()));
        holder.timeView.setText(String.format("时间：%s", item.getCreateTime()));

        if (item.getStatus()!=null){
            item.getStatus().isEmpty();
        }

    }

    public void addAll(List<OrderItem> data){
       // The adapter now holds the caller's list itself, not a copy. notifyDataSetChanged rebinds
       // all rows, since no finer-grained change is reported.
       this.items=data;
       notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * All six views are looked up here. onBindViewHolder writes only the four text fields, so
     * avatarView and statusView keep what the layout or an earlier bind left in them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarView; //头像
        TextView nicknameView;//昵称
        TextView timeView;//中奖时间
        TextView nameView;//中奖物品
        TextView gameNameView;//奖级
        TextView statusView; //状态
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView=itemView.findViewById(R.id.img_user);
            nicknameView=itemView.findViewById(R.id.nickname);
            timeView=itemView.findViewById(R.id.time);
            nameView=itemView.findViewById(R.id.name);
            gameNameView=itemView.findViewById(R.id.gameaname);
            statusView=itemView.findViewById(R.id.status_id);
        }
    }
}
