/*
 * One DataBean of five int reward figures. They are read independently, so nothing here checks
 * that drawedPrice stays within totalPrice.
 */
package com.fenratix.www.response;

import java.io.Serializable;

/**
 * Reply of cashWelfare/queryCustBonus: the invitation rewards.
 */
public class QueryCusBonusResponse extends BaseResponse<QueryCusBonusResponse.DataBean> {

    public static class DataBean implements Serializable {
        public int effectivePrice;
        public int totalPrice;
        public int drawedPrice;
        public int shareAmount;
        /**
         * Like the other figures, drawFee reads 0 if the reply omits it, which looks the same as
         * no fee.
         */
        public int drawFee;

        public int getEffectivePrice() {
            return effectivePrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getDrawedPrice() {
            return drawedPrice;
        }

        public int getShareAmount() {
            return shareAmount;
        }

        public int getDrawFee() {
            return drawFee;
        }
    }
}
