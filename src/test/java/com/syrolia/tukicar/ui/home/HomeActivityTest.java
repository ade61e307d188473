/*
 * Checks the home screen under Robolectric against a fresh test backend per test: what its start
 * loads and sends, where each profile menu row leads, and the toast for a token the backend no
 * longer knows. list finds a tab's fragment among the fragment manager's fragments and returns its
 * recycler, and backendUser reads the signed-in user back from the backend so a test can see what
 * the home sent.
 */
package com.syrolia.tukicar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.generic_recovery.Generic_change;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.SolicitudesFinalizadasFragment;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Dialog_solicitudes_Description;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.SolicitudesRealizadaFragment;
import com.syrolia.tukicar.ui.mis_direcciones.MisDireccionesActivity;
import com.syrolia.tukicar.ui.mis_vehiculos.MisVehiculosActivity;
import com.syrolia.tukicar.ui.payment_activity.PaymentActivity;
import com.syrolia.tukicar.ui.plansActivity.PlansActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.utils.Consts;
import com.syrolia.tukicar.utils.PreferenceManager;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicar.ui.home.mvp.HomeModel;


@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Returns the recycler of the first attached fragment of the given class, and throws
     * AssertionError when none is attached.
     */
    private static RecyclerView list(HomeActivity home, Class<? extends Fragment> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recycler);
        throw new AssertionError(tab + " not shown");
    }

    /** The signed-in user as the backend lists it back. */
    private static String backendUser(BackendServer server) {
        // Checked exceptions are rethrown as AssertionError so the helper can be called inside a
        // waitFor lambda.
        try {
            return TestBackend.call(server.url(), "GET", "/api/auth/user", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startSendsTokenStoresZipCodesAndListsRequestsInTwoTabs() {
        TestBackend.signIn(TestBackend.CUSTOMER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PreferenceManager prefs = new PreferenceManager();
        // This stored token is what the home is expected to upload; the wait below needs it to
        // appear in the backend's user record.
        String fcm = RuntimeEnvironment.getApplication().getSharedPreferences("firebase_iid", Context.MODE_PRIVATE).getString("token", null);
        // All four conditions are polled together because the zip codes, both lists and the token
        // upload complete independently; the active tab must hold 3 rows and the finished tab 1.
        TestBackend.waitFor(() -> prefs.getString("ArrayZipTAG", "").contains("\"28014\"")
                && list(home, SolicitudesRealizadaFragment.class).getAdapter().getItemCount() == 3
                && list(home, SolicitudesFinalizadasFragment.class).getAdapter().getItemCount() == 1
                && backendUser(server).contains(fcm));
        // The default passed here is 1, so any larger value shows that the home measured and
        // stored a frame height.
        assertTrue(prefs.getInt(Consts.FrameHeight, 1) > 1);
        assertEquals(2, home.tabs.getTabCount());

        // Tapping the first active row opens the description dialog under the tag "dialog".
        list(home, SolicitudesRealizadaFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof Dialog_solicitudes_Description);
    }

    @Test
    public void profileMenuOpensEachCustomerScreen() {
        TestBackend.signIn(TestBackend.CUSTOMER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the profile tab shows the profile layout and hides the requests layout.
        home.navigation.setSelectedItemId(R.id.menu_profile);
        assertEquals(View.VISIBLE, home.ly_perfil.getVisibility());
        assertEquals(View.GONE, home.ly_solicitudes.getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so a new
        // row needs its screen at the same index.
        int[] rows = {R.id.ly_misdatos, R.id.ly_vehiculos, R.id.ly_direcciones, R.id.ly_pago, R.id.ly_planes,
                R.id.ly_recovery, R.id.ly_nueva_solicitud};
        Class<?>[] screens = {MyProfileActivity.class, MisVehiculosActivity.class, MisDireccionesActivity.class,
                PaymentActivity.class, PlansActivity.class, Generic_change.class, CreateSolicitudeActivity.class};
        Shadows.shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer take the next click
            home.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the one its own
            // click started.
            assertEquals(screens[i].getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(home.findViewById(R.id.ly_cerrar)); // the customer signs out in Mis datos
    }

    @Test
    public void expiredSessionIsReportedOnStart() throws Exception {
        TestBackend.signIn(TestBackend.CUSTOMER);
        server.stop();
        server = TestBackend.start(); // a fresh backend no longer knows the stored token
        Robolectric.buildActivity(HomeActivity.class).setup();
        String expired = RuntimeEnvironment.getApplication().getString(R.string.token_expired);
        // The start call fails after setup returns, so the test waits for the token-expired toast.
        TestBackend.waitFor(() -> expired.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(HomeModel.class, "Solicitud incorrecta|Error no capturado");
    }
}
