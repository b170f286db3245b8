/*
 * Plain data for one selectable language: display name, image, code, and whether it shows as
 * checked.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class LanguageItem {
    public String name;
    public Drawable image;
    public String code;
    public boolean checked;

    /**
     * Takes the code before the image, unlike the field order.
     */
    public LanguageItem(String name, String code, Drawable image, boolean checked)
    {
        this.name = name;
        this.image = image;
        this.code = code;
        this.checked = checked;
    }
}
