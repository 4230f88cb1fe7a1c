/* Stand-in for the YaYaWan channel SDK, which can't be had here: the signed-in player. */
package com.yayawan.domain;

public class YYWUser {
    public String uid;
    public String token;
}
