// Stands in for the app's backend: checks the request signature ("sign" header, "token"/"timestamp" headers) and opens
// the encrypted "key" field, computing both the way the app makes them.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

final class Sign {
    /** Secret the app appends to the parameter string before hashing. */
    static final String APP_SECRET = "APP_SECRET_PLACEHOLDER";
    /** The app signs requests without body values with the MD5 of this text. */
    static final String PLAIN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    /** The app's APP_ID and APP_KEY, hashed with the timestamp into the "token" header. */
    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_KEY = "YOUR_APP_KEY";
    /** Key and IV of the app's encrypted "key" field. */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String AES_IV = "YOUR_AES_IV_16BY";

    private Sign() {
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xFF));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Gson PLAIN = new Gson();

    /** A body value as the app turns it into text for the signature: strings as they are, lists and maps as
     * compact JSON, anything else as its literal. */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return PLAIN.toJson(e);
    }

    /** The parameter string: keys in sorted order, "k=v" joined with "&" (null values are not sent). */
    static String paramString(Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return b.toString();
    }

    /** Requests without a body are signed with a constant; others over their body values. */
    static String expected(Req r) {
        if (!r.hasBody) return md5(PLAIN_SECRET);
        return md5(paramString(r.body) + APP_SECRET);
    }

    /** Refuses a request whose "sign" (or, when sent, "token") does not match. */
    static void check(Req r) {
        String sign = r.header("sign");
        boolean ok = sign.equals(expected(r));
        if (!ok && r.hasBody) {
            // Lists and maps may also be signed as written without HTML escaping, or as org.json writes them ("/" escaped).
            Map<String, String> plain = new java.util.TreeMap<>(r.body);
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (!e.getValue().isJsonPrimitive() && !e.getValue().isJsonNull()) plain.put(e.getKey(), e.getValue().toString());
            }
            String text = paramString(plain);
            ok = sign.equals(md5(text + APP_SECRET)) || sign.equals(md5(text.replace("/", "\\/") + APP_SECRET));
        }
        if (!ok) throw new Envelope.Fail(Envelope.BAD_SIGN, "签名错误");
        String token = r.header("token");
        if (!token.isEmpty() && !token.equals(md5(APP_ID + r.header("timestamp") + APP_KEY))) {
            throw new Envelope.Fail(Envelope.BAD_SIGN, "签名错误");
        }
    }

    /** Decrypts a "key" body field (JSON text inside) and adds its values to the request's params. */
    static void openKey(Req r) {
        String key = r.body.get("key");
        if (key == null || key.isEmpty()) return;
        String plain;
        try {
            plain = decrypt(key);
        } catch (Exception e) {
            throw new Envelope.Fail(Envelope.BAD_SIGN, "参数解密失败");
        }
        JsonElement e = JsonParser.parseString(plain);
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                r.params.put(en.getKey(), text(en.getValue()));
                r.json.put(en.getKey(), en.getValue());
            }
        }
    }

    /** AES-128/CBC/PKCS5 with the app's key and IV over Base64 text, as the app encrypts the "key" field. */
    static String decrypt(String base64) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(javax.crypto.Cipher.DECRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new javax.crypto.spec.IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
