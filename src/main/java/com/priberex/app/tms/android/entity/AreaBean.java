package com.priberex.app.tms.android.entity;

import java.util.List;

/**
 * One province of the area tree, with its cities and their districts. getPickerViewText gives the
 * name shown in a picker.
 */
public class AreaBean {
    private String name;
    private List<CityBean> cList;

    public List<CityBean> getCList() {
        return cList;
    }

    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<DistrictBean> aList;

        public String getName() {
            return name;
        }

        public List<DistrictBean> getAList() {
            return aList;
        }
    }

    public static class DistrictBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
