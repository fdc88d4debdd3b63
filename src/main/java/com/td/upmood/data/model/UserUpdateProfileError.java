package com.td.upmood.data.model;

/**
 * Empty body: error details under "errors" are discarded; only presence versus null survives.
 */
public class UserUpdateProfileError {
}
