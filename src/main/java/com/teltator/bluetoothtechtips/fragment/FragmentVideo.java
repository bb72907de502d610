/*
 * Shows ModalYoutube items in a one-column RecyclerView, with header views that open
 * FavouriteActivity and SearchActivity. onCreateView binds every view first and then calls
 * getAllVideo. getAllVideo hands Constants.ROOT_URL + Constants.VIDEO to a VideoData task, but
 * only when GlobalSetting reports a network. Its VideoInterface callbacks show the progress bar,
 * then build a fresh list and adapter and hide the bar again. setEmpty then shows tv_empty only
 * when the result has no items.
 */
package com.teltator.bluetoothtechtips.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bluetoothtechtips.FavouriteActivity;
import com.teltator.bluetoothtechtips.R;
import com.teltator.bluetoothtechtips.SearchActivity;
import com.teltator.bluetoothtechtips.adapter.AdapterYoutube;
import com.teltator.bluetoothtechtips.connection.VideoData;
import com.teltator.bluetoothtechtips.constant.Constants;
import com.teltator.bluetoothtechtips.interfaces.VideoInterface;
import com.teltator.bluetoothtechtips.modal.ModalYoutube;
import com.teltator.bluetoothtechtips.widget.GlobalSetting;

import java.util.ArrayList;

public class FragmentVideo extends Fragment {

    ImageView setting;
    RecyclerView recyclerView;
    /**
     * Null until the first onEnd callback, and replaced by a new list on every result.
     */
    ArrayList<ModalYoutube> modalYoutubes;
    AdapterYoutube adapterYoutube;
    GlobalSetting globalSetting;
    TextView tv_empty;
    ProgressBar progressBar;
    LinearLayout search;

    View view;

    public FragmentVideo() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself; passing true would add it a second time.
        view = inflater.inflate(R.layout.fragment_video, container, false);
        // Built from the hosting activity and used only for the network check in getAllVideo.
        globalSetting = new GlobalSetting(getActivity());
        setting = view.findViewById(R.id.setting);
        tv_empty = view.findViewById(R.id.tv_empty);
        progressBar = view.findViewById(R.id.progress);
        recyclerView = view.findViewById(R.id.recycler);
        search = view.findViewById(R.id.search);
        // A span count of 1 gives a single column, so the grid lays items out as a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FavouriteActivity.class);
                startActivity(intent);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        // The callbacks of this request touch progressBar, recyclerView and tv_empty, so it runs
        // only after all of them are bound.
        getAllVideo();
        setHasOptionsMenu(true);
        return view;
    }

    private void getAllVideo() {
        String url = Constants.ROOT_URL + Constants.VIDEO;
        // With no network no request is sent, so modalYoutubes stays null and the empty text keeps
        // its layout default.
        if (globalSetting.isNetworkAvailable())
        {
            VideoData videoData = new VideoData(new VideoInterface() {
                @Override
                public void onStart() {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEnd(String success, ArrayList<ModalYoutube> newsModals) {
                    // Each result gets a new list and a new adapter that replaces any earlier one.
                    // Copying with addAll detaches the list from the callback's list, and
                    // newsModals must be non-null because addAll throws NullPointerException on
                    // null.
                    modalYoutubes = new ArrayList<>();
                    modalYoutubes.addAll(newsModals);
                    adapterYoutube = new AdapterYoutube(modalYoutubes, getActivity());
                    recyclerView.setAdapter(adapterYoutube);
                    // This must run after modalYoutubes is assigned because setEmpty reads
                    // modalYoutubes.size(); calling it earlier would hit null.
                    setEmpty();
                    progressBar.setVisibility(View.GONE);

                }

            });
            videoData.execute(url);
        }
    }

    private void setEmpty() {
        // For example, zero returned items show the empty text, while three items hide it.
        if (modalYoutubes.size() == 0)
        {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }
    }
}
