/*
 * Displays a single location on a Baidu map. The coordinates arrive as the string extras "lng" and
 * "lat" of the starting intent. The map is centred on them at zoom 18 and one marker is placed
 * there. The MapView receives the activity's pause, resume, destroy and save-state callbacks so
 * that it can manage its own resources.
 */
package com.pelranex.dongbaofb.ui.stadium.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;

public class MapBaiduActivity extends BaseViewActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * These are parsed once in initMap from the intent extras. The point built from them serves as
     * both the camera target and the marker position.
     */
    private double longitude, latitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initView() {
        setTitle("地图");
        initMap();
    }

    /**
     * Each call adds one overlay with the icon_marka drawable. It needs baiduMap to be set, so it
     * may run only after initMap has fetched the map.
     */
    private void addMarker(LatLng ll) {
        //定义Maker坐标点
        LatLng point = ll;
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    public void initMap() {
        // Double.parseDouble throws a NullPointerException when an extra is missing and a
        // NumberFormatException when it is not numeric. So the caller must pass both extras as
        // number strings, such as "120.5" and "30.2".
        longitude = Double.parseDouble(getIntent().getStringExtra("lng"));
        latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
        // LatLng takes latitude first, then longitude.
        LatLng point = new LatLng(latitude, longitude);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Target and zoom are set in one status update, so the map opens already centred on the
        // point.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(point).zoom(18).build());
        baiduMap.setMapStatus(u);
        addMarker(point);

    }

    @Override
    protected void onPause() {
        new LocationClientOption().setOpenGps(false);// 关闭gps
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        new LocationClientOption().setOpenGps(false);// 关闭gps
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle, after the activity's state has
        // been saved.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the event, so the base class never sees
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
