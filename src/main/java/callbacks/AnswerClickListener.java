package callbacks;

import android.view.View;
import android.widget.Button;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz3_SoundToText;

/**
 * Judges a tapped name of the sound to text quiz: the button's text is compared with the right
 * answer.
 */
public final class AnswerClickListener implements View.OnClickListener {
    public final AnimalQuiz3_SoundToText quiz;
    public AnswerClickListener(AnimalQuiz3_SoundToText quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View view) {
        // The answer player is released first so the next clip is created for the right index.
        quiz.stopEffectPlayer();
        // The label is compared exactly as shown, so it must equal currentAnswer, case included.
        String chosen = ((Button) view).getText().toString();
        String answer = quiz.currentAnswer;
        // Counted on every attempt, right or wrong, so it holds the total guesses.
        quiz.guessCount++;
        if (chosen.equals(answer)) {
            if (quiz.transitionSoundEnabled) {
                quiz.playEffect(0);
            }
            quiz.showFeedbackDialog(true);
            // Advanced only on a right answer, so it counts right answers, not attempts.
            quiz.questionIndex++;
            quiz.answerTextView.setText(answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.correct_answer_new));
            // No further taps count while the next question is pending.
            for (int rowIndex = 0; rowIndex < quiz.buttonTableLayout.getChildCount(); rowIndex++) {
                TableRow tableRow = (TableRow) quiz.buttonTableLayout.getChildAt(rowIndex);
                for (int childIndex = 0; childIndex < tableRow.getChildCount(); childIndex++) {
                    tableRow.getChildAt(childIndex).setEnabled(false);
                }
            }
            // The fifth right answer ends the round.
            if (quiz.questionIndex == 5) {
                // 5 right answers in 8 guesses give 500/8 = 62.50% and a percentage of 62.
                quiz.resultText = String.format(quiz.locale, "%d %s, %.02f%% %s", quiz.guessCount, quiz.getResources().getString(R.string.guesses), 500.0d / quiz.guessCount, quiz.getResources().getString(R.string.correct));
                // Cast truncates toward zero: 500 / 6 = 83.33 gives 83. With 5 guesses, all right,
                // it is 100; extra guesses only lower it.
                quiz.resultPercentage = (int) (500.0d / quiz.guessCount);
                // With an ad loaded, the result waits for the ad to close (AdLoadCallback);
                // otherwise it opens now.
                if (quiz.interstitialAd != null) {
                    quiz.interstitialAd.show(quiz);
                } else {
                    quiz.showQuizResult(quiz.resultText, quiz.resultPercentage);
                }
            } else {
                // Two seconds leave the right answer and its feedback on screen before the next
                // question.
                quiz.handler.postDelayed(() -> quiz.showQuestion(), 2000);
            }
        } else {
            if (quiz.transitionSoundEnabled) {
                quiz.playEffect(1);
            }
            quiz.showFeedbackDialog(false);
            // A wrong tap does not advance questionIndex, so the same question stays.
            quiz.answerTextView.startAnimation(quiz.shakeAnimation);
            quiz.answerTextView.setText(R.string.incorrect_answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.incorrect_answer));
            // A wrong name cannot be picked twice.
            view.setEnabled(false);
        }
    }
}
