package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableRow;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.puzzle.DragDropNormalSingleActivity;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz4_ImageToText;

import app.screens.QuizMenuFragment;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

/**
 * The type selects both the owner's class and the action; a mismatched owner fails with
 * ClassCastException.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;
    public ActivityClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                DragDropNormalSingleActivity activity = (DragDropNormalSingleActivity) obj;
                activity.onBackPressed();
                return;
            case 1:
                AnimalQuiz2_TextToImage animalQuiz2_TextToImage = (AnimalQuiz2_TextToImage) obj;
                // The clicked view must be an ImageButton whose id, as a string, is a key in
                // idToName.
                ImageButton imageButton = (ImageButton) view;
                animalQuiz2_TextToImage.stopAudio();
                String buttonKey = String.valueOf(imageButton.getId());
                String chosen = (String) animalQuiz2_TextToImage.idToName.get(buttonKey);
                String answer = animalQuiz2_TextToImage.correctAnswer;
                // Counted on every attempt, right or wrong, so it holds total guesses and drives
                // the score below.
                animalQuiz2_TextToImage.guessCount++;
                // An id with no mapped name throws here before any feedback is shown.
                Objects.requireNonNull(chosen);
                if (chosen.equals(answer)) {
                    animalQuiz2_TextToImage.soundIndex = 0;
                    if (animalQuiz2_TextToImage.transitionSound) {
                        animalQuiz2_TextToImage.playResultSound(0);
                    }
                    animalQuiz2_TextToImage.showFeedbackDialog(true);
                    // Five correct answers finish a round.
                    animalQuiz2_TextToImage.questionIndex++;
                    animalQuiz2_TextToImage.answerView.setText(answer);
                    animalQuiz2_TextToImage.answerView.setTextColor(ContextCompat.getColor(animalQuiz2_TextToImage.appContext, R.color.correct_answer_new));
                    // Disables every answer button in the table so no further clicks count while
                    // the next question is pending.
                    for (int rowIndex = 0; rowIndex < animalQuiz2_TextToImage.buttonTable.getChildCount(); rowIndex++) {
                        TableRow tableRow = (TableRow) animalQuiz2_TextToImage.buttonTable.getChildAt(rowIndex);
                        for (int childIndex = 0; childIndex < tableRow.getChildCount(); childIndex++) {
                            tableRow.getChildAt(childIndex).setEnabled(false);
                        }
                    }
                    if (animalQuiz2_TextToImage.questionIndex == 5) {
                        // Score is 5 correct out of all guesses as a percent: 5 correct in 8
                        // guesses gives 500/8 = 62.50%, and resultPercentage 62.
                        String format = animalQuiz2_TextToImage.resultText = String.format(animalQuiz2_TextToImage.locale, "%d %s, %.02f%% %s", new Object[]{Integer.valueOf(animalQuiz2_TextToImage.guessCount), animalQuiz2_TextToImage.getResources().getString(R.string.guesses), Double.valueOf(500.0d / ((double) animalQuiz2_TextToImage.guessCount)), animalQuiz2_TextToImage.getResources().getString(R.string.correct)});
                        animalQuiz2_TextToImage.resultPercentage = (int) (500.0d / ((double) animalQuiz2_TextToImage.guessCount));
                        InterstitialAd interstitialAd = animalQuiz2_TextToImage.interstitialAd;
                        // When an ad is loaded it is shown instead of the result dialog here;
                        // otherwise the result dialog opens at once.
                        if (interstitialAd != null) {
                            interstitialAd.show(animalQuiz2_TextToImage);
                        } else {
                            animalQuiz2_TextToImage.showResultDialog(format, animalQuiz2_TextToImage.resultPercentage);
                        }
                    } else {
                        // Waits 2 seconds before moving on to the next question.
                        animalQuiz2_TextToImage.handler.postDelayed(new DelayedAction(1, animalQuiz2_TextToImage), 2000);
                    }
                } else {
                    animalQuiz2_TextToImage.soundIndex = 1;
                    if (animalQuiz2_TextToImage.transitionSound) {
                        animalQuiz2_TextToImage.playResultSound(1);
                    }
                    animalQuiz2_TextToImage.showFeedbackDialog(false);
                    animalQuiz2_TextToImage.answerView.startAnimation(animalQuiz2_TextToImage.shakeAnimation);
                    animalQuiz2_TextToImage.answerView.setText(R.string.incorrect_answer);
                    animalQuiz2_TextToImage.answerView.setTextColor(ContextCompat.getColor(animalQuiz2_TextToImage.appContext, R.color.incorrect_answer));
                    // A wrong choice is disabled and removed so it cannot be picked twice.
                    imageButton.setEnabled(false);
                    imageButton.setVisibility(View.GONE);
                }
                return;
            default:
                QuizMenuFragment quizMenuScreen = (QuizMenuFragment) obj;
                quizMenuScreen.startActivity(new Intent(quizMenuScreen.context, AnimalQuiz4_ImageToText.class));
                return;
        }
    }
}
