/*
 * Hosts the three difficulty tables in a ViewPager with a sliding tab strip above it. onCreate
 * fills the tabs list with one TabInfo per level, in the order Easy, Medium, Hard, and later code
 * reads titles and colors from it by pager position. onCreateView inflates the layout.
 * onViewCreated attaches a TabPagerAdapter built on the child fragment manager, links the tab
 * layout to the pager and installs a TabColorizer. The menu listener also reads the viewPager
 * field to find the page on screen.
 */
package app.highscores;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.common.view.SlidingTabLayout;

import java.util.ArrayList;

public class HighScoresPagerFragment extends Fragment {
   public ViewPager viewPager;
   /**
    * Index i describes pager position i; getPageTitle and TabColorizer index this list directly,
    * so it must hold at least as many entries as getCount returns.
    */
   public final ArrayList<HighScoresPagerFragment.TabInfo> tabs = new ArrayList<>();

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
      this.viewPager = pager;

      // The pages are added through the child fragment manager, which is why the menu listener
      // looks them up through contentFragment.getChildFragmentManager().
      FragmentManager manager = this.getChildFragmentManager();
      pager.setAdapter(new TabPagerAdapter(manager));
      View tabsView = view.findViewById(R.id.sliding_tabs);
      SlidingTabLayout tabLayout = (SlidingTabLayout) tabsView;
      tabLayout.setDistributeEvenly(true);
      ViewPager tabPager = this.viewPager;

      tabLayout.setViewPager(tabPager);
      tabLayout.setCustomTabColorizer(new TabColorizer(this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ArrayList<HighScoresPagerFragment.TabInfo> list = this.tabs;
      String title = this.getResources().getString(R.string.Easy);
      // All three tabs use white for both the indicator and the text.
      list.add(new HighScoresPagerFragment.TabInfo(title, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
      list = this.tabs;
      title = this.getResources().getString(R.string.Medium);
      list.add(new HighScoresPagerFragment.TabInfo(title, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
      list = this.tabs;
      title = this.getResources().getString(R.string.Hard);
      list.add(new HighScoresPagerFragment.TabInfo(title, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.slidingtab_fragment_pager, container, false);
      return view;
   }

   /**
    * Holds the title and colors for one tab, looked up by pager position.
    */
   public static final class TabInfo {
      public final CharSequence title;
      public final int indicatorColor;
      public final int textColor;

      public TabInfo(String title, int indicatorColor, int textColor) {
         super();
         this.title = title;
         this.indicatorColor = indicatorColor;
         this.textColor = textColor;
      }
   }

   public final class TabPagerAdapter extends FragmentPagerAdapter {

      public TabPagerAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override
      public final int getCount() {
         // Fixed at three pages; getItem and the tabs list both assume positions 0 to 2.
         return 3;
      }

      @Override
      public final Fragment getItem(int position) {
         // FragmentPagerAdapter calls this only when its manager holds no fragment for the
         // position yet, so each page is created once and then reused.
         ListFragment tabFragment = null;
         if(position == 0) {
            tabFragment = new EasyHighScoresFragment();
         }

         if(position == 1) {
            tabFragment = new MediumHighScoresFragment();
         }

         if(position == 2) {
            tabFragment = new HardHighScoresFragment();
         }

         return tabFragment;
      }

      @Override
      public final CharSequence getPageTitle(int position) {
         // A position outside the tabs list throws instead of returning a title.
         return HighScoresPagerFragment.this.tabs.get(position).title;
      }
   }
}
