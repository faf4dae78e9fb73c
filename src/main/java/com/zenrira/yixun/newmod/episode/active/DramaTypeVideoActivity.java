/*
 * Shows the dramas of one category under a row of categories. The static fields must be filled
 * before this screen starts, and dramaList must not be null. This screen shares the same list
 * object with VideoSearchAdapter and hands the list view to VideoTypeAdapter. When
 * VideoTypeAdapter refills the list in place and refreshes the view, the new category appears
 * without rebuilding the screen.
 */
package com.zenrira.yixun.newmod.episode.active;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.zenrira.yixun.common.CommonUtils;
import com.zenrira.yixun.newmod.episode.adapte.VideoSearchAdapter;
import com.zenrira.yixun.newmod.episode.adapte.VideoTypeAdapter;
import com.yxrj.xintongshijie.R;

import java.util.List;

/**
 * Category screen: the category row on top and the chosen category's dramas below. VideoTypeAdapter
 * fills the static fields before it starts this screen and refreshes dramaList in place.
 */
public class DramaTypeVideoActivity extends AppCompatActivity {
    /**
     * Category that was chosen when this screen opened.
     */
    public static String currentType;
    public static boolean typeChanged;
    public static List<DJXDrama> dramaList;
    public static List<String> typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_type_video);
        CommonUtils.setupBackButton(this);
        LinearLayout emptyView = findViewById(R.id.empty_view);
        RecyclerView dramaView = findViewById(R.id.drama_list);
        // The adapter gets the list object itself, so a later in-place refill shows up on refresh.
        dramaView.setAdapter(new VideoSearchAdapter(dramaList, getApplicationContext(), 2));
        // VideoTypeAdapter refreshes this view after it refills dramaList.
        VideoTypeAdapter.recyclerView = dramaView;
        RecyclerView typeView = findViewById(R.id.type_list);
        typeView.setAdapter(new VideoTypeAdapter(typeList, this, false, emptyView));
        // The empty notice is decided only from the list as it stands when the screen opens.
        if (dramaList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the next category tap on the home tab open this screen again.
        VideoTypeAdapter.typeOpened = false;
    }
}
