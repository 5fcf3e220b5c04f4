/*
 * Demo screen that only inflates activity_learn0003 as its content view and adds no behavior of
 * its own.
 */
package com.soldalio.alearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;

public class Learn0003Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0003);
    }
}
