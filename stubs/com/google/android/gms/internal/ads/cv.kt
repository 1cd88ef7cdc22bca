// Stand-in for Google Mobile Ads AdValue: no paid event happens here, so none is ever made.
package com.google.android.gms.internal.ads

class cv private constructor()
