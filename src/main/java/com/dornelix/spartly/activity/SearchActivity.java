/*
 * Waits for the keyboard's search action in the toolbar field, then rebuilds the pager for the
 * trimmed query. Each search gets a new SearchAdapter and a new TabLayoutMediator, created after
 * the previous mediator is detached. The mediator field is the only state kept between searches
 * and is null until the first one.
 */
package com.dornelix.spartly.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.dornelix.spartly.R;

import app.adapter.SearchAdapter;
import app.binding.SearchActivityBinding;

/**
 * Text search: the query typed in the toolbar field is sent, on the keyboard's search action, to
 * the tabs of search_tabs_list (movies, TV shows, people), one SearchResultsFragment each.
 */
public class SearchActivity extends AppCompatActivity {

    SearchActivityBinding binding;
    TabLayoutMediator mediator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_keyboard_backspace_black_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.underlining), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        binding.searchField.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false, so the field handles them as usual. The search
            // action is always consumed, even when the trimmed query is empty and nothing is
            // searched.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            // Trimming sends "  heat " as "heat", and an all-blank entry becomes empty, so no
            // search runs.
            String query = view.getText().toString().trim();
            if (!query.isEmpty()) {
                search(query);
            }
            return true;
        });
        // The field takes focus at start, so typing can begin straight away.
        binding.searchField.requestFocus();
    }

    /** A fresh adapter per query, so every tab reloads its first page for the new text. */
    private void search(String query) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchField.getWindowToken(), 0);
        binding.viewPager.setAdapter(new SearchAdapter(this, query));
        String[] tabs = getResources().getStringArray(R.array.search_tabs_list);
        // The old mediator is detached first, so it stops reacting to pager and tab changes.
        // attach() needs the pager to already have an adapter, which is why setAdapter runs before
        // it.
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(binding.tabs, binding.viewPager, (tab, position) ->
                tab.setText(tabs[position]));
        mediator.attach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
}
