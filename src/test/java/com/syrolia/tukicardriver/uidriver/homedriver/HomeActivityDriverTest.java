/*
 * Robolectric tests for the driver home activity. Each test runs against a test backend that is
 * started before it and stopped after it, and the activity controller is destroyed first if one
 * was built. The first test checks that the messaging token reaches the backend user, that a frame
 * height is stored, that the two request tabs move the pager, and that the bottom navigation swaps
 * the profile and requests fragments. The second test hands the home model class to the shared
 * 400-response helper.
 */
package com.syrolia.tukicardriver.uidriver.homedriver;

import static com.syrolia.tukicar.TestBackend.call;
import static com.syrolia.tukicardriver.DriverTests.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.utils.Consts;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment.ProfileDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.SolicitudesDriveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicardriver.uidriver.homedriver.mvp.HomeDriverModel;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityDriverTest {

    private BackendServer server;
    /**
     * This stays null until a test builds the home, so stopBackend only destroys an activity that
     * exists.
     */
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

    @Test
    public void homeSendsTheMessagingTokenAndSwitchesTabs() throws Exception {
        controller = DriverTests.home();
        HomeActivityDriver home = controller.get();
        // The toast text marks the end of the token update round trip, and the backend read below
        // relies on that update having finished.
        TestBackend.waitFor(() -> "Token de notificación actualizado".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(call(server.url(), "GET", "/api/auth/user", null).getAsJsonObject().get("token_de_notificacion").getAsString());
        // A stored height above the default 0 shows the frame was measured and written; 0 would
        // mean the value was never stored.
        assertTrue(new PreferenceManager().getInt(Consts.FrameHeight, 0) > 0);

        SolicitudesDriveFragment requests = fragment(home.getSupportFragmentManager(), SolicitudesDriveFragment.class);
        ViewPager pager = requests.getView().findViewById(com.pd.chocobar.R.id.container);
        requests.getView().findViewById(R.id.btn_solicitude_realizada).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Idling the main looper runs the first click's queued work before the second tab is
        // pressed, which should move the pager to page 1.
        ShadowLooper.idleMainLooper();
        requests.getView().findViewById(R.id.btn_solicitude_finalizada).performClick();
        assertEquals(1, pager.getCurrentItem());

        home.findViewById(R.id.menu_profile).performClick();
        TestBackend.waitFor(() -> fragment(home.getSupportFragmentManager(), ProfileDriveFragment.class) != null);
        // Menu item 1 is the profile entry and item 0 the requests entry, matching the two clicks
        // just made.
        assertTrue(home.navigation.getMenu().getItem(1).isChecked());
        home.findViewById(R.id.menu_solicitude).performClick();
        TestBackend.waitFor(() -> fragment(home.getSupportFragmentManager(), SolicitudesDriveFragment.class) != null);
        assertTrue(home.navigation.getMenu().getItem(0).isChecked());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // The pipe separates the two failure messages passed to the helper for HomeDriverModel.
        TestBackend.assertEach400Fails(HomeDriverModel.class, "Solicitud incorrecta|Error no capturado");
    }
}
