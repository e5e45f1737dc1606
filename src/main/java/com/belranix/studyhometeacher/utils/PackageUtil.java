/*
 * Reads facts about packages through the Context held by StudyApplication: package info, version
 * code and name, whether a package is a system app, manifest meta-data, and a signature digest.
 * The signature path runs from getInstalledPackageSignature, which finds the APK file, to
 * getJarSignature, which scans its META-INF RSA/DSA blocks. getPKBytes supplies the key bytes, and
 * these and the signature bytes are hex-encoded and reduced with hashCode. getAPKResources builds
 * a Resources object for an arbitrary APK path by reflection. No state is kept between calls, and
 * each method fetches the context afresh.
 */
package com.belranix.studyhometeacher.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.tools.StringUtil;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PackageUtil {

    public static String getAppPackageName() {
        String pName = StudyApplication.getInstance().getContext().getPackageName();
        return pName;
    }

    /**
     * 获取包信息
     *
     * @param packName 包名
     * @return
     */
    public static PackageInfo getPackageInfo(String packName) {
        // Returns null before any lookup when the application has no context.
        Context context = StudyApplication.getInstance().getContext();
        if (context == null) {
            return null;
        }
        // A null or empty name falls back to this app's own package, which is how the version
        // getters below call it with null.
        if (StringUtil.isEmpty(packName))
            packName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data directory.
            packageInfo = packageManager.getPackageInfo(packName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields null rather than an exception.
            packageInfo = null;
        }

        return packageInfo;
    }


    /**
     * 获取包版本信息
     *
     * @return
     */
    public static int getVersionCode() {
        // -1 marks that the package info was unavailable.
        int versionCode = -1;

        PackageInfo packageInfo = getPackageInfo(null);
        if (packageInfo != null)
            versionCode = packageInfo.versionCode;

        return versionCode;
    }

    public static String getVersionName() {
        String versionName = null;

        PackageInfo packageInfo = getPackageInfo(null);
        if (packageInfo != null) {
            versionName = packageInfo.versionName;
        }

        return versionName;
    }

    /**
     * 比较 v1>v2 v1<v2 v1和v2格式为main.sub.revised 0.1.2
     *
     * @param strNewVersion
     * @return
     */
    public static int compareVersionCode(String strNewVersion) {
        // Compares the installed version name (v1) with strNewVersion segment by segment as
        // integers: 1 if installed is higher, -1 if lower, 0 if equal. Example: "1.2.3" against
        // "1.10" gives index 0 equal, then 2 < 10, so -1. Every segment must be a decimal integer,
        // or Integer.parseInt throws.
        int res = -1;
        String[] v1 = getVersionName().split("\\.");
        String[] v2 = strNewVersion.split("\\.");
        int nIndex = 0;
        for (; v1.length > nIndex; ++nIndex) {
            if (v2.length <= nIndex) {
                // Inside the loop v1.length > nIndex always holds, so this branch returns 1 when
                // the installed name has more segments, e.g. "1.2.1" against "1.2".
                res = v1.length > nIndex ? 1 : 0;
                return res;
            } else if (Integer.parseInt(v1[nIndex]) > Integer.parseInt(v2[nIndex])) {
                res = 1;
                return res;
            } else if (Integer.parseInt(v1[nIndex]) < Integer.parseInt(v2[nIndex])) {
                res = -1;
                return res;
            }
        }
        // Reaching here means all of v1 matched. It is 0 only if v2 has no further segments;
        // otherwise res stays -1, so "1.2" against "1.2.0" gives -1.
        if (v2.length <= nIndex)
            res = 0;
        return res;

    }

    public static String getFullVersionName() {
        String versionName = null;

        PackageInfo packageInfo = getPackageInfo(null);
        if (packageInfo != null)
            versionName = packageInfo.versionCode + packageInfo.versionName;

        return versionName;
    }

    /**
     * 是否第三方应用
     *
     * @param packageName
     * @return
     */
    public static boolean isThirdPartyApp(String packageName) {
        // Stays false when there is no context or the package is not installed.
        boolean result = false;
        Context context = StudyApplication.getInstance().getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    result = isThirdPartyApp(packageInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Helper method to determine if the specified package is a 3rd party
     * packge.
     *
     * @param packageInfo package information
     * @returns true if the package is a 3rd party package.
     */
    public static boolean isThirdPartyApp(PackageInfo packageInfo) {
        // Counts as third-party when the system flag is clear, or when a system app has been
        // updated, e.g. a preinstalled app that received an update returns true.
        return packageInfo != null && packageInfo.applicationInfo != null
                && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ||
                (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /**
     * 获取jar包签名
     *
     * @param jarFile
     * @return
     * @throws Exception
     */
    public static String getJarSignature(String jarFile) throws Exception {
        // Stays null for a null path, or when no certificate key and signature could be collected.
        String result = null;

        if (jarFile == null)
            return result;

        String resultSign = "";
        String resultKey = "";

        List<ZipEntry> names = new ArrayList<ZipEntry>();

        // Opening or reading the archive may throw, and that propagates to the caller; the finally
        // block below closes the file either way.
        ZipFile zf = new ZipFile(jarFile);
        try {

        Enumeration<ZipEntry> zi = (Enumeration<ZipEntry>) zf.entries();

        while (zi.hasMoreElements()) {
            ZipEntry ze = zi.nextElement();

            String name = ze.getName();

            // Keeps only the signature block files directly named under META-INF with an
            // upper-case .RSA or .DSA suffix.
            if (name.startsWith("META-INF/") && (name.endsWith(".RSA") || name.endsWith(".DSA")))
                names.add(ze);
        }
        // Sorting by name, ignoring case, makes the concatenated key and signature strings
        // independent of the zip's entry order; null entries compare as equal.
        Collections.sort(names, new Comparator<ZipEntry>() {
            public int compare(ZipEntry obj1, ZipEntry obj2) {
                if (obj1 != null && obj2 != null)
                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                else
                    return 0;
            }
        });

        for (ZipEntry ze : names) {
            InputStream is = zf.getInputStream(ze);

            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Each block is parsed as a PKCS7 certificate path. A CertificateException for one
                // block is swallowed, so that block adds nothing and the loop moves on.
                Collection<?> collection = cf.generateCertPath(is, "PKCS7").getCertificates();

                Iterator<?> it = collection.iterator();
                while (it.hasNext()) {
                    Object obj = it.next();

                    if (obj instanceof X509Certificate) {
                        X509Certificate cert = (X509Certificate) obj;

                        StringBuilder builder = new StringBuilder();
                        builder.setLength(0);

                        // The key bytes are the RSA modulus or the DSA public value y.
                        byte[] key = getPKBytes(cert.getPublicKey());
                        for (byte b : key) {
                            // Each byte becomes two upper-case hex digits, with negative bytes
                            // shown unsigned: 10 gives "0A" and -1 gives "FF".
                            builder.append(String.format("%02X", b));
                        }
                        // Key hex from every certificate in every block accumulates in sorted file
                        // order; signatures do the same below.
                        resultKey += builder.toString();

                        builder.setLength(0);

                        byte[] signature = cert.getSignature();
                        for (byte b : signature) {
                            builder.append(String.format("%02X", b));
                        }

                        resultSign += builder.toString();
                    }
                }
            } catch (CertificateException e) {
            }

            is.close();
        }
        } finally {
            zf.close();
        }

        // When both strings are non-empty the result is "keyHash,signHash", two decimal ints that
        // may be negative.
        if (!TextUtils.isEmpty(resultKey) && !TextUtils.isEmpty(resultSign)) {
            // 做个hashcode
            result = hashCode(resultKey) + "," + hashCode(resultSign);
        }

        return result;
    }

    private static byte[] getPKBytes(PublicKey pk) {
        byte[] bytes = null;

        if (pk instanceof RSAPublicKey) {
            RSAPublicKey k = (RSAPublicKey) pk;
            // BigInteger.toByteArray is two's complement, so a leading zero byte appears when the
            // top bit of the modulus is set.
            bytes = k.getModulus().toByteArray();
        } else if (pk instanceof DSAPublicKey) {
            DSAPublicKey k = (DSAPublicKey) pk;
            bytes = k.getY().toByteArray();
        }

        return bytes;
    }

    /**
     * Computes the same value as String.hashCode, s[0]*31^(n-1) + ... + s[n-1], walking from the
     * last character with a growing power of 31 and wrapping on int overflow. Example "ab": 98*1 +
     * 97*31 = 3105. Null and empty strings give 0.
     */
    public static int hashCode(String str) {
        int hash = 0;

        if (str != null) {
            int off = 0;
            int multiplier = 1;
            int len = str.length();

            char val[] = new char[len];
            str.getChars(off, len, val, 0);

            for (int i = off + len - 1; i >= off; i--) {
                hash += val[i] * multiplier;

                // (m << 5) - m equals m * 31, so the multiplier goes 1, 31, 961 and so on.
                int shifted = multiplier << 5;
                multiplier = shifted - multiplier;
            }
        }

        return hash;
    }

    /**
     * Returns null when there is no context, the package is missing, or reading the APK throws for
     * any reason, since all exceptions are swallowed.
     */
    public static String getInstalledPackageSignature(String packageName) {
        String result = null;

        Context context = StudyApplication.getInstance().getContext();
        if (context == null)
            return result;

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            // Only the APK path is used; the signature is read from the file itself.
            String apkPath = applicationInfo.sourceDir;

            result = PackageUtil.getJarSignature(apkPath);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Builds Resources for the APK at path. It reflectively creates an AssetManager with its
     * no-argument constructor, calls addAssetPath(path), then invokes the Resources constructor
     * that takes an asset manager, display metrics and configuration, passing the app's current
     * metrics and configuration. Returns null without a context; reflection failures propagate.
     */
    public static Resources getAPKResources(String path) throws Exception {

        Context context = StudyApplication.getInstance().getContext();
        if (context == null)
            return null;

        String PathAssetManager = "android.content.res.AssetManager";
        Class assetMagCls = Class.forName(PathAssetManager);
        Constructor assetMagCt = assetMagCls.getConstructor((Class[]) null);
        Object assetMag = assetMagCt.newInstance((Object[]) null);
        Class[] typeArgs = new Class[1];
        typeArgs[0] = String.class;
        Method assetMagAddAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath",
                typeArgs);
        Object[] valueArgs = new Object[1];
        valueArgs[0] = path;
        assetMagAddAssetPathMtd.invoke(assetMag, valueArgs);
        Class resourcesCls = Resources.class;
        Resources res = context.getResources();
        typeArgs = new Class[3];
        // The constructor's parameter types are taken from the runtime classes of the objects
        // passed below.
        typeArgs[0] = assetMag.getClass();
        typeArgs[1] = res.getDisplayMetrics().getClass();
        typeArgs[2] = res.getConfiguration().getClass();
        Constructor resourcesCt = resourcesCls.getConstructor(typeArgs);
        valueArgs = new Object[3];
        valueArgs[0] = assetMag;
        valueArgs[1] = res.getDisplayMetrics();
        valueArgs[2] = res.getConfiguration();
        res = (Resources) resourcesCt.newInstance(valueArgs);
        return res;
    }

    /**
     * Reads a manifest meta-data value of this app by key; an empty key returns null at once.
     */
    public static String getChannelName(String channelKey) {
        String result = null;

        if (StringUtil.isEmpty(channelKey))
            return result;

        try {
            result = StudyApplication.getInstance().getContext()
                    .getPackageManager()
                    .getApplicationInfo(StudyApplication.getInstance().getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(channelKey);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and null is returned.
            e.printStackTrace();
        }

        return result;
    }

}
