package f2;

import android.view.View;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import evrito.animal.sounds.kids.toddler.cartoon.R;
import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz1_SoundToImage;

/**
 * Judges a tapped picture of the sound quiz: the button id, as a string, is looked up in
 * buttonAnswers and compared with the right answer.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final AnimalQuiz1_SoundToImage quiz;
    public ImageClickListener(AnimalQuiz1_SoundToImage quiz) {
        this.quiz = quiz;
    }
    @Override
    public final void onClick(View view) {
        // The answer player is released first so the next clip is created for the right index.
        quiz.stopVoicePlayer();
        // Every picture button's id must be a key in buttonAnswers; a missing key gives null, and
        // equals below then throws a NullPointerException.
        String chosen = (String) quiz.buttonAnswers.get(String.valueOf(view.getId()));
        String answer = quiz.corrAnswer;
        // Counted on every attempt, right or wrong, so it holds the total guesses.
        quiz.attempt++;
        if (chosen.equals(answer)) {
            if (quiz.soundEnabled) {
                // Clip 0 is the right-answer sound and clip 1 the wrong-answer sound.
                quiz.playVoiceClip(0);
            }
            quiz.showFeedbackDialog(true);
            // Advanced only on a right answer, so it counts correct answers, not guesses.
            quiz.questionNumber++;
            quiz.answerTextView.setText(answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.correct_answer_new));
            // No further taps count while the next question is pending.
            for (int rowIndex = 0; rowIndex < quiz.buttonTableLayout.getChildCount(); rowIndex++) {
                TableRow tableRow = (TableRow) quiz.buttonTableLayout.getChildAt(rowIndex);
                for (int childIndex = 0; childIndex < tableRow.getChildCount(); childIndex++) {
                    tableRow.getChildAt(childIndex).setEnabled(false);
                }
            }
            if (quiz.questionNumber == AnimalQuiz1_SoundToImage.QUESTION_QUANTITY) {
                // 5 right answers in 8 guesses give 500/8 = 62.50% and a percentage of 62.
                quiz.resultText = String.format(quiz.locale, "%d %s, %.02f%% %s", quiz.attempt, quiz.getResources().getString(R.string.guesses), 500.0d / quiz.attempt, quiz.getResources().getString(R.string.correct));
                // The value is truncated, not rounded, so 62.5 becomes 62.
                quiz.resultPercentage = (int) (500.0d / quiz.attempt);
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
                quiz.handler.postDelayed(() -> quiz.showNextQuestion(), 2000);
            }
        } else {
            if (quiz.soundEnabled) {
                quiz.playVoiceClip(1);
            }
            quiz.showFeedbackDialog(false);
            quiz.answerTextView.startAnimation(quiz.shakeAnimation);
            quiz.answerTextView.setText(R.string.incorrect_answer);
            quiz.answerTextView.setTextColor(ContextCompat.getColor(quiz.appContext, R.color.incorrect_answer));
            // A wrong picture cannot be picked twice.
            view.setEnabled(false);
        }
    }
}
