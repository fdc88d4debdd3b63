/*
 * Declares no fields, so Gson keeps no keys from an errors object read into it.
 */
package com.td.upmood.data.model;

public class DeactivateAccountError {
}
