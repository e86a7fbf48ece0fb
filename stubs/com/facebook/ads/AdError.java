// Stand-in for the ad SDK, which the registries here do not serve: no ads are fetched or shown.
package com.facebook.ads;

public class AdError {
}
