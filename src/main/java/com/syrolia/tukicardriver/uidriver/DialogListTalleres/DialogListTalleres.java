/*
 * Shows a full-screen dialog that lists talleres for the logged-in user, with a back icon that
 * dismisses it and a dial action on each row. onCreateDialog binds the views, builds the presenter
 * and adapter, then asks the presenter for the list using the stored user's token. The presenter
 * answers through the TalleresContract.View methods, which refill the one adapter created on the
 * first pass. An empty answer shows the layoutcajaytex panel, and a non-empty one hides it.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.uidriver.DialogListTalleres.Adapters.TalleresAdapter;
import com.syrolia.tukicardriver.uidriver.DialogListTalleres.MVP.TalleresContract;
import com.syrolia.tukicardriver.uidriver.DialogListTalleres.MVP.TalleresPresenter;

import java.util.ArrayList;

public class DialogListTalleres extends DialogFragment implements TalleresContract.View, TalleresAdapter.OnItemClickListener {

    private static final String TAG = DialogListTalleres.class.getSimpleName();
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;
    @BindView(R.id.civ_back)
    AppCompatImageView civ_back;

    TalleresPresenter talleresPresenter;
    private ArrayList<TalleresData> itemList;
    private TalleresAdapter talleresAdapter;
    private LinearLayoutManager llm;
    private UserData userData;
    private PreferenceManager preferenceManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works together with onStart: the style sets the dialog theme, while onStart forces a
        // black background and a window that fills the screen in both directions.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_list_talleres, null);
        // Binding comes first because initComponents and initRecyclerView use civ_back, recycler
        // and layoutcajaytex. loadData runs last so the adapter exists before any presenter
        // callback refills it.
        ButterKnife.bind(this, view);
        builder.setView(view);
        initComponents();
        initRecyclerView();
        loadData();
        return builder.create();
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();
        // The stored user read here supplies the token in loadData. It is assumed to be present,
        // because a null user would fail there.
        userData = preferenceManager.getUserCata("userData");
        talleresPresenter = new TalleresPresenter(this);
        talleresPresenter.onAttach(this);
        llm = new LinearLayoutManager(getActivity());
        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initRecyclerView() {
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);
        // The adapter is built only on the first call. Later calls pass the current itemList to
        // updateAll, which copies its items into the adapter's own list, so the adapter keeps the
        // list object it was created with. For example, a reply of 4 talleres after the first pass
        // clears the adapter's empty list and fills it with those 4.
        if (talleresAdapter == null) {
            Log.i(TAG, "--->talleresAdapter null");
            itemList = new ArrayList<TalleresData>();
            talleresAdapter = new TalleresAdapter(itemList, getContext());
            talleresAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->talleresAdapter not null");
            talleresAdapter.updateAll(itemList);
        }
        recycler.setAdapter(talleresAdapter);
    }

    private void loadData() {
        layoutcajaytex.setVisibility(View.GONE);
        // The panel stays hidden while the request runs and reappears only if updateListEmpty is
        // called.
        talleresPresenter.getList(userData.getToken());
    }

    @Override
    public void updateList(ArrayList<TalleresData> receiveData) {
        Log.i(TAG, "--->updateList " + receiveData.size());
        layoutcajaytex.setVisibility(View.GONE);
        itemList = receiveData;
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSucess(String message) {
        Commons.makeToast(message, getContext());
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.makeToast(message, getContext());
    }

    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        // updateAll receives a fresh empty list and clears the adapter's rows, so entries from an
        // earlier load disappear.
        itemList = new ArrayList<TalleresData>();
        itemList.clear();
        initRecyclerView();
    }

    @Override
    public void onClickCategory(TalleresData receiveData, String clickedOn) {
        switch (clickedOn) {
            case "TODO":
                callPhone(receiveData.getUser().getTelephone());
                break;
        }
    }

    private void callPhone(String textNumero) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", textNumero, null));
        startActivity(i);
    }
}
