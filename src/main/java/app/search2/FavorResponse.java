package app.search2;

/**
 * Reply of saving or cancelling a favourite point: data is the favourite's id.
 */
public final class FavorResponse extends BaseResponse {
    public FavorResponse(String response) {
        super(response);
    }
}
