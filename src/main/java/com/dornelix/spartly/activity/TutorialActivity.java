/*
 * Shows the static tutorial layout and nothing more; there is no state, input handling or
 * navigation here.
 */
package com.dornelix.spartly.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dornelix.spartly.R;

public class TutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

    }
}
