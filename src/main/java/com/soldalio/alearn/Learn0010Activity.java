/*
 * Shows the activity_learn0010 layout and logs a tag; implementing AndroidAutoSize's CancelAdapt
 * marker opts this activity out of that library's screen adaptation.
 */
package com.soldalio.alearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.utils.L;

import me.jessyan.autosize.internal.CancelAdapt;

public class Learn0010Activity extends AppCompatActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0010);
        L.xylDebug("activity_learn0010");
    }
}
