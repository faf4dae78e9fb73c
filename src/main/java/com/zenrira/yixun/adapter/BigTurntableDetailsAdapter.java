/*
 * Lists prize winners in a RecyclerView with the rank_type_item row layout: nickname, time, prize
 * level, prize name and an avatar image. The adapter starts with an empty list and shows no rows
 * until addAll supplies data. addAll keeps the caller's list itself and redraws all rows. Each
 * bind reads the item at its position and has Glide load the avatar into the row's ImageView.
 */
package com.zenrira.yixun.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrira.yixun.Item.WinnerItem;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

public class BigTurntableDetailsAdapter extends RecyclerView.Adapter<BigTurntableDetailsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;  // 用户头像
        TextView nicknameText; // 用户昵称
        TextView timeText; // 时间
        TextView nameText; // 奖品名字
        TextView gameNameText; // 奖级名字

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // 初始化视图组件
            avatar = itemView.findViewById(R.id.img_user);
            nicknameText = itemView.findViewById(R.id.nickname);
            timeText = itemView.findViewById(R.id.time);
            nameText = itemView.findViewById(R.id.name);
            gameNameText = itemView.findViewById(R.id.gameaname);
        }
    }

    /**
     * Starts empty, so getItemCount returns 0 before the first addAll call.
     */
    private List<WinnerItem> items = new ArrayList<>();

    /**
     * Swaps in the given list itself, then redraws every row. data must not be null.
     */
    public void addAll(List<WinnerItem> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WinnerItem item = items.get(position);
        // 设置数据到视图中
        Log.i("TAG", "onBindViewHolder: "+item);
        holder.nicknameText.setText(item.getNickname());
        holder.timeText.setText(item.getCreateTime());
        // The label is part of the format string, and a null game name is printed as the text
        // null.
        holder.gameNameText.setText(String.format("奖级：%s", item.getGameName()));
        holder.nameText.setText(String.format("奖品：%s", item.getName()));
        // Glide is bound to the avatar view's context, and loading into the view replaces any
        // image left from the holder's previous row.
        Glide.with(holder.avatar.getContext())
                .load(item.getAvatar())
                .into(holder.avatar);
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
        return items.size();
    }
}
