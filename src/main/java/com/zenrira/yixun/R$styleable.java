/*
 * Defines 230 public constant int arrays and fills each one from its own static initializer block
 * when the class is first initialized. Java runs those blocks top to bottom during that
 * initialization, so every field is set before outside code can read it. Each block builds a local
 * array and stores it in exactly one final field. No block reads another field, so reordering the
 * blocks would not change any value. There are no methods and the constructor is private, so the
 * class is only read through its static fields.
 */
package com.zenrira.yixun;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, and everything in it is reached statically.
 */
public final class R$styleable {
   /**
    * Filled by the first static block with 29 values. It is the only array here built slot by slot
    * instead of from an initializer list, but the result is an ordinary int array like the others.
    * final fixes only the reference: the elements can still be written, and any write is seen by
    * every reader of the field.
    */
   public static final int[] ActionBar;
   /**
    * The fields numbered 002 to 230 follow ActionBar in declaration order, and each has a matching
    * static block below in the same order. A blank final static field that no block assigns fails
    * to compile, and so does assigning one twice.
    */
   public static final int[] styleableAttrs002;
   public static final int[] styleableAttrs003;
   /**
    * Holds an empty array, as do styleableAttrs104, styleableAttrs105 and styleableAttrs106.
    */
   public static final int[] styleableAttrs004;
   public static final int[] styleableAttrs005;
   public static final int[] styleableAttrs006;
   public static final int[] styleableAttrs007;
   public static final int[] styleableAttrs008;
   public static final int[] styleableAttrs009;
   public static final int[] styleableAttrs010;
   public static final int[] styleableAttrs011;
   public static final int[] styleableAttrs012;
   public static final int[] styleableAttrs013;
   public static final int[] styleableAttrs014;
   public static final int[] styleableAttrs015;
   public static final int[] styleableAttrs016;
   public static final int[] styleableAttrs017;
   public static final int[] styleableAttrs018;
   public static final int[] styleableAttrs019;
   public static final int[] styleableAttrs020;
   public static final int[] styleableAttrs021;
   public static final int[] styleableAttrs022;
   public static final int[] styleableAttrs023;
   public static final int[] styleableAttrs024;
   public static final int[] styleableAttrs025;
   public static final int[] styleableAttrs026;
   public static final int[] styleableAttrs027;
   public static final int[] styleableAttrs028;
   public static final int[] styleableAttrs029;
   public static final int[] styleableAttrs030;
   public static final int[] styleableAttrs031;
   public static final int[] styleableAttrs032;
   public static final int[] styleableAttrs033;
   public static final int[] styleableAttrs034;
   public static final int[] styleableAttrs035;
   public static final int[] styleableAttrs036;
   public static final int[] styleableAttrs037;
   public static final int[] styleableAttrs038;
   public static final int[] styleableAttrs039;
   public static final int[] styleableAttrs040;
   public static final int[] styleableAttrs041;
   public static final int[] styleableAttrs042;
   public static final int[] styleableAttrs043;
   public static final int[] styleableAttrs044;
   public static final int[] styleableAttrs045;
   public static final int[] styleableAttrs046;
   public static final int[] styleableAttrs047;
   public static final int[] styleableAttrs048;
   public static final int[] styleableAttrs049;
   public static final int[] styleableAttrs050;
   public static final int[] styleableAttrs051;
   public static final int[] styleableAttrs052;
   public static final int[] styleableAttrs053;
   public static final int[] styleableAttrs054;
   public static final int[] styleableAttrs055;
   public static final int[] styleableAttrs056;
   public static final int[] styleableAttrs057;
   public static final int[] styleableAttrs058;
   public static final int[] styleableAttrs059;
   public static final int[] styleableAttrs060;
   public static final int[] styleableAttrs061;
   public static final int[] styleableAttrs062;
   public static final int[] styleableAttrs063;
   public static final int[] styleableAttrs064;
   public static final int[] styleableAttrs065;
   public static final int[] styleableAttrs066;
   public static final int[] styleableAttrs067;
   public static final int[] styleableAttrs068;
   public static final int[] styleableAttrs069;
   public static final int[] styleableAttrs070;
   public static final int[] styleableAttrs071;
   public static final int[] styleableAttrs072;
   public static final int[] styleableAttrs073;
   public static final int[] styleableAttrs074;
   public static final int[] styleableAttrs075;
   public static final int[] styleableAttrs076;
   public static final int[] styleableAttrs077;
   public static final int[] styleableAttrs078;
   public static final int[] styleableAttrs079;
   public static final int[] styleableAttrs080;
   public static final int[] styleableAttrs081;
   public static final int[] styleableAttrs082;
   public static final int[] styleableAttrs083;
   public static final int[] styleableAttrs084;
   public static final int[] styleableAttrs085;
   public static final int[] styleableAttrs086;
   public static final int[] styleableAttrs087;
   public static final int[] styleableAttrs088;
   public static final int[] styleableAttrs089;
   public static final int[] styleableAttrs090;
   public static final int[] styleableAttrs091;
   public static final int[] styleableAttrs092;
   public static final int[] styleableAttrs093;
   public static final int[] styleableAttrs094;
   public static final int[] styleableAttrs095;
   public static final int[] styleableAttrs096;
   public static final int[] styleableAttrs097;
   public static final int[] styleableAttrs098;
   public static final int[] styleableAttrs099;
   public static final int[] styleableAttrs100;
   public static final int[] styleableAttrs101;
   public static final int[] styleableAttrs102;
   public static final int[] styleableAttrs103;
   public static final int[] styleableAttrs104;
   public static final int[] styleableAttrs105;
   public static final int[] styleableAttrs106;
   public static final int[] styleableAttrs107;
   public static final int[] styleableAttrs108;
   public static final int[] styleableAttrs109;
   public static final int[] styleableAttrs110;
   public static final int[] styleableAttrs111;
   public static final int[] styleableAttrs112;
   public static final int[] styleableAttrs113;
   public static final int[] styleableAttrs114;
   public static final int[] styleableAttrs115;
   public static final int[] styleableAttrs116;
   public static final int[] styleableAttrs117;
   public static final int[] styleableAttrs118;
   public static final int[] styleableAttrs119;
   public static final int[] styleableAttrs120;
   public static final int[] styleableAttrs121;
   public static final int[] styleableAttrs122;
   public static final int[] styleableAttrs123;
   public static final int[] styleableAttrs124;
   public static final int[] styleableAttrs125;
   public static final int[] styleableAttrs126;
   public static final int[] styleableAttrs127;
   public static final int[] styleableAttrs128;
   public static final int[] styleableAttrs129;
   public static final int[] styleableAttrs130;
   public static final int[] styleableAttrs131;
   public static final int[] styleableAttrs132;
   public static final int[] styleableAttrs133;
   public static final int[] styleableAttrs134;
   public static final int[] styleableAttrs135;
   public static final int[] styleableAttrs136;
   public static final int[] styleableAttrs137;
   public static final int[] styleableAttrs138;
   public static final int[] styleableAttrs139;
   public static final int[] styleableAttrs140;
   public static final int[] styleableAttrs141;
   public static final int[] styleableAttrs142;
   public static final int[] styleableAttrs143;
   public static final int[] styleableAttrs144;
   public static final int[] styleableAttrs145;
   public static final int[] styleableAttrs146;
   public static final int[] styleableAttrs147;
   public static final int[] styleableAttrs148;
   public static final int[] styleableAttrs149;
   public static final int[] styleableAttrs150;
   public static final int[] styleableAttrs151;
   public static final int[] styleableAttrs152;
   public static final int[] styleableAttrs153;
   public static final int[] styleableAttrs154;
   public static final int[] styleableAttrs155;
   public static final int[] styleableAttrs156;
   public static final int[] styleableAttrs157;
   public static final int[] styleableAttrs158;
   public static final int[] styleableAttrs159;
   public static final int[] styleableAttrs160;
   public static final int[] styleableAttrs161;
   public static final int[] styleableAttrs162;
   public static final int[] styleableAttrs163;
   public static final int[] styleableAttrs164;
   public static final int[] styleableAttrs165;
   public static final int[] styleableAttrs166;
   public static final int[] styleableAttrs167;
   public static final int[] styleableAttrs168;
   public static final int[] styleableAttrs169;
   public static final int[] styleableAttrs170;
   public static final int[] styleableAttrs171;
   public static final int[] styleableAttrs172;
   public static final int[] styleableAttrs173;
   public static final int[] styleableAttrs174;
   public static final int[] styleableAttrs175;
   public static final int[] styleableAttrs176;
   public static final int[] styleableAttrs177;
   public static final int[] styleableAttrs178;
   public static final int[] styleableAttrs179;
   public static final int[] styleableAttrs180;
   public static final int[] styleableAttrs181;
   public static final int[] styleableAttrs182;
   public static final int[] styleableAttrs183;
   public static final int[] styleableAttrs184;
   public static final int[] styleableAttrs185;
   public static final int[] styleableAttrs186;
   public static final int[] styleableAttrs187;
   public static final int[] styleableAttrs188;
   public static final int[] styleableAttrs189;
   public static final int[] styleableAttrs190;
   public static final int[] styleableAttrs191;
   public static final int[] styleableAttrs192;
   public static final int[] styleableAttrs193;
   public static final int[] styleableAttrs194;
   public static final int[] styleableAttrs195;
   public static final int[] styleableAttrs196;
   public static final int[] styleableAttrs197;
   public static final int[] styleableAttrs198;
   public static final int[] styleableAttrs199;
   public static final int[] styleableAttrs200;
   public static final int[] styleableAttrs201;
   public static final int[] styleableAttrs202;
   public static final int[] styleableAttrs203;
   public static final int[] styleableAttrs204;
   public static final int[] styleableAttrs205;
   public static final int[] styleableAttrs206;
   public static final int[] styleableAttrs207;
   public static final int[] styleableAttrs208;
   public static final int[] styleableAttrs209;
   public static final int[] styleableAttrs210;
   public static final int[] styleableAttrs211;
   public static final int[] styleableAttrs212;
   public static final int[] styleableAttrs213;
   public static final int[] styleableAttrs214;
   public static final int[] styleableAttrs215;
   public static final int[] styleableAttrs216;
   public static final int[] styleableAttrs217;
   public static final int[] styleableAttrs218;
   public static final int[] styleableAttrs219;
   public static final int[] styleableAttrs220;
   public static final int[] styleableAttrs221;
   public static final int[] styleableAttrs222;
   public static final int[] styleableAttrs223;
   public static final int[] styleableAttrs224;
   public static final int[] styleableAttrs225;
   public static final int[] styleableAttrs226;
   public static final int[] styleableAttrs227;
   public static final int[] styleableAttrs228;
   public static final int[] styleableAttrs229;
   public static final int[] styleableAttrs230;

