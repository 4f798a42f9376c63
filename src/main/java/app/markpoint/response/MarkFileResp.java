/*
 * Parses an upload reply: the envelope is read first, then each field of the data object is
 * copied. The server's name, filePath and mediaType are stored as fileName, location and fileType,
 * and mediaType is kept as text.
 */
package app.markpoint.response;

import org.json.JSONObject;

/**
 * Reply of data/file/uploadFile: data is {fileId, fileKey, originName, name, filePath, fileSize,
 * mediaType}.
 */
public class MarkFileResp extends MarkPointBaseResp {
    public String fileId;
    public String fileKey;
    public String originName;
    public String fileName;
    public String location;
    public int fileSize;
    public String fileType;

    public MarkFileResp(String body) throws Exception {
        super(body);
        JSONObject file = json.optJSONObject("data");
        // If data is missing or not an object, every field stays null and fileSize stays 0.
        if (file != null) {
            fileId = file.optString("fileId", null);
            fileKey = file.optString("fileKey", null);
            originName = file.optString("originName", null);
            fileName = file.optString("name", null);
            location = file.optString("filePath", null);
            fileSize = file.optInt("fileSize");
            fileType = file.optString("mediaType", null);
        }
    }
}
