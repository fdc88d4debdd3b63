/*
 * No fields: Gson accepts any JSON object here, ignoring its keys.
 */
package com.td.upmood.data.model;

public class GeneralFeedBackMessageData {
}
