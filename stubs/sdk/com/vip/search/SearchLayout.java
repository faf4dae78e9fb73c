// Stand-in for the VipSearch library's SearchLayout: a horizontal layout holding one single-line
// search EditText. Text changes go to the change callback; the keyboard's search action goes to
// the search callback with the current text.
package com.vip.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchLayout extends LinearLayout {
    private final EditText searchEdit;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setHint("搜索");
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public void setOnTextSearchListener(Function1<String, Unit> onTextChanged, Function1<String, Unit> onSearch) {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextChanged.invoke(s.toString());
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            onSearch.invoke(searchEdit.getText().toString());
            return true;
        });
    }
}
