// Stand-in for the Agora RTC SDK (io.agora.rtc, not served by any registry): the view a video stream would be drawn in (nothing is drawn).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;

    public VideoCanvas(View view) {
        this.view = view;
    }
}
