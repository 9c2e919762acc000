/*
 * Loads and shows interstitial and rewarded ads from several ad networks, trying them one after
 * another until one delivers an ad. `initialize` turns each config object into an adapter stored
 * under a network-name key, and then initialises every adapter for both ad kinds.
 * `loadInterstitialAd` and `loadRewardedAd` walk a shared ordering list. They start at its head,
 * skip networks with no adapter, and ask one adapter at a time to load. The singleton passes
 * itself as the callback to every adapter, so each load failure comes back into it and triggers
 * the next network. A close resets the walk so that the next load starts again from the first
 * network.
 */
package com.pelratro.easyads;

import android.app.Activity;

import com.pelratro.easyads.adapter.AdColonyAdapter;
import com.pelratro.easyads.adapter.AdMobAdapter;
import com.pelratro.easyads.adapter.ChartboostAdapter;
import com.pelratro.easyads.adapter.FacebookAdapter;
import com.pelratro.easyads.adapter.TapjoyAdapter;
import com.pelratro.easyads.adapter.applovin.AppLovinAdapter;
import com.pelratro.easyads.adapter.ironsource.IronSourceAdapter;
import com.pelratro.easyads.adapter.mintegral.MintegralAdapter;
import com.pelratro.easyads.adapter.unity.UnityAdapter;
import com.pelratro.easyads.adapter.vungle.VungleAdapter;
import com.pelratro.easyads.callback.InterstitialAdCallback;
import com.pelratro.easyads.callback.RewardedVideoCallback;
import com.pelratro.easyads.mediation.AdapterError;
import com.pelratro.easyads.mediation.CustomAdsAdapter;
import com.pelratro.easyads.mediation.MediationUtil;
import com.pelratro.easyads.model.AdColonyConfig;
import com.pelratro.easyads.model.AdMobConfig;
import com.pelratro.easyads.model.ApplovinConfig;
import com.pelratro.easyads.model.ChartboostConfig;
import com.pelratro.easyads.model.EasyAdsConfig;
import com.pelratro.easyads.model.FacebookConfig;
import com.pelratro.easyads.model.IronSourceConfig;
import com.pelratro.easyads.model.MintegralConfig;
import com.pelratro.easyads.model.TapjoyConfig;
import com.pelratro.easyads.model.UnityConfig;
import com.pelratro.easyads.model.VungleConfig;
import com.pelratro.easyads.utils.AdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Eager singleton that is also the callback object handed to every adapter, so all adapter events
 * for both ad kinds come back through the `on...` methods at the bottom and are translated into
 * delegate calls tagged with the current network name.
 */
public class EasyAds implements InterstitialAdCallback, RewardedVideoCallback {

    /**
     * Network names serve both as keys into `ADAPTERS` and `CONFIGS` and as the entries of the
     * ordering list; a name passed to `changeArrangement` that is not one of these never gets an
     * adapter and is therefore always skipped during loading.
     */
    public static final String NETWORK_ADCOLONY = "adcolony";
    public static final String NETWORK_ADMOB = "admob";
    public static final String NETWORK_APPLOVIN = "applovin";
    public static final String NETWORK_CHARTBOOST = "chartboost";
    public static final String NETWORK_FACEBOOK = "facebook";
    public static final String NETWORK_IRON_SOURCE = "iron_source";
    public static final String NETWORK_MINTEGRAL = "mintegral";
    public static final String NETWORK_TAPJOY = "tapjoy";
    public static final String NETWORK_UNITY = "unity";
    public static final String NETWORK_VUNGLE = "vungle";

    private static final String TAG = "easy_ads";

    /**
     * Created when the class loads; the private constructor ensures every caller shares this one
     * set of maps, flags and delegates.
     */
    private static final EasyAds INSTANCE = new EasyAds();
    /**
     * Filled only by `initialize`, keyed by the `NETWORK_` constants; membership here is what
     * "configured" means when the load methods decide whether to skip a network.
     */
    private final HashMap<String, CustomAdsAdapter> ADAPTERS = new HashMap<>();
    /**
     * Parallel to `ADAPTERS`: the same key always maps to the config whose `instanceof` check
     * created that adapter, which is what makes the casts in the switch statements below hold.
     */
    private final HashMap<String, EasyAdsConfig> CONFIGS = new HashMap<>();
    /**
     * Waterfall order shared by interstitial and rewarded loading; when empty at load time it is
     * filled with the default order, and the position of the current network in it decides which
     * network is tried next.
     */
    private final ArrayList<String> NETWORK_ARRANGE = new ArrayList<>();

    /**
     * Activity from the last interstitial load request, kept weakly so the singleton does not keep
     * it alive; the failure callback reuses it to try the next network.
     */
    private WeakReference<Activity> lastInterstitialActivity;
    private WeakReference<Activity> lastRewardedActivity;

