/*
 * Represents one reply: a success string and a list of items, each item a record of nine string
 * fields. Building the bean means calling setters; reading it means calling getters, each touching
 * only its own field. No value is derived, defaulted or cross-checked, so an item can hold any mix
 * of null and set fields.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**出境集卡
 */

public class DomesticOutEirBean {

    /**
     * Text, not a boolean, so callers must test its content; it is null until set.
     */
    private String success;
    private List<DomesticOutEirItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the live list reference with no copy, so adding or removing items through it changes
     * the bean's own rows.
     */
    public List<DomesticOutEirItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutEirItem> rows) {
        this.rows = rows;
    }

    /**
     * Implements Serializable, unlike its enclosing bean, so Java serialization covers single
     * items only.
     */
    public static class DomesticOutEirItem implements Serializable{

        private String EIRID;
        private String INSERTSJ;
        private String CC;
        private String TDH;
        private String XH;
        private String XX;
        private String XSGSM;
        private String SYBS;
        private String SJRGSJ;

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getEIRID() {
            return EIRID;
        }

        public void setEIRID(String EIRID) {
            this.EIRID = EIRID;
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

        public String getSYBS() {
            return SYBS;
        }

        public void setSYBS(String SYBS) {
            this.SYBS = SYBS;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getSJRGSJ() {
            return SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }
    }
}
