/*
 * Holds version data for a device in plain fields. Unlike LensEntity it does not extend
 * SugarRecord, so the ORM does not save it. Its two constructors fill different subsets of the
 * fields.
 */
package com.lornetec.edelkroneapp.entities;

public class VersionEntity {
    private int id;
    private int deviceId;
    private int deviceMajor;
    private int deviceMinor;
    private String fileType;
    private String updateInfo;
    private String changelog;

    public VersionEntity() {
    }

    /**
     * Leaves changelog null.
     */
    public VersionEntity(int id, int deviceId, int deviceMajor, int deviceMinor, String fileType, String updateInfo) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceMajor = deviceMajor;
        this.deviceMinor = deviceMinor;
        this.fileType = fileType;
        this.updateInfo = updateInfo;
    }

    /**
     * Fills only the version pair and changelog. It leaves id and deviceId at 0 and fileType and
     * updateInfo null, so code reading an instance must know which constructor built it.
     */
    public VersionEntity(int deviceMajor, int deviceMinor, String changelog) {
        this.deviceMajor = deviceMajor;
        this.deviceMinor = deviceMinor;
        this.changelog = changelog;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceMajor() {
        return deviceMajor;
    }

    public void setDeviceMajor(int deviceMajor) {
        this.deviceMajor = deviceMajor;
    }

    public int getDeviceMinor() {
        return deviceMinor;
    }

    public void setDeviceMinor(int deviceMinor) {
        this.deviceMinor = deviceMinor;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
