// Stand-in for the Toasty library, which no registry here serves. Only the calls the app makes:
// success and error return a plain Toast with the message; withIcon is accepted and not drawn.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        // Unlike Toasty, this draws no green background and no check icon.
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
