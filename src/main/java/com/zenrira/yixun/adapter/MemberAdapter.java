/*
 * Binds a list of UserInfo members to rows of the shared game_type_item layout, one row per list
 * entry. Each ViewHolder looks up its avatar, name and time views once. onBindViewHolder fills
 * them from the member at that position, formatting the time through DateFormatter and loading the
 * avatar through Glide with the context given at construction.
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

import com.bumptech.glide.Glide;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.utils.DateFormatter;
import com.yxrj.xintongshijie.R;

import java.util.List;

/**
 * Team member rows: avatar, username, UID and join date. MemberActivity stores createtime (epoch
 * seconds) in the expire timestamp field. The context may be the application context.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private Context context;
    private List<UserInfo> members;

    public MemberAdapter(List<UserInfo> members, Context context) {
        this.members = members;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as RankAdapter, so both depend on the img_user, nickname and
        // time ids existing in game_type_item.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserInfo member = members.get(position);
        // Joins name and id into one string: a member "alice" with id 1024 shows "alice
        // (UID:1024)".
        holder.nameView.setText(member.getUsername() + " (UID:" + member.getUserId() + ")");
        holder.timeView.setText(DateFormatter.format(member.getCreateTime()));
        // Glide replaces any request still pending on a recycled ImageView, so a reused row does
        // not keep the previous member's avatar.
        Glide.with(context).load(member.getAvatar()).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list each time, so entries added to it show only after
        // the caller sends a notify call.
        return members.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the views once per holder, so binding a recycled row does no view search.
            avatarView = itemView.findViewById(R.id.img_user);
            nameView = itemView.findViewById(R.id.nickname);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
