/*
 * Builds one node of the district tree from a Gson object, recursing into each object in its
 * children array. The id, name and children fields are read in that order inside one try block. A
 * missing or mistyped field therefore stops parsing at that point, and the node keeps whatever was
 * set before it.
 */
package app.district;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import crypto.CoordinateUtils;

public final class DistrictNode {

    /**
     * Created before any parsing, so children is non-null even for a null or malformed input.
     */
    public final ArrayList children;
    public String districtId;
    public String districtName;

    public DistrictNode(JsonObject jsonObject) {

        this.children = new ArrayList();

        // A null input yields a node with null id and name and no children.
        if (jsonObject == null) {
            return;
        }

        try {
            this.districtId = jsonObject.get("id").getAsString();
            this.districtName = jsonObject.get("name").getAsString();

            // If the children key is absent, get returns null and this line throws. A leaf entry
            // without an empty array is still kept with its id and name, but an error is logged
            // for it.
            JsonArray jsonChildren = jsonObject.get("children").getAsJsonArray();
            if (jsonChildren == null || jsonChildren.isEmpty()) {
                return;
            }

            for (int i = 0; i < jsonChildren.size(); i++) {

                // getAsJsonObject throws for a non-object element. The catch then ends the loop,
                // and siblings after that element are not added.
                JsonObject item = jsonChildren.get(i).getAsJsonObject();
                if (item != null) {
                    DistrictNode element = new DistrictNode(item);
                    children.add(element);
                }
            }

        } catch (Exception e) {
            CoordinateUtils.logError("DistrictElement", "DistrictElement: " + e.getMessage());
        }
    }

    @Override
    public final String toString() {
        return "id:" + this.districtId + "_name:" + this.districtName;
    }
}
