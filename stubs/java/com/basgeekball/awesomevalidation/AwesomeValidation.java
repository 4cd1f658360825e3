/*
 * Stand-in for the AwesomeValidation library, not served by a registry: written from this app's
 * callers. Each field is checked against its whole regex; in COLORATION style a failing field's
 * text turns red and a passing one gets its own colours back.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<ColorStateList> colors = new ArrayList<>();

    /**
     * Style is ignored here; the library's BASIC style shows errors with setError rather than
     * colour.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        EditText field = (EditText) activity.findViewById(viewId);
        fields.add(field);
        patterns.add(Pattern.compile(regex));
        colors.add(field.getTextColors());
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            if (patterns.get(i).matcher(field.getText()).matches()) {
                field.setTextColor(colors.get(i));
            } else {
                field.setTextColor(Color.RED);
                valid = false;
            }
        }
        return valid;
    }
}
