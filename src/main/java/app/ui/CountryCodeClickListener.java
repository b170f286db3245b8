package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import evrito.animal.sounds.kids.toddler.cartoon.CountrycodeActivity;

public final class CountryCodeClickListener implements AdapterView.OnItemClickListener {
    public final CountrycodeActivity activity;

    public CountryCodeClickListener(CountrycodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the chosen code under the "countrycode" extra with RESULT_OK. It then recycles the
     * flags before finishing, so the flags must not be used after this.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CountrycodeActivity activity = this.activity;
        LanguageItem languageInfo = activity.countries.get(position);
        final Intent intent = new Intent();
        intent.putExtra("countrycode", languageInfo.code);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.flags.recycle();
        activity.finish();
    }
}
