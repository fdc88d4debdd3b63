/*
 * Empty data type; Gson drops any keys parsed into it.
 */
package com.td.upmood.data.model;

public class AcceptRequestData {
}
