package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Replacement for MagicIndicator's helper that follows a ViewPager's page. */
public class ViewPagerHelper {

    /**
     * Forwards only selection, not scroll offsets or state.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
