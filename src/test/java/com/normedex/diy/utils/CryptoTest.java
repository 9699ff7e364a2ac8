/*
 * Checks the app's two encryption helpers against plain javax.crypto. The first test encrypts a
 * JSON payload with AESCBCUtils and decrypts it on its own with AES/CBC/PKCS5Padding under the
 * class's KEY and IV. The second encrypts with RSAUtils under a freshly generated key, loaded from
 * PEM text, and decrypts with the matching private key. Robolectric runs with the plain
 * Application, so none of the app's own startup code runs.
 */
package com.normedex.diy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted "key" field and the RSA helper decode on the other side with the documented
 * algorithm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoTest {

    @Test
    public void aesKeyFieldDecryptsWithTheAppKeyAndIv() throws Exception {
        String json = "{\"id\":3,\"serial_num\":\"A1\",\"pay_type\":1}";

        String field = AESCBCUtils.encrypt(json);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // KEY and IV are taken as UTF-8 bytes, so they must come to a valid AES size: 16, 24 or 32
        // bytes for the key and 16 for the IV.
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(AESCBCUtils.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AESCBCUtils.IV.getBytes(StandardCharsets.UTF_8)));
        // The basic Base64 decoder rejects line breaks, so this also shows the field is a single
        // unwrapped Base64 string.
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(field)), StandardCharsets.UTF_8);
        assertEquals(json, plain);
    }

    @Test
    public void rsaRoundTripWithPemPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // With a 1024-bit key, PKCS#1 padding allows at most 128 - 11 = 117 plaintext bytes, and
        // the 6-byte message fits well within that.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The PEM text wraps the X.509-encoded public key in 64-character lines between the header
        // and footer lines.
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.UTF_8)).encodeToString(pair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";

        byte[] encrypted = RSAUtils.encryptData("secret".getBytes(StandardCharsets.UTF_8),
                RSAUtils.loadPublicKey(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8))));
        // This output goes through the JDK's basic decoder below, which fails on line breaks or
        // any other non-alphabet characters.
        String text = Base64Utils.encode(encrypted);

        // Decryption with PKCS#1 v1.5 padding succeeds only if encryptData padded the same way.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("secret", new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8));
    }
}
