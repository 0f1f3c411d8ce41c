package app.res;

/**
 * Table of public static non-final ints, never instantiated. They are not compile-time constants:
 * they cannot be switch case labels, are read at run time, and a reassignment anywhere changes
 * what every later reader sees.
 */
public final class ViewResIds {

  /**
   * viewIdA through viewIdZ hold 2131361969 to 2131362000, with gaps (viewIdF 2131361977, viewIdG
   * 2131361979), so a value cannot be computed from the letter.
   */
  public static int viewIdA = 2131361969;

  public static int viewIdB = 2131361973;

  public static int viewIdC = 2131361974;

  public static int viewIdD = 2131361975;

  public static int viewIdE = 2131361976;

  public static int viewIdF = 2131361977;

  public static int viewIdG = 2131361979;

  public static int viewIdH = 2131361982;

  public static int viewIdI = 2131361983;

  public static int viewIdJ = 2131361984;

  public static int viewIdK = 2131361985;

  public static int viewIdL = 2131361986;

  public static int viewIdM = 2131361987;

  public static int viewIdN = 2131361988;

  public static int viewIdO = 2131361989;

  public static int viewIdP = 2131361990;

  public static int viewIdQ = 2131361991;

  public static int viewIdR = 2131361992;

  public static int viewIdS = 2131361993;

  public static int viewIdT = 2131361994;

  public static int viewIdU = 2131361995;

  public static int viewIdV = 2131361996;

  public static int viewIdW = 2131361997;

  public static int viewIdX = 2131361998;

  public static int viewIdY = 2131361999;

  public static int viewIdZ = 2131362000;

  /**
   * Digit columns rise with the digit: viewIdA0 2131362124, viewIdA1 2131362261, up to viewIdA7
   * 2131362905. So declaration order, going A0 to A7 and then B0, is not ascending value order.
   */
  public static int viewIdA0 = 2131362124;

  /**
   * viewIdA1 through viewIdZ1 are 26 consecutive values, 2131362261 to 2131362286, starting right
   * after viewIdLowerZ1 (2131362260).
   */
  public static int viewIdA1 = 2131362261;

  /**
   * viewIdA2 through viewIdZ2 are also consecutive, 2131362319 to 2131362344, following
   * viewIdLowerZ2 (2131362318).
   */
  public static int viewIdA2 = 2131362319;

  public static int viewIdA3 = 2131362415;

  public static int viewIdA4 = 2131362701;

  /**
   * viewIdA5 through viewIdZ5 run 2131362799 to 2131362824 without gaps, following viewIdLowerZ5
   * (2131362798).
   */
  public static int viewIdA5 = 2131362799;

  public static int viewIdA6 = 2131362852;

  public static int viewIdA7 = 2131362905;

  /**
   * Columns 0, 3, 4, 6 and 7 have gaps (viewIdS6 2131362870 to viewIdT6 2131362872), so only
   * columns 1, 2 and 5 step by exactly one between letters.
   */
  public static int viewIdB0 = 2131362133;

  public static int viewIdB1 = 2131362262;

  public static int viewIdB2 = 2131362320;

  public static int viewIdB3 = 2131362473;

  public static int viewIdB4 = 2131362705;

  public static int viewIdB5 = 2131362800;

  public static int viewIdB6 = 2131362853;

  public static int viewIdB7 = 2131362906;

  public static int viewIdC0 = 2131362134;

  public static int viewIdC1 = 2131362263;

  public static int viewIdC2 = 2131362321;

  public static int viewIdC3 = 2131362474;

  public static int viewIdC4 = 2131362726;

  public static int viewIdC5 = 2131362801;

  public static int viewIdC6 = 2131362854;

  public static int viewIdC7 = 2131362907;

  public static int viewIdD0 = 2131362136;

  public static int viewIdD1 = 2131362264;

  public static int viewIdD2 = 2131362322;

  public static int viewIdD3 = 2131362475;

  public static int viewIdD4 = 2131362727;

  public static int viewIdD5 = 2131362802;

  public static int viewIdD6 = 2131362855;

  public static int viewIdD7 = 2131362908;

  public static int viewIdE0 = 2131362137;

  public static int viewIdE1 = 2131362265;

  public static int viewIdE2 = 2131362323;

  public static int viewIdE3 = 2131362476;

  public static int viewIdE4 = 2131362728;

  public static int viewIdE5 = 2131362803;

  public static int viewIdE6 = 2131362856;

  public static int viewIdE7 = 2131362909;

