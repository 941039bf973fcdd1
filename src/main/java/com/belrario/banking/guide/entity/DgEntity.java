package com.belrario.banking.guide.entity;

/**
 * A building (栋阁) from queryDgInfoByContext. id is a String because BuildingListActivity passes
 * it on as the "dgId" string extra.
 */
public class DgEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
