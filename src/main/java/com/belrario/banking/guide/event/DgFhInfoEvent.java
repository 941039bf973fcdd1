/*
 * Pairs a DgEntity and an FhEntity, each with its own name and id strings.
 */
package com.belrario.banking.guide.event;

import com.belrario.banking.guide.entity.DgEntity;
import com.belrario.banking.guide.entity.FhEntity;

public class DgFhInfoEvent {
    public String dgName;
    public String dgId;
    public String fhName;
    public String fhId;
    public DgEntity mDgEntity;
    public FhEntity mFhEntity;
}
