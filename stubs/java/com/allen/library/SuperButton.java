// Stand-in for SuperButton (com.allen.library, SuperTextView 2.x): the code only uses the plain
// button API, so this is an AppCompatButton.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {
    public SuperButton(Context context) {
        super(context);
    }

    /**
     * The attributes are passed on as they are, so SuperButton's own shape attributes for corners
     * and fill colours have no effect, unlike the library, which builds the button's background
     * from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
