/*
 * Checks that urlEncode percent-encodes space, & and =, and ä as its UTF-8 bytes, leaving letters,
 * digits and .-_~ as they are.
 */
package com.wrapper.support;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DeviceInfoTest {

    @Test
    public void reportValuesArePercentEncodedAsUtf8() {
        assertEquals("Ad%20Wrapper%20%C3%A4%26%3D1.0-x_~", DeviceInfo.urlEncode("Ad Wrapper ä&=1.0-x_~"));
    }
}