  public static int viewIdF0 = 2131362142;

  public static int viewIdF1 = 2131362266;

  public static int viewIdF2 = 2131362324;

  public static int viewIdF3 = 2131362477;

  public static int viewIdF4 = 2131362731;

  public static int viewIdF5 = 2131362804;

  public static int viewIdF6 = 2131362857;

  public static int viewIdF7 = 2131362910;

  public static int viewIdG0 = 2131362154;

  public static int viewIdG1 = 2131362267;

  public static int viewIdG2 = 2131362325;

  public static int viewIdG3 = 2131362478;

  public static int viewIdG4 = 2131362733;

  public static int viewIdG5 = 2131362805;

  public static int viewIdG6 = 2131362858;

  public static int viewIdG7 = 2131362911;

  public static int viewIdH0 = 2131362161;

  public static int viewIdH1 = 2131362268;

  public static int viewIdH2 = 2131362326;

  public static int viewIdH3 = 2131362501;

  public static int viewIdH4 = 2131362746;

  public static int viewIdH5 = 2131362806;

  public static int viewIdH6 = 2131362859;

  public static int viewIdH7 = 2131362912;

  public static int viewIdI0 = 2131362162;

  public static int viewIdI1 = 2131362269;

  public static int viewIdI2 = 2131362327;

  public static int viewIdI3 = 2131362502;

  public static int viewIdI4 = 2131362747;

  public static int viewIdI5 = 2131362807;

  public static int viewIdI6 = 2131362860;

  public static int viewIdI7 = 2131362923;

  public static int viewIdJ0 = 2131362165;

  public static int viewIdJ1 = 2131362270;

  public static int viewIdJ2 = 2131362328;

  public static int viewIdJ3 = 2131362509;

  public static int viewIdJ4 = 2131362754;

  public static int viewIdJ5 = 2131362808;

  public static int viewIdJ6 = 2131362861;

  public static int viewIdJ7 = 2131362924;

  public static int viewIdK0 = 2131362172;

  public static int viewIdK1 = 2131362271;

  public static int viewIdK2 = 2131362329;

  public static int viewIdK3 = 2131362521;

  public static int viewIdK4 = 2131362755;

  public static int viewIdK5 = 2131362809;

  public static int viewIdK6 = 2131362862;

  public static int viewIdK7 = 2131362927;

  public static int viewIdL0 = 2131362173;

  public static int viewIdL1 = 2131362272;

  public static int viewIdL2 = 2131362330;

  public static int viewIdL3 = 2131362522;

  public static int viewIdL4 = 2131362756;

  public static int viewIdL5 = 2131362810;

  public static int viewIdL6 = 2131362863;

  public static int viewIdL7 = 2131362928;

  public static int viewIdM0 = 2131362179;

  public static int viewIdM1 = 2131362273;

  public static int viewIdM2 = 2131362331;

  public static int viewIdM3 = 2131362532;

  public static int viewIdM4 = 2131362757;

  public static int viewIdM5 = 2131362811;

  public static int viewIdM6 = 2131362864;

  public static int viewIdM7 = 2131362929;

  public static int viewIdN0 = 2131362180;

  public static int viewIdN1 = 2131362274;

  public static int viewIdN2 = 2131362332;

  public static int viewIdN3 = 2131362533;

  public static int viewIdN4 = 2131362758;

  public static int viewIdN5 = 2131362812;

  public static int viewIdN6 = 2131362865;

  public static int viewIdN7 = 2131362930;

  public static int viewIdO0 = 2131362184;

  public static int viewIdO1 = 2131362275;

  public static int viewIdO2 = 2131362333;

  public static int viewIdO3 = 2131362541;

  public static int viewIdO4 = 2131362759;

  public static int viewIdO5 = 2131362813;

  public static int viewIdO6 = 2131362866;

  public static int viewIdO7 = 2131362931;

  public static int viewIdP0 = 2131362185;

  public static int viewIdP1 = 2131362276;

  public static int viewIdP2 = 2131362334;

  public static int viewIdP3 = 2131362542;

  public static int viewIdP4 = 2131362760;

  public static int viewIdP5 = 2131362814;

  public static int viewIdP6 = 2131362867;

  public static int viewIdP7 = 2131362932;

  public static int viewIdQ0 = 2131362186;

  public static int viewIdQ1 = 2131362277;

  public static int viewIdQ2 = 2131362335;

  public static int viewIdQ3 = 2131362543;

  public static int viewIdQ4 = 2131362762;

  public static int viewIdQ5 = 2131362815;

