/*
 * Builds the vivo payment request for an order. createPayInfo first signs the order fields through
 * getSignature, then puts the same fields, that signature and the account name into a VivoPayInfo
 * from the SDK builder. Both methods read the app id from the activity's string resources, so the
 * signed values match the sent ones.
 */
package com.pay.util;

import android.app.Activity;

import com.example.feature_vivo.R;
import com.pay.bean.OrderBean;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {

    public static String getSignature(Activity activity, OrderBean orderBean) {
        // 参数带入
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", activity.getString(R.string.app_id));
        paramsMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        paramsMap.put("notifyUrl", orderBean.getNotifyUrl());
        paramsMap.put("orderAmount", orderBean.getOrderAmount());
        paramsMap.put("productDesc", orderBean.getProductDesc());
        paramsMap.put("productName", orderBean.getProductName());
        // VivoSignUtils signs these six entries with the app key resource; the account name set
        // later in createPayInfo is not among them.
        String vivoSign = VivoSignUtils.getVivoSign(paramsMap, activity.getString(R.string.app_key));
        return vivoSign;
    }

    public static VivoPayInfo createPayInfo(Activity activity, String accountName, OrderBean orderBean){
        String signature = getSignature(activity, orderBean);

        VivoPayInfo.Builder builder = new VivoPayInfo.Builder()
                .setAppId(activity.getString(R.string.app_id))//商户AppID
                .setCpOrderNo(orderBean.getCpOrderNumber())//商户订单号
                .setNotifyUrl(orderBean.getNotifyUrl())//异步通知地址
                .setOrderAmount(orderBean.getOrderAmount())//订单金额，单位元，最多两位小数点。
                .setProductDesc(orderBean.getProductDesc())//商品描述
                .setProductName(orderBean.getProductName())//商品名称
                .setVivoSignature(signature)//vivo签名
                .setExtUid(accountName);//用户uid

        VivoPayInfo vivoPayInfo = builder.build();

        return vivoPayInfo;
    }

}
