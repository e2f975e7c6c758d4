/*
 * Fetches a start-picture description from the server, shows the picture, and later turns a click
 * on it into navigation. loadStartPic posts the request, and StartPicCallback fills the static
 * fields below and calls loadPicInto. handleStartPicClick, called with the main activity, then
 * consumes the click flag.
 */
package com.app.pinealgland.utils;

import android.content.Intent;
import android.widget.ImageView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.http.HttpClient;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class StartPicHelper {
    /**
     * Parallel arrays of equal length: index i holds one intent extra's key, its declared type and
     * its value as text.
     */
    static String[] argKeys;
    static String[] argTypes;
    static String[] argValues;
    /**
     * Fully qualified name of the activity to open, or the main activity's own class name when
     * only its tab should change.
     */
    static String className;

    public static void loadStartPic(ImageView imageView) {
        HttpClient.postAsync("https://www.startpic-host.example/app/homePage/getStartPic",
                HttpClient.getRequestParams(new HashMap<>()),
                new StartPicCallback(imageView));
    }
    static void loadPicInto(String source, ImageView imageView) {
        Picasso.with(AppApplication.getApp()).load(source)
                .into(imageView, new PicassoImageCallback(imageView));
    }

    public static void handleStartPicClick(MainActivity activity) {
        if(AppApplication.isClickStartPic) {
            // When the target equals the current activity's class, no new screen is opened and
            // only the first value and type are used.
            boolean isTurnFragment = activity.getComponentName().getClassName().equals(className);
            if(isTurnFragment){
                if(argValues != null && argValues.length > 0 && argTypes != null && argTypes.length > 0){
                    // Resolves argValues[0] as a resource name of kind argTypes[0] in the app
                    // package and passes the resulting id to check. A name that is not found
                    // resolves to 0.
                    activity.check(activity.getResources().getIdentifier(argValues[0],argTypes[0],AppApplication.getApp().getPackageName()));
                }
            }else{
                try {
                    Class<?> clazz = Class.forName(className);
                    Intent intent=new Intent(activity,clazz);
                    for(int i=0;i<argTypes.length;i++){
                        // Only String, int, boolean and long become extras; any other type is
                        // skipped. A value that fails to parse ends in the catch below, and no
                        // activity is started.
                        switch (argTypes[i]){
                            case "String":
                                intent.putExtra(argKeys[i],argValues[i]);
                                break;
                            case "int":
                                intent.putExtra(argKeys[i],Integer.parseInt(argValues[i]));
                                break;
                            case "boolean":
                                intent.putExtra(argKeys[i],Boolean.parseBoolean(argValues[i]));
                                break;
                            case "long":
                                intent.putExtra(argKeys[i],Long.parseLong(argValues[i]));
                                break;
                        }
                    }
                    activity.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The flag is cleared whether or not navigation succeeded, so one click acts at most
            // once.
            AppApplication.isClickStartPic = false;
        }
    }
}
