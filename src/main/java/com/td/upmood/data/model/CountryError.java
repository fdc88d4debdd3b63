package com.td.upmood.data.model;

/**
 * Empty; it shares its type with CalendarModel, so country errors carry no detail.
 */
public class CountryError {
}
