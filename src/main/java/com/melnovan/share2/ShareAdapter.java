/*
 * Declares a public subclass that adds nothing to its superclass.
 */
package com.melnovan.share2;

public class ShareAdapter extends com.umeng.socialize.h.d.a_2 {

}
