/*
 * Field-less type for the data block; Gson creates it and ignores any JSON keys inside it.
 */
package com.td.upmood.data.model;

class LinkFacebookData {

}
