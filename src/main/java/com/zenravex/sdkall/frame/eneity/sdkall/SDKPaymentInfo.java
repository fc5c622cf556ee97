/*
 * A bean with no validation, so money may be 0 or negative and the strings null. In the tests,
 * payType 0 with money 6 sends amount "600" to the SDK, while payType 1 sends amount "0".
 */
package com.zenravex.sdkall.frame.eneity.sdkall;

/**
 * What the host pays for: the pay type, the money in yuan and the role that pays.
 */
public class SDKPaymentInfo {
    private int payType;
    private int money;
    private String roleName;
    private String roleId;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
