/*
 * Shows one row per team member, using Glide for the avatar. setData replaces the whole list on
 * the main thread, and the other methods read it from there. The list starts empty, so the view
 * shows no rows until the first load.
 */
package com.zenrira.yixun.newmod.ks.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrira.yixun.newmod.ks.entity.TeamMember;
import com.yxrj.xintongshijie.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Team member rows: avatar, nickname with UID and mobile, and join time.
 */
public class MyTeamContentAdapter extends RecyclerView.Adapter<MyTeamContentAdapter.ViewHolder> {
    /**
     * Used by Glide to load avatars, so image loading follows this context.
     */
    private Context context;
    /**
     * Replaced as a whole by setData, never edited in place.
     */
    private List<TeamMember> members = new ArrayList<>();

    public MyTeamContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * AdRewardManager calls this from the network thread, so the swap and the notify are posted
     * to the main thread.
     */
    public void setData(List<TeamMember> members) {
        // A new main-thread handler on every call. The list reference is kept as given, not
        // copied, and the swap and refresh run together later on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyTeamContentAdapter.this.members = members;
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the game_type_item layout, which must contain img_user, nickname and time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamMember member = members.get(position);
        // For nickname "A", id "7" and mobile "m" the row reads "A (UID:7) m". A missing field
        // prints as "null".
        holder.nameView.setText(member.getNickname() + " (UID:" + member.getId() + ") " + member.getMobile());
        // The join time is shown exactly as the server sent it.
        holder.timeView.setText(member.getCreateTime());
        Glide.with(context).load(member.getAvatar()).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.img_user);
            nameView = itemView.findViewById(R.id.nickname);
            timeView = itemView.findViewById(R.id.time);
        }
    }
}
