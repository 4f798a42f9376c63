/*
 * Dimension ids as public static int fields in a holder whose private constructor blocks
 * instances, listed in string order of name with values rising along that order.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$dimen {
    private R$dimen() {}

    /**
     * Within a run each entry is one above the last, so dp_0 is 2131165331 and dp_1 is 2131165332;
     * the values are plain literals, not computed, and as non-final fields any code can overwrite
     * them.
     */
    public static int dp_0 = 2131165331;
    public static int dp_1 = 2131165332;
    /**
     * Names compare character by character rather than by number, which is why dp_10 and dp_100
     * precede dp_11, and dp_2 only comes after dp_190.
     */
    public static int dp_10 = 2131165333;
    public static int dp_100 = 2131165334;
    public static int dp_11 = 2131165335;
    public static int dp_110 = 2131165336;
    /**
     * dp_11_3_3 is taken as it stands; it lands after dp_110 because the digit 0 sorts below the
     * underscore at the same position.
     */
    public static int dp_11_3_3 = 2131165337;
    public static int dp_12 = 2131165338;
    public static int dp_120 = 2131165339;
    public static int dp_128 = 2131165340;
    public static int dp_13 = 2131165341;
    public static int dp_130 = 2131165342;
    public static int dp_13_5 = 2131165343;
    public static int dp_14 = 2131165344;
    public static int dp_15 = 2131165345;
    public static int dp_150 = 2131165346;
    public static int dp_15_5 = 2131165347;
    public static int dp_15_6_7 = 2131165348;
    public static int dp_16 = 2131165349;
    public static int dp_160 = 2131165350;
    public static int dp_17 = 2131165351;
    public static int dp_18 = 2131165352;
    public static int dp_184 = 2131165353;
    public static int dp_19 = 2131165354;
    public static int dp_190 = 2131165355;
    public static int dp_2 = 2131165356;
    public static int dp_20 = 2131165357;
    public static int dp_21 = 2131165358;
    public static int dp_210 = 2131165359;
    public static int dp_22 = 2131165360;
    public static int dp_24 = 2131165361;
    public static int dp_240 = 2131165362;
    public static int dp_25 = 2131165363;
    public static int dp_255 = 2131165364;
    public static int dp_26 = 2131165365;
    public static int dp_260 = 2131165366;
    public static int dp_270 = 2131165367;
    public static int dp_28 = 2131165368;
    public static int dp_3 = 2131165369;
    public static int dp_30 = 2131165370;
    public static int dp_300 = 2131165371;
    public static int dp_32 = 2131165372;
    public static int dp_34 = 2131165373;
    public static int dp_349 = 2131165374;
    public static int dp_35 = 2131165375;
    public static int dp_36 = 2131165376;
    public static int dp_38 = 2131165377;
    public static int dp_39 = 2131165378;
    public static int dp_4 = 2131165379;
    public static int dp_40 = 2131165380;
    public static int dp_41 = 2131165381;
    public static int dp_42 = 2131165382;
    public static int dp_45 = 2131165383;
    public static int dp_48 = 2131165384;
    public static int dp_480 = 2131165385;
    public static int dp_4_5 = 2131165386;
    public static int dp_5 = 2131165387;
    public static int dp_50 = 2131165388;
    public static int dp_500 = 2131165389;
    public static int dp_52 = 2131165390;
    public static int dp_53 = 2131165391;
    public static int dp_54 = 2131165392;
    public static int dp_55 = 2131165393;
    public static int dp_56 = 2131165394;
    public static int dp_58 = 2131165395;
    public static int dp_59 = 2131165396;
    public static int dp_6 = 2131165397;
    public static int dp_60 = 2131165398;
    public static int dp_62 = 2131165399;
    public static int dp_63 = 2131165400;
    public static int dp_65 = 2131165401;
    public static int dp_66 = 2131165402;
    public static int dp_67 = 2131165403;
    public static int dp_7 = 2131165404;
    public static int dp_70 = 2131165405;
    public static int dp_74 = 2131165406;
    public static int dp_76 = 2131165407;
    public static int dp_8 = 2131165408;
    public static int dp_80 = 2131165409;
    public static int dp_81 = 2131165410;
    public static int dp_84 = 2131165411;
    public static int dp_87 = 2131165412;
    public static int dp_9 = 2131165413;
    public static int dp_90 = 2131165414;
    public static int dp_96 = 2131165415;
    /**
     * dp__5 and dp__8 follow dp_96 since the underscore, 0x5F, sorts above every digit.
     */
    public static int dp__5 = 2131165416;
    public static int dp__8 = 2131165417;
    /**
     * The run breaks here: dp__8 is 2131165417 and radius_toast_corner is 2131166494, so values
     * are ordered but not consecutive across the class.
     */
    public static int radius_toast_corner = 2131166494;
    /**
     * The sp_ entries keep the same string order, which puts sp_8 and sp_9 last, after sp_32, and
     * they are again consecutive from 2131166497.
     */
    public static int sp_10 = 2131166497;
    public static int sp_11 = 2131166498;
    public static int sp_12 = 2131166499;
    public static int sp_13 = 2131166500;
    public static int sp_14 = 2131166501;
    public static int sp_15 = 2131166502;
    public static int sp_16 = 2131166503;
    public static int sp_17 = 2131166504;
    public static int sp_18 = 2131166505;
    public static int sp_20 = 2131166506;
    public static int sp_22 = 2131166507;
    public static int sp_24 = 2131166508;
    public static int sp_25 = 2131166509;
    public static int sp_28 = 2131166510;
    public static int sp_32 = 2131166511;
    public static int sp_8 = 2131166512;
    public static int sp_9 = 2131166513;
    /**
     * The toast padding pair resumes after another gap, at 2131166519 and 2131166520, following
     * sp_9 at 2131166513.
     */
    public static int toast_text_padding_horizontal = 2131166519;
    public static int toast_text_padding_vertical = 2131166520;
}
