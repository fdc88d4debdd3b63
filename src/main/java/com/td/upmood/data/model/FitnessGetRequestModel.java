package com.td.upmood.data.model;

import java.util.ArrayList;

/**
 * Fitness response envelope. Its errors use GenericModel.GenericModelError.
 */
public class FitnessGetRequestModel {

    @json.JsonName("status")
    public int status;

    @json.JsonName("message")
    public String message;

    @json.JsonName("module") public String module;

    @json.JsonName("errors")
    public GenericModel.GenericModelError errors;

    @json.JsonName("data")
    public FitnessGetRequestData data;

    /**
     * An inner class, not a static one, so building it directly needs an enclosing
     * FitnessGetRequestModel instance.
     */
    public class FitnessGetRequestData {

        @json.JsonName("chart")
        public ArrayList<FitnessGetRequestChart> dataList;

        @json.JsonName("daily_calories")
        public double daily_calories;

        @json.JsonName("daily_steps")
        public double daily_steps;

        @json.JsonName("weekly_steps")
        public double weekly_steps;

        @json.JsonName("weekly_calories")
        public double weekly_calories;

        @json.JsonName("monthly_steps")
        public double monthly_steps;

        @json.JsonName("monthly_calories")
        public double monthly_calories;

        @json.JsonName("total_calories")
        public double total_calories;

        /**
         * The only count kept as an int. The other step totals are doubles.
         */
        @json.JsonName("total_steps")
        public int total_steps;

        @json.JsonName("avg_awake")
        public double awakeAverage;

        @json.JsonName("avg_light_sleep")
        public double lightAverage;

        @json.JsonName("avg_deep_sleep")
        public double deepAverage;

        /**
         * The three averages come in as int and are widened into the double fields, so any
         * fraction is lost when built through this constructor.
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
     * One chart point. It is an inner, non-static class, so it also needs an enclosing instance.
     */
    public class FitnessGetRequestChart {

        @json.JsonName("id")
        public int id;

        @json.JsonName("user_id")
        public int user_id;

        @json.JsonName("date")
        public String date;

        /**
         * Steps and calories stay as strings, so callers must parse them before doing arithmetic.
         */
        @json.JsonName("steps")
        public String steps;

        @json.JsonName("calories")
        public String calories;

        @json.JsonName("deleted_at")
        public String deleted_at;

        @json.JsonName("created_at")
        public String created_at;

        @json.JsonName("updated_at")
        public String updated_at;

        @json.JsonName("arraydata")
        public ArrayList<String> arraydata;

        @json.JsonName("poor")
        public String poor;

        @json.JsonName("general")
        public String general;

        @json.JsonName("good")
        public String good;

        @json.JsonName("excellent")
        public String excellent;

        /**
         * Primitive sleep values, so missing keys read as 0.
         */
        @json.JsonName("sleep_ratio")
        public int sleepRatio;

        @json.JsonName("awake")
        public int awake;

        @json.JsonName("deep_sleep")
        public int deepSleep;

        @json.JsonName("light_sleep")
        public int lightSleep;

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
