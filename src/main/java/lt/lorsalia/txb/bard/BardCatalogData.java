/*
 * Holds the mod's own melodies as rows and pushes each one into a Sink supplied by the caller.
 * BardCatalog's static block passes a sink that wraps every row in a Tune with no vanilla
 * performance, after Tektopia's flute tunes. Each title comes in a pair with the same animation: a
 * short street version (tavern false) and a longer tavern version (tavern true). For example,
 * pick(true, 1000, ...) keeps only id 22 (857 ticks) among these tavern rows, because every other
 * one runs longer than 1000.
 */
package lt.lorsalia.txb.bard;

/**
 * Datos de las melodias propias.
 */
final class BardCatalogData {

    private BardCatalogData() {}

    /**
     * Arguments per row are id, key, title, instrument, animation, tavern flag and length in
     * ticks. Ids become a byte in Tune and are looked up in a map, so they must fit a byte and not
     * repeat Tektopia's ids, or a later row replaces the earlier one. Each key becomes the sound
     * name "bard.<key>" in BardSounds.
     */
    static void fill(Sink s) {
        // The two versions share a title on purpose: sameTitleRecent compares names, so after one
        // version plays the other is avoided too. BardAnimations collects animations into a set,
        // so a shared animation is registered once.
        s.add(11, "uke_sunny_short", "Sunny Strum", BardCatalog.Instrument.UKULELE, "ttx_ukulele_1", false, 243);
        s.add(12, "uke_sunny_tavern", "Sunny Strum", BardCatalog.Instrument.UKULELE, "ttx_ukulele_1", true, 1045);
        s.add(13, "uke_pint_short", "Merry Pint", BardCatalog.Instrument.UKULELE, "ttx_ukulele_2", false, 279);
        s.add(14, "uke_pint_tavern", "Merry Pint", BardCatalog.Instrument.UKULELE, "ttx_ukulele_2", true, 1239);
        s.add(15, "harp_road_short", "Dusty Road", BardCatalog.Instrument.HARMONICA, "ttx_harmonica_1", false, 318);
        s.add(16, "harp_road_tavern", "Dusty Road", BardCatalog.Instrument.HARMONICA, "ttx_harmonica_1", true, 1282);
        s.add(17, "harp_porch_short", "Porch Song", BardCatalog.Instrument.HARMONICA, "ttx_harmonica_2", false, 269);
        s.add(18, "harp_porch_tavern", "Porch Song", BardCatalog.Instrument.HARMONICA, "ttx_harmonica_2", true, 1075);
        s.add(19, "trump_royal_short", "Royal Fanfare", BardCatalog.Instrument.TRUMPET, "ttx_trumpet_1", false, 318);
        s.add(20, "trump_royal_tavern", "Royal Fanfare", BardCatalog.Instrument.TRUMPET, "ttx_trumpet_1", true, 1284);
        s.add(21, "kank_midsummer_short", "Midsummer Dance", BardCatalog.Instrument.KANKLES, "ttx_kankles_2", false, 280);
        s.add(22, "kank_midsummer_tavern", "Midsummer Dance", BardCatalog.Instrument.KANKLES, "ttx_kankles_2", true, 857);
        s.add(23, "kank_lamplight_short", "Lamplight Waltz", BardCatalog.Instrument.KANKLES, "ttx_kankles_1", false, 290);
        s.add(24, "kank_lamplight_tavern", "Lamplight Waltz", BardCatalog.Instrument.KANKLES, "ttx_kankles_1", true, 1190);
        s.add(25, "drum_hearth_short", "Hearth Drums", BardCatalog.Instrument.DRUM, "ttx_drum_1", false, 228);
        s.add(26, "drum_hearth_tavern", "Hearth Drums", BardCatalog.Instrument.DRUM, "ttx_drum_1", true, 1032);
        s.add(27, "fid_reel_short", "Wanderer's Reel", BardCatalog.Instrument.FIDDLE, "ttx_fiddle_1", false, 273);
        s.add(28, "fid_reel_tavern", "Wanderer's Reel", BardCatalog.Instrument.FIDDLE, "ttx_fiddle_1", true, 1078);
        s.add(29, "fid_lullaby_short", "Moonlit Lullaby", BardCatalog.Instrument.FIDDLE, "ttx_fiddle_2", false, 333);
        s.add(30, "fid_lullaby_tavern", "Moonlit Lullaby", BardCatalog.Instrument.FIDDLE, "ttx_fiddle_2", true, 1340);
    }

    /**
     * The rows only reach Tune through this callback, and the Tune constructor stays
     * package-private to BardCatalog.
     */
    interface Sink {
        void add(int id, String key, String name, BardCatalog.Instrument ins,
                 String anim, boolean tavern, int ticks);
    }
}
