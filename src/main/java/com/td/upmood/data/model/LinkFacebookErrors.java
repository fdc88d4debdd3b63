package com.td.upmood.data.model;

/**
 * Field-less type for the errors block; Gson drops any JSON keys it contains.
 */
class LinkFacebookErrors {

}
