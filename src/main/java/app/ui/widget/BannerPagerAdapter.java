/*
 * Supplies a ViewPager with one ImageView per banner URL, loading each image either with rounded
 * corners through ImageLoader or plainly through Glide with a placeholder. When looping is on and
 * there are at least two images, the page count becomes Integer.MAX_VALUE, and each page position
 * is mapped back to an image by position modulo the list size, both for loading and for the click
 * callback. Pages are built fresh in instantiateItem and removed in destroyItem, and the ImageView
 * itself is the page's key object.
 */
package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.R;
import app.image.ImageLoader;
import app.util.TextTrimmer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 */

public class BannerPagerAdapter extends PagerAdapter {
    public List<String> images = new ArrayList<>();
    public OnBannerClickListener listener;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public int cornerRadiusDp;
    public boolean loopEnabled;
    public boolean dpScaled;

    public BannerPagerAdapter(List<String> images, ImageView.ScaleType scaleType) {
        // A null or empty list leaves images empty, so getCount returns 0 and no pages are
        // created.
        if (images != null && images.size() > 0) {
            this.images.clear();
            this.images.addAll(images);
        }

        if (scaleType != null) {
            this.scaleType = scaleType;
        }
    }

    /**
     * Same as the two-argument form plus a corner radius in dp; any non-zero radius switches
     * instantiateItem to the rounded loader, while 0 keeps the plain Glide path.
     */
    public BannerPagerAdapter(List<String> images, ImageView.ScaleType scaleType, int cornerRadiusDp) {
        if (images != null && images.size() > 0) {
            this.images.clear();
            this.images.addAll(images);
        }

        if (scaleType != null) {
            this.scaleType = scaleType;
        }

        if (cornerRadiusDp != 0) {
            this.dpScaled = true;
            this.cornerRadiusDp = cornerRadiusDp;
        }
    }

    /**
     * getCount reads this flag on every call, so after changing it the pager needs
     * notifyDataSetChanged to pick up the new count.
     */
    public void setLoopEnabled(boolean enabled) {
        loopEnabled = enabled;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With looping on and 3 images the count is Integer.MAX_VALUE; with looping off, 3 images
        // give 3, and a single image never loops and gives 1.
        if (images.size() > 1) {
            return loopEnabled ? Integer.MAX_VALUE : images.size();
        }

        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleType);

        ViewParent parent = imageView.getParent();
        if (parent != null) {
            ViewGroup parentImage = (ViewGroup) parent;
            parentImage.removeView(imageView);
        }

        if (images.size() > 0) {
            if (dpScaled) {
                // The dp radius is converted to pixels with the same +0.5 rounding as
                // AppConstants.dpToPx: 8 dp at density 3.0 gives 24.5, which the cast turns into
                // 24.
                ImageLoader.getInstance().loadRoundedImage(
                        container.getContext(),
                        TextTrimmer.trimText(images.get(position % images.size()), 452, 230),
                        imageView,
                        (int) (cornerRadiusDp * container.getContext().getResources().getDisplayMetrics().density + 0.5f),
                        null
                );
            } else {
                // Plain banners pass trimText different size arguments than the rounded branch,
                // show R.drawable.empty_banner until the image loads, and cache both the original
                // and the transformed image on disk.
                Glide
                        .with(container.getContext())
                        .load(TextTrimmer.trimText(images.get(position % images.size()), 750, 290))
                        .placeholder(container.getContext().getResources().getDrawable(R.drawable.empty_banner))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }

        // The view is added to the container before it is returned, and destroyItem later removes
        // this same object.
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is folded back into the list range, so in loop mode page 7 with
                    // 3 images reports index 1.
                    listener.onItemClick(position % images.size());
                }
            }
        });

        return imageView;
    }

    /**
     * 轮播图点击事件回调
     */
    public interface OnBannerClickListener {
        public void onItemClick(int position);
    }
}
