package com.dallerel.ballclub;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HmacSHA1EncryptionTest {

    @Test
    public void signsRfc2202TestCaseOne() throws Exception {
        // Key: twenty 0x0b bytes. The digest holds a byte below 0x10, which must keep its leading 0.
        assertEquals("b617318655057264e28bc0b6fb378c8ef146be00",
                HmacSHA1Encryption.HmacSHA1Encrypt("Hi There", "\u000b".repeat(20)));
    }
}
