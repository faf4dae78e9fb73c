/*
 * Shows a ranking board with three period tabs and an auto-scrolling image banner. onCreate wires
 * the views, styles the total tab and starts loading the banners and ranking type 0. A tab click
 * that changes rankType resets to page 1, empties rankItems and loads that type. loadRanks and
 * loadBanners fetch JSON through ApiClient, parse it in the callback, then use runOnUiThread to
 * refill rankItems and bannerUrls in place, so the adapters holding those same lists see the
 * change. The banner loop runs on a main-looper Handler and is cancelled in onDestroy.
 */
package com.zenrira.yixun.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenrira.yixun.Item.UserInfoItem;
import com.zenrira.yixun.adapter.MarginItemDecoration;
import com.zenrira.yixun.adapter.RankAdapter;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.utils.StatusBarHelper;
import com.squareup.picasso.Picasso;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankActivity extends AppCompatActivity {
    private TextView selectedTab; // 记录当前选中的标签
    /**
     * Passed to RankAdapter, so it is only cleared and refilled in place and never reassigned.
     */
    private List<UserInfoItem> rankItems = new ArrayList<>();
    private RecyclerView rankRecyclerView;
    private RankAdapter rankAdapter;
    /**
     * Sent as limit in every ranking request.
     */
    private int pageSize = 20;
    /**
     * Sent as page; reset to 1 whenever the selected type changes.
     */
    private int page = 1;
    private ViewPager2 bannerPager;
    private CarouselAdapter bannerAdapter;
    /**
     * The same list instance CarouselAdapter reads as imageUrls, so in-place edits reach the pager
     * after notifyDataSetChanged.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so the banner runnable may touch bannerPager directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 so the first selectTab(totalTab, 0) in onCreate only styles the tab and sends no
     * request; onCreate loads type 0 itself.
     */
    private int rankType = 0;
    private TextView memberPeopleView;

    private void openMemberPage(View view) {
        CommonUtils.navigate(RankActivity.this, MemberPeopleActivity.class, false);
    }

    private void onDayTabClick(TextView dayTab, View v) {
        selectTab(dayTab, 1);
    }

    private void onWeekTabClick(TextView weekTab, View v) {
        selectTab(weekTab, 2);
    }

    private void onTotalTabClick(TextView totalTab, View v) {
        selectTab(totalTab, 0);
    }

    /**
     * Moves the highlight from the previous tab (grey, 16sp, normal) to this one (blue, 20sp,
     * bold), then reloads only if type differs from rankType. Example: tapping the day tab while
     * on total changes rankType from 0 to 1, resets page to 1, empties the list and calls
     * loadRanks(1). Tapping the same tab again only restyles it.
     */
    private void selectTab(TextView tab, int type) {
        // 恢复之前选中标签的样式
        if (selectedTab != null) {
            selectedTab.setTextColor(Color.parseColor("#333333")); // 恢复默认颜色
            selectedTab.setTypeface(null, Typeface.NORMAL); // 恢复默认字体样式
            selectedTab.setTextSize(16); // 恢复默认字体大小
        }
        // 设置当前选中标签的样式
        tab.setTextColor(Color.parseColor("#3F51B5")); // 选中状态颜色
        tab.setTypeface(null, Typeface.BOLD); // 加粗字体
        tab.setTextSize(20); // 设置字体大小
        // 记录当前选中的标签
        selectedTab = tab;

        if(rankType != type){
            rankType = type;
            page = 1;
            rankItems.clear();
            // The adapter is created by the first successful loadRanks, so it can still be null if
            // a tab is tapped before that response arrives.
            if (rankAdapter != null) {
                rankAdapter.notifyDataSetChanged();
            }
            // loadRanks reads the page field just reset to 1.
            loadRanks(rankType);
        }

    }

    /**
     * Schedules a runnable that advances the pager one page every 3000 ms and reposts itself after
     * each step.
     */
    private void startBannerAutoScroll() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 没有轮播图时不滚动
                if (bannerUrls.isEmpty()) {
                    // Returning without reposting ends the loop; it resumes only when
                    // startBannerAutoScroll is called again.
                    return;
                }
                int currentItem = bannerPager.getCurrentItem();
                // Example: with 4 banners on item 3, (3 + 1) % 4 = 0 wraps back to the first.
                int nextItem = (currentItem + 1) % bannerUrls.size();
                bannerPager.setCurrentItem(nextItem, true);
                handler.postDelayed(this, 3000); // 每3秒滚动一次
            }
        }, 3000);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the banner loop, which would otherwise keep this screen alive.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Order matters: bannerPager and bannerAdapter are set before loadBanners, because its
     * UI-thread step notifies the adapter and starts scrolling the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        CommonUtils.setupBackButton(this);

        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.apply();

        // Tapping this view opens MemberPeopleActivity.
        memberPeopleView = findViewById(R.id.member_people);
        memberPeopleView.setOnClickListener(v->{openMemberPage(v);});

        rankRecyclerView = findViewById(R.id.rank_list);

        TextView dayTab = findViewById(R.id.bu11);
        TextView weekTab = findViewById(R.id.bu12);
        TextView totalTab = findViewById(R.id.bu13);

        LinearLayout la11 = findViewById(R.id.la11);
        LinearLayout la12 = findViewById(R.id.la12);

        // The board loaded first is type 0, the 总榜 tab's.
        selectTab(totalTab, 0);

        // 设置标签点击事件
        dayTab.setOnClickListener(v -> {
            onDayTabClick(dayTab, v);
        });

        weekTab.setOnClickListener(v -> {
            onWeekTabClick(weekTab, v);
        });

        totalTab.setOnClickListener(v -> {
            onTotalTabClick(totalTab, v);
        });


        bannerPager = findViewById(R.id.viewPager);
        // The adapter gets bannerUrls itself, so there is no second list to keep in sync.
        bannerAdapter = new CarouselAdapter(bannerUrls);
        bannerPager.setAdapter(bannerAdapter);
        loadBanners();

        // Loads ranking type 0, the board matching the highlighted total tab.
        loadRanks(0);
    }

    // 请求排行榜数据
    public void loadRanks(int time) {
        ApiClient.get("/api/ad/ranking?limit=" + pageSize + "&page=" + page+ "&time=" + time, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("排行榜名", "onSuccess: " + response);

                // 初始化 Gson
                Gson gson = new Gson();

                // 将 JSON 字符串解析为 JsonObject
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);

                // 获取 data 数组
                JsonArray users = jsonObject.get("data").getAsJsonObject().get("data").getAsJsonArray();

                // 将 JSON 数组转换为 List<UserInfoItem>
                List<UserInfoItem> ranks = gson.fromJson(users, new TypeToken<List<UserInfoItem>>() {
                }.getType());

                // rankItems is shared with the adapter, so it is changed only on the UI thread,
                // followed by a notify.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新排行榜列表
                        rankItems.clear();
                        rankItems.addAll(ranks);
                        Log.i("排行榜名", "ranks: " + rankItems);
                        // 更新适配
                        if (rankAdapter == null){
                            rankAdapter = new RankAdapter(RankActivity.this, rankItems);
                            rankRecyclerView.setAdapter(rankAdapter);
                            // 设置统一的底部margin
                            int marginBottom = getResources().getDimensionPixelSize(R.dimen.item_margin_bottom);
                            rankRecyclerView.addItemDecoration(new MarginItemDecoration(0, 0, 0, marginBottom));

                        }else{
                            rankAdapter.notifyDataSetChanged();
                        }


                    }
                });

            }

            // Nothing is done on failure, so the list keeps whatever it showed before.
            @Override
            public void onFailure(final Call call, final IOException e) {
            }

        });

    }

    // 请求轮播图数据
    public void loadBanners() {
        ApiClient.get("/api/ad/slideshowall", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // 初始化 Gson
                Gson gson = new Gson();

                // 将 JSON 字符串解析为 JsonObject
                JsonObject jsonObject = gson.fromJson(response, JsonObject.class);

                // 获取 data 数组
                JsonArray array = jsonObject.getAsJsonArray("data");

                // The pager reads bannerUrls on the UI thread, so the URLs are gathered here and
                // swapped in there.
                List<String> urls = new ArrayList<>();

                // 遍历 data 数组中的每个 JsonObject，获取 image 字段
                for (JsonElement element : array) {
                    JsonObject itemObj = element.getAsJsonObject();
                    String imageUrl = itemObj.get("image").getAsString();
                    String imageId = itemObj.get("id").getAsString();
                    Log.i("轮播图", "onSuccess: "+imageUrl);

                    // 将图片 URL 添加到列表中
                    urls.add(imageUrl);
                }

                // 更新轮播图适配器
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 清空当前轮播图列表
                        bannerUrls.clear();
                        // Replaces the whole banner set, so an empty response leaves the pager
                        // empty, and the scroll loop then stops at its first tick.
                        bannerUrls.addAll(urls);
                        if (bannerAdapter != null) {
                            bannerAdapter.notifyDataSetChanged(); // 通知适配器数据已更新
                            // The loop starts only after banners arrive, so the first automatic
                            // step comes 3000 ms after they are shown.
                            startBannerAutoScroll(); // 启动轮播图自动滚动
                        } else {
                            Log.e("CarouselFragment", "carouselAdapter is null");
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
            }
        });
    }

    //轮播图适配器
    public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
        /**
         * The same list as the activity's bannerUrls, so the adapter keeps no data of its own.
         */
        private List<String> imageUrls;
        public class CarouselViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public CarouselViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (ImageView) itemView;
            }

        }

        public CarouselAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        /**
         * Two loaders target the same ImageView: Picasso gets the path as stored, and Glide gets
         * ApiClient's base URL with that path appended.
         */
        @Override
        public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
            String imageUrl = imageUrls.get(position);
            String url = ApiClient.getBaseUrl()+ imageUrl;

            Picasso.get().load(imageUrl)
                    .into(holder.imageView); // 使用 Picasso 加载图片
            Glide.with(RankActivity.this)
                    .load(url)
                    .into(holder.imageView);

            // 设置点击事件
            holder.imageView.setOnClickListener(v -> {
            });
        }

        @NonNull
        @Override
        public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // MATCH_PARENT on both axes, because ViewPager2 requires each page to fill the pager.
            ImageView imageView = new ImageView(RankActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // CENTER_CROP fills the page and crops whatever overflows the view's aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new CarouselAdapter.CarouselViewHolder(imageView);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }

}
