package com.belrario.banking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrario.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Stores the gesture lock pattern as a SHA-1 hash and checks drawn patterns against it. The
 * pattern itself is never stored.
 */
public class LockPatternUtils {

    private static final String PREFS_NAME = "lock_pattern";
    private static final String KEY_PATTERN_HASH = "pattern_hash";

    private final SharedPreferences mPrefs;

    public LockPatternUtils(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Replaces any saved pattern with this one.
     */
    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        mPrefs.edit().putString(KEY_PATTERN_HASH, toHex(patternToHash(pattern))).commit();
    }

    /**
     * True when the drawn pattern is the saved one; false when none is saved.
     */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = mPrefs.getString(KEY_PATTERN_HASH, null);
        return saved != null && saved.equals(toHex(patternToHash(pattern)));
    }

    public boolean savedPatternExists() {
        return mPrefs.contains(KEY_PATTERN_HASH);
    }

    /**
     * Removes the saved pattern.
     */
    public void clearLock() {
        mPrefs.edit().remove(KEY_PATTERN_HASH).commit();
    }

    /**
     * SHA-1 of one byte per cell, in drawing order: row * 3 + column (0 to 8).
     */
    private static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] hash) {
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
