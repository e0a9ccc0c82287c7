package net.lucode.hackware.magicindicator.abs;

/** Replacement for MagicIndicator's navigator interface: what the tab bar shows. */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void onAttachToMagicIndicator();
}
