/*
 * Takes a toolbar menu item and a count, and passes the item's layered icon and the count on to
 * SetNotificationCount to draw the badge.
 */
package com.velvarex.emirinfotech.evm.notifications;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class NotificationCountSetClass extends Activity {

    private static LayerDrawable icon;

    public static void setAddToCart(Context context, MenuItem cartitem,int cartCount) {

        // The cast needs the menu item's icon to be a LayerDrawable; any other drawable throws
        // ClassCastException.
        icon = (LayerDrawable) cartitem.getIcon();

        SetNotificationCount.setBadgeCount(context, icon, setNotifyCount(cartCount));
    }

    /**
     * Returns the count unchanged; no bounds or zero check happens here.
     */
    public static int setNotifyCount(int count) {
        int notifyCount = count;
        return notifyCount;
    }
}
