/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.td.upmood.data.model;

public class ValidateEmailError {
}
