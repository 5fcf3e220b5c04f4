/*
 * Shows the activity_learn0029 layout and writes a debug log entry when the screen is created.
 */
package com.soldalio.alearn.Learn0029;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.utils.L;

public class Learn0029Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0029);
        L.xylDebug("activity_learn0029");

    }
}
