package com.td.upmood.data.model;

import java.util.List;

import t7.c_2;

/**
 * Response model for one group: its id, name, status and member list, each filled from the JSON
 * key named in the annotation above it.
 */
public class GroupInfoResponse {

    @c_2("group_id")
    String group_id;


    @c_2("group_name")
    String group_name;

    @c_2("status")
    String status;
    public String getGroup_id() {
        return group_id;
    }


    public String getGroup_name() {
        return group_name;
    }


    /**
     * Member list under the "members" key; stays null when the key is absent.
     */
    @c_2("members")
    List<GroupMembersInfo> groupinfomembers;

    public GroupInfoResponse(String status, String group_id, String group_name,List<GroupInfoResponse.GroupMembersInfo> groupinfomembers) {
        this.status = status;
        this.group_id = group_id;
        this.group_name = group_name;
        this.groupinfomembers = groupinfomembers;
    }

    public String getStatus() {
        return status;
    }

    public List<GroupInfoResponse.GroupMembersInfo> getGroupInfoMembers() {
        return groupinfomembers;
    }

 /**
  * Inner (non-static) class, so each instance holds a reference to an enclosing GroupInfoResponse.
  */
 public class GroupMembersInfo {
     @c_2("user_id")
     String user_id;



     @c_2("user_name")
     String user_name;

     @c_2("user_email")
     String user_email;

     public String getUser_email() {
        return user_email;
    }


    /**
     * Parameters come as id, email, name, which is not the order the fields are declared in.
     */
    public GroupMembersInfo(String user_id, String user_email, String user_name){
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_email = user_email;
    }

     public String getUser_id() {
         return user_id;
     }


     public String getUser_name() {
         return user_name;
     }
 }
}
