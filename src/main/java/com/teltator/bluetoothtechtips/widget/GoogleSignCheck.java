/*
 * Holds a Context and, when constructed, calls GoogleSignIn.getLastSignedInAccount with that
 * context.
 */
package com.teltator.bluetoothtechtips.widget;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class GoogleSignCheck {

    Context context;

    public GoogleSignCheck(Context context) {
        this.context = context;
        GoogleSignIn.getLastSignedInAccount(context);

    }

}
