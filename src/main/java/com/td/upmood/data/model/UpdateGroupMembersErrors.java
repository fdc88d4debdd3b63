/*
 * Package-private class without members; mapping into it keeps nothing, and the type is visible
 * only within this package.
 */
package com.td.upmood.data.model;

class UpdateGroupMembersErrors {
}
