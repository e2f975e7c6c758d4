/*
 * Fragment that only shows a fixed layout; it keeps no state, and onViewCreated adds nothing
 * beyond the superclass call.
 */
package com.app.pinealgland.fragment.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.fragment.BaseFragment;

public class MyNeedNotFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root returns the layout unattached, leaving the fragment manager
        // to add it to the container.
        return inflater.inflate(R.layout.fragment_my_need_not, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
