/*
 * Stores vivo data in the private preferences file VIVO_USER_FILE: a uid string and a JSON array
 * of LocalPayBean records under the vivoItemId key. setLocalBean appends a record by reading the
 * whole list, adding to it and writing it back. getItemId searches that list by order id. Writes
 * use apply, so they reach disk asynchronously.
 */
package com.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.feature_vivo.g;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.b.a_2;
import com.pay.bean.LocalPayBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VivoSp {

    private static SharedPreferences getSharedPreferences(Context context){
        Context context1 = context.getApplicationContext();
        return context1.getSharedPreferences("VIVO_USER_FILE", Context.MODE_PRIVATE);
    }

    public static void setVivoUid(Context context, String vivouid){
        getSharedPreferences(context).edit().putString("vivouid", vivouid).apply();
    }

    public static String getVivoUid(Context context){
        // If no uid has been stored, this returns an empty string, not null.
        return getSharedPreferences(context).getString("vivouid", "");
    }

    public static void setItemJson(Context context, String jsonstring){
        getSharedPreferences(context).edit().putString("vivoItemId", jsonstring).apply();
    }

    public static String getItemJson(Context context){
        return getSharedPreferences(context).getString("vivoItemId", "");
    }


    public static List<LocalPayBean> getLocalList(Context context){
        String itemJson = getItemJson(context);
        Gson gson = new Gson();
        new a_2<ArrayList<LocalPayBean>>(){}.getType();
        if (TextUtils.isEmpty(itemJson)){
            return new ArrayList<LocalPayBean>();
        }
        g.b("json==="+itemJson);
        Log.d("linhai", "jsonlocal---"+itemJson);
        // Arrays.asList gives a fixed-size list, so setLocalBean copies it into an ArrayList
        // before adding.
        return Arrays.asList(gson.fromJson(itemJson, LocalPayBean[].class));
    }

    public static void setLocalBean(Context context, LocalPayBean bean){
        Gson gson = new GsonBuilder().create();
        List<LocalPayBean> list = new ArrayList<>();
        if (!getLocalList(context).isEmpty()){
            list.addAll(getLocalList(context));
        }
        list.add(bean);
        String json = gson.toJson(list, new a_2<ArrayList<LocalPayBean>>(){}.getType());
        Log.d("linhai", "setiem===="+json);
        setItemJson(context, json);
    }

    /**
     * Returns the item id of the first record whose order id equals orderId. Returns null if
     * nothing matches or nothing is stored. A null orderId throws once any record exists.
     */
    public static String getItemId(Context context, String orderId){
        List<LocalPayBean> list = getLocalList(context);
        for (LocalPayBean bean: list) {
            if (orderId.equals(bean.getOrderId())){
                return bean.getItemId();
            }
        }
        return null;
    }


}
