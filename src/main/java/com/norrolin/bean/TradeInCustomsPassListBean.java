/*
 * Models one response: a text success flag and a list of TradeInCustomsPassListItem rows. Each row
 * is a set of seventeen private String fields with plain accessors and no checks. Many of these
 * field names also appear in ReportPassListItem and LoadPassListItem, but the classes are
 * unrelated, so a row of one type must be copied field by field to become another.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeInCustomsPassListBean {

    private String success;

    /**
     * Null until setRows runs, and the stored list is the caller's own object, not a copy.
     */
    private List<TradeInCustomsPassListItem> rows;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<TradeInCustomsPassListItem> getRows() {
        return rows;
    }

    public void setRows(List<TradeInCustomsPassListItem> rows) {
        this.rows = rows;
    }

    /**
     * Serializable, so one row can be serialized on its own, and every field is a String.
     */
    public static class TradeInCustomsPassListItem  implements Serializable{
        private String INSERTSJ;
        private String MTMC;
        private String ZWCM;
        private String WAREHOUSE_CODE;
        private String CIMO;
        private String FLAGHT_NO;
        private String I_E_PORT;
        /**
         * GROS_WT and NET_WT are text, so comparing them needs parsing first. As Strings, "9"
         * sorts after "10" because '9' is greater than '1'.
         */
        private String GROS_WT;
        private String VOYAGE_NO;
        private String ENTRY_ID;
        private String BILL_NO;
        /**
         * R_DATE and INSERTSJ are raw text, and no format is enforced here.
         */
        private String R_DATE;
        private String PASS_PACK_NO;
        private String NET_WT;
        private String TDH;
        private String FXLBMC;
        /**
         * XH is stored as a String, so a value with leading zeros such as "007" keeps them.
         * Parsing it to an int would turn it into 7.
         */
        private String XH;

        public String getWAREHOUSE_CODE() {
            return WAREHOUSE_CODE;
        }

        public void setWAREHOUSE_CODE(String WAREHOUSE_CODE) {
            this.WAREHOUSE_CODE = WAREHOUSE_CODE;
        }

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

        public String getFLAGHT_NO() {
            return FLAGHT_NO;
        }

        public void setFLAGHT_NO(String FLAGHT_NO) {
            this.FLAGHT_NO = FLAGHT_NO;
        }

        public String getVOYAGE_NO() {
            return VOYAGE_NO;
        }

        public void setVOYAGE_NO(String VOYAGE_NO) {
            this.VOYAGE_NO = VOYAGE_NO;
        }

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getI_E_PORT() {
            return I_E_PORT;
        }

        public void setI_E_PORT(String I_E_PORT) {
            this.I_E_PORT = I_E_PORT;
        }

        public String getENTRY_ID() {
            return ENTRY_ID;
        }

        public void setENTRY_ID(String ENTRY_ID) {
            this.ENTRY_ID = ENTRY_ID;
        }

        public String getBILL_NO() {
            return BILL_NO;
        }

        public void setBILL_NO(String BILL_NO) {
            this.BILL_NO = BILL_NO;
        }

        public String getR_DATE() {
            return R_DATE;
        }

        public void setR_DATE(String R_DATE) {
            this.R_DATE = R_DATE;
        }

        public String getPASS_PACK_NO() {
            return PASS_PACK_NO;
        }

        public void setPASS_PACK_NO(String PASS_PACK_NO) {
            this.PASS_PACK_NO = PASS_PACK_NO;
        }

        public String getNET_WT() {
            return NET_WT;
        }

        public void setNET_WT(String NET_WT) {
            this.NET_WT = NET_WT;
        }

        public String getGROS_WT() {
            return GROS_WT;
        }

        public void setGROS_WT(String GROS_WT) {
            this.GROS_WT = GROS_WT;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getFXLBMC() {
            return FXLBMC;
        }

        public void setFXLBMC(String FXLBMC) {
            this.FXLBMC = FXLBMC;
        }
    }
}
