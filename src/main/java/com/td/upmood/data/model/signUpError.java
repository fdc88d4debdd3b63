/*
 * Empty type for signUp's errors key, so Gson keeps no error details.
 */
package com.td.upmood.data.model;

public class signUpError {
}
