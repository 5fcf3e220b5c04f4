/*
 * Stores three search histories (auditor, device, order), each as one string in SPStaticUtils with
 * entries joined by "/&/". Reading splits the string back into an insertion-ordered set. Saving
 * joins the set in iteration order and skips the oldest entries once there are more than 100.
 */
package com.soldalio.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;

public class SearchUtils {
    public static LinkedHashSet<String> getAuditorSearchHistorySet() {
        return getSearchHistorySet("auditorSearchHistory");
    }

    public static LinkedHashSet<String> getDeviceSearchHistorySet() {
        return getSearchHistorySet("searchHistory");
    }

    public static LinkedHashSet<String> getOrderSearchHistorySet() {
        return getSearchHistorySet("searchOrderHistory");
    }



    /**
     * Passing true makes the removal commit synchronously.
     */
    public static void deleteDeviceSearchHistoryList(){
        SPStaticUtils.remove("searchHistory",true);
    }

    public static void deleteAuditorSearchHistoryList(){
        SPStaticUtils.remove("auditorSearchHistory",true);
    }

    public static void deleteOrderSearchHistoryList(){
        SPStaticUtils.remove("searchOrderHistory",true);
    }

    public static void saveDeviceSearchHistory(LinkedHashSet<String>  set){
        saveSearchHistory(set, "searchHistory");
    }

    public static void saveAuditorSearchHistory(LinkedHashSet<String>  set){
        saveSearchHistory(set, "auditorSearchHistory");
    }
    public static void saveOrderSearchHistory(LinkedHashSet<String>  set){
        saveSearchHistory(set, "searchOrderHistory");
    }


    private static LinkedHashSet<String> getSearchHistorySet(String key){
        String searchHistory;
        try {
            searchHistory = SPStaticUtils.getString(key);
        } catch (ClassCastException e) {
            return null;
        }
        // split drops trailing empty strings, so a saved "a/&/b/&/" reads back as [a, b].
        String[] historySplit = searchHistory.split("/&/");
        L.xylDebug("getSearchHistoryList==" + searchHistory);
        // An empty stored string splits to a single empty element, which is reported as null
        // rather than an empty set.
        if (historySplit == null || historySplit.length == 0 || TextUtils.isEmpty(historySplit[0])) {
            return null;
        }
        LinkedHashSet<String> historySet = new LinkedHashSet<>();
        // Duplicate entries collapse into one, at their first position.
        historySet.addAll(Arrays.asList(historySplit));
        return historySet;
    }

    private static void saveSearchHistory(LinkedHashSet<String> searchHistorySet,String key){
        // An empty history is stored as "", which later reads back as null.
        if (searchHistorySet == null || searchHistorySet.size() == 0) {
            SPStaticUtils.put(key, "");
            return;
        }
        // With 105 entries REMOVE_COUNT is 5 and the loop skips the first 4, keeping 101; with 101
        // entries it is 1 and nothing is skipped; with 100 or fewer it stays -1.
        int REMOVE_COUNT = -1;
        if (searchHistorySet.size() > 100) {
            REMOVE_COUNT = searchHistorySet.size() - 100;
        }
        StringBuilder builder = new StringBuilder();
        int preRemoveCount = 0;
        for (String s : searchHistorySet) {
            if (preRemoveCount < REMOVE_COUNT - 1) {
                preRemoveCount++;
                continue;
            }
            builder.append(s);
            builder.append("/&/");
        }
        SPStaticUtils.put(key,builder.toString());
    }
}