  public static int viewIdQ6 = 2131362868;

  public static int viewIdQ7 = 2131362933;

  public static int viewIdR0 = 2131362194;

  public static int viewIdR1 = 2131362278;

  public static int viewIdR2 = 2131362336;

  public static int viewIdR3 = 2131362544;

  public static int viewIdR4 = 2131362763;

  public static int viewIdR5 = 2131362816;

  public static int viewIdR6 = 2131362869;

  public static int viewIdR7 = 2131362934;

  public static int viewIdS0 = 2131362203;

  public static int viewIdS1 = 2131362279;

  public static int viewIdS2 = 2131362337;

  public static int viewIdS3 = 2131362545;

  public static int viewIdS4 = 2131362764;

  public static int viewIdS5 = 2131362817;

  public static int viewIdS6 = 2131362870;

  public static int viewIdS7 = 2131362935;

  public static int viewIdT0 = 2131362209;

  public static int viewIdT1 = 2131362280;

  public static int viewIdT2 = 2131362338;

  public static int viewIdT3 = 2131362546;

  public static int viewIdT4 = 2131362765;

  public static int viewIdT5 = 2131362818;

  public static int viewIdT6 = 2131362872;

  public static int viewIdT7 = 2131362936;

  public static int viewIdU0 = 2131362213;

  public static int viewIdU1 = 2131362281;

  public static int viewIdU2 = 2131362339;

  public static int viewIdU3 = 2131362549;

  public static int viewIdU4 = 2131362766;

  public static int viewIdU5 = 2131362819;

  public static int viewIdU6 = 2131362873;

  public static int viewIdU7 = 2131362937;

  public static int viewIdV0 = 2131362219;

  public static int viewIdV1 = 2131362282;

  public static int viewIdV2 = 2131362340;

  public static int viewIdV3 = 2131362550;

  public static int viewIdV4 = 2131362767;

  public static int viewIdV5 = 2131362820;

  public static int viewIdV6 = 2131362874;

  public static int viewIdV7 = 2131362938;

  public static int viewIdW0 = 2131362231;

  public static int viewIdW1 = 2131362283;

  public static int viewIdW2 = 2131362341;

  public static int viewIdW3 = 2131362551;

  public static int viewIdW4 = 2131362768;

  public static int viewIdW5 = 2131362821;

  public static int viewIdW6 = 2131362875;

  public static int viewIdW7 = 2131362939;

  public static int viewIdX0 = 2131362232;

  public static int viewIdX1 = 2131362284;

  public static int viewIdX2 = 2131362342;

  public static int viewIdX3 = 2131362552;

  public static int viewIdX4 = 2131362769;

  public static int viewIdX5 = 2131362822;

  public static int viewIdX6 = 2131362876;

  public static int viewIdX7 = 2131362941;

  public static int viewIdY0 = 2131362233;

  public static int viewIdY1 = 2131362285;

  public static int viewIdY2 = 2131362343;

  public static int viewIdY3 = 2131362553;

  public static int viewIdY4 = 2131362770;

  public static int viewIdY5 = 2131362823;

  public static int viewIdY6 = 2131362877;

  public static int viewIdY7 = 2131362942;

  public static int viewIdZ0 = 2131362234;

  public static int viewIdZ1 = 2131362286;

  public static int viewIdZ2 = 2131362344;

  public static int viewIdZ3 = 2131362554;

  public static int viewIdZ4 = 2131362771;

  public static int viewIdZ5 = 2131362824;

  public static int viewIdZ6 = 2131362878;

  public static int viewIdZ7 = 2131362943;

  /**
   * Lower-case names hold smaller values than upper-case ones: viewIdLowerA is 2131361896 against
   * 2131361969 for viewIdA.
   */
  public static int viewIdLowerA = 2131361896;

  public static int viewIdLowerB = 2131361897;

  public static int viewIdLowerC = 2131361898;

  public static int viewIdLowerD = 2131361907;

  public static int viewIdLowerE = 2131361910;

  public static int viewIdLowerF = 2131361912;

  public static int viewIdLowerG = 2131361939;

  public static int viewIdLowerH = 2131361940;

  public static int viewIdLowerI = 2131361941;

  public static int viewIdLowerJ = 2131361946;

  public static int viewIdLowerK = 2131361947;

  public static int viewIdLowerL = 2131361948;

  public static int viewIdLowerM = 2131361949;

  public static int viewIdLowerN = 2131361950;

  public static int viewIdLowerO = 2131361951;

