/*
 * Holds one response with a text success flag and two separate lists, jkbgdfx and ckbgdfx, that
 * share the ReportPassListItem row type. Each list has its own getter and setter and may be null
 * or empty independently of the other, so callers check each one before iterating.
 */
package com.norrolin.bean;

import java.io.Serializable;
import java.util.List;

public class ReportPassListBean {

    private String success;

    /**
     * Both lists use the same row type, so code that renders a row can serve either list. A row
     * does not record which list it came from.
     */
    private List<ReportPassListItem> jkbgdfx;
    private List<ReportPassListItem> ckbgdfx;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ReportPassListItem> getJkbgdfx() {
        return jkbgdfx;
    }

    public void setJkbgdfx(List<ReportPassListItem> jkbgdfx) {
        this.jkbgdfx = jkbgdfx;
    }

    public List<ReportPassListItem> getCkbgdfx() {
        return ckbgdfx;
    }

    public void setCkbgdfx(List<ReportPassListItem> ckbgdfx) {
        this.ckbgdfx = ckbgdfx;
    }

    /**
     * Serializable, so a row can be passed on by itself. All thirteen of its fields are Strings.
     */
    public static class ReportPassListItem implements Serializable{
        private String CIMO;
        /**
         * NET_WT and GROS_WT are text, so arithmetic needs parsing first. For example,
         * Double.parseDouble("12.5") gives 12.5, while null or non-numeric text throws.
         */
        private String NET_WT;
        private String FLAGHT_NO;
        private String ENTRY_ID;
        private String R_DATE;
        private String I_E_PORT;
        private String GROS_WT;
        private String VOYAGE_NO;
        private String BILL_NO;
        private String PASS_PACK_NO;
        private String WAREHOUSE_CODE;
        /**
         * IMPORT_DATETIME and R_DATE stay as raw text. Comparing them as Strings orders them by
         * characters, not by time, unless every value shares one fixed-width layout.
         */
        private String IMPORT_DATETIME;
        private String CONTA_ID;

        public String getCIMO() {
            return CIMO;
        }

        public void setCIMO(String CIMO) {
            this.CIMO = CIMO;
        }

        public String getNET_WT() {
            return NET_WT;
        }

        public void setNET_WT(String NET_WT) {
            this.NET_WT = NET_WT;
        }

        public String getFLAGHT_NO() {
            return FLAGHT_NO;
        }

        public void setFLAGHT_NO(String FLAGHT_NO) {
            this.FLAGHT_NO = FLAGHT_NO;
        }

        public String getENTRY_ID() {
            return ENTRY_ID;
        }

        public void setENTRY_ID(String ENTRY_ID) {
            this.ENTRY_ID = ENTRY_ID;
        }

        public String getR_DATE() {
            return R_DATE;
        }

        public void setR_DATE(String R_DATE) {
            this.R_DATE = R_DATE;
        }

        public String getI_E_PORT() {
            return I_E_PORT;
        }

        public void setI_E_PORT(String I_E_PORT) {
            this.I_E_PORT = I_E_PORT;
        }

        public String getGROS_WT() {
            return GROS_WT;
        }

        public void setGROS_WT(String GROS_WT) {
            this.GROS_WT = GROS_WT;
        }

        public String getVOYAGE_NO() {
            return VOYAGE_NO;
        }

        public void setVOYAGE_NO(String VOYAGE_NO) {
            this.VOYAGE_NO = VOYAGE_NO;
        }

        public String getBILL_NO() {
            return BILL_NO;
        }

        public void setBILL_NO(String BILL_NO) {
            this.BILL_NO = BILL_NO;
        }

        public String getPASS_PACK_NO() {
            return PASS_PACK_NO;
        }

        public void setPASS_PACK_NO(String PASS_PACK_NO) {
            this.PASS_PACK_NO = PASS_PACK_NO;
        }

        public String getWAREHOUSE_CODE() {
            return WAREHOUSE_CODE;
        }

        public void setWAREHOUSE_CODE(String WAREHOUSE_CODE) {
            this.WAREHOUSE_CODE = WAREHOUSE_CODE;
        }

        public String getIMPORT_DATETIME() {
            return IMPORT_DATETIME;
        }

        public void setIMPORT_DATETIME(String IMPORT_DATETIME) {
            this.IMPORT_DATETIME = IMPORT_DATETIME;
        }

        public String getCONTA_ID() {
            return CONTA_ID;
        }

        public void setCONTA_ID(String CONTA_ID) {
            this.CONTA_ID = CONTA_ID;
        }
    }
}
