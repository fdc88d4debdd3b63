package com.td.upmood.data.model;

/**
 * Empty; the "data" body is ignored.
 */
public class CheckUserData {

}
