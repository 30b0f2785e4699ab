/*
 * Holds one reply as a success string plus a list of rows, and also defines CzXxBeanListItem, a
 * flat record of 29 String fields. Nothing is computed or checked: each getter returns whatever
 * its setter last stored, or null if no setter ran, and each setter takes null or empty text
 * unchanged. The list's element type comes from TradeInCangdanListBean, so code that fills this
 * reply has to build those items. Only the nested record declares Serializable; the outer reply
 * class does not.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no constructor declared, Java supplies a public no-argument one, which leaves both fields
 * null until the setters run.
 */
public class CzXxBean {
    /**
     * Kept as text rather than a boolean, so callers must compare its string value; a null here
     * means the setter never ran.
     */
    private String success;
    /**
     * The generic type admits only TradeInCangdanListBean.TradeInCangdanListItem elements, so
     * adding a CzXxBeanListItem to this list does not compile.
     */
    private List<TradeInCangdanListBean.TradeInCangdanListItem> rows;

    public String getSuccess() {
        return this.success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the stored list object itself, so a caller that adds or removes elements through it
     * changes what this bean holds.
     */
    public List<TradeInCangdanListBean.TradeInCangdanListItem> getRows() {
        return this.rows;
    }

    /**
     * Keeps the caller's reference without copying, so later edits to that list through either
     * reference show up in both places.
     */
    public void setRows(List<TradeInCangdanListBean.TradeInCangdanListItem> rows) {
        this.rows = rows;
    }

    /**
     * Every field is a String, so default Java serialization can write all 29 values; calling
     * writeObject on the enclosing CzXxBean would instead throw NotSerializableException, because
     * that class does not implement Serializable.
     */
    public static class CzXxBeanListItem implements Serializable {
        /**
         * Every field name begins with at least two capital letters, so JavaBeans introspection
         * keeps it whole: getCC maps to property CC and getQFH1 to QFH1, not cC or qFH1.
         */
        private String CC;
        private String CGLB;
        private String CKHC;
        private String CKYWCM;
        private String CKZWCM;
        private String DCT;
        private String DQZTMC;
        private String FXBZ;
        private String INSERTSJ;
        private String JKHC;
        private String JKYWCM;
        private String JKZWCM;
        private String KZ;
        private String MTMC;
        private String MZ;
        private String NWM;
        private String QFH1;
        private String RGLB;
        private String SJCGSJ;
        private String SJRGSJ;
        /**
         * Of the item classes in these beans, only this one declares SSDWMC; its other 28 field
         * names all occur in DomesticBoxXinXiItem as well.
         */
        private String SSDWMC;
        private String TDH;
        private String TSZZXQMC;
        private String XH;
        private String XHGYM;
        private String XSGSM;
        private String XX;
        private String XZDM;
        private String ZHGYM;

        /**
         * Accessors appear in an order unrelated to the field declarations, so find a pair by
         * name; each getter reads exactly the field its setter writes.
         */
        public String getZHGYM() {
            return this.ZHGYM;
        }

        public void setZHGYM(String ZHGYM) {
            this.ZHGYM = ZHGYM;
        }

        public String getINSERTSJ() {
            return this.INSERTSJ;
        }

        public void setINSERTSJ(String INSERTSJ) {
            this.INSERTSJ = INSERTSJ;
        }

        public String getMTMC() {
            return this.MTMC;
        }

        public void setMTMC(String MTMC) {
            this.MTMC = MTMC;
        }

        public String getTDH() {
            return this.TDH;
        }

        public void setTDH(String TDH) {
            this.TDH = TDH;
        }

        public String getJKZWCM() {
            return this.JKZWCM;
        }

        public void setJKZWCM(String JKZWCM) {
            this.JKZWCM = JKZWCM;
        }

        public String getJKYWCM() {
            return this.JKYWCM;
        }

        public void setJKYWCM(String JKYWCM) {
            this.JKYWCM = JKYWCM;
        }

        public String getJKHC() {
            return this.JKHC;
        }

        public void setJKHC(String JKHC) {
            this.JKHC = JKHC;
        }

        public String getXZDM() {
            return this.XZDM;
        }

        public void setXZDM(String XZDM) {
            this.XZDM = XZDM;
        }

        public String getCKZWCM() {
            return this.CKZWCM;
        }

        public void setCKZWCM(String CKZWCM) {
            this.CKZWCM = CKZWCM;
        }

        public String getCKYWCM() {
            return this.CKYWCM;
        }

        public void setCKYWCM(String CKYWCM) {
            this.CKYWCM = CKYWCM;
        }

        public String getCKHC() {
            return this.CKHC;
        }

        public void setCKHC(String CKHC) {
            this.CKHC = CKHC;
        }

        public String getXHGYM() {
            return this.XHGYM;
        }

        public void setXHGYM(String XHGYM) {
            this.XHGYM = XHGYM;
        }

        public String getXH() {
            return this.XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getXSGSM() {
            return this.XSGSM;
        }

        public void setXSGSM(String XSGSM) {
            this.XSGSM = XSGSM;
        }

        public String getCC() {
            return this.CC;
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

        public String getQFH1() {
            return this.QFH1;
        }

        public void setQFH1(String QFH1) {
            this.QFH1 = QFH1;
        }

        public String getMZ() {
            return this.MZ;
        }

        public void setMZ(String MZ) {
            this.MZ = MZ;
        }

        public String getKZ() {
            return this.KZ;
        }

        public void setKZ(String KZ) {
            this.KZ = KZ;
        }

        public String getFXBZ() {
            return this.FXBZ;
        }

        public void setFXBZ(String FXBZ) {
            this.FXBZ = FXBZ;
        }

        public String getSSDWMC() {
            return this.SSDWMC;
        }

        public void setSSDWMC(String SSDWMC) {
            this.SSDWMC = SSDWMC;
        }

        public String getDQZTMC() {
            return this.DQZTMC;
        }

        public void setDQZTMC(String DQZTMC) {
            this.DQZTMC = DQZTMC;
        }

        public String getRGLB() {
            return this.RGLB;
        }

        public void setRGLB(String RGLB) {
            this.RGLB = RGLB;
        }

        public String getSJRGSJ() {
            return this.SJRGSJ;
        }

        public void setSJRGSJ(String SJRGSJ) {
            this.SJRGSJ = SJRGSJ;
        }

        public String getCGLB() {
            return this.CGLB;
        }

        public void setCGLB(String CGLB) {
            this.CGLB = CGLB;
        }

        public String getSJCGSJ() {
            return this.SJCGSJ;
        }

        public void setSJCGSJ(String SJCGSJ) {
            this.SJCGSJ = SJCGSJ;
        }

        public String getDCT() {
            return this.DCT;
        }

        public void setDCT(String DCT) {
            this.DCT = DCT;
        }

        public String getTSZZXQMC() {
            return this.TSZZXQMC;
        }

        public void setTSZZXQMC(String TSZZXQMC) {
            this.TSZZXQMC = TSZZXQMC;
        }

        /**
         * Last accessor pair; like the rest, it stores text exactly as given, so leading or
         * trailing spaces come back unchanged from getNWM.
         */
        public String getNWM() {
            return this.NWM;
        }

        public void setNWM(String NWM) {
            this.NWM = NWM;
        }
    }
}
