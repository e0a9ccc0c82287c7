/*
 * Supplies two statistic pages to a pager, with the order statistic page at position 0 and the
 * live broadcast page at position 1. Both pages are built eagerly in the constructor from the
 * given id, dates and type.
 */
package cyvirel.adapter;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mm.common.mvvm.BaseFragment;
import com.mm.usercenter.cyvirel.view.LiveBroadcastStatisticFragment;
import com.mm.usercenter.cyvirel.view.OderStatisticFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class StatisticPagerAdapter extends FragmentPagerAdapter {
    public long statisticId;
    public String beginDate;
    public String endDate;
    public int statisticType;

    public List<BaseFragment> fragments;

    /**
     * The fields are read only when the pages are built, so later assignments do not reach
     * fragments already created.
     */
    public StatisticPagerAdapter(@NonNull FragmentManager fm, int behavior, long statisticId, String beginDate, String endDate, int statisticType) {
        super(fm, behavior);
        this.statisticId = statisticId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.statisticType = statisticType;
        initFragments();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The order page receives the begin date but not the end date.
        fragments.add(OderStatisticFragment.newInstance(this.statisticId, this.beginDate, this.statisticType));
        fragments.add(LiveBroadcastStatisticFragment.newInstance(this.statisticId, this.beginDate, this.endDate, this.statisticType));
    }


    @Override
    @NonNull
    @NotNull
    public Fragment getItem(int position) {
        // Rebuilds the list if it is null. A position other than 0 or 1 throws from List.get.
        if (fragments == null) {
            initFragments();
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
