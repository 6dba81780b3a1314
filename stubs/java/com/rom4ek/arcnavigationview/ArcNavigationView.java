// Stand-in for ArcNavigationView (not served here): a plain view holding the drawer's items.
package com.rom4ek.arcnavigationview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcNavigationView extends FrameLayout {
    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
