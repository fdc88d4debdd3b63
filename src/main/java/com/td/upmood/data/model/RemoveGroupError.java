package com.td.upmood.data.model;

// remove group
public class RemoveGroupError {
}
