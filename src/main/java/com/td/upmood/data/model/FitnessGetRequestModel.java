/*
 * Holds a fitness statistics response. It has a status, message and module envelope, an error
 * object of a type shared with GenericModel, and a data object. The data object carries step,
 * calorie and sleep summaries plus a chart list of per-day records. Gson fills the public fields
 * from the keys in the annotations, and the getters return them unchanged. FitnessGetRequestData
 * and FitnessGetRequestChart are non-static inner classes, so constructing them directly in Java
 * needs an outer instance, as in model.new FitnessGetRequestData(...).
 */
package com.td.upmood.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FitnessGetRequestModel {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    @SerializedName("module") public String module;

    /**
     * Reuses the error type nested in GenericModel rather than declaring one here.
     */
    @SerializedName("errors")
    public GenericModel.GenericModelError errors;

    @SerializedName("data")
    public FitnessGetRequestData data;

    /**
     * The daily, weekly, monthly and total figures arrive already aggregated in the JSON; nothing
     * here computes them from the chart list.
     */
    public class FitnessGetRequestData {

        /**
         * The chart key maps to dataList. It stays null when the key is absent, since nothing
         * initializes it.
         */
        @SerializedName("chart")
        public ArrayList<FitnessGetRequestChart> dataList;

        @SerializedName("daily_calories")
        public double daily_calories;

        @SerializedName("daily_steps")
        public double daily_steps;

        @SerializedName("weekly_steps")
        public double weekly_steps;

        @SerializedName("weekly_calories")
        public double weekly_calories;

        @SerializedName("monthly_steps")
        public double monthly_steps;

        @SerializedName("monthly_calories")
        public double monthly_calories;

        @SerializedName("total_calories")
        public double total_calories;

        /**
         * total_steps is an int while every other total here is a double. A fractional total_steps
         * in the JSON, such as 1200.5, therefore makes Gson fail to parse instead of truncating.
         */
        @SerializedName("total_steps")
        public int total_steps;

        /**
         * The three sleep averages come from avg_awake, avg_light_sleep and avg_deep_sleep and are
         * stored in fields with different names.
         */
        @SerializedName("avg_awake")
        public double awakeAverage;

        @SerializedName("avg_light_sleep")
        public double lightAverage;

        @SerializedName("avg_deep_sleep")
        public double deepAverage;

        /**
         * The three sleep averages are taken here as int and widened to double, so this
         * constructor cannot carry a fraction; 7.5 would have to become 7 or 8 first. Gson sets
         * the double fields by reflection instead and keeps fractions.
         */
        public FitnessGetRequestData(ArrayList<FitnessGetRequestChart> dataList, double daily_calories, double daily_steps, double weekly_steps, double weekly_calories, double monthly_steps, double monthly_calories, double total_calories, int total_steps, int awakeAverage, int lightAverage, int deepAverage) {
            this.dataList = dataList;
            this.daily_calories = daily_calories;
            this.daily_steps = daily_steps;
            this.weekly_steps = weekly_steps;
            this.weekly_calories = weekly_calories;
            this.monthly_steps = monthly_steps;
            this.monthly_calories = monthly_calories;
            this.total_calories = total_calories;
            this.total_steps = total_steps;
            this.awakeAverage = awakeAverage;
            this.lightAverage = lightAverage;
            this.deepAverage = deepAverage;
        }

        public double getAwakeAverage() {
            return awakeAverage;
        }

        public double getDaily_calories() {
            return daily_calories;
        }

        public double getDaily_steps() {
            return daily_steps;
        }

        public ArrayList<FitnessGetRequestChart> getDataList() {
            return dataList;
        }

        public double getDeepAverage() {
            return deepAverage;
        }

        public double getLightAverage() {
            return lightAverage;
        }

        public double getMonthly_calories() {
            return monthly_calories;
        }

        public double getMonthly_steps() {
            return monthly_steps;
        }

        public double getTotal_calories() {
            return total_calories;
        }

        public int getTotal_steps() {
            return total_steps;
        }

        public double getWeekly_calories() {
            return weekly_calories;
        }

        public double getWeekly_steps() {
            return weekly_steps;
        }
    }



    /**
     * One chart record. Steps and calories arrive as strings and must be parsed before arithmetic,
     * while the sleep values are ints.
     */
    public class FitnessGetRequestChart {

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
         * A list of strings with no structure imposed here.
         */
        @SerializedName("arraydata")
        public ArrayList<String> arraydata;

        /**
         * poor, general, good and excellent are four separate string fields, each read from its
         * own key, not one rating value.
         */
        @SerializedName("poor")
        public String poor;

        @SerializedName("general")
        public String general;

        @SerializedName("good")
        public String good;

        @SerializedName("excellent")
        public String excellent;

        /**
         * The sleep fields are primitive ints, so a missing key reads as 0.
         */
        @SerializedName("sleep_ratio")
        public int sleepRatio;

        @SerializedName("awake")
        public int awake;

        @SerializedName("deep_sleep")
        public int deepSleep;

        @SerializedName("light_sleep")
        public int lightSleep;

        /**
         * Arguments are stored in the order given, with no checks. Several neighbouring parameters
         * share a type, so swapping two String arguments such as steps and calories still
         * compiles.
         */
        public FitnessGetRequestChart(int id, int user_id, String date, String steps, String calories, String deleted_at, String created_at, String updated_at, ArrayList<String> arraydata, String poor, String general, String good, String excellent, int sleepRatio, int awake, int deepSleep, int lightSleep) {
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
            this.awake = awake;
            this.deepSleep = deepSleep;
            this.lightSleep = lightSleep;
        }

        public ArrayList<String> getArraydata() {
            return arraydata;
        }

        public int getAwake() {
            return awake;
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

        public int getDeepSleep() {
            return deepSleep;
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

        public int getLightSleep() {
            return lightSleep;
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

    /**
     * Stores the five envelope parts as given; none is checked for null.
     */
    public FitnessGetRequestModel(int status, String message, String module, GenericModel.GenericModelError errors, FitnessGetRequestData data) {
        this.status = status;
        this.message = message;
        this.module = module;
        this.errors = errors;
        this.data = data;
    }

    public FitnessGetRequestData getData() {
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
}
