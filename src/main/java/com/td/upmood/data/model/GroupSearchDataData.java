package com.td.upmood.data.model;

/**
 * Has no fields, so record entries keep no data once mapped.
 */
public class GroupSearchDataData {
}
