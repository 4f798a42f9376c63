/*
 * Fragment showing an expandable list of administrative districts backed by a ProvinceAdapter.
 * onCreate caches the context. onCreateView inflates the layout, attaches the adapter, registers
 * group-expand and child-tree click handlers, places the group indicator near the right edge, and
 * wires the back, title and download-title views to one click-listener class with codes 0 to 2.
 * closeFragment removes the fragment from its host activity, and OfflineMapActivity calls it on
 * back when no district root is set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.offline.ui.ProvinceAdapter;
import app.offline2.DistrictClickListener;
import app.offline2.DistrictGroupExpandListener;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;

public class OfflineMapDistrictFragment extends BaseFragment {

    public static final int UNSET_VALUE = 0;

    public ExpandableListView districtList;
    public TextView titleText;

    public Context context;
    public ProvinceAdapter districtAdapter;
    public IOfflineMapListener mapListener;

    public OfflineMapDistrictFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle calls onCreate before onCreateView, so context is already set
        // when the window manager is read from it below.
        context = getContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_map_district, container, false);
        setImmersiveStatus(false);
        districtList = view.findViewById(R.id.expanded_district_list);
        districtAdapter = new ProvinceAdapter(getContext());
        districtList.setAdapter(districtAdapter);

        districtList.setOnGroupExpandListener(new DistrictGroupExpandListener(this));
        districtAdapter.setOnChildTreeViewClickListener(new app.offline2.DistrictTreeClickListener(this));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The bounds convert 90 dp and 62 dp to pixels with +0.5 rounding and measure from the
        // screen's right edge. At a width of 1080 px and density 3 they give 1080-270=810 and
        // 1080-186=894.
        districtList.setIndicatorBounds(screenWidth - (int) (90*context.getResources().getDisplayMetrics().density + 0.5f),
                screenWidth - (int) (62*context.getResources().getDisplayMetrics().density + 0.5f));

        view.findViewById(R.id.district_list_back).setOnClickListener(new DistrictClickListener(this, 0));
        view.findViewById(R.id.district_list_title).setOnClickListener(new DistrictClickListener(this, 1));
        titleText = view.findViewById(R.id.tv_download_title);
        titleText.setOnClickListener(new DistrictClickListener(this, 2));

        return view;
    }

    public final void closeFragment() {
        // If the fragment is detached, getActivity() returns null; the resulting exception is
        // caught and printed instead of crashing.
        try {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