  public static int viewIdLowerP = 2131361952;

  public static int viewIdLowerQ = 2131361953;

  public static int viewIdLowerR = 2131361954;

  public static int viewIdLowerS = 2131361955;

  public static int viewIdLowerT = 2131361956;

  public static int viewIdLowerU = 2131361957;

  public static int viewIdLowerV = 2131361958;

  public static int viewIdLowerW = 2131361961;

  public static int viewIdLowerX = 2131361963;

  public static int viewIdLowerY = 2131361964;

  public static int viewIdLowerZ = 2131361966;

  /**
   * The lower-case digit columns interleave with the upper-case ones: viewIdLowerA0 is 2131362011,
   * below viewIdA0 at 2131362124.
   */
  public static int viewIdLowerA0 = 2131362011;

  /**
   * viewIdLowerA1 through viewIdLowerZ1 are consecutive, 2131362235 to 2131362260.
   */
  public static int viewIdLowerA1 = 2131362235;

  /**
   * Column 2 here has gaps (viewIdLowerC2 2131362289 to viewIdLowerD2 2131362293), unlike viewIdA2
   * through viewIdZ2.
   */
  public static int viewIdLowerA2 = 2131362287;

  public static int viewIdLowerA3 = 2131362349;

  public static int viewIdLowerA4 = 2131362567;

  public static int viewIdLowerA5 = 2131362772;

  public static int viewIdLowerA6 = 2131362825;

  public static int viewIdLowerA7 = 2131362879;

  /**
   * Only viewIdLowerA8 through viewIdLowerI8 exist; no other letter, upper or lower case, has an 8
   * field.
   */
  public static int viewIdLowerA8 = 2131362944;

  public static int viewIdLowerB0 = 2131362012;

  public static int viewIdLowerB1 = 2131362236;

  public static int viewIdLowerB2 = 2131362288;

  public static int viewIdLowerB3 = 2131362350;

  public static int viewIdLowerB4 = 2131362568;

  public static int viewIdLowerB5 = 2131362773;

  public static int viewIdLowerB6 = 2131362826;

  public static int viewIdLowerB7 = 2131362880;

  public static int viewIdLowerB8 = 2131362945;

  public static int viewIdLowerC0 = 2131362013;

  public static int viewIdLowerC1 = 2131362237;

  public static int viewIdLowerC2 = 2131362289;

  public static int viewIdLowerC3 = 2131362351;

  public static int viewIdLowerC4 = 2131362573;

  public static int viewIdLowerC5 = 2131362774;

  public static int viewIdLowerC6 = 2131362827;

  public static int viewIdLowerC7 = 2131362881;

  public static int viewIdLowerC8 = 2131362946;

  public static int viewIdLowerD0 = 2131362020;

  public static int viewIdLowerD1 = 2131362238;

  public static int viewIdLowerD2 = 2131362293;

  public static int viewIdLowerD3 = 2131362352;

  public static int viewIdLowerD4 = 2131362574;

  public static int viewIdLowerD5 = 2131362775;

  public static int viewIdLowerD6 = 2131362828;

  public static int viewIdLowerD7 = 2131362882;

  public static int viewIdLowerD8 = 2131362953;

  public static int viewIdLowerE0 = 2131362025;

  public static int viewIdLowerE1 = 2131362239;

  public static int viewIdLowerE2 = 2131362296;

  public static int viewIdLowerE3 = 2131362353;

  public static int viewIdLowerE4 = 2131362575;

  public static int viewIdLowerE5 = 2131362776;

  public static int viewIdLowerE6 = 2131362829;

  public static int viewIdLowerE7 = 2131362883;

  public static int viewIdLowerE8 = 2131362954;

  public static int viewIdLowerF0 = 2131362033;

  public static int viewIdLowerF1 = 2131362240;

  public static int viewIdLowerF2 = 2131362297;

  public static int viewIdLowerF3 = 2131362354;

  public static int viewIdLowerF4 = 2131362576;

  public static int viewIdLowerF5 = 2131362777;

  public static int viewIdLowerF6 = 2131362830;

  public static int viewIdLowerF7 = 2131362884;

  public static int viewIdLowerF8 = 2131362959;

  public static int viewIdLowerG0 = 2131362034;

  public static int viewIdLowerG1 = 2131362241;

  public static int viewIdLowerG2 = 2131362299;

  public static int viewIdLowerG3 = 2131362355;

  public static int viewIdLowerG4 = 2131362577;

  public static int viewIdLowerG5 = 2131362778;

