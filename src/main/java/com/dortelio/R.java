package com.dortelio;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alphabetsnew=0x7f020000;
        public static final int arrows=0x7f020001;
        public static final int backgroundnew=0x7f020002;
        public static final int bigsuits=0x7f020003;
        public static final int buttons=0x7f020004;
        public static final int buttons1=0x7f020005;
        public static final int buttons2=0x7f020006;
        public static final int buttons3=0x7f020007;
        public static final int buttons4=0x7f020008;
        public static final int cardback=0x7f020009;
        public static final int cardfront=0x7f02000a;
        public static final int cardnumbers=0x7f02000b;
        public static final int extraiconsnew=0x7f02000c;
        public static final int freesianetworks=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int infi=0x7f02000f;
        public static final int info_4=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int logo64=0x7f020012;
        public static final int newicons=0x7f020013;
        public static final int penguins=0x7f020014;
        public static final int player0=0x7f020015;
        public static final int player1=0x7f020016;
        public static final int player10=0x7f020017;
        public static final int player11=0x7f020018;
        public static final int player12=0x7f020019;
        public static final int player13=0x7f02001a;
        public static final int player14=0x7f02001b;
        public static final int player15=0x7f02001c;
        public static final int player16=0x7f02001d;
        public static final int player17=0x7f02001e;
        public static final int player18=0x7f02001f;
        public static final int player2=0x7f020020;
        public static final int player3=0x7f020021;
        public static final int player4=0x7f020022;
        public static final int player5=0x7f020023;
        public static final int player6=0x7f020024;
        public static final int player7=0x7f020025;
        public static final int player8=0x7f020026;
        public static final int player9=0x7f020027;
        public static final int smiley=0x7f020028;
        public static final int suits=0x7f020029;
        public static final int textforbuttons=0x7f02002a;
        public static final int tile=0x7f02002b;
        public static final int titlebar=0x7f02002c;
        public static final int versus=0x7f02002d;
        public static final int visacardout=0x7f02002e;
        public static final int wot=0x7f02002f;
        public static final int wotcardlogo1=0x7f020030;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f060002;
        public static final int TextView01=0x7f060000;
        public static final int TextView02=0x7f060001;
        public static final int camera=0x7f060003;
        public static final int relativeLayout1=0x7f060004;
        public static final int whot=0x7f060005;
    }
    public static final class layout {
        public static final int browserlayout=0x7f030000;
        public static final int cameralayout=0x7f030001;
        public static final int wotcardlayout=0x7f030002;
    }
    public static final class raw {
        public static final int deal=0x7f040000;
        public static final int gameover=0x7f040001;
        public static final int gamewon=0x7f040002;
        public static final int sound0=0x7f040003;
        public static final int sound1=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
