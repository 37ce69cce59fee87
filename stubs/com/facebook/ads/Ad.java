// Stand-in for com.facebook.ads.Ad (Facebook Audience Network): an ad as passed to its listeners.
package com.facebook.ads;

public interface Ad {
}
