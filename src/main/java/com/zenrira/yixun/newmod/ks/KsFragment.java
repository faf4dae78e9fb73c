package com.zenrira.yixun.newmod.ks;

import androidx.fragment.app.Fragment;

/**
 * MainActivity only constructs this tab; nothing switches to it.
 */
public class KsFragment extends Fragment {
}
