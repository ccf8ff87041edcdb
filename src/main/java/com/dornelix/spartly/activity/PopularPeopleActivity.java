/*
 * Shows popular people in a grid that grows page by page. onCreate gives the adapter the people
 * list, requests page 1 and attaches a scroll listener that requests each later page. Every
 * request goes through the activity's one PopularPeopleViewModel. Each answer arrives in
 * handleResult, which hides both spinners and appends a successful page to people.
 */
package com.dornelix.spartly.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dornelix.spartly.R;
import com.dornelix.spartly.pojo.popularPeople.Result;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PersonListAdapter;
import app.binding.PopularPeopleActivityBinding;
import app.common.DialogHelper;
import app.common.EndlessScrollListener;
import app.common.Resource;
import app.viewmodels.PopularPeopleViewModel;

/**
 * Popular people as a paged grid (Home's people "see all"). The centre spinner shows until the
 * first page is in, the bottom row while a further page loads; a person opens the profile
 * (PersonListAdapter).
 */
public class PopularPeopleActivity extends AppCompatActivity {

    PopularPeopleActivityBinding binding;
    List<Result> people = new ArrayList<>();
    PersonListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PopularPeopleActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The column count comes from an integer resource, so it can vary with the screen
        // configuration instead of being fixed here.
        GridLayoutManager manager = new GridLayoutManager(this, getResources().getInteger(R.integer.spanCount));
        binding.recyclerView.setLayoutManager(manager);
        adapter = new PersonListAdapter(this, people);
        binding.recyclerView.setAdapter(adapter);
        // On each load-more call the listener shows the bottom bar and requests page + 1 of its
        // own page count. Page 1 was already requested directly at the end of onCreate.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                binding.progressBar.setVisibility(View.VISIBLE);
                loadPage(page + 1);
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        // A ViewModelProvider owned by this activity returns the same view model on every call, so
        // all pages share it and its popular-people data.
        PopularPeopleViewModel viewModel = new ViewModelProvider(this).get(PopularPeopleViewModel.class);
        viewModel.loadPopularPeople(page);
        viewModel.getPopularPeople().observe(this, this::handleResult);
    }

    private void handleResult(Resource<List<Result>> result) {
        // Both bars are hidden before the status is read, so every status, including any without a
        // case below, ends the spinners.
        binding.loadingBar.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        switch (result.status) {
            case SUCCESS:
                // The new page goes after the people already shown, and only the added range is
                // reported. For example, with 20 people shown and a page of 20, positions 20 to 39
                // are inserted.
                int start = people.size();
                people.addAll(result.data);
                adapter.notifyItemRangeInserted(start, result.data.size());
                break;
            case SERVER_ERROR:
                DialogHelper.showServerUnavailableDialog(this);
                break;
            case INTERNET_ERROR:
                DialogHelper.showNoInternetDialog(this);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
