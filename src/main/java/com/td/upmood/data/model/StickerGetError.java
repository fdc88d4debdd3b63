/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.td.upmood.data.model;

public class StickerGetError {
}
