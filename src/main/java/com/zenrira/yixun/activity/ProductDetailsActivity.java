/*
 * Product detail screen built only from the launching Intent's extras, with no request of its own.
 * It fills the title, price, sales count and store address, each with a Chinese prefix. It renders
 * the description as HTML and loads the image with Glide from the base URL plus the image path.
 */
package com.zenrira.yixun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.curl.ApiClient;
import com.yxrj.xintongshijie.R;

/**
 * Product page opened from a GoodsAdapter card; everything shown comes from the card's extras.
 */
public class ProductDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        CommonUtils.setupBackButton(this);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.goods_title)).setText(intent.getStringExtra("goods_title"));
        ((TextView) findViewById(R.id.goods_price)).setText("积分：" + intent.getStringExtra("goods_price"));
        ((TextView) findViewById(R.id.goods_sold)).setText("已售：" + intent.getStringExtra("goods_sold") + "+");
        ((TextView) findViewById(R.id.stores_address)).setText("门店地址：" + intent.getStringExtra("stores_address"));
        // A missing goods_context becomes empty text. Otherwise Html.fromHtml turns the markup
        // into styled text for the view.
        String content = intent.getStringExtra("goods_context");
        ((TextView) findViewById(R.id.goods_context)).setText(content == null ? "" : Html.fromHtml(content));
        // Same rule as the product card: the image is a path relative to the base URL.
        Glide.with(this)
                .load(ApiClient.getBaseUrl() + intent.getStringExtra("goods_image"))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.load)
                        .error(R.drawable.noimage))
                .into((ImageView) findViewById(R.id.goods_image));
    }
}
