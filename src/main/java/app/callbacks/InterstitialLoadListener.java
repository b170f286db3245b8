package app.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

/**
 * Keeps the loaded interstitial on the quiz; once it is closed the result dialog opens.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AnimalQuiz2_TextToImage quiz;
    public InterstitialLoadListener(AnimalQuiz2_TextToImage quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Kept until it is shown; a null field means the result dialog opens without an ad.
        quiz.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                quiz.interstitialAd = null;
                // resultText and resultPercentage must be set before the ad is shown, since they
                // are only read here.
                quiz.showResultDialog(quiz.resultText, quiz.resultPercentage);
            }
            @Override
            public void onAdShowedFullScreenContent() {
                // Dropped as soon as it is shown, so one loaded ad is shown at most once.
                quiz.interstitialAd = null;
            }
        });
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clears the ad; with none kept, the answer listeners open the result dialog themselves.
        quiz.interstitialAd = null;
    }
}
