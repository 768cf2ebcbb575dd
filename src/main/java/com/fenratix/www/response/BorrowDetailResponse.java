/*
 * Describes one loan's detail as a tree. DataBean holds an OrderInfoBean of fee figures and a list
 * of RepayPlanListBean instalments. The OrderInfoBean holds a TrialOrderInfoBean for the loan
 * itself, which in turn holds a TransActionBean for the payout card. Callers walk the tree down
 * from getData(). Every level is a separate object that may be null if the reply leaves it out, so
 * each step needs its own check.
 */
package com.fenratix.www.response;

import java.util.List;

/**
 * Reply of loanOrder/queryBorrowingDetail (user/sysnblackBox is read for its code only).
 */
public class BorrowDetailResponse extends BaseResponse<BorrowDetailResponse.DataBean> {

    public static class DataBean {
        public OrderInfoBean orderInfo;
        /**
         * Returned as stored, not copied, so a caller that sorts or edits it changes this reply's
         * list.
         */
        public List<RepayPlanListBean> repayPlanList;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public List<RepayPlanListBean> getRepayPlanList() {
            return repayPlanList;
        }

        public static class OrderInfoBean {
            /**
             * Fee figures are int. Absent ones read as 0, which can't be told apart from a real
             * zero fee.
             */
            public int overduePenalty;
            public int overdueManagementFee;
            public int interest;
            public int transferServiceFee;
            public int riskApprovalFee;
            public int platformServiceFee;
            /**
             * The loan's own state sits one level down, so
             * getData().getOrderInfo().getTrialOrderInfo() is the path to serialNo and loanStatus.
             */
            public TrialOrderInfoBean trialOrderInfo;

            public int getOverduePenalty() {
                return overduePenalty;
            }

            public int getOverdueManagementFee() {
                return overdueManagementFee;
            }

            public int getInterest() {
                return interest;
            }

            public int getTransferServiceFee() {
                return transferServiceFee;
            }

            public int getRiskApprovalFee() {
                return riskApprovalFee;
            }

            public int getPlatformServiceFee() {
                return platformServiceFee;
            }

            public TrialOrderInfoBean getTrialOrderInfo() {
                return trialOrderInfo;
            }

            public static class TrialOrderInfoBean {
                public String delayStatus;
                public String serialNo;
                public String loanStatus;
                /**
                 * An int total caps at 2,147,483,647; a larger figure in the reply cannot be held
                 * in this field.
                 */
                public int totalAmt;
                public int normalBalance;
                /**
                 * loanDate is held as an int, not a date type or String, so any formatting is left
                 * to the caller.
                 */
                public int loanDate;
                public String loanUse;
                public String principalType;
                public TransActionBean transAction;

                public String getDelayStatus() {
                    return delayStatus;
                }

                public String getSerialNo() {
                    return serialNo;
                }

                public String getLoanStatus() {
                    return loanStatus;
                }

                public int getTotalAmt() {
                    return totalAmt;
                }

                public int getNormalBalance() {
                    return normalBalance;
                }

                public int getLoanDate() {
                    return loanDate;
                }

                public String getLoanUse() {
                    return loanUse;
                }

                public String getPrincipalType() {
                    return principalType;
                }

                public TransActionBean getTransAction() {
                    return transAction;
                }

                /**
                 * bankCardId is a String, so it is kept exactly as sent rather than parsed as a
                 * number.
                 */
                public static class TransActionBean {
                    public String bankCardId;
                    public String bankName;
                    public String transDesc;

                    public String getBankCardId() {
                        return bankCardId;
                    }

                    public String getBankName() {
                        return bankName;
                    }

                    public String getTransDesc() {
                        return transDesc;
                    }
                }
            }
        }

        /**
         * One entry per repayment instalment, in the order the reply lists them. planStatus is
         * text and the amounts are int.
         */
        public static class RepayPlanListBean {
            public String planStatus;
            public int payFineAmt;
            /**
             * inteDate is an int like loanDate above, so callers format it themselves.
             */
            public int inteDate;
            public int payPrincipalAmt;
            public int totalFee;

            public String getPlanStatus() {
                return planStatus;
            }

            public int getPayFineAmt() {
                return payFineAmt;
            }

            public int getInteDate() {
                return inteDate;
            }

            public int getPayPrincipalAmt() {
                return payPrincipalAmt;
            }

            public int getTotalFee() {
                return totalFee;
            }
        }
    }
}
