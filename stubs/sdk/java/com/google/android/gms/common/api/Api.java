// Stand-in for Play services' Api (play-services-base): the name of an API a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
}
