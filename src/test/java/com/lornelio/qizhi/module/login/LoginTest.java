package com.lornelio.qizhi.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void phoneAndPasswordLogInAndSaveTheToken() throws Exception {
        Host.login("13800000001", "123456");

        assertTrue(SPUtils.getInstance().getBoolean("isLogin"));
        assertEquals(32, SPUtils.getInstance().getString("user_token").length());
        assertTrue(SPUtils.getInstance().getString("user_id").startsWith("U"));
    }
}
