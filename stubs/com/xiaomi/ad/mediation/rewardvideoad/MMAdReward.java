/*
 * Stand-in for the MiMo mediation ad SDK: the reward granted for a watched video.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
