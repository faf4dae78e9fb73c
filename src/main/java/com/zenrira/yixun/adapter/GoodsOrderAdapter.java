/*
 * Displays goods orders: name, time, verification code, amount paid in points, order number, an
 * image and a status line. The status line shows the verifier when status is "1", a waiting note
 * when it is "0", and the raw status otherwise, in red only for status "1". The order list is kept
 * by reference and read by position. Images come through Glide from the API base URL joined to the
 * item's image path.
 */
package com.zenrira.yixun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrira.yixun.Item.GoodsOrderItem;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

import java.util.List;

public class GoodsOrderAdapter extends RecyclerView.Adapter<GoodsOrderAdapter.ViewHolder> {
    private final String tag = "TAG";
    private Context context;
    private List<GoodsOrderItem> orders;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNameText;
        TextView timeText;
        TextView pinCodeText;
        TextView moneyText;
        public ImageView imageView;
        TextView orderNumberText; // TextView for order number
        TextView statusText; // TextView for status

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsNameText = itemView.findViewById(R.id.goodname);
            timeText = itemView.findViewById(R.id.time);
            pinCodeText = itemView.findViewById(R.id.pin_code);
            moneyText = itemView.findViewById(R.id.goldmoney);
            imageView = itemView.findViewById(R.id.goods_image);
            orderNumberText = itemView.findViewById(R.id.order_number);
            statusText = itemView.findViewById(R.id.status);
        }
    }

    /**
     * orders must not be null; it is not copied, so its owner must notify the adapter after
     * changing it.
     */
    public GoodsOrderAdapter(Context context, List<GoodsOrderItem> orders) {
        Log.i(tag, "GoodsOrderAdapter:Success 11111");
        this.context = context;
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)  {
        Log.i(tag, "GoodsOrderAdapter:Success 3333");
        GoodsOrderItem item = orders.get(position);
        holder.goodsNameText.setText(item.getGoodsName());
        holder.timeText.setText(item.getTime());
        holder.pinCodeText.setText("核销码：" + item.getPinCode());
        holder.moneyText.setText("实付：" + item.getMoney() + " 积分");
        holder.orderNumberText.setText(item.getOrderNumber()); // Set order number
        // The raw status is the fallback text, in the layout's black; only "1" and "0" replace it below.
        holder.statusText.setText(item.getStatus()); // Set status
        // The color is reset on every bind because holders are recycled; without it, a row reused
        // after a status "1" order would keep red text.
        holder.statusText.setTextColor(Color.BLACK);
        // Set the verifier ID text
        if ("1".equals(item.getStatus())) {
            holder.statusText.setText("核销员:" + item.getVerifierId());
            holder.statusText.setTextColor(Color.RED);
            Log.i(tag, "核销员UID:Success " + item.getVerifierId());
        } else if ("0".equals(item.getStatus())) {
            holder.statusText.setText("核销员：等待核销");
            holder.statusText.setTextColor(Color.BLACK);
        }

        // No separator is inserted between the base URL and the image path.
        String imageUrl = ApiClient.getBaseUrl() + item.getImage();
        // Glide is tied to the adapter's context rather than the row's view, so that context's
        // lifecycle governs the load.
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.load)
                        .error(R.drawable.noimage)) // 显示占位符和错误图像
                .into(holder.imageView);

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(tag, "GoodsOrderAdapter:Success 2222");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_order_log_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        Log.i(tag, "GoodsOrderAdapter:Success 4444");
        return orders.size();
    }

}
