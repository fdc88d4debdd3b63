/*
 * Wraps a sleep-data reply: status, message, module, a GenericModel.GenericModelError and a
 * SleepGetRequestData payload. Every field is public and also reachable through a getter. The
 * payload is an inner class holding a record id, owner id, date, step and calorie strings,
 * timestamps, an arraydata list, the poor, general, good and excellent strings, and an int sleep
 * ratio. Because the fields are public, callers can read or overwrite them directly without going
 * through the getters.
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;


public class SleepGetRequestModel {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("module")
    public String module;
    /**
     * Uses the same GenericModel nested error type as SessionModel.
     */
    @SerializedName("errors")
    public GenericModel.GenericModelError errors;
    @SerializedName("data")
    public SleepGetRequestData data;

    public SleepGetRequestModel(int status, String message, String module, GenericModel.GenericModelError errors, SleepGetRequestData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public SleepGetRequestData getData() {
        return data;
    }

    public GenericModel.GenericModelError getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Declared without static, so creating one with new needs an enclosing instance, as in
     * outer.new SleepGetRequestData(...).
     */
    public class SleepGetRequestData {

        @SerializedName("id")
        public int id;
        @SerializedName("user_id")
        public int user_id;
        @SerializedName("date")
        public String date;
        @SerializedName("steps")
        public String steps;
        @SerializedName("calories")
        public String calories;
        @SerializedName("deleted_at")
        public String deleted_at;
        @SerializedName("created_at")
        public String created_at;
        @SerializedName("updated_at")
        public String updated_at;
        /**
         * Kept as raw strings with no parsing here; a missing key leaves the list null.
         */
        @SerializedName("arraydata")
        public ArrayList<String> arraydata;
        @SerializedName("poor")
        public String poor;
        @SerializedName("general")
        public String general;
        @SerializedName("good")
        public String good;
        @SerializedName("excellent")
        public String excellent;
        /**
         * Primitive int, so a reply without "sleep_ratio" reads as 0.
         */
        @SerializedName("sleep_ratio")
        public int sleepRatio;

        /**
         * Takes sleepRatio as the first argument but stores it last. For example, new
         * SleepGetRequestData(80, 5, 12, ...) sets sleepRatio to 80, id to 5 and user_id to 12.
         * Swapping the leading ints therefore silently puts values into the wrong fields.
         */
        public SleepGetRequestData(int sleepRatio, int id, int user_id, String date, String steps, String calories, String deleted_at, String created_at, String updated_at, ArrayList<String> arraydata, String poor, String general, String good, String excellent) {
            this.id = id;
            this.user_id = user_id;
            this.date = date;
            this.steps = steps;
            this.calories = calories;
            this.deleted_at = deleted_at;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.arraydata = arraydata;
            this.poor = poor;
            this.general = general;
            this.good = good;
            this.excellent = excellent;
            this.sleepRatio = sleepRatio;
        }

        public ArrayList<String> getArraydata() {
            return arraydata;
        }

        public String getCalories() {
            return calories;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDate() {
            return date;
        }

        public String getDeleted_at() {
            return deleted_at;
        }

        public String getExcellent() {
            return excellent;
        }

        public String getGeneral() {
            return general;
        }

        public String getGood() {
            return good;
        }

        public int getId() {
            return id;
        }

        public String getPoor() {
            return poor;
        }

        public int getSleepRatio() {
            return sleepRatio;
        }

        public String getSteps() {
            return steps;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

    }

}
