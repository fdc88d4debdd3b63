/*
 * An empty class with no fields or methods.
 */
package com.td.upmood.data.model;

public class SearchUserError {
}
