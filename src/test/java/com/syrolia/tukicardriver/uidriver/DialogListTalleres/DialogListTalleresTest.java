/*
 * A Robolectric test of the driver's workshop list dialog. It signs in as the driver through
 * DriverTests.home and opens the only active request's detail dialog. From that dialog it opens
 * DialogListTalleres, then checks the name, contact and available-vehicle columns of its rows and
 * that a row's phone icon starts a dial intent with the workshop's number.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres;

import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.list;
import static com.syrolia.tukicardriver.DriverTests.row;
import static com.syrolia.tukicardriver.DriverTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.SolicitudesActivasFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogListTalleresTest {

    private BackendServer server;
    /**
     * Kept so stopBackend can destroy the home activity before the backend is stopped.
     */
    private ActivityController<HomeActivityDriver> controller;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void detailListsTheActiveWorkshopsWithTheirDialButton() {
        controller = DriverTests.home();
        HomeActivityDriver home = controller.get();
        SolicitudesActivasFragment open = fragment(home.getSupportFragmentManager(), SolicitudesActivasFragment.class);
        // The backend data gives the driver exactly one active request; the count is -1 until the
        // adapter exists.
        TestBackend.waitFor(() -> DriverTests.count(list(open)) == 1);
        row(list(open), 0).findViewById(R.id.btn_ver_mas).performClick();
        // The row's btn_ver_mas opens a detail dialog, and that dialog has its own btn_ver_mas,
        // which opens DialogListTalleres.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ver_mas).performClick();

        // The test waits both for the fragment to be added and for its adapter to hold both
        // workshops, because the list arrives after the dialog shows.
        TestBackend.waitFor(() -> fragment(home.getSupportFragmentManager(), DialogListTalleres.class) != null
                && fragment(home.getSupportFragmentManager(), DialogListTalleres.class).recycler.getAdapter().getItemCount() == 2);
        DialogListTalleres workshops = fragment(home.getSupportFragmentManager(), DialogListTalleres.class);
        assertEquals("TLR-001", text(row(workshops.recycler, 0), R.id.tv_nombre_taller));
        assertEquals("Autos Chamberí - chamberi@talleres.example", text(row(workshops.recycler, 1), R.id.tv_contacts));
        assertEquals("1", text(row(workshops.recycler, 1), R.id.tv_vehiculos_disponibles));

        // The phone icon starts ACTION_DIAL with a tel: URI; its scheme-specific part is the bare
        // number.
        row(workshops.recycler, 1).findViewById(R.id.iv_cellphone).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+34910000002", dial.getData().getSchemeSpecificPart());
    }
}
