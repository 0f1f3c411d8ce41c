/*
 * Holds view ids: a long run of lettered fields set to number literals, then named fields read
 * from R.id, where one id often has several spellings. Any spelling of an id yields the same int,
 * so code may mix them. Each alias is its own non-final static field, though: none is a
 * compile-time constant, so none can be a switch case label, and assigning one at run time changes
 * only that field. The private constructor blocks instances.
 */
package app.res;

import com.fendato.days.R;

public final class ViewResIds {

  /**
   * The lettered fields from here down to viewIdLowerZ7 are number literals, not R.id references,
   * so regenerating R changes none of them; only the named fields further down follow R.
   */
  public static int viewIdA = 2131361969;

  public static int viewIdB = 2131361973;

  public static int viewIdC = 2131361974;

  public static int viewIdD = 2131361975;

  public static int viewIdE = 2131361976;

  public static int viewIdF = 2131361977;

  public static int viewIdG = 2131361979;

  /**
   * From viewIdH to viewIdZ the values step by exactly one: viewIdH is 2131361982 and viewIdZ,
   * eighteen letters on, is 2131362000. Earlier letters leave gaps, such as 2131361969 to
   * 2131361973 between viewIdA and viewIdB.
   */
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
   * The digit-suffixed fields are grouped by letter but ordered by digit, then by letter. Every
   * digit-0 value, from 2131362124 at viewIdA0 to 2131362234 at viewIdZ0, lies below every digit-1
   * value, and so on up to digit 7. Within one letter the value therefore rises with the digit.
   */
  public static int viewIdA0 = 2131362124;

  /**
   * The digit-1 fields are consecutive across the alphabet: viewIdA1 is 2131362261 and viewIdZ1 is
   * 2131362286, twenty-five steps later.
   */
  public static int viewIdA1 = 2131362261;

  /**
   * The digit-2 fields are also consecutive, from 2131362319 at viewIdA2 to 2131362344 at
   * viewIdZ2.
   */
  public static int viewIdA2 = 2131362319;

  /**
   * The digit-3 fields rise with the letter but with gaps, from 2131362415 at viewIdA3 to
   * 2131362554 at viewIdZ3; the step from viewIdA3 to viewIdB3 alone is 58.
   */
  public static int viewIdA3 = 2131362415;

  /**
   * The digit-4 fields span 2131362701 at viewIdA4 to 2131362771 at viewIdZ4. From viewIdJ4
   * (2131362754) on they step by one, except for a gap of two before viewIdQ4 (2131362762).
   */
  public static int viewIdA4 = 2131362701;

  /**
   * The digit-5 fields are consecutive, from 2131362799 at viewIdA5 to 2131362824 at viewIdZ5.
   */
  public static int viewIdA5 = 2131362799;

  /**
   * The digit-6 fields run one apart from viewIdA6 (2131362852) to viewIdS6 (2131362870), skip one
   * value, then continue from viewIdT6 (2131362872) to viewIdZ6 (2131362878).
   */
  public static int viewIdA6 = 2131362852;

  /**
   * The digit-7 fields span 2131362905 at viewIdA7 to 2131362943 at viewIdZ7; the widest step is
   * the eleven from viewIdH7 (2131362912) to viewIdI7 (2131362923).
   */
  public static int viewIdA7 = 2131362905;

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
   * The lower series sits below the uppercase one: viewIdLowerA to viewIdLowerZ rise from
   * 2131361896 to 2131361966, all under viewIdA at 2131361969.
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
   * The lower digit groups follow the same digit-then-letter order and interleave with the upper
   * ones. The order is lower digit 0, upper digit 0, lower digit 1, upper digit 1, and so on, each
   * group wholly above the one before. For example, lower digit 0 spans 2131362011 to 2131362113,
   * just under viewIdA0 at 2131362124.
   */
  public static int viewIdLowerA0 = 2131362011;

  /**
   * viewIdLowerA1 to viewIdLowerZ1 are consecutive, from 2131362235 to 2131362260, and the next
   * value up, 2131362261, is viewIdA1.
   */
  public static int viewIdLowerA1 = 2131362235;

  /**
   * The lower digit-2 group runs from 2131362287 up to viewIdLowerZ2 at 2131362318, one below
   * viewIdA2 at 2131362319.
   */
  public static int viewIdLowerA2 = 2131362287;

  /**
   * The lower digit-3 group runs from 2131362349 to 2131362414, ending one below viewIdA3.
   */
  public static int viewIdLowerA3 = 2131362349;

  /**
   * The lower digit-4 group runs from 2131362567 to 2131362698, three below viewIdA4 at
   * 2131362701.
   */
  public static int viewIdLowerA4 = 2131362567;

  /**
   * The lower digit-5 group runs from 2131362772 to 2131362798, one apart except for a skipped
   * value between viewIdLowerJ5 (2131362781) and viewIdLowerK5 (2131362783).
   */
  public static int viewIdLowerA5 = 2131362772;

  /**
   * The lower digit-6 group runs from 2131362825 to 2131362851, one apart except between
   * viewIdLowerW6 and viewIdLowerX6, and ends one below viewIdA6.
   */
  public static int viewIdLowerA6 = 2131362825;

  /**
   * The lower digit-7 group is fully consecutive, from 2131362879 to 2131362904, one below
   * viewIdA7.
   */
  public static int viewIdLowerA7 = 2131362879;

  /**
   * Only viewIdLowerA to viewIdLowerI have a digit-8 field; that group runs from 2131362944 to
   * 2131362988, above every upper digit-7 value.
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

  /**
   * From viewIdLowerJ on, each letter stops at digit 7, so names such as viewIdLowerJ8 do not
   * exist.
   */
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

  /*
   * Named ids. Each name points at the R.id of its view; spellings of one id (tvTitle, tv_title,
   * TV_TITLE, viewIdTvTitle) share one snake_case R.id.
   */
  public static int APPBAR_LAYOUT = R.id.appbar_layout;

  public static int CALENDAR_VIEW = R.id.calendar_view;

  /**
   * CARD_INFO and cardInfo read card_info, which is a different view from LAYOUT_INFO/layoutInfo
   * (layout_info) and from layoutFunInfo/layout_fun_info.
   */
  public static int CARD_INFO = R.id.card_info;

  /**
   * CARD_VIEW and cardView read card_view, which is not the same as cardItem (card_item) or
   * includeCard (include_card).
   */
  public static int CARD_VIEW = R.id.card_view;

  /**
   * COUNT_LAYOUT and countLayout read count_layout, while layoutCount reads layout_count; the
   * words are the same but in reverse order, and they name two separate views.
   */
  public static int COUNT_LAYOUT = R.id.count_layout;

