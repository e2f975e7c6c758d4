/*
 * Builds the three gift lists: a standard list, a list drawn with the big_ drawables, and a phone
 * list that drops 奖章 and 松鼠 and adds 通话礼包 and 文字礼包. Each public method declares five parallel
 * arrays, where index i of every array describes the same gift, and passes them to buildGifts,
 * which turns each index into one GiftMessage. The giftType code stays tied to its label across
 * all three lists (for example 花束 is "1" and 松果 is "0"), while the position of a gift differs from
 * list to list.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.GiftMessage;

import java.util.ArrayList;
import java.util.List;

public class GiftCatalog {

    /**
     * The loop length comes from labels, so the other four arrays must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown; an empty labels array yields an empty list.
     */
    private static List<GiftMessage> buildGifts(final int[] drawables, final int[] counts, final String[] labels, final String[] texts, final String[] giftType) {
        final List<GiftMessage> gifts = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            final GiftMessage message = new GiftMessage();
            // The drawable resource id goes into the count field, and the counts value goes into
            // the quantity field.
            message.setCount(drawables[i]);
            message.setLabel(labels[i]);
            message.setText(texts[i]);
            message.setQuantity(counts[i]);
            message.setGiftType(giftType[i]);

            // Only the first gift in each list is explicitly enabled; the rest keep whatever state
            // a new GiftMessage starts with.
            if (i == 0) {
                message.setEnabled(true);
            }

            gifts.add(message);
        }
        return gifts;
    }

    public static List<GiftMessage> getGifts() {
        final int[] drawables = {R.drawable.img_songguo, R.drawable.six, R.drawable.lollipop, R.drawable.fruit_juice, R.drawable.medal, R.drawable.salt_bag, R.drawable.bouquet, R.drawable.chocolate, R.drawable.img_songsu, R.drawable.img_caonima, R.drawable.roadster, R.drawable.loose_pulley};
        final int[] counts = {3, 6, 8, 18, 36, 48, 66, 69, 88, 208, 369, 1888};
        final String[] labels = {"松果", "666", "棒棒糖", "果汁", "奖章", "盐袋", "花束", "巧克力", "松鼠", "草泥马", "跑车", "游轮"};
        final String[] texts = {"扔出一粒松果", "抛出666", "递上棒棒糖", "递上果汁", "送上奖章", "喂主播袋盐", "献上一束花", "献上巧克力", "扔出一只松鼠", "扔出一只草泥马", "开豪车载走主播", "开游轮带走主播"};
        final String[] giftType = {"0", "6", "3", "2", "9", "11", "1", "5", "10", "4", "7", "8"};
        return buildGifts(drawables, counts, labels, texts, giftType);
    }

    public static List<GiftMessage> getBigGifts() {
        final int[] drawables = {R.drawable.big_songguo, R.drawable.big_bouquet, R.drawable.big_fruit_juice, R.drawable.big_lollipop, R.drawable.big_songsu, R.drawable.big_roadster, R.drawable.big_six, R.drawable.big_caonima, R.drawable.big_loose_pulley, R.drawable.big_medal, R.drawable.big_chocolate, R.drawable.big_salt_bag};
        final int[] counts = {3, 66, 18, 8, 88, 369, 6, 208, 1888, 36, 69, 48};
        final String[] labels = {"松果", "花束", "果汁", "棒棒糖", "松鼠", "跑车", "666", "草泥马", "游轮", "奖章", "巧克力", "盐袋"};
        final String[] texts = {"扔出一粒松果", "献上一束花", "递上果汁", "递上棒棒糖", "扔出一只松鼠", "开豪车载走主播", "抛出666", "扔出一只草泥马", "开游轮带走主播", "送上奖章", "献上巧克力", "喂主播袋盐"};
        final String[] giftType = {"0", "1", "2", "3", "10", "7", "6", "4", "8", "9", "5", "11"};
        return buildGifts(drawables, counts, labels, texts, giftType);
    }

    public static List<GiftMessage> getPhoneGifts() {
        final int[] drawables = {R.drawable.flower, R.drawable.six, R.drawable.lollipop, R.drawable.fruit_juice, R.drawable.ice_cream, R.drawable.salt_bag, R.drawable.bouquet, R.drawable.chocolate, R.drawable.roadster, R.drawable.loose_pulley, R.drawable.phone_bag, R.drawable.text_bag};
        final int[] counts = {3, 6, 8, 18, 208, 48, 66, 69, 369, 1888, 64, 64};
        final String[] labels = {"松果", "666", "棒棒糖", "果汁", "草泥马", "盐袋", "花束", "巧克力", "跑车", "游轮", "通话礼包", "文字礼包"};
        final String[] texts = {"扔出一粒松果", "抛出666", "递上棒棒糖", "递上果汁", "扔出一只草泥马", "喂主播袋盐", "献上一束花", "献上巧克力", "开豪车载走主播", "开游轮带走主播", "送上通话礼包", "送上文字礼包"};
        final String[] giftType = {"0", "6", "3", "2", "4", "11", "1", "5", "7", "8", "12", "13"};
        return buildGifts(drawables, counts, labels, texts, giftType);
    }
}
