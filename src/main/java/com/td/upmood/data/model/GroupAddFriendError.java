/*
 * An empty target for the "errors" object; Gson skips any keys found inside it.
 */
package com.td.upmood.data.model;

public class GroupAddFriendError {
}
