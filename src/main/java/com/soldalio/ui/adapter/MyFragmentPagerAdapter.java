/*
 * Supplies a ViewPager2 with fragments from a given list, hosted by either an activity or a parent
 * fragment. The page count is the list size, and position n returns the list's nth fragment
 * itself. The list reference is stored rather than copied, so later changes to it show through.
 */
package com.soldalio.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soldalio.base.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private List<? extends Fragment> mFragments;
    public MyFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> fragmentList) {
        super(fragmentActivity);
        this.mFragments = fragmentList;
    }

    public MyFragmentPagerAdapter(@NonNull Fragment parentFrag, List<? extends Fragment> fragmentList) {
        super(parentFrag);
        this.mFragments = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same instance from the list is returned each time, rather than a newly created
        // fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
