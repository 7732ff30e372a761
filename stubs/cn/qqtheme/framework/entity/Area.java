// Stand-in for AndroidPicker Area: a named region (read by Gson from the region JSON's "areaName").
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
