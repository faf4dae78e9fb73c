/*
 * Shows the points ranking in the game_type_item layout shared with MemberAdapter. Each row is
 * numbered from its position, followed by the nickname. The row's time view is reused to show the
 * user's ad points, and the avatar is loaded through Glide with the context given at construction.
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
import com.zenrira.yixun.Item.UserInfoItem;
import com.yxrj.xintongshijie.R;

import java.util.List;

/**
 * Ranking board rows: avatar, nickname and the points earned from ads. The caller's list is kept
 * by reference, so changes to it show after a notify call.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    private Context context;
    private List<UserInfoItem> items;

    public RankAdapter(Context context, List<UserInfoItem> items) {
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
        UserInfoItem item = items.get(position);
        // The prefix comes from the position, not from a rank field: the third entry (position 2)
        // named "Bob" shows "3. Bob".
        holder.nicknameView.setText((position + 1) + ". " + item.getNickname());
        // An int passed to setText would be read as a resource id, so it is turned into text.
        holder.goldView.setText("积分：" + item.getAllShowAdGold());
        // Uses the stored context rather than the row view, so image requests follow that
        // context's lifecycle.
        Glide.with(context).load(item.getAvatar()).into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nicknameView;
        TextView goldView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.img_user);
            nicknameView = itemView.findViewById(R.id.nickname);
            // Points land in the view with id time, the slot where MemberAdapter shows a date.
            goldView = itemView.findViewById(R.id.time);
        }
    }
}
