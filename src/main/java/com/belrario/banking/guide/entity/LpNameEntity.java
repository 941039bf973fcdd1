package com.belrario.banking.guide.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A property (楼盘) from queryDicInfoByContext: id, name, city id, city name, area name and cubage
 * rate. It is passed to BuildingListActivity as the "seachCommunity" extra and posted on EventBus
 * when the user picks it. The writes in writeToParcel and the reads in LpNameEntity(Parcel) must
 * keep the same order.
 */
public class LpNameEntity implements Parcelable {

    private String id;
    private String name;
    private String city;
    private String cityName;
    private String areaName;
    private String cubageRate;

    public LpNameEntity() {
    }

    protected LpNameEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.cubageRate = in.readString();
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCubageRate() {
        return cubageRate;
    }

    public void setCubageRate(String cubageRate) {
        this.cubageRate = cubageRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.cubageRate);
    }

    public static final Parcelable.Creator<LpNameEntity> CREATOR = new Parcelable.Creator<LpNameEntity>() {
        @Override
        public LpNameEntity createFromParcel(Parcel source) {
            return new LpNameEntity(source);
        }

        @Override
        public LpNameEntity[] newArray(int size) {
            return new LpNameEntity[size];
        }
    };
}