    /**
     * Name of the network currently being loaded, loaded or shown for interstitials; null means
     * the next load starts at the head of the ordering list, and non-null means the next load
     * moves past it.
     */
    private String currentInterstitialAdNetwork;
    private String currentRewardedAdNetwork;

    private InterstitialDelegate interstitialDelegate;
    private RewardedDelegate rewardedDelegate;

    /**
     * True from the moment a load is dispatched until the adapter reports success or failure; the
     * load methods return early while it is set, so only one network is asked at a time per ad
     * kind.
     */
    private boolean isInterstitialAdLoading;
    private boolean isRewardedAdLoading;

    /**
     * Receives interstitial events from the singleton; every event except the final failure
     * carries the name of the network it came from.
     */
    public interface InterstitialDelegate {
        void onInterstitialAdLoaded(String network);

        /**
         * Fired once per waterfall, when the last network in the ordering has been passed without
         * a successful load.
         */
        void onInterstitialAdLoadFailed();

        void onInterstitialAdClicked(String network);

        void onInterstitialAdClosed(String network);

        /**
         * Fired each time loading advances past a network. It is also fired for networks that are
         * then skipped because they were never configured, so it can fire several times in a row
         * before any load is attempted.
         */
        void onTryNextNetworkForInterstitial(String nextNetwork);
    }

    /**
     * Rewarded counterpart of `InterstitialDelegate`, driven by its own current network and
     * loading flag but by the same ordering list.
     */
    public interface RewardedDelegate {
        void onRewardedAdLoaded(String network);

        void onRewardedAdLoadFailed();

        /**
         * Forwarded from the adapter's reward callback with the network that was current at that
         * moment.
         */
        void onRewardedAdReward(String network);

        void onRewardedAdClicked(String network);

        void onRewardedAdClosed(String network);

        void onTryNextNetworkForRewarded(String nextNetwork);
    }

    /**
     * Private so that `getInstance` is the only way to reach the shared state.
     */
    private EasyAds() {

    }

    public static EasyAds getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any load, show or lifecycle call, because those only act on adapters
     * registered here. Calling it again adds or replaces adapters and re-initialises all
     * registered networks.
     */
    public void initialize(Activity activity, EasyAdsConfig... configs) {
        // Hands the activity to the mediation layer before any adapter is created or initialised.
        MediationUtil.setActivity(activity);
        // Each config's runtime type picks its network. Two configs of the same type leave only
        // the later one, because `put` replaces the earlier adapter and config. A config matching
        // none of the types is ignored.
        for (EasyAdsConfig config : configs) {
            if (config instanceof ApplovinConfig) {
                ADAPTERS.put(NETWORK_APPLOVIN, new AppLovinAdapter());
                CONFIGS.put(NETWORK_APPLOVIN, config);
            } else if (config instanceof IronSourceConfig) {
                ADAPTERS.put(NETWORK_IRON_SOURCE, new IronSourceAdapter());
                CONFIGS.put(NETWORK_IRON_SOURCE, config);
            } else if (config instanceof MintegralConfig) {
                ADAPTERS.put(NETWORK_MINTEGRAL, new MintegralAdapter());
                CONFIGS.put(NETWORK_MINTEGRAL, config);
            } else if (config instanceof UnityConfig) {
                ADAPTERS.put(NETWORK_UNITY, new UnityAdapter());
                CONFIGS.put(NETWORK_UNITY, config);
            } else if (config instanceof VungleConfig) {
                ADAPTERS.put(NETWORK_VUNGLE, new VungleAdapter());
                CONFIGS.put(NETWORK_VUNGLE, config);
            } else if (config instanceof AdColonyConfig) {
                ADAPTERS.put(NETWORK_ADCOLONY, new AdColonyAdapter());
                CONFIGS.put(NETWORK_ADCOLONY, config);
            } else if (config instanceof AdMobConfig) {
                ADAPTERS.put(NETWORK_ADMOB, new AdMobAdapter());
                CONFIGS.put(NETWORK_ADMOB, config);
            } else if (config instanceof ChartboostConfig) {
                ADAPTERS.put(NETWORK_CHARTBOOST, new ChartboostAdapter());
                CONFIGS.put(NETWORK_CHARTBOOST, config);
            } else if (config instanceof FacebookConfig) {
                ADAPTERS.put(NETWORK_FACEBOOK, new FacebookAdapter());
                CONFIGS.put(NETWORK_FACEBOOK, config);
            } else if (config instanceof TapjoyConfig) {
                ADAPTERS.put(NETWORK_TAPJOY, new TapjoyAdapter());
                CONFIGS.put(NETWORK_TAPJOY, config);
            }
        }
        // Runs once after all configs are registered, so every adapter in the map is initialised
        // in a single pass.
        initNetworks(activity);
    }

