/*
 * Holds 370 int scalars and 142 int arrays as public static final fields and has no methods, so
 * the static initializer is its only code. That initializer assigns every field once when the
 * class is first initialized, the scalars first and then the arrays. The scalars are small values
 * from 0 to 71 written in hex, and many of them repeat. Each array lists its entries in strictly
 * ascending order, with values near 16.84 million before values near 2.13 billion. No code here
 * ties a scalar to an array, so a caller that uses a scalar as a position must keep it below that
 * array's length.
 */
package app.resources;

/**
 * Attribute index constants and attribute id arrays used when reading styled attributes.
 */
public final class ResourceIds {
  /**
   * Like the other scalars, this is a blank final that gets its value only in the static
   * initializer, so it is not a constant expression. It cannot serve as a switch case label.
   * Reading it from another class first triggers initialization of this class, which runs the
   * whole initializer and builds all 142 arrays. The language requires each blank final to be
   * assigned exactly once by the end of the initializer, so adding or removing a field here needs
   * the matching change there.
   */
  public static final int resourceId1;
  public static final int resourceId2;
  public static final int resourceId3;
  public static final int resourceId4;
  public static final int resourceId5;
  public static final int resourceId6;
  public static final int resourceId7;
  public static final int resourceId8;
  public static final int resourceId9;
  public static final int resourceId10;
  public static final int resourceId11;
  public static final int resourceId12;
  public static final int resourceId13;
  public static final int resourceId14;
  public static final int resourceId15;
  public static final int resourceId16;
  public static final int resourceId17;
  public static final int resourceId18;
  public static final int resourceId19;
  public static final int resourceId20;
  public static final int resourceId21;
  public static final int resourceId22;
  public static final int resourceId23;
  public static final int resourceId24;
  public static final int resourceId25;
  public static final int resourceId26;
  public static final int resourceId27;
  public static final int resourceId28;
  public static final int resourceId29;
  public static final int resourceId30;
  public static final int resourceId31;
  public static final int resourceId32;
  public static final int resourceId33;
  public static final int resourceId34;
  public static final int resourceId35;
  public static final int resourceId36;
  public static final int resourceId37;
  public static final int resourceId38;
  public static final int resourceId39;
  public static final int resourceId40;
  public static final int resourceId41;
  public static final int resourceId42;
  public static final int resourceId43;
  public static final int resourceId44;
  public static final int resourceId45;
  public static final int resourceId46;
  public static final int resourceId47;
  public static final int resourceId48;
  public static final int resourceId49;
  public static final int resourceId50;
  public static final int resourceId51;
  public static final int resourceId52;
  public static final int resourceId53;
  public static final int resourceId54;
  public static final int resourceId55;
  public static final int resourceId56;
  public static final int resourceId57;
  public static final int resourceId58;
  public static final int resourceId59;
  public static final int resourceId60;
  public static final int resourceId61;
  public static final int resourceId62;
  public static final int resourceId63;
  public static final int resourceId64;
  public static final int resourceId65;
  public static final int resourceId66;
  public static final int resourceId67;
  public static final int resourceId68;
  public static final int resourceId69;
  public static final int resourceId70;
  public static final int resourceId71;
  public static final int resourceId72;
  public static final int resourceId73;
  public static final int resourceId74;
  public static final int resourceId75;
  public static final int resourceId76;
  public static final int resourceId77;
  public static final int resourceId78;
  public static final int resourceId79;
  public static final int resourceId80;
  public static final int resourceId81;
  public static final int resourceId82;
  public static final int resourceId83;
  public static final int resourceId84;
  public static final int resourceId85;
  public static final int resourceId86;
  public static final int resourceId87;
  public static final int resourceId88;
  public static final int resourceId89;
  public static final int resourceId90;
  public static final int resourceId91;
  public static final int resourceId92;
  public static final int resourceId93;
  public static final int resourceId94;
  public static final int resourceId95;
  public static final int resourceId96;
  public static final int resourceId97;
  public static final int resourceId98;
  public static final int resourceId99;
  public static final int resourceId100;
  public static final int resourceId101;
  public static final int resourceId102;
  public static final int resourceId103;
  public static final int resourceId104;
  public static final int resourceId105;
  public static final int resourceId106;
  public static final int resourceId107;
  public static final int resourceId108;
  public static final int resourceId109;
  public static final int resourceId110;
  public static final int resourceId111;
  public static final int resourceId112;
  public static final int resourceId113;
  public static final int resourceId114;
  public static final int resourceId115;
  public static final int resourceId116;
  public static final int resourceId117;
  public static final int resourceId118;
  public static final int resourceId119;
  public static final int resourceId120;
  public static final int resourceId121;
  public static final int resourceId122;
  public static final int resourceId123;
  public static final int resourceId124;
  public static final int resourceId125;
  public static final int resourceId126;
  public static final int resourceId127;
  public static final int resourceId128;
  public static final int resourceId129;
  public static final int resourceId130;
  public static final int resourceId131;
  public static final int resourceId132;
  public static final int resourceId133;
  public static final int resourceId134;
  public static final int resourceId135;
  public static final int resourceId136;
  public static final int resourceId137;
  public static final int resourceId138;
  public static final int resourceId139;
  public static final int resourceId140;
  public static final int resourceId141;
  public static final int resourceId142;
  public static final int resourceId143;
  public static final int resourceId144;
  public static final int resourceId145;
  public static final int resourceId146;
  public static final int resourceId147;
  public static final int resourceId148;
  public static final int resourceId149;
  public static final int resourceId150;
  public static final int resourceId151;
  public static final int resourceId152;
  public static final int resourceId153;
  public static final int resourceId154;
  public static final int resourceId155;
  public static final int resourceId156;
  public static final int resourceId157;
  public static final int resourceId158;
  public static final int resourceId159;
  public static final int resourceId160;
  public static final int resourceId161;
  public static final int resourceId162;
  public static final int resourceId163;
  public static final int resourceId164;
  public static final int resourceId165;
  public static final int resourceId166;
  public static final int resourceId167;
  public static final int resourceId168;
  public static final int resourceId169;
  public static final int resourceId170;
  public static final int resourceId171;
  public static final int resourceId172;
  public static final int resourceId173;
  public static final int resourceId174;
  public static final int resourceId175;
  public static final int resourceId176;
  public static final int resourceId177;
  public static final int resourceId178;
  public static final int resourceId179;
  public static final int resourceId180;
  public static final int resourceId181;
  public static final int resourceId182;
  public static final int resourceId183;
  public static final int resourceId184;
  public static final int resourceId185;
  public static final int resourceId186;
  public static final int resourceId187;
  public static final int resourceId188;
  public static final int resourceId189;
  public static final int resourceId190;
  public static final int resourceId191;
  public static final int resourceId192;
  public static final int resourceId193;
  public static final int resourceId194;
  public static final int resourceId195;
  public static final int resourceId196;
  public static final int resourceId197;
  public static final int resourceId198;
  public static final int resourceId199;
  public static final int resourceId200;
  public static final int resourceId201;
  public static final int resourceId202;
  public static final int resourceId203;
  public static final int resourceId204;
  public static final int resourceId205;
  public static final int resourceId206;
  public static final int resourceId207;
  public static final int resourceId208;
  public static final int resourceId209;
  public static final int resourceId210;
  public static final int resourceId211;
  public static final int resourceId212;
  public static final int resourceId213;
  public static final int resourceId214;
  public static final int resourceId215;
  public static final int resourceId216;
  public static final int resourceId217;
  public static final int resourceId218;
  public static final int resourceId219;
  public static final int resourceId220;
  public static final int resourceId221;
  public static final int resourceId222;
  public static final int resourceId223;
  public static final int resourceId224;
  public static final int resourceId225;
  public static final int resourceId226;
  public static final int resourceId227;
  public static final int resourceId228;
  public static final int resourceId229;
  public static final int resourceId230;
  public static final int resourceId231;
  public static final int resourceId232;
  public static final int resourceId233;
  public static final int resourceId234;
  public static final int resourceId235;
  public static final int resourceId236;
  public static final int resourceId237;
  public static final int resourceId238;
  public static final int resourceId239;
  public static final int resourceId240;
  public static final int resourceId241;
  public static final int resourceId242;
  public static final int resourceId243;
  public static final int resourceId244;
  public static final int resourceId245;
  public static final int resourceId246;
  public static final int resourceId247;
  public static final int resourceId248;
  public static final int resourceId249;
  public static final int resourceId250;
  public static final int resourceId251;
  public static final int resourceId252;
  public static final int resourceId253;
  public static final int resourceId254;
  public static final int resourceId255;
  public static final int resourceId256;
  public static final int resourceId257;
  public static final int resourceId258;
  public static final int resourceId259;
  public static final int resourceId260;
  public static final int resourceId261;
  public static final int resourceId262;
  public static final int resourceId263;
  public static final int resourceId264;
  public static final int resourceId265;
  public static final int resourceId266;
  public static final int resourceId267;
  public static final int resourceId268;
  public static final int resourceId269;
  public static final int resourceId270;
  public static final int resourceId271;
  public static final int resourceId272;
  public static final int resourceId273;
  public static final int resourceId274;
  public static final int resourceId275;
  public static final int resourceId276;
  public static final int resourceId277;
  public static final int resourceId278;
  public static final int resourceId279;
  public static final int resourceId280;
  public static final int resourceId281;
  public static final int resourceId282;
  public static final int resourceId283;
  public static final int resourceId284;
  public static final int resourceId285;
  public static final int resourceId286;
  public static final int resourceId287;
  public static final int resourceId288;
  public static final int resourceId289;
  public static final int resourceId290;
  public static final int resourceId291;
  public static final int resourceId292;
  public static final int resourceId293;
  public static final int resourceId294;
  public static final int resourceId295;
  public static final int resourceId296;
  public static final int resourceId297;
  public static final int resourceId298;
  public static final int resourceId299;
  public static final int resourceId300;
  public static final int resourceId301;
  public static final int resourceId302;
  public static final int resourceId303;
  public static final int resourceId304;
  public static final int resourceId305;
  public static final int resourceId306;
  public static final int resourceId307;
  public static final int resourceId308;
  public static final int resourceId309;
  public static final int resourceId310;
  public static final int resourceId311;
  public static final int resourceId312;
  public static final int resourceId313;
  public static final int resourceId314;
  public static final int resourceId315;
  public static final int resourceId316;
  public static final int resourceId317;
  public static final int resourceId318;
  public static final int resourceId319;
  public static final int resourceId320;
  public static final int resourceId321;
  public static final int resourceId322;
  public static final int resourceId323;
  public static final int resourceId324;
  public static final int resourceId325;
  public static final int resourceId326;
  public static final int resourceId327;
  public static final int resourceId328;
  public static final int resourceId329;
  public static final int resourceId330;
  public static final int resourceId331;
  public static final int resourceId332;
  public static final int resourceId333;
  public static final int resourceId334;
  public static final int resourceId335;
  public static final int resourceId336;
  public static final int resourceId337;
  public static final int resourceId338;
  public static final int resourceId339;
  public static final int resourceId340;
  public static final int resourceId341;
  public static final int resourceId342;
  public static final int resourceId343;
  public static final int resourceId344;
  public static final int resourceId345;
  public static final int resourceId346;
  public static final int resourceId347;
  public static final int resourceId348;
  public static final int resourceId349;
  public static final int resourceId350;
  public static final int resourceId351;
  public static final int resourceId352;
  public static final int resourceId353;
  public static final int resourceId354;
  public static final int resourceId355;
  public static final int resourceId356;
  public static final int resourceId357;
  public static final int resourceId358;
  public static final int resourceId359;
  public static final int resourceId360;
  public static final int resourceId361;
  public static final int resourceId362;
  public static final int resourceId363;
  public static final int resourceId364;
  public static final int resourceId365;
  public static final int resourceId366;
  public static final int resourceId367;
  public static final int resourceId368;
  public static final int resourceId369;
  /**
   * Last of the 370 scalars, named resourceId1 through resourceId370 with no gaps. The number in a
   * name says nothing about the value: resourceId370 gets 0x42, which is 66, while resourceId4
   * gets 0.
   */
  public static final int resourceId370;
  /**
   * The final modifier fixes only which array the field refers to, not what the array holds. Any
   * code can still store into an element, and because every reader shares the one array object,
   * such a store changes what all later readers see. The 142 array fields are assigned after all
   * of the scalars in the initializer.
   */
  public static final int[] resourceIdArray1;
  public static final int[] resourceIdArray2;
  public static final int[] resourceIdArray3;
  public static final int[] resourceIdArray4;
  public static final int[] resourceIdArray5;
  public static final int[] resourceIdArray6;
  public static final int[] resourceIdArray7;
  public static final int[] resourceIdArray8;
  public static final int[] resourceIdArray9;
  public static final int[] resourceIdArray10;
  public static final int[] resourceIdArray11;
  public static final int[] resourceIdArray12;
  public static final int[] resourceIdArray13;
  public static final int[] resourceIdArray14;
  public static final int[] resourceIdArray15;
  public static final int[] resourceIdArray16;
  public static final int[] resourceIdArray17;
  public static final int[] resourceIdArray18;
  public static final int[] resourceIdArray19;
  public static final int[] resourceIdArray20;
  public static final int[] resourceIdArray21;
  public static final int[] resourceIdArray22;
  public static final int[] resourceIdArray23;
  public static final int[] resourceIdArray24;
  public static final int[] resourceIdArray25;
  public static final int[] resourceIdArray26;
  public static final int[] resourceIdArray27;
  public static final int[] resourceIdArray28;
  public static final int[] resourceIdArray29;
  public static final int[] resourceIdArray30;
  public static final int[] resourceIdArray31;
  public static final int[] resourceIdArray32;
  public static final int[] resourceIdArray33;
  public static final int[] resourceIdArray34;
  public static final int[] resourceIdArray35;
  public static final int[] resourceIdArray36;
  public static final int[] resourceIdArray37;
  public static final int[] resourceIdArray38;
  public static final int[] resourceIdArray39;
  public static final int[] resourceIdArray40;
  public static final int[] resourceIdArray41;
  public static final int[] resourceIdArray42;
  public static final int[] resourceIdArray43;
  public static final int[] resourceIdArray44;
  public static final int[] resourceIdArray45;
  public static final int[] resourceIdArray46;
  public static final int[] resourceIdArray47;
  public static final int[] resourceIdArray48;
  public static final int[] resourceIdArray49;
  public static final int[] resourceIdArray50;
  public static final int[] resourceIdArray51;
  public static final int[] resourceIdArray52;
  public static final int[] resourceIdArray53;
  public static final int[] resourceIdArray54;
  public static final int[] resourceIdArray55;
  public static final int[] resourceIdArray56;
  public static final int[] resourceIdArray57;
  public static final int[] resourceIdArray58;
  public static final int[] resourceIdArray59;
  public static final int[] resourceIdArray60;
  public static final int[] resourceIdArray61;
  public static final int[] resourceIdArray62;
  public static final int[] resourceIdArray63;
  public static final int[] resourceIdArray64;
  public static final int[] resourceIdArray65;
  public static final int[] resourceIdArray66;
  public static final int[] resourceIdArray67;
  public static final int[] resourceIdArray68;
  public static final int[] resourceIdArray69;
  public static final int[] resourceIdArray70;
  public static final int[] resourceIdArray71;
  public static final int[] resourceIdArray72;
  public static final int[] resourceIdArray73;
  public static final int[] resourceIdArray74;
  public static final int[] resourceIdArray75;
  public static final int[] resourceIdArray76;
  public static final int[] resourceIdArray77;
  public static final int[] resourceIdArray78;
  public static final int[] resourceIdArray79;
  public static final int[] resourceIdArray80;
  public static final int[] resourceIdArray81;
  public static final int[] resourceIdArray82;
  public static final int[] resourceIdArray83;
  public static final int[] resourceIdArray84;
  public static final int[] resourceIdArray85;
  public static final int[] resourceIdArray86;
  public static final int[] resourceIdArray87;
  public static final int[] resourceIdArray88;
  public static final int[] resourceIdArray89;
  public static final int[] resourceIdArray90;
  public static final int[] resourceIdArray91;
  public static final int[] resourceIdArray92;
  public static final int[] resourceIdArray93;
  public static final int[] resourceIdArray94;
  public static final int[] resourceIdArray95;
  public static final int[] resourceIdArray96;
  public static final int[] resourceIdArray97;
  public static final int[] resourceIdArray98;
  public static final int[] resourceIdArray99;
  public static final int[] resourceIdArray100;
  public static final int[] resourceIdArray101;
  public static final int[] resourceIdArray102;
  public static final int[] resourceIdArray103;
  public static final int[] resourceIdArray104;
  public static final int[] resourceIdArray105;
  public static final int[] resourceIdArray106;
  public static final int[] resourceIdArray107;
  public static final int[] resourceIdArray108;
  public static final int[] resourceIdArray109;
  public static final int[] resourceIdArray110;
  public static final int[] resourceIdArray111;
  public static final int[] resourceIdArray112;
  public static final int[] resourceIdArray113;
  public static final int[] resourceIdArray114;
  public static final int[] resourceIdArray115;
  public static final int[] resourceIdArray116;
  public static final int[] resourceIdArray117;
  public static final int[] resourceIdArray118;
  public static final int[] resourceIdArray119;
  public static final int[] resourceIdArray120;
  public static final int[] resourceIdArray121;
  public static final int[] resourceIdArray122;
  public static final int[] resourceIdArray123;
  public static final int[] resourceIdArray124;
  public static final int[] resourceIdArray125;
  public static final int[] resourceIdArray126;
  public static final int[] resourceIdArray127;
  public static final int[] resourceIdArray128;
  public static final int[] resourceIdArray129;
  public static final int[] resourceIdArray130;
  public static final int[] resourceIdArray131;
  public static final int[] resourceIdArray132;
  public static final int[] resourceIdArray133;
  public static final int[] resourceIdArray134;
  public static final int[] resourceIdArray135;
  public static final int[] resourceIdArray136;
  public static final int[] resourceIdArray137;
  public static final int[] resourceIdArray138;
  public static final int[] resourceIdArray139;
  public static final int[] resourceIdArray140;
  public static final int[] resourceIdArray141;
  /**
   * Last array field, which brings the class to 512 static fields: 370 scalars plus 142 arrays,
   * all of which must be assigned before class initialization completes.
   */
  public static final int[] resourceIdArray142;

