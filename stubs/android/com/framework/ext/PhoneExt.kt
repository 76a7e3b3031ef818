/*
 * Stands in for com.framework.ext (origin unknown, not served): isPhone, a mainland China mobile
 * number (11 digits, 1 then 3-9).
 */
package com.framework.ext

fun isPhone(text: CharSequence?): Boolean = text != null && Regex("1[3-9]\\d{9}").matches(text)
