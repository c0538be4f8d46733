package com.google.firebase.ktx

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Stand-in for Firebase's Kotlin entry point (firebase-common-ktx), over the FirebaseApp
 * stand-in: Firebase needs Google Play services and Google's servers, which do not exist here.
 */
object Firebase

fun Firebase.initialize(context: Context): FirebaseApp? = FirebaseApp.initializeApp(context)
