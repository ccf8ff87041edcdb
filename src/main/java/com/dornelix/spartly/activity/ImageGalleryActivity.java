/*
 * Shows the image URLs from the Intent in a swipeable ViewPager2, starting at the passed index,
 * with a "n of total" counter that is refreshed on every page change.
 */
package com.dornelix.spartly.activity;

import app.adapter.ImageSliderAdapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ImageGalleryBinding;

import java.util.ArrayList;

public class ImageGalleryActivity extends AppCompatActivity {
    ArrayList<String> imageUrls = new ArrayList<>();
    ImageGalleryBinding binding;
    Integer position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Defaults to the first image when no index is passed.
        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        ImageSliderAdapter adapter = new ImageSliderAdapter(imageUrls);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(position);
        // The counter is 1-based, so index 2 of 5 images reads "3 of 5".
        binding.positionText.setText((position + 1) + " of " + imageUrls.size());
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the pager's current item rather than the callback argument.
                binding.positionText.setText((binding.viewPager.getCurrentItem() + 1) + " of " + imageUrls.size());

            }
        });
    }


}