  public static int FAB_ADD = R.id.fab_add;

  public static int GUIDELINE_CENTER = R.id.guideline_center;

  /**
   * IV_ADD_CARD and ivAddCard read iv_add_card, whereas addCardButton reads add_card_button, a
   * different view.
   */
  public static int IV_ADD_CARD = R.id.iv_add_card;

  /**
   * IV_CLOSE, ivClose and iv_close all give iv_close; closeButton reads close_button instead.
   */
  public static int IV_CLOSE = R.id.iv_close;

  /**
   * IV_EXPEND has no camelCase alias, and tvExpand reads tv_expand, a separate view whose name is
   * spelled differently.
   */
  public static int IV_EXPEND = R.id.iv_expend;

  /**
   * IV_MORE, ivMore and iv_more all resolve to R.id.iv_more.
   */
  public static int IV_MORE = R.id.iv_more;

  /**
   * IV_NEXT_MONTH and IV_PREVIOUS_MONTH have no camelCase aliases; ivNext and ivPrevious read
   * iv_next and iv_previous, which are other views.
   */
  public static int IV_NEXT_MONTH = R.id.iv_next_month;

  public static int IV_PREVIOUS_MONTH = R.id.iv_previous_month;

  /**
   * IV_SHARE is the only name for iv_share; layoutShare, cardShare and tvShare read layout_share,
   * card_share and tv_share.
   */
  public static int IV_SHARE = R.id.iv_share;

  public static int LAYOUT_INFO = R.id.layout_info;

  /**
   * RECYCLER and recycler read R.id.recycler, but recyclerView, recycler_view and
   * viewIdRecyclerview read recycler_view, so the two spellings find two different views.
   */
  public static int RECYCLER = R.id.recycler;

  /**
   * TABS and tabs read R.id.tabs; tabFirst to tabFourth are four separate ids.
   */
  public static int TABS = R.id.tabs;

  /**
   * TEXT_VIEW3 is the only name for text_view3, while textView2 and textView4 exist only in
   * camelCase.
   */
  public static int TEXT_VIEW3 = R.id.text_view3;

  /**
   * TOOLBAR, toolbar and viewIdToolbar all give R.id.toolbar; viewIdTopToolbar,
   * viewIdBottomToolbar and layoutToolbar read top_toolbar, bottom_toolbar and layout_toolbar.
   */
  public static int TOOLBAR = R.id.toolbar;

  public static int TOOLBAR_LAYOUT = R.id.toolbar_layout;

  /**
   * TV_DATE and tvDate read tv_date; tvChooseDate, tvTargetDate and TV_TITLE_DATE each read their
   * own ids.
   */
  public static int TV_DATE = R.id.tv_date;

  /**
   * TV_DAYS and tvDays read tv_days, while tvDays1 to tvDays3 and tvDaysProgress are separate ids
   * with no uppercase alias.
   */
  public static int TV_DAYS = R.id.tv_days;

  /**
   * TV_DAYS_NUM, tvDaysNum and viewIdTvDaysNum all give tv_days_num; TV_DAYS_NUM1 and tvDaysNum1
   * give tv_days_num1, a different view.
   */
  public static int TV_DAYS_NUM = R.id.tv_days_num;

  public static int TV_DAYS_NUM1 = R.id.tv_days_num1;

  /**
   * TV_DAYS_TEXT and tvDaysText share tv_days_text.
   */
  public static int TV_DAYS_TEXT = R.id.tv_days_text;

  public static int TV_EDIT = R.id.tv_edit;

  /**
   * TV_HINT, tvHint, tv_hint and viewIdTvHint are four spellings of R.id.tv_hint.
   */
  public static int TV_HINT = R.id.tv_hint;

  /**
   * TV_HINT1, tvHint1 and viewIdTvHint1 read tv_hint1. TV_HINT11 is a different id, and tvHint21
   * and tvHint31 have no uppercase alias at all.
   */
  public static int TV_HINT1 = R.id.tv_hint1;

  public static int TV_HINT11 = R.id.tv_hint11;

  public static int TV_HINT2 = R.id.tv_hint2;

  public static int TV_HINT3 = R.id.tv_hint3;

  public static int TV_HINT4 = R.id.tv_hint4;

  /**
   * TV_HOUR, TV_MINUTE and TV_SECOND pair with tvHour, tvMinute and tvSecond, reading tv_hour,
   * tv_minute and tv_second.
   */
  public static int TV_HOUR = R.id.tv_hour;

  /**
   * TV_MIDDLE, TV_MIDDLE1 and TV_MIDDLE2 pair with tvMiddle, tvMiddle1 and tvMiddle2 on three
   * distinct ids.
   */
  public static int TV_MIDDLE = R.id.tv_middle;

  public static int TV_MIDDLE1 = R.id.tv_middle1;

  public static int TV_MIDDLE2 = R.id.tv_middle2;

  public static int TV_MINUTE = R.id.tv_minute;

  public static int TV_SECOND = R.id.tv_second;

  /**
   * TV_SHARED, tvShared and tv_shared all resolve to tv_shared.
   */
  public static int TV_SHARED = R.id.tv_shared;

  /**
   * TV_TIME_TARGET, tvTimeTarget and viewIdTvTimeTarget read tv_time_target; tvTimeTarget1 is a
   * separate id.
   */
  public static int TV_TIME_TARGET = R.id.tv_time_target;

  /**
   * TV_TITLE, tvTitle, tv_title and viewIdTvTitle all give tv_title. Of tvTitle1 to tvTitle9, only
   * tvTitle1 has a snake_case alias.
   */
  public static int TV_TITLE = R.id.tv_title;

  public static int TV_TITLE_DATE = R.id.tv_title_date;

  /**
   * TV_TOOLBAR_TITLE, tvToolbarTitle and tv_toolbar_title all resolve to tv_toolbar_title.
   */
  public static int TV_TOOLBAR_TITLE = R.id.tv_toolbar_title;

  /**
   * VIEWPAGER has no underscore, yet it reads view_pager, as do viewPager, view_pager and
   * viewpager. viewIdPager reads R.id.pager and main_viewpager reads main_viewpager, which are two
   * other views.
   */
  public static int VIEWPAGER = R.id.view_pager;

  /**
   * VIEW_COLOR, viewColor and viewIdViewColor read view_color, but color_view reads
   * R.id.color_view, a different view; viewColor1 to viewColor3 are separate too.
   */
  public static int VIEW_COLOR = R.id.view_color;

  public static int addCardButton = R.id.add_card_button;

  /**
   * animationView and animation_view share animation_view, while lottieAnimationView reads
   * lottie_animation_view.
   */
  public static int animationView = R.id.animation_view;

