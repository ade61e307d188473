package com.syrolia.tukicar.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.syrolia.tukicar.R;

import backend.BackendServer;

import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static Class<?> nextScreen() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Shadows.shadowOf(next).getIntentClass();
    }

    @Test
    public void customerAndDriverSignInToTheirHomes() {
        TestBackend.signIn(TestBackend.CUSTOMER);
        assertEquals(HomeActivity.class, nextScreen());
        assertEquals("1", new PreferenceManager().getInt("UserTypeID", 0) + "");
        assertEquals(TestBackend.CUSTOMER, new PreferenceManager().getUserCata("userData").getEmail());

        TestBackend.signIn(TestBackend.DRIVER);
        assertEquals(HomeActivityDriver.class, nextScreen());
    }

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
