/*
 * A BaseResponse with no extra fields; the no-argument constructor gives a response with only the
 * defaults.
 */
package app.json;

public final class DefaultResponse extends BaseResponse {
  
  protected DefaultResponse() {
    super(null);
  }

  public DefaultResponse(String json) {
    super(json);
  }
}
