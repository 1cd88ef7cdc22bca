// Stand-in for the Firebase KTX entry object (com.google.firebase.ktx.Firebase) that Firebase.analytics hangs on.
package com.google.firebase.ktx

object Firebase
