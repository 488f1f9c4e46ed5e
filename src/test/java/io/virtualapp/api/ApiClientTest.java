/*
 * Checks ApiClient's requests end to end. POSTs go to StubServer, which records their decoded form
 * params. The GET is captured by an interceptor that answers without touching the network.
 * assertSigned recomputes the token from the params. setUp clears the server so canned answers and
 * recorded posts from earlier tests do not leak.
 */
package io.virtualapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.virtualapp.TestServer;
import io.virtualapp.data.pojo.ResponseWrap;
import io.virtualapp.utils.Md5Utils;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    /** The token is the MD5 of key=value of every other param, sorted by key. */
    private static void assertSigned(Map<String, String> params) {
        // TreeMap orders the keys by String order, and removing token keeps it out of its own
        // input. For example, {b=2, a=1, token=t} gives the text "a=1b=2", and t must equal
        // md5("a=1b=2"). Pairs are joined with no separator, using the raw values.
        TreeMap<String, String> sorted = new TreeMap<>(params);
        String token = sorted.remove("token");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        assertEquals(Md5Utils.md5(text.toString()), token);
        // Only checks that these common keys are present, not their values.
        for (String key : new String[]{"channel", "version_code", "request_time", "access", "app_version",
                "device_type", "os_api", "device_model", "device_brand", "openudid", "sim"}) {
            assertTrue(key, params.containsKey(key));
        }
    }

    /** A POST reaches the server with the common params, one encoding and the token. */
    @Test
    public void postCarriesCommonParamsAndToken() {
        // The content mixes non-ASCII characters, a space, & and =. The server returns decoded
        // values, so equality at 472 shows the body was encoded exactly once. toBlocking().first()
        // waits for the Observable's first item.
        ResponseWrap answer = ApiClient.getInstance().getApi().submitAdvice("你好 a&b=c", "13800000000")
                .toBlocking().first();
        assertTrue(answer.isSuccess());
        List<Map<String, String>> posts = TestServer.posts("s1/advice/submit.json");
        // Takes the most recent post to that path.
        Map<String, String> params = posts.get(posts.size() - 1);
        assertEquals("你好 a&b=c", params.get("content"));
        assertEquals("13800000000", params.get("mobile"));
        assertSigned(params);
    }

    /** A GET gets the same params and token in its query. */
    @Test
    public void getCarriesCommonParamsAndToken() throws Exception {
        Request[] seen = new Request[1];
        // Application interceptors run in the order added, so the request captured by the second
        // one has already been signed by the first. The second interceptor returns a canned 200
        // with "{}" instead of calling the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(SigningInterceptor.create(ApiClient.getInstance(), 1, false))
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("ok").body(ResponseBody.create(null, "{}")).build();
                }).build();
        client.newCall(new Request.Builder().url(ApiClient.BASE_URL + "s1/display/config.json").build()).execute();
        HttpUrl url = seen[0].url();
        // When a query name repeats, queryParameter keeps only its first value.
        Map<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        assertSigned(params);
    }

    /** Each endpoint the callers use reaches its path on the server. */
    @Test
    public void everyEndpointReachesItsPath() {
        ApiService api = ApiClient.getInstance().getApi();
        // Each canned answer has status 1 and an items payload shaped for its endpoint.
        TestServer.put("s1/display/config.json", "{\"status\":1,\"items\":{\"qq_group\":\"42\"}}");
        TestServer.put("s1/config/upgrade.json", "{\"status\":1,\"items\":{\"version\":\"9.9\"}}");
        TestServer.put("s1/display/hot.json", "{\"status\":1,\"items\":[{\"package\":\"a.hot\"}]}");
        TestServer.put("s1/display/app.json", "{\"status\":1,\"items\":[{\"package\":\"a.ad\",\"id\":\"7\"}]}");
        // The JSON key package must reach packageName in the hot-app items and _package in the
        // ad-app items.
        assertEquals("42", api.fetchConfig().toBlocking().first().getItems().qq_group);
        assertEquals("9.9", api.fetchUpgrade().toBlocking().first().getItems().version);
        assertEquals("a.hot", api.fetchHotApps().toBlocking().first().getItems().get(0).packageName);
        assertEquals("a.ad", api.fetchAdApps().toBlocking().first().getItems().get(0)._package);

        // Sent through a client from createDefault rather than the shared instance.
        ApiClient.createDefault().getApi().shareArticle("5", "WEIXIN").toBlocking().first();
        api.reportInstall("7").toBlocking().first();
        api.reportOpen("7").toBlocking().first();
        assertEquals("WEIXIN", TestServer.posts("s1/article/share.json").get(0).get("type"));
        // The install and open paths have no .json suffix, and their posts are recorded under
        // exactly that path.
        assertEquals("7", TestServer.posts("s1/display/install").get(0).get("app_id"));
        assertEquals("7", TestServer.posts("s1/display/open").get(0).get("app_id"));
    }
}
