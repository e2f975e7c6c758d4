/*
 * Turns the home page JSON object into typed parts for the home screen. parse walks the keys in a
 * fixed order. It reads two text values first. The focus array is then handed whole to
 * FocusEntity. Arrays of trends, articles, topics, stations, users and entrances each become a
 * fresh list, and the event and icon objects come last. The nested HomeTrend, Station, Huodong and
 * Icon classes parse their own objects through package-private methods, while Entrence gets only
 * its type through a setter; getters hand out the stored objects and lists directly.
 */
package com.app.pinealgland.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page as homePageV16 sends it ("data"): focus banner, trend strip, articles, topics,
 * radio station, recommended users, the entrances, the event button and icon, the search hint
 * ("question") and whether the user bound a phone ("isBound" "1").
 */
public class NewHomePageEntity {
    private String isBound;
    private String question;
    private FocusEntity focusEntity;
    private List<HomeTrend> homeTrendEntities;
    private List<ContentSummary> articleEntity;
    private List<TopicEntity2> topicEntities;
    private List<Station> station;
    private List<CommentEntity.UserInfo> user;
    private List<Entrence> entrences;
    private Huodong huodong;
    private Icon icon;

    /**
     * Fills the parts whose key is present; the others keep their value.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("isBound")) {
            isBound = object.getString("isBound");
        }
        if (object.has("question")) {
            question = object.getString("question");
        }
        // A part whose key is present but holds a value of the wrong kind makes getJSONArray or
        // getJSONObject throw. The parts after it in this order are then left untouched, so a bad
        // homeTrend also leaves article through icon unset.
        if (object.has("focus")) {
            // A new FocusEntity is made per parse, so an earlier banner is dropped rather than
            // merged.
            focusEntity = new FocusEntity();
            focusEntity.parse(object.getJSONArray("focus"));
        }
        if (object.has("homeTrend")) {
            JSONArray array = object.getJSONArray("homeTrend");
            // The list is created anew on each parse that has the key: an empty array gives an
            // empty list, while an absent key leaves null or the previous list.
            homeTrendEntities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                HomeTrend trend = new HomeTrend();
                // array.getJSONObject throws when an element is not an object, so one malformed
                // trend aborts the whole parse.
                trend.parse(array.getJSONObject(i));
                homeTrendEntities.add(trend);
            }
        }
        if (object.has("article")) {
            JSONArray array = object.getJSONArray("article");
            articleEntity = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                ContentSummary article = new ContentSummary();
                // ContentSummary is filled through fromJson, not parse; the list keeps the order
                // of the array.
                article.fromJson(array.getJSONObject(i));
                articleEntity.add(article);
            }
        }
        if (object.has("topic")) {
            JSONArray array = object.getJSONArray("topic");
            topicEntities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                TopicEntity2 topic = new TopicEntity2();
                // Each topic also receives its index, so its position in the array reaches
                // TopicEntity2.parse, and reordering the array changes what each topic gets.
                topic.parse(array.getJSONObject(i), i);
                topicEntities.add(topic);
            }
        }
        if (object.has("station")) {
            JSONArray array = object.getJSONArray("station");
            station = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Station item = new Station();
                item.parse(array.getJSONObject(i));
                station.add(item);
            }
        }
        if (object.has("user")) {
            JSONArray array = object.getJSONArray("user");
            user = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                CommentEntity.UserInfo info = new CommentEntity.UserInfo();
                info.parse(array.getJSONObject(i));
                user.add(info);
            }
        }
        if (object.has("entrence")) {
            JSONArray array = object.getJSONArray("entrence");
            entrences = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Entrence entrence = new Entrence();
                // optString yields an empty string for an entrance without type, so every entry
                // gets a non-null type, possibly empty.
                entrence.setType(array.getJSONObject(i).optString("type"));
                entrences.add(entrence);
            }
        }
        // Unlike the arrays above, the event and icon are checked with optJSONObject, so a present
        // but null or non-object value is skipped instead of throwing.
        if (object.optJSONObject("huodong") != null) {
            huodong = new Huodong();
            huodong.parse(object.getJSONObject("huodong"));
        }
        if (object.optJSONObject("icon") != null) {
            icon = new Icon();
            icon.parse(object.getJSONObject("icon"));
        }
    }

    public String getIsBound() {
        return isBound;
    }

    /** The hint of the search box. */
    public String getQuestion() {
        return question;
    }

