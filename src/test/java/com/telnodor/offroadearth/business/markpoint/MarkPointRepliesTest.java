/*
 * Checks how the app's reply classes read the replacement server's mark answers. Each test makes
 * its requests directly over HTTP, using a token from a direct login, then passes the reply text
 * to MarkPointResp, MarkPointListResponse, MarkPointDetailResp or MarkFileResp and checks their
 * fields. setUp points AppConfig at the Robolectric application, starts the server and logs in
 * before every test, so call and send always carry an Authorization header.
 */
package com.telnodor.offroadearth.business.markpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.AppConfig;
import app.markpoint.response.MarkFileResp;
import app.markpoint.response.MarkPointDetailResp;
import app.markpoint.response.MarkPointResp;
import markpoint.MarkPointListResponse;
import stubserver.ReplacementServer;

/**
 * The mark point server's replies as the app reads them (list sync, detail, type table, save,
 * cancel, photo upload), from the replacement server. The list screens that issue these calls are
 * not in the build yet, so the calls are made here over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkPointRepliesTest {

    private ReplacementServer server;
    private String token;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig's static context fields are set to the test application before the server
        // starts and before any reply is parsed.
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = app;
        server = TestServer.start();
        // A fresh user per test, so each test's list starts empty.
        token = login("marker" + System.nanoTime() % 100000);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listSyncKeepsLiveMarksAndReportsCancelledOnes() throws Exception {
        // MarkPointResp.data holds the id the server gave the saved mark.
        String kept = new MarkPointResp(call("data/markers/saveMarkers", mark("营地", 4))).data;
        String gone = new MarkPointResp(call("data/markers/saveMarkers", mark("危险", 6))).data;
        // One of the two marks is cancelled before the list is read.
        MarkPointResp cancel = new MarkPointResp(call("data/markers/cancelMarkers?markersId=" + gone, null));
        assertTrue(cancel.success);

        // startTime=0 asks for every change since the beginning.
        MarkPointListResponse list = new MarkPointListResponse(call("data/markers/listMarkers?startTime=0", null));
        assertTrue(list.success);
        assertTrue(list.dataVersion > 0);
        // Live marks come back in points and cancelled ones only as ids, so the cancelled mark is
        // counted in ids alone.
        assertEquals(1, list.points.size());
        MarkPointData point = list.points.get(0);
        assertEquals(kept, point.getMarkId());
        assertEquals("营地", point.getMarkerName());
        assertEquals(4, point.getCategory());
        // The coordinates are the fixed 116.4, 39.9 that mark always sends.
        assertEquals(116.4, point.getLon(), 1e-9);
        assertEquals(39.9, point.getLat(), 1e-9);
        assertNotNull(point.getCreateTime());
        // A mark read from the server is flagged as already uploaded.
        assertTrue(point.isUploaded());
        assertEquals(1, list.ids.size());
        assertEquals(gone, list.ids.get(0));

        // Nothing changed since the returned version: an empty page.
        MarkPointListResponse again = new MarkPointListResponse(call("data/markers/listMarkers?startTime=" + list.dataVersion, null));
        assertEquals(0, again.points.size() + again.ids.size());
    }

    @Test
    public void detailTypesAndErrors() throws Exception {
        String id = new MarkPointResp(call("data/markers/saveMarkers", mark("钓点", 8))).data;
        // Passing 0 as the second argument makes result a MarkPointData, as the cast relies on.
        MarkPointDetailResp detail = new MarkPointDetailResp(call("data/markers/detail?markersId=" + id, null), 0);
        assertTrue(detail.success);
        assertEquals("钓点", ((MarkPointData) detail.result).getMarkerName());

        // An unknown id gives a failed reply with a null result and the server's message.
        MarkPointDetailResp missing = new MarkPointDetailResp(call("data/markers/detail?markersId=nope", null), 0);
        assertFalse(missing.success);
        assertNull(missing.result);
        assertEquals("标记点不存在", missing.message);

        // Passing 1 makes result a HashMap from type number to type name.
        MarkPointDetailResp types = new MarkPointDetailResp(call("data/markers/getAllMarkersCategory", null), 1);
        HashMap<?, ?> table = (HashMap<?, ?>) types.result;
        // The table holds 13 entries; key 0 and key 12 are checked by name.
        assertEquals(13, table.size());
        assertEquals("默认", table.get(0));
        assertEquals("恋爱点", table.get(12));

        // A save without a name is refused with the server's reason.
        MarkPointResp refused = new MarkPointResp(call("data/markers/saveMarkers", mark(" ", 0)));
        // The name is a single space, and the server refuses it as empty.
        assertFalse(refused.success);
        assertEquals("标记点名称不能为空", refused.message);
    }

    @Test
    public void photoUploadReplyCarriesKeyAndPath() throws Exception {
        // The boundary is unique per run, so it cannot occur inside the part's data.
        String boundary = "b" + System.nanoTime();
        // Part header lines end with CRLF, and a blank line separates them from the file bytes.
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n";
        // The closing delimiter is the boundary followed by "--".
        String tail = "\r\n--" + boundary + "--\r\n";
        byte[] body = (head + "jpegdata" + tail).getBytes(StandardCharsets.UTF_8);
        // The body is sent raw, with a content type that names the boundary the server must split
        // on.
        MarkFileResp file = new MarkFileResp(send("data/file/uploadFile", "multipart/form-data; boundary=" + boundary, body));
        assertTrue(file.success);
        assertEquals("p.jpg", file.originName);
        assertNotNull(file.fileKey);
        assertNotNull(file.location);
        // "jpegdata" is 8 bytes in UTF-8, so the server reports a fileSize of 8.
        assertEquals(8, file.fileSize);
    }

    private static JsonObject mark(String name, int category) {
        JsonObject m = new JsonObject();
        m.addProperty("markersName", name);
        m.addProperty("category", category);
        // Description and place name are fixed; only name and category change between tests.
        m.addProperty("description", "");
        m.addProperty("locationName", "北京");
        JsonObject points = new JsonObject();
        points.addProperty("type", "Point");
        com.google.gson.JsonArray c = new com.google.gson.JsonArray();
        c.add(116.4);
        c.add(39.9);
        points.add("coordinates", c);
        m.add("points", points);
        return m;
    }

    private String login(String user) throws IOException {
        // The "137" prefix keeps these phone numbers apart from MarkPointFlowTest's "136" ones.
        String phone = "137" + String.format("%08d", Math.abs(user.hashCode()) % 100000000);
        JsonObject sent = JsonParser.parseString(call("user/sendSignUpSms?phoneNumber=" + phone, null)).getAsJsonObject();
        JsonObject signUp = new JsonObject();
        signUp.addProperty("username", user);
        signUp.addProperty("password", "pw123456");
        signUp.addProperty("confirmPassword", "pw123456");
        signUp.addProperty("phoneNumber", phone);
        signUp.addProperty("token", sent.get("data").getAsString());
        signUp.addProperty("credential", server.account.smsCodeFor(phone));
        call("user/signUp", signUp);
        JsonObject login = new JsonObject();
        login.addProperty("username", user);
        login.addProperty("password", "pw123456");
        // Logs in over HTTP; the reply's data carries both tokenHead and token.
        JsonObject data = JsonParser.parseString(call("user/user/loginByUsernameAndPassword", login)).getAsJsonObject().getAsJsonObject("data");
        // The Authorization value is tokenHead directly followed by token, with no separator
        // added.
        return data.get("tokenHead").getAsString() + data.get("token").getAsString();
    }

    /** GET, or POST of a JSON body; returns the reply text. */
    private String call(String path, JsonObject json) throws IOException {
        // A JSON body is sent as UTF-8 bytes with the JSON content type; without one the request
        // is a GET.
        return json == null ? send(path, null, null) : send(path, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String send(String path, String type, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            // Setting doOutput turns the request into a POST with the given body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // An error status makes getInputStream throw IOException, so a refused call fails the
        // test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
