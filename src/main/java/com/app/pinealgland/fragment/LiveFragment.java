/*
 * Shows two child fragments in one container and toggles between them from a RadioGroup.
 * onViewCreated wires the group, then calls onCheckedChanged once by hand so the current choice is
 * shown at start. Each change runs one child transaction that shows the chosen child and hides the
 * other.
 */
package com.app.pinealgland.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

/**
 * The live tab (rb_zhibo) of the main screen: the live list (ZhiboFragment) and the public classes
 * (PublicClassFragment), one at a time.
 */
public class LiveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private Fragment zhiboFragment;
    private Fragment publicClassFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RadioGroup tabs = (RadioGroup) view.findViewById(R.id.rg_live_tab);
        tabs.setOnCheckedChangeListener(this);
        onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (zhiboFragment == null) {
            // After the fragment is recreated, the children may already exist in the child
            // manager, so they are looked up by tag before any new ones are made.
            zhiboFragment = getChildFragmentManager().findFragmentByTag("zhibo");
            publicClassFragment = getChildFragmentManager().findFragmentByTag("publicClass");
        }
        // Both children are created and added together, in the same transaction as the show and
        // hide.
        if (zhiboFragment == null || publicClassFragment == null) {
            zhiboFragment = new ZhiboFragment();
            publicClassFragment = new PublicClassFragment();
            transaction.add(R.id.fl_live_content, zhiboFragment, "zhibo").add(R.id.fl_live_content, publicClassFragment, "publicClass");
        }
        // Any id other than rb_live_zhibo selects the public classes; for example, -1, when no
        // button is checked, shows publicClassFragment.
        boolean zhibo = checkedId == R.id.rb_live_zhibo;
        transaction.show(zhibo ? zhiboFragment : publicClassFragment).hide(zhibo ? publicClassFragment : zhiboFragment);
        // commitAllowingStateLoss lets the switch run even after state is saved, at the cost of
        // that change being lost if the fragment is then restored.
        transaction.commitAllowingStateLoss();
    }
}
