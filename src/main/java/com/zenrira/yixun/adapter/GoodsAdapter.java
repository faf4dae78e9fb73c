/*
 * Shows goods as cards with image, title, point price, sold count and id, each on a white rounded
 * background built in code. Glide loads each image from ApiClient's base URL joined to the item's
 * image path, with placeholder and error drawables. Tapping a card's inner layout opens
 * ProductDetailsActivity with the goods fields copied into intent extras.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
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
import com.zenrira.yixun.Item.GoodsItem;
import com.zenrira.yixun.activity.ProductDetailsActivity;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private final String tag = "TAG";
    private Context context;
    private List<GoodsItem> goods;



    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView soldText;
        public TextView idText;
        public LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.goods_image);
            titleText = itemView.findViewById(R.id.goods_title);
            priceText = itemView.findViewById(R.id.goods_price);
            soldText = itemView.findViewById(R.id.goods_sold);
            idText = itemView.findViewById(R.id.goods_id);
            layout = itemView.findViewById(R.id.Layout_goods_id);
        }
    }

    /**
     * The list is kept by reference and must not be null; context must be able to start activities
     * and is also used for Glide loads.
     */
    public GoodsAdapter(Context context, List<GoodsItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsItem item = goods.get(position);
        // A new drawable is made on each bind, so rows never share one mutable background. The
        // corner radius of 18 is in pixels, not dp.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // 设置背景颜色为白色
        backgroundDrawable.setColor(Color.parseColor("#FFFFFF"));
// 设置圆角
        backgroundDrawable.setCornerRadius(18f);

        holder.itemView.setBackground(backgroundDrawable);

        holder.titleText.setText(item.getTitle());
        holder.priceText.setText("积分：" + item.getPrice());
        // No separator is inserted, so the base URL and the image path must supply the slash
        // between them.
        String imageUrl = ApiClient.getBaseUrl() + item.getImage();
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.load)
                        .error(R.drawable.noimage))
                .into(holder.imageView);
        holder.idText.setText(item.getId());
        holder.idText.setText(item.getId());
        // For a sold count of 120 this shows 已售：120+.
        holder.soldText.setText("已售：" + item.getSold() + "+");
        // Clicks are bound to the inner layout rather than the whole row, so taps outside it do
        // nothing.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goods_id", item.getId());
                intent.putExtra("goods_title", item.getTitle());
                // Each extra takes the type its getter returns, so ProductDetailsActivity must
                // read each key with a matching getter.
                intent.putExtra("goods_price", item.getPrice());
                intent.putExtra("goods_image", item.getImage());
                intent.putExtra("goods_images", item.getImages());
                intent.putExtra("goods_sold", item.getSold());
                intent.putExtra("stores_address", item.getStoresAddress());
                intent.putExtra("goods_context", item.getContent());
                Log.i("TAG", "getStores_address:6666 " + item.getStoresAddress());
                context.startActivity(intent);
            }
        });

    }

    // 创建视图对象
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


}
