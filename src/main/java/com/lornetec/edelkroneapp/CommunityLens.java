/*
 * Holds one entry of the server's shared-lens list. FromJSON turns a JSON object into an instance,
 * and getLens decodes the entry's embedded Base64 payload into a Lens. existsOnDevice is a flag
 * the caller sets after comparing the uuid with lenses already stored locally.
 */
package com.lornetec.edelkroneapp;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityLens {
    private String uuid;
    private String name;
    private String lensData;
    private String lensDate;
    private String lensOwner;
    private String lensOwnerId;
    private Double avgRate;
    private Integer rateCount;

    public String getName() {
        return name;
    }
    public String getLensDate() {
        return lensDate;
    }
    public String getLensOwner() {
        return lensOwner;
    }
    private CommunityLens(String uuid, String name, String lensData, String lensDate, String lensOwner, String lensOwnerId, Double avgRate, Integer rateCount) {
        this.uuid = uuid;
        this.name = name;
        this.lensData = lensData;
        this.lensDate = lensDate;
        this.lensOwner = lensOwner;
        this.lensOwnerId = lensOwnerId;
        this.avgRate = avgRate;
        this.rateCount = rateCount;
    }
    public String getUuid() {
        return uuid;
    }

    public Double getAvgRate() {
        return avgRate;
    }

    public Integer getRateCount() {
        return rateCount;
    }

    public String getLensOwnerId() {
        return lensOwnerId;
    }

    /**
     * Every field is read with getString, getDouble or getInt, so one absent or mistyped key
     * throws JSONException and the whole entry becomes null rather than a partial object. The
     * owner name comes from the nested "creator" object, while lensOwnerId is read from the
     * top-level "id" key.
     */
    public static CommunityLens FromJSON(String json) {
        try {
            JSONObject reader = new JSONObject(json);
            String name = reader.getString("name");
            String uuid = reader.getString("uuid");
            String lensData = reader.getString("lensData");
            String lensDate = reader.getString("formatedDate");
            JSONObject creator = reader.getJSONObject("creator");
            String lensOwner = creator.getString("name");
            String lensOwnerId = reader.getString("id");
            Double avgRate = reader.getDouble("avgRate");
            Integer rateCount = reader.getInt("rateCount");

            return new CommunityLens(uuid, name, lensData, lensDate, lensOwner, lensOwnerId, avgRate, rateCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The payload is decoded on each call and not cached; the result is null when the stored text
     * does not parse as a lens.
     */
    public Lens getLens() {
        return Lens.FromBase64String(this.lensData);
    }

    /**
     * This value is not part of the JSON; it stays false until setExistsOnDevice is called.
     */
    private boolean existsOnDevice;

    public boolean isExistsOnDevice() {
        return existsOnDevice;
    }

    public void setExistsOnDevice(boolean exists) {
        this.existsOnDevice = exists;
    }
}