  public static int animation_view = R.id.animation_view;

  public static int appbarLayout = R.id.appbar_layout;

  public static int arcImageView = R.id.arc_image_view;

  public static int backIcon = R.id.back_icon;

  public static int background = R.id.background;

  public static int bottomShadow = R.id.bottom_shadow;

  /**
   * The bottom-sheet names do not follow their target's spelling: bottomSheet,
   * bottomSheetContainer and bottom_sheet all read R.id.design_bottom_sheet. bottomView and
   * bottomShadow are other views.
   */
  public static int bottomSheet = R.id.design_bottom_sheet;

  public static int bottomSheetContainer = R.id.design_bottom_sheet;

  public static int bottomView = R.id.bottom_view;

  public static int bottom_sheet = R.id.design_bottom_sheet;

  /**
   * btnCancel and btn_cancel read btn_cancel; cancel, cancelButton, dialogCancel and tvCancel are
   * four more distinct ids, so a cancel handler must use the one its layout declares.
   */
  public static int btnCancel = R.id.btn_cancel;

  /**
   * btnConfirm and btn_confirm read btn_confirm, which is not the same view as confirm,
   * confirmButton, tvConfirm or dialogSubmit.
   */
  public static int btnConfirm = R.id.btn_confirm;

  /**
   * btnDelete and btn_delete read btn_delete, apart from cardDelete, layoutDelete, tvDelete and
   * historyDelete.
   */
  public static int btnDelete = R.id.btn_delete;

  public static int btnLunar = R.id.btn_lunar;

  public static int btnSolar = R.id.btn_solar;

  public static int btnToday = R.id.btn_today;

  /**
   * btn_0 to btn_9 are ten separate ids with no aliases, and nothing here maps a digit to its
   * field.
   */
  public static int btn_0 = R.id.btn_0;

  public static int btn_1 = R.id.btn_1;

  public static int btn_2 = R.id.btn_2;

  public static int btn_3 = R.id.btn_3;

  public static int btn_4 = R.id.btn_4;

  public static int btn_5 = R.id.btn_5;

  public static int btn_6 = R.id.btn_6;

  public static int btn_7 = R.id.btn_7;

  public static int btn_8 = R.id.btn_8;

  public static int btn_9 = R.id.btn_9;

  public static int btn_cancel = R.id.btn_cancel;

  public static int btn_confirm = R.id.btn_confirm;

  public static int btn_delete = R.id.btn_delete;

  /**
   * button_agree and button_disagree exist only in snake_case; tvAgree reads tv_agree, a different
   * view.
   */
  public static int button_agree = R.id.button_agree;

  public static int button_disagree = R.id.button_disagree;

  public static int calendarView = R.id.calendar_view;

  public static int cancel = R.id.cancel;

  public static int cancelButton = R.id.cancel_button;

  /**
   * card1 to card3 are three separate ids with no other spelling.
   */
  public static int card1 = R.id.card1;

  public static int card2 = R.id.card2;

  public static int card3 = R.id.card3;

  public static int cardAccount = R.id.card_account;

  public static int cardDays = R.id.card_days;

  public static int cardDelete = R.id.card_delete;

  public static int cardExit = R.id.card_exit;

  public static int cardFun = R.id.card_fun;

  public static int cardInfo = R.id.card_info;

  public static int cardItem = R.id.card_item;

  public static int cardLabel = R.id.card_label;

  /**
   * cardName here is a view id (card_name); StringResIds.cardName has the same name but holds a
   * font resource.
   */
  public static int cardName = R.id.card_name;

  /**
   * cardOther and card_other share card_other, which is distinct from layoutOther and layout_other
   * (layout_other).
   */
  public static int cardOther = R.id.card_other;

  public static int cardPin = R.id.card_pin;

  public static int cardProgress = R.id.card_progress;

  public static int cardProgressRing = R.id.card_progress_ring;

  public static int cardShare = R.id.card_share;

  public static int cardTargetTime = R.id.card_target_time;

  public static int cardUnit = R.id.card_unit;

  public static int cardView = R.id.card_view;

  public static int card_bottom = R.id.card_bottom;

  public static int card_data = R.id.card_data;

  public static int card_list = R.id.card_list;

  public static int card_other = R.id.card_other;

  public static int card_premium = R.id.card_premium;

  public static int card_search = R.id.card_search;

  public static int cb_tip = R.id.cb_tip;

  /**
   * checkIcon and check_icon read check_icon; checkView and viewIdCheckView read check_view;
   * ivCheck reads iv_check. These are three different views.
   */
  public static int checkIcon = R.id.check_icon;

  public static int checkView = R.id.check_view;

  public static int check_icon = R.id.check_icon;

  public static int checkbox = R.id.checkbox;

  /**
   * circleProgress (circle_progress) and circleProgressBar (circle_progress_bar) are separate ids,
   * as are cardProgress and cardProgressRing.
   */
  public static int circleProgress = R.id.circle_progress;

  public static int circleProgressBar = R.id.circle_progress_bar;

  public static int cl_first_panel = R.id.cl_first_panel;

  public static int cl_second_panel = R.id.cl_second_panel;

  public static int cl_top = R.id.cl_top;

  public static int clockTimePicker = R.id.clock_time_picker;

  public static int closeButton = R.id.close_button;

  public static int colorImage = R.id.color_image;

  /**
   * color_view reads R.id.color_view and is not an alias of VIEW_COLOR, which reads view_color.
   */
  public static int color_view = R.id.color_view;

  public static int confirm = R.id.confirm;

  public static int confirmButton = R.id.confirm_button;

  public static int content = R.id.content;

  public static int contentContainer = R.id.content_container;

  public static int contentWarning = R.id.content_warning;

  public static int countLayout = R.id.count_layout;

  public static int countPicker = R.id.count_picker;

  public static int countdownHint = R.id.countdown_hint;

  public static int countdownLabel = R.id.countdown_label;

  public static int countdownUnit = R.id.countdown_unit;

  public static int dateTimePicker = R.id.date_time_picker;

  /**
   * defaultReasonOption reads rb_reason_1, the same id as reason1, so setting either one selects
   * the first reason; reason1 to reason5 map onto rb_reason_1 to rb_reason_5.
   */
  public static int defaultReasonOption = R.id.rb_reason_1;

  /**
   * dialogCancel, dialogSelectBorder and dialogSubmit each have a snake_case twin below that gives
   * the same int.
   */
  public static int dialogCancel = R.id.dialog_cancel;

  public static int dialogSelectBorder = R.id.dialog_select_border;

  public static int dialogSubmit = R.id.dialog_submit;

  public static int dialog_cancel = R.id.dialog_cancel;

  public static int dialog_select_border = R.id.dialog_select_border;

