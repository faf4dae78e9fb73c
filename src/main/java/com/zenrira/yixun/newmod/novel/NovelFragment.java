/*
 * A tab that only inflates its layout and has no logic or state.
 */
package com.zenrira.yixun.newmod.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yxrj.xintongshijie.R;

/**
 * Novel tab, reached from the "小说" label of the drama channel bar. It shows a coming-soon
 * notice, like the movie and TV tabs.
 */
public class NovelFragment extends Fragment {

    public static NovelFragment newInstance() {
        return new NovelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_novel, container, false);
    }
}
