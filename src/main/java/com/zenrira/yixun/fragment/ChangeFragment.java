/*
 * Shows the user's gold balance, a three-column grid of six withdrawal amounts fetched from the
 * server, an HTML announcement and, when a config flag allows it, a banner ad. onCreateView wires
 * all of this together. It builds the adapter around the shared withdrawItems list, starts the
 * withdraw-amount and announcement requests, and shows the current gold. Each network callback
 * parses the JSON and posts only the view updates to the UI thread. The adapter reports back
 * through WithdrawListener, which stores selectedItem and updates the summary texts. The withdraw
 * button needs a selection before it passes the chosen value to the adapter's exchange dialog.
 */
package com.zenrira.yixun.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrira.yixun.Item.PrizeItem;
import com.zenrira.yixun.ad.AdLoader;
import com.zenrira.yixun.adapter.ChangeBtnAdapter;
import com.zenrira.yixun.common.VerticalSpaceItemDecoration;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.zenrira.yixun.data.ItemInfo;
import com.zenrira.yixun.data.UserInfo;
import com.zenrira.yixun.manager.AppConfigManager;
import com.zenrira.yixun.manager.UserInfoManager;
import com.zenrira.yixun.utils.ViewUtils;
import com.zenrira.yixun.utils.ScreenUtil;
import com.zenrira.yixun.utils.LogUtils;
import com.unity3d.scar.adapter.common.Utils;
import com.yxrj.xintongshijie.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChangeFragment extends Fragment{
    private TextView goldNumView;
    private Button withdrawButton;
    private WebView webView;
    private ChangeBtnAdapter adapter;
    private View rootView;
    private RecyclerView recyclerView;
    private int showMode;
    private AdLoader adLoader;
    /**
     * Starts as "10000" and is overwritten with the real user id as decimal text during
     * onCreateView.
     */
    private String userIdText = "10000";

    /**
     * This exact list object is handed to the adapter, so it must be mutated in place rather than
     * reassigned.
     */
    private List<PrizeItem> withdrawItems = new ArrayList<>();
    /**
     * Null until the adapter reports a pick through onItemSelected; the withdraw button checks for
     * null, and updateWithdrawTexts needs it to be set.
     */
    private PrizeItem selectedItem;
    /**
     * Both values are read from the singletons when the fragment object is constructed;
     * refreshGold reassigns userData later, while appConfig is never refreshed here.
     */
    public UserInfo userData = UserInfoManager.getInstance().getUserInfo();
    public ItemInfo appConfig = AppConfigManager.getInstance().getConfig();

    /**
     * The cost is 10000 times the item value computed as a float, so a value of 1.5 shows 15000.0
     * and the label shows the text built in loadWithdrawItems, such as "1.5元".
     */
    private void updateWithdrawTexts() {
        TextView tvWithdrawalGold = rootView.findViewById(R.id.tv_withdrawal_gold);
        TextView tvWithdrawalMoney = rootView.findViewById(R.id.tv_withdrawal_money);

        tvWithdrawalGold.setText("消费积分：" + 10000 * selectedItem.getValue());
        tvWithdrawalMoney.setText("提现：" + selectedItem.getLabel());
    }

    /**
     * Expects the response to hold data.announcement as a string of HTML; a missing key or
     * non-object data throws inside onSuccess, and nothing is rendered.
     */
    public void loadAnnouncement(){
        ApiClient.get("/api/ad/announcement", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                        Gson gson = new Gson();
                        JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                        JsonObject dataObject = jsonObject.getAsJsonObject("data");
                        String strDesc = dataObject.get("announcement").getAsString();
                    // Only the WebView calls are posted, because Android requires WebView access
                    // on the UI thread.
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.setWebViewClient(new WebViewClient());  // 自己渲染
                            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
                            // The string is rendered as HTML in UTF-8 with no base URL and no
                            // history URL, so relative links in it have nothing to resolve
                            // against.
                            webView.loadDataWithBaseURL(null, strDesc, "text/html", "UTF-8", null );
                        }
                    });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Needs rootView, so it has an effect only after onCreateView has inflated it; otherwise it
     * just logs an error.
     */
    public void loadAdBanner(){
        // 确保根视图已创建
        if (rootView != null) {
            adLoader = new AdLoader(getActivity(),rootView);
            adLoader.load();
        } else {
            Log.e("TAG", "fragment_change is null");
        }
    }

    /**
     * Reads six strings under data.withdraw_money1 to withdraw_money6. Each is parsed with
     * Float.parseFloat for the value and suffixed with 元 for the label, so "0.3" becomes value
     * 0.3f and label "0.3元". A missing key or non-numeric text throws before anything reaches the
     * list, which then stays unchanged.
     */
    public void loadWithdrawItems(){
        ApiClient.get("/api/ad/withdraw_money", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(responseBody, JsonObject.class);
                JsonObject dataObject = jsonObject.getAsJsonObject("data");
                String str_withDrawValue1 = dataObject.get("withdraw_money1").getAsString();
                String str_withDrawValue2 = dataObject.get("withdraw_money2").getAsString();
                String str_withDrawValue3 = dataObject.get("withdraw_money3").getAsString();
                String str_withDrawValue4 = dataObject.get("withdraw_money4").getAsString();
                String str_withDrawValue5 = dataObject.get("withdraw_money5").getAsString();
                String str_withDrawValue6 = dataObject.get("withdraw_money6").getAsString();

                // The adapter was built with this same list, so the list is cleared and refilled
                // rather than replaced, on the UI thread, where setItems then pushes it.
                List<PrizeItem> items = new ArrayList<>();
                float withDrawValue1 = Float.parseFloat(str_withDrawValue1);
                float withDrawValue2 = Float.parseFloat(str_withDrawValue2);
                float withDrawValue3 = Float.parseFloat(str_withDrawValue3);
                float withDrawValue4 = Float.parseFloat(str_withDrawValue4);
                float withDrawValue5 = Float.parseFloat(str_withDrawValue5);
                float withDrawValue6 = Float.parseFloat(str_withDrawValue6);

                items.add(new PrizeItem(withDrawValue1, str_withDrawValue1 + "元"));
                items.add(new PrizeItem(withDrawValue2, str_withDrawValue2 + "元"));
                items.add(new PrizeItem(withDrawValue3, str_withDrawValue3 + "元"));
                items.add(new PrizeItem(withDrawValue4, str_withDrawValue4 + "元"));
                items.add(new PrizeItem(withDrawValue5, str_withDrawValue5 + "元"));
                items.add(new PrizeItem(withDrawValue6, str_withDrawValue6 + "元"));
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        withdrawItems.clear();
                        withdrawItems.addAll(items);
                        adapter.setItems(withdrawItems);
                    }
                });
            }

            // On failure the list is left as it was, which is empty on a first load.
            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    // 刷新积分显示，供 Adapter 回调
    public void refreshGold() {
        // Does nothing when detached, since getActivity is then null. The gold is read on the
        // calling thread and only setText is posted to the UI thread, so the adapter can call this
        // from any thread.
        if (getActivity() != null) {
            userData = UserInfoManager.getInstance().getUserInfo();
            // Plain string concatenation turns the gold number into its decimal text.
            String curGoldNum = "" + UserInfoManager.getInstance().getUserInfo().getGold();

            getActivity().runOnUiThread(() -> {
                goldNumView.setText(curGoldNum);
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated on every onCreateView, so each recreation builds a fresh adapter,
        // listeners and requests.
        rootView = inflater.inflate(R.layout.fragment_change_new, container, false);

        // 主要对象初始化
        goldNumView = rootView.findViewById(R.id.gold_num);
        withdrawButton = rootView.findViewById(R.id.ll_withdraw);
        webView = rootView.findViewById(R.id.hint);
        webView.setBackgroundColor(Color.TRANSPARENT);

        LogUtils.check(withdrawItems.isEmpty());
        // 初始化 RecyclerView
        recyclerView = rootView.findViewById(R.id.change_recycler);
        userData.getGold();
        // onRefresh is wired to refreshGold, and onItemSelected stores the pick and redraws the
        // summary.
        adapter = new ChangeBtnAdapter(getActivity(), withdrawItems, new WithdrawListener() {
            @Override
            public void onRefresh() {
                refreshGold();
            }

            @Override
            public void onItemSelected(PrizeItem item) {
                // The field is set before the post, so the withdraw button sees the new pick even
                // before the texts are redrawn.
                selectedItem = item;
                Utils.runOnUiThread(() -> {
                    updateWithdrawTexts();
                });
            }
        });

        // With three columns, the six amounts fill two rows.
        GridLayoutManager changeLayoutGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // 设置项间距
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        recyclerView.setLayoutManager(changeLayoutGridLayoutManager);
        recyclerView.setAdapter(adapter);

        // 初始数据加载
        if (withdrawItems.isEmpty()) { // 确保有空数据才刷新
            loadWithdrawItems();
        }
        // Runs whether or not the list was reloaded, so the balance is redrawn every time the view
        // is created.
        refreshGold();
        // 按配置加载广告横幅
        showMode = AppConfigManager.getInstance().getConfig().getSigmobBanner();
        // The banner loads only when the value from getSigmobBanner is exactly 1.
        if(showMode == 1){
            loadAdBanner();
        }

        userIdText = Integer.toString(UserInfoManager.getInstance().getUserInfo().getUserId());

        loadAnnouncement();

        // 初始化 withdrawButton 的点击事件
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection there is no value to pass, so the user is prompted and the
                // dialog is not opened.
                if(selectedItem == null){
                    CommonUtils.showToast(ChangeFragment.this.getActivity(),"请选择提现金额");
                    return;
                }

                // 直接调用适配器的 showExchangeDialog 方法，传入真实的金额值
                adapter.showExchangeDialog(selectedItem.getValue());
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is detached through ScreenUtil only when ViewUtils reports that rootView is
        // still attached.
        if(ViewUtils.isViewAttached(rootView)){
            LogUtils.log("提现视图删除");
            ScreenUtil.removeView(rootView);
        }

    }

    /**
     * The adapter calls these to report back: onRefresh asks for the gold display to be redrawn,
     * and onItemSelected passes the PrizeItem the user picked.
     */
    public interface WithdrawListener {
        void onRefresh();
        void onItemSelected(PrizeItem item);
    }
}
