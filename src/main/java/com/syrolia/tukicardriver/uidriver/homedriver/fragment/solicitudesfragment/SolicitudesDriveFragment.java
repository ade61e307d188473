/*
 * Hosts the driver's two request lists in a pager with paging turned off and two buttons acting as
 * tabs. onCreateView binds the views, reads the stored user, disables paging and fills the pager
 * with a SolicitudesActivasFragment page and a SolicitudesAsignadasFragment page, each built
 * through newInstance with this fragment passed in. The buttons switch the page and move the
 * highlighted background between them. showAndReloadAsignadas does the same for the second page
 * and also asks that page to reload, finding it through the child fragment manager.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.homedriver.CustomViewPager;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.SolicitudesActivasFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.SolicitudesAsignadasFragment;

import java.util.ArrayList;

public class SolicitudesDriveFragment extends Fragment {

    /**
     * Set on the first newInstance call and never cleared.
     */
    private  static SolicitudesDriveFragment fragment;
    private String TAG = SolicitudesDriveFragment.class.getSimpleName();

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * This id comes from the chocobar library's R class, not the app's; the binding class looks it
     * up the same way.
     */
    @BindView(com.pd.chocobar.R.id.container)
    CustomViewPager mViewPager;

    @BindView(R.id.btn_solicitude_realizada)
    Button btn_solicitude_realizada;

    @BindView(R.id.btn_solicitude_finalizada)
    Button btn_solicitude_finalizada;

    /**
     * Returns one shared static instance.
     */
    public static SolicitudesDriveFragment newInstance() {
        if (fragment == null) {
            fragment = new SolicitudesDriveFragment();
        }
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.solicitude_drive_fragment, container, false);
        ButterKnife.bind(this,root);
        Log.i(TAG, "--->onCreateView: "+TAG);

        initGUIComponents();

        setupViewPager(mViewPager);
        return root;

    }

    private void initGUIComponents() {
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");
        // Turns paging off on CustomViewPager, leaving page changes to the button handlers that
        // call setCurrentItem.
        mViewPager.setPagingEnabled(false);

    }


    @OnClick(R.id.btn_solicitude_realizada)
    public void onClickSolicitudesRealizadas(){
        // Index 0 is the SolicitudesActivasFragment page added first in setupViewPager. The
        // selected button gets the tab border and the other goes transparent.
        mViewPager.setCurrentItem(0);
        btn_solicitude_realizada.setBackgroundResource(R.drawable.border_item_tabs);
        btn_solicitude_finalizada.setBackgroundResource(R.color.transparent);
    }

    @OnClick(R.id.btn_solicitude_finalizada)
    public void onClickSolicitudesFinalizadas(){
        // Index 1 is the SolicitudesAsignadasFragment page added second in setupViewPager.
        mViewPager.setCurrentItem(1);
        btn_solicitude_finalizada.setBackgroundResource(R.drawable.border_item_tabs);
        btn_solicitude_realizada.setBackgroundResource(R.color.transparent);

    }
    /**
     * Same switch as selecting the second tab, then asks this screen's SolicitudesAsignadasFragment
     * page to load its data.
     */
    public void showAndReloadAsignadas(){
        mViewPager.setCurrentItem(1);
        btn_solicitude_finalizada.setBackgroundResource(R.drawable.border_item_tabs);
        btn_solicitude_realizada.setBackgroundResource(R.color.transparent);

        // Only pages currently held by the child fragment manager are found, so if the second page
        // has not been instantiated yet, no reload happens.
        for (Fragment page : getChildFragmentManager().getFragments())
            if (page instanceof SolicitudesAsignadasFragment) ((SolicitudesAsignadasFragment) page).loadData();
    }
    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * The order of the addFrag calls fixes the page indices the buttons use: 0 for the active
     * requests and 1 for the assigned ones.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The page added is whatever newInstance returns, not necessarily the object created on
        // this line.
        SolicitudesActivasFragment solicitudesActivasFragment  = new SolicitudesActivasFragment().newInstance(this);
        adapter.addFrag(solicitudesActivasFragment, "Solicitudes realizadas");

        SolicitudesAsignadasFragment solicitudesAsignadasFragment = new SolicitudesAsignadasFragment().newInstance(this);
        adapter.addFrag(solicitudesAsignadasFragment, "Solicitudes finalizadas");

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Keeps pages and titles in two parallel lists indexed by position; addFrag appends to both
     * together, so index i of each describes the same page.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; FragmentPagerAdapter calls this only when the manager
            // does not already hold a fragment for the position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
