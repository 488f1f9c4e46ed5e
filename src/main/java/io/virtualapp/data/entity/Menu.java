/*
 * Immutable holder for a menu row's name, icon and type. All three are set once in the constructor
 * and are read through getters, since there are no setters.
 */
package io.virtualapp.data.entity;

/**
 * A row of the home screen's top menu; type tells the rows apart.
 */
public class Menu {

    private String name;
    private int icon;
    private int type;

    public Menu(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
