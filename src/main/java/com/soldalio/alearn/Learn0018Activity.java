/*
 * Runs five demo methods in order when created, logging results through the debug logger. demo1 is
 * empty. The others serialise a map and a request model to JSON and read the model back, join
 * strings with commas, split a comma-separated string, and convert a list back into arrays.
 */
package com.soldalio.alearn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.model.patrol.PatrolResultRegisterRequest;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Learn0018Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_learn0018);

        demo1();
        demo2();
        demo3();
        demo4();
        demo5();
    }

    private void demo1() {
    }

    /**
     * Round trip: the model is written to JSON with GsonUtils, then parsed back with Gson, and its
     * location is logged to show that the field survives.
     */
    private void demo2() {
        HashMap<String, String> jsonRequest = new HashMap<>();
        jsonRequest.put("username", "demo_user");
        jsonRequest.put("password", "<password>");

        L.xylDebug("jsonRequest==" + GsonUtils.toJson(jsonRequest));

        PatrolResultRegisterRequest patrolResultRegisterRequest = new PatrolResultRegisterRequest();
        patrolResultRegisterRequest.setLocation("郑州市光山县");

        Gson gson = new Gson();
        L.xylDebug("jsonRequest==" + gson.toJson(patrolResultRegisterRequest));

        String jsonRequest2 = GsonUtils.toJson(patrolResultRegisterRequest);
        L.xylDebug("jsonRequest2==" + jsonRequest2);

        // Parsing is only attempted when serialisation gave non-empty text.
        if (!Utils.isStrEmpty(jsonRequest2)) {
            // json转对象
            PatrolResultRegisterRequest patrolResultRegisterRequest1 = gson.fromJson(jsonRequest2, PatrolResultRegisterRequest.class);
            if (patrolResultRegisterRequest1 != null) {
                L.xylDebug("patrolResultRegisterRequest==" + patrolResultRegisterRequest1);
                L.xylDebug("location==" + patrolResultRegisterRequest1.getLocation());
            }
        }

    }

    private void demo3() {
        String[] fruits = {"apple", "banana", "cherry", "date", "elderberry"};
        List<String> list = Arrays.asList(fruits);

        // Both overloads join with the separator, giving "apple,banana,cherry,date,elderberry" for
        // the array and for the list.
        String joined = String.join(",", fruits);
        L.xylDebug("joined==" + joined);

        String joined2 = String.join(",", list);
        L.xylDebug("joined2==" + joined2);
    }

    private void demo4() {
        String myString = "1,3,4,5,6";

        // 数组split
        String[] arr = myString.split(",");
        List<String> list = Arrays.asList(arr);
        L.xylDebug("arr==" + arr.toString());
        L.xylDebug("list==" + list.toString());
    }

    private void demo5() {
        String[] fruits = {"apple", "banana", "cherry", "date", "elderberry"};
        List<String> list = Arrays.asList(fruits);
        L.xylDebug("list==" + list.toString());

        // Passing a zero-length array lets toArray allocate a String array of the list's size.
        String[] array = list.toArray(new String[0]);
        L.xylDebug("arr==" + array.toString());

        // Manual alternative: pre-size the array and copy each element by index.
        String[] myArray = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            myArray[i] = list.get(i);
        }
        L.xylDebug("myArray==" + myArray.toString());
    }


}
