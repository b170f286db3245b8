/*
 * Runs a deferred step posted on a handler: type 0 reveals the single drag-drop puzzle's retry
 * button, and any other type advances the text-to-image quiz to its next question.
 */
package app.listeners;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.quiz.AnimalQuiz2_TextToImage;

/**
 * Type 0 expects a NormalFullScreenCallback owner and type 1 an AnimalQuiz2_TextToImage.
 */
public final class DelayedAction implements Runnable {
    public final Object owner;
    public final int type;
    public DelayedAction(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                NormalFullScreenCallback callback = (NormalFullScreenCallback) owner;
                // The activity is reached through the ad callback and then its load callback, so
                // it is whichever activity that NormalCallback was built with.
                callback.owner.activity.retryButton.
                        setVisibility(View.VISIBLE);
                break;
            default:
                AnimalQuiz2_TextToImage animalQuiz2_TextToImage
                        = (AnimalQuiz2_TextToImage) owner;
                animalQuiz2_TextToImage.nextQuestion();
                break;
        }
    }
}