  static {
    // Runs once per class loader when the class is initialized, and executes its assignments in
    // textual order. Every right-hand side is a literal, so no array reads a scalar and no scalar
    // reads another field, and the assignments could be reordered without changing any value. A
    // blank final cannot be read by simple name here before its own assignment, so any future
    // expression that derives one field from another has to come after that field. As a worked
    // value, 0x11 is 1·16 + 1 = 17.
    resourceId1 = 0x00000011;
    // 0x29 is 2·16 + 9 = 41, and resourceId208 later receives the same value. Position 41 is the
    // last slot of resourceIdArray29, which has exactly 42 entries. The only other arrays long
    // enough to hold that position are resourceIdArray19, 38, 39, 41, 66 and 132.
    resourceId2 = 0x00000029;
    resourceId3 = 0x00000001;
    // Zero is also assigned to resourceId16, resourceId25, resourceId26 and many more, and
    // resourceId3 and resourceId10 share 1, so an equal value does not identify a single constant.
    // As a position, 0 is valid in every array except the two empty ones, resourceIdArray4 and
    // resourceIdArray14.
    resourceId4 = 0x00000000;
    resourceId5 = 0x00000006;
    resourceId6 = 0x00000003;
    // Leading zeros in these literals carry no value: 0x0000000d is 13. A one-step climb runs
    // through resourceId7 (13), resourceId13 (14), resourceId19 (15), resourceId27 (16) and
    // resourceId35 (17), with the fields between them taking small values.
    resourceId7 = 0x0000000d;
    // 0x43 is 4·16 + 3 = 67. The climb continues through resourceId14 (0x44), resourceId20 (0x45),
    // resourceId28 (0x46) and resourceId36 (0x47). Used as a position, 67 needs an array of at
    // least 68 entries. Only resourceIdArray19 (127), resourceIdArray38 (124), resourceIdArray39
    // (115), resourceIdArray41 (122), resourceIdArray66 (76) and resourceIdArray132 (72) are that
    // long.
    resourceId8 = 0x00000043;
    resourceId9 = 0x00000012;
    resourceId10 = 0x00000001;
    resourceId11 = 0x00000007;
    resourceId12 = 0x00000004;
    resourceId13 = 0x0000000e;
    resourceId14 = 0x00000044;
    // Another climb starts at resourceId1 (0x11 = 17) and goes through resourceId9 (18), this
    // field (19), resourceId21 (20) and resourceId29 (21). It then jumps to resourceId37 (0x17 =
    // 23), so 22 is skipped in that run, although resourceId79 holds 0x16 = 22.
    resourceId15 = 0x00000013;
    resourceId16 = 0x00000000;
    resourceId17 = 0x00000002;
    resourceId18 = 0x0000000b;
    resourceId19 = 0x0000000f;
    resourceId20 = 0x00000045;
    resourceId21 = 0x00000014;
    resourceId22 = 0x00000001;
    resourceId23 = 0x00000003;
    resourceId24 = 0x0000000c;
    resourceId25 = 0x00000000;
    resourceId26 = 0x00000000;
    resourceId27 = 0x00000010;
    resourceId28 = 0x00000046;
    resourceId29 = 0x00000015;
    resourceId30 = 0x00000000;
    resourceId31 = 0x00000002;
    resourceId32 = 0x00000004;
    resourceId33 = 0x00000001;
    resourceId34 = 0x00000001;
    resourceId35 = 0x00000011;
    // 0x47 = 71 is the largest value any scalar receives. As a position it is the very last slot
    // of resourceIdArray132, whose 72 entries use indices 0 to 71. In any array of 71 or fewer
    // entries, reading that index throws ArrayIndexOutOfBoundsException.
    resourceId36 = 0x00000047;
    resourceId37 = 0x00000017;
    resourceId38 = 0x00000001;
    resourceId39 = 0x00000003;
    resourceId40 = 0x00000005;
    resourceId41 = 0x00000000;
    resourceId42 = 0x00000002;
    resourceId43 = 0x00000002;
    resourceId44 = 0x00000012;
    resourceId45 = 0x00000000;
    resourceId46 = 0x00000004;
    resourceId47 = 0x00000006;
    resourceId48 = 0x00000001;
    resourceId49 = 0x00000003;
    resourceId50 = 0x00000003;
    resourceId51 = 0x00000013;
    resourceId52 = 0x00000000;
    resourceId53 = 0x00000001;
    resourceId54 = 0x00000000;
    resourceId55 = 0x00000005;
    resourceId56 = 0x00000007;
    resourceId57 = 0x00000002;
    resourceId58 = 0x00000004;
    resourceId59 = 0x00000004;
    resourceId60 = 0x00000014;
    resourceId61 = 0x00000001;
    resourceId62 = 0x00000002;
    resourceId63 = 0x00000001;
    resourceId64 = 0x00000006;
    resourceId65 = 0x00000008;
    resourceId66 = 0x00000003;
    resourceId67 = 0x00000005;
    resourceId68 = 0x00000005;
    resourceId69 = 0x00000015;
    resourceId70 = 0x00000002;
    resourceId71 = 0x00000003;
    resourceId72 = 0x00000003;
    resourceId73 = 0x00000002;
    resourceId74 = 0x00000007;
    resourceId75 = 0x00000009;
    resourceId76 = 0x00000004;
    resourceId77 = 0x00000006;
    resourceId78 = 0x00000006;
    resourceId79 = 0x00000016;
    resourceId80 = 0x00000004;
    resourceId81 = 0x00000008;
    resourceId82 = 0x0000000a;
    resourceId83 = 0x00000006;
    resourceId84 = 0x00000007;
    resourceId85 = 0x00000007;
    resourceId86 = 0x00000017;
    resourceId87 = 0x00000005;
    resourceId88 = 0x00000000;
    resourceId89 = 0x00000009;
    resourceId90 = 0x0000000b;
    resourceId91 = 0x00000007;
    resourceId92 = 0x00000008;
    resourceId93 = 0x00000008;
    resourceId94 = 0x00000018;
    resourceId95 = 0x00000006;
    resourceId96 = 0x00000000;
    resourceId97 = 0x00000001;
    resourceId98 = 0x0000000a;
    resourceId99 = 0x0000000c;
    resourceId100 = 0x00000008;
    resourceId101 = 0x00000009;
    resourceId102 = 0x00000009;
    resourceId103 = 0x00000019;
    resourceId104 = 0x00000007;
    resourceId105 = 0x00000001;
    resourceId106 = 0x00000002;
    resourceId107 = 0x0000000b;
    resourceId108 = 0x0000000d;
    resourceId109 = 0x00000009;
    resourceId110 = 0x0000000a;
    resourceId111 = 0x0000001a;
    resourceId112 = 0x00000008;
    resourceId113 = 0x00000002;
    resourceId114 = 0x00000003;
    resourceId115 = 0x0000000c;
    resourceId116 = 0x0000000e;
    resourceId117 = 0x0000000a;
    resourceId118 = 0x0000000b;
    resourceId119 = 0x0000001b;
    resourceId120 = 0x00000009;
    resourceId121 = 0x00000003;
    resourceId122 = 0x00000004;
    // resourceId123 and resourceId124 both receive 0x0f = 15, and resourceId130 and resourceId131
    // both receive 0x10 = 16. Neighbouring names can hold the same value, so an equality test
    // between two of these constants cannot tell them apart.
    resourceId123 = 0x0000000f;
    resourceId124 = 0x0000000f;
    resourceId125 = 0x0000000c;
    resourceId126 = 0x0000001c;
    resourceId127 = 0x0000000a;
    resourceId128 = 0x00000004;
    resourceId129 = 0x00000005;
    resourceId130 = 0x00000010;
    resourceId131 = 0x00000010;
    resourceId132 = 0x0000000d;
    resourceId133 = 0x0000001d;
    resourceId134 = 0x0000000b;
    resourceId135 = 0x00000005;
    resourceId136 = 0x00000006;
    resourceId137 = 0x00000013;
    resourceId138 = 0x0000001e;
    resourceId139 = 0x0000000c;
    resourceId140 = 0x00000006;
    resourceId141 = 0x00000007;
    resourceId142 = 0x00000000;
    resourceId143 = 0x00000014;
    resourceId144 = 0x00000000;
    resourceId145 = 0x0000001f;
    resourceId146 = 0x0000000d;
    resourceId147 = 0x00000007;
    resourceId148 = 0x00000008;
    resourceId149 = 0x00000015;
    resourceId150 = 0x00000001;
    resourceId151 = 0x00000020;
    resourceId152 = 0x0000000e;
    resourceId153 = 0x00000008;
    resourceId154 = 0x00000009;
    resourceId155 = 0x00000021;
    resourceId156 = 0x0000000f;
    resourceId157 = 0x00000009;
    resourceId158 = 0x0000000a;
    // resourceId159 and resourceId160 are both 0, as are later fields such as resourceId171,
    // resourceId173, resourceId186 and resourceId187.
    resourceId159 = 0x00000000;
    resourceId160 = 0x00000000;
    resourceId161 = 0x00000022;
    resourceId162 = 0x00000010;
    resourceId163 = 0x0000000a;
    resourceId164 = 0x0000000b;
    resourceId165 = 0x00000001;
    resourceId166 = 0x00000001;
    resourceId167 = 0x00000023;
    resourceId168 = 0x00000011;
    resourceId169 = 0x0000000b;
    resourceId170 = 0x0000000c;
    resourceId171 = 0x00000000;
    resourceId172 = 0x00000002;
    resourceId173 = 0x00000000;
    resourceId174 = 0x00000024;
    resourceId175 = 0x00000012;
    resourceId176 = 0x0000000c;
    resourceId177 = 0x0000000d;
    resourceId178 = 0x00000001;
    resourceId179 = 0x00000003;
    resourceId180 = 0x00000001;
    resourceId181 = 0x00000025;
    resourceId182 = 0x00000013;
    resourceId183 = 0x0000000d;
    resourceId184 = 0x0000000e;
    resourceId185 = 0x00000002;
    resourceId186 = 0x00000000;
    resourceId187 = 0x00000000;
    resourceId188 = 0x00000002;
    resourceId189 = 0x00000026;
    resourceId190 = 0x00000014;
    resourceId191 = 0x0000000e;
    resourceId192 = 0x0000000f;
    resourceId193 = 0x00000001;
    resourceId194 = 0x00000001;
    resourceId195 = 0x00000003;
    resourceId196 = 0x00000027;
    resourceId197 = 0x00000015;
    resourceId198 = 0x0000000f;
    resourceId199 = 0x00000010;
    resourceId200 = 0x00000002;
    resourceId201 = 0x00000002;
    resourceId202 = 0x00000004;
    resourceId203 = 0x00000028;
    resourceId204 = 0x00000010;
    resourceId205 = 0x00000011;
    resourceId206 = 0x00000003;
    resourceId207 = 0x00000005;
    // Repeats resourceId2's 0x29 = 41. From here the larger values climb by one: resourceId214
    // (0x2a = 42), resourceId220 (43), resourceId228 (44), resourceId234 (45) and resourceId240
    // (46). Any position of 42 or more is already past resourceIdArray29's last index.
    resourceId208 = 0x00000029;
    resourceId209 = 0x00000011;
    resourceId210 = 0x00000012;
    resourceId211 = 0x00000004;
    resourceId212 = 0x00000000;
    resourceId213 = 0x00000006;
    resourceId214 = 0x0000002a;
    resourceId215 = 0x00000012;
    resourceId216 = 0x00000013;
    resourceId217 = 0x00000006;
    resourceId218 = 0x00000001;
    resourceId219 = 0x00000007;
    resourceId220 = 0x0000002b;
    resourceId221 = 0x00000000;
    resourceId222 = 0x00000013;
    resourceId223 = 0x00000014;
    resourceId224 = 0x00000007;
    resourceId225 = 0x00000002;
    resourceId226 = 0x00000000;
    resourceId227 = 0x00000008;
    resourceId228 = 0x0000002c;
    resourceId229 = 0x00000001;
    resourceId230 = 0x00000014;
    resourceId231 = 0x00000015;
    resourceId232 = 0x00000008;
    resourceId233 = 0x00000009;
    resourceId234 = 0x0000002d;
    resourceId235 = 0x00000002;
    resourceId236 = 0x00000015;
    resourceId237 = 0x00000016;
    resourceId238 = 0x00000009;
    resourceId239 = 0x0000000a;
    resourceId240 = 0x0000002e;
    resourceId241 = 0x00000016;
    resourceId242 = 0x00000017;
    resourceId243 = 0x00000000;
    resourceId244 = 0x0000000c;
    resourceId245 = 0x0000002f;
    resourceId246 = 0x00000000;
    resourceId247 = 0x00000017;
    resourceId248 = 0x00000000;
    resourceId249 = 0x00000001;
    resourceId250 = 0x00000000;
    resourceId251 = 0x0000000e;
    resourceId252 = 0x00000030;
    resourceId253 = 0x00000001;
    resourceId254 = 0x00000018;
    resourceId255 = 0x00000000;
    resourceId256 = 0x00000001;
    resourceId257 = 0x00000002;
    resourceId258 = 0x00000001;
    resourceId259 = 0x00000031;
    resourceId260 = 0x00000000;
    resourceId261 = 0x00000002;
    resourceId262 = 0x00000019;
    resourceId263 = 0x00000001;
    resourceId264 = 0x00000002;
    resourceId265 = 0x00000003;
    resourceId266 = 0x00000002;
    resourceId267 = 0x00000000;
    resourceId268 = 0x00000032;
    resourceId269 = 0x00000001;
    resourceId270 = 0x00000003;
    resourceId271 = 0x0000001a;
    resourceId272 = 0x00000003;
    resourceId273 = 0x00000004;
    resourceId274 = 0x00000003;
    resourceId275 = 0x00000033;
    resourceId276 = 0x00000002;
    resourceId277 = 0x00000004;
    resourceId278 = 0x0000001b;
    resourceId279 = 0x00000004;
    resourceId280 = 0x00000004;
    resourceId281 = 0x00000000;
    resourceId282 = 0x00000034;
    resourceId283 = 0x00000003;
    resourceId284 = 0x00000005;
    resourceId285 = 0x0000001c;
    resourceId286 = 0x00000005;
    resourceId287 = 0x00000005;
    resourceId288 = 0x00000001;
    resourceId289 = 0x00000035;
    resourceId290 = 0x00000004;
    resourceId291 = 0x00000006;
    resourceId292 = 0x0000001d;
    resourceId293 = 0x00000006;
    resourceId294 = 0x00000006;
    resourceId295 = 0x00000002;
    resourceId296 = 0x00000036;
    resourceId297 = 0x00000005;
    resourceId298 = 0x00000007;
    resourceId299 = 0x0000001e;
    resourceId300 = 0x00000007;
    resourceId301 = 0x00000007;
    resourceId302 = 0x00000003;
    resourceId303 = 0x00000037;
    resourceId304 = 0x00000006;
    resourceId305 = 0x00000008;
    resourceId306 = 0x0000001f;
    resourceId307 = 0x00000008;
    resourceId308 = 0x00000008;
    resourceId309 = 0x00000004;
    resourceId310 = 0x00000038;
    resourceId311 = 0x00000007;
    resourceId312 = 0x00000009;
    resourceId313 = 0x00000020;
    resourceId314 = 0x00000009;
    resourceId315 = 0x00000009;
    resourceId316 = 0x00000005;
    resourceId317 = 0x00000039;
    resourceId318 = 0x00000008;
    resourceId319 = 0x0000000a;
    resourceId320 = 0x00000021;
    resourceId321 = 0x00000000;
    resourceId322 = 0x00000006;
    resourceId323 = 0x0000003a;
    resourceId324 = 0x0000000b;
    resourceId325 = 0x00000022;
    resourceId326 = 0x00000001;
    resourceId327 = 0x00000000;
    resourceId328 = 0x00000007;
    // 0x3b is 3·16 + 11 = 59. The next large value, at resourceId336, is 0x3e = 62, so 60 and 61
    // are skipped in this stretch.
    resourceId329 = 0x0000003b;
    resourceId330 = 0x0000000c;
    resourceId331 = 0x00000023;
    resourceId332 = 0x00000002;
    resourceId333 = 0x00000001;
    resourceId334 = 0x00000002;
    resourceId335 = 0x00000008;
    // Start of the last climb: resourceId336 (0x3e = 62), resourceId344 (63), resourceId353 (0x40
    // = 64), resourceId362 (65) and resourceId370 (66). Each is in range only for the six arrays
    // with more than 66 entries.
    resourceId336 = 0x0000003e;
    resourceId337 = 0x00000000;
    resourceId338 = 0x0000000d;
    resourceId339 = 0x00000024;
    resourceId340 = 0x00000003;
    resourceId341 = 0x00000002;
    resourceId342 = 0x00000003;
    resourceId343 = 0x00000009;
    resourceId344 = 0x0000003f;
    resourceId345 = 0x00000001;
    resourceId346 = 0x0000000e;
    resourceId347 = 0x00000025;
    resourceId348 = 0x00000004;
    resourceId349 = 0x00000003;
    resourceId350 = 0x00000000;
    resourceId351 = 0x00000004;
    resourceId352 = 0x0000000a;
    resourceId353 = 0x00000040;
    resourceId354 = 0x00000002;
    resourceId355 = 0x0000000f;
    resourceId356 = 0x00000027;
    resourceId357 = 0x00000005;
    resourceId358 = 0x00000004;
    resourceId359 = 0x00000001;
    resourceId360 = 0x00000005;
    resourceId361 = 0x0000000b;
    resourceId362 = 0x00000041;
    resourceId363 = 0x00000010;
    resourceId364 = 0x00000028;
    resourceId365 = 0x00000000;
    resourceId366 = 0x00000005;
    resourceId367 = 0x00000002;
    resourceId368 = 0x00000006;
    resourceId369 = 0x0000000c;
    // Last scalar assignment. Once it runs, all 370 scalars hold their values, and the array
    // assignments below follow.
    resourceId370 = 0x00000042;
    // Each new int[] expression creates a separate array object, so no two of the 142 fields share
    // one, even when their contents match. This array has 29 entries, indices 0 to 28, all near
    // 2.13 billion. Its value 2130903465 sits at index 12 here, index 0 in resourceIdArray46 and
    // index 1 in resourceIdArray47, so a position means something only together with the array it
    // indexes.
    resourceIdArray1 = new int[] {
            2130903113,
            2130903120,
            2130903121,
            2130903366,
            2130903367,
            2130903368,
            2130903369,
            2130903370,
            2130903371,
            2130903410,
            2130903433,
            2130903434,
            2130903465,
            2130903588,
            2130903596,
            2130903602,
            2130903603,
            2130903607,
            2130903626,
            2130903648,
            2130903775,
            2130903923,
            2130903984,
            2130903992,
            2130903993,
            2130904142,
            2130904146,
            2130904279,
            2130904293
    };
    // A single entry, so 0 is its only valid index. The same value, 16842931, also opens
    // resourceIdArray43, resourceIdArray68 and resourceIdArray101, each at index 0, but those are
    // separate objects.
    resourceIdArray2 = new int[] {
            16842931
    };
    // One entry, 16843071. The same value is at index 0 of resourceIdArray27, index 11 of
    // resourceIdArray38 and index 16 of resourceIdArray39, because a different number of smaller
    // values comes before it in each of those arrays.
    resourceIdArray3 = new int[] {
            16843071
    };
    // Empty, with length 0: a loop over it runs no iterations, and reading any index, even 0,
    // throws ArrayIndexOutOfBoundsException. resourceIdArray14 is also empty, yet the two fields
    // refer to different objects, so an == test between them is false.
    resourceIdArray4 = new int[] {};
    // Six entries. 2130903588 is index 13 of resourceIdArray1 but index 3 here, since only
    // 2130903113, 2130903120 and 2130903281 come before it. The other shared values, 2130904146
    // and 2130904293, likewise move, to indices 4 and 5.
    resourceIdArray5 = new int[] {
            2130903113,
            2130903120,
            2130903281,
            2130903588,
            2130904146,
            2130904293
    };
    resourceIdArray6 = new int[] {
            2130903494,
            2130903632
    };
    // Eight entries: one value near 16.84 million at index 0, then seven near 2.13 billion.
    // 16842994 also appears at index 1 of resourceIdArray128 and at index 1 of resourceIdArray142.
    resourceIdArray7 = new int[] {
            16842994,
            2130903186,
            2130903189,
            2130903764,
            2130903765,
            2130903918,
            2130904080,
            2130904088
    };
    // Six entries, element for element the same as resourceIdArray123, but a distinct object.
    // Arrays.equals on the two returns true while == returns false, and a store into one leaves
    // the other unchanged.
    resourceIdArray8 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    // Two entries. 16843161 is at index 1 here but at index 0 in resourceIdArray10 and
    // resourceIdArray124, because 16842960 comes before it only in this array.
    resourceIdArray9 = new int[] {
            16842960,
            16843161
    };
    resourceIdArray10 = new int[] {
            16843161,
            16843849,
            16843850,
            16843851
    };
    // Nine entries: three near 16.84 million, then six near 2.13 billion, including 2130903753 to
    // 2130903755 at indices 5 to 7.
    resourceIdArray11 = new int[] {
            16842964,
            16843919,
            16844096,
            2130903465,
            2130903495,
            2130903753,
            2130903754,
            2130903755,
            2130904132
    };
    // Four entries that jump from 2130904124 to 2130904128. The two skipped values, 2130904126 and
    // 2130904127, make up resourceIdArray80.
    resourceIdArray12 = new int[] {
            2130904123,
            2130904124,
            2130904128,
            2130904129
    };
    // Three consecutive values, so index i holds 2130903749 + i; for example, index 2 holds
    // 2130903751.
    resourceIdArray13 = new int[] {
            2130903749,
            2130903750,
            2130903751
    };
    // Empty like resourceIdArray4: a loop over it runs no iterations, and reading any index
    // throws.
    resourceIdArray14 = new int[] {};
    resourceIdArray15 = new int[] {
            16843033,
            2130904111,
            2130904276,
            2130904277
    };
    resourceIdArray16 = new int[] {
            16843074,
            2130904270,
            2130904271,
            2130904272
    };
    // Seven entries, every one near 16.84 million. 16842804 at index 0 is also the first entry of
    // resourceIdArray18, 86, 113, 114, 133 and 135.
    resourceIdArray17 = new int[] {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    // 22 entries: 16842804 at index 0, then 21 values near 2.13 billion in ascending order.
    // Inserting a value at its sorted place would push every later entry one index higher; for
    // example, 2130904244 would move from index 21 to 22.
    resourceIdArray18 = new int[] {
            16842804,
            2130903107,
            2130903108,
            2130903109,
            2130903110,
            2130903111,
            2130903446,
            2130903447,
            2130903448,
            2130903449,
            2130903451,
            2130903452,
            2130903453,
            2130903454,
            2130903469,
            2130903529,
            2130903565,
            2130903574,
            2130903674,
            2130903757,
            2130904189,
            2130904244
    };
    // The longest array, with 127 entries at indices 0 to 126: two values near 16.84 million
    // followed by 125 near 2.13 billion. It is one of six arrays long enough that every scalar
    // value, up to 71, is a valid index.
    resourceIdArray19 = new int[] {
            16842839,
            16842926,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903055,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903075,
            2130903080,
            2130903083,
            2130903084,
            2130903085,
            2130903086,
            2130903105,
            2130903159,
            2130903178,
            2130903179,
            2130903180,
            2130903181,
            2130903182,
            2130903191,
            2130903192,
            2130903218,
            2130903229,
            2130903294,
            2130903295,
            2130903296,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903326,
            2130903328,
            2130903350,
            2130903381,
            2130903430,
            2130903431,
            2130903432,
            2130903436,
            2130903441,
            2130903458,
            2130903459,
            2130903462,
            2130903463,
            2130903464,
            2130903602,
            2130903620,
            2130903760,
            2130903761,
            2130903762,
            2130903763,
            2130903766,
            2130903767,
            2130903768,
            2130903769,
            2130903770,
            2130903771,
            2130903772,
            2130903773,
            2130903774,
            2130903950,
            2130903951,
            2130903952,
            2130903983,
            2130903985,
            2130904000,
            2130904002,
            2130904003,
            2130904004,
            2130904031,
            2130904034,
            2130904035,
            2130904036,
            2130904099,
            2130904100,
            2130904153,
            2130904212,
            2130904214,
            2130904215,
            2130904216,
            2130904218,
            2130904219,
            2130904220,
            2130904221,
            2130904232,
            2130904233,
            2130904296,
            2130904297,
            2130904299,
            2130904300,
            2130904337,
            2130904351,
            2130904352,
            2130904353,
            2130904354,
            2130904355,
            2130904356,
            2130904357,
            2130904358,
            2130904359,
            2130904360
    };
    // 22 entries, all near 2.13 billion. Indices 1 to 14 run from 2130903124 to 2130903138, with
    // only 2130903129 missing.
    resourceIdArray20 = new int[] {
            2130903114,
            2130903124,
            2130903125,
            2130903126,
            2130903127,
            2130903128,
            2130903130,
            2130903131,
            2130903132,
            2130903133,
            2130903134,
            2130903135,
            2130903136,
            2130903137,
            2130903138,
            2130903604,
            2130903605,
            2130903849,
            2130903930,
            2130903932,
            2130904335,
            2130904336
    };
    resourceIdArray21 = new int[] {
            16843065,
            2130903593,
            2130903627,
            2130903862,
            2130904073,
            2130904075,
            2130904308,
            2130904311,
            2130904316
    };
    // 17 entries, all near 2.13 billion. 2130903513 through 2130903519 fill indices 3 to 9
    // consecutively.
    resourceIdArray22 = new int[] {
            2130903082,
            2130903122,
            2130903465,
            2130903513,
            2130903514,
            2130903515,
            2130903516,
            2130903517,
            2130903518,
            2130903519,
            2130903597,
            2130903857,
            2130903922,
            2130903943,
            2130903945,
            2130903946,
            2130904014
    };
    resourceIdArray23 = new int[] {
            16843072,
            2130903356,
            2130903642
    };
    // 24 entries. Indices 14 to 20 hold the seven values of resourceIdArray60 in the same order,
    // so a value at index k there sits at index k + 14 here. The pair 2130904040 and 2130904048
    // follows at indices 21 and 22.
    resourceIdArray24 = new int[] {
            16843039,
            16843040,
            16843840,
            2130903122,
            2130903145,
            2130903146,
            2130903147,
            2130903148,
            2130903149,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903581,
            2130903798,
            2130903799,
            2130903800,
            2130903943,
            2130903945,
            2130903946,
            2130903949,
            2130904040,
            2130904048,
            2130904072
    };
    resourceIdArray25 = new int[] {
            2130903087
    };
    resourceIdArray26 = new int[] {
            2130903999,
            2130904071
    };
    // 13 entries. It holds 2130903372, 2130903373, 2130903375, 2130903376 and 2130903378, but not
    // 2130903374 or 2130903377, which resourceIdArray116 does include. The shared values therefore
    // sit at different indices in the two arrays.
    resourceIdArray27 = new int[] {
            16843071,
            16843072,
            2130903195,
            2130903196,
            2130903197,
            2130903199,
            2130903200,
            2130903201,
            2130903372,
            2130903373,
            2130903375,
            2130903376,
            2130903378
    };
    resourceIdArray28 = new int[] {
            16843016,
            2130903215,
            2130903216,
            2130903217
    };
    // 42 entries, indices 0 to 41, so 41, the value of resourceId2 and resourceId208, is its last
    // valid index. The value 42, assigned to resourceId214, would be out of range here. The pair
    // 2130904040 and 2130904048 sits at indices 37 and 38.
    resourceIdArray29 = new int[] {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903221,
            2130903222,
            2130903226,
            2130903227,
            2130903230,
            2130903231,
            2130903232,
            2130903234,
            2130903235,
            2130903236,
            2130903237,
            2130903238,
            2130903239,
            2130903240,
            2130903245,
            2130903246,
            2130903247,
            2130903249,
            2130903274,
            2130903275,
            2130903276,
            2130903277,
            2130903278,
            2130903279,
            2130903280,
            2130903481,
            2130903594,
            2130903608,
            2130903612,
            2130904017,
            2130904040,
            2130904048,
            2130904077,
            2130904234,
            2130904249
    };
    // Seven entries. 2130904037 and 2130904090 also appear in resourceIdArray75, at indices 2 and
    // 3 there but at 4 and 6 here.
    resourceIdArray30 = new int[] {
            2130903220,
            2130903241,
            2130903242,
            2130903243,
            2130904037,
            2130904089,
            2130904090
    };
    resourceIdArray31 = new int[] {
            2130903628,
            2130903630,
            2130903631
    };
    resourceIdArray32 = new int[] {
            2130903270,
            2130903273
    };
    // Three entries. Its middle value, 2130903829, is the single entry of resourceIdArray107.
    resourceIdArray33 = new int[] {
            2130903271,
            2130903829,
            2130904038
    };
    // 24 entries, all near 2.13 billion. 2130904279 is index 18 here and index 27 in
    // resourceIdArray1.
    resourceIdArray34 = new int[] {
            2130903285,
            2130903286,
            2130903287,
            2130903379,
            2130903497,
            2130903498,
            2130903499,
            2130903500,
            2130903501,
            2130903502,
            2130903503,
            2130903504,
            2130903512,
            2130903576,
            2130903852,
            2130904025,
            2130904027,
            2130904133,
            2130904279,
            2130904281,
            2130904282,
            2130904289,
            2130904292,
            2130904295
    };
    resourceIdArray35 = new int[] {
            2130903684,
            2130903685
    };
    // Five entries: three near 16.84 million, the last of them 16844359, then two near 2.13
    // billion. 16843173 at index 0 is also index 0 of resourceIdArray58 and index 2 of
    // resourceIdArray98.
    resourceIdArray36 = new int[] {
            16843173,
            16843551,
            16844359,
            2130903088,
            2130903670
    };
    resourceIdArray37 = new int[] {
            16843015,
            2130903183,
            2130903193,
            2130903194
    };
    // 124 entries: 27 near 16.84 million at indices 0 to 26, and 97 near 2.13 billion at indices
    // 27 to 123. 16843551 sits at index 13. Much of this content reappears in resourceIdArray39,
    // 41 and 66, but each of those has its own length and indices.
    resourceIdArray38 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903092,
            2130903095,
            2130903140,
            2130903141,
            2130903142,
            2130903214,
            2130903361,
            2130903362,
            2130903445,
            2130903545,
            2130903546,
            2130903547,
            2130903548,
            2130903549,
            2130903550,
            2130903551,
            2130903552,
            2130903553,
            2130903554,
            2130903555,
            2130903556,
            2130903557,
            2130903559,
            2130903560,
            2130903561,
            2130903562,
            2130903563,
            2130903584,
            2130903686,
            2130903687,
            2130903688,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695,
            2130903696,
            2130903697,
            2130903698,
            2130903699,
            2130903700,
            2130903701,
            2130903702,
            2130903703,
            2130903704,
            2130903705,
            2130903706,
            2130903707,
            2130903708,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903714,
            2130903715,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903744,
            2130903752,
            2130903912,
            2130903913,
            2130903962,
            2130903969,
            2130903976,
            2130903994,
            2130903995,
            2130903996,
            2130904319,
            2130904321,
            2130904323,
            2130904342
    };
    // 115 entries: 25 near 16.84 million, then 90 near 2.13 billion. Extra small values, such as
    // 16842965 to 16842969 at indices 1 to 5, push shared entries later than in resourceIdArray38;
    // 16843071, for instance, is index 16 here against 11 there.
    resourceIdArray39 = new int[] {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130903140,
            2130903141,
            2130903142,
            2130903214,
            2130903262,
            2130903263,
            2130903264,
            2130903265,
            2130903266,
            2130903358,
            2130903361,
            2130903362,
            2130903545,
            2130903546,
            2130903547,
            2130903548,
            2130903549,
            2130903550,
            2130903551,
            2130903552,
            2130903553,
            2130903554,
            2130903555,
            2130903556,
            2130903557,
            2130903559,
            2130903560,
            2130903561,
            2130903562,
            2130903563,
            2130903584,
            2130903678,
            2130903686,
            2130903687,
            2130903688,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695,
            2130903696,
            2130903697,
            2130903698,
            2130903699,
            2130903700,
            2130903701,
            2130903702,
            2130903703,
            2130903704,
            2130903705,
            2130903706,
            2130903707,
            2130903708,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903714,
            2130903715,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903744,
            2130903745,
            2130903752
    };
    resourceIdArray40 = new int[] {
            2130903364,
            2130903975
    };
    // 122 entries, close to resourceIdArray38 but not equal. It adds 16843189 and 16843190 at
    // indices 13 and 14, which moves 16843551 from index 13 there to index 15 here. It also lacks,
    // for instance, 2130903704 and 2130903727, so positions cannot be copied between the two
    // arrays.
    resourceIdArray41 = new int[] {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903092,
            2130903095,
            2130903140,
            2130903141,
            2130903142,
            2130903214,
            2130903357,
            2130903361,
            2130903362,
            2130903428,
            2130903445,
            2130903545,
            2130903546,
            2130903547,
            2130903548,
            2130903549,
            2130903550,
            2130903551,
            2130903552,
            2130903553,
            2130903554,
            2130903555,
            2130903556,
            2130903557,
            2130903559,
            2130903560,
            2130903561,
            2130903562,
            2130903563,
            2130903584,
            2130903686,
            2130903687,
            2130903688,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695,
            2130903696,
            2130903697,
            2130903698,
            2130903699,
            2130903700,
            2130903701,
            2130903702,
            2130903703,
            2130903705,
            2130903706,
            2130903707,
            2130903708,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903714,
            2130903715,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903720,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903744,
            2130903752,
            2130903912,
            2130903913,
            2130903962,
            2130903969,
            2130903976,
            2130903996,
            2130904321,
            2130904323
    };
    resourceIdArray42 = new int[] {
            2130903669,
            2130904131
    };
    resourceIdArray43 = new int[] {
            16842931,
            2130903681,
            2130903682,
            2130903683,
            2130903732,
            2130903742,
            2130903743
    };
    // 11 entries: 2130903404 to 2130903409 at indices 1 to 6, and 2130903411 to 2130903413 at 7 to
    // 9. The skipped value, 2130903410, is index 9 of resourceIdArray1.
    resourceIdArray44 = new int[] {
            2130903103,
            2130903404,
            2130903405,
            2130903406,
            2130903407,
            2130903408,
            2130903409,
            2130903411,
            2130903412,
            2130903413,
            2130903859
    };
    resourceIdArray45 = new int[] {
            2130903101,
            2130903102,
            2130903139,
            2130903293,
            2130903450,
            2130903580,
            2130904098,
            2130904255
    };
    // Single entry, 2130903465, the value found at index 12 of resourceIdArray1.
    resourceIdArray46 = new int[] {
            2130903465
    };
    resourceIdArray47 = new int[] {
            2130903284,
            2130903465,
            2130903505,
            2130903506,
            2130903594,
            2130904077,
            2130904081
    };
    // Two entries. resourceIdArray50 holds only the first, 2130903143, so index 0 gives the same
    // value in both arrays while index 1 exists only here.
    resourceIdArray48 = new int[] {
            2130903143,
            2130903144
    };
    resourceIdArray49 = new int[] {
            16842766,
            2130903122,
            2130903123,
            2130903158,
            2130903465,
            2130903481,
            2130903520,
            2130903521,
            2130903594,
            2130903606,
            2130903851,
            2130903990,
            2130904017,
            2130904040,
            2130904048,
            2130904077,
            2130904331
    };
    resourceIdArray50 = new int[] {
            2130903143
    };
    resourceIdArray51 = new int[] {
            2130903659,
            2130903758
    };
    // Seven consecutive values, so index i holds 2130903566 + i; for example, index 6 holds
    // 2130903572. The pattern is local to this array: resourceIdArray53 continues with 2130903573,
    // but at its own index 6.
    resourceIdArray52 = new int[] {
            2130903566,
            2130903567,
            2130903568,
            2130903569,
            2130903570,
            2130903571,
            2130903572
    };
    // Ten entries: five near 16.84 million, then 2130903564, then 2130903573 to 2130903575, and
    // finally 2130904328. The jump after 2130903564 skips exactly the seven values held by
    // resourceIdArray52.
    resourceIdArray53 = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903564,
            2130903573,
            2130903574,
            2130903575,
            2130904328
    };
    resourceIdArray54 = new int[] {
            16843017,
            16843264,
            2130903578
    };
    // Three entries. resourceIdArray56 is the same without the middle value, 16842960, so 16842961
    // is index 2 here and index 1 there.
    resourceIdArray55 = new int[] {
            16842755,
            16842960,
            16842961
    };
    resourceIdArray56 = new int[] {
            16842755,
            16842961
    };
    // 12 entries, every one near 16.84 million. The last four, 16844048 to 16844051, are
    // consecutive.
    resourceIdArray57 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    resourceIdArray58 = new int[] {
            16843173,
            16844052
    };
    // 14 entries. 2130903621 to 2130903624 sit consecutively at indices 5 to 8.
    resourceIdArray59 = new int[] {
            2130903090,
            2130903155,
            2130903177,
            2130903380,
            2130903401,
            2130903621,
            2130903622,
            2130903623,
            2130903624,
            2130903941,
            2130904019,
            2130904020,
            2130904022,
            2130904344
    };
    // Seven entries, all present as a contiguous run in resourceIdArray24 starting at its index
    // 14. resourceIdArray100 shares 2130903943 and 2130903949 with it, at indices 3 and 4 there
    // but at 3 and 6 here.
    resourceIdArray60 = new int[] {
            2130903798,
            2130903799,
            2130903800,
            2130903943,
            2130903945,
            2130903946,
            2130903949
    };
    // 19 entries: ten consecutive values, 16843551 to 16843560, at indices 0 to 9, then two more
    // near 16.84 million, then seven near 2.13 billion. resourceIdArray136 starts at 16843552
    // instead, so its values up to 16843840 sit one index earlier than here.
    resourceIdArray61 = new int[] {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903403,
            2130903579,
            2130903912,
            2130903914,
            2130904319,
            2130904321,
            2130904323
    };
    // 21 entries. The first 16, ending at 2130904323, match resourceIdArray64. After that, this
    // array holds 2130904346 to 2130904350 while resourceIdArray64 holds 2130904345 to 2130904349.
    // So 2130904346 is index 16 here and index 17 there, and 2130904350 exists only here.
    resourceIdArray62 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903403,
            2130903579,
            2130903912,
            2130903914,
            2130904321,
            2130904323,
            2130904346,
            2130904347,
            2130904348,
            2130904349,
            2130904350
    };
    resourceIdArray63 = new int[] {
            2130903403,
            2130903445,
            2130903579,
            2130903667,
            2130903914,
            2130903962,
            2130903964,
            2130903965,
            2130903966,
            2130903967,
            2130904091,
            2130904321
    };
    // Same length as resourceIdArray62, 21, and equal to it at indices 0 to 15. At each of indices
    // 16 to 20 this array holds a value one lower, from 2130904345 to 2130904349, so Arrays.equals
    // on the pair returns false.
    resourceIdArray64 = new int[] {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903403,
            2130903579,
            2130903912,
            2130903914,
            2130904321,
            2130904323,
            2130904345,
            2130904346,
            2130904347,
            2130904348,
            2130904349
    };
    resourceIdArray65 = new int[] {
            2130903579,
            2130903914,
            2130903915,
            2130903916,
            2130903933,
            2130903935,
            2130903936,
            2130904325,
            2130904326,
            2130904327,
            2130904339,
            2130904340,
            2130904341
    };
    // 76 entries: nine near 16.84 million, then 67 near 2.13 billion. Any scalar value fits as a
    // position, since 71 is below 76. It lacks 2130903720, between 2130903719 and 2130903721,
    // which resourceIdArray38 includes.
    resourceIdArray66 = new int[] {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130903140,
            2130903141,
            2130903142,
            2130903214,
            2130903361,
            2130903362,
            2130903584,
            2130903686,
            2130903687,
            2130903688,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695,
            2130903696,
            2130903697,
            2130903698,
            2130903699,
            2130903700,
            2130903701,
            2130903702,
            2130903703,
            2130903704,
            2130903705,
            2130903706,
            2130903707,
            2130903708,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903714,
            2130903715,
            2130903716,
            2130903717,
            2130903718,
            2130903719,
            2130903721,
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
            2130903728,
            2130903729,
            2130903730,
            2130903731,
            2130903733,
            2130903734,
            2130903735,
            2130903736,
            2130903737,
            2130903738,
            2130903739,
            2130903740,
            2130903741,
            2130903744,
            2130903752,
            2130903850,
            2130903854,
            2130903861,
            2130903865
    };
    // Nine entries. 16842948 is index 1 here, but it is the sole entry of resourceIdArray141 and
    // index 0 of resourceIdArray38, 39, 41, 66 and 110.
    resourceIdArray67 = new int[] {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903434,
            2130903439,
            2130903855,
            2130904076
    };
    // Four entries, all near 16.84 million, starting with 16842931, the single value of
    // resourceIdArray2.
    resourceIdArray68 = new int[] {
            16842931,
            16842996,
            16842997,
            16843137
    };
    resourceIdArray69 = new int[] {
            2130903625,
            2130903629
    };
    resourceIdArray70 = new int[] {
            16843436,
            16843437
    };
    // Four consecutive values, with index i holding 2130903115 + i.
    resourceIdArray71 = new int[] {
            2130903115,
            2130903116,
            2130903117,
            2130903118
    };
    // Six consecutive values, 2130903801 to 2130903806; index 5 is the last valid one.
    resourceIdArray72 = new int[] {
            2130903801,
            2130903802,
            2130903803,
            2130903804,
            2130903805,
            2130903806
    };
    resourceIdArray73 = new int[] {
            16843296,
            16843916,
            2130904084,
            2130904085,
            2130904086,
            2130904087
    };
    // 22 entries, with the values near 16.84 million at indices 0 to 5. 2130903389 at index 8 is
    // the value that breaks the run in resourceIdArray115.
    resourceIdArray74 = new int[] {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903122,
            2130903123,
            2130903389,
            2130903465,
            2130903607,
            2130903609,
            2130903610,
            2130903611,
            2130903613,
            2130903614,
            2130904017,
            2130904040,
            2130904048,
            2130904134,
            2130904135,
            2130904294
    };
    resourceIdArray75 = new int[] {
            16842766,
            2130903219,
            2130904037,
            2130904090
    };
    // Ten entries, ending with 2130904361 to 2130904363. The largest of these, 2130904363, is
    // still 16579284 below Integer.MAX_VALUE (2147483647), so these literals fit in int without a
    // long suffix.
    resourceIdArray76 = new int[] {
            16843277,
            2130903416,
            2130903417,
            2130903418,
            2130903419,
            2130903928,
            2130904001,
            2130904361,
            2130904362,
            2130904363
    };
    // Ten entries. 16843191 to 16843194 at indices 0 to 3 are the same four values that appear at
    // indices 1 to 4 of resourceIdArray74.
    resourceIdArray77 = new int[] {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903640,
            2130903652,
            2130903653,
            2130903660,
            2130903661,
            2130903665
    };
    resourceIdArray78 = new int[] {
            16843237,
            2130903198,
            2130903221,
            2130903223,
            2130903224,
            2130903225,
            2130903226,
            2130904017,
            2130904040,
            2130904048,
            2130904125,
            2130904134,
            2130904135
    };
    // 11 entries. 2130903193 at index 5 and 2130904333 at index 10 are the two entries of
    // resourceIdArray82, at indices 0 and 1 there. resourceIdArray127 holds 2130904333 alone, and
    // resourceIdArray37 holds 2130903193 at index 2.
    resourceIdArray79 = new int[] {
            16843015,
            2130903183,
            2130903185,
            2130903187,
            2130903188,
            2130903193,
            2130903213,
            2130903228,
            2130903483,
            2130903490,
            2130904333
    };
    resourceIdArray80 = new int[] {
            2130904126,
            2130904127
    };
    resourceIdArray81 = new int[] {
            2130903435,
            2130903437,
            2130903438,
            2130903440,
            2130903675
    };
    resourceIdArray82 = new int[] {
            2130903193,
            2130904333
    };
    // Two entries, 2130904040 and 2130904048. The same adjacent pair recurs in several longer
    // arrays at different offsets, for instance indices 21 and 22 of resourceIdArray24, 37 and 38
    // of resourceIdArray29, and 6 and 7 of resourceIdArray117.
    resourceIdArray83 = new int[] {
            2130904040,
            2130904048
    };
    resourceIdArray84 = new int[] {
            2130904258,
            2130904259,
            2130904260,
            2130904312,
            2130904313,
            2130904314
    };
    // Three entries. resourceIdArray86 differs only at index 0, holding 16842804 instead of
    // 16843958, so indices 1 and 2 hold the same values in both.
    resourceIdArray85 = new int[] {
            16843958,
            16844159,
            2130903757
    };
    resourceIdArray86 = new int[] {
            16842804,
            16844159,
            2130903757
    };
    resourceIdArray87 = new int[] {
            2130903272,
            2130903668
    };
    resourceIdArray88 = new int[] {
            2130903776,
            2130903778,
            2130903922,
            2130904143,
            2130904280
    };
    // Six entries, all near 16.84 million. resourceIdArray90 shares five of them but not 16843232,
    // and it places 16842754 first and 16843014 in between. So 16842766 moves from index 0 here to
    // 1 there, and 16843156 from 2 to 4.
    resourceIdArray89 = new int[] {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    // 23 entries: 13 near 16.84 million at indices 0 to 12, then ten near 2.13 billion.
    resourceIdArray90 = new int[] {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903056,
            2130903076,
            2130903078,
            2130903089,
            2130903365,
            2130903613,
            2130903614,
            2130903931,
            2130904074,
            2130904302
    };
    resourceIdArray91 = new int[] {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903989,
            2130904136
    };
    // Six consecutive values, 2130903866 to 2130903871, with index i holding 2130903866 + i.
    resourceIdArray92 = new int[] {
            2130903866,
            2130903867,
            2130903868,
            2130903869,
            2130903870,
            2130903871
    };
    resourceIdArray93 = new int[] {
            2130903092,
            2130903095,
            2130903445,
            2130903911,
            2130903913,
            2130903962,
            2130903994,
            2130903995,
            2130903996,
            2130904321
    };
    resourceIdArray94 = new int[] {
            2130903934,
            2130903937
    };
    resourceIdArray95 = new int[] {
            2130903098,
            2130903402,
            2130903678,
            2130903872,
            2130903912,
            2130904078
    };
    resourceIdArray96 = new int[] {
            2130903420,
            2130903679
    };
    resourceIdArray97 = new int[] {
            2130904186,
            2130904187,
            2130904188
    };
    // Five entries. 16843173 at index 2 also opens resourceIdArray36 and resourceIdArray58.
    resourceIdArray98 = new int[] {
            16843093,
            16843097,
            16843173,
            2130903797,
            2130904040
    };
    resourceIdArray99 = new int[] {
            2130903122,
            2130903465,
            2130903638,
            2130903639,
            2130903644,
            2130903645,
            2130903649,
            2130903650,
            2130903651,
            2130903663,
            2130903664,
            2130903665,
            2130903673,
            2130903856
    };
    resourceIdArray100 = new int[] {
            2130903587,
            2130903647,
            2130903858,
            2130903943,
            2130903949
    };
    // 35 entries: four near 16.84 million, then 31 near 2.13 billion. Eight of those, 2130903651
    // to 2130903658, are consecutive at indices 16 to 23.
    resourceIdArray101 = new int[] {
            16842931,
            16842964,
            16842973,
            16843039,
            2130903161,
            2130903437,
            2130903438,
            2130903456,
            2130903465,
            2130903587,
            2130903639,
            2130903641,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903662,
            2130903665,
            2130903666,
            2130903856,
            2130904040,
            2130904048,
            2130904137,
            2130904138,
            2130904139,
            2130904140,
            2130904303
    };
    resourceIdArray102 = new int[] {
            2130903269,
            2130904184
    };
    // 19 entries, all near 2.13 billion. 2130904106 to 2130904110 occupy indices 11 to 15.
    resourceIdArray103 = new int[] {
            2130903104,
            2130903442,
            2130903443,
            2130903444,
            2130903756,
            2130903846,
            2130903853,
            2130903917,
            2130903926,
            2130903939,
            2130904018,
            2130904106,
            2130904107,
            2130904108,
            2130904109,
            2130904110,
            2130904304,
            2130904305,
            2130904306
    };
    resourceIdArray104 = new int[] {
            16843126,
            16843465,
            2130903940
    };
    resourceIdArray105 = new int[] {
            2130904122
    };
    resourceIdArray106 = new int[] {
            16842972,
            16843551,
            2130903720,
            2130903912,
            2130904342
    };
    resourceIdArray107 = new int[] {
            2130903829
    };
    resourceIdArray108 = new int[] {
            2130903863,
            2130904334
    };
    resourceIdArray109 = new int[] {
            2130903942,
            2130903948
    };
    resourceIdArray110 = new int[] {
            16842948,
            16842987,
            16842993,
            2130903522,
            2130903523,
            2130903524,
            2130903525,
            2130903526,
            2130903680,
            2130904016,
            2130904097,
            2130904112
    };
    resourceIdArray111 = new int[] {
            2130903633
    };
    resourceIdArray112 = new int[] {
            2130903150
    };
    resourceIdArray113 = new int[] {
            16842804,
            16843087,
            16843088,
            2130903421,
            2130903424,
            2130903465,
            2130903577,
            2130903595,
            2130903922,
            2130904134,
            2130904135,
            2130904278
    };
    // 27 entries: seven near 16.84 million at indices 0 to 6, then 20 near 2.13 billion. 16842970
    // at index 1 is also index 1 of resourceIdArray139.
    resourceIdArray114 = new int[] {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130903093,
            2130903094,
            2130903106,
            2130903274,
            2130903355,
            2130903423,
            2130903582,
            2130903587,
            2130903595,
            2130903615,
            2130903677,
            2130903997,
            2130903998,
            2130904028,
            2130904029,
            2130904030,
            2130904141,
            2130904150,
            2130904332,
            2130904343
    };
    // Ten entries: 2130903384 to 2130903388 at indices 0 to 4, and 2130903390 to 2130903394 at
    // indices 5 to 9. Because of the gap, index i holds 2130903384 + i only up to index 4 and
    // 2130903385 + i from index 5 on.
    resourceIdArray115 = new int[] {
            2130903384,
            2130903385,
            2130903386,
            2130903387,
            2130903388,
            2130903390,
            2130903391,
            2130903392,
            2130903393,
            2130903394
    };
    // 11 entries: 2130903372 to 2130903378 consecutively at indices 0 to 6, then 2130904040,
    // 2130904048, 2130904134 and 2130904135.
    resourceIdArray116 = new int[] {
            2130903372,
            2130903373,
            2130903374,
            2130903375,
            2130903376,
            2130903377,
            2130903378,
            2130904040,
            2130904048,
            2130904134,
            2130904135
    };
    resourceIdArray117 = new int[] {
            16843039,
            16843040,
            16843840,
            2130903122,
            2130903145,
            2130903383,
            2130904040,
            2130904048
    };
    // 25 entries: five near 16.84 million and 20 near 2.13 billion, with short consecutive runs
    // such as 2130904261 to 2130904263 and 2130904308 to 2130904310.
    resourceIdArray118 = new int[] {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130903585,
            2130903586,
            2130903671,
            2130903672,
            2130903864,
            2130904256,
            2130904257,
            2130904261,
            2130904262,
            2130904263,
            2130904267,
            2130904268,
            2130904269,
            2130904273,
            2130904274,
            2130904275,
            2130904308,
            2130904309,
            2130904310,
            2130904315
    };
    resourceIdArray119 = new int[] {
            2130904093,
            2130904094,
            2130904095
    };
    resourceIdArray120 = new int[] {
            16843039,
            2130903077,
            2130903096,
            2130903119,
            2130903122,
            2130903123,
            2130903465,
            2130903847,
            2130904040,
            2130904048
    };
    resourceIdArray121 = new int[] {
            16842930,
            16843126,
            16843131,
            16843362,
            2130903984
    };
    resourceIdArray122 = new int[] {
            16842960,
            2130903363
    };
    // The same six values as resourceIdArray8, in the same order, but held in a separate array
    // object.
    resourceIdArray123 = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    // One entry, 16843161, which is index 1 of resourceIdArray9 and index 0 of resourceIdArray10.
    resourceIdArray124 = new int[] {
            16843161
    };
    resourceIdArray125 = new int[] {
            2130903425
    };
    resourceIdArray126 = new int[] {
            16843044,
            16843045,
            16843074,
            2130904079,
            2130904105,
            2130904151,
            2130904152,
            2130904154,
            2130904264,
            2130904265,
            2130904266,
            2130904307,
            2130904317,
            2130904318
    };
    resourceIdArray127 = new int[] {
            2130904333
    };
    resourceIdArray128 = new int[] {
            16842754,
            16842994,
            16843087
    };
    // 27 entries. Indices 0 to 21 hold 2130904155 to 2130904176 consecutively, so there index i
    // gives 2130904155 + i. After that, 2130904177 and 2130904180 are skipped, so index 22 holds
    // 2130904178 and index 26 holds 2130904183.
    resourceIdArray129 = new int[] {
            2130904155,
            2130904156,
            2130904157,
            2130904158,
            2130904159,
            2130904160,
            2130904161,
            2130904162,
            2130904163,
            2130904164,
            2130904165,
            2130904166,
            2130904167,
            2130904168,
            2130904169,
            2130904170,
            2130904171,
            2130904172,
            2130904173,
            2130904174,
            2130904175,
            2130904176,
            2130904178,
            2130904179,
            2130904181,
            2130904182,
            2130904183
    };
    // 16 entries: twelve near 16.84 million, then 2130903565, 2130903574, 2130904189 and
    // 2130904244 at indices 12 to 15. resourceIdArray18 holds those four at indices 16, 17, 20 and
    // 21.
    resourceIdArray130 = new int[] {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903565,
            2130903574,
            2130904189,
            2130904244
    };
    resourceIdArray131 = new int[] {
            2130904239
    };
    // 72 entries, indices 0 to 71: seven near 16.84 million, then 65 near 2.13 billion. 71, the
    // largest scalar value, is exactly its last index.
    resourceIdArray132 = new int[] {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903166,
            2130903167,
            2130903168,
            2130903169,
            2130903170,
            2130903171,
            2130903172,
            2130903173,
            2130903174,
            2130903175,
            2130903176,
            2130903395,
            2130903396,
            2130903397,
            2130903398,
            2130903399,
            2130903400,
            2130903471,
            2130903472,
            2130903473,
            2130903474,
            2130903475,
            2130903476,
            2130903477,
            2130903478,
            2130903484,
            2130903485,
            2130903486,
            2130903487,
            2130903488,
            2130903489,
            2130903491,
            2130903492,
            2130903496,
            2130903589,
            2130903590,
            2130903591,
            2130903592,
            2130903598,
            2130903599,
            2130903600,
            2130903601,
            2130903957,
            2130903958,
            2130903959,
            2130903960,
            2130903961,
            2130903972,
            2130903973,
            2130903974,
            2130903986,
            2130903987,
            2130903988,
            2130904040,
            2130904048,
            2130904115,
            2130904116,
            2130904117,
            2130904118,
            2130904119,
            2130904120,
            2130904121,
            2130904147,
            2130904148,
            2130904149
    };
    resourceIdArray133 = new int[] {
            16842804,
            2130903479,
            2130903480
    };
    // 30 entries. 2130903366 to 2130903371 at indices 5 to 10 are also indices 3 to 8 of
    // resourceIdArray1.
    resourceIdArray134 = new int[] {
            16842927,
            16843072,
            2130903184,
            2130903282,
            2130903283,
            2130903366,
            2130903367,
            2130903368,
            2130903369,
            2130903370,
            2130903371,
            2130903775,
            2130903777,
            2130903848,
            2130903856,
            2130903920,
            2130903921,
            2130903984,
            2130904142,
            2130904144,
            2130904145,
            2130904279,
            2130904283,
            2130904284,
            2130904285,
            2130904286,
            2130904287,
            2130904288,
            2130904290,
            2130904291
    };
    // Eight entries: seven near 16.84 million, and only the last, 2130903122 at index 7, near 2.13
    // billion.
    resourceIdArray135 = new int[] {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130903122
    };
    // 12 entries: 16843552 to 16843560 consecutively at indices 0 to 8, then 16843770, 16843840
    // and 2130904319.
    resourceIdArray136 = new int[] {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130904319
    };
    resourceIdArray137 = new int[] {
            16842960,
            2130903112,
            2130903359,
            2130903360,
            2130903460,
            2130903679,
            2130903909,
            2130903962,
            2130904113,
            2130904320,
            2130904322
    };
    // Five entries. 2130903363 at index 0 is index 1 of resourceIdArray122, and 2130904010 to
    // 2130904013 follow consecutively.
    resourceIdArray138 = new int[] {
            2130903363,
            2130904010,
            2130904011,
            2130904012,
            2130904013
    };
    // Five entries: 16842752 and 16842970, then three values near 2.13 billion.
    resourceIdArray139 = new int[] {
            16842752,
            16842970,
            2130903944,
            2130903947,
            2130904254
    };
    // Three entries: 16842964, then 2130903122 and 2130903123. resourceIdArray74 contains all
    // three, but at indices 0, 6 and 7.
    resourceIdArray140 = new int[] {
            16842964,
            2130903122,
            2130903123
    };
    // One entry, 16842948, which is index 0 of resourceIdArray38, 39, 41, 66 and 110 and index 1
    // of resourceIdArray67.
    resourceIdArray141 = new int[] {
            16842948
    };
    // Three entries, with 16842994 at index 1 as in resourceIdArray128. As the last assignment,
    // its completion ends the initializer, after which all 512 fields hold their final values or
    // references.
    resourceIdArray142 = new int[] {
            16842960,
            16842994,
            16842995
    };
  }
}
