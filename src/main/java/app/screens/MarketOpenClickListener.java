/*
 * Click listener that opens a publisher search in a store app, tries the same search as a web page
 * if that fails, and shows a toast if neither can be opened. In every case it then dismisses the
 * quiz exit dialog and cancels the timer.
 */
package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import evrito.animal.sounds.kids.toddler.cartoon.slidingtabscolors.AnimalQuizMain;

import java.util.Timer;

public final class MarketOpenClickListener implements View.OnClickListener {
    public final AnimalQuizMain quiz;

    public final Timer timer;

    public MarketOpenClickListener(AnimalQuizMain main, Timer timer) {
        super();
        this.quiz = main;
        this.timer = timer;
    }

    @Override
    public final void onClick(View view) {
        AnimalQuizMain animalQuizMain = this.quiz;
        Timer timer = this.timer;
        
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
            // Stays true until a startActivity call returns without ActivityNotFoundException.
            boolean notOpened = true;

            try {
                animalQuizMain.startActivity(intent);
                notOpened = false;
            } catch (ActivityNotFoundException e) {
            }

            if (notOpened) {
                // Reuses the same ACTION_VIEW intent with only its data replaced.
                intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio"));
                try {
                    animalQuizMain.startActivity(intent);
                    notOpened = false;
                } catch (ActivityNotFoundException e) {
                }
                if (notOpened) {
                    Toast.makeText(animalQuizMain.getApplicationContext(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                }
            }
        
        animalQuizMain.exitDialog.dismiss();
        timer.cancel();
    }
}
