/*
 * ViewGroup that sizes itself to its first child and centres that child. onMeasure measures the
 * child when it is visible. Otherwise it asks getAdSize for a size, and if that throws
 * NullPointerException it logs the error and keeps zero. Both dimensions are then raised to the
 * suggested minimum and resolved against the parent's specs. onLayout places the child centred
 * within the resulting bounds.
 */
package app.ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.AdListener;
import ads.AdSize;

import adinternal.AdLog;

public final class AdContainerView extends ViewGroup {
    
    protected AdContainerView() {
        super(null);
    }

    
    public String getAdUnitId() {
        throw new NullPointerException();
    }

    
    public AdSize getAdSize() {
        throw new NullPointerException();
    }

    
    public AdListener getAdListener() {
        throw new NullPointerException();
    }

    
    public void setAdUnitId(String adUnitId) {
        throw new NullPointerException();
    }

    
    public void setAdSize(AdSize adSize) {
        throw new NullPointerException();
    }

    
    public void setAdListener(AdListener adListener) {
        throw new NullPointerException();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only child 0 is laid out here, and onMeasure likewise measures only child 0.
        View child = getChildAt(0);

        if ((child == null) || (child.getVisibility() == View.GONE)) {
            // No visible child to lay out.
            return;
        }

        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();

        // Offsets are in the container's own coordinates. For example, a container 300 wide with a
        // child 200 wide gives left (300-200)/2 = 50, so the child spans 50 to 250. A child wider
        // than the container gets a negative offset and overflows both sides equally.
        left = (right - left - width) / 2;
        top = (bottom - top - height) / 2;

        child.layout(left, top, left + width, top + height);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        int desiredContainerWidth;
        int desiredContainerHeight;

        if ((child == null) || (child.getVisibility() == View.GONE)) {
            // No visible child, so fall back to the ad size if there is one.
            desiredContainerWidth = 0;
            desiredContainerHeight = 0;

            AdSize size = null;
            try {
                // Try to find the size of the ad.
                size = getAdSize();
            } catch (NullPointerException e) {
                AdLog.error("Unable to retrieve ad size.", e);
            }
            if (size != null) {
                Context context = getContext();
                desiredContainerWidth = size.getWidth(context);
                desiredContainerHeight = size.getHeight(context);
            }
        } else {
            // Take the size from the measured child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            desiredContainerWidth = child.getMeasuredWidth();
            desiredContainerHeight = child.getMeasuredHeight();
        }

        desiredContainerWidth = Math.max(desiredContainerWidth, getSuggestedMinimumWidth());
        desiredContainerHeight = Math.max(desiredContainerHeight, getSuggestedMinimumHeight());

        // resolveSize keeps the desired size under UNSPECIFIED, caps it at the given size under
        // AT_MOST and uses the given size under EXACTLY.
        setMeasuredDimension(
                resolveSize(desiredContainerWidth, widthMeasureSpec),
                resolveSize(desiredContainerHeight, heightMeasureSpec));
    }
}
