/*
 * Stand-in for Facebook Audience Network's banner, which no registry here serves: only the member that
 * garratro.turboeditor.activity.JsonViewerActivity calls. There is no ad network here.
 */
package com.facebook.ads;

public class AdView {

    public void destroy() {
    }
}