  public static int dialog_submit = R.id.dialog_submit;

  /**
   * dot_1 to dot_6 are six separate ids; they are distinct from dotsIndicator and from ll_dots.
   */
  public static int dot_1 = R.id.dot_1;

  public static int dot_2 = R.id.dot_2;

  public static int dot_3 = R.id.dot_3;

  public static int dot_4 = R.id.dot_4;

  public static int dot_5 = R.id.dot_5;

  public static int dot_6 = R.id.dot_6;

  /**
   * dotsIndicator and dots_indicator both read dots_indicator.
   */
  public static int dotsIndicator = R.id.dots_indicator;

  public static int dots_indicator = R.id.dots_indicator;

  public static int editText = R.id.edit_text;

  public static int empty = R.id.empty;

  public static int emptyAddButton = R.id.empty_add_button;

  public static int emptyContainer = R.id.empty_container;

  public static int emptyHintText = R.id.empty_hint_text;

  public static int error = R.id.error;

  public static int errorContainer = R.id.error_container;

  public static int errorText = R.id.error_text;

  public static int etCode = R.id.et_code;

  public static int etContent = R.id.et_content;

  /**
   * etInput and et_input share et_input; etCode and etVerificationCode read et_code and
   * et_verification_code, which are two different views.
   */
  public static int etInput = R.id.et_input;

  public static int etVerificationCode = R.id.et_verification_code;

  public static int et_input = R.id.et_input;

  public static int exThreeDayText = R.id.ex_three_day_text;

  public static int firstCountText = R.id.first_count_text;

  public static int flexContainer = R.id.flex_container;

  public static int fontList = R.id.font_list;

  public static int fourthCountText = R.id.fourth_count_text;

  /**
   * fragmentContainer and fragment_container share fragment_container. viewIdContainer
   * (container), layoutContainer (layout_container) and contentContainer (content_container) are
   * other views.
   */
  public static int fragmentContainer = R.id.fragment_container;

  public static int fragment_container = R.id.fragment_container;

  public static int frameLayout = R.id.frame_layout;

  public static int gif = R.id.gif;

  public static int gl_keyboard = R.id.gl_keyboard;

  public static int groupButton1 = R.id.group_button1;

  public static int groupButton2 = R.id.group_button2;

  public static int guideline2 = R.id.guideline2;

  public static int hint = R.id.hint;

  public static int historyDelete = R.id.history_delete;

  public static int historyText = R.id.history_text;

  public static int icon_wechat = R.id.icon_wechat;

  public static int imageView2 = R.id.image_view2;

  public static int includeCard = R.id.include_card;

  public static int itemImage = R.id.item_image;

  public static int itemTitle = R.id.item_title;

  public static int ivAdd = R.id.iv_add;

  public static int ivAddCard = R.id.iv_add_card;

  /**
   * ivArrow and iv_arrow read iv_arrow, while iv_arrow1 to iv_arrow3 exist only in snake_case.
   */
  public static int ivArrow = R.id.iv_arrow;

  /**
   * ivAvatar, iv_avatar and viewIdIvAvatar give iv_avatar; ivAvatar1 to ivAvatar5 and
   * ivCenterAvatar are six further ids.
   */
  public static int ivAvatar = R.id.iv_avatar;

  public static int ivAvatar1 = R.id.iv_avatar1;

  public static int ivAvatar2 = R.id.iv_avatar2;

  public static int ivAvatar3 = R.id.iv_avatar3;

  public static int ivAvatar4 = R.id.iv_avatar4;

  public static int ivAvatar5 = R.id.iv_avatar5;

  public static int ivCapacity = R.id.iv_capacity;

  public static int ivCenterAvatar = R.id.iv_center_avatar;

  /**
   * ivCheck and ivCheck1 to ivCheck4 have no snake_case alias and are not check_icon.
   */
  public static int ivCheck = R.id.iv_check;

  public static int ivCheck1 = R.id.iv_check1;

  public static int ivCheck2 = R.id.iv_check2;

  public static int ivCheck3 = R.id.iv_check3;

  public static int ivCheck4 = R.id.iv_check4;

  public static int ivClose = R.id.iv_close;

  public static int ivColorBefore = R.id.iv_color_before;

  public static int ivColorFuture = R.id.iv_color_future;

  public static int ivColorToday = R.id.iv_color_today;

  /**
   * ivCover and iv_cover read iv_cover; tv_cover and viewIdAlbumCover (album_cover) are separate
   * views.
   */
  public static int ivCover = R.id.iv_cover;

  public static int ivEdit = R.id.iv_edit;

  /**
   * ivIcon, iv_icon and viewIdIvIcon are three names for iv_icon.
   */
  public static int ivIcon = R.id.iv_icon;

  /**
   * ivImage and viewIdIvImage read iv_image; ivImageBackground, itemImage and viewIdImageView
   * (image_view) each read their own ids.
   */
  public static int ivImage = R.id.iv_image;

  public static int ivImageBackground = R.id.iv_image_background;

  /**
   * ivLogo and iv_logo read iv_logo, while ivLogo1, logo1 and ivTextLogo read three other ids.
   */
  public static int ivLogo = R.id.iv_logo;

  public static int ivLogo1 = R.id.iv_logo1;

  public static int ivMore = R.id.iv_more;

  public static int ivNext = R.id.iv_next;

  public static int ivOrder = R.id.iv_order;

  public static int ivPinchView = R.id.iv_pinch_view;

  public static int ivPrevious = R.id.iv_previous;

  public static int ivQuote = R.id.iv_quote;

  public static int ivQuote1 = R.id.iv_quote1;

  public static int ivRemoveAlbum = R.id.iv_remove_album;

  public static int ivRemoveText = R.id.iv_remove_text;

  /**
   * ivSearch and iv_search read iv_search; searchIcon1 to searchIcon4 are separate.
   */
  public static int ivSearch = R.id.iv_search;

  public static int ivTextLogo = R.id.iv_text_logo;

  public static int ivTop = R.id.iv_top;

  public static int ivWarning = R.id.iv_warning;

  public static int iv_arrow = R.id.iv_arrow;

  public static int iv_arrow1 = R.id.iv_arrow1;

  public static int iv_arrow2 = R.id.iv_arrow2;

  public static int iv_arrow3 = R.id.iv_arrow3;

  public static int iv_avatar = R.id.iv_avatar;

  public static int iv_back = R.id.iv_back;

  public static int iv_clear = R.id.iv_clear;

  public static int iv_close = R.id.iv_close;

  public static int iv_cover = R.id.iv_cover;

  public static int iv_diy = R.id.iv_diy;

  public static int iv_download = R.id.iv_download;

