/*
 * Supplies a pager with two video pages, the ongoing page first and the ended page second, both
 * created by refreshFragments. Until that call the count is zero and there are no pages. Only the
 * page on screen is resumed; the others stay started.
 */
package app.video.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mm.mainvideo.main.view.VideoEndedFragment;
import com.mm.mainvideo.main.view.VideoingFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public VideoPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NotNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void refreshFragments() {
        fragments.clear();
        fragments.add(VideoingFragment.newInstance());
        fragments.add(VideoEndedFragment.newInstance());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Reporting every page as gone makes the pager discard its old fragments and use the new
        // instances after a refresh.
        return POSITION_NONE;
    }
}