    public FocusEntity getFocusEntity() {
        return focusEntity;
    }

    /**
     * Returns the list itself, not a copy, so changes by the caller show up in this entity.
     */
    public List<HomeTrend> getHomeTrendEntities() {
        return homeTrendEntities;
    }

    public List<ContentSummary> getArticleEntity() {
        return articleEntity;
    }

    public List<TopicEntity2> getTopicEntities() {
        return topicEntities;
    }

    public List<Station> getStation() {
        return station;
    }

    /**
     * Each user is parsed by CommentEntity.UserInfo.parse, the same type IncomeEntity2 uses for
     * its client.
     */
    public List<CommentEntity.UserInfo> getUser() {
        return user;
    }

    public List<Entrence> getEntrences() {
        return entrences;
    }

    public Huodong getHuodong() {
        return huodong;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * One line of the rotating trend strip; type "1" opens the user's rating, others the user's
     * prices.
     */
    public static class HomeTrend {
        private String type;
        private String uid;
        private String title;
        private String title1;
        private String title2;
        private String author;
        private String charge;

        /**
         * Package-private and called only from the outer parse. An object with none of the seven
         * keys leaves the trend with all fields null.
         */
        void parse(JSONObject object) throws JSONException {
            if (object.has("type")) {
                type = object.getString("type");
            }
            if (object.has("uid")) {
                uid = object.getString("uid");
            }
            if (object.has("title")) {
                title = object.getString("title");
            }
            if (object.has("title1")) {
                title1 = object.getString("title1");
            }
            if (object.has("title2")) {
                title2 = object.getString("title2");
            }
            if (object.has("author")) {
                author = object.getString("author");
            }
            if (object.has("charge")) {
                charge = object.getString("charge");
            }
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public String getAuthor() {
            return author;
        }

        public String getCharge() {
            return charge;
        }
    }

    /**
     * The radio programme shown on the home page.
     */
    public static class Station {
        private String id;
        private String title;
        private String username;
        private String subUsername;
        private String backPic;
        private String subPic;
        private String playNum;
        private Entity.Pic userPic;

        void parse(JSONObject object) throws JSONException {
            if (object.has("id")) {
                id = object.getString("id");
            }
            if (object.has("title")) {
                title = object.getString("title");
            }
            if (object.has("username")) {
                username = object.getString("username");
            }
            if (object.has("subUsername")) {
                subUsername = object.getString("subUsername");
            }
            if (object.has("backPic")) {
                backPic = object.getString("backPic");
            }
            if (object.has("subPic")) {
                subPic = object.getString("subPic");
            }
            if (object.has("playNum")) {
                playNum = object.getString("playNum");
            }
            // userPic uses optJSONObject, so a missing or non-object picture leaves it as it was
            // while the other station fields still update.
            if (object.optJSONObject("userPic") != null) {
                userPic = new Entity.Pic(object.getJSONObject("userPic"));
            }
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getSubUsername() {
            return subUsername;
        }

        public String getBackPic() {
            return backPic;
        }

        public String getSubPic() {
            return subPic;
        }

        public String getPlayNum() {
            return playNum;
        }

        public Entity.Pic getUserPic() {
            return userPic;
        }
    }

    /**
     * One entrance button of the home page.
     */
    public static class Entrence {
        private String type;

        public String getType() {
            return type;
        }

        /**
         * The only way type is set; the outer parse calls it with the array element's type.
         */
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The event button: its picture and the page it opens.
     */
    public static class Huodong {
        private String id;
        private String pic;
        private String url;

        /**
         * Filled only when the outer parse finds huodong to be a JSON object; an event without url
         * leaves url null on a fresh instance.
         */
        void parse(JSONObject object) throws JSONException {
            if (object.has("id")) {
                id = object.getString("id");
            }
            if (object.has("pic")) {
                pic = object.getString("pic");
            }
            if (object.has("url")) {
                url = object.getString("url");
            }
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The festive icon; isOpen is empty while it is shown.
     */
    public static class Icon {
        private String address;
        private String isOpen;

        /**
         * A missing isOpen leaves the field null rather than an empty string, so readers must tell
         * null apart from empty.
         */
        void parse(JSONObject object) throws JSONException {
            if (object.has("address")) {
                address = object.getString("address");
            }
            if (object.has("isOpen")) {
                isOpen = object.getString("isOpen");
            }
        }

        public String getAddress() {
            return address;
        }

        public String getIsOpen() {
            return isOpen;
        }
    }
}
