package com.zenrira.yixun.newmod.shortplay.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing starts this screen; the drama adapters and the search screen only use its name as their
 * log tag.
 */
public class DrawVideoFullScreenActivity extends AppCompatActivity {
}
