/*
 * Process-wide holder of two Integer lists kept in static fields, with static getters and setters,
 * so every caller shares the same two references. Although the class implements Serializable,
 * static fields are not part of serialized state. Both lists are null until their setter runs.
 */
package com.prilabex.app.model;

import java.io.Serializable;
import java.util.List;

public class Zong implements Serializable {

    private static List<Integer> zong_list = null;
    public static List<Integer> getZong_list() {
        return zong_list;
    }

    public static void setZong_list(List<Integer> zong_list) {
        Zong.zong_list = zong_list;
    }

    private static List<Integer> zong_best_list;

    public static List<Integer> getZong_best_list() {
        return zong_best_list;
    }

    public static void setZong_best_list(List<Integer> zong_best_list) {
        Zong.zong_best_list = zong_best_list;
    }



}
