// Stand-in for Firebase Messaging RemoteMessage: none is ever received here.
package com.google.firebase.messaging

class RemoteMessage private constructor()
