/*
 * Holds a reply made of a success string and a list of items, each item holding thirteen string
 * fields. Callers fill the fields through the setters and read them through the getters. No getter
 * computes anything from another field, so counts or weights kept as strings must be parsed by the
 * caller before any arithmetic. Unset fields read as null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**集装箱装卸
 */

public class DomesticOutLoadListBean {

    /**
     * Kept as a string, so success is decided by comparing its text; it is null until set.
     */
    private String success;
    private List<DomesticOutLoadListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Gives out the list object held by the bean itself, so changes through it are shared; the
     * list is null before setRows.
     */
    public List<DomesticOutLoadListItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutLoadListItem> rows) {
        this.rows = rows;
    }

    /**
     * The item implements Serializable while the outer bean does not, so Java serialization works
     * on items one at a time.
     */
    public static class DomesticOutLoadListItem implements Serializable{

        private String HZ;
        private String CC;
        private String XPZ;
        private String TDH;
        private String XX;
        private String XSGSM;
        private String MDGYM;
        private String QFH1;
        private String XHGYM;
        private String INSERTSJ;
        private String JS;
        /**
         * Like every field here it is a String, so a numeric-looking value stays text until a
         * caller converts it.
         */
        private String TJ;
        private String XH;

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getXHGYM() {
            return XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getMDGYM() {
            return MDGYM;
        }

        public void setMDGYM(String MDGYM) {
            this.MDGYM = MDGYM;
        }

        public String getCC() {
            return CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getXX() {
            return XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getXPZ() {
            return XPZ;
        }

        public void setXPZ(String XPZ) {
            this.XPZ = XPZ;
        }

        public String getHZ() {
            return HZ;
        }

        public void setHZ(String HZ) {
            this.HZ = HZ;
        }

        public String getJS() {
            return JS;
        }

        public void setJS(String JS) {
            this.JS = JS;
        }

        public String getTJ() {
            return TJ;
        }

        public void setTJ(String TJ) {
            this.TJ = TJ;
        }

        public String getQFH1() {
            return QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }
    }
}
