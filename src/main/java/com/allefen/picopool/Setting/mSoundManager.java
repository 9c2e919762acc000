/*
 * Keeps one SoundPool per game sound together with that sound's sample id, and each play method
 * plays its sound once at full volume. OnCreate must run before any play method: it creates every
 * pool and starts an asynchronous load from MainActivity.getGlobal(). Each sample id is filled in
 * by that pool's load-complete callback. A single instance is shared through getGlobal, and every
 * constructor call registers itself as that instance.
 */
package com.allefen.picopool.Setting;

import android.media.AudioManager;
import android.media.SoundPool;

import com.allefen.picopool.MainActivity;
import com.allefen.picopool.R;

public class mSoundManager {
    /**
     * Holds the most recently constructed instance; each new construction overwrites it.
     */
    private static mSoundManager global;
    private SoundPool soundPoolLight = null;
    private SoundPool soundPoolDingGame = null;
    private SoundPool soundPoolextraLight = null;
    private SoundPool soundPoolWin = null;
    private SoundPool soundPoolWin3 = null;
    private SoundPool soundPoolLose = null;
    private SoundPool soundPoolGetCoin = null;
    private SoundPool soundPoolLoseCoin = null;
    private SoundPool soundPoolAfter = null;
    private SoundPool soundPoolBefore = null;
    private SoundPool soundPoolDingSpeedy = null;
    /**
     * Each id keeps its default of 0 until its pool's load-complete callback stores the real
     * sample id.
     */
    private int lightId, loseCoinId, LoseId, getCoinId, AfterId, BeforeId, dingGame, extralightId, winId, win3Id,DingSpeedyId;


    /**
     * Returns the registered instance. If there is none, it constructs one, and the constructor
     * registers it, so later calls get the same object.
     */
    public static mSoundManager getGlobal() {
        if (global != null)
            return global;
        return new mSoundManager();
    }

    public mSoundManager() {
        global = this;
    }

    /**
     * Arguments are left and right volume 1.0, priority 0, loop 0 (play once) and rate 1.0 (normal
     * speed); every play method below uses the same values.
     */
    public void Light() {
        soundPoolLight.play(lightId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    public void dingGame() {
        soundPoolDingGame.play(dingGame, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    public void extraLight() {
        soundPoolextraLight.play(extralightId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    public void Win() {
        soundPoolWin.play(winId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
    public void Win3() {
        soundPoolWin3.play(win3Id, 1.0f, 1.0f, 0, 0, 1.0f);
    }

    public void PlayLose() { soundPoolLose.play(LoseId, 1.0f, 1.0f, 0, 0, 1.0f); }

    public void PlayGetCoin() {soundPoolGetCoin.play(getCoinId,1.0f,1.0f,0,0,1.0f);}
    public void PlayLoseCoin() {soundPoolLoseCoin.play(loseCoinId,1.0f,1.0f,0,0,1.0f);}

    public void PlayAfter() {soundPoolAfter.play(AfterId, 1.0f, 1.0f, 0, 0, 1.0f); }

    public void PlayBefore() {soundPoolBefore.play(BeforeId, 1.0f, 1.0f, 0, 0, 1.0f); }

    public void PlayDingSpeedy() {
        soundPoolDingSpeedy.play(DingSpeedyId, 1.0f, 1.0f, 0, 0, 1.0f);
    }


    /**
     * Each pool allows up to 20 streams on STREAM_MUSIC with srcQuality 0, and each load uses
     * priority 1. In each callback, i is the sample id and i1 is the load status, which is never
     * read, so the id is stored whatever the status.
     */
    public void OnCreate() {
        soundPoolLose = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolLose.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // The callback's pool is the one the listener was registered on, so this
                // assignment leaves the field pointing at the same object.
                soundPoolLose = soundPool;
                LoseId = i;

            }
        });
        soundPoolLose.load( MainActivity.getGlobal(), R.raw.lose, 1);

        soundPoolGetCoin = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolGetCoin.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolGetCoin = soundPool;
                getCoinId = i;

            }
        });

        soundPoolGetCoin.load( MainActivity.getGlobal(), R.raw.coin_get, 1);

        soundPoolLoseCoin = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolLoseCoin.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolLoseCoin = soundPool;
                loseCoinId = i;
            }
        });

        soundPoolLoseCoin.load( MainActivity.getGlobal(), R.raw.coin_lost, 1);


        soundPoolAfter = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolAfter.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolAfter = soundPool;
                AfterId = i;
            }
        });
        soundPoolAfter.load( MainActivity.getGlobal(), R.raw.after_sound, 1);

        soundPoolBefore = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolBefore.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolBefore = soundPool;
                BeforeId = i;
            }
        });
        soundPoolBefore.load( MainActivity.getGlobal(), R.raw.before_sound, 1);

        soundPoolWin = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolWin.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolWin = soundPool;
                winId = i;
            }
        });
        soundPoolWin.load( MainActivity.getGlobal(), R.raw.win, 1);



        soundPoolWin3 = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolWin3.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolWin3 = soundPool;
                win3Id = i;
            }
        });
        soundPoolWin3.load( MainActivity.getGlobal(), R.raw.win_three, 1);

        soundPoolDingSpeedy = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolDingSpeedy.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolDingSpeedy = soundPool;
                DingSpeedyId= i;
            }
        });
        soundPoolDingSpeedy.load( MainActivity.getGlobal(), R.raw.ding, 1);

        // The Light sound loads lose_light, while extraLight below loads win_light.
        soundPoolLight = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolLight.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolLight = soundPool;
                lightId = i;
            }
        });
        soundPoolLight.load( MainActivity.getGlobal(), R.raw.lose_light, 1);

        soundPoolDingGame = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolDingGame.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolDingGame = soundPool;
                dingGame = i;
            }
        });
        soundPoolDingGame.load( MainActivity.getGlobal(), R.raw.ding_game, 1);

        // Like the other pools, this one cannot play until OnCreate has created it, and it plays
        // sample 0 until its load completes.
        soundPoolextraLight = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        soundPoolextraLight.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                soundPoolextraLight = soundPool;
                extralightId = i;
            }
        });
        soundPoolextraLight.load( MainActivity.getGlobal(), R.raw.win_light, 1);

    }

}
