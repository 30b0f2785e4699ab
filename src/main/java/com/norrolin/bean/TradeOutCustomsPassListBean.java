/*
 * Carries a success value and a list of TradeOutCustomsPassListItem rows, each with sixteen String
 * values under uppercase keys such as ENTRY_ID and PASS_PACK_NO. The getters and setters store and
 * return values unchanged, with no parsing of weights or dates. Rows are static and Serializable,
 * so they can be handled apart from the bean, which does not implement Serializable itself.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class TradeOutCustomsPassListBean {

    /**
     * Text rather than a boolean, and null until set.
     */
    private String success;
    /**
     * Null until setRows is called; nothing here replaces it with an empty list.
     */
    private List<TradeOutCustomsPassListItem> rows;


    /**
     * Static nested, so no enclosing bean instance is needed to create or serialize a row.
     */
    public static class TradeOutCustomsPassListItem implements Serializable {

        private String ZWCM;
        /**
         * NET_WT and GROS_WT are Strings, so any arithmetic or comparison between them needs
         * parsing; as text, "9" sorts after "10" because '9' is greater than '1'.
         */
        private String NET_WT;
        private String WAREHOUSE_CODE;
        private String BILL_NO;
        private String INSERTSJ;
        private String MTMC;
        private String FLAGHT_NO;
        private String TDH;
        private String GROS_WT;
        private String VOYAGE_NO;
        private String CIMO;
        private String I_E_PORT;
        private String ENTRY_ID;
        /**
         * R_DATE and INSERTSJ are raw text with no date handling here.
         */
        private String R_DATE;
        private String PASS_PACK_NO;
        private String CONTA_ID;

        /**
         * Every accessor pair is a direct field read or write, so null and empty strings are
         * stored and returned unchanged.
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

        public String getCONTA_ID() {
            return CONTA_ID;
        }

        public void setCONTA_ID(String CONTA_ID) {
            this.CONTA_ID = CONTA_ID;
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

        public String getWAREHOUSE_CODE() {
            return WAREHOUSE_CODE;
        }

        public void setWAREHOUSE_CODE(String WAREHOUSE_CODE) {
            this.WAREHOUSE_CODE = WAREHOUSE_CODE;
        }
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns the list instance held by the bean, so edits through it change the bean.
     */
    public List<TradeOutCustomsPassListItem> getRows() {
        return rows;
    }

    /**
     * Stores the given reference without copying; passing null leaves getRows returning null.
     */
    public void setRows(List<TradeOutCustomsPassListItem> rows) {
        this.rows = rows;
    }
}
