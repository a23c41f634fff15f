/*
 * Builds two static emoticon tables once, when the class loads, and serves them to callers. One
 * table maps colon-delimited shortcodes such as ":smile:" to drawable resource ids. The other is a
 * list with one EmoticonEntity per map entry, filled by iterating the finished map. That list
 * therefore only reflects entries put before the loop runs. getEmotion looks up a single code, and
 * getEmoticonEntityList hands out the shared list itself, so any change a caller makes to it is
 * seen by every later caller.
 */
package com.zalmevel.teams.imkit.keyboard;

import android.support.v4.util.ArrayMap;

import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.keyboard.data.EmoticonEntity;

import java.util.ArrayList;
import java.util.Map;

public class DefEteamsEmoticons {

    /**
     * Lookup table from shortcode to drawable id; it is filled only inside the static block and
     * read by getEmotion.
     */
    private static final ArrayMap<String, Integer> sQqEmoticonHashMap;
    /**
     * Entity list derived from the map. It is never rebuilt, so its contents are fixed once the
     * static block finishes.
     */
    private static final ArrayList<EmoticonEntity> sEmoticonEntityList;

    static {
        // ArrayMap stores its keys in an array sorted by hash, so iterating it later does not
        // follow the order of the put calls below.
        sQqEmoticonHashMap = new ArrayMap<>();

        // Keys are matched exactly and are case sensitive, colons included, so ":Smile:" or
        // "smile" would not find this entry.
        sQqEmoticonHashMap.put(":smile:", R.drawable.et_smile);
        sQqEmoticonHashMap.put(":smirk:", R.drawable.et_smirk);
        sQqEmoticonHashMap.put(":sweat_smile:", R.drawable.et_sweat_smile);
        sQqEmoticonHashMap.put(":laughing:", R.drawable.et_laughing);
        sQqEmoticonHashMap.put(":angry:", R.drawable.et_angry);
        sQqEmoticonHashMap.put(":anguished:", R.drawable.et_anguished);
        sQqEmoticonHashMap.put(":astonished:", R.drawable.et_astonished);
        sQqEmoticonHashMap.put(":blush:", R.drawable.et_blush);
        sQqEmoticonHashMap.put(":cold_sweat:", R.drawable.et_cold_sweat);
        sQqEmoticonHashMap.put(":confounded:", R.drawable.et_confounded);
        sQqEmoticonHashMap.put(":confused:", R.drawable.et_confused);
        sQqEmoticonHashMap.put(":cry:", R.drawable.et_cry);
        sQqEmoticonHashMap.put(":relaxed:", R.drawable.et_relaxed);
        sQqEmoticonHashMap.put(":satisfied:", R.drawable.et_satisfied);
        sQqEmoticonHashMap.put(":scream:", R.drawable.et_scream);
        sQqEmoticonHashMap.put(":disappointed:", R.drawable.et_disappointed);
        sQqEmoticonHashMap.put(":dizzy_face:", R.drawable.et_dizzy_face);
        sQqEmoticonHashMap.put(":expressionless:", R.drawable.et_expressionless);
        sQqEmoticonHashMap.put(":fearful:", R.drawable.et_fearful);
        sQqEmoticonHashMap.put(":flushed:", R.drawable.et_flushed);
        sQqEmoticonHashMap.put(":wink:", R.drawable.et_wink);
        sQqEmoticonHashMap.put(":grin:", R.drawable.et_grin);
        sQqEmoticonHashMap.put(":grinning:", R.drawable.et_grinning);
        sQqEmoticonHashMap.put(":triumph:", R.drawable.et_triumph);
        sQqEmoticonHashMap.put(":unamused:", R.drawable.et_unamused);
        sQqEmoticonHashMap.put(":sleepy:", R.drawable.et_sleepy);
        sQqEmoticonHashMap.put(":heart_eyes:", R.drawable.et_heart_eyes);
        sQqEmoticonHashMap.put(":heart:", R.drawable.et_heart);
        sQqEmoticonHashMap.put(":hushed:", R.drawable.et_hushed);
        sQqEmoticonHashMap.put(":innocent:", R.drawable.et_innocent);
        sQqEmoticonHashMap.put(":joy:", R.drawable.et_joy);
        sQqEmoticonHashMap.put(":kiss:", R.drawable.et_kiss);
        sQqEmoticonHashMap.put(":kissing_heart:", R.drawable.et_kissing_heart);
        sQqEmoticonHashMap.put(":sweat:", R.drawable.et_sweat);
        sQqEmoticonHashMap.put(":mask:", R.drawable.et_mask);
        sQqEmoticonHashMap.put(":moon:", R.drawable.et_moon);
        sQqEmoticonHashMap.put(":pensive:", R.drawable.et_pensive);
        sQqEmoticonHashMap.put(":persevere:", R.drawable.et_persevere);
        sQqEmoticonHashMap.put(":birthday:", R.drawable.et_birthday);
        sQqEmoticonHashMap.put(":sob:", R.drawable.et_sob);
        sQqEmoticonHashMap.put(":sleeping:", R.drawable.et_sleeping);
        sQqEmoticonHashMap.put(":weary:", R.drawable.et_weary);
        sQqEmoticonHashMap.put(":sunglasses:", R.drawable.et_sunglasses);
        sQqEmoticonHashMap.put(":sunny:", R.drawable.et_sunny);
        sQqEmoticonHashMap.put(":thumbsup:", R.drawable.et_thumbsup);
        sQqEmoticonHashMap.put(":thumbsdown:", R.drawable.et_thumbsdown);
        sQqEmoticonHashMap.put(":v:", R.drawable.et_v);
        sQqEmoticonHashMap.put(":dog:", R.drawable.et_dog);
        sQqEmoticonHashMap.put(":watermelon:", R.drawable.et_watermelon);
        sQqEmoticonHashMap.put(":strawberry:", R.drawable.et_strawberry);
        sQqEmoticonHashMap.put(":rage:", R.drawable.et_rage);
        sQqEmoticonHashMap.put(":relieved:", R.drawable.et_relieved);
        sQqEmoticonHashMap.put(":worried:", R.drawable.et_worried);
        sQqEmoticonHashMap.put(":yum:", R.drawable.et_yum);
        // Exact matching keeps ":imp:" and ":smiling_imp:" apart even though one key contains the
        // other's text.
        sQqEmoticonHashMap.put(":smiling_imp:", R.drawable.et_smiling_imp);
        sQqEmoticonHashMap.put(":imp:", R.drawable.et_imp);
        sQqEmoticonHashMap.put(":zap:", R.drawable.et_zap);
        sQqEmoticonHashMap.put(":zzz:", R.drawable.et_zzz);
        sQqEmoticonHashMap.put(":punch:", R.drawable.et_punch);
        sQqEmoticonHashMap.put(":girl:", R.drawable.et_girl);
        sQqEmoticonHashMap.put(":rocket:", R.drawable.et_rocket);
        sQqEmoticonHashMap.put(":man:", R.drawable.et_man);
        sQqEmoticonHashMap.put(":woman:", R.drawable.et_woman);
        sQqEmoticonHashMap.put(":rice:", R.drawable.et_rice);
        sQqEmoticonHashMap.put(":ring:", R.drawable.et_ring);
        sQqEmoticonHashMap.put(":pig:", R.drawable.et_pig);
        sQqEmoticonHashMap.put(":soccer:", R.drawable.et_soccer);
        sQqEmoticonHashMap.put(":hand:", R.drawable.et_hand);
        sQqEmoticonHashMap.put(":bomb:", R.drawable.et_bomb);
        sQqEmoticonHashMap.put(":books:", R.drawable.et_books);
        sQqEmoticonHashMap.put(":boy:", R.drawable.et_boy);
        sQqEmoticonHashMap.put(":bug:", R.drawable.et_bug);
        sQqEmoticonHashMap.put(":bulb:", R.drawable.et_bulb);
        sQqEmoticonHashMap.put(":cat:", R.drawable.et_cat);
        sQqEmoticonHashMap.put(":cherries:", R.drawable.et_cherries);
        sQqEmoticonHashMap.put(":chicken:", R.drawable.et_chicken);
        sQqEmoticonHashMap.put(":clap:", R.drawable.et_clap);
        sQqEmoticonHashMap.put(":cloud:", R.drawable.et_cloud);
        sQqEmoticonHashMap.put(":coffee:", R.drawable.et_coffee);
        sQqEmoticonHashMap.put(":cow:", R.drawable.et_cow);
        sQqEmoticonHashMap.put(":watch:", R.drawable.et_watch);
        sQqEmoticonHashMap.put(":eyeglasses:", R.drawable.et_eyeglasses);
        sQqEmoticonHashMap.put(":eyes:", R.drawable.et_eyes);
        sQqEmoticonHashMap.put(":facepunch:", R.drawable.et_facepunch);
        sQqEmoticonHashMap.put(":fire:", R.drawable.et_fire);
        sQqEmoticonHashMap.put(":four_leaf_clover:", R.drawable.et_four_leaf_clover);
        sQqEmoticonHashMap.put(":gem:", R.drawable.et_gem);
        sQqEmoticonHashMap.put(":ghost:", R.drawable.et_ghost);
        sQqEmoticonHashMap.put(":gift:", R.drawable.et_gift);
        sQqEmoticonHashMap.put(":key:", R.drawable.et_key);
        sQqEmoticonHashMap.put(":baby:", R.drawable.et_baby);
        sQqEmoticonHashMap.put(":basketball:", R.drawable.et_basketball);
        sQqEmoticonHashMap.put(":bear:", R.drawable.et_bear);
        sQqEmoticonHashMap.put(":koala:", R.drawable.et_koala);
        sQqEmoticonHashMap.put(":beer:", R.drawable.et_beer);
        sQqEmoticonHashMap.put(":beetle:", R.drawable.et_beetle);
        sQqEmoticonHashMap.put(":tada:", R.drawable.et_tada);
        sQqEmoticonHashMap.put(":tiger:", R.drawable.et_tiger);
        sQqEmoticonHashMap.put(":train:", R.drawable.et_train);
        sQqEmoticonHashMap.put(":mouse:", R.drawable.et_mouse);
        sQqEmoticonHashMap.put(":muscle:", R.drawable.et_muscle);
        sQqEmoticonHashMap.put(":ok_hand:", R.drawable.et_ok_hand);
        sQqEmoticonHashMap.put(":pear:", R.drawable.et_pear);
        sQqEmoticonHashMap.put(":skull:", R.drawable.et_skull);
        sQqEmoticonHashMap.put(":pill:", R.drawable.et_pill);
        sQqEmoticonHashMap.put(":poop:", R.drawable.et_poop);
        sQqEmoticonHashMap.put(":pray:", R.drawable.et_pray);
        sQqEmoticonHashMap.put(":snake:", R.drawable.et_snake);
        sQqEmoticonHashMap.put(":snowman:", R.drawable.et_snowman);
        // A repeated key would replace the earlier id and produce only one list entry. A new
        // shortcode added anywhere in this block is picked up by the loop below without further
        // changes.
        sQqEmoticonHashMap.put(":alien:", R.drawable.et_alien);


        // Built after every put so the list covers the whole map. Its order is the map's hash
        // order, which is the order any view of this list will show.
        sEmoticonEntityList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sQqEmoticonHashMap.entrySet()) {
            String key = entry.getKey();
            Integer val = entry.getValue();
            EmoticonEntity emoticonEntity = new EmoticonEntity();
            emoticonEntity.setContent(key);
            // The icon field receives the resource id as a decimal string rather than a URI, so
            // whatever reads it back has to parse that number.
            emoticonEntity.setIconUri("" + val);
            sEmoticonEntityList.add(emoticonEntity);
        }
    }

    /**
     * Returns the drawable id for an exact shortcode match.
     */
    public static int getEmotion(String key) {
        Integer res = sQqEmoticonHashMap.get(key);
        // A missing key returns -1, so callers must check for it before using the result as a
        // resource id.
        return res == null ? -1 : res;
    }

    /**
     * Returns the shared static list, not a copy, so callers that add, remove or reorder items
     * change it for everyone.
     */
    public static ArrayList<EmoticonEntity> getEmoticonEntityList() {
        return sEmoticonEntityList;
    }
}
