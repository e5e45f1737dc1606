/*
 * Nesting runs province to CitysEntity to AreasEntity, each level carrying an Id string, a name
 * and, except the last, the list of the level below; lists are stored and returned as the same
 * objects, not copies.
 */
package com.belranix.studyhometeacher.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the cached province - city - area tree, parsed with fastjson. Each level shows
 * its name in the region picker.
 */
public class CityAreaEntity implements IPickerViewData {

    /**
     * Id is a String at every level, so ids are compared with equals, not ==.
     */
    private String Id;
    private String ProvinceName;
    private List<CitysEntity> Citys;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public List<CitysEntity> getCitys() {
        return Citys;
    }

    public void setCitys(List<CitysEntity> Citys) {
        this.Citys = Citys;
    }

    @Override
    public String getPickerViewText() {
        // Returns the raw name, so a province parsed without ProvinceName gives null here rather
        // than an empty label.
        return ProvinceName;
    }

    public static class CitysEntity implements IPickerViewData {

        private String Id;
        private String CityName;
        /**
         * Null when the city came without areas, so code that picks an area by index must check it
         * before calling get.
         */
        private List<AreasEntity> Areas;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public List<AreasEntity> getAreas() {
            return Areas;
        }

        public void setAreas(List<AreasEntity> Areas) {
            this.Areas = Areas;
        }

        @Override
        public String getPickerViewText() {
            return CityName;
        }

        public static class AreasEntity implements IPickerViewData {

            private String Id;
            private String AreaName;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getAreaName() {
                return AreaName;
            }

            public void setAreaName(String AreaName) {
                this.AreaName = AreaName;
            }

            @Override
            public String getPickerViewText() {
                // Same rule as the levels above: the area's name, or null when it was never set.
                return AreaName;
            }
        }
    }
}
