// Small working replacement for the worker8 TourGuide library (not served by any registry): text and placement of the tip shown beside the target.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class ToolTip {
    CharSequence title;
    CharSequence description;
    int backgroundColor = Color.parseColor("#3498db");
    int gravity = Gravity.CENTER;

    public ToolTip setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(CharSequence description) {
        this.description = description;
        return this;
    }

    public ToolTip setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Side of the target the tip goes to: Gravity TOP/BOTTOM and LEFT/RIGHT, combinable; CENTER covers it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