  public static int iv_icon = R.id.iv_icon;

  public static int iv_logo = R.id.iv_logo;

  public static int iv_more = R.id.iv_more;

  public static int iv_qr = R.id.iv_qr;

  public static int iv_reload = R.id.iv_reload;

  public static int iv_safe = R.id.iv_safe;

  public static int iv_scan = R.id.iv_scan;

  public static int iv_search = R.id.iv_search;

  public static int laser_view = R.id.laser_view;

  public static int layout1 = R.id.layout1;

  public static int layoutAccount = R.id.layout_account;

  /**
   * layoutContainer and layout_container share layout_container.
   */
  public static int layoutContainer = R.id.layout_container;

  public static int layoutCount = R.id.layout_count;

  /**
   * layoutData and layout_data read layout_data, which is a different view from card_data.
   */
  public static int layoutData = R.id.layout_data;

  public static int layoutDelete = R.id.layout_delete;

  public static int layoutEmail = R.id.layout_email;

  public static int layoutExit = R.id.layout_exit;

  /**
   * Of layoutFun0 to layoutFun5, only layoutFun1 to layoutFun3 have snake_case twins, layout_fun1
   * to layout_fun3.
   */
  public static int layoutFun0 = R.id.layout_fun0;

  public static int layoutFun1 = R.id.layout_fun1;

  public static int layoutFun2 = R.id.layout_fun2;

  public static int layoutFun3 = R.id.layout_fun3;

  public static int layoutFun4 = R.id.layout_fun4;

  public static int layoutFun5 = R.id.layout_fun5;

  public static int layoutFunAll = R.id.layout_fun_all;

  public static int layoutFunArchive = R.id.layout_fun_archive;

  public static int layoutFunBefore = R.id.layout_fun_before;

  /**
   * layoutFunDelete, layoutFunEdit and layoutFunInfo have snake_case twins. layout_fun_card and
   * layout_fun_share exist only in snake_case, and layout_fun_share is not layoutFunShared, which
   * reads layout_fun_shared.
   */
  public static int layoutFunDelete = R.id.layout_fun_delete;

  public static int layoutFunEdit = R.id.layout_fun_edit;

  public static int layoutFunFuture = R.id.layout_fun_future;

  public static int layoutFunHide = R.id.layout_fun_hide;

  public static int layoutFunId = R.id.layout_fun_id;

  public static int layoutFunInfo = R.id.layout_fun_info;

  public static int layoutFunRemove = R.id.layout_fun_remove;

  public static int layoutFunSave = R.id.layout_fun_save;

  public static int layoutFunShared = R.id.layout_fun_shared;

  public static int layoutFunTime = R.id.layout_fun_time;

  public static int layoutFunToday = R.id.layout_fun_today;

  public static int layoutFunTop = R.id.layout_fun_top;

  public static int layoutFunType1 = R.id.layout_fun_type1;

  public static int layoutFunType2 = R.id.layout_fun_type2;

  public static int layoutFunType3 = R.id.layout_fun_type3;

  public static int layoutFunUsername = R.id.layout_fun_username;

  public static int layoutFunWechat = R.id.layout_fun_wechat;

  public static int layoutFunction = R.id.layout_function;

  public static int layoutInfo = R.id.layout_info;

  /**
   * layoutOther and layout_other share layout_other.
   */
  public static int layoutOther = R.id.layout_other;

  public static int layoutQq = R.id.layout_qq;

  public static int layoutSetCover = R.id.layout_set_cover;

  public static int layoutShare = R.id.layout_share;

  /**
   * layoutToolbar and layout_toolbar read layout_toolbar, not the toolbar id.
   */
  public static int layoutToolbar = R.id.layout_toolbar;

  public static int layoutWechat = R.id.layout_wechat;

  public static int layoutXiaohongshu = R.id.layout_xiaohongshu;

  public static int layout_add = R.id.layout_add;

  public static int layout_capture = R.id.layout_capture;

  public static int layout_container = R.id.layout_container;

  public static int layout_data = R.id.layout_data;

  public static int layout_fun1 = R.id.layout_fun1;

  public static int layout_fun2 = R.id.layout_fun2;

  public static int layout_fun3 = R.id.layout_fun3;

  public static int layout_fun_card = R.id.layout_fun_card;

  public static int layout_fun_delete = R.id.layout_fun_delete;

  public static int layout_fun_edit = R.id.layout_fun_edit;

  public static int layout_fun_info = R.id.layout_fun_info;

  public static int layout_fun_share = R.id.layout_fun_share;

  public static int layout_other = R.id.layout_other;

  public static int layout_premium = R.id.layout_premium;

  public static int layout_search = R.id.layout_search;

  public static int layout_toolbar = R.id.layout_toolbar;

  public static int legendText1 = R.id.legend_text1;

  public static int legendText2 = R.id.legend_text2;

  public static int legendText3 = R.id.legend_text3;

  public static int legendText4 = R.id.legend_text4;

  public static int legendText5 = R.id.legend_text5;

  public static int legendText6 = R.id.legend_text6;

  public static int legendText7 = R.id.legend_text7;

  public static int line = R.id.line;

  public static int line1 = R.id.line1;

  public static int line2 = R.id.line2;

  public static int line3 = R.id.line3;

  public static int ll_dots = R.id.ll_dots;

  public static int loadingTextView = R.id.loading_text_view;

  public static int loadingView = R.id.loading_view;

  public static int logo1 = R.id.logo1;

  public static int lottieAnimationView = R.id.lottie_animation_view;

  public static int lunarButton = R.id.lunar_button;

  public static int lunarText = R.id.lunar_text;

  public static int main_bottom = R.id.main_bottom;

  public static int main_viewpager = R.id.main_viewpager;

  public static int mask = R.id.mask;

  public static int materialColorRV = R.id.material_color_rv;

  public static int mediaThumbnail = R.id.media_thumbnail;

  public static int menuArrow = R.id.menu_arrow;

  public static int menuContainer = R.id.menu_container;

  public static int menuContent = R.id.menu_content;

  public static int menuList = R.id.menu_list;

  public static int npDatetimeDay = R.id.np_datetime_day;

  public static int npDatetimeHour = R.id.np_datetime_hour;

  public static int npDatetimeMinute = R.id.np_datetime_minute;

  public static int npDatetimeMonth = R.id.np_datetime_month;

  public static int npDatetimeSecond = R.id.np_datetime_second;

  public static int npDatetimeYear = R.id.np_datetime_year;

  public static int picker = R.id.picker;

  public static int picker1 = R.id.picker1;

  public static int picker2 = R.id.picker2;

  public static int progress = R.id.progress;

  public static int progress3 = R.id.progress3;

