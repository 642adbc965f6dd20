/*
 * Shows a message twice: first as a plain short toast, then as a long toast centred vertically,
 * built from an inflated layout with an icon and text.
 */
package com.syvarix.continuity_tester;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    public static void showToast(Context c, String message, int image) {
        //show normal toast message before showing custom Toast
        Toast toast = Toast.makeText(c, message, Toast.LENGTH_SHORT);
        toast.show();

        //show custom toast message
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must provide views with ids image and text, or the lookups below return null
        // and the setter calls fail.
        View layout = inflater.inflate(R.layout.toast,null );

        ImageView imageView = layout.findViewById(R.id.image);
        // The image argument is a drawable resource id.
        imageView .setImageResource(image);

        TextView text = layout.findViewById(R.id.text);
        text.setTextSize(16);
        text.setText(message);

        Toast customToast = new Toast(c);
        customToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        customToast.setDuration(Toast.LENGTH_LONG );
        customToast.setView(layout);
        customToast.show();

    }// END OF SHOWTOAST
    //END OF FUNCTION
}
