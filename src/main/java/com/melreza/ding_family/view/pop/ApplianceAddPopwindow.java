package com.melreza.ding_family.view.pop;

import android.widget.PopupWindow;

/**
 * Only the type of an unused field in MyApplianceActivity; nothing builds or shows it.
 */
public class ApplianceAddPopwindow extends PopupWindow {
}
