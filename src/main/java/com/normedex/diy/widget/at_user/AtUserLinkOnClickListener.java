/*
 * Single-method callback receiving two strings, id and idNum, from its caller.
 */
package com.normedex.diy.widget.at_user;

public interface AtUserLinkOnClickListener {
    void onClick(String id, String idNum);
}
