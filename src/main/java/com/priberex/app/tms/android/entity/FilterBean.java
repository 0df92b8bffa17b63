package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * One filter row of a label grid: its title, the label picked by default and the labels to choose
 * from. The getters are for the grid view that draws the row.
 */
public class FilterBean {
    private String typeName;
    private TableMode tab;
    private List<TableMode> tabs;

    public FilterBean(String typeName, TableMode tab, List<TableMode> tabs) {
        this.typeName = typeName;
        this.tab = tab;
        this.tabs = tabs;
    }

    public String getTypeName() {
        return typeName;
    }

    public TableMode getTab() {
        return tab;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    /**
     * One label.
     */
    public static class TableMode {
        private String name;

        public TableMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
