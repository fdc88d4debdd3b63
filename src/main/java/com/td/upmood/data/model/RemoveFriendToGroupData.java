package com.td.upmood.data.model;

// remove friend from group
public class RemoveFriendToGroupData {
}
