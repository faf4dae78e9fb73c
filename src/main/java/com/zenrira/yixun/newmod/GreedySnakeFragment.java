/*
 * Shows a web page in a WebView tab with JavaScript and DOM storage on. onCreateView asks the
 * overridable pageUrl for the address, which here is the static gameUrl. It loads that address
 * once when the view is built, so changing gameUrl later takes effect only when the view is
 * recreated.
 */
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
 * Game tab: a WebView of the H5 page whose address MainActivity stores in gameUrl before it
 * switches here.
 */
public class GreedySnakeFragment extends Fragment {
    /**
     * Static, so it is shared by every instance and must be set before the view is created.
     */
    public static String gameUrl;

    public static GreedySnakeFragment newInstance() {
        return new GreedySnakeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        // The H5 page needs JavaScript and DOM storage on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Keeps link clicks inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // With a null address nothing is loaded and the WebView stays blank.
        if (pageUrl() != null) {
            webView.loadUrl(pageUrl());
        }
        return rootView;
    }

    /** The address this tab shows. */
    protected String pageUrl() {
        return gameUrl;
    }
}
