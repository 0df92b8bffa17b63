// Stand-in for SuperEditText (not served): the app uses it as a plain EditText from its layouts.
package scut.carson_ho.diy_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SuperEditText extends EditText {

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