  public static int viewIdLowerG6 = 2131362831;

  public static int viewIdLowerG7 = 2131362885;

  public static int viewIdLowerG8 = 2131362975;

  public static int viewIdLowerH0 = 2131362037;

  public static int viewIdLowerH1 = 2131362242;

  public static int viewIdLowerH2 = 2131362300;

  public static int viewIdLowerH3 = 2131362357;

  public static int viewIdLowerH4 = 2131362586;

  public static int viewIdLowerH5 = 2131362779;

  public static int viewIdLowerH6 = 2131362832;

  public static int viewIdLowerH7 = 2131362886;

  public static int viewIdLowerH8 = 2131362976;

  public static int viewIdLowerI0 = 2131362042;

  public static int viewIdLowerI1 = 2131362243;

  public static int viewIdLowerI2 = 2131362301;

  public static int viewIdLowerI3 = 2131362358;

  public static int viewIdLowerI4 = 2131362587;

  public static int viewIdLowerI5 = 2131362780;

  public static int viewIdLowerI6 = 2131362833;

  public static int viewIdLowerI7 = 2131362887;

  public static int viewIdLowerI8 = 2131362988;

  public static int viewIdLowerJ0 = 2131362052;

  public static int viewIdLowerJ1 = 2131362244;

  public static int viewIdLowerJ2 = 2131362302;

  public static int viewIdLowerJ3 = 2131362359;

  public static int viewIdLowerJ4 = 2131362588;

  public static int viewIdLowerJ5 = 2131362781;

  public static int viewIdLowerJ6 = 2131362834;

  public static int viewIdLowerJ7 = 2131362888;

  public static int viewIdLowerK0 = 2131362064;

  public static int viewIdLowerK1 = 2131362245;

  public static int viewIdLowerK2 = 2131362303;

  public static int viewIdLowerK3 = 2131362360;

  public static int viewIdLowerK4 = 2131362607;

  /**
   * Column 5 skips a value here (viewIdLowerJ5 2131362781, viewIdLowerK5 2131362783), so
   * lower-case neighbours do not always differ by one.
   */
  public static int viewIdLowerK5 = 2131362783;

  public static int viewIdLowerK6 = 2131362835;

  public static int viewIdLowerK7 = 2131362889;

  public static int viewIdLowerL0 = 2131362070;

  public static int viewIdLowerL1 = 2131362246;

  public static int viewIdLowerL2 = 2131362304;

  public static int viewIdLowerL3 = 2131362361;

  public static int viewIdLowerL4 = 2131362610;

  public static int viewIdLowerL5 = 2131362784;

  public static int viewIdLowerL6 = 2131362836;

  public static int viewIdLowerL7 = 2131362890;

  public static int viewIdLowerM0 = 2131362071;

  public static int viewIdLowerM1 = 2131362247;

  public static int viewIdLowerM2 = 2131362305;

  public static int viewIdLowerM3 = 2131362365;

  public static int viewIdLowerM4 = 2131362619;

  public static int viewIdLowerM5 = 2131362785;

  public static int viewIdLowerM6 = 2131362837;

  public static int viewIdLowerM7 = 2131362891;

  public static int viewIdLowerN0 = 2131362072;

  public static int viewIdLowerN1 = 2131362248;

  public static int viewIdLowerN2 = 2131362306;

  public static int viewIdLowerN3 = 2131362367;

  public static int viewIdLowerN4 = 2131362658;

  public static int viewIdLowerN5 = 2131362786;

  public static int viewIdLowerN6 = 2131362838;

  public static int viewIdLowerN7 = 2131362892;

  public static int viewIdLowerO0 = 2131362082;

  public static int viewIdLowerO1 = 2131362249;

  public static int viewIdLowerO2 = 2131362307;

  public static int viewIdLowerO3 = 2131362369;

  public static int viewIdLowerO4 = 2131362659;

  public static int viewIdLowerO5 = 2131362787;

  public static int viewIdLowerO6 = 2131362839;

  public static int viewIdLowerO7 = 2131362893;

  public static int viewIdLowerP0 = 2131362083;

  public static int viewIdLowerP1 = 2131362250;

  public static int viewIdLowerP2 = 2131362308;

  public static int viewIdLowerP3 = 2131362370;

  public static int viewIdLowerP4 = 2131362660;

  public static int viewIdLowerP5 = 2131362788;

  public static int viewIdLowerP6 = 2131362840;

  public static int viewIdLowerP7 = 2131362894;

  public static int viewIdLowerQ0 = 2131362084;

