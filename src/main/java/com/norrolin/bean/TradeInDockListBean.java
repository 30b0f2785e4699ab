/*
 * Holds one list result: a success value and a list of rows, each row a TradeInDockListItem
 * carrying 33 String values under the uppercase keys it declares. Data goes in through the setters
 * and comes out through the getters. No method checks, converts or derives anything, so each value
 * reads back exactly as stored, null included. The row class is static and Serializable, so a
 * single row can be created without an outer bean and passed through Java serialization; the outer
 * bean does not implement Serializable.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInDockListBean {

    /**
     * Kept as a String, not a boolean, so whatever text was set comes back unchanged and callers
     * must compare the text themselves; it is null until setSuccess is called.
     */
    private String success;
    /**
     * Null until setRows runs; the bean does not turn a null list into an empty one, so callers
     * must handle both states.
     */
    private List<TradeInDockListItem>rows;

    /**
     * Being a static nested class it holds no reference to an enclosing TradeInDockListBean, so
     * rows can be built, kept or serialized on their own.
     */
    public static class TradeInDockListItem implements Serializable {

        /**
         * Every field is a String with no default, so a row with no setters called reports null
         * for all 33 values; the uppercase names are kept verbatim and the accessor names repeat
         * them exactly, as in getGLDWMC.
         */
        private String GLDWMC;
        private String XHGYM;
        private String ZHGYM;
        private String MTMC;
        private String XH;
        private String XSGSM;
        private String MZ;
        private String CGLB;
        private String RGLB;
        private String KZ;
        private String CC;
        private String TDH;
        private String CKZWCM;
        private String CKYWCM;
        private String XZDM;
        private String CKHC;
        private String XHGM;
        private String FXBZ;
        private String ZHGM;
        private String DQZTMC;
        /**
         * SJRGSJ, SJCGSJ and INSERTSJ are raw text; nothing here parses them, so ordering or
         * comparing them as times is left to the caller.
         */
        private String SJRGSJ;
        private String SJCGSJ;
        private String CGMX;
        private String DCT;
        private String TSZZXQMC;
        private String NWM;
        private String IMO;
        private String INSERTSJ;
        private String JKZWCM;
        private String JKYWCM;
        private String JKHC;
        private String XX;
        private String QFH1;

        /**
         * Each accessor pair below is a plain field read or write with no checks, so any String,
         * including null or empty, is accepted and returned as is.
         */
        public String getGLDWMC() {
            return GLDWMC;
        }

        public void setGLDWMC(String GLDWMC) {
            this.GLDWMC = GLDWMC;
        }

        public String getXHGYM() {
            return XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getZHGYM() {
            return ZHGYM;
        }

        public void setZHGYM(String ZHGYM) {
            this.ZHGYM = ZHGYM;
        }

        public String getMTMC() {
            return MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getXSGSM() {
            return XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getMZ() {
            return MZ;
        }

        public void setMZ(String MZ) {
            this.MZ = MZ;
        }

        public String getCGLB() {
            return CGLB;
        }

        public void setCGLB(String CGLB) {
            this.CGLB = CGLB;
        }

        public String getRGLB() {
            return RGLB;
        }

        public void setRGLB(String RGLB) {
            this.RGLB = RGLB;
        }

        public String getKZ() {
            return KZ;
        }

        public void setKZ(String KZ) {
            this.KZ = KZ;
        }

        public String getCC() {
            return CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public String getTDH() {
            return TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getCKZWCM() {
            return CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getCKYWCM() {
            return CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getXZDM() {
            return XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getCKHC() {
            return CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getXHGM() {
            return XHGM;
        }

        public void setXHGM(String XHGM) {
            this.XHGM = XHGM;
        }

        public String getFXBZ() {
            return FXBZ;
        }

        public void setFXBZ(String FXBZ) {
            this.FXBZ = FXBZ;
        }

        public String getZHGM() {
            return ZHGM;
        }

        public void setZHGM(String ZHGM) {
            this.ZHGM = ZHGM;
        }

        public String getDQZTMC() {
            return DQZTMC;
        }

        public void setDQZTMC(String DQZTMC) {
            this.DQZTMC = DQZTMC;
        }

        public String getSJRGSJ() {
            return SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getSJCGSJ() {
            return SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }

        public String getCGMX() {
            return CGMX;
        }

        public void setCGMX(String CGMX) {
            this.CGMX = CGMX;
        }

        public String getDCT() {
            return DCT;
        }

        public void setDCT(String DCT) {
            this.DCT = DCT;
        }

        public String getTSZZXQMC() {
            return TSZZXQMC;
        }

        public void setTSZZXQMC(String TSZZXQMC) {
            this.TSZZXQMC = TSZZXQMC;
        }

        public String getNWM() {
            return NWM;
        }

        public void setNWM(String NWM) {
            this.NWM = NWM;
        }

        public String getIMO() {
            return IMO;
        }

        public void setIMO(String IMO) {
            this.IMO = IMO;
        }

        public String getINSERTSJ() {
            return INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getJKZWCM() {
            return JKZWCM;
        }

        public void setJKZWCM(String JKZWCM) {
            this.JKZWCM = JKZWCM;
        }

        public String getJKYWCM() {
            return JKYWCM;
        }

        public void setJKYWCM(String JKYWCM) {
            this.JKYWCM = JKYWCM;
        }

        public String getJKHC() {
            return JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getXX() {
            return XX;
        }

        public void setXX(String XX) {
            this.XX = XX;
        }

        public String getQFH1() {
            return QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }
    }

    /**
     * Returns the text exactly as last set, never converted to a boolean here.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Hands back the same List instance that setRows received, so adding or removing rows through
     * the result changes this bean's contents.
     */
    public List<TradeInDockListItem> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits the caller makes to
     * that list show through getRows; passing null clears the rows.
     */
    public void setRows(List<TradeInDockListItem> rows) {
        this.rows = rows;
    }
}
