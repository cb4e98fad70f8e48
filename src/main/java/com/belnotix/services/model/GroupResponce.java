/*
 * Gson model for the referral tree answer: a childs list plus an ex field. Each Child holds only a
 * first name and a sign-in id, both readable through getters and both null when the JSON omits
 * them.
 */
package com.belnotix.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response to ChildTree: the users who signed up with this user's referral code.
 */
public class GroupResponce {
    /**
     * Stays null when the JSON has no childs key, and getChilds then returns null.
     */
    @SerializedName("childs")
    @Expose
    private List<Child> childs;

    @SerializedName("ex")
    @Expose
    private String ex;

    public List<Child> getChilds() {
        return childs;
    }

    public void setChilds(List<Child> childs) {
        this.childs = childs;
    }

    public String getEx() {
        return ex;
    }

    public static class Child {
        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("signinId")
        @Expose
        private String signinId;

        public String getFirstName() {
            return firstName;
        }

        public String getSigninId() {
            return signinId;
        }
    }
}
