/*
 * Plain data holder for a page address, a package name, a source id and type, and a list of
 * conversion entries. Each DataListBean describes one conversion through its creative, parameter,
 * time, type, user and request fields, plus an ExtParamBean that carries a pay amount and a union
 * id. No accessor validates or copies anything: the list and the nested beans are shared by
 * reference, and unset fields stay null, or 0 for cvTime.
 */
package com.valnetor.feature_vivo_event.bean;

import java.util.List;

public class UserInfoBean {

    private String pageUrl;
    private String pkgName;
    private String srcId;
    private String srcType;
    /**
     * The getter returns the same list instance that was set, so changes made through it show up
     * in this bean.
     */
    private List<DataListBean> dataList;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * A static nested class, so entries can be created without an enclosing UserInfoBean.
     */
    public static class DataListBean {

        private String creativeId;
        private String cvParam;
        /**
         * Kept as a long, so a value that was never set reads as 0 rather than null.
         */
        private long cvTime;
        private String cvType;
        private String userId;
        private String dlrSrc;
        private String userIdType;
        private String requestId;
        /**
         * The field name starts with a capital letter, unlike its siblings; bean introspection
         * derives cvCustom from the accessors, while tools that read fields directly see CvCustom.
         */
        private String CvCustom;
        private ExtParamBean extParam;

        public String getCreativeId() {
            return creativeId;
        }

        public void setCreativeId(String creativeId) {
            this.creativeId = creativeId;
        }

        public String getCvParam() {
            return cvParam;
        }

        public void setCvParam(String cvParam) {
            this.cvParam = cvParam;
        }

        public long getCvTime() {
            return cvTime;
        }

        public void setCvTime(long cvTime) {
            this.cvTime = cvTime;
        }

        public String getCvType() {
            return cvType;
        }

        public void setCvType(String cvType) {
            this.cvType = cvType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDlrSrc() {
            return dlrSrc;
        }

        public void setDlrSrc(String dlrSrc) {
            this.dlrSrc = dlrSrc;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public void setUserIdType(String userIdType) {
            this.userIdType = userIdType;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCvCustom() {
            return CvCustom;
        }

        public void setCvCustom(String CvCustom) {
            this.CvCustom = CvCustom;
        }

        public ExtParamBean getExtParam() {
            return extParam;
        }

        public void setExtParam(ExtParamBean extParam) {
            this.extParam = extParam;
        }

        /**
         * Nested two levels deep; payAmount is a String, so any numeric meaning is up to whoever
         * reads it.
         */
        public static class ExtParamBean {

            private String payAmount;
            private String unionId;

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }
        }
    }
}
