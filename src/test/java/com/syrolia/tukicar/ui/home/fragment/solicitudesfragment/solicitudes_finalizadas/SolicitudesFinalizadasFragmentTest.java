/*
 * Exercises the finished-requests tab of the home: row contents, rating each driver and the
 * workshop once, rating validation, rebinding a row, an adapter built without a list, and late
 * presenter answers. Setup starts a backend, signs in, builds the home and waits until the tab
 * fragment is attached and its first row is bound; fragment and home are then shared by the test.
 * row waits for position 0 again on every call because a rating reloads the row, and rate drives
 * the rating dialog from a row button.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters.SolicitudesFinalizadasAdapter;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters.SolicitudesFinalizadasViewHolder;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP.SolicitudesFinalizadasPresenter;
import com.syrolia.tukicar.utils.PreferenceManager;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP.SolicitudesFinalizadasModel;

@RunWith(RobolectricTestRunner.class)
public class SolicitudesFinalizadasFragmentTest {

    private BackendServer server;
    /**
     * Found by scanning the fragment manager inside the setup wait, since the tab fragment may
     * attach after setup returns.
     */
    private SolicitudesFinalizadasFragment fragment;
    /**
     * Kept as a controller so a test can take the home through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void openTheFinishedList() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.waitFor(() -> {
            for (Fragment f : home.get().getSupportFragmentManager().getFragments())
                if (f instanceof SolicitudesFinalizadasFragment) fragment = (SolicitudesFinalizadasFragment) f;
            return fragment != null && fragment.recycler.findViewHolderForAdapterPosition(0) != null;
        });
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private View row() {
        // A one-element array lets the lambda store the holder it found, which a plain local could
        // not.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        TestBackend.waitFor(() -> (holder[0] = fragment.recycler.findViewHolderForAdapterPosition(0)) != null);
        return holder[0].itemView;
    }

    private String text(int id) {
        return ((TextView) row().findViewById(id)).getText().toString();
    }

    private float stars(int id) {
        return ((MaterialRatingBar) row().findViewById(id)).getRating();
    }

    /** Opens the rating dialog from the row's button and saves the given stars and comment. */
    private Dialog rate(int button, float stars, String comment) {
        row().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // The rating dialog is taken as the latest dialog shown; stars and comment are set on its
        // views directly before saving.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        ((EditText) dialog.findViewById(R.id.et_comentario)).setText(comment);
        dialog.findViewById(R.id.btn_guardar).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void rateAndWaitTillNoLongerOffered(int button, float stars) {
        rate(button, stars, "Todo correcto");
        // A rated party's button becomes GONE, which marks the send as finished; the success toast
        // is checked after that.
        TestBackend.waitFor(() -> row().findViewById(button).getVisibility() == View.GONE);
        assertEquals("Valoración enviada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedRequestShowsItsDriversAndWorkshopAndEachIsRatedOnce() {
        assertEquals("Seat  Ibiza - 2018", text(R.id.tv_vehiculo));
        assertEquals("Fecha recogida: 2025-05-02 09:00", text(R.id.tv_date_pick_up));
        assertEquals("Fecha entrega: 2025-05-12 18:00", text(R.id.tv_date_delivery));
        assertEquals("DRV-001", text(R.id.tv_namedriver_primary));
        assertEquals("X1234567L - B", text(R.id.tv_description_primary));
        assertEquals("TLR-001", text(R.id.tv_nametaller));
        // Before any rating the primary driver's bar shows 0.
        assertEquals(0f, stars(R.id.ratingbar_primary), 0);

        rateAndWaitTillNoLongerOffered(R.id.btn_calificar_driver_primary, 4);
        assertEquals(4f, stars(R.id.ratingbar_primary), 0);
        assertEquals(View.VISIBLE, row().findViewById(R.id.btn_calificar_driver_delirevy).getVisibility());
        // The delivery bar then shows 4.5, the mean of the 4 and the 5 given to that driver.
        rateAndWaitTillNoLongerOffered(R.id.btn_calificar_driver_delirevy, 5);
        assertEquals(4.5f, stars(R.id.ratingbar_delirevy), 0);   // the same driver took and brought the car
        rateAndWaitTillNoLongerOffered(R.id.btn_calificar_taller, 3);
        assertEquals(3f, stars(R.id.ratingbar_taller), 0);
    }

    @Test
    public void ratingNeedsStarsAndAComment() {
        // Zero stars are refused first; then with stars but an empty comment the comment toast
        // shows and the dialog stays open.
        Dialog dialog = rate(R.id.btn_calificar_taller, 0, "Bien");
        assertEquals("Indique la calificación", ShadowToast.getTextOfLatestToast());
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingbar)).setRating(2);
        ((EditText) dialog.findViewById(R.id.et_comentario)).setText("");
        dialog.findViewById(R.id.btn_guardar).performClick();
        assertEquals("Indique un comentario", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialog.isShowing());
    }

    @Test
    public void aRecycledRowShowsWhatItHidAndAnAdapterMadeWithoutAListTakesNewOrders() throws Exception {
        // The closed list for this customer is fetched as raw JSON so a copy can be altered before
        // it is bound.
        JsonObject done = TestBackend.call(server.url(), "GET", "/api/customerRequests/closedCustomerRequests/"
                + new PreferenceManager().getUserCata("userData").getCustomer().getId(), null).getAsJsonArray().get(0).getAsJsonObject();
        JsonObject bare = done.deepCopy(); // rated throughout, with no driver and no workshop
        // The copy loses the three people fields and marks each as already rated, the opposite of
        // the real first row.
        for (String who : new String[]{"ingress_driver", "egress_driver", "workshop"}) {
            bare.remove(who);
            bare.getAsJsonObject("customer_object_rating").addProperty(who + "_was_rated", true);
        }
        SolicitudesFinalizadasViewHolder holder = (SolicitudesFinalizadasViewHolder) fragment.recycler.findViewHolderForAdapterPosition(0);
        // Binding the bare copy first hides the sections and buttons; binding the real one on the
        // same holder is then checked to show all six again.
        holder.setData(new Gson().fromJson(bare, SolicitudesFinalizadasResponse.class));
        holder.setData(new Gson().fromJson(done, SolicitudesFinalizadasResponse.class));
        for (int id : new int[]{R.id.ly_driver_primary, R.id.ly_driver_secondary, R.id.ly_taller,
                R.id.btn_calificar_driver_primary, R.id.btn_calificar_driver_delirevy, R.id.btn_calificar_taller})
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());

        // An adapter built with a null list still counts the orders given later through updateAll.
        SolicitudesFinalizadasAdapter adapter = new SolicitudesFinalizadasAdapter(null, fragment.getContext());
        ArrayList<SolicitudesFinalizadasResponse> orders = new ArrayList<>();
        orders.add(new Gson().fromJson(done, SolicitudesFinalizadasResponse.class));
        adapter.updateAll(orders);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void anAnswerArrivingAfterTheScreenIsGoneIsDropped() {
        SolicitudesFinalizadasPresenter presenter = fragment.solicitudesFinalizadasPresenter;
        // The presenter is kept from before the home is destroyed; the test passes if its failure
        // callbacks return afterwards without throwing.
        home.pause().stop().destroy();
        presenter.onGetListResultFailed("Sin conexión"); // the list call still pending when the user left
        presenter.onSetRatingDriverFailed("Sin conexión");
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(SolicitudesFinalizadasModel.class, "Solicitud incorrecta");
    }
}
