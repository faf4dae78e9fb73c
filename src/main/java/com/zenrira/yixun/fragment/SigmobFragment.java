package com.zenrira.yixun.fragment;

import androidx.fragment.app.Fragment;

/**
 * MainActivity only constructs this tab; nothing switches to it.
 */
public class SigmobFragment extends Fragment {
}
