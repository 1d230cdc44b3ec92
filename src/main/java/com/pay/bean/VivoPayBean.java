/*
 * Holds the fields of a payment order, built through a nested Builder. Each Builder method stores
 * one value and returns the same builder, so calls can be chained. build copies the current values
 * into a new bean through the private constructor. The bean exposes only getters, so its fields
 * cannot be changed after build.
 */
package com.pay.bean;

public class VivoPayBean {
    private String appid;
    private String cpOrderNumber;
    private String productName;
    private String productDesc;
    /**
     * The amount is kept as a String, so its format is whatever the caller passes in.
     */
    private String orderAmount;
    private String vivoSignature;
    private String extuOpenid;
    private String notifyUrl;

    // 使用建造者Builder模式构造对象
    private VivoPayBean(Builder builder) {
        appid = builder.appid;
        cpOrderNumber = builder.cpOrderNumber;
        productName = builder.productName;
        productDesc = builder.productDesc;
        orderAmount = builder.orderAmount;
        vivoSignature = builder.vivoSignature;
        extuOpenid = builder.extuOpenid;
        notifyUrl = builder.notifyUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public String getExtuOpenid() {
        return extuOpenid;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }


    /**
     * No field is required or validated: anything never set is null in the built bean, and calling
     * the same method again overwrites the earlier value.
     */
    public static class Builder {
        private String appid;
        private String cpOrderNumber;
        private String productName;
        private String productDesc;
        private String orderAmount;
        private String vivoSignature;
        private String extuOpenid;
        private String notifyUrl;

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder productDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder orderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder vivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public Builder extuOpenid(String extuOpenid) {
            this.extuOpenid = extuOpenid;
            return this;
        }

        public Builder notifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }


        public VivoPayBean build() {
            return new VivoPayBean(this);
        }
    }


}
