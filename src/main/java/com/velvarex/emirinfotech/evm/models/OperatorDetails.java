/*
 * Pairs an operator's id code with its display name. The fields are public, so they can be changed
 * directly as well as through the setters.
 */
package com.velvarex.emirinfotech.evm.models;

public class OperatorDetails {
    public String operatorIdCode,OperatorName;

    /**
     * This is the only constructor, so both values must be supplied at creation, although either
     * may be null.
     */
    public OperatorDetails(String operatorIdCode, String operatorName) {
        this.operatorIdCode=operatorIdCode;
        this.OperatorName=operatorName;
    }

    public String getOperatorIdCode() {
        return operatorIdCode;
    }

    public void setOperatorIdCode(String operatorIdCode) {
        this.operatorIdCode = operatorIdCode;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        this.OperatorName = operatorName;
    }
}
