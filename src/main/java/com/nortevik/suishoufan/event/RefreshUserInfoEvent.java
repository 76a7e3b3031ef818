/*
 * An event object with no data; only its type carries meaning.
 */
package com.nortevik.suishoufan.event;

public class RefreshUserInfoEvent {
}
