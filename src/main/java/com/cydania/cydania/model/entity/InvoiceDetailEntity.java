/*
 * Carries invoice header fields and a list of order records as a Serializable bean tree. The outer
 * object holds a list of OrderArrayBean, and each of those holds one OrderVoBean reference with
 * the order's own fields. Every level is a plain get/set holder with no validation or computed
 * values. Every value apart from the list and the wrappers is a String. Because each class in the
 * tree implements Serializable, an instance can be written with Java object serialization,
 * provided the list placed in orderArray is itself serializable.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape. Adding,
 * removing or retyping a field changes that value, and bytes written before such a change fail to
 * deserialize with InvalidClassException. The same holds for both nested classes.
 */
public class InvoiceDetailEntity implements Serializable{

    private String customerId;
    private String invoiceType;
    private String contextType;
    private String detailType;
    private String companyName;
    private String requestCode;
    private String taxpayerCode;
    /**
     * The amount is text, as is the nested orders' BillAmount. Any sum or comparison must parse
     * it, and nothing here checks that it is numeric.
     */
    private String invoiceAmount;
    private String email;
    private String invoiceState;
    private String invoiceResult;
    /**
     * Times are held as plain strings with no format enforced, so ordering or comparing them
     * depends on whatever format the setter was given.
     */
    private String invoiceTime;
    private String createTime;
    private String invoiceId;
    /**
     * Null until setOrderArray is called. An empty list and no list are different states, so a
     * loop over getOrderArray must handle null.
     */
    private List<OrderArrayBean> orderArray;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getContextType() {
        return contextType;
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceState(String invoiceState) {
        this.invoiceState = invoiceState;
    }

    public String getInvoiceResult() {
        return invoiceResult;
    }

    public void setInvoiceResult(String invoiceResult) {
        this.invoiceResult = invoiceResult;
    }

    public String getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(String invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this entity's orders.
     */
    public List<OrderArrayBean> getOrderArray() {
        return orderArray;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here. Serializing this object fails with NotSerializableException if the list implementation
     * is not serializable.
     */
    public void setOrderArray(List<OrderArrayBean> orderArray) {
        this.orderArray = orderArray;
    }

    /**
     * Declared static so its instances hold no hidden reference to an enclosing
     * InvoiceDetailEntity. A non-static inner class would carry one, and serializing it would pull
     * in the outer object too. It wraps a single field, and orderVo may be null.
     */
    public static class OrderArrayBean implements Serializable{

        private OrderVoBean orderVo;

        public OrderVoBean getOrderVo() {
            return orderVo;
        }

        public void setOrderVo(OrderVoBean orderVo) {
            this.orderVo = orderVo;
        }

        /**
         * Also static, for the same serialization reason. It holds the per-order fields, every one
         * a String, so mileage, amounts and times all reach readers as text.
         */
        public static class OrderVoBean implements Serializable{

            /**
             * Fields here start with capitals, while the accessors follow JavaBeans naming.
             * getOrderID gives OrderID, whose second letter is lower case, so the property is
             * orderID. getEVCID and getAPTaxInAmount keep EVCID and APTaxInAmount because their
             * first two letters are capitals. Mappers keyed on fields and on accessors therefore
             * see different names.
             */
            private String OrderID;
            private String CusID;
            private String EVCID;
            private String OrderCode;
            private String OrderState;
            private String OrderDuration;
            private String OrderApplyTime;
            private String OrderStartTime;
            private String OrderEndTime;
            private String ReturnEvcTime;
            /**
             * BillAmount and APTaxInAmount are strings, like the outer invoiceAmount. Nothing here
             * ties them together, so any total has to be computed and checked by whoever reads
             * them.
             */
            private String BillAmount;
            private String APTaxInAmount;
            private String CheckDeductible;
            private String EnableLimit;
            private String isUseLine;
            private String businessType;
            private String application;
            /**
             * runMileage is stored as given and is not derived from startMileage and endMileage.
             * Nothing keeps the three consistent when all are set.
             */
            private String runMileage;
            private String reduceEmissions;
            private String endRemainMiles;
            private String beginRemainMiles;
            private String endMileage;
            private String startMileage;
            private String mobile;
            private String name;
            private String returnChanncel;
            /**
             * Because isPay is a String, its getter is getIsPay rather than the boolean-style
             * isPay form, and JavaBeans names the property isPay.
             */
            private String isPay;
            private String returnId;
            private String pickUpId;

            public String getPickUpId() {
                return pickUpId;
            }

            public void setPickUpId(String pickUpId) {
                this.pickUpId = pickUpId;
            }

            public String getReturnId() {
                return returnId;
            }

            public void setReturnId(String returnId) {
                this.returnId = returnId;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getReturnChanncel() {
                return returnChanncel;
            }

            public void setReturnChanncel(String returnChanncel) {
                this.returnChanncel = returnChanncel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStartMileage() {
                return startMileage;
            }

            public void setStartMileage(String startMileage) {
                this.startMileage = startMileage;
            }

            public String getEndMileage() {
                return endMileage;
            }

            public void setEndMileage(String endMileage) {
                this.endMileage = endMileage;
            }

            public String getBeginRemainMiles() {
                return beginRemainMiles;
            }

            public void setBeginRemainMiles(String beginRemainMiles) {
                this.beginRemainMiles = beginRemainMiles;
            }

            public String getEndRemainMiles() {
                return endRemainMiles;
            }

            public void setEndRemainMiles(String endRemainMiles) {
                this.endRemainMiles = endRemainMiles;
            }

            public String getReduceEmissions() {
                return reduceEmissions;
            }

            public void setReduceEmissions(String reduceEmissions) {
                this.reduceEmissions = reduceEmissions;
            }

            public String getRunMileage() {
                return runMileage;
            }

            public void setRunMileage(String runMileage) {
                this.runMileage = runMileage;
            }

            public String getApplication() {
                return application;
            }

            public void setApplication(String application) {
                this.application = application;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getIsUseLine() {
                return isUseLine;
            }

            public void setIsUseLine(String isUseLine) {
                this.isUseLine = isUseLine;
            }

            public String getOrderID() {
                return OrderID;
            }

            public void setOrderID(String OrderID) {
                this.OrderID = OrderID;
            }

            public String getCusID() {
                return CusID;
            }

            public void setCusID(String CusID) {
                this.CusID = CusID;
            }

            public String getEVCID() {
                return EVCID;
            }

            public void setEVCID(String EVCID) {
                this.EVCID = EVCID;
            }

            public String getOrderCode() {
                return OrderCode;
            }

            public void setOrderCode(String OrderCode) {
                this.OrderCode = OrderCode;
            }

            public String getOrderState() {
                return OrderState;
            }

            public void setOrderState(String OrderState) {
                this.OrderState = OrderState;
            }

            public String getOrderDuration() {
                return OrderDuration;
            }

            public void setOrderDuration(String OrderDuration) {
                this.OrderDuration = OrderDuration;
            }

            public String getOrderApplyTime() {
                return OrderApplyTime;
            }

            public void setOrderApplyTime(String OrderApplyTime) {
                this.OrderApplyTime = OrderApplyTime;
            }

            public String getOrderStartTime() {
                return OrderStartTime;
            }

            public void setOrderStartTime(String OrderStartTime) {
                this.OrderStartTime = OrderStartTime;
            }

            public String getOrderEndTime() {
                return OrderEndTime;
            }

            public void setOrderEndTime(String OrderEndTime) {
                this.OrderEndTime = OrderEndTime;
            }

            public String getReturnEvcTime() {
                return ReturnEvcTime;
            }

            public void setReturnEvcTime(String ReturnEvcTime) {
                this.ReturnEvcTime = ReturnEvcTime;
            }

            public String getBillAmount() {
                return BillAmount;
            }

            public void setBillAmount(String BillAmount) {
                this.BillAmount = BillAmount;
            }

            /**
             * The property keeps the name APTaxInAmount, since the first two letters after get are
             * both capitals.
             */
            public String getAPTaxInAmount() {
                return APTaxInAmount;
            }

            public void setAPTaxInAmount(String APTaxInAmount) {
                this.APTaxInAmount = APTaxInAmount;
            }

            public String getCheckDeductible() {
                return CheckDeductible;
            }

            public void setCheckDeductible(String CheckDeductible) {
                this.CheckDeductible = CheckDeductible;
            }

            public String getEnableLimit() {
                return EnableLimit;
            }

            public void setEnableLimit(String EnableLimit) {
                this.EnableLimit = EnableLimit;
            }
        }
    }
}
