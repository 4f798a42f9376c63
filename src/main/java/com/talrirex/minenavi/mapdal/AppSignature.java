/*
 * Derives an identity string for the installed app from its signing certificate. getSignature
 * reads the first signature from the package manager, and getCertificateSHA1 parses it as an X.509
 * certificate and hashes its encoded form with SHA-1. getAmMd5 appends a semicolon and the package
 * name to that hash and takes an MD5 of the whole text. Both digests are rendered by
 * byte2HexFormatted as uppercase hex with two characters per byte.
 */
package com.talrirex.minenavi.mapdal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

class AppSignature {
	private static final String TAG = "[AppSignature]";

	public AppSignature(Context context) {

	}

	/**
	 * 将字节数组转换为大写十六进制字符串，例如：FF00124305
	 * 
	 * @param buffer 字节数组
	 * @return FF00124305
	 */
	@SuppressLint("DefaultLocale")
	private static String byte2HexFormatted(byte[] buffer) {
		StringBuilder str = new StringBuilder(buffer.length * 2);
		int i;
		for (i = 0; i < buffer.length; i++) {
			// toHexString sign-extends negative bytes, so 0x80 (-128) gives ffffff80, which is cut
			// to its last two characters, 80; a byte of 5 gives 5, which is padded to 05.
			String s1 = Integer.toHexString(buffer[i]);
			int pos = s1.length();
			if (pos == 1)
				s1 = '0' + s1;
			if (pos > 2)
				s1 = s1.substring(pos - 2, pos);
			str.append(s1.toUpperCase());
		}
		return str.toString();
	}

	public static String getAmMd5(Context context) {

		String certificateSHA1 = getCertificateSHA1(context);
		// The MD5 input is the 40-character SHA-1 hex of the 20-byte digest, then a semicolon,
		// then the package name.
		certificateSHA1 += ";" + context.getPackageName();

		byte[] strTemp = certificateSHA1.getBytes();
		MessageDigest mdTemp = null;
		try {
			mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			return byte2HexFormatted(mdTemp.digest());

		} catch (NoSuchAlgorithmException e) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[getAmMd5] failed!");
			}
			e.printStackTrace();
			// Callers get null when the MD5 algorithm is unavailable.
			return null;
		}
	}

	private static String getCertificateSHA1(Context context) {
		byte[] strTemp = getSignature(context);
		String certificateSHA1 = null;
		if (strTemp != null) {
			InputStream input = new ByteArrayInputStream(strTemp);
			CertificateFactory cf = null;
			try {
				cf = CertificateFactory.getInstance("X509");
				X509Certificate c = (X509Certificate) cf
						.generateCertificate(input);
				byte[] publicKey = MessageDigest.getInstance("SHA1").digest(
						c.getEncoded());
				certificateSHA1 = byte2HexFormatted(publicKey);
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getCertificateSHA1] signature is null");
			}
		}

		// Stays null when the signature is missing or the certificate cannot be parsed or hashed.
		return certificateSHA1;
	}

	/**
	 * get application signature
	 */
	private static byte[] getSignature(Context context) {
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Only the first signer is used; any further signatures are ignored.
			byte[] signature = packageInfo.signatures[0].toByteArray();
			return signature;
		} catch (PackageManager.NameNotFoundException e) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[getSignature] failed!");
			}
			e.printStackTrace();
			return null;
		}
	}
}
