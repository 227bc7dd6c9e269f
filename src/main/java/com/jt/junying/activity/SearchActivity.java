/*
 * Lets the user type a new search or pick a past one, and opens SearchListActivity with the term
 * as "goodName". History is read from SearchHistoryStore once, when the view is built. Each new
 * search is saved to the store and also put at the head of the list on screen. The button label
 * doubles as state: the text watcher sets it to the search label for non-blank input and to the
 * cancel label otherwise. The click handlers compare against that same cancel string to decide
 * between closing and searching.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.SearchHistoryAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.SearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索功能
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private EditText searchEdit;
    private TextView searchButton;
    private List<String> history = new ArrayList<>();

    private SearchHistoryStore historyStore;

    private SearchHistoryAdapter historyAdapter;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_search, null);
        headView.setSearchStyle(true);
        bindViews(rootView);
        headView.setSearchStyle(true);
        historyStore = new SearchHistoryStore(this);
        initHistoryList();

        return rootView;
    }

    public void setSearchText(String text) {
        // Moves the cursor to the end; text must not be null, since its length is read.
        searchEdit.setText(text);
        searchEdit.setSelection(text.length());
    }

    private void initHistoryList() {
        // The adapter is built on this list, and onClick later inserts at index 0 of it, so new
        // searches show first after notifyDataSetChanged.
        history = historyStore.getHistory();
        historyAdapter = new SearchHistoryAdapter<String>(this, history);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(this);
    }

    private void bindViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listview);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        searchButton = (TextView) rootView.findViewById(R.id.search_bt);
        rootView.findViewById(R.id.search_image).setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty: "   " trims to "" and keeps the cancel
                // label.
                if (searchEdit.getText().length() > 0 && !searchEdit.getText().toString().trim().equals("")) {
                    searchButton.setText("搜索");

                } else {
                    searchButton.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取标题
     */
    @Override
    public String getHeadTitle() {
        return "搜索";
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent postIntent = new Intent(this, SearchListActivity.class);
        // Position indexes the history list directly, since no header views are added to this
        // list.
        postIntent.putExtra("goodName", history.get(position));
        postIntent.putExtra("title",history.get(position));
        startActivity(postIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bt:
                // Tests the label, not the text; onTextChanged set the label for the current text.
                if (searchButton.getText().toString().equals("取消")) {
                    finish();
                } else {
                    Intent intent = new Intent(this, SearchListActivity.class);
                    intent.putExtra("goodName", searchEdit.getText().toString());
                    intent.putExtra("title",searchEdit.getText().toString());
                    historyStore.saveHistory(searchEdit.getText().toString());
                    // The in-memory list gets the term at the top on every search, whether or not
                    // it is already listed.
                    history.add(0,searchEdit.getText().toString());
                    historyAdapter.notifyDataSetChanged();
                    startActivity(intent);
                }
                // Runs for both outcomes, closing and searching.
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                break;
            case R.id.search_image:
                // The icon does nothing while the label reads cancel, that is, for blank input.
                if (!searchButton.getText().toString().equals("取消")) {
                    Intent postIntent = new Intent(this, SearchListActivity.class);
                    // Only goodName is passed here; with no "title" extra, SearchListActivity
                    // keeps its default title.
                    postIntent.putExtra("goodName", searchEdit.getText().toString());
                    historyStore.saveHistory(searchEdit.getText().toString());
                    history.add(0,searchEdit.getText().toString());
                    historyAdapter.notifyDataSetChanged();
                    startActivity(postIntent);
                    KeyboardUtils.hideKeyboard(SearchActivity.this);
                }
                break;
        }
    }
}
