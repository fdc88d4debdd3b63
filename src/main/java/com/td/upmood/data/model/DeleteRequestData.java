/*
 * Package-private and empty, so Gson keeps no keys from the data object it reads into it.
 */
package com.td.upmood.data.model;

class DeleteRequestData {
}
