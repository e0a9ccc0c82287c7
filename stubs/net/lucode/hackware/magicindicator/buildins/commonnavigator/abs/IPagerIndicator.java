package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Replacement for MagicIndicator's indicator interface: it marks the selected tab. */
public interface IPagerIndicator {
    void onPageSelected(int position, int count);
}
