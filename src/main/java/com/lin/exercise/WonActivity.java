package com.lin.exercise;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * End screen of the quiz. It shows the "correct" and "wrong" counts that
 * DashboardEx4Activity.GameWon hands it, under the activity's label from the manifest.
 */
public class WonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        TextView heading = findViewById(R.id.heading);
        TextView counts = findViewById(R.id.counts);
        heading.setText(getTitle());
        counts.setText(getString(R.string.counts, getIntent().getIntExtra("correct", 0), getIntent().getIntExtra("wrong", 0)));
    }
}
