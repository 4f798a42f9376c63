/*
 * Loads a three-level district tree (top-level entries, their children, and grandchildren) from
 * the bundled areacode.json asset and looks up bottom-level nodes by index. The constructor reads
 * the whole asset into one string through readAreaJson and parses it with Gson as an array. Each
 * element is wrapped in a DistrictNode, which builds its own subtree recursively. getDistrict then
 * walks the three levels by index. Failures at any step are logged through
 * CoordinateUtils.logError and never thrown to the caller.
 */
package app.district;

import android.content.res.AssetManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.AppConfig;
import crypto.CoordinateUtils;

public final class DistrictManager {

    public static final int ROOT_POSITION;

    public DistrictNode root;
    /**
     * Holds the top-level nodes in asset order. It stays null if the constructor caught an
     * exception, and then every getDistrict call fails on size(), logs the error and returns null.
     */
    public java.util.ArrayList districts;

    static {
        ROOT_POSITION = 0;
    }

    /**
     * Loads the district tree from the bundled areacode.json asset.
     */
    public DistrictManager() {

        // If the asset could not be read, readAreaJson returns an empty string. That yields no
        // array, so the failure is caught and logged below and districts is left unset.
        try {
            String strAreaJson = readAreaJson();

            JsonParser jsonParser = new JsonParser();
            JsonArray areaArray = jsonParser.parse(strAreaJson).getAsJsonArray();
            if (areaArray == null) {
                CoordinateUtils.logError("d2.b", "DistrictDataManager areaArray is empty");
                return;
            }

            ArrayList cityList = new ArrayList();
            if (!areaArray.isEmpty()) {
                for (int i = 0; i < areaArray.size(); i++) {

                    JsonObject item = areaArray.get(i).getAsJsonObject();
                    DistrictNode element = new DistrictNode(item);
                    cityList.add(element);
                }
            }
            // Assigned only after every element has been converted, so an exception partway
            // through leaves districts null rather than half filled.
            this.districts = cityList;
        } catch (Exception exception) {
            CoordinateUtils.logError("d2.b", "DistrictDataManager.exception: " + exception.getMessage());
        }
    }

    /**
     * Returns the asset text with its line breaks dropped, or whatever was read before an error,
     * possibly an empty string.
     */
    public static String readAreaJson() {
        StringBuilder builder = new StringBuilder();

        try {
            AssetManager assets =  AppConfig.context.getAssets();

            // try-with-resources closes the asset stream even when a read throws.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assets.open("areacode.json")))) {

                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips line terminators. Joining the lines without them is harmless
                    // for JSON, where newlines may only appear as whitespace between tokens.
                    builder.append(line);
                }
            }

        } catch (Exception exception) {
            CoordinateUtils.logError("d2.b", "Exception in getJson: " + exception.getMessage());
        }

        return builder.toString();
    }

    /**
     * Returns districts[parent].children[group].children[child]. For example, (0, 2, 1) returns
     * the second child of the third child of the first entry. An out-of-range index logs which
     * level failed and returns null.
     */
    public final DistrictNode getDistrict(int parentPosition, int groupPosition, int childPosition) {

        try {
            if (parentPosition >= 0 && parentPosition < this.districts.size()) {

                DistrictNode city = (DistrictNode) this.districts.get(parentPosition);
                if (groupPosition >= 0 && groupPosition < city.children.size()) {

                    DistrictNode district = (DistrictNode) city.children.get(groupPosition);
                    if (childPosition >= 0 && childPosition < district.children.size()) {

                        DistrictNode town = (DistrictNode) district.children.get(childPosition);
                        return town;
                    }
                    CoordinateUtils.logError("d2.b", "Invalid childPosition: " + childPosition);
                    return null;
                }
                CoordinateUtils.logError("d2.b", "Invalid groupPosition: " + groupPosition);
                return null;

            }
            CoordinateUtils.logError("d2.b", "Invalid parentPosition: " + parentPosition);
            return null;

        } catch (Exception e) {
            CoordinateUtils.logError("d2.b", "Exception in getName: " + e.getMessage());
        }

        return null;
    }
}
