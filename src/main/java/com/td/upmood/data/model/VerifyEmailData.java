package com.td.upmood.data.model;

/**
 * No fields: the payload under "data" is not read by the app; only presence versus null
 * survives parsing.
 */
public class VerifyEmailData {
}
