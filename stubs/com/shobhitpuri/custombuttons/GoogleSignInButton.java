// Stand-in for com.shobhitpuri.custombuttons.GoogleSignInButton: a Button labelled "Sign in with Google".
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Context context) {
        this(context, null);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
        // Only the label is set, with no Google logo, unlike the library.
        if (TextUtils.isEmpty(getText())) {
            setText("Sign in with Google");
        }
    }
}
