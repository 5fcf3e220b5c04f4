/*
 * Reads a text file from the app assets as UTF-8 and maps it with Gson onto a given class. The
 * file is read line by line and joined without separators. On an IOException the stack trace is
 * printed and whatever was read so far, possibly an empty string, is passed on.
 */
package com.soldalio.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 解析assets的json数据包
 */
public class LocalJsonAnalyzeUtil {

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with nothing between them;
                // JSON whitespace is unaffected.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    // Closing is attempted whenever the reader was opened, including after a read
                    // error.
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }


    public static <T> T JsonToObject(String jsonStr, Class<T> cls) {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return gson.fromJson(jsonStr, cls);
    }

    public static <T> T JsonToObject(Context context, String fileName, Class<T> cls) {
        return JsonToObject(getJson(context, fileName), cls);
    }

}
