/*
 * Ends the text screen by packing the edit box text and the style values that the other listeners
 * keep in the activity's fields into a result intent, then closing the screen. The position values
 * are passed back exactly as held, so the caller can place the text where it was.
 */
package doodletext;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;

/**
 * The done button: returns the text with its size, color, font, style, underline and the position
 * it was opened for, under the same keys start wrote.
 */
public final class TextPositionClickListener implements View.OnClickListener {
    public final SetDoodleTextActivity activity;

    public TextPositionClickListener(SetDoodleTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // Read from the edit box at tap time, so the last typed text is what returns.
        data.putExtra("text", activity.binding.searchEdit.getText().toString());
        data.putExtra("size", activity.size);
        data.putExtra("color", activity.color);
        data.putExtra("x", activity.posX);
        data.putExtra("y", activity.posY);
        data.putExtra("font", activity.fontName);
        data.putExtra("style", activity.style);
        data.putExtra("underline", activity.underline);
        // The result is set before finish so the caller receives RESULT_OK with these extras
        // rather than a cancel.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
