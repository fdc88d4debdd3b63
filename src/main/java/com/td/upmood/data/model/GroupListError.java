/*
 * Empty type for GroupList's "errors" value, so Gson keeps none of that object's content.
 */
package com.td.upmood.data.model;

class GroupListError {
}
