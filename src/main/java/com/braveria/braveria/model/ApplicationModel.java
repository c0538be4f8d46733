/*
 * Holds one shop owner's application: name, phone number, store name, a location fix with its
 * accuracy and time, and flags for whether it was submitted and whether it fell inside the
 * geofence. The id, equality and hashing come from FirestoreModel, whose equals compares hash
 * codes, so two models with the same id are equal whatever their other fields hold.
 * WaitlistActivity reads an instance from AppPrefs and draws its name, store, phone number and
 * geofence message from it.
 */
package com.braveria.braveria.model;

import com.google.firebase.firestore.ServerTimestamp;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class ApplicationModel extends FirestoreModel<ApplicationModel> {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String phoneNumber;
    @Expose
    private String storeName;
    /**
     * Latitude and longitude stay at 0.0 until set, so an unset fix is indistinguishable from a
     * real fix at that point.
     */
    @Expose
    private double locationLatitude;
    @Expose
    private double locationLongitude;
    @Expose
    private float locationAccuracy;
    @Expose
    private long locationTime;
    @Expose
    private boolean hasSubmitted;

    @Expose
    private boolean isInGeoFence;

    @ServerTimestamp
    private Date dateLastUpdated;
    /**
     * Only in an approved user's document, users/{phone number}: the outlet the shop was given.
     */
    private String outletCode;

    /**
     * Firestore's toObject needs this public no-argument constructor to build the model from a
     * document.
     */
    public ApplicationModel() {}

    /**
     * Always returns false, so any caller comparing an old and a new model treats them as changed.
     */
    @Override
    public boolean areContentsSame(ApplicationModel oldModel) {
        return false;
    }

    public Date getDateLastUpdated() {
        return dateLastUpdated;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public float getLocationAccuracy() {
        return locationAccuracy;
    }

    public double getLocationLatitude() {
        return locationLatitude;
    }

    public double getLocationLongitude() {
        return locationLongitude;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public boolean isHasSubmitted() {
        return hasSubmitted;
    }

    public boolean isInGeoFence() {
        return isInGeoFence;
    }

    public void setDateLastUpdated(Date dateLastUpdated) {
        this.dateLastUpdated = dateLastUpdated;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasSubmitted(boolean hasSubmitted) {
        this.hasSubmitted = hasSubmitted;
    }

    public void setInGeoFence(boolean inGeoFence) {
        isInGeoFence = inGeoFence;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocationAccuracy(float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLocationLatitude(double locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(double locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Prints under the label "ApplicationForm", takes id from the base class and leaves out
     * outletCode.
     */
    @Override
    public String toString()
    {
        return "ApplicationForm{" +
                "id='" + id + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", storeName='" + storeName + '\'' +
                ", locationLatitude=" + locationLatitude +
                ", locationLongitude=" + locationLongitude +
                ", locationAccuracy=" + locationAccuracy +
                ", locationTime=" + locationTime +
                ", hasSubmitted=" + hasSubmitted +
                ", isInGeoFence=" + isInGeoFence +
                ", dateLastUpdated=" + dateLastUpdated +
                '}';
    }

    /**
     * Sets only the phone number. Strings stay null, numbers zero and flags false until their
     * setters run.
     */
    public ApplicationModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
