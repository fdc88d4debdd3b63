/*
 * Declares no fields, so Gson keeps nothing from any JSON object mapped onto it.
 */
package com.td.upmood.data.model;

public class SearchUserMemberError {

}
