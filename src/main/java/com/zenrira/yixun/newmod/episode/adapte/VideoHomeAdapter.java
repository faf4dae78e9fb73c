/*
 * Binds home-page drama cards from a shared list: a Glide cover, title, episode total and at most
 * one badge. A tap opens DramaDetailActivity through static fields set before the launch. The
 * badge depends on a year-start cutoff that onCreateViewHolder recomputes, so each bind compares
 * against the value set when a holder was last created.
 */
package com.zenrira.yixun.newmod.episode.adapte;

import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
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
import com.yxrj.xintongshijie.R;

import java.util.List;

public class VideoHomeAdapter extends RecyclerView.Adapter<VideoHomeAdapter.ViewHolder> {
    private List<DJXDrama> dramas;
    /**
     * Unix seconds of midnight on 1 January of the current year in local time; it stays 0 until
     * the first holder is created, which always happens before that holder is bound.
     */
    private long yearStartSeconds;
    private Context context;

    // 构造函数：传入数据和上下文
    public VideoHomeAdapter(Context context, List<DJXDrama> dramas) {
        this.context = context;
        this.dramas = dramas;
    }

    // 内部类：Item视图持有者
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView,totalView,badgeView;
        LinearLayout rootLayout;

        // 初始化视图组件
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.videoImg);
            titleView = itemView.findViewById(R.id.videoName);
            badgeView = itemView.findViewById(R.id.Expected_gold);
            totalView = itemView.findViewById(R.id.videoTotal);
            rootLayout = itemView.findViewById(R.id.videoItemView);
        }
    }

    // 处理点击事件：跳转Activity
    private void launchActivity(Context activityContext, Class<?> targetActivity) {
        Intent intent = new Intent(activityContext, targetActivity);  // 创建Intent，启动TargetActivity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityContext.startActivity(intent);  // 启动目标Activity
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DJXDrama drama = dramas.get(position);
        // A null constructor context is replaced by the item view's context and kept for later
        // binds and for launching.
        if(context == null) context=holder.itemView.getContext();
        // Shows the load drawable while fetching and noimage if the load fails.
        if (context!=null) Glide.with(context).load(drama.coverImage).apply(new RequestOptions().placeholder(R.drawable.load).error(R.drawable.noimage)).into(holder.coverView);
        // 设置点击事件：跳转到对应的Activity
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaDetailActivity.drama = drama;
                DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;
                launchActivity(context, DramaDetailActivity.class);
            }
        });
        // The badge checks run in order and the first match wins. A drama with levelLabel 3 that
        // is also potential shows only 爆款. A non-potential drama at another level shows 新剧 if its
        // createTime, compared directly with the seconds cutoff, is greater. One matching none
        // hides the badge, so a recycled row loses its old label.
        if (drama.levelLabel == 3) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("爆款");
            holder.badgeView.setBackgroundResource(R.drawable.round_ping);
        } else if (drama.isPotential) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("推荐");
            holder.badgeView.setBackgroundResource(R.drawable.round_purple);
        }
        else if (drama.createTime>yearStartSeconds) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("新剧");
            holder.badgeView.setBackgroundResource(R.drawable.new_round_ping);
        }
        else holder.badgeView.setVisibility(View.GONE);
        holder.titleView.setText(drama.title);
        holder.totalView.setText(String.format("%s集全",drama.total));
        // The single-argument setTextSize uses scaled pixels.
        holder.totalView.setTextSize(12);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建Item视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_home_item_view, parent, false);  // 使用video_home_item_view.xml作为单个Item
        // 初始化 yearStartSeconds
        Calendar calendar = Calendar.getInstance();
        // Every field from month down to millisecond is reset, leaving the start of the current
        // year; zeroing milliseconds makes the division by 1000 exact.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        yearStartSeconds = calendar.getTimeInMillis() / 1000;

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dramas.size();
    }
}
