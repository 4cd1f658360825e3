/*
 * Stand-in for the Yalantis Context-Menu library, not served by a registry: one menu entry.
 */
package com.yalantis.contextmenu.lib;

public class MenuObject {
    String title;
    int resource;
    int bgColor;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
