// Stand-in for the Firebase entry object (com.google.firebase.Firebase) that Firebase.remoteConfig hangs on.
package com.google.firebase

object Firebase
