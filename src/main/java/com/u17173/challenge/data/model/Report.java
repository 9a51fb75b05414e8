/*
 * Report-type options bound from JSON and carried as a Parcelable. The outer object parcels only
 * its list of Items, and each Item parcels its label and then its value. Read and write order must
 * stay aligned in both classes, because a Parcel stores values by position only.
 */
package com.u17173.challenge.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报类型选项（缓存在运行时配置的 Bundle 中）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Report implements Parcelable {
    /**
     * Empty by default; the Parcel constructor replaces it with the list read through
     * Item.CREATOR.
     */
    public List<Item> reportTypeList = new ArrayList<>();

    public Report() {
    }

    /**
     * Must read the list exactly as writeToParcel writes it: one typed list, and nothing before or
     * after it.
     */
    protected Report(Parcel in) {
        reportTypeList = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(reportTypeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Report> CREATOR = new Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };

    /**
     * Each option pairs a display label with a value, and both are strings. Item needs its own
     * CREATOR so that the outer list can be rebuilt.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Parcelable {
        public String label;
        public String value;

        public Item() {
        }

        /**
         * Reads label before value, the same order writeToParcel uses; swapping the order on only
         * one side would swap the two strings.
         */
        protected Item(Parcel in) {
            label = in.readString();
            value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
