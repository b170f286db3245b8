package app.screens;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Reads the quiz screen width into a local and discards it; running it changes no state.
 */
public final class MainAdsInitListener implements OnInitializationCompleteListener {
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		int widthLarge = AnimalQuizMain.screenWidth;
	}
}
