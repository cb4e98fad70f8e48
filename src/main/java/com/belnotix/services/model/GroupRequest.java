/*
 * Gson body carrying the user id as mUsr and the session key as Alter; it has setters only, no
 * getters.
 */
package com.belnotix.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sent to ChildTree.
 */
public class GroupRequest {
    @SerializedName("mUsr")
    @Expose
    private String mUsr;

    @SerializedName("Alter")
    @Expose
    private String alter;

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    public void setAlter(String alter) {
        this.alter = alter;
    }
}
