package app.video.adapter;

import androidx.fragment.app.Fragment;

import c.s.b.j_2;
import c.s.b.p;

import com.mm.mainvideo.main.view.AddProductFragment;
import com.mm.mainvideo.main.view.VideoProductFragment;

import java.util.ArrayList;
import java.util.List;

import o.b.a.d_2;

/**
 * There are no pages, so the count is zero, until refreshFragments runs.
 */
public class ProductPagerAdapter extends p {
    public List<Fragment> fragments = new ArrayList<>();

    public ProductPagerAdapter(j_2 fm) {
        super(fm, 1);
    }

    @d_2
    @Override
    public Fragment a(int i) {
        return fragments.get(i);
    }

    /**
     * Replaces every page with new instances. List order sets page order: VideoProductFragment is
     * at 0 and AddProductFragment is at 1.
     */
    public void refreshFragments() {
        fragments.clear();
        fragments.add(VideoProductFragment.newInstance());
        fragments.add(AddProductFragment.newInstance());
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
