/*
 * Tests InterceptorUtil's OkHttp interceptors by placing each one in a client ahead of a final
 * interceptor that records the request and answers or fails without any network. sentThroughParams
 * returns the request as ParamsInterceptor leaves it. The first two tests decrypt what was sent
 * with DesCipher and compare it with the original fields. The third test checks that
 * HeaderInterceptor adds its header and passes a timeout on after a single attempt.
 */
package com.torvanex.jingyeunion.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvanex.jingyeunion.utils.DesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Robolectric provides the application context that HeaderInterceptor is given.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorUtilTest {

    /** The request as ParamsInterceptor passes it on to the network. */
    private static Request sentThroughParams(Request request) throws Exception {
        // The recording interceptor is added last, so it sees the request after ParamsInterceptor
        // has rewritten it. It answers 200 with an empty body in place of the network.
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorUtil.ParamsInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(request).execute();
        // Index 0 holds the first request that reached the recorder.
        return sent.get(0);
    }

    @Test
    public void paramsInterceptorSendsRqtypeAndTheFormAsEncryptedJson() throws Exception {
        // The plnr value includes a space, a plus sign, a slash, an equals sign, an ampersand and
        // a question mark, to show they come back unchanged after encryption and form encoding.
        FormBody form = new FormBody.Builder()
                .add("rqtype", "xinwenpj").add("xwid", "7").add("plnr", "好文章 +/=&?").build();

        Request sent = sentThroughParams(new Request.Builder().url("http://127.0.0.1:18080/homepage.ashx").post(form).build());

        FormBody body = (FormBody) sent.body();
        // The sent form keeps rqtype in plain text and replaces the whole form with a single
        // rqvalue, so exactly two fields remain.
        assertEquals(2, body.size());
        assertEquals("rqtype", body.name(0));
        assertEquals("xinwenpj", body.value(0));
        assertEquals("rqvalue", body.name(1));
        // rqvalue is added as already encoded, so a Base64 "+" travels as it is.
        String rqvalue = URLDecoder.decode(body.encodedValue(1).replace("+", "%2B"), "UTF-8");
        // rqvalue decrypts to a JSON object with every original field, rqtype included, and no
        // others.
        JsonObject fields = JsonParser.parseString(DesCipher.decrypt(rqvalue)).getAsJsonObject();
        assertEquals(3, fields.size());
        assertEquals("xinwenpj", fields.get("rqtype").getAsString());
        assertEquals("7", fields.get("xwid").getAsString());
        assertEquals("好文章 +/=&?", fields.get("plnr").getAsString());
    }

    @Test
    public void paramsInterceptorSendsAGetsQueryValuesEncryptedOnly() throws Exception {
        // A GET with a single query parameter and no form body.
        Request sent = sentThroughParams(new Request.Builder().url("http://127.0.0.1:18080/img/logo.png?w=640").build());

        String query = sent.url().encodedQuery();
        // The query keeps the name w and only that one parameter, while its value is encrypted.
        assertTrue(query, query.startsWith("w=") && !query.contains("&"));
        // substring(2) skips "w=". The "+" is protected as in the POST test so that URLDecoder
        // does not turn it into a space.
        assertEquals("640", DesCipher.decrypt(URLDecoder.decode(query.substring(2).replace("+", "%2B"), "UTF-8")));
    }

    @Test
    public void headerInterceptorSendsAFailingCallOnceWithItsHeaders() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorUtil.HeaderInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    // Throws on every attempt, as a network timeout would, so any retry would be
                    // recorded.
                    throw new SocketTimeoutException("timeout");
                })
                .build();

        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:18080/maininfo.ashx").build()).execute();
            fail("the timeout was not passed on");
        } catch (SocketTimeoutException expected) {
        }
        // A single recorded request means the call was not retried, and the request still carried
        // the androidorios header.
        assertEquals(1, sent.size());
        assertEquals("android", sent.get(0).header("androidorios"));
    }
}
