/*
 * Holds one list response: a String success value and a list of rows whose items each carry
 * fourteen String fields, set and read through paired accessors. Values pass through unchanged
 * with no parsing or checks, so every field stays text and anything unset stays null.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class BoxInGenZongListBean {

    /**
     * A String rather than a boolean, so callers must compare its text themselves; no method here
     * interprets it.
     */
    private String success;
    private List<BoxInGenZongListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<BoxInGenZongListItem> getRows() {
        return rows;
    }

    /**
     * Stores the given reference as is, null included; later edits the caller makes to that list
     * are seen through getRows.
     */
    public void setRows(List<BoxInGenZongListItem> rows) {
        this.rows = rows;
    }

    /**
     * Declared static, so it needs no enclosing BoxInGenZongListBean instance; it is the only
     * Serializable type in this file, and all its fields are Strings, which are serializable too.
     */
    public static class BoxInGenZongListItem implements Serializable {

        private String CCDWMC;
        private String MTMC;
        private String HCHC;
        private String INSERTSJ;
        private String JCCSJ;
        private String KCPH;
        private String XH;
        private String TDH;
        private String MZ;
        private String YWCM;
        private String JCCLBMC;
        private String JCDWMC;
        private String ZWCM;
        private String QFH;

        /**
         * Because the name after get begins with two capitals, JavaBeans introspection keeps the
         * property name INSERTSJ in upper case rather than lowering its first letter.
         */
        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getZWCM() {
            return ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getYWCM() {
            return YWCM;
        }

        public void setYWCM(String YWCM) {
            this.YWCM = YWCM;
        }

        public String getHCHC() {
            return HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getJCCSJ() {
            return JCCSJ;
        }

        public void setJCCSJ(String JCCSJ) {
            this.JCCSJ = JCCSJ;
        }

        public String getJCCLBMC() {
            return JCCLBMC;
        }

        public void setJCCLBMC(String JCCLBMC) {
            this.JCCLBMC = JCCLBMC;
        }

        public String getCCDWMC() {
            return CCDWMC;
        }

        public void setCCDWMC(String CCDWMC) {
            this.CCDWMC = CCDWMC;
        }

        public String getJCDWMC() {
            return JCDWMC;
        }

        public void setJCDWMC(String JCDWMC) {
            this.JCDWMC = JCDWMC;
        }

        public String getQFH() {
            return QFH;
        }

        public void setQFH(String QFH) {
            this.QFH = QFH;
        }

        /**
         * Returns the stored text as is, with no trimming or format check, like every accessor in
         * this row.
         */
        public String getMZ() {
            return MZ;
        }

        public void setMZ(String MZ) {
            this.MZ = MZ;
        }

        public String getKCPH() {
            return KCPH;
        }

        public void setKCPH(String KCPH) {
            this.KCPH = KCPH;
        }
    }
}
