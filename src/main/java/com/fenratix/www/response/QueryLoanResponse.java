/*
 * Supplies the loan offer. DataBean has the fixed limit, a list of ClsPricesBean terms with their
 * fees and pay date, and the BankCardBean for the payout. All classes are Serializable so the
 * offer can be passed on whole. setBankCard lets a caller put another card in place after the
 * reply arrives.
 */
package com.fenratix.www.response;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of cashloan/queryLoanDayList: the limit, the terms on offer and the card the loan goes to.
 */
public class QueryLoanResponse extends BaseResponse<QueryLoanResponse.DataBean> {

    public static class DataBean implements Serializable {
        public int fixedLimit;
        public List<ClsPricesBean> clsPrices;
        public BankCardBean bankCard;

        /**
         * Replaces the card in place, with no copy or check. null is accepted, and getBankCard
         * then returns null.
         */
        public void setBankCard(BankCardBean bankCard) {
            this.bankCard = bankCard;
        }

        public int getFixedLimit() {
            return fixedLimit;
        }

        public List<ClsPricesBean> getClsPrices() {
            return clsPrices;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }

        /**
         * One entry per offered term. termDay and the fee ints read 0 when absent, and payDate is
         * kept as text.
         */
        public static class ClsPricesBean implements Serializable {
            public int termDay;
            public String principalType;
            public int totalInterest;
            public int totalFee;
            public int platformServiceFee;
            public String payDate;

            public int getTermDay() {
                return termDay;
            }

            public String getPrincipalType() {
                return principalType;
            }

            public int getTotalInterest() {
                return totalInterest;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public int getPlatformServiceFee() {
                return platformServiceFee;
            }

            public String getPayDate() {
                return payDate;
            }
        }

        /**
         * Same card fields as BankListResponse.DataBean but a separate class, so neither can be
         * assigned to the other. Converting means calling this constructor with each value.
         */
        public static class BankCardBean implements Serializable {
            public int bcId;
            public String custId;
            public String cardNo;
            public String cardTyp;
            public String merchantNo;
            public String creator;
            public String updator;
            /**
             * createTime and updateTime are Object, so serializing the bean fails if the runtime
             * value isn't Serializable.
             */
            public Object createTime;
            public Object updateTime;
            public int delStatus;
            public String cardName;
            public String accountNo;

            /**
             * Sets all twelve fields in the listed order. Several share the String type, so
             * swapped arguments compile without error.
             */
            public BankCardBean(int bcId, String custId, String cardNo, String cardTyp, String merchantNo, String creator, String updator, Object createTime, Object updateTime, int delStatus, String cardName, String accountNo) {
                this.bcId = bcId;
                this.custId = custId;
                this.cardNo = cardNo;
                this.cardTyp = cardTyp;
                this.merchantNo = merchantNo;
                this.creator = creator;
                this.updator = updator;
                this.createTime = createTime;
                this.updateTime = updateTime;
                this.delStatus = delStatus;
                this.cardName = cardName;
                this.accountNo = accountNo;
            }

            public int getBcId() {
                return bcId;
            }

            public String getCardName() {
                return cardName;
            }

            public String getAccountNo() {
                return accountNo;
            }
        }
    }
}
