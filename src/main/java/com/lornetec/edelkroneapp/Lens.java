/*
 * Models a lens calibration as paired position and distance samples plus a play area, and converts
 * it between forms. FromFile, FromStream and FromBase64String read Base64-wrapped JSON text,
 * toBase64String and toFile write it, and lensModelType produces a fixed-size LensModelType.
 * Identity is the uuid alone, which equals uses and which list lookups elsewhere rely on.
 */
package com.lornetec.edelkroneapp;

import android.util.Base64;

import com.lornetec.edelkroneapp.lib.LensModelType;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lens {
    private String name;
    private String uuid;
    private int numData;
    private float playArea;
    private float[] distance;
    private float[] position;
    private float version;
    /**
     * Every constructor path leaves this at 1. Gson writes it into the serialised JSON, but
     * FromBase64String never reads it back.
     */
    private int status = 1;

    /**
     * A fresh lens gets a random uuid and empty arrays, so lensModelType works before any samples
     * are set; name stays null.
     */
    public Lens() {
        uuid = UUID.randomUUID().toString();
        distance = new float[0];
        position = new float[0];
    }

    /**
     * Version is fixed at 1 here. FromBase64String uses this constructor, so a decoded lens always
     * reports version 1 whatever was stored.
     */
    public Lens(String name, String uuid, int numData, float playArea, float[] distance, float[] position) {
        this.name = name;
        this.uuid = uuid;
        this.numData = numData;
        this.playArea = playArea;
        this.distance = distance;
        this.position = position;
        this.version = 1;
    }
    public Lens(String name, String uuid, int numData, float playArea, float[] distance, float[] position, float version) {
        this.name = name;
        this.uuid = uuid;
        this.numData = numData;
        this.playArea = playArea;
        this.distance = distance;
        this.position = position;
        this.version = version;
    }
    /**
     * Lines are joined with no separator, so Base64 text wrapped across lines decodes the same as
     * one long line. An unreadable file yields null.
     */
    public static Lens FromFile(File file) {
        String text = "";
        StringBuilder text2 = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text2.append(line);
            }
        } catch (IOException e) {
            return null;
        }
        text = text2.toString();
        return Lens.FromBase64String(text);
    }

    /**
     * numData decides how many elements are copied. With numData 3, the first three entries of
     * "position" and "distance" are read and any extras are ignored, while a shorter array throws
     * JSONException and the method returns null. Version and status are not restored from the
     * JSON.
     */
    public static Lens FromBase64String(String base64String) {
        String json = new String(Base64.decode(base64String, Base64.DEFAULT));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            String name = jsonObject.getString("name");
            int numData = jsonObject.getInt("numData");
            String uuid = jsonObject.getString("uuid");
            float playArea = (float) jsonObject.getDouble("playArea");
            JSONArray positionArr = jsonObject.getJSONArray("position");
            JSONArray distanceArr = jsonObject.getJSONArray("distance");
            float[] position = new float[numData];
            float[] distance = new float[numData];
            for (int i = 0; i < numData; i++) {
                position[i] = (float) positionArr.getDouble(i);
                distance[i] = (float) distanceArr.getDouble(i);
            }
            return new Lens(name, uuid, numData, playArea, distance, position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setName(String name) { this.name = name; }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public int getNumData() {
        return numData;
    }
    public void setNumData(int numData) {
        this.numData = numData;
    }
    public float getPlayArea() {
        return playArea;
    }
    public void setPlayArea(float playArea) {
        this.playArea = playArea;
    }
    public float[] getDistance() {
        return distance;
    }
    public void setDistance(float[] distance) {
        this.distance = distance;
    }
    public float[] getPosition() {
        return position;
    }
    public void setPosition(float[] position) {
        this.position = position;
    }

    public float getVersion() { return version; }
    public void setVersion(float version) { this.version = version; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Lens) {
            return ((Lens) obj).uuid.equals(this.uuid);
        }
        return false;
    }

    /**
     * Samples are copied into zero-padded arrays of 512 entries, so distance may hold at most 512
     * samples. Position entries are copied only up to the length of distance: for example, 4
     * distances and 6 positions copy 4 of each.
     */
    public LensModelType lensModelType() {
        LensModelType model = new LensModelType();

        model.setPlayArea(this.playArea);
        model.setNumData(this.numData);
        float[] modelDistance = new float[512];
        float[] modelPosition = new float[512];
        for (int i = 0; i < this.distance.length; i++) {
            modelDistance[i] = this.distance[i];
            if (i < this.position.length)
                modelPosition[i] = this.position[i];
        }
        model.setDistance(modelDistance);
        model.setPosition(modelPosition);

        return model;
    }

    /**
     * The file name is the lens name plus ".lens". Nothing is written when that name resolves
     * outside filesDir, for example a name containing "../", and an existing file with the same
     * name is overwritten.
     */
    public File toFile(File filesDir) {
        File output = null;
        String filename = this.name + ".lens";
        output = new File(filesDir, filename);
        try {
            if (!isInsideDirectory(filesDir, output)) {
                return null;
            }
            try (FileWriter writer = new FileWriter(output)) {
                writer.write(this.toBase64String());
            }
            return output;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The separator appended to the base stops a
     * sibling directory whose name merely starts with the same text from counting as inside.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    String toBase64String() {
        Gson gson = new Gson();
        // Gson serialises every field, including status and version. Base64.DEFAULT breaks the
        // output into lines, and those breaks are stripped so the result is one line for JSON
        // bodies and database rows.
        String encodedString = Base64.encodeToString(gson.toJson(this).getBytes(), Base64.DEFAULT);
        encodedString = encodedString.replace("\n", "");
        return encodedString;
    }
    public String getName() {
        return name;
    }

    /**
     * Uses the same line-joining decode as FromFile. The reader, and with it the stream, is closed
     * only when reading completes without an IOException.
     */
    public static Lens FromStream(InputStream inputStream) {
        String text = "";
        StringBuilder text2 = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                text2.append(line);
            }
            reader.close();
        } catch (IOException e) {
            return null;
        }
        text = text2.toString();
        return Lens.FromBase64String(text);
    }
}
