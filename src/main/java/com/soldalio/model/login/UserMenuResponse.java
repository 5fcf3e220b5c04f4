/*
 * Parses the user's menus, and filterData trims them to the ones the app can show. A MenuModel is
 * kept only when its menuUrl is one of the fixed tab codes, so unknown menus never reach the tabs.
 */
package com.soldalio.model.login;

import com.soldalio.base.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app menus the user may open. Each menuUrl is the code of one bottom tab of MainActivity.
 */
public class UserMenuResponse extends BaseResponse<List<UserMenuResponse.MenuModel>> {

    /**
     * Tab codes MainActivity knows: 01 home, 02 devices, 03 energy unit, 04 patrol, 05 mine,
     * 06 pay.
     */
    private static final List<String> APP_MENU_URLS = Arrays.asList("01", "02", "03", "04", "05", "06");

    /**
     * Keeps, in server order, the menus whose menuUrl is a tab code the app knows. A null list
     * gives an empty list.
     */
    public static List<MenuModel> filterData(List<MenuModel> menus) {
        // A new list is always returned, even for null input, so callers can change it without
        // touching the parsed data.
        List<MenuModel> ret = new ArrayList<>();
        if (menus == null) {
            return ret;
        }
        for (MenuModel menu : menus) {
            // Null entries are skipped, and contains matches exact strings: "03" is kept, while
            // "3" or " 03" is dropped. Duplicates of a code are all kept, in their original order.
            if (menu != null && APP_MENU_URLS.contains(menu.getMenuUrl())) {
                ret.add(menu);
            }
        }
        return ret;
    }

    /**
     * Only menuUrl is declared here, so any other menu fields in the data are skipped when
     * parsing.
     */
    public static class MenuModel {
        private String menuUrl;

        public String getMenuUrl() {
            return menuUrl;
        }
    }
}