   /**
    * Java runs this block and every following one in textual order during class initialization,
    * before any field is visible to outside code.
    */
   static
   {
      // The length is fixed at 29, so the stores below must use indexes 0 through 28. A store at
      // index 29 would throw ArrayIndexOutOfBoundsException and abort class initialization with
      // ExceptionInInitializerError.
      int[] attrs = new int[29];
      // The 29 values run in ascending order, from 2130968645 at index 0 to 2130969919 at index
      // 28. Inserting a value anywhere shifts every later index by one.
      attrs[0] = 2130968645;
      attrs[1] = 2130968652;
      attrs[2] = 2130968653;
      attrs[3] = 2130968807;
      attrs[4] = 2130968808;
      attrs[5] = 2130968809;
      attrs[6] = 2130968810;
      attrs[7] = 2130968811;
      attrs[8] = 2130968812;
      // 2130968852 at index 9 is the value styleableAttrs051 leaves out of its run from 2130968846
      // to 2130968854.
      attrs[9] = 2130968852;
      attrs[10] = 2130968869;
      attrs[11] = 2130968870;
      // 2130969004 sits at index 12 here but at index 3 in styleableAttrs012 and index 1 in
      // styleableAttrs025. A position found in one array never carries over to another.
      attrs[12] = 2130969004;
      attrs[13] = 2130969096;
      attrs[14] = 2130969103;
      attrs[15] = 2130969125;
      attrs[16] = 2130969126;
      attrs[17] = 2130969140;
      attrs[18] = 2130969151;
      attrs[19] = 2130969175;
      attrs[20] = 2130969482;
      attrs[21] = 2130969567;
      attrs[22] = 2130969617;
      attrs[23] = 2130969624;
      attrs[24] = 2130969625;
      attrs[25] = 2130969811;
      attrs[26] = 2130969815;
      attrs[27] = 2130969907;
      attrs[28] = 2130969919;
      // The field is assigned only after all 29 slots are stored, so no reader sees a partly
      // filled array. The local name attrs is reused by every block, and that is legal because
      // each block has its own scope.
      ActionBar = attrs;
   }

   static
   {
      // One element, 16842931, which also opens styleableAttrs050 and styleableAttrs112; those are
      // separate array objects.
      int[] attrs = new int[]{16842931};
      styleableAttrs002 = attrs;
   }

   static
   {
      // One element, 16843071, which also occurs in styleableAttrs030, styleableAttrs045,
      // styleableAttrs046 and styleableAttrs191.
      int[] attrs = new int[]{16843071};
      styleableAttrs003 = attrs;
   }

   static
   {
      // Zero length: any index read throws ArrayIndexOutOfBoundsException and a loop over it runs
      // zero times. styleableAttrs104, 105 and 106 are empty too, but each new int[0] creates a
      // distinct object, so comparing these fields with == gives false.
      int[] attrs = new int[0];
      styleableAttrs004 = attrs;
   }

