/*
 * Holds a user profile mapped from JSON keys by Gson, with a getter and a setter for each of its
 * eight fields; any key absent from the JSON leaves its field null.
 */
package com.selreto.manager.model.login;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("category")
    private String category;

    @SerializedName("isSubscribed")
    private Boolean isSubscribed;

    @SerializedName("email")
    private String email;

    @SerializedName("id")
    private String id;

    @SerializedName("organizationName")
    private String organizationName;

    public void setId(String id) {
        this.id = id;
    }
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns null when "isSubscribed" was absent, so unboxing it directly would throw.
     */
    public Boolean getSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    /**
     * Declared after the accessors that use them; methods may refer to fields declared later, and
     * Gson maps by annotation, not position.
     */
    @SerializedName("contactPerson")
    private String contactPerson;

    @SerializedName("profilePic")
    private String profilePic;

    @SerializedName("categoryCode")
    private String categoryCode;


    public String getId() {
        return id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getEmail() {
        return email;
    }

    public String getCategory() {
        return category;
    }

    public String getContactPerson() {
        return contactPerson;
    }
}
