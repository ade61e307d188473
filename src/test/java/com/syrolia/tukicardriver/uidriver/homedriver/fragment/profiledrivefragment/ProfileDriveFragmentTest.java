/*
 * Robolectric tests for the driver's profile tab, which each test reaches through the home's
 * bottom navigation via profile(). That helper also stores the controller so stopBackend can
 * destroy it. The tests check three things. The change-password row opens a web page built from
 * the stored user token and follows an in-page link. Sign-out clears the stored user, starts login
 * and finishes the home. The fragment's Google API client, read through reflection, is
 * disconnected on stop and a connected one is present after start.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment;

import static com.syrolia.tukicardriver.DriverTests.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import backend.BackendServer;

import com.google.android.gms.common.api.GoogleApiClient;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.ui.generic_recovery.Generic_change;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ProfileDriveFragmentTest {

    private BackendServer server;
    private ActivityController<HomeActivityDriver> controller;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    /** The driver's profile tab, opened from the home's bottom navigation. */
    private ProfileDriveFragment profile() {
        controller = DriverTests.home();
        controller.get().findViewById(R.id.menu_profile).performClick();
        TestBackend.waitFor(() -> fragment(controller.get().getSupportFragmentManager(), ProfileDriveFragment.class) != null);
        // The fragment is looked up again here because the lambda above only tests for its
        // presence.
        return fragment(controller.get().getSupportFragmentManager(), ProfileDriveFragment.class);
    }

    @Test
    public void changePasswordOpensThePageWithTheUsersToken() {
        profile().getView().findViewById(R.id.ly_recovery).performClick();
        // Idling the main looper lets the click's queued work run before the next started activity
        // is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Generic_change.class, Shadows.shadowOf(next).getIntentClass());

        // The intent captured from the home is replayed into a fresh Generic_change so its
        // WebView's loaded URL can be inspected.
        Generic_change change = Robolectric.buildActivity(Generic_change.class, next).setup().get();
        String token = new PreferenceManager().getUserCata("userData").getToken();
        // An empty token would still satisfy the URL equality below, so it is ruled out first.
        assertTrue(!token.isEmpty());
        assertEquals("https://webfront.example/Login/ChangePassword?token=" + token,
                Shadows.shadowOf((WebView) change.findViewById(R.id.webview)).getLastLoadedUrl());
        // After the link is followed, the assertion below expects the WebView's last loaded URL to
        // be that confirmation link.
        TestBackend.followLink(change.findViewById(R.id.webview), "https://webfront.example/Login/ChangePasswordConfirmation");
        assertEquals("https://webfront.example/Login/ChangePasswordConfirmation",
                Shadows.shadowOf((WebView) change.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signOutClearsTheSessionAndShowsLogin() {
        profile().getView().findViewById(R.id.ly_cerrar).performClick();
        ShadowLooper.idleMainLooper();
        // A null user record under "userData" is how a cleared session shows in preferences.
        assertNull(new PreferenceManager().getUserCata("userData"));
        assertEquals(LoginActivity.class, Shadows.shadowOf(Shadows.shadowOf(controller.get()).getNextStartedActivity()).getIntentClass());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void itsGoogleClientIsDisconnectedOnStopAndANewOneConnectedOnStart() throws Exception {
        ProfileDriveFragment profile = profile();
        // mGoogleApiClient is private, so the test reaches it through reflection with
        // setAccessible.
        Field client = ProfileDriveFragment.class.getDeclaredField("mGoogleApiClient");
        client.setAccessible(true);
        // The instance held before stop is kept here, since the field is read again after start
        // and the assertion there checks whatever client it then holds.
        GoogleApiClient first = (GoogleApiClient) client.get(profile);
        controller.pause().stop();
        assertFalse(first.isConnected());
        controller.start().resume();
        assertTrue(((GoogleApiClient) client.get(profile)).isConnected());
    }
}
