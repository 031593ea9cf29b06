/*
 * Data holder for province and city data: a list of provinces, each with a name and a list of
 * CityBean entries that carry only a name. The nesting is two levels deep and holds no codes, so
 * entries can be matched only by name.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import java.util.List;

/**
 * assets/province_city.json 省市数据
 */
public class ProvinceCityBean {

    /**
     * Null until set; each province's city list may also be null.
     */
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
