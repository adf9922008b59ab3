/*
 * An Activity that, on creation, builds two hard-coded configuration objects, turns each into JSON
 * with Gson and writes it to the log through LogUtil. genOnlineC runs first and fills an
 * OnlineConfigVo with fixed flags and the host app's package name. genData then builds a 14-slot
 * array of GameInfoItemVo entries, each with a name, package, two store links, an image URL and a
 * weight, and wraps it in a ConfigDataVo with the same flag values. Nothing is stored, returned or
 * shown on screen, so the log is the only output.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.millennialmedia.google.gson.Gson;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.vo.ConfigDataVo;
import com.teltetec.sdk.vo.GameInfoItemVo;
import com.teltetec.sdk.vo.OnlineConfigVo;

public class GDL extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both generators run on every creation, including when a configuration change recreates
        // the activity, so the same JSON is logged again each time.
        super.onCreate(savedInstanceState);
        //生成onlineConfig 配置
        genOnlineC();
        //生产 data
        genData();
    }

    //生成OnlineConfig
    private void genOnlineC() {
        // Every field is a fixed literal except the package name, which comes from the running
        // app.
        OnlineConfigVo onlinec = new OnlineConfigVo();
        onlinec.setExitadOn(true);
        onlinec.setFullAdOn(false);
        onlinec.setSplashOn(false);
        // genData sets the same four flag and time values on ConfigDataVo, so change both methods
        // together if the two outputs are meant to agree.
        onlinec.setSplashTime(6000L);
        onlinec.setGp_state("");
        onlinec.setMoreAppUrl("");
        onlinec.setPush_time("");
        // getPackageName returns the package of whichever app hosts this activity, so this one
        // value differs between host apps.
        onlinec.setPackageName(this.getPackageName());

        Gson gson = new Gson();
        // A default Gson instance reflects over the object's fields and leaves out any field that
        // is still null.
        String gsonStr = gson.toJson(onlinec);
        // The JSON is only logged, and the separator line marks where this block ends when copying
        // it out of the log.
        LogUtil.i(gsonStr);
        LogUtil.i("------------");
    }

    /**
     * Builds all 14 entries, then assigns each a weight and an array slot in separate blocks,
     * attaches the array to ConfigDataVo and logs the JSON.
     */
    private void genData() {
        ConfigDataVo configDataVo = new ConfigDataVo();
        // The size is fixed at 14, and each index from 0 to 13 is filled exactly once below.
        // Adding an entry without enlarging the array throws ArrayIndexOutOfBoundsException;
        // enlarging it without filling the new slot leaves a null element that Gson writes as
        // null.
        GameInfoItemVo[] gameInfoItemVoList = new GameInfoItemVo[14];

        //1 magic vegetable
        GameInfoItemVo game_magicveg = new GameInfoItemVo();
        game_magicveg.setAppName("Magic Vegetables Garden");
        game_magicveg.setPackageName("com.braingame.magicgarden");
        game_magicveg.setGooglePlayUrl("market://details?id=com.braingame.magicgarden");
        game_magicveg.setNoGooglePlayUrl("market://details?id=com.braingame.magicgarden");
        game_magicveg.setImgUrl("http://apps.vendor.example/exitad/MagicVegetablesGarden480_800.jpg");
        // The weights of all 14 entries add up to 100: ten entries at 5, indexes 11 and 12 at 10,
        // and indexes 6 and 13 at 15.
        game_magicveg.setWeight(5);
        gameInfoItemVoList[0] = game_magicveg;

        //2 pharaoh jewel journey
        GameInfoItemVo game_pharaomjj = new GameInfoItemVo();
        game_pharaomjj.setAppName("Pharaoh Jewel Journey");
        game_pharaomjj.setPackageName("com.braingame.jeweljourney");
        game_pharaomjj.setGooglePlayUrl("market://details?id=com.braingame.jeweljourney");
        game_pharaomjj.setNoGooglePlayUrl("market://details?id=com.braingame.jeweljourney");
        // From here through entry 11 only the descriptive fields are set. Weight and array slot
        // are assigned in a later block, so an entry built here with no matching block never
        // reaches the array.
        game_pharaomjj.setImgUrl("http://apps.vendor.example/exitad/PharaohJewelJourney480_800.jpg");
        //3 pharaoh diamond legend
        GameInfoItemVo game_pharaomdl = new GameInfoItemVo();
        game_pharaomdl.setAppName("Pharaoh Diamond Legend");
        game_pharaomdl.setPackageName("com.momgame.diamondlegend");
        game_pharaomdl.setGooglePlayUrl("market://details?id=com.momgame.diamondlegend");
        game_pharaomdl.setNoGooglePlayUrl("market://details?id=com.momgame.diamondlegend");
        game_pharaomdl.setImgUrl("http://apps.vendor.example/exitad/PharaohDiamondLegend480_800.jpg");
        //4 freeze jewels legend
        GameInfoItemVo game_fjl = new GameInfoItemVo();
        game_fjl.setAppName("Freeze Jewels Legend");
        game_fjl.setPackageName("com.renrotix.jewelsLegend");
        game_fjl.setGooglePlayUrl("market://details?id=com.renrotix.jewelsLegend");
        game_fjl.setNoGooglePlayUrl("market://details?id=com.renrotix.jewelsLegend");
        game_fjl.setImgUrl("http://apps.vendor.example/exitad/FreezeJewelsLegend480_800_2.jpg");
        //5 AtlantisJewelWorlds
        GameInfoItemVo game_ajw = new GameInfoItemVo();
        game_ajw.setAppName("Atlantis Jewel Worlds");
        game_ajw.setPackageName("com.momgame.atlantisjewel");
        game_ajw.setGooglePlayUrl("market://details?id=com.momgame.atlantisjewel");
        game_ajw.setNoGooglePlayUrl("market://details?id=com.momgame.atlantisjewel");
        game_ajw.setImgUrl("http://apps.vendor.example/exitad/AtlantisJewelWorlds480_800.jpg");
        //6 JuiceLegend
        GameInfoItemVo game_jl = new GameInfoItemVo();
        game_jl.setAppName("Juice Legend - Match 3");
        game_jl.setPackageName("com.braingame.juicelegends");
        game_jl.setGooglePlayUrl("market://details?id=com.braingame.juicelegends");
        game_jl.setNoGooglePlayUrl("market://details?id=com.braingame.juicelegends");
        game_jl.setImgUrl("http://apps.vendor.example/exitad/JuiceLegend480_800.jpg");

        //7 Ice Bubble Shooter
        GameInfoItemVo game_IceBubbleShooter = new GameInfoItemVo();
        game_IceBubbleShooter.setAppName("Ice Bubble Shooter");
        game_IceBubbleShooter.setPackageName("com.momgame.icebubble");
        game_IceBubbleShooter.setGooglePlayUrl("market://details?id=com.momgame.icebubble");
        game_IceBubbleShooter.setNoGooglePlayUrl("market://details?id=com.momgame.icebubble");
        game_IceBubbleShooter.setImgUrl("http://apps.vendor.example/exitad/IceBubbleShooter480_800.jpg");

        //8 BeeBubble
        GameInfoItemVo game_BeeBubble = new GameInfoItemVo();
        game_BeeBubble.setAppName("Bee Bubble");
        game_BeeBubble.setPackageName("com.renrotix.beebubble");
        game_BeeBubble.setGooglePlayUrl("market://details?id=com.renrotix.beebubble");
        game_BeeBubble.setNoGooglePlayUrl("market://details?id=com.renrotix.beebubble");
        game_BeeBubble.setImgUrl("http://apps.vendor.example/exitad/BeeBubble480_800.jpg");
        //9 IceWorld
        GameInfoItemVo game_IceWorld = new GameInfoItemVo();
        game_IceWorld.setAppName("Ice World");
        game_IceWorld.setPackageName("com.braingame.iceworld");
        game_IceWorld.setGooglePlayUrl("market://details?id=com.braingame.iceworld");
        game_IceWorld.setNoGooglePlayUrl("market://details?id=com.braingame.iceworld");
        game_IceWorld.setImgUrl("http://apps.vendor.example/exitad/IceWorld480_800.jpg");
        //10 MarbleBlast
        GameInfoItemVo game_MarbleBlast = new GameInfoItemVo();
        game_MarbleBlast.setAppName("Crazy Marble Blast");
        game_MarbleBlast.setPackageName("com.momgame.marbleblast");
        game_MarbleBlast.setGooglePlayUrl("market://details?id=com.momgame.marbleblast");
        game_MarbleBlast.setNoGooglePlayUrl("market://details?id=com.momgame.marbleblast");
        game_MarbleBlast.setImgUrl("http://apps.vendor.example/exitad/MarbleBlast480_800.jpg");
        //11 WonderlandJewelLegend
        GameInfoItemVo game_WonderlandJewelLegend = new GameInfoItemVo();
        game_WonderlandJewelLegend.setAppName("Wonderland Jewel Legend");
        game_WonderlandJewelLegend.setPackageName("com.kidsmobi.charmwonderland");
        game_WonderlandJewelLegend.setGooglePlayUrl("market://details?id=com.kidsmobi.charmwonderland");
        game_WonderlandJewelLegend.setNoGooglePlayUrl("market://details?id=com.kidsmobi.charmwonderland");
        game_WonderlandJewelLegend.setImgUrl("http://apps.vendor.example/exitad/CharmWonderland480_800.jpg");


        // Each slot index is the entry's numbered comment minus one, so the array keeps the
        // numbered order.
        game_pharaomjj.setWeight(5);
        gameInfoItemVoList[1] = game_pharaomjj;

        game_pharaomdl.setWeight(5);
        gameInfoItemVoList[2] = game_pharaomdl;

        game_fjl.setWeight(5);
        gameInfoItemVoList[3] = game_fjl;

        game_ajw.setWeight(5);
        gameInfoItemVoList[4] = game_ajw;

        game_jl.setWeight(5);
        gameInfoItemVoList[5] = game_jl;

        // Index 6 gets 15, three times the weight of its neighbours.
        game_IceBubbleShooter.setWeight(15);
        gameInfoItemVoList[6] = game_IceBubbleShooter;

        game_BeeBubble.setWeight(5);
        gameInfoItemVoList[7] = game_BeeBubble;

        game_IceWorld.setWeight(5);
        gameInfoItemVoList[8] = game_IceWorld;

        game_MarbleBlast.setWeight(5);
        gameInfoItemVoList[9] = game_MarbleBlast;

        game_WonderlandJewelLegend.setWeight(5);
        gameInfoItemVoList[10] = game_WonderlandJewelLegend;

        //farm games
        GameInfoItemVo game_FarmBubbleShooter = new GameInfoItemVo();
        // These three entries follow the same two-step pattern, and their weights and slots 11 to
        // 13 are assigned after all three are built.
        game_FarmBubbleShooter.setAppName("Farm Bubble Shooter");
        game_FarmBubbleShooter.setPackageName("com.knightgame.farmbubble");
        game_FarmBubbleShooter.setGooglePlayUrl("market://details?id=com.knightgame.farmbubble");
        game_FarmBubbleShooter.setNoGooglePlayUrl("market://details?id=com.knightgame.farmbubble");
        game_FarmBubbleShooter.setImgUrl("http://apps.vendor.example/exitad/FarmBubbleShooter480_800.jpg");

        GameInfoItemVo game_MagicFarm = new GameInfoItemVo();
        game_MagicFarm.setAppName("Magic Farm");
        game_MagicFarm.setPackageName("com.renrotix.magicfarm");
        game_MagicFarm.setGooglePlayUrl("market://details?id=com.renrotix.magicfarm");
        game_MagicFarm.setNoGooglePlayUrl("market://details?id=com.renrotix.magicfarm");
        game_MagicFarm.setImgUrl("http://apps.vendor.example/exitad/MagicFarm480_800.jpg");

        GameInfoItemVo game_CatDiamondAdventure = new GameInfoItemVo();
        game_CatDiamondAdventure.setAppName("Cat Diamond Adventure");
        game_CatDiamondAdventure.setPackageName("com.knightgame.catdiamondadventure");
        game_CatDiamondAdventure.setGooglePlayUrl("market://details?id=com.knightgame.catdiamondadventure");
        game_CatDiamondAdventure.setNoGooglePlayUrl("market://details?id=com.knightgame.catdiamondadventure");
        game_CatDiamondAdventure.setImgUrl("http://apps.vendor.example/exitad/CatDiamondAdventure480_800.jpg");


        // Together the last three entries carry 35 of the 100 total weight (10 + 10 + 15).
        game_FarmBubbleShooter.setWeight(10);
        gameInfoItemVoList[11] = game_FarmBubbleShooter;

        game_MagicFarm.setWeight(10);
        gameInfoItemVoList[12] = game_MagicFarm;

        game_CatDiamondAdventure.setWeight(15);
        gameInfoItemVoList[13] = game_CatDiamondAdventure;


        //gen data
        configDataVo.setExitadOn(true);
        configDataVo.setFullAdOn(false);
        configDataVo.setSplashOn(false);
        configDataVo.setSplashTime(6000L);
        // The array is attached only after all 14 slots are filled, so the serialized list has no
        // null elements.
        configDataVo.setGameInfoItemVoList(gameInfoItemVoList);

        Gson gson = new Gson();
        // Gson writes the nested array as a JSON array of objects in index order, inside the
        // config object.
        String gsonStr = gson.toJson(configDataVo);
        LogUtil.i(gsonStr);
        LogUtil.i("------------");
    }


}
