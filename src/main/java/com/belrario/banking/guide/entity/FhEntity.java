/*
 * Represents one record with six String fields and an optional nested pair of Strings, and makes
 * it Parcelable so it can be flattened into an Android Parcel and rebuilt. writeToParcel writes
 * the six Strings in a fixed order, then a presence flag, then the nested pair only when it
 * exists; the Parcel constructor reads back in exactly that order. CREATOR is the entry point the
 * platform uses to rebuild instances. Any new field must be written and read at the same position
 * in both methods, or every later read gets the wrong value.
 */
package com.belrario.banking.guide.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FhEntity implements Parcelable {

    private String fhId;
    private String fhName;
    private String id;
    private String indoorArea;
    private String buildArea;
    private String name;
    private HouseLibrary houseLibrary;

    public HouseLibrary getHouseLibrary() {
        return houseLibrary;
    }

    public void setHouseLibrary(HouseLibrary houseLibrary) {
        this.houseLibrary = houseLibrary;
    }

    /**
     * An inner (non-static) class, so each instance is bound to an enclosing FhEntity and must be
     * created from one, as the Parcel constructor does.
     */
    public class HouseLibrary{
        private String fczh;
        private String yfczj;

        public String getYfczj() {
            return yfczj;
        }

        public void setYfczj(String yfczj) {
            this.yfczj = yfczj;
        }

        public String getFczh() {
            return fczh;
        }

        public void setFczh(String fczh) {
            this.fczh = fczh;
        }
    }

    public String getFhId() {
        return fhId;
    }

    public void setFhId(String fhId) {
        this.fhId = fhId;
    }

    public String getFhName() {
        return fhName;
    }

    public void setFhName(String fhName) {
        this.fhName = fhName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndoorArea() {
        return indoorArea;
    }

    public void setIndoorArea(String indoorArea) {
        this.indoorArea = indoorArea;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fhId);
        dest.writeString(this.fhName);
        dest.writeString(this.id);
        dest.writeString(this.indoorArea);
        dest.writeString(this.buildArea);
        dest.writeString(this.name);
        // Writes 1 when houseLibrary is present and 0 when it is null. For example, with
        // houseLibrary null, the Parcel holds six Strings and a 0, and nothing more.
        dest.writeInt(this.houseLibrary != null ? 1 : 0);
        if (this.houseLibrary != null) {
            dest.writeString(this.houseLibrary.getFczh());
            dest.writeString(this.houseLibrary.getYfczj());
        }
    }

    public FhEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch shifts every later
     * read onto the wrong field.
     */
    protected FhEntity(Parcel in) {
        this.fhId = in.readString();
        this.fhName = in.readString();
        this.id = in.readString();
        this.indoorArea = in.readString();
        this.buildArea = in.readString();
        this.name = in.readString();
        // Any nonzero flag counts as present; on 0 the nested Strings are not read, and
        // houseLibrary stays null.
        if (in.readInt() != 0) {
            // Created here inside the instance being built, so the inner class is implicitly bound
            // to this new FhEntity.
            this.houseLibrary = new HouseLibrary();
            this.houseLibrary.setFczh(in.readString());
            this.houseLibrary.setYfczj(in.readString());
        }
    }

    /**
     * The platform looks up a public static final field named CREATOR to rebuild Parcelable
     * objects, so this field's name and modifiers must not change.
     */
    public static final Parcelable.Creator<FhEntity> CREATOR = new Parcelable.Creator<FhEntity>() {
        @Override
        public FhEntity createFromParcel(Parcel source) {
            return new FhEntity(source);
        }

        @Override
        public FhEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null, to be filled by the
            // caller.
            return new FhEntity[size];
        }
    };
}
