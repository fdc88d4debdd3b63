package com.td.upmood.data.model;

/**
 * Base of the inner "data" objects that wrap a second "data" list (sticker list, owned emoji
 * sets). The subclasses declare the list; nothing else of the wrapper is read.
 */
public class GenericResponseData {
}
