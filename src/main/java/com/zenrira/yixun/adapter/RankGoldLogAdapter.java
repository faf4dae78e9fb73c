/*
 * Displays a points log in which some rows hold a banner ad instead of their text.
 * onBindViewHolder fills gold, time and message for each row, and for rows whose item is selected
 * it hides the text block, shows the ad area and calls showBannerAd. showBannerAd makes a new
 * AdLoader, loads a banner into the row's FrameLayout and reacts to its callbacks. On load it
 * widens the bottom margin, and once the ad is closed it moves the banner view into the
 * RelativeLayout and shows the video button.
 */
package com.zenrira.yixun.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrira.yixun.Item.RankGoldItem;
import com.zenrira.yixun.ad.AdLoader;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.models.AdInfo;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class RankGoldLogAdapter extends RecyclerView.Adapter<RankGoldLogAdapter.ViewHolder> {
    private final String tag="dong_积分明细";
    /**
     * Kept by reference, so changes the caller makes to this list appear once the RecyclerView is
     * notified.
     */
    private List<RankGoldItem> items;
    /**
     * Supplies the display density for the dp-to-pixel margins and is the Context handed to
     * AdLoader; onAdLoadSuccess returns early while it is null.
     */
    private Activity activity;
    public RankGoldLogAdapter(Activity activity, List<RankGoldItem> items) {
        Log.i(tag, "onSuccess: 数组1~~"+items);
        this.activity=activity;
        this.items=items;
    }
    /**
     * onBindViewHolder passes the row's video_content FrameLayout as bannerContainer, its
     * banner_ad_container RelativeLayout as parent and btn_video as btnvideo. The container's
     * layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    public void showBannerAd(final FrameLayout bannerContainer, ViewGroup parent,View btnvideo) {
        ViewGroup.MarginLayoutParams adLayoutParams = (ViewGroup.MarginLayoutParams) bannerContainer.getLayoutParams();
        // Always 0, so the bottom margin is cleared before each load, and a recycled holder that
        // kept the 50dp margin from an earlier success starts again from zero.
        int marginInDp = (int) (0 * activity.getResources().getDisplayMetrics().density);
        adLayoutParams.bottomMargin = marginInDp;
        bannerContainer.setLayoutParams(adLayoutParams);
        // A new loader is created on every call, so each bind of a selected row starts its own
        // banner request.
        AdLoader adLoader = new AdLoader(activity,btnvideo);
        adLoader.loadBanner(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String s) {
                Log.d("Dong_", "----成功请求------adInfo");
                if (activity == null) return;
                int defaultMargin = 50;
                // Converts 50dp to pixels, so at a density of 3.0 this gives 150 px.
                // adLayoutParams is the object read at the start of showBannerAd, so the change
                // takes effect only when it is set back.
                int marginInDp = (int) (defaultMargin * activity.getResources().getDisplayMetrics().density);
                adLayoutParams.bottomMargin = marginInDp;
                bannerContainer.setLayoutParams(adLayoutParams);
                Log.d("Dong_", "----成功请求------adInfo");
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String s) {
                Log.d("Dong_", "-----广告加载失败------adInfo"+windMillError);

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                Log.d("Dong_", "-----广告被点击------adInfo"+adInfo);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                Log.d("Dong_", "-----广告成功展示------adInfo"+adInfo);

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.d("Dong_拉起广告", "-----广告被关闭------adInfo"+adInfo);
                // Nothing is moved unless the loader has a banner view that reports ready and a
                // parent was passed.
                if(adLoader.getBannerView()==null||!adLoader.getBannerView().isReady()||parent==null) return;

                // Clearing first leaves the banner as the parent's only child. ViewGroup.addView
                // throws IllegalStateException if the banner view still has another parent.
                parent.removeAllViews();
                parent.addView(adLoader.getBannerView());
                btnvideo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
                Log.d("Dong_", "-----广告自动刷新成功------adInfo"+adInfo);
            }

            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
                Log.d("Dong_", "-----广告自动刷新失败------adInfo"+windMillError);
            }
        },bannerContainer);
    }
    @NonNull
    @Override
    public RankGoldLogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankgold_log_item, parent, false);
        return new RankGoldLogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankGoldLogAdapter.ViewHolder holder, int position) {
        RankGoldItem item = items.get(position);
        Log.i(tag, "@@@数组2~~积分："+item);
        Log.i(tag, "@@@@@@@@数组2~~积分："+item.getGold());
        holder.goldText.setText("积分："+item.getGold());
        holder.timeText.setText(item.getCreateTime());
        holder.msgText.setText(item.getMessage());

        // A selected item is shown as an ad slot, and its gold, time and message are still written
        // into the now hidden text views.
        if (item.isSelected()){
            holder.container.setVisibility(View.GONE);
            holder.bannerContainer.setVisibility(View.VISIBLE);
            showBannerAd(holder.videoContent,holder.bannerContainer,holder.btnVideo);

        }else {
            // Visibility is set on both branches because a recycled holder may still carry an ad
            // row's state, banner and margin included. btn_video becomes visible again only
            // through onAdClosed.
            holder.container.setVisibility(View.VISIBLE);
            holder.bannerContainer.setVisibility(View.GONE);
            holder.btnVideo.setVisibility(View.GONE);


        }



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The views are looked up once per inflated rankgold_log_item and reused each time the holder
     * is rebound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView goldText;
        TextView timeText;
        TextView msgText;

        ConstraintLayout btnVideo;
        FrameLayout videoContent;
        RelativeLayout bannerContainer;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goldText=itemView.findViewById(R.id.gold);
            timeText=itemView.findViewById(R.id.createtime);
            msgText=itemView.findViewById(R.id.msg);

            container=itemView.findViewById(R.id.ll_container);
            videoContent=itemView.findViewById(R.id.video_content);
            btnVideo=itemView.findViewById(R.id.btn_video);
            bannerContainer=itemView.findViewById(R.id.banner_ad_container);



        }
    }
}
