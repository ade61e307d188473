package com.syrolia.tukicar.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void signOutClearsTheSessionAndShowsLogin() {
        TestBackend.signIn(TestBackend.CUSTOMER);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        profile.findViewById(R.id.tv_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(new PreferenceManager().getUserCata("userData"));
        assertEquals(LoginActivity.class, Shadows.shadowOf(Shadows.shadowOf(profile).getNextStartedActivity()).getIntentClass());
    }
}
