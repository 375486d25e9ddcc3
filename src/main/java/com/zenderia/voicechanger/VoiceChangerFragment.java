package com.zenderia.voicechanger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenderia.allvoicechanger.adapter.VoiceChangingAdapter;
import com.zenderia.allvoicechanger.utils.GAnalyticsUtils;

/**
 * Lists the preset voices; each row plays the current recording through its preset.
 */
public class VoiceChangerFragment extends Fragment {

    private View view;
    private ListView voiceListLV;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAnalyticsUtils.loadAnalytics(getActivity(), VoiceChangerFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is false because the fragment manager adds the returned view to the container
        // itself. Attaching it here as well would give the view two parents.
        view = inflater.inflate(R.layout.fragment_voice_changer, container, false);
        voiceListLV = (ListView) view.findViewById(R.id.voice_list_lv);
        // The names must stay in the adapter's preset order, positions 0 to 8.
        voiceListLV.setAdapter(new VoiceChangingAdapter(getActivity(), getResources().getStringArray(R.array.voice_presets)));
        return view;
    }

    @Override
    public void onPause() {
        GAnalyticsUtils.pauseAnalytics(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        GAnalyticsUtils.resumeAnalytics(getActivity());
        super.onResume();
    }
}
