/*
 * Wraps one reply as a success string plus a list of 15-field String records, each field with one
 * getter and one setter and no checks. Values pass through unchanged, getters return null before
 * any set, and only the nested record declares Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class DomesticBoxGenZongBean {
    private String success;
    /**
     * The getter and setter pass this list reference straight through, so the caller and the bean
     * share one list.
     */
    private List<DomesticBoxGenZongItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DomesticBoxGenZongItem> getRows() {
        return this.rows;
    }

    public void setRows(List<DomesticBoxGenZongItem> rows) {
        this.rows = rows;
    }

    /**
     * Uses a field named QFH where the other item classes here use QFH1, so matching fields by
     * name across these classes does not pair those two up.
     */
    public static class DomesticBoxGenZongItem implements Serializable {
        private String CC;
        private String CCDWMC;
        private String HCHC;
        private String INSERTSJ;
        private String JCCLBMC;
        private String JCCSJ;
        private String JCDWMC;
        private String KCPH;
        private String MZ;
        private String QFH;
        private String TDH;
        private String XH;
        private String XSGSM;
        private String XX;
        private String ZWCM;

        public String getJCCLBMC() {
            return this.JCCLBMC;
        }

        public void setJCCLBMC(String JCCLBMC) {
            this.JCCLBMC = JCCLBMC;
        }

        public String getCCDWMC() {
            return this.CCDWMC;
        }

        public void setCCDWMC(String CCDWMC) {
            this.CCDWMC = CCDWMC;
        }

        public String getJCDWMC() {
            return this.JCDWMC;
        }

        public void setJCDWMC(String JCDWMC) {
            this.JCDWMC = JCDWMC;
        }

        public String getTDH() {
            return this.TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getZWCM() {
            return this.ZWCM;
        }

        public void setZWCM(String ZWCM) {
            this.ZWCM = ZWCM;
        }

        public String getHCHC() {
            return this.HCHC;
        }

        public void setHCHC(String HCHC) {
            this.HCHC = HCHC;
        }

        public String getMZ() {
            return this.MZ;
        }

        public void setMZ(String MZ) {
            this.MZ = MZ;
        }

        public String getINSERTSJ() {
            return this.INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        /**
         * getCC and setCC are split by the JCCSJ pair below, yet both still touch the same CC
         * field; moving or renaming one must keep the two matched.
         */
        public String getCC() {
            return this.CC;
        }

        /**
         * JCCSJ has its own field; setting it never changes CC or any other value.
         */
        public String getJCCSJ() {
            return this.JCCSJ;
        }

        public void setJCCSJ(String JCCSJ) {
            this.JCCSJ = JCCSJ;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getXX() {
            return this.XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        public String getXSGSM() {
            return this.XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        /**
         * Reads and writes QFH only; this class has no QFH1 accessor.
         */
        public String getQFH() {
            return this.QFH;
        }

        public void setQFH(String QFH) {
            this.QFH = QFH;
        }

        /**
         * Last accessor pair; KCPH, like each field here, is kept as raw text with no trimming or
         * format check.
         */
        public String getKCPH() {
            return this.KCPH;
        }

        public void setKCPH(String KCPH) {
            this.KCPH = KCPH;
        }
    }
}