   static
   {
      // Six values. Five of them (2130968645, 2130968652, 2130969096, 2130969815, 2130969919) also
      // occur in ActionBar, but 2130968767 does not, so the two arrays overlap without either
      // replacing the other.
      int[] attrs = new int[]{2130968645, 2130968652, 2130968767, 2130969096, 2130969815, 2130969919};
      styleableAttrs005 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969024, 2130969157};
      styleableAttrs006 = attrs;
   }

   static
   {
      // Three consecutive values, so index i holds 2130968613 + i; index 2 holds 2130968615.
      int[] attrs = new int[]{2130968613, 2130968614, 2130968615};
      styleableAttrs007 = attrs;
   }

   static
   {
      // Eight values. The first, 16842994, also appears in styleableAttrs182 at index 1 and in
      // styleableAttrs200 at index 1.
      int[] attrs = new int[]{16842994, 2130968702, 2130968703, 2130969470, 2130969471, 2130969563, 2130969698, 2130969711};
      styleableAttrs008 = attrs;
   }

   static
   {
      // The same six values in the same order as styleableAttrs174, but the two blocks create
      // separate arrays. Editing one list leaves the other unchanged, and the two then disagree.
      int[] attrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      styleableAttrs009 = attrs;
   }

   static
   {
      // 16843161 at index 1 is also the first element of styleableAttrs011 and the only element of
      // styleableAttrs175.
      int[] attrs = new int[]{16842960, 16843161};
      styleableAttrs010 = attrs;
   }

   static
   {
      // Four values: 16843161 at index 0, then three consecutive values, 16843849 to 16843851.
      int[] attrs = new int[]{16843161, 16843849, 16843850, 16843851};
      styleableAttrs011 = attrs;
   }

   static
   {
      // Eight values. 2130969004 at index 3 here is the same value ActionBar holds at index 12.
      int[] attrs = new int[]{16842964, 16843919, 16844096, 2130969004, 2130969025, 2130969460, 2130969461, 2130969805};
      styleableAttrs012 = attrs;
   }

   static
   {
      // Four values that skip 2130969801 between 2130969800 and 2130969802. That value appears in
      // styleableAttrs123 instead.
      int[] attrs = new int[]{2130969799, 2130969800, 2130969802, 2130969803};
      styleableAttrs013 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969455, 2130969456};
      styleableAttrs014 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843033, 2130969724, 2130969905, 2130969906};
      styleableAttrs015 = attrs;
   }

   static
   {
      // The first value, 16843074, also appears in styleableAttrs180, where it sits at index 2.
      int[] attrs = new int[]{16843074, 2130969900, 2130969901, 2130969902};
      styleableAttrs016 = attrs;
   }

   static
   {
      // Seven values opening with 16842804, the same first value as styleableAttrs018, 032, 128,
      // 189 and 191.
      int[] attrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      styleableAttrs017 = attrs;
   }

   static
   {
      // 21 values: 16842804 at index 0, then 20 larger ones. Its last four but one, 2130969076,
      // 2130969085, 2130969856 and 2130969884 (skipping 2130969379 and 2130969463 between them),
      // close styleableAttrs186 in the same order.
      int[] attrs = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130969052, 2130969076, 2130969085, 2130969379, 2130969463, 2130969856, 2130969884};
      styleableAttrs018 = attrs;
   }

   static
   {
      // A long list that starts with two small values, 16842839 and 16842926, and continues in
      // ascending order. Because each value is found by position, inserting or removing one shifts
      // the index of every value after it.
      int[] attrs = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968618, 2130968619, 2130968620, 2130968621, 2130968637, 2130968677, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968704, 2130968705, 2130968718, 2130968727, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968791, 2130968792, 2130968798, 2130968822, 2130968866, 2130968867, 2130968868, 2130968874, 2130968876, 2130968998, 2130968999, 2130969001, 2130969002, 2130969003, 2130969125, 2130969149, 2130969466, 2130969467, 2130969468, 2130969469, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969591, 2130969592, 2130969593, 2130969616, 2130969618, 2130969629, 2130969636, 2130969637, 2130969638, 2130969662, 2130969677, 2130969678, 2130969679, 2130969721, 2130969722, 2130969823, 2130969867, 2130969869, 2130969870, 2130969871, 2130969873, 2130969874, 2130969875, 2130969876, 2130969879, 2130969880, 2130969934, 2130969935, 2130969936, 2130969937, 2130970076, 2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095};
      styleableAttrs019 = attrs;
   }

   static
   {
      // One value, 2130969645, which also occurs inside styleableAttrs148 and styleableAttrs178.
      int[] attrs = new int[]{2130969645};
      styleableAttrs020 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968646, 2130968656, 2130968658, 2130969127, 2130969515, 2130969573, 2130970075};
      styleableAttrs021 = attrs;
   }

   static
   {
      // Three values. 2130969727 here is also at index 1 of styleableAttrs036 and
      // styleableAttrs037.
      int[] attrs = new int[]{2130969726, 2130969727, 2130969774};
      styleableAttrs022 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843065, 2130969101, 2130969152, 2130969532, 2130969688, 2130969690, 2130969945, 2130969948, 2130969950};
      styleableAttrs023 = attrs;
   }

   static
   {
      // Three values. 2130969725 here also opens styleableAttrs036, styleableAttrs037 and
      // styleableAttrs168.
      int[] attrs = new int[]{2130969725, 2130969744, 2130969775};
      styleableAttrs024 = attrs;
   }

   static
   {
      // Eleven values. The last three (2130969584, 2130969586, 2130969587) are three of the four
      // in styleableAttrs101, which also has 2130969590.
      int[] attrs = new int[]{2130968654, 2130969004, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969104, 2130969584, 2130969586, 2130969587};
      styleableAttrs025 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969170};
      styleableAttrs026 = attrs;
   }

   static
   {
      // Eighteen values. Indexes 12 to 15 hold the four values of styleableAttrs101 in order, and
      // indexes 16 and 17 hold 2130969682 and 2130969685, the two values of styleableAttrs126.
      int[] attrs = new int[]{16843039, 16843840, 2130968654, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969091, 2130969584, 2130969586, 2130969587, 2130969590, 2130969682, 2130969685};
      styleableAttrs027 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968624};
      styleableAttrs028 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969628, 2130969687};
      styleableAttrs029 = attrs;
   }

   static
   {
      // Thirteen values. 2130968813, 2130968814, 2130968816, 2130968817 and 2130968819 also occur
      // in styleableAttrs164, which additionally has 2130968815 and 2130968818.
      int[] attrs = new int[]{16843071, 16843072, 2130968708, 2130968709, 2130968710, 2130968712, 2130968713, 2130968714, 2130968813, 2130968814, 2130968816, 2130968817, 2130968819};
      styleableAttrs030 = attrs;
   }

   static
   {
      // Same single value, 16842851, as styleableAttrs196, but in its own array object.
      int[] attrs = new int[]{16842851};
      styleableAttrs031 = attrs;
   }

   static
   {
      // Seven smaller values come first, including 16842901 and 16842904, the two values of
      // styleableAttrs145. The larger values follow, all ascending.
      int[] attrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968721, 2130968722, 2130968725, 2130968726, 2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968743, 2130968744, 2130968745, 2130968747, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130969016, 2130969102, 2130969141, 2130969145, 2130969648, 2130969682, 2130969685, 2130969695, 2130969881, 2130969885};
      styleableAttrs032 = attrs;
   }

   static
   {
      // Seven values. 2130969680 and 2130969713 also close styleableAttrs120.
      int[] attrs = new int[]{2130968720, 2130968739, 2130968740, 2130968741, 2130969680, 2130969712, 2130969713};
      styleableAttrs033 = attrs;
   }

   static
   {
      // Five consecutive values, 2130968750 through 2130968754, so index 4 holds 2130968750 + 4.
      int[] attrs = new int[]{2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
      styleableAttrs034 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969153, 2130969155, 2130969156};
      styleableAttrs035 = attrs;
   }

   static
   {
      // Eighteen values. styleableAttrs037 repeats seventeen of them, drops 2130969782 and adds
      // 2130969745, 2130969786, 2130969787, 2130969789 and 2130969790, reaching 22.
      int[] attrs = new int[]{2130969725, 2130969727, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969758, 2130969775, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969788};
      styleableAttrs036 = attrs;
   }

   static
   {
      // 2130969745 is inserted at index 8, so every value from 2130969758 onward sits one slot
      // later than in styleableAttrs036. For example, 2130969775 is at index 10 here and at index
      // 9 there.
      int[] attrs = new int[]{2130969725, 2130969727, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969745, 2130969758, 2130969775, 2130969779, 2130969780, 2130969781, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790};
      styleableAttrs037 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968756, 2130968759};
      styleableAttrs038 = attrs;
   }

   static
   {
      // 2130969507 at index 1 is also the only value of styleableAttrs152.
      int[] attrs = new int[]{2130968757, 2130969507, 2130969681};
      styleableAttrs039 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968770, 2130968771, 2130968773, 2130969027, 2130969028, 2130969029};
      styleableAttrs040 = attrs;
   }

   static
   {
      // Twenty values, including 2130969030 to 2130969036 as seven consecutive entries. It also
      // holds 2130969907, which is ActionBar's value at index 27.
      int[] attrs = new int[]{2130968774, 2130968775, 2130968820, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969039, 2130969087, 2130969519, 2130969652, 2130969654, 2130969806, 2130969907, 2130969909, 2130969910, 2130969933};
      styleableAttrs041 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969388, 2130969389};
      styleableAttrs042 = attrs;
   }

   static
   {
      // Five values opening with 16843173, as styleableAttrs099 does.
      int[] attrs = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969375};
      styleableAttrs043 = attrs;
   }

   static
   {
      // 2130968706 at index 2 is the first value of both styleableAttrs124 and styleableAttrs125.
      int[] attrs = new int[]{16843015, 2130968700, 2130968706, 2130968707};
      styleableAttrs044 = attrs;
   }

   static
   {
      // Largely the same content as styleableAttrs048. This list ends with 2130970078, which 048
      // lacks, while 048 adds 16843189, 16843190 and 2130968865. The run from 2130969056 to
      // 2130969074 omits 2130969069.
      int[] attrs = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968662, 2130968663, 2130968664, 2130968717, 2130968803, 2130968987, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969557, 2130969558, 2130969599, 2130969606, 2130969954, 2130969956, 2130970078};
      styleableAttrs045 = attrs;
   }

   static
   {
      // Shares long runs with styleableAttrs045, such as 2130969390 through 2130969431, but ends
      // with 2130969450, which 045 lacks. It also holds 16842965 to 16842969, which 045 does not.
      int[] attrs = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968717, 2130968800, 2130968803, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969381, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969450};
      styleableAttrs046 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968805, 2130969610};
      styleableAttrs047 = attrs;
   }

   static
   {
      // 16843189 and 16843190 sit at indexes 13 and 14 here, so every later value shared with
      // styleableAttrs045 sits two slots further along. After 2130968865 is added, the shift
      // becomes three.
      int[] attrs = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968662, 2130968663, 2130968664, 2130968717, 2130968803, 2130968865, 2130968987, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969557, 2130969558, 2130969599, 2130969606, 2130969954, 2130969956};
      styleableAttrs048 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969195, 2130969804};
      styleableAttrs049 = attrs;
   }

   static
   {
      // Starts with 16842931, the only value of styleableAttrs002, then six larger values.
      // 2130969432 is one that styleableAttrs045 skips between 2130969431 and 2130969433.
      int[] attrs = new int[]{16842931, 2130969385, 2130969386, 2130969387, 2130969432, 2130969444, 2130969445};
      styleableAttrs050 = attrs;
   }

   static
   {
      // Nine values: 2130968636, then 2130968846 to 2130968854 without 2130968852. So from index 7
      // on, each value is one more than a plain run would give: index 7 holds 2130968853.
      int[] attrs = new int[]{2130968636, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968853, 2130968854};
      styleableAttrs051 = attrs;
   }

   static
   {
      // Arrays 052 through 066 match 067 through 081 one for one in length: 3 and 3 here, then 4
      // and 4, 1 and 1, and so on, up to 18 and 18 for 065 and 080.
      int[] attrs = new int[]{2130968882, 2130968883, 2130968884};
      styleableAttrs052 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968885, 2130968886, 2130968887, 2130968890};
      styleableAttrs053 = attrs;
   }

   static
   {
      // One value, paired in length with the single value of styleableAttrs069.
      int[] attrs = new int[]{2130968896};
      styleableAttrs054 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968880, 2130968922, 2130968923, 2130968924};
      styleableAttrs055 = attrs;
   }

   static
   {
      // Six values in two runs of three: 2130968891 to 2130968893 and 2130968905 to 2130968907.
      int[] attrs = new int[]{2130968891, 2130968892, 2130968893, 2130968905, 2130968906, 2130968907};
      styleableAttrs056 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968878, 2130968908, 2130968912, 2130968913, 2130968914, 2130968983};
      styleableAttrs057 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968969, 2130968973, 2130968974, 2130968975};
      styleableAttrs058 = attrs;
   }

   static
   {
      // Sixteen consecutive values from 2130968927 to 2130968942, so index i holds 2130968927 + i;
      // index 5 holds 2130968932.
      int[] attrs = new int[]{2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942};
      styleableAttrs059 = attrs;
   }

   static
   {
      // Nine values, the same count as styleableAttrs075.
      int[] attrs = new int[]{2130968888, 2130968889, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968967};
      styleableAttrs060 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968877, 2130968879, 2130968911, 2130968970};
      styleableAttrs061 = attrs;
   }

   static
   {
      // Seven consecutive values, 2130968915 through 2130968921, the same count as
      // styleableAttrs077.
      int[] attrs = new int[]{2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921};
      styleableAttrs062 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968881, 2130968926, 2130968943, 2130968963, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980};
      styleableAttrs063 = attrs;
   }

   static
   {
      // Five values, the same count as styleableAttrs079.
      int[] attrs = new int[]{2130968903, 2130968904, 2130968964, 2130968965, 2130968966};
      styleableAttrs064 = attrs;
   }

   static
   {
      // Eighteen consecutive values, so index 17 holds 2130968944 + 17 = 2130968961.
      int[] attrs = new int[]{2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961};
      styleableAttrs065 = attrs;
   }

   static
   {
      // One value, paired in length with styleableAttrs081.
      int[] attrs = new int[]{2130968925};
      styleableAttrs066 = attrs;
   }

   static
   {
      // First of the fifteen arrays, through styleableAttrs081, whose lengths mirror
      // styleableAttrs052 through styleableAttrs066 in the same order.
      int[] attrs = new int[]{2130969967, 2130969968, 2130969969};
      styleableAttrs067 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969970, 2130969971, 2130969972, 2130969975};
      styleableAttrs068 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969981};
      styleableAttrs069 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969965, 2130970007, 2130970008, 2130970009};
      styleableAttrs070 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969976, 2130969977, 2130969978, 2130969990, 2130969991, 2130969992};
      styleableAttrs071 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969963, 2130969993, 2130969997, 2130969998, 2130969999, 2130970068};
      styleableAttrs072 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130970054, 2130970058, 2130970059, 2130970060};
      styleableAttrs073 = attrs;
   }

   static
   {
      // Sixteen consecutive values from 2130970012 to 2130970027, the same length as
      // styleableAttrs059; index 9 holds 2130970021.
      int[] attrs = new int[]{2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027};
      styleableAttrs074 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969973, 2130969974, 2130969979, 2130969980, 2130969982, 2130969983, 2130969984, 2130969985, 2130970052};
      styleableAttrs075 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969962, 2130969964, 2130969996, 2130970055};
      styleableAttrs076 = attrs;
   }

   static
   {
      // Seven consecutive values, 2130970000 through 2130970006.
      int[] attrs = new int[]{2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006};
      styleableAttrs077 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969966, 2130970011, 2130970028, 2130970048, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065};
      styleableAttrs078 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969988, 2130969989, 2130970049, 2130970050, 2130970051};
      styleableAttrs079 = attrs;
   }

   static
   {
      // Eighteen consecutive values, 2130970029 to 2130970046, the same length as
      // styleableAttrs065.
      int[] attrs = new int[]{2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046};
      styleableAttrs080 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130970010};
      styleableAttrs081 = attrs;
   }

   static
   {
      // Fourteen values, all also in styleableAttrs147, which adds nine more. Because of those
      // additions, shared values sit at different indexes in the two arrays.
      int[] attrs = new int[]{2130968616, 2130968617, 2130968660, 2130968661, 2130968694, 2130969612, 2130969613, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969943, 2130970069};
      styleableAttrs082 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968634, 2130968635, 2130968659, 2130968777, 2130968992, 2130969090, 2130969720, 2130969888};
      styleableAttrs083 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969159, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635};
      styleableAttrs084 = attrs;
   }

   static
   {
      // Six values, with 2130969004 again appearing, here at index 1.
      int[] attrs = new int[]{2130968772, 2130969004, 2130969037, 2130969102, 2130969695, 2130969708};
      styleableAttrs085 = attrs;
   }

   static
   {
      // Two values. styleableAttrs090 holds only the first, 2130968665.
      int[] attrs = new int[]{2130968665, 2130968666};
      styleableAttrs086 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968622, 2130968623, 2130968871, 2130968872, 2130968873, 2130969053, 2130969054, 2130969191, 2130969518, 2130969691, 2130969692, 2130969693};
      styleableAttrs087 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969384, 2130969435, 2130969436, 2130969437, 2130969446, 2130969447, 2130969448, 2130969449, 2130969451, 2130969459};
      styleableAttrs088 = attrs;
   }

   static
   {
      // Seventeen values. 2130969004 sits at index 4, and the pair 2130969682, 2130969685 sits at
      // indexes 13 and 14.
      int[] attrs = new int[]{16842766, 2130968654, 2130968655, 2130968676, 2130969004, 2130969016, 2130969045, 2130969046, 2130969102, 2130969139, 2130969517, 2130969623, 2130969648, 2130969682, 2130969685, 2130969695, 2130970070};
      styleableAttrs089 = attrs;
   }

   static
   {
      // The same value as index 0 of styleableAttrs086, in its own one-element array.
      int[] attrs = new int[]{2130968665};
      styleableAttrs090 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969184, 2130969464};
      styleableAttrs091 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130970077};
      styleableAttrs092 = attrs;
   }

   static
   {
      // Seven consecutive values, 2130969077 to 2130969083.
      int[] attrs = new int[]{2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083};
      styleableAttrs093 = attrs;
   }

   static
   {
      // Ten values. 2130969085 at index 7 also appears in styleableAttrs018 and styleableAttrs186.
      int[] attrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969075, 2130969084, 2130969085, 2130969086, 2130969961};
      styleableAttrs094 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843017, 16843264, 2130969088};
      styleableAttrs095 = attrs;
   }

   static
   {
      // Three values. styleableAttrs097 keeps the first and last, so 16842961 is at index 2 here
      // but at index 1 there.
      int[] attrs = new int[]{16842755, 16842960, 16842961};
      styleableAttrs096 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842755, 16842961};
      styleableAttrs097 = attrs;
   }

   static
   {
      // Twelve values, all in the smaller numeric range; none come from the larger range.
      int[] attrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      styleableAttrs098 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843173, 16844052};
      styleableAttrs099 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968627, 2130968693, 2130968821, 2130968843, 2130969582, 2130969649, 2130969650, 2130969651, 2130970080};
      styleableAttrs100 = attrs;
   }

   static
   {
      // The same four values occupy indexes 12 to 15 of styleableAttrs027, in this order.
      int[] attrs = new int[]{2130969584, 2130969586, 2130969587, 2130969590};
      styleableAttrs101 = attrs;
   }

   static
   {
      // Eighteen values. styleableAttrs192 equals indexes 1 through 11 here, so index k in 192
      // holds the same value as index k + 1 in this array.
      int[] attrs = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968845, 2130969089, 2130969557, 2130969559, 2130969954, 2130969956};
      styleableAttrs102 = attrs;
   }

   static
   {
      // Twenty values. It differs from styleableAttrs108 only in its last four values: this one
      // ends with 2130970082 to 2130970085, and 108 ends with 2130970081 to 2130970084.
      int[] attrs = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968845, 2130969089, 2130969557, 2130969559, 2130969954, 2130969956, 2130970082, 2130970083, 2130970084, 2130970085};
      styleableAttrs103 = attrs;
   }

   static
   {
      // Empty, like styleableAttrs004, but a separate array object.
      int[] attrs = new int[0];
      styleableAttrs104 = attrs;
   }

   static
   {
      // Empty; reading any index throws ArrayIndexOutOfBoundsException.
      int[] attrs = new int[0];
      styleableAttrs105 = attrs;
   }

   static
   {
      // Empty; it is the last of the four empty arrays in this class.
      int[] attrs = new int[0];
      styleableAttrs106 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968845, 2130968987, 2130969089, 2130969193, 2130969559, 2130969599, 2130969601, 2130969602, 2130969603, 2130969604, 2130969714, 2130969954};
      styleableAttrs107 = attrs;
   }

   static
   {
      // Same length and prefix as styleableAttrs103. Here 2130970081 is at index 16, where 103 has
      // 2130970082.
      int[] attrs = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968845, 2130969089, 2130969557, 2130969559, 2130969954, 2130969956, 2130970081, 2130970082, 2130970083, 2130970084};
      styleableAttrs108 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969089, 2130969559, 2130969560, 2130969561, 2130969575, 2130969577, 2130969578, 2130969958, 2130969959, 2130969960};
      styleableAttrs109 = attrs;
   }

   static
   {
      // Starts with 16842948 and shares the run 2130969390 to 2130969431 with styleableAttrs045,
      // except that 2130969421 is absent here. That value appears in styleableAttrs151.
      int[] attrs = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968717, 2130968803, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969516, 2130969521, 2130969531, 2130969535};
      styleableAttrs110 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968870, 2130968875, 2130969528, 2130969694};
      styleableAttrs111 = attrs;
   }

   static
   {
      // Four values opening with 16842931, like styleableAttrs002 and styleableAttrs050.
      int[] attrs = new int[]{16842931, 16842996, 16842997, 16843137};
      styleableAttrs112 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969150, 2130969154};
      styleableAttrs113 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843436, 16843437};
      styleableAttrs114 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969481};
      styleableAttrs115 = attrs;
   }

   static
   {
      // Four consecutive values, 2130968647 through 2130968650.
      int[] attrs = new int[]{2130968647, 2130968648, 2130968649, 2130968650};
      styleableAttrs116 = attrs;
   }

   static
   {
      // Five consecutive values, 2130969484 through 2130969488.
      int[] attrs = new int[]{2130969484, 2130969485, 2130969486, 2130969487, 2130969488};
      styleableAttrs117 = attrs;
   }

   static
   {
      // 16843296 is also at index 2 of styleableAttrs162.
      int[] attrs = new int[]{16843296};
      styleableAttrs118 = attrs;
   }

   static
   {
      // Twenty-one values. Indexes 1 to 4 hold 16843191 to 16843194, and the last two are
      // 2130969807 and 2130969808.
      int[] attrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968831, 2130969004, 2130969140, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969648, 2130969682, 2130969685, 2130969807, 2130969808};
      styleableAttrs119 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968719, 2130969680, 2130969713};
      styleableAttrs120 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843277, 2130968855, 2130968856, 2130968857, 2130968858, 2130969572, 2130969630, 2130970096, 2130970097, 2130970098};
      styleableAttrs121 = attrs;
   }

   static
   {
      // Starts with 16843191 to 16843194, which styleableAttrs119 holds at indexes 1 to 4, so the
      // same value sits one index lower here.
      int[] attrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130969168, 2130969177, 2130969178, 2130969185, 2130969186, 2130969190};
      styleableAttrs122 = attrs;
   }

   static
   {
      // Twelve values, including 2130969801, which styleableAttrs013 skips.
      int[] attrs = new int[]{16843237, 2130968711, 2130968721, 2130968723, 2130968724, 2130968725, 2130969648, 2130969682, 2130969685, 2130969801, 2130969807, 2130969808};
      styleableAttrs123 = attrs;
   }

   static
   {
      // Same two values as styleableAttrs125 just below, held in a separate array.
      int[] attrs = new int[]{2130968706, 2130970071};
      styleableAttrs124 = attrs;
   }

   static
   {
      // Same two values as styleableAttrs124. If only one of the two lists is edited, they
      // disagree.
      int[] attrs = new int[]{2130968706, 2130970071};
      styleableAttrs125 = attrs;
   }

   static
   {
      // These two values also appear side by side inside larger arrays such as styleableAttrs027,
      // 119, 123 and 164.
      int[] attrs = new int[]{2130969682, 2130969685};
      styleableAttrs126 = attrs;
   }

   static
   {
      // Differs from styleableAttrs128 only at index 0: 16843958 here, 16842804 there. Indexes 1
      // and 2 match.
      int[] attrs = new int[]{16843958, 16844159, 2130969463};
      styleableAttrs127 = attrs;
   }

   static
   {
      // Index 0 holds 16842804, the same value that opens styleableAttrs017 and styleableAttrs018.
      int[] attrs = new int[]{16842804, 16844159, 2130969463};
      styleableAttrs128 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968758, 2130969194};
      styleableAttrs129 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969566, 2130969812, 2130969908};
      styleableAttrs130 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      styleableAttrs131 = attrs;
   }

   static
   {
      // Twenty-three values. It contains five of the six values of styleableAttrs131, but not
      // 16843232.
      int[] attrs = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968626, 2130968806, 2130969146, 2130969147, 2130969574, 2130969689, 2130969939};
      styleableAttrs132 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969622, 2130969809};
      styleableAttrs133 = attrs;
   }

   static
   {
      // Six consecutive values, 2130969536 through 2130969541.
      int[] attrs = new int[]{2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541};
      styleableAttrs134 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968628, 2130968987, 2130969556, 2130969558, 2130969599, 2130969954};
      styleableAttrs135 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969576, 2130969579};
      styleableAttrs136 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968632, 2130968844, 2130969381, 2130969542, 2130969557, 2130969696};
      styleableAttrs137 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968859, 2130969382};
      styleableAttrs138 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969853, 2130969854, 2130969855};
      styleableAttrs139 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968654, 2130969004, 2130969167, 2130969172, 2130969173, 2130969176, 2130969188, 2130969189, 2130969190, 2130969378, 2130969529};
      styleableAttrs140 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969095, 2130969530};
      styleableAttrs141 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842964, 16842973, 16843039, 2130969004, 2130969095, 2130969167, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969187, 2130969190, 2130969529, 2130969682, 2130969685};
      styleableAttrs142 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968755, 2130969852};
      styleableAttrs143 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968984, 2130968985, 2130968986, 2130969462, 2130969512, 2130969520, 2130969562, 2130969570, 2130969580, 2130969940, 2130969941, 2130969942};
      styleableAttrs144 = attrs;
   }

   static
   {
      // Both values also occur in styleableAttrs032 and styleableAttrs186.
      int[] attrs = new int[]{16842901, 16842904};
      styleableAttrs145 = attrs;
   }

   static
   {
      // Twenty values in two groups of ten: 2130968901 to 2130968982 at indexes 0 to 9, then
      // 2130969986 to 2130970067 at indexes 10 to 19.
      int[] attrs = new int[]{2130968901, 2130968902, 2130968909, 2130968910, 2130968962, 2130968968, 2130968971, 2130968972, 2130968981, 2130968982, 2130969986, 2130969987, 2130969994, 2130969995, 2130970047, 2130970053, 2130970056, 2130970057, 2130970066, 2130970067};
      styleableAttrs146 = attrs;
   }

   static
   {
      // Twenty-three values: every value of styleableAttrs082 plus nine more. styleableAttrs177 in
      // turn holds all of these plus 2130968630, 2130969705 and 2130969707.
      int[] attrs = new int[]{2130968616, 2130968617, 2130968660, 2130968661, 2130968694, 2130968823, 2130969612, 2130969613, 2130969644, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969706, 2130969904, 2130969943, 2130970069};
      styleableAttrs147 = attrs;
   }

   static
   {
      // Thirty values, all of which recur in styleableAttrs178. That array adds 2130968630,
      // 2130968660, 2130969705 and 2130969707, reaching 34.
      int[] attrs = new int[]{2130968616, 2130968617, 2130968644, 2130968661, 2130968694, 2130968823, 2130968862, 2130969105, 2130969106, 2130969192, 2130969612, 2130969613, 2130969614, 2130969644, 2130969645, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969699, 2130969704, 2130969706, 2130969709, 2130969820, 2130969904, 2130969943, 2130970069, 2130970072, 2130970073};
      styleableAttrs148 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843126, 16843465, 2130969581};
      styleableAttrs149 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969798};
      styleableAttrs150 = attrs;
   }

   static
   {
      // Five values. 2130969421 is the value styleableAttrs110 leaves out of its run.
      int[] attrs = new int[]{16842972, 16843551, 2130969421, 2130969557, 2130970078};
      styleableAttrs151 = attrs;
   }

   static
   {
      // One value, also held at index 1 of styleableAttrs039.
      int[] attrs = new int[]{2130969507};
      styleableAttrs152 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969533, 2130970074};
      styleableAttrs153 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969583, 2130969589};
      styleableAttrs154 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842948, 16842987, 16842993, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969383, 2130969646, 2130969719, 2130969791};
      styleableAttrs155 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969452, 2130969453, 2130969454};
      styleableAttrs156 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968825};
      styleableAttrs157 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969158};
      styleableAttrs158 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968672};
      styleableAttrs159 = attrs;
   }

   static
   {
      // Fourteen consecutive values, so index 13 holds 2130969663 + 13 = 2130969676.
      int[] attrs = new int[]{2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
      styleableAttrs160 = attrs;
   }

   static
   {
      // Thirty values in three runs: 2130969111 to 2130969124, 2130969128 to 2130969138, and
      // 2130969162 to 2130969166, giving 14 + 11 + 5 = 30.
      int[] attrs = new int[]{2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166};
      styleableAttrs161 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842970, 16843039, 16843296, 16843364, 2130968760, 2130968799, 2130968860, 2130969092, 2130969148, 2130969380, 2130969626, 2130969627, 2130969660, 2130969661, 2130969810, 2130969819, 2130970079};
      styleableAttrs162 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836};
      styleableAttrs163 = attrs;
   }

   static
   {
      // Eleven values: the full run 2130968813 to 2130968819, then the pair from
      // styleableAttrs126, then 2130969807 and 2130969808, which also close styleableAttrs119 and
      // styleableAttrs123.
      int[] attrs = new int[]{2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130969682, 2130969685, 2130969807, 2130969808};
      styleableAttrs164 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969710};
      styleableAttrs165 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969611};
      styleableAttrs166 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969093, 2130969094, 2130969376, 2130969377, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969897, 2130969898, 2130969899, 2130969903, 2130969945, 2130969946, 2130969947, 2130969949};
      styleableAttrs167 = attrs;
   }

   static
   {
      // Thirty-seven values: two small ones, then runs starting at 2130969725. The gaps in those
      // runs, such as 2130969752 and 2130969757, are exactly the values of styleableAttrs194.
      int[] attrs = new int[]{16842986, 16842987, 2130969725, 2130969728, 2130969729, 2130969730, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969753, 2130969754, 2130969755, 2130969756, 2130969759, 2130969760, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969775, 2130969776};
      styleableAttrs168 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969457, 2130969458};
      styleableAttrs169 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969716, 2130969717, 2130969718};
      styleableAttrs170 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843039, 2130968610, 2130968629, 2130968651, 2130968654, 2130968655, 2130969004, 2130969513};
      styleableAttrs171 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842930, 16843126, 16843131, 16843362, 2130969617};
      styleableAttrs172 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842960, 2130968804};
      styleableAttrs173 = attrs;
   }

   static
   {
      // Same six values in the same order as styleableAttrs009, but a distinct array, so the two
      // must be edited together to stay equal.
      int[] attrs = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
      styleableAttrs174 = attrs;
   }

   static
   {
      // One value, 16843161, also found in styleableAttrs010 and styleableAttrs011.
      int[] attrs = new int[]{16843161};
      styleableAttrs175 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130968861};
      styleableAttrs176 = attrs;
   }

   static
   {
      // Twenty-six values: styleableAttrs147's twenty-three plus 2130968630, 2130969705 and
      // 2130969707. Each insert pushes the later values one index further.
      int[] attrs = new int[]{2130968616, 2130968617, 2130968630, 2130968660, 2130968661, 2130968694, 2130968823, 2130969612, 2130969613, 2130969644, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969904, 2130969943, 2130970069};
      styleableAttrs177 = attrs;
   }

   static
   {
      // Thirty-four values, covering all of styleableAttrs148. The four extra values make shared
      // entries sit at higher indexes here; for example, 2130968661 is at index 3 in 148 and at
      // index 5 here.
      int[] attrs = new int[]{2130968616, 2130968617, 2130968630, 2130968644, 2130968660, 2130968661, 2130968694, 2130968823, 2130968862, 2130969105, 2130969106, 2130969192, 2130969612, 2130969613, 2130969614, 2130969644, 2130969645, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969699, 2130969704, 2130969705, 2130969706, 2130969707, 2130969709, 2130969820, 2130969904, 2130969943, 2130970069, 2130970072, 2130970073};
      styleableAttrs178 = attrs;
   }

   static
   {
      // Twenty-two consecutive values; index 21 holds 2130969353 + 21 = 2130969374.
      int[] attrs = new int[]{2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374};
      styleableAttrs179 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16843044, 16843045, 16843074, 2130969697, 2130969723, 2130969821, 2130969822, 2130969824, 2130969894, 2130969895, 2130969896, 2130969944, 2130969951, 2130969952};
      styleableAttrs180 = attrs;
   }

   static
   {
      // 2130970071, the last value of styleableAttrs124 and styleableAttrs125.
      int[] attrs = new int[]{2130970071};
      styleableAttrs181 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842754, 16842994, 16843087};
      styleableAttrs182 = attrs;
   }

   static
   {
      // Twenty-six values from 2130969825 to 2130969851 with 2130969848 missing. Indexes 0 to 22
      // hold 2130969825 + index, and from index 23 on the value is 2130969825 + index + 1; index
      // 23 holds 2130969849.
      int[] attrs = new int[]{2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969849, 2130969850, 2130969851};
      styleableAttrs183 = attrs;
   }

   static
   {
      // Five consecutive values ending at 2130969924. The next array continues the run from
      // 2130969925.
      int[] attrs = new int[]{2130969920, 2130969921, 2130969922, 2130969923, 2130969924};
      styleableAttrs184 = attrs;
   }

   static
   {
      // Eight consecutive values, 2130969925 through 2130969932.
      int[] attrs = new int[]{2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932};
      styleableAttrs185 = attrs;
   }

   static
   {
      // Sixteen values: twelve smaller ones, then 2130969076, 2130969085, 2130969856 and
      // 2130969884, as in styleableAttrs018.
      int[] attrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969076, 2130969085, 2130969856, 2130969884};
      styleableAttrs186 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969882};
      styleableAttrs187 = attrs;
   }

   static
   {
      // A long list that includes the pair 2130969682 and 2130969685 and ends with three
      // consecutive values, 2130969816 to 2130969818.
      int[] attrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969026, 2130969097, 2130969098, 2130969099, 2130969100, 2130969107, 2130969108, 2130969109, 2130969110, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969607, 2130969608, 2130969609, 2130969619, 2130969620, 2130969621, 2130969682, 2130969685, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969816, 2130969817, 2130969818};
      styleableAttrs188 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842804, 2130969014, 2130969015};
      styleableAttrs189 = attrs;
   }

   static
   {
      // Thirty values. 2130968807 to 2130968812 sit at indexes 5 to 10 here but at indexes 3 to 8
      // in ActionBar.
      int[] attrs = new int[]{16842927, 16843072, 2130968701, 2130968768, 2130968769, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969482, 2130969483, 2130969514, 2130969529, 2130969564, 2130969565, 2130969617, 2130969811, 2130969813, 2130969814, 2130969907, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918};
      styleableAttrs190 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};
      styleableAttrs191 = attrs;
   }

   static
   {
      // Eleven values: 16843552 to 16843560, then 16843770 and 16843840. These are indexes 1 to 11
      // of styleableAttrs102.
      int[] attrs = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
      styleableAttrs192 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842960, 2130968643, 2130968801, 2130968802, 2130969000, 2130969382, 2130969554, 2130969599, 2130969792, 2130969953, 2130969955};
      styleableAttrs193 = attrs;
   }

   static
   {
      // Each of its six values is one that styleableAttrs168 skips. For example, 2130969752 lies
      // between 2130969751 and 2130969753 there.
      int[] attrs = new int[]{2130969752, 2130969757, 2130969761, 2130969762, 2130969773, 2130969777};
      styleableAttrs194 = attrs;
   }

   static
   {
      // Starts with 2130968804, the second value of styleableAttrs173, then four consecutive
      // values, 2130969640 to 2130969643.
      int[] attrs = new int[]{2130968804, 2130969640, 2130969641, 2130969642, 2130969643};
      styleableAttrs195 = attrs;
   }

   static
   {
      // Same single value as styleableAttrs031, in a separate array.
      int[] attrs = new int[]{16842851};
      styleableAttrs196 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842752, 16842970, 2130969585, 2130969588, 2130969886};
      styleableAttrs197 = attrs;
   }

   static
   {
      // Opens with 16842964, as styleableAttrs012, 119, 142 and 201 do, followed by 2130968654 and
      // 2130968655.
      int[] attrs = new int[]{16842964, 2130968654, 2130968655};
      styleableAttrs198 = attrs;
   }

   static
   {
      // Single value 16842948, which also opens styleableAttrs045, 046, 048 and 110.
      int[] attrs = new int[]{16842948};
      styleableAttrs199 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842960, 16842994, 16842995};
      styleableAttrs200 = attrs;
   }

   static
   {
      int[] attrs = new int[]{16842964, 2130968716, 2130969647};
      styleableAttrs201 = attrs;
   }

   static
   {
      // Every value in styleableAttrs202 through styleableAttrs227 lies between 2130969196 and
      // 2130969352.
      int[] attrs = new int[]{2130969218, 2130969244, 2130969254, 2130969349};
      styleableAttrs202 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969320, 2130969321};
      styleableAttrs203 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969264, 2130969265};
      styleableAttrs204 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969215, 2130969216, 2130969225};
      styleableAttrs205 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969273, 2130969310, 2130969352};
      styleableAttrs206 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263};
      styleableAttrs207 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969245, 2130969246, 2130969248};
      styleableAttrs208 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969224, 2130969226, 2130969227, 2130969228, 2130969269};
      styleableAttrs209 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969219, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969274};
      styleableAttrs210 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969270, 2130969351};
      styleableAttrs211 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969255, 2130969322};
      styleableAttrs212 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969221, 2130969266, 2130969305, 2130969347};
      styleableAttrs213 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969256, 2130969311, 2130969323, 2130969324};
      styleableAttrs214 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969223, 2130969301, 2130969302};
      styleableAttrs215 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969267};
      styleableAttrs216 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969222, 2130969247, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969348};
      styleableAttrs217 = attrs;
   }

   static
   {
      // Seventeen values: 2130969328 to 2130969342 at indexes 0 to 14, then 2130969344 and
      // 2130969345. It skips 2130969343, which styleableAttrs221 holds.
      int[] attrs = new int[]{2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969344, 2130969345};
      styleableAttrs218 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969239, 2130969240, 2130969242, 2130969243, 2130969306, 2130969307};
      styleableAttrs219 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969250, 2130969251, 2130969252, 2130969271, 2130969272, 2130969308, 2130969309, 2130969312};
      styleableAttrs220 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969217, 2130969268, 2130969325, 2130969326, 2130969327, 2130969343, 2130969346, 2130969350};
      styleableAttrs221 = attrs;
   }

   static
   {
      // Twenty-six consecutive values; index 25 holds 2130969275 + 25 = 2130969300.
      int[] attrs = new int[]{2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300};
      styleableAttrs222 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969241, 2130969303, 2130969304};
      styleableAttrs223 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969220};
      styleableAttrs224 = attrs;
   }

   static
   {
      // Nineteen consecutive values from 2130969196 to 2130969214, the lowest values in the group
      // that starts at styleableAttrs202.
      int[] attrs = new int[]{2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214};
      styleableAttrs225 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969253};
      styleableAttrs226 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969249};
      styleableAttrs227 = attrs;
   }

   static
   {
      // The last three arrays split 2130970099 to 2130970108 between them: this one takes 099,
      // 100, 102 and 105, styleableAttrs229 takes 101, 103, 106, 107 and 108, and
      // styleableAttrs230 takes 104. Each of the ten values lands in exactly one array.
      int[] attrs = new int[]{2130970099, 2130970100, 2130970102, 2130970105};
      styleableAttrs228 = attrs;
   }

   static
   {
      int[] attrs = new int[]{2130970101, 2130970103, 2130970106, 2130970107, 2130970108};
      styleableAttrs229 = attrs;
   }

   static
   {
      // One value, 2130970104, the only one of the ten that neither styleableAttrs228 nor
      // styleableAttrs229 holds.
      int[] attrs = new int[]{2130970104};
      styleableAttrs230 = attrs;
   }

   /**
    * Private and empty, so no instance can be made with new from outside. Since there are no
    * methods either, the static fields are all the class offers.
    */
   private R$styleable() {
   }
}
