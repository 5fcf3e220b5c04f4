/*
 * Opens a CheckDemandInfoDialog on top of the activity layout, filled with ten identical
 * DemandInfoResponse.Record objects whose text fields hold their own setter names.
 */
package com.soldalio.alearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.model.energyunit.DemandInfoResponse;
import com.soldalio.ui.dialog.CheckDemandInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class Learn0013Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0013);
        CheckDemandInfoDialog checkDemandInfoDialog = new CheckDemandInfoDialog(this);
        List<DemandInfoResponse.Record> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DemandInfoResponse.Record record = new DemandInfoResponse.Record();
            record.setMaxActiveDemandUnit("setMaxActiveDemandUnit");
            record.setMaxActiveDemand("setMaxActiveDemand");
            record.setMaxApparentDemandUnit("setMaxApparentDemandUnit");
            record.setMaxApparentDemand("setMaxApparentDemand");
            record.setMaxIdleDemandUnit("setMaxIdleDemandUnit");
            record.setDateOccur("setDateOccur");
            record.setMaxIdleDemand("setMaxIdleDemand");
            // This second setDateOccur call overwrites the first, so every record carries this
            // date string.
            record.setDateOccur("2023-01-21");
            data.add(record);
        }
        // The data is passed to the dialog before show().
        checkDemandInfoDialog.setData(data);
        checkDemandInfoDialog.show();
    }
}
