// Small working replacement for the worker8 TourGuide library (not served by any registry): the screen cover behind the tip and its click listener.
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;

public class Overlay {
    int backgroundColor = Color.parseColor("#55000000");
    View.OnClickListener onClickListener;

    public Overlay setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}
