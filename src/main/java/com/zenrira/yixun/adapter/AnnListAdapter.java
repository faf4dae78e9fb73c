/*
 * Shows a list of announcements in a RecyclerView, one card per entry with its number and title.
 * The list given to the constructor is kept as is and read by position in onBindViewHolder and
 * getItemCount, so changes to it appear only after its owner notifies the adapter. Tapping a card
 * passes the entry's content and title to StatisticsManager.logEvent and then opens
 * ContentActivity from the stored context.
 */
package com.zenrira.yixun.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.Announcement;
import com.zenrira.yixun.activity.ContentActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.manager.StatisticsManager;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class AnnListAdapter extends RecyclerView.Adapter<AnnListAdapter.ViewHolder> {
    Context context;
    List<Announcement> items;
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView idText;
        TextView titleText;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id_num);
            titleText = itemView.findViewById(R.id.userquestion);

            cardView = itemView.findViewById(R.id.cardView_title);

        }
    }

    /**
     * context must be an Activity, because the click handler casts it to one to navigate; items
     * must not be null, since getItemCount reads its size.
     */
    public AnnListAdapter(Context context, List<Announcement> items) {
        Log.i("TAG", "HelpListAdapter: 设置adp");
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Announcement item = items.get(position);
        // String.valueOf turns the number into text before it is shown.
        holder.idText.setText(String.valueOf(item.getNumber()));
        holder.titleText.setText(item.getTitle());

        // The listener captures this row's item, and binding a recycled holder sets a new listener
        // for the new entry in its place.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "onClick: 点击了");
                // The notice's content and title are handed to ContentActivity before navigating.
                StatisticsManager.getInstance().logEvent(item.getContent(), item.getTitle());
                CommonUtils.navigate((Activity) context, ContentActivity.class,false);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 将布局 ann_item.xml 转换为视图对象
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ann_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
