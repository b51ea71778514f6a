/*
 * Draws a count badge into the layer with id ic_badge inside a menu icon's LayerDrawable. It
 * reuses a BadgeDrawable already in that layer, creates one otherwise, and then sets the count on
 * it.
 */
package com.velvarex.emirinfotech.evm.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.velvarex.emirinfotech.evm.R;

public class SetNotificationCount {

    public static void setBadgeCount(Context context, LayerDrawable icon, int i) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        // Reusing the existing badge means repeated updates change one drawable rather than
        // creating a new one on each call.
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(i);
        // mutate() gives this icon its own drawable state, so changing its badge layer does not
        // also change other drawables that share the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);

    }

}
