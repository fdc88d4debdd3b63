/*
 * Holds one group's details as Gson parses them from JSON: a status string, the group id and name,
 * and a list of member entries under the "members" key. Each member is a GroupMembersInfo with a
 * user id, name and email. Values are only read back through getters, and nothing here changes
 * them after construction.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GroupInfoResponse {

    @SerializedName("group_id")
    String group_id;


    @SerializedName("group_name")
    String group_name;

    @SerializedName("status")
    String status;
    public String getGroup_id() {
        return group_id;
    }


    public String getGroup_name() {
        return group_name;
    }


    @SerializedName("members")
    List<GroupMembersInfo> groupinfomembers;

    /**
     * Arguments come in the order status, id, name, members, which differs from the field order
     * above. Swapping the id and name strings still compiles.
     */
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

 public class GroupMembersInfo {
     @SerializedName("user_id")
     String user_id;



     @SerializedName("user_name")
     String user_name;

     @SerializedName("user_email")
     String user_email;

     public String getUser_email() {
        return user_email;
    }


    /**
     * Email is the second argument and name the third, unlike the field order. As an inner class
     * it needs an enclosing instance, e.g. response.new GroupMembersInfo(id, email, name).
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
