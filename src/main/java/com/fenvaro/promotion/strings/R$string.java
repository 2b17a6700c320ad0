/*
 * Named integer string resource ids: labels, titles, and numbered description variants such as
 * _v1_desc to _v4_desc. Values ascend in field order through the whole class but leave gaps, so
 * ids must be looked up by field name, not by arithmetic from a neighbour. The fields are static
 * but not final, so they are read at runtime and cannot serve as switch case labels.
 */
package com.fenvaro.promotion.strings;

public final class R$string {
    /**
     * Lowest id here. The next field, fenvaro_accept at 2131886203, is 93 higher.
     */
    public static int ad_install_advertiser_app = 2131886110;
    public static int fenvaro_accept = 2131886203;
    /**
     * In this group the title and its four descriptions are consecutive, so 2131886204 plus 3 is
     * 2131886207, fenvaro_ar_camera_v3_desc. Other groups below break this pattern.
     */
    public static int fenvaro_ar_camera = 2131886204;
    public static int fenvaro_ar_camera_v1_desc = 2131886205;
    public static int fenvaro_ar_camera_v2_desc = 2131886206;
    public static int fenvaro_ar_camera_v3_desc = 2131886207;
    public static int fenvaro_ar_camera_v4_desc = 2131886208;
    public static int fenvaro_bass_booster = 2131886209;
    public static int fenvaro_bass_booster_v1_desc = 2131886210;
    public static int fenvaro_bass_booster_v2_desc = 2131886211;
    public static int fenvaro_bass_booster_v3_desc = 2131886212;
    public static int fenvaro_bass_booster_v4_desc = 2131886213;
    public static int fenvaro_beauty_camera = 2131886214;
    public static int fenvaro_beauty_camera_v1_desc = 2131886215;
    public static int fenvaro_beauty_camera_v2_desc = 2131886216;
    public static int fenvaro_beauty_camera_v3_desc = 2131886217;
    public static int fenvaro_beauty_camera_v4_desc = 2131886218;
    /**
     * Browser has a single v1 description, unlike the four-variant camera groups around it.
     */
    public static int fenvaro_browser = 2131886219;
    public static int fenvaro_browser_v1_desc = 2131886220;
    public static int fenvaro_bubble_level = 2131886221;
    public static int fenvaro_bubble_level_v1_desc = 2131886222;
    public static int fenvaro_camera = 2131886223;
    public static int fenvaro_camera_v1_desc = 2131886224;
    public static int fenvaro_camera_v2_desc = 2131886225;
    public static int fenvaro_camera_v3_desc = 2131886226;
    public static int fenvaro_camera_v4_desc = 2131886227;
    public static int fenvaro_category_app = 2131886228;
    public static int fenvaro_category_game = 2131886229;
    /**
     * Gap example: fenvaro_category_game is 2131886229 and the next field is 2131886231, so adding
     * 1 to an id does not reach the next string.
     */
    public static int fenvaro_compass = 2131886231;
    public static int fenvaro_compass_v1_desc = 2131886232;
    /**
     * Ids jump from 2131886232 to 2131886235 before this field, and again to 2131886238 at the
     * next one.
     */
    public static int fenvaro_deny = 2131886235;
    public static int fenvaro_eq_dialog_title = 2131886238;
    /**
     * There is no fenvaro_equalizer title field; only the v1 to v4 descriptions exist.
     */
    public static int fenvaro_equalizer_v1_desc = 2131886239;
    public static int fenvaro_equalizer_v2_desc = 2131886240;
    public static int fenvaro_equalizer_v3_desc = 2131886241;
    public static int fenvaro_equalizer_v4_desc = 2131886242;
    public static int fenvaro_exit = 2131886243;
    public static int fenvaro_fail_to_load = 2131886244;
    public static int fenvaro_feedback_and_suggestion_hint = 2131886245;
    public static int fenvaro_file_manager = 2131886246;
    public static int fenvaro_file_manager_v1_desc = 2131886247;
    public static int fenvaro_file_share = 2131886248;
    public static int fenvaro_file_share_v1_desc = 2131886249;
    public static int fenvaro_flash_light = 2131886250;
    public static int fenvaro_flash_light_v1_desc = 2131886251;
    public static int fenvaro_hd_camera = 2131886252;
    public static int fenvaro_hd_camera_v1_desc = 2131886253;
    public static int fenvaro_hd_camera_v2_desc = 2131886254;
    public static int fenvaro_hd_camera_v3_desc = 2131886255;
    public static int fenvaro_hd_camera_v4_desc = 2131886256;
    public static int fenvaro_launcher = 2131886257;
    public static int fenvaro_launcher_btn_agree = 2131886258;
    public static int fenvaro_launcher_v1_desc = 2131886259;
    public static int fenvaro_leave_this_page = 2131886260;
    public static int fenvaro_leave_this_page_message = 2131886261;
    public static int fenvaro_loading = 2131886262;
    public static int fenvaro_music_cutter = 2131886263;
    public static int fenvaro_music_cutter_v1_desc = 2131886264;
    /**
     * The music player descriptions follow this field directly. There is no fenvaro_music_player
     * title field.
     */
    public static int fenvaro_music_eq_app_name = 2131886265;
    public static int fenvaro_music_player_v1_desc = 2131886266;
    public static int fenvaro_music_player_v2_desc = 2131886267;
    public static int fenvaro_music_player_v3_desc = 2131886268;
    public static int fenvaro_music_player_v4_desc = 2131886269;
    public static int fenvaro_next = 2131886270;
    public static int fenvaro_no_network = 2131886271;
    public static int fenvaro_note = 2131886272;
    public static int fenvaro_note_v1_desc = 2131886273;
    /**
     * Id 2131886274 falls between fenvaro_note_v1_desc and this field.
     */
    public static int fenvaro_pdf_scanner = 2131886275;
    public static int fenvaro_pdf_scanner_v1_desc = 2131886276;
    public static int fenvaro_photo_collage = 2131886277;
    public static int fenvaro_photo_collage_v1_desc = 2131886278;
    public static int fenvaro_photo_collage_v2_desc = 2131886279;
    public static int fenvaro_photo_collage_v3_desc = 2131886280;
    public static int fenvaro_photo_collage_v4_desc = 2131886281;
    /**
     * Photo editor is the only group with a v5 description, and it has no fenvaro_photo_editor
     * title field.
     */
    public static int fenvaro_photo_editor_v1_desc = 2131886282;
    public static int fenvaro_photo_editor_v2_desc = 2131886283;
    public static int fenvaro_photo_editor_v3_desc = 2131886284;
    public static int fenvaro_photo_editor_v4_desc = 2131886285;
    public static int fenvaro_photo_editor_v5_desc = 2131886286;
    public static int fenvaro_photo_gallery = 2131886287;
    public static int fenvaro_photo_gallery_v1_desc = 2131886288;
    public static int fenvaro_photo_gallery_v2_desc = 2131886289;
    public static int fenvaro_photo_gallery_v3_desc = 2131886290;
    public static int fenvaro_photo_gallery_v4_desc = 2131886291;
    public static int fenvaro_photo_grid = 2131886292;
    public static int fenvaro_photo_grid_v1_desc = 2131886293;
    public static int fenvaro_photo_grid_v2_desc = 2131886294;
    public static int fenvaro_photo_grid_v3_desc = 2131886295;
    public static int fenvaro_photo_grid_v4_desc = 2131886296;
    public static int fenvaro_photos_setwallpaper_setas_wallpaper = 2131886297;
    public static int fenvaro_please_wait = 2131886298;
    public static int fenvaro_qrcode_barcode_scanner = 2131886299;
    public static int fenvaro_qrcode_barcode_scanner_v1_desc = 2131886300;
    public static int fenvaro_rate = 2131886301;
    public static int fenvaro_rate_feedback_message = 2131886302;
    public static int fenvaro_rate_later = 2131886303;
    public static int fenvaro_rate_review_message = 2131886304;
    public static int fenvaro_remove_all_ads = 2131886305;
    /**
     * Three ids, 2131886306 to 2131886308, fall between fenvaro_remove_all_ads and this field.
     */
    public static int fenvaro_ringtone_cutter = 2131886309;
    public static int fenvaro_ringtone_cutter_v1_desc = 2131886310;
    /**
     * One id, 2131886311, is skipped after fenvaro_ringtone_cutter_v1_desc.
     */
    public static int fenvaro_screen_recorder = 2131886312;
    public static int fenvaro_screen_recorder_v1_desc = 2131886313;
    public static int fenvaro_select = 2131886314;
    public static int fenvaro_selfie_camera = 2131886316;
    public static int fenvaro_selfie_camera_v1_desc = 2131886317;
    public static int fenvaro_selfie_camera_v2_desc = 2131886318;
    public static int fenvaro_selfie_camera_v3_desc = 2131886319;
    public static int fenvaro_selfie_camera_v4_desc = 2131886320;
    public static int fenvaro_send_feedback = 2131886321;
    public static int fenvaro_setting_privacypolicy_title = 2131886323;
    /**
     * Ids 2131886324 to 2131886326 fall between the privacy policy title and this field.
     */
    public static int fenvaro_sound_meter = 2131886327;
    public static int fenvaro_sound_meter_v1_desc = 2131886328;
    public static int fenvaro_sound_recorder = 2131886329;
    public static int fenvaro_sound_recorder_v1_desc = 2131886330;
    public static int fenvaro_start = 2131886331;
    public static int fenvaro_sticker_camera = 2131886332;
    public static int fenvaro_sticker_camera_v1_desc = 2131886333;
    public static int fenvaro_sticker_camera_v2_desc = 2131886334;
    public static int fenvaro_sticker_camera_v3_desc = 2131886335;
    public static int fenvaro_sticker_camera_v4_desc = 2131886336;
    public static int fenvaro_submit = 2131886337;
    /**
     * Id 2131886338 is skipped after fenvaro_submit.
     */
    public static int fenvaro_title_activity_filter_show = 2131886339;
    public static int fenvaro_unlock_label = 2131886340;
    /**
     * Video editor has description variants only. fenvaro_video_maker is a separate title with its
     * own set.
     */
    public static int fenvaro_video_editor_v1_desc = 2131886341;
    public static int fenvaro_video_editor_v2_desc = 2131886342;
    public static int fenvaro_video_editor_v3_desc = 2131886343;
    public static int fenvaro_video_editor_v4_desc = 2131886344;
    public static int fenvaro_video_maker = 2131886345;
    public static int fenvaro_video_maker_v1_desc = 2131886346;
    public static int fenvaro_video_maker_v2_desc = 2131886347;
    public static int fenvaro_video_maker_v3_desc = 2131886348;
    public static int fenvaro_video_maker_v4_desc = 2131886349;
    public static int fenvaro_video_player = 2131886350;
    public static int fenvaro_video_player_v1_desc = 2131886351;
    public static int fenvaro_video_player_v2_desc = 2131886352;
    public static int fenvaro_video_player_v3_desc = 2131886353;
    public static int fenvaro_video_player_v4_desc = 2131886354;
    public static int fenvaro_video_share = 2131886355;
    public static int fenvaro_volume_boost = 2131886356;
    public static int fenvaro_volume_boost_v1_desc = 2131886357;
    public static int fenvaro_volume_boost_v2_desc = 2131886358;
    public static int fenvaro_volume_boost_v3_desc = 2131886359;
    public static int fenvaro_volume_boost_v4_desc = 2131886360;
    /**
     * A wallpaper description with no matching fenvaro_wallpaper title field.
     * fenvaro_photos_setwallpaper_setas_wallpaper above is a separate label.
     */
    public static int fenvaro_wallpaper_v1_desc = 2131886361;
    public static int fenvaro_warning = 2131886362;
    /**
     * 2131886363 plus 1 gives fenvaro_weather_forecast, not a weather description. The weather v1
     * to v4 descriptions sit after the radar group, at 2131886374 to 2131886377.
     */
    public static int fenvaro_weather = 2131886363;
    public static int fenvaro_weather_forecast = 2131886364;
    public static int fenvaro_weather_forecast_v1_desc = 2131886365;
    public static int fenvaro_weather_forecast_v2_desc = 2131886366;
    public static int fenvaro_weather_forecast_v3_desc = 2131886367;
    public static int fenvaro_weather_forecast_v4_desc = 2131886368;
    public static int fenvaro_weather_radar = 2131886369;
    public static int fenvaro_weather_radar_v1_desc = 2131886370;
    public static int fenvaro_weather_radar_v2_desc = 2131886371;
    public static int fenvaro_weather_radar_v3_desc = 2131886372;
    public static int fenvaro_weather_radar_v4_desc = 2131886373;
    public static int fenvaro_weather_v1_desc = 2131886374;
    public static int fenvaro_weather_v2_desc = 2131886375;
    public static int fenvaro_weather_v3_desc = 2131886376;
    public static int fenvaro_weather_v4_desc = 2131886377;
    public static int fenvaro_your_feedback_useful = 2131886378;
    /**
     * These last five fields lack the fenvaro_ prefix and break alphabetical order, yet their ids
     * keep ascending from 2131886378.
     */
    public static int dialog_fivestar_sub = 2131886381;
    public static int edit_recommended = 2131886382;
    /**
     * Largest gap in the class: edit_recommended is 2131886382 and this field is 2131886550, 168
     * higher.
     */
    public static int quick_action_feedback = 2131886550;
    public static int remove_action = 2131886557;
    /**
     * Highest id here. Like every field, it holds only the int id; the text must be fetched
     * through the app's Resources.
     */
    public static int terms_of_service_link = 2131886584;

    /**
     * The private constructor stops the class from being instantiated from outside.
     */
    private R$string() {
    }
}
