/*
 * Binds search-result rows from the list that SearchEpisodeActivity refills in place: title,
 * formatted creation time, episode total and a Glide cover. Tapping a row sets
 * DramaDetailActivity's static drama and entry source, then starts that activity. The list is kept
 * by reference, so the item count follows the owner's changes once the owner notifies.
 */
package com.zenrira.yixun.newmod.episode.adapte;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.zenrira.yixun.newmod.episode.active.DramaDetailActivity;
import com.zenrira.yixun.newmod.shortplay.view.DrawVideoFullScreenActivity;
import com.zenrira.yixun.utils.DateFormatter;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class VideoSearchAdapter extends RecyclerView.Adapter<VideoSearchAdapter.ViewHolder> {
    private final List<DJXDrama> dramas;
    private Context context;
    private int sourceType;
    private static final String logTag = DrawVideoFullScreenActivity.class.getSimpleName();

    // 构造函数：传入数据和上下文
    public VideoSearchAdapter(List<DJXDrama> dramas, Context context , int sourceType ) {
        this.dramas = dramas;
        this.context = context;
        this.sourceType=sourceType;

    }
    // 内部类：Item视图持有者
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,timeView,countView;
        LinearLayout parentLayout;
        ImageView coverView;

        // 初始化视图组件
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.videoSearchTitle);
            timeView=itemView.findViewById(R.id.videoSearchTime);
            coverView=itemView.findViewById(R.id.videoSearchImg);
            parentLayout=itemView.findViewById(R.id.layoutParent);
            countView=itemView.findViewById(R.id.videoSearchCount);
        }
    }
    // 处理点击事件：跳转Activity
    private void launchActivity(Context activityContext, Class<?> targetActivity) {
        Intent intent = new Intent(activityContext, targetActivity);  // 创建Intent，启动TargetActivity
        // SearchEpisodeActivity passes an application context, which is not an Activity, so
        // starting from it needs the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityContext.startActivity(intent);  // 启动目标Activity
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DJXDrama drama = dramas.get(position);
        holder.titleView.setText(drama.title);
        holder.timeView.setText(DateFormatter.format(drama.createTime));
        // Example: a total of 80 shows as 共80集.
        holder.countView.setText(String.format("共%s集",drama.total));
        // The image load is tied to the stored context, which from SearchEpisodeActivity is the
        // application context. The row's click listener below is replaced on every bind, so a
        // recycled row opens the drama at its current position.
        Glide.with(context).load(drama.coverImage).apply(new RequestOptions().placeholder(R.drawable.load).error(R.drawable.noimage)).into(holder.coverView);

        // 设置点击事件：跳转到对应的Activity
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so these static fields are the only hand-off and
                // must be set before startActivity.
                DramaDetailActivity.drama = drama;
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
                launchActivity(context, DramaDetailActivity.class);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建Item视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_search_item_view, parent, false);  // 使用video_search_item_view.xml作为单个Item
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dramas.size();
    }
}
