package com.td.upmood.data.model;

/**
 * Empty; the "errors" body is ignored.
 */
public class CheckUserError {
}
