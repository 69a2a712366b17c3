// Stand-in for the FadingTextView library, which no registry here serves: a TextView that fades
// its text in when it is shown. The dashboard only finds it and sets its typeface.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class FadingTextView extends TextView {
    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fades in once here, while the library's view cycles through a set of texts.
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
    }
}
