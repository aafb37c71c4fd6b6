package com.dallerel.ballclub;

/**
 * Only the type is used: LoginAndroid keeps a field of it that stays null, so the class has no
 * members.
 */
public class AudioRecordThread {
}
