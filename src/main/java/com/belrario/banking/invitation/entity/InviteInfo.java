/*
 * Holds invitation counts as boxed Integer properties with plain getters and setters, so each
 * count is null until set rather than zero.
 */
package com.belrario.banking.invitation.entity;

public class InviteInfo {
    private Integer targetSum;
    private Integer inviteSum;
    private Integer registerSum;

    public Integer getTargetSum() {
        return targetSum;
    }

    public void setTargetSum(Integer targetSum) {
        this.targetSum = targetSum;
    }

    public Integer getInviteSum() {
        return inviteSum;
    }

    public void setInviteSum(Integer inviteSum) {
        this.inviteSum = inviteSum;
    }

    public Integer getRegisterSum() {
        return registerSum;
    }

    public void setRegisterSum(Integer registerSum) {
        this.registerSum = registerSum;
    }
}
