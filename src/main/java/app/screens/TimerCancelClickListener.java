/*
 * Click listener that hands its quiz screen and timer, both fixed at construction, to
 * AnimalQuizMain.exitApp, which decides what the click does.
 */
package app.screens;

import android.view.View;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import java.util.Timer;

public final class TimerCancelClickListener implements View.OnClickListener {
	public final AnimalQuizMain quiz;

	public final Timer timer;

	public TimerCancelClickListener(AnimalQuizMain main, Timer timer) {
		super();
		this.quiz = main;
		this.timer = timer;
	}

	@Override
	public final void onClick(View view) {
		AnimalQuizMain.exitApp(this.quiz, this.timer);
	}
}
