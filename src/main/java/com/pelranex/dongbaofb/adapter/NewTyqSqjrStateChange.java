/*
 * A one-method callback that carries a reply string back to its holder.
 */
package com.pelranex.dongbaofb.adapter;

/**
 * Handed to a circle list's follow listener; the reply text ("关注成功", "取消关注成功") restyles the tapped button.
 */
public interface NewTyqSqjrStateChange {
    void ChangeState(String state);
}
