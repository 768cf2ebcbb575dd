/*
 * data is a List of DataBean, one per card, read through getData(). An absent list reads as null,
 * not as an empty list, so check it before iterating.
 */
package com.fenratix.www.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of bank/queryBankList: the user's bank cards.
 */
public class BankListResponse extends BaseResponse<List<BankListResponse.DataBean>> {

    /**
     * Serializable so a card can be handed on whole. Every field type is a primitive or String, so
     * no field stops serialization.
     */
    public static class DataBean implements Serializable {
        public int bcId;
        public String custId;
        public String cardNo;
        public String cardTyp;
        public String merchantNo;
        public String creator;
        public String updator;
        public int delStatus;
        public String cardName;
        public String accountNo;

        /**
         * The only constructor sets six fields. updator, delStatus, cardName and accountNo stay
         * null or 0 until assigned directly, so a card built here returns null from getCardName().
         */
        public DataBean(int bcId, String custId, String cardNo, String cardTyp, String merchantNo, String creator) {
            this.bcId = bcId;
            this.custId = custId;
            this.cardNo = cardNo;
            this.cardTyp = cardTyp;
            this.merchantNo = merchantNo;
            this.creator = creator;
        }

        public int getBcId() {
            return bcId;
        }

        public String getCustId() {
            return custId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardTyp() {
            return cardTyp;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getCreator() {
            return creator;
        }

        public String getUpdator() {
            return updator;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public String getCardName() {
            return cardName;
        }

        public String getAccountNo() {
            return accountNo;
        }
    }
}