    /**
     * Forwards the consent flag to every registered adapter; before `initialize` the map is empty
     * and nothing happens.
     */
    public void setGDRPConsent(Activity activity, boolean consent) {
        for (String adSDK : ADAPTERS.keySet()) {
            CustomAdsAdapter adapter = ADAPTERS.get(adSDK);
            adapter.setGDPRConsent(activity, consent);
        }
    }

    /**
     * Forwards the resume event to each registered adapter in map iteration order.
     */
    public void onResume(Activity activity) {
        for (String adSDK : ADAPTERS.keySet()) {
            CustomAdsAdapter adapter = ADAPTERS.get(adSDK);
            adapter.onResume(activity);
        }
    }

    /**
     * Forwards the pause event to each registered adapter; like `onResume` it does nothing for
     * networks that were never configured.
     */
    public void onPause(Activity activity) {
        for (String adSDK : ADAPTERS.keySet()) {
            CustomAdsAdapter adapter = ADAPTERS.get(adSDK);
            adapter.onPause(activity);
        }
    }

    /**
     * Replaces the whole ordering. It does not reset the current network fields, so a load that
     * follows continues from wherever the current network sits in the new list. If the current
     * network is absent, `indexOf` gives -1 and loading starts at index 0. Calling it with no
     * arguments empties the list, so the next load falls back to the default order.
     */
    public void changeArrangement(String... adSdkOrder) {
        NETWORK_ARRANGE.clear();
        NETWORK_ARRANGE.addAll(Arrays.asList(adSdkOrder));
    }

    /**
     * Only called when the list is empty, so appending yields exactly these ten names in this
     * order.
     */
    private void fillDefaultArrange() {
        NETWORK_ARRANGE.addAll(Arrays.asList(
                NETWORK_APPLOVIN,
                NETWORK_IRON_SOURCE,
                NETWORK_MINTEGRAL,
                NETWORK_UNITY,
                NETWORK_VUNGLE,
                NETWORK_ADCOLONY,
                NETWORK_ADMOB,
                NETWORK_CHARTBOOST,
                NETWORK_FACEBOOK,
                NETWORK_TAPJOY));
    }

