/*
 * Produces one trace id per generator instance and keeps returning it. The first call joins the
 * app key, channel id, AID, the current time to the second and a random UUID, then hashes that
 * string with MD5 into lowercase hex. If hashing yields nothing, a random UUID is used instead.
 */
package com.zeus.analytics.impl.trace;

import android.text.TextUtils;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.utils.UUIDUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TraceIdGenerator implements TraceIdProvider {

    //md5的散列函数
    private static String md5Hex(String str) {
        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            md.reset();
            md.update(str.getBytes("UTF-8"));
            digest = bytesToHex(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Each byte is masked to 0..255 and padded to two digits, for example 0x0A gives "a" and
     * becomes "0a", so the 16 MD5 bytes yield 32 characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(0xFF & bytes[i]);
            if (s.length() == 1) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(s);
        }
        return md5StrBuff.toString().toLowerCase();
    }

    private String traceId;

    /**
     * Synchronized so that concurrent first calls cannot build two different ids; the second
     * emptiness check catches the null that md5Hex returns after an exception.
     */
    @Override
    public synchronized String getTraceId() {
        if (TextUtils.isEmpty(this.traceId)) {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            final StringBuilder sb = new StringBuilder();
            sb.append("traceId").append(ZeusSDK.getInstance().getAppKey())
                    .append(ZeusSDK.getInstance().getChannelId())
                    .append(ZeusSDK.getInstance().getAID())
                    .append(simpleDateFormat.format(new Date()))
                    .append(UUIDUtils.randomUUID());
            this.traceId = md5Hex(sb.toString());
        }
        if (TextUtils.isEmpty(this.traceId)) {
            this.traceId = UUIDUtils.randomUUID();
        }
        return this.traceId.toLowerCase();
    }

}
