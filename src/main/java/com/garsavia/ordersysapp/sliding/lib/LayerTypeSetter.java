/*
 * Runnable that applies one stored layer type, fixed at construction, to the menu's content and
 * primary menu, and to its secondary menu when there is one. It logs whether that type is hardware
 * before applying it.
 */
package com.garsavia.ordersysapp.sliding.lib;

import android.util.Log;
import android.view.View;

class LayerTypeSetter implements Runnable {
    private final int layerType;
    final SlidingMenu menu;

    LayerTypeSetter(final SlidingMenu menu, final int layerType) {
        this.menu = menu;
        this.layerType = layerType;
    }

    @Override
    public void run() {
        Log.v(SlidingMenu.TAG, "changing layerType. hardware? " + (layerType == View.LAYER_TYPE_HARDWARE));
        menu.getContent().setLayerType(layerType, null);
        menu.getMenu().setLayerType(layerType, null);
        if (menu.getSecondaryMenu() != null) {
            menu.getSecondaryMenu().setLayerType(layerType, null);
        }
    }
}
