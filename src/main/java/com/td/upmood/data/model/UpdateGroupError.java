/*
 * Package-private empty class, so an instance holds no data and code outside the package cannot
 * name the type.
 */
package com.td.upmood.data.model;

class UpdateGroupError {
}
