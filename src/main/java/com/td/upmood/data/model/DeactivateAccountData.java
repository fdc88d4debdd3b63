/*
 * Declares no fields, so Gson keeps no keys from a data object read into it.
 */
package com.td.upmood.data.model;

public class DeactivateAccountData {
}
