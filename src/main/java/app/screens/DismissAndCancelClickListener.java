/*
 * Click listener that dismisses the quiz screen's exit dialog and cancels the given timer, so
 * tasks still scheduled on that timer never run.
 */
package app.screens;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import java.util.Timer;

public final class DismissAndCancelClickListener implements View.OnClickListener {
	public final AnimalQuizMain quiz;

	public final Timer timer;

	public DismissAndCancelClickListener(AnimalQuizMain main, Timer timer) {
		super();
		this.quiz = main;
		this.timer = timer;
	}

	@Override
	public final void onClick(View view) {
		AnimalQuizMain main = this.quiz;
		Timer timer = this.timer;
		main.exitDialog.dismiss();
		timer.cancel();
	}
}
