/*
 * Builds two parallel lists, display titles in ambiName and lowercase base names in ambiFile,
 * where entry i of one belongs with entry i of the other. getAmbis replaces both lists with new
 * ones and fills each with 17 entries in the same order.
 */
package com.brimebex.ambigramstudio;

import java.util.ArrayList;

class AmbIds
{
    /**
     * Titles as shown to the user; index i matches ambiFile index i.
     */
    static ArrayList<String> ambiName = new ArrayList<>();
    /**
     * Names with spaces and slashes removed, no folder and no extension.
     */
    static ArrayList<String> ambiFile = new ArrayList<>();

    static void getAmbis() {
        // Assigning new lists rather than adding to the old ones means a second call still gives
        // 17 entries each, not 34 with duplicates.
        ambiName = new ArrayList<>();
        ambiFile = new ArrayList<>();
        ambiName.add("Addiction / Temptation");
        ambiName.add("Always In My Heart");
        ambiName.add("Ambigram");
        ambiName.add("Beautiful / Imperfect");
        ambiName.add("Eminem");
        ambiName.add("Family / Forever");
        ambiName.add("Harry / Potter");
        ambiName.add("Hope / Faith");
        ambiName.add("Jedi / Sith");
        ambiName.add("Life / Death");
        ambiName.add("Life Is Pain");
        ambiName.add("Love / Pain");
        ambiName.add("Love / Pain 2");
        ambiName.add("Loyalty Betrayl");
        ambiName.add("Saint Sinner");
        ambiName.add("Strength Courage");
        ambiName.add("Work Hard Play Hard");
        // Must follow the same order as the titles above so indexes line up, e.g. index 12 pairs
        // "Love / Pain 2" with "lovepain2".
        ambiFile.add("addictiontemptation");
        ambiFile.add("alwaysinmyheart");
        ambiFile.add("ambigram");
        ambiFile.add("beautifulimperfect");
        ambiFile.add("eminem");
        ambiFile.add("familyforever");
        ambiFile.add("harrypotter");
        ambiFile.add("hopefaith");
        ambiFile.add("jedisith");
        ambiFile.add("lifedeath");
        ambiFile.add("lifeispain");
        ambiFile.add("lovepain");
        ambiFile.add("lovepain2");
        ambiFile.add("loyaltybetrayl");
        ambiFile.add("saintsinner");
        ambiFile.add("strengthcourage");
        ambiFile.add("workhardplayhard");
    }
}
