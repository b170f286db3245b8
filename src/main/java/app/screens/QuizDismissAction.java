package app.screens;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import app.tasks.ReleasableTask;

/**
 * Reads the quiz screen width into a local and discards it; running it changes no state.
 */
public final class QuizDismissAction implements ReleasableTask {
	@Override
	public final void run() {
		int widthLarge = AnimalQuizMain.screenWidth;
	}
}
