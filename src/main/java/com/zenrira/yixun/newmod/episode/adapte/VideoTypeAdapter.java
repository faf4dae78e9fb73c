/*
 * Shows a list of drama category names; tapping one asks the DJX SDK for dramas in that category
 * and pushes them into static fields on DramaTypeVideoActivity. In direct mode the first
 * successful tap also opens that activity, and typeOpened keeps later taps from opening it again.
 * Otherwise the tapped row is highlighted, the previous one reset and the empty view toggled. The
 * selected row, selected type, open flag and target RecyclerView are static, so every instance of
 * this adapter shares them.
 */
package com.zenrira.yixun.newmod.episode.adapte;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.zenrira.yixun.newmod.episode.active.DramaTypeVideoActivity;
import com.zenrira.yixun.utils.ViewUtils;
import com.yxrj.xintongshijie.R;

import java.util.List;
import java.util.Objects;

public class VideoTypeAdapter extends RecyclerView.Adapter<VideoTypeAdapter.ViewHolder> {
    private final List<String> types;
    private boolean directMode;
    private LinearLayout emptyView;
    private Context context;
    /**
     * Row currently drawn as selected; requestType resets it before highlighting a new one, and
     * binding re-points it when a recycled row shows the selected type.
     */
    @SuppressLint("StaticFieldLeak")
    public static LinearLayout selectedLayout;
    public static String selectedType;
    public static boolean typeOpened =false;
    /**
     * Must be set by its owner before a tap whose result lands in a non-empty shared list, since
     * that branch notifies this view's adapter and throws if either is missing.
     */
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView recyclerView;

    // 构造函数：传入数据和上下文
    public VideoTypeAdapter(List<String> types, Context context, boolean directMode, LinearLayout emptyView) {
        this.types = types;
        this.context = context;
        this.directMode = directMode;
        this.emptyView = emptyView;
    }

    // 处理点击事件：跳转Activity
    private void launchActivity(Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void requestType(String type, ViewHolder  holder, View v) {
        // When the SDK has not started the tap does nothing, and onError ignores failures, so the
        // screen stays as it was.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaByCategory(type, 1, 5, 1,
                    new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @SuppressLint({"NotifyDataSetChanged", "ResourceAsColor"})
                        @Override
                        public void onSuccess(List<? extends DJXDrama> dramaList, @Nullable DJXOthers others) {
                            // Example in direct mode: the first successful tap launches
                            // DramaTypeVideoActivity and sets typeOpened. A second tap skips the
                            // launch but still updates the type and list below, because the
                            // same-type early return applies only outside direct mode.
                            if (directMode) {
                                if (!typeOpened) {
                                    launchActivity(DramaTypeVideoActivity.class);
                                    typeOpened=true;
                                }
                            } else {
                                // Tapping the category already selected stops here: no highlight,
                                // empty view or list change, and typeChanged stays as it was.
                                if (type.equals(selectedType)) return;
                                emptyView.setVisibility(View.GONE);
                                // Hidden first, then shown only when the category returned no
                                // dramas.
                                if (dramaList.isEmpty())  emptyView.setVisibility(View.VISIBLE);
                                // The old row goes back to white with black text before the tapped
                                // row gets the highlight colours and is recorded as selected.
                                if (selectedLayout != null){
                                    selectedLayout.setBackgroundColor(Color.WHITE);
                                    TextView selected=selectedLayout.findViewById(R.id.video_type_item);
                                    if (selected!=null) selected.setTextColor(Color.BLACK);
                                }
                                //设置高亮
                                holder.parentLayout.setBackgroundColor(Color.parseColor("#800080"));
                                holder.nameView.setTextColor(Color.WHITE);
                                selectedLayout=holder.parentLayout;
                            }
                            // The adapter's and the activity's current type are both set to the
                            // tapped category, and typeChanged is raised for the activity.
                            DramaTypeVideoActivity.currentType =selectedType = type; //缓存当前分类
                            DramaTypeVideoActivity.typeChanged = true;
                            // A non-empty shared list is refilled in place and the static
                            // recyclerView is told at once. Otherwise the SDK list itself
                            // becomes the shared list, and no refresh is needed.
                            if (ViewUtils.isNotEmpty(DramaTypeVideoActivity.dramaList)) {
                                DramaTypeVideoActivity.dramaList.clear();
                                DramaTypeVideoActivity.dramaList.addAll(dramaList);
                                Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                            } else {
                                // Unchecked cast: the SDK's list object itself becomes the shared
                                // list, and typeList is set to this adapter's types only in this
                                // branch.
                                DramaTypeVideoActivity.dramaList = (List<DJXDrama>) dramaList;
                                DramaTypeVideoActivity.typeList = types;
                            }
                        }
                        @Override
                        public void onError(@NonNull DJXError error) { }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String type = types.get(position);
        if(!directMode){
            // Only direct mode shows the separator.
            holder.separatorView.setVisibility(View.GONE);
        }
        holder.nameView.setText(type);
        // Holders are recycled, so a rebind restores the highlight and re-points selectedLayout at
        // the row that now shows the selected type, and clears it from any other row.
        if(type.equals(selectedType) && !directMode){
            // The bind-time highlight uses the readBgColor2 resource and leaves the text colour as
            // it stands.
            holder.parentLayout.setBackgroundResource(R.color.readBgColor2);
            selectedLayout=holder.parentLayout;
        } else if (!directMode) {
            // A recycled row that was highlighted goes back to white/black.
            holder.parentLayout.setBackgroundColor(Color.WHITE);
            holder.nameView.setTextColor(Color.BLACK);
        }
        // 设置点击事件：请求该分类的短剧
        holder.parentLayout.setOnClickListener(v -> requestType(type, holder, v));
    }

    // 内部类：Item视图持有者
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView,separatorView;
        LinearLayout parentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.video_type_item);
            parentLayout = itemView.findViewById(R.id.video_type_parent);
            separatorView=itemView.findViewById(R.id.breadcrumb_separator1);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建Item视图
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_video_type_item_view, parent, false);
        return new ViewHolder(view);
    }
}