    /**
     * Initialises both ad kinds for every registered adapter, passing network parameters through
     * the `extra` map under `AppKey` and, for some networks, `pid` or `zoneIds`.
     */
    private void initNetworks(Activity activity) {
        // One map is reused for all networks; each case clears it first so keys from a previously
        // handled network do not leak into the next adapter's init call.
        HashMap<String, Object> extra = new HashMap<>();
        for (String adSDK : ADAPTERS.keySet()) {
            switch (adSDK) {
                case NETWORK_TAPJOY: {
                    TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(adSDK);
                    TapjoyConfig config = (TapjoyConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // Tapjoy's `AppKey` is taken from its SDK key, and the same map is used for
                    // both init calls.
                    extra.put("AppKey", config.getSdkKey());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_VUNGLE: {
                    VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(adSDK);
                    VungleConfig config = (VungleConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    extra.put("AppKey", config.getAppId());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_ADMOB: {
                    AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(adSDK);
                    AdMobConfig config = (AdMobConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // AdMob gets the fixed string "ignore" as `AppKey` rather than a config value.
                    // `pid` holds the interstitial unit for the first init call and is replaced by
                    // the rewarded unit before the second, so each init sees its own unit.
                    extra.put("AppKey", "ignore");
                    extra.put("pid", config.getInterstitialAdUnit());
                    adapter.initInterstitialAd(activity, extra, this);
                    // The remove is followed by a put under the same key, so the net effect is a
                    // plain overwrite of `pid`.
                    extra.remove("pid");
                    extra.put("pid", config.getRewardedAdUnit());
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_FACEBOOK: {
                    FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(adSDK);
                    FacebookConfig config = (FacebookConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // Same two-step pattern as AdMob: fixed `AppKey`, with `pid` switched from the
                    // interstitial placement to the rewarded placement between the two init calls.
                    extra.put("AppKey", "ignore");
                    extra.put("pid", config.getInterstitialPlacementId());
                    adapter.initInterstitialAd(activity, extra, this);
                    extra.remove("pid");
                    extra.put("pid", config.getRewardedPlacementId());
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_ADCOLONY: {
                    AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(adSDK);
                    AdColonyConfig config = (AdColonyConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // `zoneIds` lists only the non-null zone ids, interstitial first. With both
                    // ids null, the key is left out entirely. With only a rewarded id, the list
                    // has a single entry.
                    extra.put("AppKey", config.getAppId());
                    if (config.getInterstitialZoneId() != null || config.getRewardedZoneId() != null) {
                        ArrayList<String> zoneIds = new ArrayList<>();
                        if (config.getInterstitialZoneId() != null) {
                            zoneIds.add(config.getInterstitialZoneId());
                        }
                        if (config.getRewardedZoneId() != null) {
                            zoneIds.add(config.getRewardedZoneId());
                        }
                        extra.put("zoneIds", zoneIds);
                    }
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_APPLOVIN: {
                    AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(adSDK);
                    ApplovinConfig config = (ApplovinConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // AppLovin's `AppKey` comes from the SDK key, while Mintegral, ironSource and
                    // Unity below use their config's app key.
                    extra.put("AppKey", config.getSdkKey());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_MINTEGRAL: {
                    MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(adSDK);
                    MintegralConfig config = (MintegralConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    extra.put("AppKey", config.getAppKey());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_IRON_SOURCE: {
                    IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(adSDK);
                    IronSourceConfig config = (IronSourceConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    extra.put("AppKey", config.getAppKey());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_CHARTBOOST: {
                    ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(adSDK);
                    ChartboostConfig config = (ChartboostConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    // Chartboost's two credentials are joined with '#': an app id "a1" and
                    // signature "s9" produce the `AppKey` "a1#s9". `pid` is then switched from the
                    // interstitial location to the rewarded location between the two init calls.
                    extra.put("AppKey", String.format("%s#%s", config.getAppId(), config.getAppSignature()));
                    extra.put("pid", config.getInterstitialLocation());
                    adapter.initInterstitialAd(activity, extra, this);
                    extra.remove("pid");
                    extra.put("pid", config.getRewardedLocation());
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
                case NETWORK_UNITY: {
                    UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(adSDK);
                    UnityConfig config = (UnityConfig) CONFIGS.get(adSDK);
                    extra.clear();
                    extra.put("AppKey", config.getAppKey());
                    adapter.initInterstitialAd(activity, extra, this);
                    adapter.initRewardedVideo(activity, extra, this);
                    break;
                }
            }
        }
    }

    /**
     * A null delegate is allowed; every use below checks for null before calling it.
     */
    public void setInterstitialDelegate(InterstitialDelegate delegate) {
        this.interstitialDelegate = delegate;
    }

    /**
     * Each call advances the interstitial waterfall by at most one configured network and
     * dispatches an asynchronous load. The next step comes from `onInterstitialAdLoadFailed`
     * calling back in here. Skipping an unconfigured network recurses immediately.
     */
    public void loadInterstitialAd(Activity activity) {
        // Prevents a second network from being asked while one load is still outstanding.
        if (isInterstitialAdLoading) {
            AdLog.getSingleton().LogD("interstitial ad is loading...");
            return;
        }
        // If any registered network already holds an interstitial, the delegate is told at once
        // with the current network name, and no new load starts.
        if (isInterstitialAdLoaded()) {
            AdLog.getSingleton().LogD("interstitial ad loaded before.");
            if (interstitialDelegate != null) {
                interstitialDelegate.onInterstitialAdLoaded(currentInterstitialAdNetwork);
            }
            return;
        }

        // Stored before any network is chosen, so the failure callback can continue the waterfall
        // with the same activity.
        lastInterstitialActivity = new WeakReference<>(activity);

        // The ordering is filled lazily on first load unless `changeArrangement` has already
        // supplied one.
        if (NETWORK_ARRANGE.isEmpty())
            fillDefaultArrange();

        String network;
        // A null current network marks a fresh waterfall, which always starts at index 0 of the
        // ordering.
        if (currentInterstitialAdNetwork == null) {
            network = NETWORK_ARRANGE.get(0);
            currentInterstitialAdNetwork = network;
        } else {
            // Moves one step past the current network. With the default ten-entry list and current
            // "admob" (index 6), the next network tried is "chartboost" (index 7). A name missing
            // from the list gives index -1, so the next network is index 0.
            int index = NETWORK_ARRANGE.indexOf(currentInterstitialAdNetwork);
            // The current network was the last entry, so the waterfall is over. Clearing the field
            // lets the next call start again from the head, and the delegate gets a single failure
            // event.
            if (index == NETWORK_ARRANGE.size() - 1) {
                AdLog.getSingleton().LogE("all networks failed for interstitial ad");
                currentInterstitialAdNetwork = null;
                if (interstitialDelegate != null) {
                    interstitialDelegate.onInterstitialAdLoadFailed();
                }
                return;
            } else {
                network = NETWORK_ARRANGE.get(index + 1);
                currentInterstitialAdNetwork = network;
                if (interstitialDelegate != null) {
                    interstitialDelegate.onTryNextNetworkForInterstitial(network);
                }
            }
        }

        // A network in the ordering without an adapter is passed over by calling this method
        // again, which advances one more step. The recursion depth is bounded by the list length,
        // because the last entry ends the walk. With only AdMob configured and the default order,
        // six networks are skipped before AdMob is asked.
        if (!ADAPTERS.keySet().contains(network)) {
            AdLog.getSingleton().LogD("you not config the " + network + " network so try next.");
            loadInterstitialAd(activity);
            return;
        }

        AdLog.getSingleton().LogD("try to load interstitial ad from: " + network);
        // A fresh empty map is passed on every load, so the `clear` calls in the cases below have
        // nothing to remove.
        HashMap<String, Object> extra = new HashMap<>();
        // Each case reads the interstitial identifier from that network's config, and the same
        // getter is used again in `showInterstitialAd` and `isInterstitialAdLoaded`.
        switch (network) {
            case NETWORK_TAPJOY: {
                TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialPlacementId(), extra, this);
                break;
            }
            case NETWORK_VUNGLE: {
                VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                VungleConfig config = (VungleConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialPlacementId(), extra, this);
                break;
            }
            case NETWORK_ADMOB: {
                AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialAdUnit(), extra, this);
                break;
            }
            case NETWORK_FACEBOOK: {
                FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialPlacementId(), extra, this);
                break;
            }
            case NETWORK_ADCOLONY: {
                AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialZoneId(), extra, this);
                break;
            }
            case NETWORK_APPLOVIN: {
                AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialZoneId(), extra, this);
                break;
            }
            case NETWORK_MINTEGRAL: {
                MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialAdUnit(), extra, this);
                break;
            }
            case NETWORK_IRON_SOURCE: {
                IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialPlacementName(), extra, this);
                break;
            }
            case NETWORK_CHARTBOOST: {
                ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialLocation(), extra, this);
                break;
            }
            case NETWORK_UNITY: {
                UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                UnityConfig config = (UnityConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadInterstitialAd(activity, config.getInterstitialPlacementId(), extra, this);
                break;
            }
        }

        // Set only after a load has been dispatched, and cleared by the success and failure
        // callbacks; the early returns above leave it untouched.
        isInterstitialAdLoading = true;
    }

    /**
     * Requires a loaded ad somewhere and then shows through the network named by the current
     * network field, using the same identifier getter the load used.
     */
    public void showInterstitialAd(Activity activity) {
        if (!isInterstitialAdLoaded()) {
            AdLog.getSingleton().LogE("interstitial ad not loaded yet!");
            return;
        }

        // The current network is whichever network was last dispatched or reported loaded by
        // `loadInterstitialAd`; it stays set until `onInterstitialAdClosed` clears it.
        String network = currentInterstitialAdNetwork;
        switch (network) {
            case NETWORK_TAPJOY: {
                TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialPlacementId(), this);
                break;
            }
            case NETWORK_VUNGLE: {
                VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                VungleConfig config = (VungleConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialPlacementId(), this);
                break;
            }
            case NETWORK_ADMOB: {
                AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialAdUnit(), this);
                break;
            }
            case NETWORK_FACEBOOK: {
                FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialPlacementId(), this);
                break;
            }
            case NETWORK_ADCOLONY: {
                AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialZoneId(), this);
                break;
            }
            case NETWORK_APPLOVIN: {
                AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialZoneId(), this);
                break;
            }
            case NETWORK_MINTEGRAL: {
                MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialAdUnit(), this);
                break;
            }
            case NETWORK_IRON_SOURCE: {
                IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialPlacementName(), this);
                break;
            }
            case NETWORK_CHARTBOOST: {
                ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialLocation(), this);
                break;
            }
            case NETWORK_UNITY: {
                UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                UnityConfig config = (UnityConfig) CONFIGS.get(network);
                adapter.showInterstitialAd(activity, config.getInterstitialPlacementId(), this);
                break;
            }
        }
    }

    /**
     * Like the interstitial delegate setter, null is allowed and checked at every call site.
     */
    public void setRewardedDelegate(RewardedDelegate delegate) {
        this.rewardedDelegate = delegate;
    }

    /**
     * Mirrors `loadInterstitialAd` for rewarded ads, with its own current network, loading flag
     * and activity reference but the same shared ordering list.
     */
    public void loadRewardedAd(Activity activity) {
        if (isRewardedAdLoading) {
            AdLog.getSingleton().LogD("rewarded ad is loading...");
            return;
        }
        // If any registered network already reports a rewarded ad, the delegate hears about it
        // immediately and no network is asked to load.
        if (isRewardedAdLoaded()) {
            AdLog.getSingleton().LogD("rewarded ad loaded before.");
            if (rewardedDelegate != null) {
                rewardedDelegate.onRewardedAdLoaded(currentRewardedAdNetwork);
            }
            return;
        }

        lastRewardedActivity = new WeakReference<>(activity);

        if (NETWORK_ARRANGE.isEmpty())
            fillDefaultArrange();

        String network;
        // A fresh rewarded waterfall begins at index 0. Interstitial progress does not affect
        // this, because only `currentRewardedAdNetwork` is consulted here.
        if (currentRewardedAdNetwork == null) {
            network = NETWORK_ARRANGE.get(0);
            currentRewardedAdNetwork = network;
        } else {
            int index = NETWORK_ARRANGE.indexOf(currentRewardedAdNetwork);
            // Passing the final entry ends the rewarded waterfall: the current network is cleared
            // and the delegate receives one load-failed event.
            if (index == NETWORK_ARRANGE.size() - 1) {
                AdLog.getSingleton().LogE("all networks failed for rewarded ad");
                currentRewardedAdNetwork = null;
                if (rewardedDelegate != null) {
                    rewardedDelegate.onRewardedAdLoadFailed();
                }
                return;
            } else {
                network = NETWORK_ARRANGE.get(index + 1);
                currentRewardedAdNetwork = network;
                if (rewardedDelegate != null) {
                    rewardedDelegate.onTryNextNetworkForRewarded(network);
                }
            }
        }

        // Unconfigured networks are skipped by recursion, exactly as for interstitials; each skip
        // also triggers `onTryNextNetworkForRewarded`.
        if (!ADAPTERS.keySet().contains(network)) {
            AdLog.getSingleton().LogD("you not config the " + network + " network so try next.");
            loadRewardedAd(activity);
            return;
        }

        AdLog.getSingleton().LogD("try to load rewarded ad from: " + network);
        // The rewarded loads also receive an empty map. Network parameters were already supplied
        // through `extra` at init time.
        HashMap<String, Object> extra = new HashMap<>();
        switch (network) {
            case NETWORK_TAPJOY: {
                TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedPlacementId(), extra, this);
                break;
            }
            case NETWORK_VUNGLE: {
                VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                VungleConfig config = (VungleConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedPlacementId(), extra, this);
                break;
            }
            case NETWORK_ADMOB: {
                AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedAdUnit(), extra, this);
                break;
            }
            case NETWORK_FACEBOOK: {
                FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedPlacementId(), extra, this);
                break;
            }
            case NETWORK_ADCOLONY: {
                AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedZoneId(), extra, this);
                break;
            }
            case NETWORK_APPLOVIN: {
                AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedZoneId(), extra, this);
                break;
            }
            case NETWORK_MINTEGRAL: {
                MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedAdUnit(), extra, this);
                break;
            }
            case NETWORK_IRON_SOURCE: {
                IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedPlacementName(), extra, this);
                break;
            }
            case NETWORK_CHARTBOOST: {
                ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedLocation(), extra, this);
                break;
            }
            case NETWORK_UNITY: {
                UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                UnityConfig config = (UnityConfig) CONFIGS.get(network);
                extra.clear();
                adapter.loadRewardedVideo(activity, config.getRewardedPlacementId(), extra, this);
                break;
            }
        }

        // Marks a rewarded load as outstanding until `onRewardedVideoLoadSuccess` or
        // `onRewardedVideoLoadFailed` clears it.
        isRewardedAdLoading = true;
    }

    /**
     * Shows the rewarded ad through the current rewarded network, using the same rewarded
     * identifier getter as the load and availability check for that network.
     */
    public void showRewardedAd(Activity activity) {
        if (!isRewardedAdLoaded()) {
            AdLog.getSingleton().LogE("rewarded ad not loaded yet!");
            return;
        }

        String network = currentRewardedAdNetwork;
        switch (network) {
            case NETWORK_TAPJOY: {
                TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedPlacementId(), this);
                break;
            }
            case NETWORK_VUNGLE: {
                VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                VungleConfig config = (VungleConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedPlacementId(), this);
                break;
            }
            case NETWORK_ADMOB: {
                AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedAdUnit(), this);
                break;
            }
            case NETWORK_FACEBOOK: {
                FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedPlacementId(), this);
                break;
            }
            case NETWORK_ADCOLONY: {
                AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedZoneId(), this);
                break;
            }
            case NETWORK_APPLOVIN: {
                AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedZoneId(), this);
                break;
            }
            case NETWORK_MINTEGRAL: {
                MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedAdUnit(), this);
                break;
            }
            case NETWORK_IRON_SOURCE: {
                IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedPlacementName(), this);
                break;
            }
            case NETWORK_CHARTBOOST: {
                ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedLocation(), this);
                break;
            }
            case NETWORK_UNITY: {
                UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                UnityConfig config = (UnityConfig) CONFIGS.get(network);
                adapter.showRewardedVideo(activity, config.getRewardedPlacementId(), this);
                break;
            }
        }
    }

    /**
     * Asks every registered adapter, not just the current network, whether its interstitial
     * identifier has an ad ready, and returns true on the first yes. The result reflects the
     * adapters' live state, so an ad that expires makes this false again without any field
     * changing here.
     */
    public boolean isInterstitialAdLoaded() {
        for (String network : ADAPTERS.keySet()) {
            switch (network) {
                case NETWORK_TAPJOY: {
                    TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                    TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_VUNGLE: {
                    VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                    VungleConfig config = (VungleConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_ADMOB: {
                    AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                    AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialAdUnit())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_FACEBOOK: {
                    FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                    FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_ADCOLONY: {
                    AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                    AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialZoneId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_APPLOVIN: {
                    AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                    ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialZoneId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_MINTEGRAL: {
                    MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                    MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialAdUnit())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_IRON_SOURCE: {
                    IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                    IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialPlacementName())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_CHARTBOOST: {
                    ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                    ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialLocation())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_UNITY: {
                    UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                    UnityConfig config = (UnityConfig) CONFIGS.get(network);
                    if (adapter.isInterstitialAdAvailable(config.getInterstitialPlacementId())) {
                        return true;
                    }
                    break;
                }
                // Every key put into `ADAPTERS` is one of the constants matched above, so this
                // branch is not reached in practice.
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Rewarded counterpart of `isInterstitialAdLoaded`: true as soon as any registered adapter
     * reports a rewarded ad for its configured rewarded identifier, in map iteration order.
     */
    public boolean isRewardedAdLoaded() {
        for (String network : ADAPTERS.keySet()) {
            switch (network) {
                case NETWORK_TAPJOY: {
                    TapjoyAdapter adapter = (TapjoyAdapter) ADAPTERS.get(network);
                    TapjoyConfig config = (TapjoyConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_VUNGLE: {
                    VungleAdapter adapter = (VungleAdapter) ADAPTERS.get(network);
                    VungleConfig config = (VungleConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_ADMOB: {
                    AdMobAdapter adapter = (AdMobAdapter) ADAPTERS.get(network);
                    AdMobConfig config = (AdMobConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedAdUnit())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_FACEBOOK: {
                    FacebookAdapter adapter = (FacebookAdapter) ADAPTERS.get(network);
                    FacebookConfig config = (FacebookConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedPlacementId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_ADCOLONY: {
                    AdColonyAdapter adapter = (AdColonyAdapter) ADAPTERS.get(network);
                    AdColonyConfig config = (AdColonyConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedZoneId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_APPLOVIN: {
                    AppLovinAdapter adapter = (AppLovinAdapter) ADAPTERS.get(network);
                    ApplovinConfig config = (ApplovinConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedZoneId())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_MINTEGRAL: {
                    MintegralAdapter adapter = (MintegralAdapter) ADAPTERS.get(network);
                    MintegralConfig config = (MintegralConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedAdUnit())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_IRON_SOURCE: {
                    IronSourceAdapter adapter = (IronSourceAdapter) ADAPTERS.get(network);
                    IronSourceConfig config = (IronSourceConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedPlacementName())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_CHARTBOOST: {
                    ChartboostAdapter adapter = (ChartboostAdapter) ADAPTERS.get(network);
                    ChartboostConfig config = (ChartboostConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedLocation())) {
                        return true;
                    }
                    break;
                }
                case NETWORK_UNITY: {
                    UnityAdapter adapter = (UnityAdapter) ADAPTERS.get(network);
                    UnityConfig config = (UnityConfig) CONFIGS.get(network);
                    if (adapter.isRewardedVideoAvailable(config.getRewardedPlacementId())) {
                        return true;
                    }
                    break;
                }
                default:
                    return false;
            }
        }

        return false;
    }


    /**
     * Init results are not tracked; a network whose init failed is still tried during loading and
     * reports its problem through the load-failure path.
     */
    @Override
    public void onInterstitialAdInitSuccess() {

    }

    @Override
    public void onInterstitialAdInitFailed(AdapterError error) {

    }

    /**
     * Ends the outstanding load and reports the network that delivered. The current network stays
     * set, so a later show goes to the same network.
     */
    @Override
    public void onInterstitialAdLoadSuccess() {
        isInterstitialAdLoading = false;
        if (interstitialDelegate != null) {
            interstitialDelegate.onInterstitialAdLoaded(currentInterstitialAdNetwork);
        }
        AdLog.getSingleton().LogD("interstitial ad loaded from: " + currentInterstitialAdNetwork);
    }

    /**
     * A failed load clears the loading flag first; without that, the recursive
     * `loadInterstitialAd` call would return at its loading guard. It then advances to the next
     * network in the ordering.
     */
    @Override
    public void onInterstitialAdLoadFailed(AdapterError error) {
        isInterstitialAdLoading = false;
        AdLog.getSingleton().LogE("failed to load interstitial ad from: " + currentInterstitialAdNetwork);
        AdLog.getSingleton().LogD(error.toString());
        // `get()` returns null once the stored activity has been garbage collected, and that null
        // is what the next adapter receives.
        loadInterstitialAd(lastInterstitialActivity.get());
    }

    /**
     * No state changes here; the next `isInterstitialAdLoaded` call asks the adapters directly and
     * will see the ad is gone.
     */
    @Override
    public void onAdExpired() {

    }

    /**
     * Show success needs no bookkeeping, because the waterfall is reset only on close.
     */
    @Override
    public void onInterstitialAdShowSuccess() {

    }

    /**
     * A failed show leaves the current network set and sends the delegate nothing.
     */
    @Override
    public void onInterstitialAdShowFailed(AdapterError error) {

    }

    /**
     * Tags the click with the current interstitial network before the close resets it.
     */
    @Override
    public void onInterstitialAdClicked() {
        if (interstitialDelegate != null) {
            interstitialDelegate.onInterstitialAdClicked(currentInterstitialAdNetwork);
        }
    }

    /**
     * The delegate hears the network name first, and then the field is cleared so the next
     * `loadInterstitialAd` starts a fresh waterfall at the head of the ordering.
     */
    @Override
    public void onInterstitialAdClosed() {
        if (interstitialDelegate != null) {
            interstitialDelegate.onInterstitialAdClosed(currentInterstitialAdNetwork);
        }
        currentInterstitialAdNetwork = null;
    }

    /**
     * Rewarded init outcomes are ignored just like interstitial ones; only load results drive the
     * waterfall.
     */
    @Override
    public void onRewardedVideoInitSuccess() {

    }

    @Override
    public void onRewardedVideoInitFailed(AdapterError error) {

    }

    /**
     * Clears the rewarded loading flag and reports the network that succeeded; that network stays
     * current for `showRewardedAd`.
     */
    @Override
    public void onRewardedVideoLoadSuccess() {
        isRewardedAdLoading = false;
        if (rewardedDelegate != null) {
            rewardedDelegate.onRewardedAdLoaded(currentRewardedAdNetwork);
        }
        AdLog.getSingleton().LogD("rewarded ad loaded from: " + currentRewardedAdNetwork);
    }

    /**
     * Clears the flag before retrying, so the loading guard in `loadRewardedAd` lets the call
     * advance to the next network in the ordering.
     */
    @Override
    public void onRewardedVideoLoadFailed(AdapterError error) {
        isRewardedAdLoading = false;
        AdLog.getSingleton().LogE("failed to load rewarded ad from: " + currentRewardedAdNetwork);
        AdLog.getSingleton().LogD(error.toString());
        // The weakly held activity may already be collected, in which case null is passed into the
        // next load.
        loadRewardedAd(lastRewardedActivity.get());
    }

    /**
     * Show, start and end events for rewarded ads change no state and send nothing to the
     * delegate.
     */
    @Override
    public void onRewardedVideoAdShowSuccess() {

    }

    @Override
    public void onRewardedVideoAdShowFailed(AdapterError error) {

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    /**
     * Passes the reward through with the current rewarded network. It arrives before the close
     * resets that field, as long as the adapter reports reward before close.
     */
    @Override
    public void onRewardedVideoAdRewarded() {
        if (rewardedDelegate != null) {
            rewardedDelegate.onRewardedAdReward(currentRewardedAdNetwork);
        }
    }

    /**
     * Click events carry the current rewarded network name; with no delegate set they are dropped.
     */
    @Override
    public void onRewardedVideoAdClicked() {
        if (rewardedDelegate != null) {
            rewardedDelegate.onRewardedAdClicked(currentRewardedAdNetwork);
        }
    }

    /**
     * Notifies the delegate and then clears the current rewarded network, so the next
     * `loadRewardedAd` begins again at index 0 of the ordering.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (rewardedDelegate != null) {
            rewardedDelegate.onRewardedAdClosed(currentRewardedAdNetwork);
        }
        currentRewardedAdNetwork = null;
    }
}
