package listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz4_ImageToText;

/**
 * Judges a tapped name of the image to text quiz: the button's text is compared with the right
 * answer.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final AnimalQuiz4_ImageToText quiz;
    public AnswerClickListener(AnimalQuiz4_ImageToText quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View view) {
        // The answer player is released first so the next clip is created for the right index.
        quiz.stopSound();
        // Buttons are judged by their shown text, so the right button's text must equal
        // currentName exactly.
        String chosen = ((Button) view).getText().toString();
        String answer = quiz.currentName;
        // Counted on every attempt, right or wrong, so it holds the total guesses.
        quiz.guessCount++;
        if (chosen.equals(answer)) {
            // Kept so that regaining the audio focus replays this clip.
            quiz.resumeSoundIndex = 0;
            if (quiz.soundEnabled) {
                quiz.playSound(0);
            }
            quiz.showFeedbackDialog(true);
            // Advanced only on a right answer; the fifth one ends the round, matching the 500
            // below, five times 100.
            quiz.questionIndex++;
            quiz.answerTextView.setText(answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.correct_answer_new));
            // No further taps count while the next question is pending.
            for (int rowIndex = 0; rowIndex < quiz.buttonTable.getChildCount(); rowIndex++) {
                TableRow tableRow = (TableRow) quiz.buttonTable.getChildAt(rowIndex);
                for (int childIndex = 0; childIndex < tableRow.getChildCount(); childIndex++) {
                    tableRow.getChildAt(childIndex).setEnabled(false);
                }
            }
            if (quiz.questionIndex == 5) {
                // 5 right answers in 8 guesses give 500/8 = 62.50% and a percentage of 62.
                quiz.resultText = String.format(quiz.locale, "%d %s, %.02f%% %s", quiz.guessCount, quiz.getResources().getString(R.string.guesses), 500.0d / quiz.guessCount, quiz.getResources().getString(R.string.correct));
                // The value is truncated, not rounded, so 62.5 becomes 62.
                quiz.resultPercentage = (int) (500.0d / quiz.guessCount);
                // With an ad loaded, the result dialog waits for the ad's dismiss callback instead
                // of opening now.
                if (quiz.interstitialAd != null) {
                    quiz.interstitialAd.show(quiz);
                } else {
                    quiz.showResultDialog(quiz.resultText, quiz.resultPercentage);
                }
            } else {
                // The 2-second pause leaves time for the feedback and the clip; the buttons stay
                // disabled until the next question shows.
                quiz.handler.postDelayed(() -> quiz.showQuestion(), 2000);
            }
        } else {
            // Clip 1 is the wrong-answer sound, kept for a replay on focus regain like clip 0
            // above.
            quiz.resumeSoundIndex = 1;
            if (quiz.soundEnabled) {
                quiz.playSound(1);
            }
            quiz.showFeedbackDialog(false);
            quiz.answerTextView.startAnimation(quiz.shakeAnimation);
            quiz.answerTextView.setText(R.string.incorrect_answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.incorrect_answer));
            // A wrong name cannot be picked twice.
            view.setEnabled(false);
        }
    }
}