  public static int progressContainer = R.id.progress_container;

  public static int reason1 = R.id.rb_reason_1;

  public static int reason2 = R.id.rb_reason_2;

  public static int reason3 = R.id.rb_reason_3;

  public static int reason4 = R.id.rb_reason_4;

  public static int reason5 = R.id.rb_reason_5;

  public static int reasonRadioGroup = R.id.reason_radio_group;

  /**
   * This lowercase recycler is the same int as RECYCLER, not recyclerView.
   */
  public static int recycler = R.id.recycler;

  /**
   * recyclerView, recycler_view and viewIdRecyclerview all read recycler_view.
   */
  public static int recyclerView = R.id.recycler_view;

  public static int recycler_view = R.id.recycler_view;

  public static int refresh_layout = R.id.refresh_layout;

  public static int relationshipContainer = R.id.relationship_container;

  public static int remainingAnchor = R.id.remaining_anchor;

  public static int remainingAnchorFallback = R.id.remaining_anchor_fallback;

  public static int remainingText = R.id.remaining_text;

  public static int remainingTextLayout2 = R.id.remaining_text_layout2;

  public static int repeatSummary = R.id.repeat_summary;

  /**
   * repeatTimePicker and repeat_time_picker share repeat_time_picker, while repeatSummary is a
   * separate id.
   */
  public static int repeatTimePicker = R.id.repeat_time_picker;

  public static int repeat_time_picker = R.id.repeat_time_picker;

  public static int roundView = R.id.round_view;

  public static int rvImages = R.id.rv_images;

  public static int rvShareTargets = R.id.rv_share_targets;

  public static int rvTargets = R.id.rv_targets;

  public static int rv_fonts = R.id.rv_fonts;

  public static int rv_list = R.id.rv_list;

  public static int rv_price_options = R.id.rv_price_options;

  public static int scrollText = R.id.scroll_text;

  /**
   * scrollView and scroll_view read scroll_view, while scrollView2 reads scroll_view2.
   */
  public static int scrollView = R.id.scroll_view;

  public static int scrollView2 = R.id.scroll_view2;

  public static int scroll_view = R.id.scroll_view;

  public static int searchIcon1 = R.id.search_icon1;

  public static int searchIcon2 = R.id.search_icon2;

  public static int searchIcon3 = R.id.search_icon3;

  public static int searchIcon4 = R.id.search_icon4;

  public static int searchLabel1 = R.id.search_label1;

  public static int searchLabel2 = R.id.search_label2;

  public static int searchLabel3 = R.id.search_label3;

  public static int searchLabel4 = R.id.search_label4;

  public static int searchLabel5 = R.id.search_label5;

  public static int searchList = R.id.search_list;

  public static int searchRoundImage = R.id.search_round_image;

  public static int secondCountText = R.id.second_count_text;

  public static int shareContent = R.id.share_content;

  public static int solarButton = R.id.solar_button;

  public static int switchAlbumTop = R.id.switch_album_top;

  public static int switchAucc = R.id.switch_aucc;

  public static int switchAutoDownload = R.id.switch_auto_download;

  public static int switchDateShow = R.id.switch_date_show;

  public static int switchHomeShow = R.id.switch_home_show;

  public static int switchHomeTop = R.id.switch_home_top;

  public static int switchState = R.id.switch_state;

  public static int switchUiMode = R.id.switch_ui_mode;

  public static int switchUseSpecial = R.id.switch_use_special;

  public static int tabFirst = R.id.tab_first;

  public static int tabFourth = R.id.tab_fourth;

  public static int tabSecond = R.id.tab_second;

  public static int tabThird = R.id.tab_third;

  public static int tabs = R.id.tabs;

  public static int textField = R.id.text_field;

  public static int textView2 = R.id.text_view2;

  public static int textView4 = R.id.text_view4;

  public static int text_title = R.id.text_title;

  public static int thirdCountText = R.id.third_count_text;

  /**
   * title, text_title and titleBar read title, text_title and title_bar, which are three separate
   * views.
   */
  public static int title = R.id.title;

  public static int titleBar = R.id.title_bar;

  public static int today = R.id.today;

  public static int toggleButton = R.id.toggle_button;

  public static int toggleGroup = R.id.toggle_group;

  public static int toolbar = R.id.toolbar;

  public static int toolbarLayout = R.id.toolbar_layout;

  /**
   * topBar and top_bar share top_bar; viewTop and viewTop1 to viewTop3 are other ids.
   */
  public static int topBar = R.id.top_bar;

  public static int top_bar = R.id.top_bar;

  public static int tvAction = R.id.tv_action;

  public static int tvAdd = R.id.tv_add;

  public static int tvAgree = R.id.tv_agree;

  public static int tvAlbumName = R.id.tv_album_name;

  public static int tvAmount = R.id.tv_amount;

  public static int tvArchive = R.id.tv_archive;

  public static int tvBenefitDescription = R.id.tv_benefit_description;

  public static int tvBenefitTitle = R.id.tv_benefit_title;

  public static int tvBody = R.id.tv_body;

  /**
   * tvCancel and tv_cancel share tv_cancel; the same camelCase and snake_case pairing holds for
   * tvConfirm, tvContent, tvDelete, tvDescription and tvDialogTitle below.
   */
  public static int tvCancel = R.id.tv_cancel;

  public static int tvCard = R.id.tv_card;

  public static int tvCategory = R.id.tv_category;

  public static int tvCheckText = R.id.tv_check_text;

  public static int tvChecked = R.id.tv_checked;

  public static int tvChooseDate = R.id.tv_choose_date;

  public static int tvCodeHint = R.id.tv_code_hint;

  public static int tvCodeLabel = R.id.tv_code_label;

  public static int tvCodeTitle = R.id.tv_code_title;

  public static int tvConfirm = R.id.tv_confirm;

  /**
   * tvContent1 to tvContent5 and tvContentText have no snake_case alias and are not tv_content.
   */
  public static int tvContent = R.id.tv_content;

  public static int tvContent1 = R.id.tv_content1;

  public static int tvContent2 = R.id.tv_content2;

  public static int tvContent3 = R.id.tv_content3;

  public static int tvContent4 = R.id.tv_content4;

  public static int tvContent5 = R.id.tv_content5;

  public static int tvContentText = R.id.tv_content_text;

  public static int tvCount = R.id.tv_count;

  public static int tvCount1 = R.id.tv_count1;

  public static int tvCount2 = R.id.tv_count2;

  public static int tvCountText = R.id.tv_count_text;

  public static int tvCountTitle = R.id.tv_count_title;

  public static int tvCreate = R.id.tv_create;

  public static int tvDate = R.id.tv_date;

  public static int tvDays = R.id.tv_days;

