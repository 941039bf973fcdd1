/*
 * A plain bean holding an ownership share, a registration time String and a family-only flag, with
 * direct getters and setters.
 */
package com.belrario.banking.guide.entity;

public class PropertyOwnerEntity {
    /**
     * A double with no range check; it reads as 0.0 when never set.
     */
    private double portion;
    private String registerTime;
    private boolean familyOnly;

    public double getPortion() {
        return portion;
    }

    public void setPortion(double portion) {
        this.portion = portion;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public boolean isFamilyOnly() {
        return familyOnly;
    }

    public void setFamilyOnly(boolean familyOnly) {
        this.familyOnly = familyOnly;
    }

}
