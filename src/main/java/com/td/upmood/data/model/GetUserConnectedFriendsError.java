/*
 * An empty target for the "errors" object; Gson ignores any keys inside it.
 */
package com.td.upmood.data.model;

public class GetUserConnectedFriendsError {
}
