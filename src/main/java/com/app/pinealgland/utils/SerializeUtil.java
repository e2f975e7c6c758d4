/*
 * Turns a server reply string into CommentBundle objects and leaves the reading of each object's
 * fields to CommentBundle.fromJson; malformed JSON throws JSONException to the caller.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.entity.CommentBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads comment bundles out of a server reply; the content is under "data" when the reply has it.
 */
public class SerializeUtil {
    private SerializeUtil() {
    }

    public static CommentBundle resolveCommentBundle(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // optJSONObject gives null when "data" is missing or is not an object, and the root itself
        // is read then.
        JSONObject data = root.optJSONObject("data");
        CommentBundle bundle = new CommentBundle();
        bundle.fromJson(data != null ? data : root);
        return bundle;
    }

    /**
     * The bundles of the reply's "data" array (or of the "list" array inside "data").
     */
    public static List<CommentBundle> resolveCommentList(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray array = root.optJSONArray("data");
        if (array == null) {
            JSONObject data = root.optJSONObject("data");
            // Checked in order: "data" as an array, then "list" inside a "data" object, then
            // "list" on the root; {"data":{"list":[a,b]}} yields two bundles.
            array = data != null ? data.optJSONArray("list") : root.optJSONArray("list");
        }
        List<CommentBundle> list = new ArrayList<CommentBundle>();
        if (array == null) {
            // A reply without any such array gives an empty list, not null.
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            CommentBundle bundle = new CommentBundle();
            // An element that is not an object makes getJSONObject throw.
            bundle.fromJson(array.getJSONObject(i));
            list.add(bundle);
        }
        return list;
    }
}