  public static int tvDays1 = R.id.tv_days1;

  public static int tvDays2 = R.id.tv_days2;

  public static int tvDays3 = R.id.tv_days3;

  public static int tvDaysNum = R.id.tv_days_num;

  public static int tvDaysNum1 = R.id.tv_days_num1;

  public static int tvDaysProgress = R.id.tv_days_progress;

  public static int tvDaysText = R.id.tv_days_text;

  public static int tvDelete = R.id.tv_delete;

  /**
   * tvBenefitDescription is not an alias of tvDescription; it reads tv_benefit_description.
   */
  public static int tvDescription = R.id.tv_description;

  public static int tvDialogTitle = R.id.tv_dialog_title;

  public static int tvEmail = R.id.tv_email;

  public static int tvEmailLabel = R.id.tv_email_label;

  public static int tvExpand = R.id.tv_expand;

  public static int tvFeedback = R.id.tv_feedback;

  public static int tvFinish = R.id.tv_finish;

  public static int tvFontName = R.id.tv_font_name;

  public static int tvFontText = R.id.tv_font_text;

  public static int tvForceHint = R.id.tv_force_hint;

  public static int tvHint = R.id.tv_hint;

  public static int tvHint1 = R.id.tv_hint1;

  public static int tvHint11 = R.id.tv_hint11;

  public static int tvHint2 = R.id.tv_hint2;

  public static int tvHint21 = R.id.tv_hint21;

  public static int tvHint3 = R.id.tv_hint3;

  public static int tvHint31 = R.id.tv_hint31;

  public static int tvHint4 = R.id.tv_hint4;

  public static int tvHintBottom = R.id.tv_hint_bottom;

  public static int tvHintTop = R.id.tv_hint_top;

  public static int tvHour = R.id.tv_hour;

  public static int tvId = R.id.tv_id;

  /**
   * tvIndex, tvLogo, tvPhone, tvPremiumLabel, tvProtocol and tvSave each share an id with a
   * snake_case twin further down.
   */
  public static int tvIndex = R.id.tv_index;

  public static int tvLogo = R.id.tv_logo;

  public static int tvMenuTitle = R.id.tv_menu_title;

  public static int tvMiddle = R.id.tv_middle;

  public static int tvMiddle1 = R.id.tv_middle1;

  public static int tvMiddle2 = R.id.tv_middle2;

  public static int tvMinute = R.id.tv_minute;

  public static int tvName = R.id.tv_name;

  public static int tvNext = R.id.tv_next;

  public static int tvNextTime = R.id.tv_next_time;

  public static int tvNotifStatus = R.id.tv_notif_status;

  public static int tvOptionName = R.id.tv_option_name;

  public static int tvOrder = R.id.tv_order;

  public static int tvPermission = R.id.tv_permission;

  public static int tvPermissionDescriptionMessage = R.id.tv_permission_description_message;

  public static int tvPermissionHint = R.id.tv_permission_hint;

  public static int tvPhone = R.id.tv_phone;

  public static int tvPremiumLabel = R.id.tv_premium_label;

  public static int tvPreset = R.id.tv_preset;

  public static int tvPreviewTime = R.id.tv_preview_time;

  public static int tvPreviewTitle = R.id.tv_preview_title;

  /**
   * tvProtocol1 and tvProtocol2 are separate ids with no snake_case alias.
   */
  public static int tvProtocol = R.id.tv_protocol;

  public static int tvProtocol1 = R.id.tv_protocol1;

  public static int tvProtocol2 = R.id.tv_protocol2;

  public static int tvQq = R.id.tv_qq;

  public static int tvQqLabel = R.id.tv_qq_label;

  public static int tvQuestion = R.id.tv_question;

  public static int tvReload = R.id.tv_reload;

  public static int tvResult = R.id.tv_result;

  public static int tvSafe = R.id.tv_safe;

  /**
   * tvSave reads tv_save, which is a different view from layoutFunSave (layout_fun_save).
   */
  public static int tvSave = R.id.tv_save;

  public static int tvSecond = R.id.tv_second;

  public static int tvShare = R.id.tv_share;

  public static int tvShared = R.id.tv_shared;

  public static int tvStartTime = R.id.tv_start_time;

  public static int tvSubtitle = R.id.tv_subtitle;

  public static int tvSuffix = R.id.tv_suffix;

  public static int tvTargetDate = R.id.tv_target_date;

  public static int tvTerm = R.id.tv_term;

  public static int tvTime = R.id.tv_time;

  public static int tvTimeMonth = R.id.tv_time_month;

  public static int tvTimeTarget = R.id.tv_time_target;

  public static int tvTimeTarget1 = R.id.tv_time_target1;

  public static int tvTimeYear = R.id.tv_time_year;

  public static int tvTitle = R.id.tv_title;

  /**
   * tvTitle1 and tv_title1 share tv_title1, while tv_title_all, tv_title_archive and the other
   * tv_title_ fields each name their own view.
   */
  public static int tvTitle1 = R.id.tv_title1;

  public static int tvTitle2 = R.id.tv_title2;

  public static int tvTitle3 = R.id.tv_title3;

  public static int tvTitle4 = R.id.tv_title4;

  public static int tvTitle5 = R.id.tv_title5;

  public static int tvTitle6 = R.id.tv_title6;

  public static int tvTitle7 = R.id.tv_title7;

  public static int tvTitle8 = R.id.tv_title8;

  public static int tvTitle9 = R.id.tv_title9;

  public static int tvTitleColor = R.id.tv_title_color;

  public static int tvTitleDate = R.id.tv_title_date;

  public static int tvTitleSmall = R.id.tv_title_small;

  public static int tvToolbarTitle = R.id.tv_toolbar_title;

  public static int tvTop = R.id.tv_top;

  public static int tvTypeName = R.id.tv_type_name;

  public static int tvUnread = R.id.tv_unread;

  /**
   * tvUsername, tv_username and viewIdTvUsername give tv_username. viewIdTvUserId reads tv_user_id
   * and layoutFunUsername reads layout_fun_username.
   */
  public static int tvUsername = R.id.tv_username;

  public static int tvVersion = R.id.tv_version;

  public static int tvVersionName = R.id.tv_version_name;

  public static int tvWeb = R.id.tv_web;

  /**
   * tvWechat and tv_wechat share tv_wechat. tv_wx, icon_wechat, layoutWechat, layoutFunWechat and
   * tvWechatLabel are all different views.
   */
  public static int tvWechat = R.id.tv_wechat;

  public static int tvWechatLabel = R.id.tv_wechat_label;

  public static int tvWordCount = R.id.tv_word_count;

  public static int tvXiaohongshu = R.id.tv_xiaohongshu;

