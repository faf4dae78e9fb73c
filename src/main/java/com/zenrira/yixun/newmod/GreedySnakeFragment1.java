package com.zenrira.yixun.newmod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.yxrj.xintongshijie.R;

/**
 * Order tab: a WebView of the H5 order list whose address MyFragment stores in url before it
 * switches here.
 */
public class GreedySnakeFragment1 extends Fragment {
    public static String url;

    public static GreedySnakeFragment1 newInstance() {
        return new GreedySnakeFragment1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps link clicks inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        return rootView;
    }
}
