package com.lin.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lin.exercise.nouEx.Ex4Activity;

/**
 * The noun exercises' screen. Its button opens Ex4Activity, which starts the quiz.
 */
public class NnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nn);
    }

    public void openEx4(View view)
    {
        startActivity(new Intent(this, Ex4Activity.class));
    }
}
