package app.api.response;

public final class FileUploadResponse extends BaseResponse {

    public String filePath;

    public FileUploadResponse(String json) {
        super(json);

        // filePath stays null when data is missing or empty, and becomes "" when the object has no
        // "filePath" key.
        if (data != null && data.length() > 0) {
            data.optString("originName");
            data.optString("name");
            filePath = data.optString("filePath");
            data.optLong("fileSize");
            data.optString("fileKey");
        }
    }
}
