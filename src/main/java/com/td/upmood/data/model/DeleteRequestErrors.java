/*
 * Package-private and empty, so Gson keeps no keys from the errors object it reads into it.
 */
package com.td.upmood.data.model;

class DeleteRequestErrors {
}
