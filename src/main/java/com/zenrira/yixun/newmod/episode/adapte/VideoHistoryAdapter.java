/*
 * Shows watch-history rows for a list of DJX dramas: title, formatted creation time, episode total
 * with the episode reached, and a cover loaded by Picasso. The list is held by reference, so its
 * owner changes it and notifies the adapter. Tapping a row's continue button advances that drama's
 * index and opens DramaDetailActivity, handing the drama over through static fields set just
 * before the launch.
 */
package com.zenrira.yixun.newmod.episode.adapte;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.shortplay.view.DrawVideoFullScreenActivity;
import com.zenrira.yixun.utils.DateFormatter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class VideoHistoryAdapter extends RecyclerView.Adapter<VideoHistoryAdapter.ViewHolder> {
    private final List<DJXDrama> dramas;
    private static final String logTag = DrawVideoFullScreenActivity.class.getSimpleName();
    private Context context;
    // 构造函数：传入数据和上下文
    public VideoHistoryAdapter(List<DJXDrama> dramas, Context context) {
        this.dramas = dramas;
        this.context = context;
    }

    // 内部类：Item视图
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,timeView,totalView;
        ImageView previewView;
        Button continueButton;

        // 初始化视图组件
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.videoTitle);
            timeView = itemView.findViewById(R.id.videoTime);
            previewView = itemView.findViewById(R.id.videoPreview);
            continueButton = itemView.findViewById(R.id.videoBelow);
            totalView = itemView.findViewById(R.id.videoTotal);
        }
    }

    // 处理点击事件：跳转Activity
    private void launchActivity(Context activityContext, Class<?> targetActivity) {
        Intent intent = new Intent(activityContext, targetActivity);  // 创建Intent，启动TargetActivity
        // The new-task flag lets startActivity work when the stored context is not an Activity,
        // such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityContext.startActivity(intent);  // 启动目标Activity
    }

    private void openDrama(DJXDrama drama, View view) {
        // Changes the shared drama object itself, so its index goes up by one before the detail
        // screen opens and the row shows the new value when next bound; for example index 3
        // becomes 4 and the text reads 观看至4集.
        drama.index++;
        DramaDetailActivity.drama = drama;
        DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
        launchActivity(context, DramaDetailActivity.class);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DJXDrama drama = dramas.get(position);
        holder.titleView.setText(drama.title);
        holder.timeView.setText(DateFormatter.format(drama.createTime));
        // Both values go through %s, so each field's number is printed as it stands.
        holder.totalView.setText(String.format("共%s集 观看至%s集", drama.total,drama.index));
        // The cover is fetched first and put into the view only on success, and only while the row
        // still shows this drama. Until then, or on failure, the row shows the layout's picture.
        Picasso.get().cancelRequest(holder.previewView);
        holder.previewView.setImageResource(R.drawable.load);
        Picasso.get().load(drama.coverImage).fetch(new Callback() {
            @Override
            public void onSuccess() {
                // position is the value captured at bind time; if the holder has since been
                // rebound to another row, the fetched cover belongs to a different drama and is
                // dropped.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                // fit() sizes the image to the view's measured bounds.
                Picasso.get().load(drama.coverImage).fit().into(holder.previewView);
            }

            @Override
            public void onError(Exception e) { }
        });
        // Set again on every bind so a recycled holder opens the drama it now shows, not the one
        // it showed before.
        holder.continueButton.setOnClickListener(v-> openDrama(drama,v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建Item视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_history_item_view, parent, false);  // 使用video_history_item_view.xml作为单个Item
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the owner must call a notify method after changing
        // it.
        return dramas.size();
    }
}
