package com.belrario.banking.deal.entity;

/**
 * One entry of a filter list, built in code. type 1 is a deal status (stateInt is the jyzt value,
 * key is null), type 2 a task node (key is the task key) and type 3 a node status (key "0" or "1").
 * Key "-1" is the unrestricted entry.
 */
public class BaseDictEntity {

    private String name;
    private int stateInt;
    private String key;
    private int type;

    public BaseDictEntity() {
    }

    public BaseDictEntity(String name, int stateInt, String key, int type) {
        this.name = name;
        this.stateInt = stateInt;
        this.key = key;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStateInt() {
        return stateInt;
    }

    public void setStateInt(int stateInt) {
        this.stateInt = stateInt;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
