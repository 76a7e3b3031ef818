/*
 * Getters only, no setters; read type before num, since num counts coins only for a granted
 * packet.
 */
package com.nortevik.suishoufan.bean;

/**
 * The hourly red packet: type 1 granted, 2 already claimed; num is the coins granted.
 */
public class EachTimeRedPacketResult {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
