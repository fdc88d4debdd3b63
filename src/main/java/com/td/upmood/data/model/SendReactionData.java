/*
 * Declares no fields, so Gson drops every key inside the reply's data object.
 */
package com.td.upmood.data.model;

public class SendReactionData {

}