  public static int tvXiaohongshuLabel = R.id.tv_xiaohongshu_label;

  public static int tvYear = R.id.tv_year;

  public static int tv_buy = R.id.tv_buy;

  public static int tv_cancel = R.id.tv_cancel;

  public static int tv_confirm = R.id.tv_confirm;

  public static int tv_content = R.id.tv_content;

  public static int tv_count_all = R.id.tv_count_all;

  public static int tv_count_archive = R.id.tv_count_archive;

  public static int tv_count_pictures = R.id.tv_count_pictures;

  public static int tv_cover = R.id.tv_cover;

  public static int tv_delete = R.id.tv_delete;

  public static int tv_description = R.id.tv_description;

  public static int tv_dialog_title = R.id.tv_dialog_title;

  public static int tv_edit = R.id.tv_edit;

  public static int tv_empty = R.id.tv_empty;

  public static int tv_hint = R.id.tv_hint;

  public static int tv_hint_premium = R.id.tv_hint_premium;

  public static int tv_hint_title = R.id.tv_hint_title;

  public static int tv_index = R.id.tv_index;

  public static int tv_info = R.id.tv_info;

  public static int tv_label = R.id.tv_label;

  public static int tv_logo = R.id.tv_logo;

  public static int tv_phone = R.id.tv_phone;

  public static int tv_premium_label = R.id.tv_premium_label;

  public static int tv_protocol = R.id.tv_protocol;

  public static int tv_save = R.id.tv_save;

  public static int tv_search = R.id.tv_search;

  public static int tv_shared = R.id.tv_shared;

  public static int tv_skip = R.id.tv_skip;

  public static int tv_tip_text = R.id.tv_tip_text;

  public static int tv_title = R.id.tv_title;

  public static int tv_title1 = R.id.tv_title1;

  public static int tv_title_all = R.id.tv_title_all;

  public static int tv_title_archive = R.id.tv_title_archive;

  public static int tv_title_diy = R.id.tv_title_diy;

  public static int tv_title_pics = R.id.tv_title_pics;

  public static int tv_title_premium = R.id.tv_title_premium;

  public static int tv_title_safe = R.id.tv_title_safe;

  public static int tv_toolbar_title = R.id.tv_toolbar_title;

  public static int tv_upgrade = R.id.tv_upgrade;

  public static int tv_username = R.id.tv_username;

  public static int tv_wechat = R.id.tv_wechat;

  public static int tv_wx = R.id.tv_wx;

  public static int unitPicker = R.id.unit_picker;

  public static int verificationCodeContainer = R.id.verification_code_container;

  public static int videoDuration = R.id.video_duration;

  public static int view = R.id.view;

  public static int viewCode = R.id.view_code;

  public static int viewColor = R.id.view_color;

  public static int viewColor1 = R.id.view_color1;

  public static int viewColor2 = R.id.view_color2;

  public static int viewColor3 = R.id.view_color3;

  public static int viewColorBefore = R.id.view_color_before;

  public static int viewColorFuture = R.id.view_color_future;

  public static int viewColorToday = R.id.view_color_today;

  /**
   * The viewId-prefixed fields mix aliases and unique names: some, such as viewIdTvTitle, repeat
   * an id found above, while others, such as viewIdAlbumCover (album_cover), are the only name for
   * their id.
   */
  public static int viewIdAlbumCover = R.id.album_cover;

  public static int viewIdAlbumMediaCount = R.id.album_media_count;

  public static int viewIdAlbumName = R.id.album_name;

  public static int viewIdBottomToolbar = R.id.bottom_toolbar;

  public static int viewIdButtonApply = R.id.button_apply;

  public static int viewIdButtonBack = R.id.button_back;

  public static int viewIdButtonPreview = R.id.button_preview;

  public static int viewIdCheckView = R.id.check_view;

  public static int viewIdContainer = R.id.container;

  public static int viewIdEmptyView = R.id.empty_view;

  public static int viewIdEmptyViewContent = R.id.empty_view_content;

  public static int viewIdImageView = R.id.image_view;

  public static int viewIdIvAvatar = R.id.iv_avatar;

  public static int viewIdIvIcon = R.id.iv_icon;

  public static int viewIdIvImage = R.id.iv_image;

  public static int viewIdIvRemove = R.id.iv_remove;

  /**
   * viewIdOriginal (original) and viewIdOriginalLayout (original_layout) are two distinct views.
   */
  public static int viewIdOriginal = R.id.original;

  public static int viewIdOriginalLayout = R.id.original_layout;

  /**
   * viewIdPager reads R.id.pager, not view_pager, so it does not find the view that VIEWPAGER
   * finds.
   */
  public static int viewIdPager = R.id.pager;

  public static int viewIdRecyclerview = R.id.recycler_view;

  public static int viewIdSelectedAlbum = R.id.selected_album;

  public static int viewIdShareTargetTitle = R.id.share_target_title;

  public static int viewIdSize = R.id.size;

  public static int viewIdToolbar = R.id.toolbar;

  public static int viewIdTopToolbar = R.id.top_toolbar;

  public static int viewIdTvDaysNum = R.id.tv_days_num;

  public static int viewIdTvHint = R.id.tv_hint;

  public static int viewIdTvHint1 = R.id.tv_hint1;

  public static int viewIdTvTimeTarget = R.id.tv_time_target;

  public static int viewIdTvTitle = R.id.tv_title;

  public static int viewIdTvUserId = R.id.tv_user_id;

  public static int viewIdTvUsername = R.id.tv_username;

  public static int viewIdVideoPlayButton = R.id.video_play_button;

  public static int viewIdViewColor = R.id.view_color;

  /**
   * viewLine and view_line share view_line, while view_hline is a separate id.
   */
  public static int viewLine = R.id.view_line;

  public static int viewPager = R.id.view_pager;

  public static int viewPassword = R.id.view_password;

  public static int viewTitleColor = R.id.view_title_color;

  public static int viewTop = R.id.view_top;

  public static int viewTop1 = R.id.view_top1;

  public static int viewTop2 = R.id.view_top2;

  public static int viewTop3 = R.id.view_top3;

  public static int view_circle = R.id.view_circle;

  public static int view_hline = R.id.view_hline;

  public static int view_line = R.id.view_line;

  public static int view_pager = R.id.view_pager;

  public static int view_unread = R.id.view_unread;

  public static int viewpager = R.id.view_pager;

  public static int web_view = R.id.web_view;

  public static int xpopupDivider1 = R.id.xpopup_divider1;

  public static int xpopupDivider2 = R.id.xpopup_divider2;

  public static int zxing_scanner = R.id.zxing_scanner;

  private ViewResIds() {}
}
