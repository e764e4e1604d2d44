/*
 * Bridges the game's native code to the DGC game-center and payment SDK. initSkynet must run
 * first: it stores the activity in a static field that the static helpers use, opens the
 * "checkpoint" preferences, initializes DGC and registers the payment delegate. After login,
 * products are synced and game properties are fetched, and the results flow back through the
 * delegate and the DGC callbacks into the native methods and the preferences. The two checkpoint
 * methods reward a one-time task, recording completion both locally and as a server game property.
 */
package com.norlania.skynet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.talvetro.gamecenter.DGC;
import com.talvetro.gamecenter.DGCDelegate;
import com.talvetro.gamecenter.DGCSettings;
import com.talvetro.gamecenter.payment.PayableProduct;
import com.talvetro.gamecenter.payment.PaymentAPI;
import com.talvetro.gamecenter.payment.PaymentDelegate;
import com.talvetro.gamecenter.payment.PaymentError;
import com.talvetro.gamecenter.resource.Player;

import java.util.HashMap;
import java.util.List;

public class SkyNetManager
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static SkyNetManager s_instance = null;
    /**
     * Static so the static SDK wrappers can reach it; it is null until initSkynet runs.
     */
    private static Activity mActivity;
    /**
     * Only isSoundEnabled and the two setters below change this flag.
     */
    public static boolean isSoundEnable = false;
    SharedPreferences preferences;
    public static SkyNetManager getInstance()
    {
        if(s_instance == null)
        {
            s_instance = new SkyNetManager();
        }
        return s_instance;
    }

    public void initSkynet(Activity activity)
    {
        mActivity = activity;
        // A private preferences file holding one boolean per checkpoint name, which is true once
        // that checkpoint is done.
        preferences = mActivity.getSharedPreferences("checkpoint", Context.MODE_PRIVATE);
        DGC.initialize(mActivity, new DGCSettings(SkyNetConfig.KEY_STRING, SkyNetConfig.SECRET_STRING),
                new DGCDelegate() {
                    @Override
                    public void onUserLoggedIn(Player player) {
                        super.onUserLoggedIn(player);
                        // to sync
                        PaymentAPI.getInstance(mActivity).syncProducts();
                        DGC.getGameProperty();
                    }

                    @Override
                    public void onGamePropertyFetched(
                            HashMap<String, String> gameProperty) {
                        super.onGamePropertyFetched(gameProperty);
                        // Any non-null server value marks the checkpoint done locally; an absent
                        // key leaves an existing true untouched, so this never clears a flag.
                        if (gameProperty.get(SkyNetConfig.POINT_WEIBO) != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean(SkyNetConfig.POINT_WEIBO, true);
                            editor.commit();
                        }

                        if (gameProperty.get(SkyNetConfig.POINT_PHOTO) != null) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean(SkyNetConfig.POINT_PHOTO, true);
                            editor.commit();
                        }
                    }
                });

        // delegate is built by a field initializer at construction, so it already exists when this
        // runs.
        PaymentAPI.getInstance(activity).setDelegate(delegate);
    }


    PaymentDelegate delegate = new PaymentDelegate() {
        @Override
        public void onProductsSynced(List<PayableProduct> payableProducts) {
            // Each synced product is reported once to native code, owned ones as add and the rest
            // as clean, so native state follows ownership.
            for(PayableProduct pp : payableProducts){
                if(pp.isOwned){
                    Log.i("log", "nativeOnProductsSyncedAdd::" + pp.identifier);
                    nativeOnProductsSyncedAdd(pp.identifier);
                }else {
                    Log.i("log", "nativeOnProductsSyncedClean::" + pp.identifier);
                    nativeOnProductsSyncedClean(pp.identifier);
                }
            }
        }

        @Override
        public void onProductsSyncFailed(PaymentError paymentError) {
            Log.i("log", "nativeOnProductsSyncFailed::");
            nativeOnProductsSyncFailed();
        }

        @Override
        public void onProductPurchased(PayableProduct payableProduct) {
            Log.i("log", "nativeOnProductPurchased::" + payableProduct.identifier);
            // Quantity is always reported as 1.
            nativeOnProductPurchased(payableProduct.identifier, 1);
        }

        @Override
        public void onProductPurchaseFailed(
                PayableProduct payableProduct,
                PaymentError paymentError) {
            Log.i("log", "nativeOnProductFailed::" + payableProduct.identifier);

            // Only these two identifiers reach native code on failure; other failures are only
            // logged.
            if (payableProduct.identifier.equals("com.norlania.ms.rage") || payableProduct.identifier.equals("com.norlania.ms.relive")) {
                nativeOnProductFailed(payableProduct.identifier,
                        paymentError.toString());
            }

        }

        @Override
        public void onProductConsumed(PayableProduct payableProduct) {

        }

        @Override
        public void onProductConsumeFailed(PayableProduct payableProduct,
                                           PaymentError paymentError) {

        }
    };

    /**
     * The bodies come from native code through JNI, so a matching library must be loaded before
     * any of these is called.
     */
    native void nativeOnProductsSyncedClean(String pid);
    native void nativeOnProductsSyncedAdd(String pid);
    native void nativeOnProductsSyncFailed();
    native void nativeOnProductFailed(String id, String msg);
    native void nativeOnProductPurchased(String productid, int quantity);
    native boolean nativeReload();
    public static void showMall(){
        DGC.showMall();
    }
    public static void showLeaderboards(){
        DGC.showLeaderboards();
    }
    public static int isOperaterVersion(){
        Log.i("log","isOperaterVersion::" + DGC.isOperaterVersion());
        // Inverts the SDK flag for native callers: true gives 0, and false gives 1.
        return (DGC.isOperaterVersion()) ? 0 : 1;
    }
    public static void showLeaderboard(String leaderboards) {
        DGC.showLeaderboard(leaderboards);
    }

    public static void reportScore(String leaderboardIdentifier, float score) {
        // DGC takes the score first and the identifier second, the reverse of this method's order.
        DGC.reportScore(score, leaderboardIdentifier);
    }

    public static void showAchievements() {
        DGC.showAchievements();
    }


    public static void updateAchievement(String achievementIdentifier, float percentage) {
        DGC.updateAchievement(percentage, achievementIdentifier);
    }

    public static void showAdOffers() {
        DGC.showAdOffers();
    }
    public static void purchaseProduct(String productIdentifier, int quantity)
    {
        Log.i("log", productIdentifier);
        // The quantity argument is not passed to the SDK; success arrives later through
        // delegate.onProductPurchased.
        PaymentAPI.getInstance(mActivity).purchaseProduct(mActivity,
                productIdentifier);
    }
    public static void showDashboard() {
        DGC.showDashboard();
    }
    public static void showMoreGame(){
        DGC.showMoreGames();
    }
    public static void exitGame(){
        DGC.showExit(new DGC.ExitCallback() {
            @Override
            public void onConfirmExit() {
                // Confirming exit finishes the activity stored by initSkynet, while cancelling
                // does nothing.
                mActivity.finish();
            }

            @Override
            public void onCancelExit() {
            }
        });
    }
    public static int isSoundEnabled(){
        int res = 0;
        Log.i("log", "isSoundEnabled::" + DGC.isSoundEnabled());
        // When the SDK reports sound on, the flag is set true and 1 is returned; when it is off, 0
        // is returned and the flag keeps its previous value.
        if(DGC.isSoundEnabled()){
            isSoundEnable = true;
            res = 1;
        }else {
            res = 0;
        }
        return res;
    }
    public static void setSoundEnable() {
        if(isSoundEnable == false){
            isSoundEnable = true;
        }
    }

    public static void setSoundEnableF() {
        if(isSoundEnable == true){
            isSoundEnable = false;
        }
    }


    native void nativeSetSound(boolean enable);

    public boolean load() {
        // Calls nativeReload on the singleton, not on this instance.
        return getInstance().nativeReload();
    }
    public static void openHelp() {
        Log.i("log", "openhelp");
        DGC.showGuidePage();
    }

    private void openWebImp(final String value) {
        // Posted to the UI thread so callers on other threads can use it; the value travels as the
        // extra named "key".
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent miIntent = new Intent();
                miIntent.putExtra("key", value);
                mActivity.startActivity(miIntent);
            }
        });
    }
    public static void openAbout()
    {
        Log.i("log", "openAbout");
        // While isShowWeb is true, the call does nothing.
        if(!SkyNetConfig.isShowWeb){
            DGC.showAbout();
        }
    }

    public static void openMoreGame()
    {
        Log.i("log", "openMoreGame");
        showMoreGame();
    }
    public static void openExit()
    {
        Log.i("log", "openExit");
        exitGame();
    }

    public void checkPointWeibo() {
        // Skipped once the preference is true, whether it was set here or restored from the server
        // property in onGamePropertyFetched.
        if (!preferences.getBoolean(SkyNetConfig.POINT_WEIBO, false)) {
            DGC.checkpoint(SkyNetConfig.POINT_WEIBO, new DGC.CheckpointCallback() {

                @Override
                public void onCheckPointFinished(String errorMessage) {
                    HashMap<String, String> gameProperty = new HashMap<String, String>();
                    gameProperty.put(SkyNetConfig.POINT_WEIBO, "ok");
                    // Storing the property on the server lets onGamePropertyFetched restore the
                    // local flag after a later login.
                    DGC.setGameProperty(gameProperty);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(SkyNetConfig.POINT_WEIBO, true);
                    editor.commit();
                    // Grants the reward through the purchase path, as product "bing_weibo" with
                    // quantity 1.
                    nativeOnProductPurchased("bing_weibo", 1);
                }

                // A failure records nothing, so the next call tries the checkpoint again.
                @Override
                public void onCheckPointFailed(String errorMessage) {

                }
            });

        }
    }

    public void checkPointPhoto() {
        // Same flow as checkPointWeibo with the photo key; the reward is reported as product
        // "change_photo".
        if (!preferences.getBoolean(SkyNetConfig.POINT_PHOTO, false)) {
            DGC.checkpoint(SkyNetConfig.POINT_PHOTO, new DGC.CheckpointCallback() {
                @Override
                public void onCheckPointFinished(String errorMessage) {
                    HashMap<String, String> gameProperty = new HashMap<String, String>();
                    gameProperty.put(SkyNetConfig.POINT_PHOTO, "ok");
                    DGC.setGameProperty(gameProperty);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(SkyNetConfig.POINT_PHOTO, true);
                    editor.commit();
                    nativeOnProductPurchased("change_photo", 1);
                }

                @Override
                public void onCheckPointFailed(String errorMessage) {

                }
            });
        }
    }
}
