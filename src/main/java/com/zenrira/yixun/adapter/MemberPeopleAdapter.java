/*
 * Shows the invite ranking as rows of the member_people_item layout. Each row shows the item's
 * nickname, time and invite count, with an avatar loaded by Glide. The rank number comes from the
 * row's position rather than from any item field. Because the list is held by reference, pages
 * appended by the caller appear once the caller notifies the adapter.
 */
package com.zenrira.yixun.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenrira.yixun.Item.MemberItem;
import com.yxrj.xintongshijie.R;

import java.util.List;

/**
 * Invite ranking rows: rank, avatar, nickname, time and the number of people invited. The list is
 * kept by reference, because MemberPeopleActivity appends pages to it.
 */
public class MemberPeopleAdapter extends RecyclerView.Adapter<MemberPeopleAdapter.ViewHolder> {
    private Activity activity;
    private List<MemberItem> items;

    public MemberPeopleAdapter(Activity activity, List<MemberItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_people_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberItem item = items.get(position);
        // Rank is position plus one, so the caller must keep the list sorted. The first entry
        // shows "1", and the eleventh entry, appended on a later page, shows "11".
        holder.rankView.setText(String.valueOf(position + 1));
        holder.nicknameView.setText(item.getNickname());
        holder.timeView.setText(item.getTime());
        // Builds the count text around the number, so a member with 5 invites shows "邀请5人".
        holder.peopleView.setText("邀请" + item.getMemberPeople() + "人");
        // Ties the image request to the Activity, so Glide stops loading once that Activity is
        // destroyed.
        Glide.with(activity).load(item.getAvatar()).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rankView;
        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        TextView peopleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.rank_num);
            avatarView = itemView.findViewById(R.id.img_user);
            nicknameView = itemView.findViewById(R.id.nickname);
            timeView = itemView.findViewById(R.id.time);
            peopleView = itemView.findViewById(R.id.member_people);
        }
    }
}
