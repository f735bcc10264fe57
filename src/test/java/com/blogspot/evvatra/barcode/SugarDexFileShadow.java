/*
 * Robolectric shadow for DexFile that swaps the native class-name lookup for a class-path scan: it
 * finds every directory for the app's package through the test class loader and walks them for
 * top-level class files, turning each path into a fully qualified name.
 */
package com.blogspot.evvatra.barcode;

import dalvik.system.DexFile;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Sugar 1.3 finds its domain classes with new DexFile(sourceDir).entries(); under Robolectric the
 * native getClassNameList returns null (NPE in DFEnum). Answer with the .class files of the app's
 * package found on the test class path instead.
 */
@Implements(DexFile.class)
public class SugarDexFileShadow extends ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Package name to resource path: com.x.y becomes com/x/y.
        String path = pkg.replace('.', '/');
        java.util.Set<String> names = new java.util.LinkedHashSet<>(); // sandbox loader may list a root twice
        // getResources returns every class-path root that has that directory, such as the main and
        // test class outputs.
        Enumeration<URL> roots = SugarDexFileShadow.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            // Only directory roots are walked; entries inside jars are left out.
            if ("file".equals(url.getProtocol())) {
                // toURI turns escaped characters, such as spaces, back into a real file path.
                collect(new File(url.toURI()), pkg, names);
            }
        }
        return names.toArray(new String[0]);
    }

    private static void collect(File dir, String pkg, java.util.Set<String> out) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or one that is not a directory.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                // Subdirectories add their name to the package.
                collect(f, pkg + "." + f.getName(), out);
            } else if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                // Drops the 6-character ".class" suffix: Code.class in pkg becomes pkg.Code.
                out.add(pkg + "." + f.getName().substring(0, f.getName().length() - 6));
            }
        }
    }
}
