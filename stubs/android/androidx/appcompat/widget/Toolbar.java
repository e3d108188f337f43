/*
 * Stand-in for AndroidX AppCompat's Toolbar, which no registry these machines reach serves: only the type.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract here, unlike AppCompat's Toolbar, which can be created.
 */
public abstract class Toolbar extends ViewGroup {
    public Toolbar(Context context) {
        super(context);
    }
}
