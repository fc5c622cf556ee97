/*
 * Setup alone must leave one shared instance and exactly one onInit by the time it returns; the
 * integer SDKALL_APP_ID 2024 comes back as the string "2024".
 */
package com.zenravex.sdkall.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenravex.sdkall.frame.eneity.PlatformInfo;
import com.zenravex.sdkall.qihoo.callback.QihooChannel;

import org.junit.Test;

public class ChannelStartTest extends HostTestBase {

    @Test
    public void startsOnceAndReadsTheHostsSettings() {
        assertSame(channel, QihooChannel.getInstance(activity));
        assertEquals("[onInit]", events.toString());
        PlatformInfo info = channel.getPlatformInfo();
        assertEquals("2024", info.appId);
        assertEquals("Demo Game", info.appName);
        assertEquals("ext-1", info.appExt);
    }
}
