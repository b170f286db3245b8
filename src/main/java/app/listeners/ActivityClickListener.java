/*
 * Routes a click to one of three screens by the integer type given at construction: 0 sends back
 * navigation to the single drag-drop puzzle, 1 grades an image-button answer in the text-to-image
 * quiz, and any other value opens the image-to-text quiz from the quiz menu. The owner is held as
 * a plain Object and cast inside each case, so a type paired with the wrong owner class throws
 * ClassCastException on click. Case 1 reads and writes the quiz's public fields directly. It
 * relies on idToName, correctAnswer, buttonTable and the answer view being set before any button
 * can be tapped.
 */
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
                AnimalQuiz2_TextToImage quiz = (AnimalQuiz2_TextToImage) obj;
                ImageButton imageButton = (ImageButton) view;
                quiz.stopAudio();
                // Buttons are looked up by their view id as a decimal string, so idToName must be
                // keyed that way; an id with no entry gives null, and requireNonNull below then
                // throws NullPointerException.
                String buttonKey = String.valueOf(imageButton.getId());
                String chosen = (String) quiz.idToName.get(buttonKey);
                String answer = quiz.correctAnswer;
                // Every guess, right or wrong, is counted, so wrong picks lower the final
                // percentage.
                quiz.guessCount++;
                Objects.requireNonNull(chosen);
                if (chosen.equals(answer)) {
                    // Index 0 selects the correct-answer sound and is recorded even when
                    // transition sound is off.
                    quiz.soundIndex = 0;
                    if (quiz.transitionSound) {
                        quiz.playResultSound(0);
                    }
                    quiz.showFeedbackDialog(true);
                    quiz.questionIndex++;
                    quiz.answerView.setText(answer);
                    quiz.answerView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.correct_answer_new));
                    // Disables every child of every row so no further guesses are counted while
                    // the next question is pending; each direct child of buttonTable is cast to
                    // TableRow.
                    for (int rowIndex = 0; rowIndex < quiz.buttonTable.getChildCount(); rowIndex++) {
                        TableRow tableRow = (TableRow) quiz.buttonTable.getChildAt(rowIndex);
                        for (int childIndex = 0; childIndex < tableRow.getChildCount(); childIndex++) {
                            tableRow.getChildAt(childIndex).setEnabled(false);
                        }
                    }
                    // questionIndex rises only on a correct guess, so this branch is reached on
                    // the fifth right answer.
                    if (quiz.questionIndex == 5) {
                        // Score is 5 correct out of all guesses as a percent: 5 correct in 8
                        // guesses gives 500/8 = 62.50%, and resultPercentage 62.
                        String format = quiz.resultText = String.format(quiz.locale, "%d %s, %.02f%% %s", new Object[]{Integer.valueOf(quiz.guessCount), quiz.getResources().getString(R.string.guesses), Double.valueOf(500.0d / ((double) quiz.guessCount)), quiz.getResources().getString(R.string.correct)});
                        // The cast truncates: 5 correct in 7 guesses shows 71.43% in the text but
                        // stores 71 here.
                        quiz.resultPercentage = (int) (500.0d / ((double) quiz.guessCount));
                        InterstitialAd interstitialAd = quiz.interstitialAd;
                        // With no loaded ad the result dialog opens at once; otherwise only the ad
                        // is shown and this method does not open the dialog.
                        if (interstitialAd != null) {
                            interstitialAd.show(quiz);
                        } else {
                            quiz.showResultDialog(format, quiz.resultPercentage);
                        }
                    } else {
                        // DelayedAction type 1 calls nextQuestion on this quiz after 2000 ms, so
                        // the disabled buttons and feedback stay visible until then.
                        quiz.handler.postDelayed(new DelayedAction(1, quiz), 2000);
                    }
                } else {
                    // Index 1 selects the wrong-answer sound.
                    quiz.soundIndex = 1;
                    if (quiz.transitionSound) {
                        quiz.playResultSound(1);
                    }
                    quiz.showFeedbackDialog(false);
                    quiz.answerView.startAnimation(quiz.shakeAnimation);
                    quiz.answerView.setText(R.string.incorrect_answer);
                    quiz.answerView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.incorrect_answer));
                    // A wrong choice is disabled and removed so it cannot be picked twice.
                    imageButton.setEnabled(false);
                    imageButton.setVisibility(View.GONE);
                }
                return;
            default:
                // The intent is built from the fragment's stored context field, while
                // startActivity is called on the fragment.
                QuizMenuFragment quizMenuScreen = (QuizMenuFragment) obj;
                quizMenuScreen.startActivity(new Intent(quizMenuScreen.context, AnimalQuiz4_ImageToText.class));
                return;
        }
    }
}
