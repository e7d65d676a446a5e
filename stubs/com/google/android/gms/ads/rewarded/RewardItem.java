/*
 * Stand-in for Google Mobile Ads (not served by the registries here): only the members the app
 * calls. It serves no ad of its own; see README.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the real interface's getAmount and getType.
 */
public interface RewardItem {
}
