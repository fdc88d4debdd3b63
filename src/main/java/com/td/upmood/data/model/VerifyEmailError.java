/*
 * Empty public class, so any errors content mapped into it is discarded.
 */
package com.td.upmood.data.model;

public class VerifyEmailError {
}
