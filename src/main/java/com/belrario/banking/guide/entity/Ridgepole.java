/*
 * A Serializable record pairing an int id and a name with a list of inner entries that each hold
 * their own id, name and two area Strings. All accessors store or return fields directly.
 */
package com.belrario.banking.guide.entity;

import java.io.Serializable;
import java.util.List;

public class Ridgepole implements Serializable{

    /**
     * Stored as an int here, while DealGuideInfoEntity keeps dgId as a String, so callers convert
     * between the two.
     */
    private int dgId;
    private String dgName;
    private List<FhListEntity> fhList;

    public void setDgId(int dgId) {
        this.dgId = dgId;
    }

    public void setDgName(String dgName) {
        this.dgName = dgName;
    }

    public void setFhList(List<FhListEntity> fhList) {
        this.fhList = fhList;
    }

    public int getDgId() {
        return dgId;
    }

    public String getDgName() {
        return dgName;
    }

    /**
     * Returns the live list reference, or null if setFhList was never called.
     */
    public List<FhListEntity> getFhList() {
        return fhList;
    }


    /**
     * Non-static, so each entry holds a hidden reference to its Ridgepole; serializing an entry
     * also serializes that enclosing object, which works only because Ridgepole is Serializable
     * too. Entries must be created from an existing Ridgepole instance.
     */
    public class FhListEntity implements Serializable {

        /**
         * An int here, whereas FhEntity stores fhId as a String.
         */
        private int fhId;
        private String fhName;
        private String indoorArea;
        private String buildArea;

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public void setFhId(int fhId) {
            this.fhId = fhId;
        }

        public void setFhName(String fhName) {
            this.fhName = fhName;
        }

        public int getFhId() {
            return fhId;
        }

        public String getFhName() {
            return fhName;
        }

        public String getIndoorArea() {
            return indoorArea;
        }

        public void setIndoorArea(String indoorArea) {
            this.indoorArea = indoorArea;
        }
    }

}
