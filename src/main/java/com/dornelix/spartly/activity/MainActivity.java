package com.dornelix.spartly.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.AccountPanelBinding;
import app.binding.ActivityMainBinding;

/**
 * The app's main screen: toolbar, drawer with the account panel and bottom navigation. The
 * splash hands on its launch extras (title, body, image, mediaType, metaData).
 */
public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    AccountPanelBinding accountPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.mainInclude.toolbar);
        accountPanel = AccountPanelBinding.bind(binding.navView.getHeaderView(0));
    }
}
