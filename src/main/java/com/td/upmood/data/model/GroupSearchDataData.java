package com.td.upmood.data.model;

import java.io.Serializable;

/**
 * Has no fields, so record entries keep no data once mapped. Serializable, so GroupSearchData can
 * parcel its record list.
 */
public class GroupSearchDataData implements Serializable {
}
