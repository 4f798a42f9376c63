package app.markpoint.response;

/**
 * Reply of save, edit and cancel: only the envelope is read.
 */
public class MarkPointResp extends MarkPointBaseResp {
    public MarkPointResp(String body) throws Exception {
        super(body);
    }
}
