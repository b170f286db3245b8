package evrito.animal.sounds.kids.toddler.cartoon.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one title per page, an indicator line under the selected tab that
 * follows the pager, and a tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator and title colours of each tab position.
     */
    public interface TabColorProvider {
        int getIndicatorColor(int position);

        int getTextColor(int position);
    }

    public final TabStrip tabStrip;
    public ViewPager viewPager;
    public boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width, so evenly distributed tabs share all of it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Works before or after setViewPager: existing titles are recoloured here, tabs built later
     * get the colour in setViewPager.
     */
    public void setCustomTabColorizer(TabColorProvider colorizer) {
        tabStrip.colorizer = colorizer;
        // Every child is a TextView built by setViewPager, so the cast holds.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(colorizer.getTextColor(i));
        }
        tabStrip.invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter, titled by getPageTitle; the adapter must be
     * set first.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed, so a second call rebuilds the strip; each call adds one more page
        // listener to the pager.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp in pixels: at density 2 this is 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            if (tabStrip.colorizer != null) {
                tab.setTextColor(tabStrip.colorizer.getTextColor(i));
            }
            // A final copy of i, so each tab's listener selects its own page.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Evenly: width 0 with weight 1 splits the strip equally. Otherwise each tab is as
            // wide as its title.
            LinearLayout.LayoutParams params = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabStrip.addView(tab, params);
        }
        // Places the indicator under the current page before any scroll event arrives.
        tabStrip.selectedPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 as the pager moves from position toward position
                // + 1, so the indicator slides between the two tabs.
                tabStrip.moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Offset 0 snaps the indicator fully onto the selected tab.
                tabStrip.moveIndicator(position, 0f);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Brings the selected tab's left edge to the start, as far as the scroll range
                    // allows.
                    smoothScrollTo(tab.getLeft(), 0);
                }
            }
        });
    }

    /**
     * The row of tab titles; it draws the indicator under the selected tab, sliding toward the
     * next one while the pager is dragged. Colours are read from the colorizer at draw time.
     */
    public static final class TabStrip extends LinearLayout {
        public TabColorProvider colorizer;
        public int selectedPosition;
        public float selectionOffset;
        public final Paint indicatorPaint = new Paint();
        public final int indicatorThickness;

        public TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this the indicator is never drawn.
            setWillNotDraw(false);
            // 3 dp in pixels: 6 px at density 2.
            indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        public void moveIndicator(int position, float offset) {
            selectedPosition = position;
            // Called on every scroll step, so the indicator is redrawn as the pager moves.
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(selectedPosition);
            // With no tab at selectedPosition, such as before setViewPager, nothing is drawn.
            if (tab == null) {
                return;
            }
            int left = tab.getLeft();
            int right = tab.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // Linear blend toward the next tab: left 100, next left 300 and offset 0.25 give
                // 150.
                left = (int) (left + selectionOffset * (next.getLeft() - left));
                right = (int) (right + selectionOffset * (next.getRight() - right));
            }
            // White is used when no colorizer is set.
            indicatorPaint.setColor(colorizer != null ? colorizer.getIndicatorColor(selectedPosition) : Color.WHITE);
            // Drawn along the bottom edge, indicatorThickness pixels high.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
        }
    }
}
