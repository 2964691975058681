/*
 * Finds the classes of given packages that carry given annotations. Candidate names are first
 * collected from the class loader's directory and jar resources; only when that finds none are the
 * installed apk's dex files read. Each name is then loaded without initialization and kept if an
 * annotation matches. The Context is used only by the dex fallback.
 */
package com.pelroria.utillibrary.util.java;

import android.content.Context;

import com.pelroria.utillibrary.util.LogUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 扫描包下带有指定注解的类：JVM 上读类路径（目录与 jar），设备上读 dex。
 */
public class JAVAUtil {
    private static final String TAG = "JAVAUtil";

    private Context mContext;

    private JAVAUtil(Context context) {
        mContext = context;
    }

    public static JAVAUtil getInstance(Context context) {
        return new JAVAUtil(context);
    }

    /**
     * Single-annotation form of the list overload.
     */
    public List<Class> getClazzByPackage(Class<? extends Annotation> annotation, String... packageNames) {
        return getClazzByPackage(Collections.singletonList(annotation), packageNames);
    }

    /**
     * The classes of the packages (subpackages included) that carry any of the annotations,
     * sorted by name; never null.
     */
    public List<Class> getClazzByPackage(List annotations, String... packageNames) {
        List<Class> result = new ArrayList<>();
        if (annotations == null || annotations.isEmpty() || packageNames == null || packageNames.length == 0) {
            return result;
        }
        // Candidates are loaded with the first annotation's loader. When that annotation comes
        // from the bootstrap loader, getClassLoader is null and this class's loader is used
        // instead.
        ClassLoader loader = ((Class) annotations.get(0)).getClassLoader();
        if (loader == null) {
            loader = JAVAUtil.class.getClassLoader();
        }
        // The TreeSet drops names found under more than one root and sorts them, which fixes the
        // order of the result.
        TreeSet<String> names = new TreeSet<>();
        for (String pack : packageNames) {
            if (pack != null && !pack.trim().isEmpty()) {
                scanClassPath(loader, pack.trim(), names);
            }
        }
        // The dex scan runs only when the class-path scan found no name for any of the packages.
        if (names.isEmpty()) {
            scanDex(packageNames, names);
        }
        for (String name : names) {
            try {
                // Passing false keeps static initializers from running just to check an
                // annotation.
                Class cls = Class.forName(name, false, loader);
                for (Object ann : annotations) {
                    // The break adds a class carrying several of the annotations only once.
                    if (cls.isAnnotationPresent((Class<? extends Annotation>) ann)) {
                        result.add(cls);
                        break;
                    }
                }
            } catch (Throwable e) {
                // Throwable is caught so that linkage errors as well as exceptions skip only this
                // one class.
                LogUtils.e(TAG, "加载类失败:" + name + "-->" + e.getMessage());
            }
        }
        return result;
    }

    private void scanClassPath(ClassLoader loader, String pack, TreeSet<String> names) {
        String path = pack.replace('.', '/');
        try {
            // Dots become slashes so the package can be looked up as a resource directory, e.g.
            // "com.a.b" as "com/a/b".
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // File URLs are percent-decoded, so a space in the path, given as %20, is
                    // found on disk.
                    scanDir(new File(URLDecoder.decode(url.getFile(), "UTF-8")), pack, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        // The jar's entries are all listed, and those under path/ are kept,
                        // subpackages and inner classes included. "com/a/B.class" loses its
                        // 6-character ".class" and becomes "com.a.B".
                        if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
                            names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "扫描类路径失败:" + pack + "-->" + e.getMessage());
        }
    }

    private void scanDir(File dir, String pack, TreeSet<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // Each subdirectory adds its name to the package, so dir/x/Y.class under pack
                // "com.a" yields "com.a.x.Y".
                scanDir(file, pack + "." + name, names);
            } else if (name.endsWith(".class")) {
                names.add(pack + "." + name.substring(0, name.length() - 6));
            }
        }
    }

    /**
     * On a device the classes sit in the dex files of the apk (and its splits).
     */
    private void scanDex(String[] packageNames, TreeSet<String> names) {
        // Without a context there is no apk to read, and the result stays empty.
        if (mContext == null) {
            return;
        }
        List<String> apks = new ArrayList<>();
        // The base apk is read first, then each split apk listed in ApplicationInfo.
        apks.add(mContext.getPackageCodePath());
        String[] splits = mContext.getApplicationInfo().splitSourceDirs;
        if (splits != null) {
            apks.addAll(Arrays.asList(splits));
        }
        try {
            for (String apk : apks) {
                DexFile dex = new DexFile(apk);
                Enumeration<String> en = dex.entries();
                while (en.hasMoreElements()) {
                    String name = en.nextElement();
                    for (String pack : packageNames) {
                        // The trailing dot keeps "com.a" from matching "com.ab.X" while still
                        // taking subpackages such as "com.a.b.X".
                        if (pack != null && name.startsWith(pack.trim() + ".")) {
                            names.add(name);
                            break;
                        }
                    }
                }
                dex.close();
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "扫描dex失败:" + e.getMessage());
        }
    }
}
