// Stand-in for AndroidPicker County: a county of a city.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
