/*
 * Ad stand-in for the StartApp SDK, which is not served: no ad ever loads here.
 */
package com.startapp.android.publish;

public class Ad {
}
