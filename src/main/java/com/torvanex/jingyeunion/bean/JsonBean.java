/*
 * Three-level tree of provinces, cities and areas for the address picker, with private fields and
 * getters only. The province name is exposed only through getPickerViewText, which the picker
 * library shows as the item's label; City and Area expose their names directly.
 */
package com.torvanex.jingyeunion.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区选择数据：assets/province.json 数组的一项，格式
 * {"name": "省", "cityList": [{"name": "市", "area": [{"name": "区"}]}]}
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows this text for each province entry.
        return name;
    }

    public static class City {
        private String name;
        private List<Area> area;

        public String getName() {
            return name;
        }

        public List<Area> getArea() {
            return area;
        }
    }

    public static class Area {
        private String name;

        public String getName() {
            return name;
        }
    }
}
