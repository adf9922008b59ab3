package com.teltetec.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.millennialmedia.google.gson.Gson;
import com.teltetec.sdk.util.LogUtil;
import com.teltetec.sdk.vo.ConfigDataVo;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Random;

/**
 * The SDK's entry points: the list of promoted games (the asset config_data.json, in GDL's data
 * format), a banner, the store pages and the promote (exit) dialog. Each activity calls onCreate,
 * onResume and onPause.
 */
public class SDKUtil {
    private static final String CONFIG_ASSET = "config_data.json";
    private static final int SHOW_PROMOTE_DIALOG = 1;

    private static GameInfoItemVo[] games = new GameInfoItemVo[0];
    // The activity in front, where the promote dialog goes.
    private static Activity frontActivity;
    private static final Random random = new Random();

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SHOW_PROMOTE_DIALOG && frontActivity != null) {
                showPromoteDialog(frontActivity);
            }
        }
    };

    public static void onCreate(Activity activity) {
        try (Reader reader = new InputStreamReader(activity.getAssets().open(CONFIG_ASSET), "UTF-8")) {
            ConfigDataVo data = new Gson().fromJson(reader, ConfigDataVo.class);
            games = data.getGameInfoItemVoList();
        } catch (Exception e) {
            LogUtil.e("Cannot read " + CONFIG_ASSET + ": " + e.getMessage());
        }
    }

    public static void onResume(Activity activity) {
        frontActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (frontActivity == activity) {
            frontActivity = null;
        }
    }

    /**
     * Lays a banner for one game, picked by weight, over the activity's content. A tap opens the
     * game's store page.
     */
    public static void addBanner(final Activity activity, FrameLayout.LayoutParams layoutParams) {
        final GameInfoItemVo game = pickGame(games, random);
        if (game == null) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText(game.getAppName());
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(0, 24, 0, 24);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0xBF, 0x36, 0x0C));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(activity, game.getGooglePlayUrl());
            }
        });
        activity.addContentView(banner, layoutParams);
    }

    // This app's own store page.
    public static void rateMe(Activity activity) {
        openStorePage(activity, "market://details?id=" + activity.getPackageName());
    }

    // The list of games by name; choosing one opens its store page.
    public static void moreGame(final Activity activity) {
        final GameInfoItemVo[] list = games;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].getAppName();
        }
        new AlertDialog.Builder(activity).setTitle("More Games")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(activity, list[which].getGooglePlayUrl());
                    }
                }).show();
    }

    // May be called from any thread: the dialog is shown on the main thread.
    public static void sendShowPromoteDialogMessage() {
        handler.sendEmptyMessage(SHOW_PROMOTE_DIALOG);
    }

    private static void showPromoteDialog(final Activity activity) {
        final GameInfoItemVo game = pickGame(games, random);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNeutralButton("Cancel", null);
        if (game != null) {
            builder.setTitle(game.getAppName())
                    .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openStorePage(activity, game.getGooglePlayUrl());
                        }
                    });
        }
        builder.show();
    }

    /**
     * Picks a game with a chance of its weight's share of the sum of weights; null when the sum
     * is not positive.
     */
    static GameInfoItemVo pickGame(GameInfoItemVo[] games, Random random) {
        int sum = 0;
        for (GameInfoItemVo game : games) {
            sum += game.getWeight();
        }
        if (sum <= 0) {
            return null;
        }
        int roll = random.nextInt(sum);
        for (GameInfoItemVo game : games) {
            roll -= game.getWeight();
            if (roll < 0) {
                return game;
            }
        }
        return null;
    }

    private static void openStorePage(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
