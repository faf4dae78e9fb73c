/*
 * Shows a progress bar until a string array is supplied, then swaps it for a simple
 * one-line-per-item list. Items stored before the view existed are shown when onCreateView runs;
 * otherwise it shows the loading state. After choosing a state, onCreateView notifies callback
 * when one is set.
 */
package com.zenrira.yixun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yxrj.xintongshijie.R;

public class ContentFragment extends Fragment {
    private ProgressBar progressBar;
    private ListView listView;
    /**
     * Notified at the end of each onCreateView, after the views are found and a state is shown; it
     * is skipped when null.
     */
    private ContentCallback callback;
    private String[] items;

    /**
     * Touches progressBar and listView, so it needs onCreateView to have run first.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Builds a new ArrayAdapter on every call, replacing the whole list, and needs both the views
     * and an attached activity for the adapter context.
     */
    public void showItems(String[] items) {
        this.items = items;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, this.items);
        listView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public interface ContentCallback {
        void onContentReady();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_content, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        listView = rootView.findViewById(R.id.list_view);

        // A null array and an empty array both count as not ready.
        if (this.items != null && this.items.length != 0) {
            // 数据已准备好，直接显示
            showItems(this.items);
        } else {
            // 数据未准备好，显示加载中
            showLoading();
        }
        if (callback != null) {
            callback.onContentReady();
        }
        return rootView;
    }
}
