/*
 * Shows a province/city picker dialog filled from a JSON asset. getInstance lazily creates one
 * shared instance with double-checked locking. selectProvince reads the asset into a string,
 * parses it with Gson into a list of Province, then configures an AddressPicker, registers the
 * caller's listener and shows it. The isOnlyProvince flag chooses both the asset file (provinces
 * only or full city data) and whether the county column is hidden.
 */
package com.pelranex.dongbaofb.utils;

import android.app.Activity;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;

public class AndroidPickerUtils {

    private static AndroidPickerUtils mInstance;

    public static AndroidPickerUtils getInstance(){
        if(mInstance == null){
            synchronized (AndroidPickerUtils.class){
                if(mInstance == null){
                    mInstance = new AndroidPickerUtils();
                }
            }
        }
        return mInstance;
    }

    public void selectProvince(Activity activity, AddressPicker.OnAddressPickListener callback, boolean isOnlyProvince){
        final String JSON = "city.json";
        final String ONLY_PROVINC = "onlyProvince.json";
        String json = "";
        try {
            InputStream is;
            if(isOnlyProvince){
                is = activity.getAssets().open(ONLY_PROVINC);
            }else{
                is = activity.getAssets().open(JSON);
            }
            // The asset is read with a single read call into a buffer sized by available(); if
            // opening or reading throws, the exception is swallowed and json keeps its initial
            // value.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
        }catch (Exception e){

        }

        Gson gson = new Gson();
        // The anonymous TypeReference subclass carries the full generic type ArrayList<Province>,
        // so Gson builds typed Province objects instead of raw maps.
        ArrayList<Province> provinces = gson.fromJson(json, new TypeReference<ArrayList<Province>>() {
        }.getType());

        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setOffset(3);
        picker.setCycleDisable(true);

        // 注册回调接口
        picker.setOnAddressPickListener(callback);

        if(isOnlyProvince){
            picker.setHideCounty(true);
        }else{
            picker.setHideCounty(false);
        }
        picker.show();
    }

}
