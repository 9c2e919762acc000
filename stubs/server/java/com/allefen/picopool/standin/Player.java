// Stand-in part: one player's state, kept in memory by the stand-in game server.
package com.allefen.picopool.standin;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the stand-in server remembers about a player (lost when it stops). */
final class Player {
    String token, mobile = "", name = "", card = "", refCode, fcm;
    /** loginData.userInfo.bz of this player when set ("1": buys through the market). */
    String bz;
    /** What users/check/location answers for this player when set (else users.json's country). */
    String country;
    int silver, golden, diamond, wallet, avatar = 1;
    int rollvip, rollvipPot, dailyChVip;
    boolean hallVip, usedRef, registerRewarded;
    /** Won last week's league: gift/winnersLeauge gives the winners' gift once. */
    boolean leagueWinner;
    /** A purchase was started on the web gateway (shop/buy) and not yet reported by the regret survey (shop/reportFailed). */
    boolean failedBuy;
    final Set<Integer> avatars = new HashSet<>();
    final Set<String> redeemed = new HashSet<>(), offCodesUsed = new HashSet<>();
    /** level id -> stars (right answers) of a normal level; special id -> right answers in that league. */
    final Map<Integer, Integer> levelStars = new HashMap<>(), scores = new HashMap<>();
    long dailyCoinAt;
    LocalDate logoDay, loginDay, challengeDay, rollDay, potDay, videoDay, trainDay;
    int loginDays, videos, trainPlays;
    /** The wheel's mode for this player when set ("v1": the day's spin is unlocked by two wheel videos). */
    String wheelMode;
    LocalDate rollVideoDay;
    int rollVideos;
    int hallPointer, hallCount;
    boolean hallN, hallV;
    final List<ObjectNode> walletHistory = new ArrayList<>(), payHistory = new ArrayList<>(), support = new ArrayList<>();
    /** video uid -> page type, from video/checkVideo until video/watchVideo. */
    final Map<String, String> videoUids = new HashMap<>();

    int stars() {
        int s = 0;
        for (int v : levelStars.values()) s += v;
        return s;
    }

    /** Adds (or, with a negative value, takes) a reward of the given kind. */
    void add(String type, int value) {
        switch (type) {
            case "silver": silver += value; break;
            case "golden": golden += value; break;
            case "diamond": diamond += value; break;
            case "TOM": case "wallet": wallet += value; break;
            case "rollvip": rollvip += value; break;
            case "rollvipPot": rollvipPot += value; break;
            case "dailyChVip": dailyChVip += value; break;
            case "giftHall": hallVip = true; break;
            default: break;
        }
    }

    int balance(String type) {
        switch (type) {
            case "silver": return silver;
            case "golden": return golden;
            case "diamond": return diamond;
            case "TOM": case "wallet": return wallet;
            default: return 0;
        }
    }

    int rollVideosToday() {
        return LocalDate.now().equals(rollVideoDay) ? rollVideos : 0;
    }

    int videosToday() {
        return LocalDate.now().equals(videoDay) ? videos : 0;
    }
}
