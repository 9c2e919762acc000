/*
 * Empty abstract base that lets every network's settings class share one type.
 */
package com.pelratro.easyads.model;

public abstract class EasyAdsConfig {
}
