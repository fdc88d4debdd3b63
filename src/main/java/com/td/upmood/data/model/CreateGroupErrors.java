/*
 * Package-private empty error type; Gson drops any keys parsed into it.
 */
package com.td.upmood.data.model;

class CreateGroupErrors {
}
