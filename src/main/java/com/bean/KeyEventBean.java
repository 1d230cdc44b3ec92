/*
 * Carries one key event record: an ad type, an event name, a trigger point, a count and a cvtype
 * string. Four fields are public and also have accessors, while cvtype can be reached only through
 * its getter and setter.
 */
package com.bean;

public class KeyEventBean {

    public int adType;

    /**
     * 事件名
     */
    public String eventName;

    /**
     * 事件触发点位
     */
    public String pointName;

    /**
     * Defaults to 0 when never set, as does adType.
     */
    public int num;

    private String cvtype;


    /**
     * Lists all five fields and quotes the string ones, so an unset string prints as null.
     */
    @Override
    public String toString() {
        return "KeyEventBean{" +
                "adType=" + adType +
                ", eventName='" + eventName + '\'' +
                ", pointName='" + pointName + '\'' +
                ", num=" + num +
                ", cvtype='" + cvtype + '\'' +
                '}';
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCvtype() {
        return cvtype;
    }

    public void setCvtype(String cvtype) {
        this.cvtype = cvtype;
    }
}
