package com.velrevex.underwaterfree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about_button=0x7f020000;
        public static final int aboutbutton=0x7f020001;
        public static final int aboutbutton_press=0x7f020002;
        public static final int alert=0x7f020003;
        public static final int background=0x7f020004;
        public static final int card_h=0x7f020005;
        public static final int cow=0x7f020006;
        public static final int dog=0x7f020007;
        public static final int easy_button=0x7f020008;
        public static final int easy_button_press=0x7f020009;
        public static final int easy_button_press_s=0x7f02000a;
        public static final int easy_button_s=0x7f02000b;
        public static final int easybutton=0x7f02000c;
        public static final int elephant=0x7f02000d;
        public static final int frog=0x7f02000e;
        public static final int giraffe=0x7f02000f;
        public static final int hard_button_h=0x7f020010;
        public static final int hard_button_m=0x7f020011;
        public static final int hard_button_press_h=0x7f020012;
        public static final int hard_button_press_m=0x7f020013;
        public static final int hard_button_press_s=0x7f020014;
        public static final int hard_button_s=0x7f020015;
        public static final int hardbutton=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int ipad_aboutscreen=0x7f020018;
        public static final int ipad_abouttitle=0x7f020019;
        public static final int medium_button_h=0x7f02001a;
        public static final int medium_button_m=0x7f02001b;
        public static final int medium_button_press_h=0x7f02001c;
        public static final int medium_button_press_m=0x7f02001d;
        public static final int medium_button_press_s=0x7f02001e;
        public static final int medium_button_s=0x7f02001f;
        public static final int mediumbutton=0x7f020020;
        public static final int monkey=0x7f020021;
        public static final int newgame_button=0x7f020022;
        public static final int newgame_button_press=0x7f020023;
        public static final int newgamebutton=0x7f020024;
        public static final int owl=0x7f020025;
        public static final int penguin=0x7f020026;
        public static final int pig=0x7f020027;
        public static final int playagain_button=0x7f020028;
        public static final int playagain_button_press=0x7f020029;
        public static final int playagainbutton=0x7f02002a;
        public static final int quit_button=0x7f02002b;
        public static final int quit_button_press=0x7f02002c;
        public static final int quitbutton=0x7f02002d;
        public static final int rhino=0x7f02002e;
        public static final int sheep=0x7f02002f;
        public static final int title=0x7f020030;
        public static final int turtle=0x7f020031;
        public static final int zebra=0x7f020032;
    }
    public static final class raw {
        public static final int button_9=0x7f030000;
        public static final int coral1=0x7f030001;
        public static final int coral2=0x7f030002;
        public static final int crab1=0x7f030003;
        public static final int crab2=0x7f030004;
        public static final int dolphin1=0x7f030005;
        public static final int dolphin2=0x7f030006;
        public static final int fish1=0x7f030007;
        public static final int fish2=0x7f030008;
        public static final int jellyfish1=0x7f030009;
        public static final int jellyfish2=0x7f03000a;
        public static final int octopus1=0x7f03000b;
        public static final int octopus2=0x7f03000c;
        public static final int orca1=0x7f03000d;
        public static final int orca2=0x7f03000e;
        public static final int seahorse1=0x7f03000f;
        public static final int seahorse2=0x7f030010;
        public static final int seaturtle1=0x7f030011;
        public static final int seaturtle2=0x7f030012;
        public static final int shark1=0x7f030013;
        public static final int shark2=0x7f030014;
        public static final int snail1=0x7f030015;
        public static final int snail2=0x7f030016;
        public static final int songloop=0x7f030017;
        public static final int starfish1=0x7f030018;
        public static final int starfish2=0x7f030019;
        public static final int stingray1=0x7f03001a;
        public static final int stingray2=0x7f03001b;
        public static final int win1=0x7f03001c;
        public static final int win2=0x7f03001d;
        public static final int win3=0x7f03001e;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
