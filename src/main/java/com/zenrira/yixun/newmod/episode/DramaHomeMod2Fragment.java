/*
 * Builds a drama home screen. It shows tab shortcuts, an image banner fed from a server endpoint,
 * a horizontal category strip and a three-column grid of recommended dramas from the drama SDK,
 * plus an optional banner ad. onCreateView wires the views and starts the SDK; once the SDK is up
 * it loads the first page and the categories. Scrolling the grid to its bottom requests further
 * pages through loadMoreDramas, which shares page, loadingMore and dramaCache with the first load.
 * The banner advances every three seconds through a runnable that re-posts itself on the
 * main-thread scrollHandler; it starts once banner URLs arrive and stops in onDestroy.
 */
package com.zenrira.yixun.newmod.episode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrira.yixun.MainActivity;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.ad.AdLoader;
import com.zenrira.yixun.config.AdSdkInitializer;
import com.zenrira.yixun.config.LoadingDialog;
import com.zenrira.yixun.curl.AdRewardManager;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.newmod.episode.active.DramaAnnalsDJXActivity;
import com.zenrira.yixun.newmod.episode.active.SearchEpisodeActivity;
import com.zenrira.yixun.newmod.episode.adapte.VideoHomeAdapter;
import com.zenrira.yixun.newmod.episode.adapte.VideoTypeAdapter;
import com.zenrira.yixun.newmod.shortplay.bus.BusEvent;
import com.zenrira.yixun.newmod.shortplay.bus.BusManager;
import com.zenrira.yixun.newmod.shortplay.bus.BusSubscriber;
import com.zenrira.yixun.newmod.shortplay.bus.event.VisibilityEvent;
import com.zenrira.yixun.utils.LogUtils;
import com.zenrira.yixun.utils.ViewUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.vip.search.SearchLayout;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DramaHomeMod2Fragment extends Fragment {

    private View rootView;
    private IDJXWidget widget;
    /**
     * This instance's dramas; the first page refills it and each further page request appends to
     * it.
     */
    private List<DJXDrama> dramaCache = new ArrayList<>();
    private RecyclerView episodeView;
    private VideoHomeAdapter episodeAdapter;
    private VideoTypeAdapter categoryAdapter;
    private RecyclerView categoryView;
    private List<String> categories;
    /**
     * page is the last page number requested, starting at 1; each request asks for 12 dramas.
     */
    private int page=1,pageSize=12;
    /** True while a further page is on its way, so scroll events meanwhile ask for no other page. */
    private boolean loadingMore;
    /**
     * Only scrollHandler gets a Handler, bound to the main looper so banner steps run on the UI
     * thread. timerHandler starts null, which is why onDestroy checks it before use.
     */
    private Handler timerHandler,scrollHandler = new Handler(Looper.getMainLooper());
    private Runnable timerTask,scrollTask;
    private int adState,notify;
    private AdLoader adLoader;
    private LinearLayout cardView;
    private ViewPager2 bannerPager;
    private SlideshowAdapter bannerAdapter;
    public LoadingDialog loadingDialog;
    private final String bannerTitle = "轮播图";
    private int bannerStyle = 1;
    /**
     * The same list object is handed to bannerAdapter, so loadSlideshow changes it in place rather
     * than replacing it.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Guards the first-page load, so the start callback, the already-started path and visibility
     * events together load it only once.
     */
    private boolean initialized = false;
    /**
     * Starts true; startScroll clears it and stopScroll sets it again, ending the self-posting
     * loop.
     */
    private boolean scrollPaused = true;

    /**
     * initialized is set even when loadRecommendDramas sends no request because the SDK has not
     * started, so later calls do not try again.
     */
    private void initShortPlayView() {
        LogUtils.log("短剧视图初始化");
        if (!initialized) {
            loadRecommendDramas();
            initialized = true;
        }
    }

    /**
     * Requests the current page, 1 on the first call. On success it replaces dramaCache and builds
     * a fresh adapter on a three-column grid. On error nothing changes, and if the SDK is not
     * started no request is sent.
     */
    private void loadRecommendDramas() {
        if(DJXSdk.isStartSuccess()){
            DJXSdk.service().requestAllDramaByRecommend(
                    page, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> dramas, @Nullable DJXOthers djxOthers) {
                            // Clearing first makes the first page replace whatever the cache held
                            // instead of adding to it.
                            dramaCache.clear();
                            dramaCache.addAll(dramas);
                            // The adapter gets dramaCache itself, so loadMoreDramas only appends
                            // to the list and notifies this adapter.
                            episodeAdapter = new VideoHomeAdapter(getContext(), dramaCache);
                            episodeView.setLayoutManager(new GridLayoutManager(getContext(),3));
                            episodeView.setAdapter(episodeAdapter);
                        }

                        @Override
                        public void onError(@NonNull DJXError error) {

                        }
                    }
            );
        }
    }

    /**
     * Kept in a field so onDestroy can unregister the exact same listener reference.
     */
    private final BusSubscriber busListener = this::onBusEvent;

    /**
     * Only a VisibilityEvent whose visible flag is true has an effect; hidden events and other
     * event types are ignored.
     */
    private void onBusEvent(BusEvent event) {
        if (event instanceof VisibilityEvent) {
            boolean visible = ((VisibilityEvent) event).visible;
            if (visible) {
                initShortPlayView();
            }
        }
    }

    private void openSearch(View view){
        launchActivity(SearchEpisodeActivity.class);
    }

    private void openHistory(View view){
        launchActivity(DramaAnnalsDJXActivity.class);
    }

    /**
     * For example, with page at 1 it sets page to 2 and, 500 ms later, asks for page 2. Success
     * appends to dramaCache and notifies the grid. Error or an SDK that has not started puts page
     * back to 1 and clears loadingMore, so the next bottom scroll asks for page 2 again.
     */
    private void loadMoreDramas(){
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        page ++;
        // Fixes the page number that the delayed request will ask for.
        final int requestPage = page;
        // A Handler with no looper argument binds to the calling thread's looper; the caller here
        // is the RecyclerView scroll callback on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void run() {
                if(DJXSdk.isStartSuccess()){
                    DJXSdk.service().requestAllDramaByRecommend(
                            requestPage, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                                @Override
                                public void onSuccess(List<? extends DJXDrama> dramas, @Nullable DJXOthers djxOthers) {
                                    dramaCache.addAll(dramas);
                                    episodeAdapter.notifyDataSetChanged();
                                    loadingMore = false;
                                }

                                @Override
                                public void onError(@NonNull DJXError error) {
                                    // The page is asked for again on the next scroll.
                                    page--;
                                    loadingMore = false;
                                }
                            }
                    );
                } else {
                    // The SDK is not running, so the increment is undone just as in the error
                    // path.
                    page--;
                    loadingMore = false;
                }

            }
        },500);

    }

    /**
     * Setting scrollPaused as well as removing the pending task stops a run that has already been
     * dequeued from posting itself again.
     */
    private void  stopScroll(){
        if(scrollHandler!=null){
            scrollPaused = true;
            scrollHandler.removeCallbacks(scrollTask);
        }
    }

    /**
     * Builds a runnable that shows the next banner and re-posts itself every 3000 ms while
     * scrollPaused is false, then starts it.
     */
    private void prepareScroll(){
        scrollTask = new Runnable() {
            @Override
            public void run() {
                if(!scrollPaused){
                    nextBanner();
                    scrollHandler.postDelayed(this,3000);
                }

            }
        };
        startScroll();
    }

    private void startScroll(){
        if(scrollHandler!=null){
            scrollPaused = false;
            // The first step comes 3 seconds after start, not immediately.
            scrollHandler.postDelayed(scrollTask,3000);
            Log.d("滚动==","开启滚动");
        }
    }

    public static DramaHomeMod2Fragment newInstance() {
        return new DramaHomeMod2Fragment();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added to every launch from this fragment.
     */
    private void launchActivity(Class clz){
        Intent intent = new Intent(getContext(), clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Wraps to the first banner: with 3 URLs and current item 2, next is (2 + 1) % 3 = 0. The
     * empty check comes first so the modulo never divides by zero.
     */
    private void nextBanner (){
        if (bannerUrls.isEmpty()) {
            return;
        }
        int current = bannerPager.getCurrentItem();
        int next = (current + 1) % bannerUrls.size();

        bannerPager.setCurrentItem(next,true);
        Log.d("滚动==",""+current);
    }

    /**
     * The results are appended to categories, the list created in onCreateView, and shown with a
     * new horizontal adapter. Errors are ignored, and if the SDK has not started nothing is
     * requested.
     */
    private void loadCategories(){
        if (DJXSdk.isStartSuccess()){
            DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings, @Nullable DJXOthers djxOthers) {
                    categories.addAll(strings);
                    categoryAdapter = new VideoTypeAdapter(categories,getContext(),true,null);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    categoryView.setLayoutManager(layoutManager);
                    categoryView.setAdapter(categoryAdapter);
                }

                @Override
                public void onError(@NonNull DJXError djxError) {

                }
            });
        }
    }

    /**
     * Reads each element of the "data" array in the response and collects its "image" string.
     * These are paths that onBindViewHolder prefixes with the API base URL. On failure the current
     * banners stay as they are.
     */
    public void loadSlideshow(){

        ApiClient.get("/api/ad/home_slideshow", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String json) {

                JsonObject resJson = new Gson().fromJson(json, JsonObject.class);
                JsonArray jsonArray = resJson.getAsJsonArray("data"); //返回JsonArray数组

                List<String> urls = new ArrayList<>();
                for(JsonElement element : jsonArray){
                    JsonObject targetObj = element.getAsJsonObject();
                    String url = targetObj.get("image").getAsString();
                    urls.add(url);
                }

                // bannerAdapter holds this same bannerUrls list, so it is replaced and notified on
                // the UI thread; a repeated load replaces the banners rather than appending.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerUrls.clear();
                        bannerUrls.addAll(urls);
                        if(bannerAdapter!=null) {
                            bannerAdapter.notifyDataSetChanged();
                            // Rotation starts only after URLs are in place and the adapter exists.
                            // Each successful load calls prepareScroll again.
                            prepareScroll();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * The loading dialog is shown first. It is dismissed in the SDK start callback, or straight
     * away below if the SDK is already running.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.log("开始渲染短剧视图");
        loadingDialog = LoadingDialog.create(getContext());
        loadingDialog.show();

        // The layout is inflated only when ViewUtils.isNull reports rootView unset, so a repeated
        // call reuses the existing view tree.
        if(ViewUtils.isNull(rootView)){
            rootView = inflater.inflate(R.layout.fragment_drama_home_2, container, false);
        }

        TextView esp_recommend = rootView.findViewById(R.id.tv_esp_recommend);
        TextView esp_short = rootView.findViewById(R.id.tv_esp_short);
        TextView esp_movie = rootView.findViewById(R.id.tv_esp_movie);
        TextView esp_tv = rootView.findViewById(R.id.tv_esp_tv);
        TextView esp_novel = rootView.findViewById(R.id.tv_esp_novel);

        // The cast requires the host activity to be MainActivity. Each shortcut calls switchTab
        // with its own fixed tab number.
        MainActivity activity = (MainActivity) getActivity();
        esp_recommend.setOnClickListener((v) -> activity.switchTab(18));
        esp_short.setOnClickListener((v) -> activity.switchTab(9));
        esp_movie.setOnClickListener((v) -> activity.switchTab(19));
        esp_tv.setOnClickListener((v) -> activity.switchTab(20));
        esp_novel.setOnClickListener((v) -> activity.switchTab(10));

        // The notify value from the shared config is passed to the announcement fetch.
        notify = AppConfigManager.getInstance().getConfig().getNotify();
        AdRewardManager.fetchAnnouncement(getActivity(),notify);

        cardView = rootView.findViewById(R.id.ll_cardview);

        bannerPager = rootView.findViewById(R.id.viewPager);
        // The adapter must wrap bannerUrls before loadSlideshow runs, because loadSlideshow starts
        // rotation only when bannerAdapter is non-null.
        bannerAdapter = new SlideshowAdapter(bannerUrls);
        bannerPager.setAdapter(bannerAdapter);

        loadSlideshow();

        // The drama SDK is initialised only when it has not started yet. Any exception is
        // rethrown, so onCreateView fails with it.
        try {
            if (!DJXSdk.isStartSuccess()){
                AdSdkInitializer.initDramaSdk(getContext());
            }

        }catch (Exception e){
            throw e;
        }

        // A successful start loads the first page and categories; either way the loading dialog is
        // dismissed, and a failed start says so.
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success,String msg,@Nullable final DJXError djxError) {
                if (success) {
                    initShortPlayView();
                    loadCategories();
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });

                } else {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if (getActivity() != null) {
                                CommonUtils.showToast(getActivity(), "短剧加载失败，请稍后重试");
                            }
                        }
                    });
                }
            }
        });

        // The SDK is already running, so the first page loads now. The initialized flag stops the
        // start callback from loading it a second time.
        if (DJXSdk.isStartSuccess()){
            initShortPlayView();

            Utils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
        }

        SearchLayout searchView = rootView.findViewById(R.id.btn_search_esp);
        EditText searchEdit = searchView.getSearchEdit();
        // Making the field non-focusable means a tap opens the search activity instead of bringing
        // up the keyboard here.
        searchEdit.setFocusable(false);
        searchEdit.setOnClickListener((v)->openSearch(v));

        categoryView = rootView.findViewById(R.id.video_type_view);
        categories = new ArrayList<>();

        episodeView = rootView.findViewById(R.id.episde_home);
        ViewGroup.LayoutParams layoutParams = episodeView.getLayoutParams();
        // WRAP_CONTENT lets the grid grow to its full height inside the enclosing ScrollView.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        episodeView.setLayoutParams(layoutParams);

        ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        episodeView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //状态改变监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int offset = recyclerView.computeVerticalScrollOffset();
                // The card row shows only when scrolling has stopped at the very top (offset 0).
                // Any other state, including dragging from the top, hides it.
                if(newState == RecyclerView.SCROLL_STATE_IDLE&&offset==0){
                    if(cardView.getVisibility()!=View.VISIBLE)cardView.setVisibility(View.VISIBLE);
                }else{
                    if(cardView.getVisibility()!=View.GONE)cardView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) is false once the grid's bottom is reached. This fires on
                // every scroll callback there, and loadingMore keeps it to one page request at a
                // time.
                if (!episodeView.canScrollVertically(1)) {

                    loadMoreDramas();
                }
            }
        });

        View historyButton = rootView.findViewById(R.id.btn_esp_sear);
        historyButton.setOnClickListener((v)->{openHistory(v);});

        adState = AppConfigManager.getInstance().getConfig().getSigmobBanner();
        // The banner ad is requested only when the config's getSigmobBanner value is exactly 1.
        if(adState==1){
            showAd();
        }

        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        LogUtils.log("短剧内存释放");
        if (widget != null) {
            widget.destroy();
        }

        // timerHandler is checked for null because this class never assigns it.
        if(timerHandler!=null)timerHandler.removeCallbacks(timerTask);

        // The banner loop is stopped so it no longer posts to the main looper after destruction.
        stopScroll();
        BusManager.getInstance().unregister(busListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showAd(){
        // AdLoader needs the inflated root view, so nothing is loaded before onCreateView has set
        // rootView.
        if(rootView==null) {
            LogUtils.log("请求错误");
            return;
        }
        adLoader = new AdLoader(getActivity(),rootView);
        adLoader.load();
    }

    /**
     * Keeps the list it is given by reference, so getItemCount follows changes the fragment makes
     * to bannerUrls once it is notified.
     */
    public class SlideshowAdapter extends RecyclerView.Adapter<SlideshowAdapter.CarouselViewHolder> {

        private List<String> urls;

        public SlideshowAdapter(List<String> urls){
            this.urls = urls;
        }

        @Override
        public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
            String url = urls.get(position);
            // Stored image values are relative paths, so the API base URL is prepended before
            // Glide loads them.
            String fullUrl = ApiClient.getBaseUrl() + url;

            Glide
                    .with(holder.image.getContext())
                    .load(fullUrl)
                    .into(holder.image);
        }

        @NonNull
        @Override
        public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(getActivity());
            // ViewPager2 requires its pages to fill the pager, so both dimensions are
            // MATCH_PARENT.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_XY stretches each image to the page size without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return new CarouselViewHolder(imageView);
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        public class CarouselViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public CarouselViewHolder(@NonNull View itemView) {
                super(itemView);
                // The cast holds because onCreateViewHolder always passes an ImageView as the item
                // view.
                image = (ImageView)itemView;
            }
        }
    }

}
