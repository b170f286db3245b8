/*
 * Timer task that, when it fires, dismisses the quiz exit dialog and cancels its own timer, so
 * nothing else scheduled on that timer runs afterwards.
 */
package app.screens;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissQuizTimerTask extends TimerTask {
	public final AnimalQuizMain quiz;

	public final Timer timer;

	public DismissQuizTimerTask(AnimalQuizMain main, Timer timer) {
		super();
		this.quiz = main;
		this.timer = timer;
	}

	@Override
	public final void run() {
		AnimalQuizMain main = this.quiz;
		Timer timer = this.timer;
		main.exitDialog.dismiss();
		timer.cancel();
	}
}
