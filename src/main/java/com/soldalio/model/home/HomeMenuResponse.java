/*
 * Holds the home menu answer as two read-only lists, the visible menus and the hidden ones. The
 * getters return the lists themselves, so any change a caller makes to them changes this object as
 * well.
 */
package com.soldalio.model.home;

import java.util.List;

/**
 * Personalised home menu: the menus shown, in display order, and the hidden ones.
 */
public class HomeMenuResponse {

    private List<MenusEntity> visibleMenus;
    /**
     * Either list may be null when absent; treat null as empty before merging or counting the
     * menus.
     */
    private List<MenusEntity> hideMenus;

    public List<MenusEntity> getVisibleMenus() {
        return visibleMenus;
    }

    public List<MenusEntity> getHideMenus() {
        return hideMenus;
    }

    /**
     * One home menu. menuUrl is the function key the home page switches on; id is what
     * HomeMenuRequest sends back when the order is saved.
     */
    public static class MenusEntity {
        /**
         * id, menuName and menuUrl are all read-only strings; a menu whose menuUrl is unknown to
         * the home page opens nothing, whatever its name says.
         */
        private String id;
        private String menuName;
        private String menuUrl;

        public String getId() {
            return id;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuUrl() {
            return menuUrl;
        }
    }
}
