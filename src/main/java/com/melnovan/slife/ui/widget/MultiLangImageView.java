/*
 * Picks a language-specific image from the inflating XML attributes. It scans for the first
 * attribute named with the prefix src- and ending in the device locale's language code, and shows
 * that attribute's drawable.
 */
package com.melnovan.slife.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MultiLangImageView extends ImageView {

    public MultiLangImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLangImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyLocaleImage(context, attrs);
    }

    private void applyLocaleImage(Context context, AttributeSet attrs) {
        String lang = getLanguage(context);

        for(int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);

            // With the language "de", an attribute named src-de matches. The first match stops the
            // scan even if its resource id is 0, and then the image set by the normal attributes
            // stays.
            if(name.startsWith("src-") && name.endsWith(lang)) {
                int id = attrs.getAttributeResourceValue(i, 0);

                if(id != 0) {
                    setImageResource(id);
                }

                break;
            }
        }
    }

    private String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
