/*
 * Fills a list of ranked users from the list given to the constructor. Each game_type_item row
 * shows nickname and time, plus an avatar image that Glide loads from the item's avatar value.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrira.yixun.Item.RankUserItem;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class RankTypeAdapter extends RecyclerView.Adapter<RankTypeAdapter.ViewHolder> {
    private Context context;
    private List<RankUserItem> items;

    public RankTypeAdapter(Context context, List<RankUserItem> items) {
        Log.i("TAG", "RankAdapter: 开始排行");
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankUserItem item = items.get(position);
        Log.i("TAG", "onBindViewHolder: "+item);
        holder.nicknameView.setText(item.getNickname());
        holder.timeView.setText(item.getTime());

        // Glide loads asynchronously, tied to the constructor's context, and a new request into
        // the same ImageView replaces the earlier one when the holder is rebound.
        Glide.with(context).load(item.getAvatar()).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The views are found once per inflated row, and the holder keeps no item state, so every bind
     * must set all shown fields.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        ImageView avatarView; //头像
        TextView nicknameView;//昵称
        TextView timeView;//时间

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView=itemView.findViewById(R.id.img_user);
            nicknameView=itemView.findViewById(R.id.nickname);
            // The inflated layout must contain a view with this id, or timeView is null and
            // setText fails.
            timeView=itemView.findViewById(R.id.time);
        }
    }
}
