/*
 * Models a reply as a success string and a list of items, each item a record of fifteen string
 * fields. Data enters only through the setters and leaves only through the getters, with no
 * derived values or validation in between. The order of the accessors does not follow the order of
 * the fields, but each getter and setter pair reads or writes only its own field, so that order
 * has no effect.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**集装箱装卸单
 */

public class DomesticOutUnLoadPaperBean {

    /**
     * Held as text, not a boolean; callers must compare its content, and it is null until set.
     */
    private String success;
    private List<DomesticOutUnLoadPaperItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list reference itself, so edits through it alter the bean; it is null if
     * no list was set.
     */
    public List<DomesticOutUnLoadPaperItem> getRows() {
        return rows;
    }

    public void setRows(List<DomesticOutUnLoadPaperItem> rows) {
        this.rows = rows;
    }

    /**
     * Implements Serializable, unlike the enclosing bean, so Java serialization applies to
     * individual items rather than the whole reply.
     */
    public static class DomesticOutUnLoadPaperItem implements Serializable{

        private String CKHC;
        private String FX;
        private String PXYQ;
        private String JS;
        private String DJRQ;
        private String TDH;
        private String TGYYMC;
        private String XSTDH;
        private String CMDM;
        private String INSERTSJ;
        /**
         * Like the other fields, it holds whatever string the setter was given; an unset field
         * reads as null, not as an empty string.
         */
        private String XHGM;
        private String HZ;
        private String TJ;
        private String ZDXHBZ;
        private String ZWCM;

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getCMDM() {
            return CMDM;
        }

        public void setCMDM(String CMDM) {
            this.CMDM = CMDM;
        }

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getXSTDH() {
            return XSTDH;
        }

        public void setXSTDH(String XSTDH) {
            this.XSTDH = XSTDH;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getJS() {
            return JS;
        }

        public void setJS(String JS) {
            this.JS = JS;
        }

        public String getHZ() {
            return HZ;
        }

        public void setHZ(String HZ) {
            this.HZ = HZ;
        }

        public String getTJ() {
            return TJ;
        }

        public void setTJ(String TJ) {
            this.TJ = TJ;
        }

        public String getXHGM() {
            return XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
        }

        public String getTGYYMC() {
            return TGYYMC;
        }

        public void setTGYYMC(String TGYYMC) {
            this.TGYYMC = TGYYMC;
        }

        public String getPXYQ() {
            return PXYQ;
        }

        public void setPXYQ(String PXYQ) {
            this.PXYQ = PXYQ;
        }

        public String getFX() {
            return FX;
        }

        public void setFX(String FX) {
            this.FX = FX;
        }

        public String getZDXHBZ() {
            return ZDXHBZ;
        }

        public void setZDXHBZ(String ZDXHBZ) {
            this.ZDXHBZ = ZDXHBZ;
        }

        public String getDJRQ() {
            return DJRQ;
        }

        public void setDJRQ(String DJRQ) {
            this.DJRQ = DJRQ;
        }
    }
}