  public static int viewIdLowerQ1 = 2131362251;

  public static int viewIdLowerQ2 = 2131362309;

  public static int viewIdLowerQ3 = 2131362374;

  public static int viewIdLowerQ4 = 2131362661;

  public static int viewIdLowerQ5 = 2131362789;

  public static int viewIdLowerQ6 = 2131362841;

  public static int viewIdLowerQ7 = 2131362895;

  public static int viewIdLowerR0 = 2131362085;

  public static int viewIdLowerR1 = 2131362252;

  public static int viewIdLowerR2 = 2131362310;

  public static int viewIdLowerR3 = 2131362375;

  public static int viewIdLowerR4 = 2131362662;

  public static int viewIdLowerR5 = 2131362790;

  public static int viewIdLowerR6 = 2131362842;

  public static int viewIdLowerR7 = 2131362896;

  public static int viewIdLowerS0 = 2131362086;

  public static int viewIdLowerS1 = 2131362253;

  public static int viewIdLowerS2 = 2131362311;

  public static int viewIdLowerS3 = 2131362383;

  public static int viewIdLowerS4 = 2131362663;

  public static int viewIdLowerS5 = 2131362791;

  public static int viewIdLowerS6 = 2131362843;

  public static int viewIdLowerS7 = 2131362897;

  public static int viewIdLowerT0 = 2131362087;

  public static int viewIdLowerT1 = 2131362254;

  public static int viewIdLowerT2 = 2131362312;

  public static int viewIdLowerT3 = 2131362387;

  public static int viewIdLowerT4 = 2131362664;

  public static int viewIdLowerT5 = 2131362792;

  public static int viewIdLowerT6 = 2131362844;

  public static int viewIdLowerT7 = 2131362898;

  public static int viewIdLowerU0 = 2131362088;

  public static int viewIdLowerU1 = 2131362255;

  public static int viewIdLowerU2 = 2131362313;

  public static int viewIdLowerU3 = 2131362409;

  public static int viewIdLowerU4 = 2131362665;

  public static int viewIdLowerU5 = 2131362793;

  public static int viewIdLowerU6 = 2131362845;

  public static int viewIdLowerU7 = 2131362899;

  public static int viewIdLowerV0 = 2131362089;

  public static int viewIdLowerV1 = 2131362256;

  public static int viewIdLowerV2 = 2131362314;

  public static int viewIdLowerV3 = 2131362410;

  public static int viewIdLowerV4 = 2131362666;

  public static int viewIdLowerV5 = 2131362794;

  public static int viewIdLowerV6 = 2131362846;

  public static int viewIdLowerV7 = 2131362900;

  public static int viewIdLowerW0 = 2131362107;

  public static int viewIdLowerW1 = 2131362257;

  public static int viewIdLowerW2 = 2131362315;

  public static int viewIdLowerW3 = 2131362411;

  public static int viewIdLowerW4 = 2131362668;

  public static int viewIdLowerW5 = 2131362795;

  public static int viewIdLowerW6 = 2131362847;

  public static int viewIdLowerW7 = 2131362901;

  public static int viewIdLowerX0 = 2131362111;

  public static int viewIdLowerX1 = 2131362258;

  public static int viewIdLowerX2 = 2131362316;

  public static int viewIdLowerX3 = 2131362412;

  public static int viewIdLowerX4 = 2131362696;

  public static int viewIdLowerX5 = 2131362796;

  public static int viewIdLowerX6 = 2131362849;

  public static int viewIdLowerX7 = 2131362902;

  public static int viewIdLowerY0 = 2131362112;

  public static int viewIdLowerY1 = 2131362259;

  public static int viewIdLowerY2 = 2131362317;

  public static int viewIdLowerY3 = 2131362413;

  public static int viewIdLowerY4 = 2131362697;

  public static int viewIdLowerY5 = 2131362797;

  public static int viewIdLowerY6 = 2131362850;

  public static int viewIdLowerY7 = 2131362903;

  public static int viewIdLowerZ0 = 2131362113;

  public static int viewIdLowerZ1 = 2131362260;

  public static int viewIdLowerZ2 = 2131362318;

  public static int viewIdLowerZ3 = 2131362414;

  public static int viewIdLowerZ4 = 2131362698;

  public static int viewIdLowerZ5 = 2131362798;

  public static int viewIdLowerZ6 = 2131362851;

  public static int viewIdLowerZ7 = 2131362904;

  /**
   * Private so the table is reached only through its static fields.
   */
  private ViewResIds() {}
}
