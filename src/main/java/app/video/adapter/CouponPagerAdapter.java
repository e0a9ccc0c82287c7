package app.video.adapter;

import androidx.fragment.app.Fragment;

import c.s.b.j_2;
import c.s.b.p;

import com.mm.mainvideo.main.view.CouponBoundFragment;
import com.mm.mainvideo.main.view.CouponBoundedFragment;

import java.util.ArrayList;
import java.util.List;

import o.b.a.d_2;

/**
 * There are no pages, so the count is zero, until refreshFragments runs.
 */
public class CouponPagerAdapter extends p {
    public List<Fragment> fragments = new ArrayList<>();

    public CouponPagerAdapter(j_2 fm) {
        super(fm, 1);
    }

    @d_2
    @Override
    public Fragment a(int i) {
        return fragments.get(i);
    }

    /**
     * Replaces every page with new instances. List order sets page order: CouponBoundedFragment is
     * at 0 and CouponBoundFragment is at 1.
     */
    public void refreshFragments() {
        fragments.clear();
        fragments.add(CouponBoundedFragment.newInstance());
        fragments.add(CouponBoundFragment.newInstance());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@d_2 Object object) {
        return -2;
    }
}
