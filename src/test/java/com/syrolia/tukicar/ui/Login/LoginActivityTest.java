package com.syrolia.tukicar.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.syrolia.tukicar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void manifestLauncherIsTheLoginScreenWithItsViews() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), launcher);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        assertNotNull(activity.mEmailView);
        assertNotNull(activity.mPasswordView);
        assertNotNull(activity.findViewById(R.id.btn_login));
        assertNotNull(activity.findViewById(R.id.btn_registrarte));
    }
}
