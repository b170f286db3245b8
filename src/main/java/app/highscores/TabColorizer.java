/*
 * Gives the sliding tab strip the text and indicator color of each tab by reading the TabInfo at
 * the same position in the pager fragment's tabs list, so it works only after onCreate has filled
 * that list.
 */
package app.highscores;

import evrito.animal.sounds.kids.toddler.cartoon.common.view.SlidingTabLayout;

public final class TabColorizer implements SlidingTabLayout.TabColorProvider {
   public final HighScoresPagerFragment fragment;

   @Override
   public final int getTextColor(int position) {
      return this.fragment.tabs.get(position).textColor;
   }

   @Override
   public final int getIndicatorColor(int position) {
      return this.fragment.tabs.get(position).indicatorColor;
   }

   public TabColorizer(final HighScoresPagerFragment fragment) {
      this.fragment = fragment;
   }
}
