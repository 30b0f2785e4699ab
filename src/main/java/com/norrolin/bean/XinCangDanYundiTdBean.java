/*
 * Holds a response whose row list sits under the name xcdydbg rather than rows, together with a
 * status string. Each row is a static, Serializable set of private string fields, reached only
 * through accessors that pass values through unchanged. Code that fills or reads this bean must
 * use the xcdydbg accessors to reach the rows.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class XinCangDanYundiTdBean {

    /**
     * A String, so this class returns whatever text was set without interpreting it; null until
     * set.
     */
    private String success;
    /**
     * Unlike the other list beans, the rows sit under this name, so the property exposed by the
     * accessors is xcdydbg.
     */
    private List<XinCangDanYundiTdItem> xcdydbg;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself; edits through the result change this bean.
     */
    public List<XinCangDanYundiTdItem> getXcdydbg() {
        return xcdydbg;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show here.
     */
    public void setXcdydbg(List<XinCangDanYundiTdItem> xcdydbg) {
        this.xcdydbg = xcdydbg;
    }

    /**
     * Static, so rows can be created without an outer instance, and Serializable, unlike the
     * wrapper. With no serialVersionUID declared, the default one depends on the class shape and
     * changes when fields change.
     */
    public static class XinCangDanYundiTdItem implements Serializable {

        /**
         * Every field is a String, so numeric, code and time-like values keep their exact text and
         * are not parsed here.
         */
        private String XH;
        private String XZDM;
        private String CIMO;
        private String XHDGQDM;
        private String HZMS;
        private String FSDW;
        private String YWCM;
        private String TDH;
        private String HCHBBH;
        private String HZSJ;
        private String IMPORT_TIME;
        private String XHDDDSJ;
        private String XHDDM;

        public String getXHDGQDM() {
            return XHDGQDM;
        }

        public void setXHDGQDM(String XHDGQDM) {
            this.XHDGQDM = XHDGQDM;
        }

        public String getXHDDM() {
            return XHDDM;
        }

        public void setXHDDM(String XHDDM) {
            this.XHDDM = XHDDM;
        }

        public String getHZMS() {
            return HZMS;
        }

        public void setHZMS(String HZMS) {
            this.HZMS = HZMS;
        }

        public String getFSDW() {
            return FSDW;
        }

        public void setFSDW(String FSDW) {
            this.FSDW = FSDW;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getIMPORT_TIME() {
            return IMPORT_TIME;
        }

        public void setIMPORT_TIME(String IMPORT_TIME) {
            this.IMPORT_TIME = IMPORT_TIME;
        }

        public String getXHDDDSJ() {
            return XHDDDSJ;
        }

        public void setXHDDDSJ(String XHDDDSJ) {
            this.XHDDDSJ = XHDDDSJ;
        }

        public String getHCHBBH() {
            return HCHBBH;
        }

        public void setHCHBBH(String HCHBBH) {
            this.HCHBBH = HCHBBH;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        /**
         * The last accessor pair keeps the same rule: store the reference and return it unchanged.
         */
        public String getHZSJ() {
            return HZSJ;
        }

        public void setHZSJ(String HZSJ) {
            this.HZSJ = HZSJ;
        }
    }
}
