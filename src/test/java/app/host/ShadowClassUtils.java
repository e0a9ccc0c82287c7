/*
 * When this shadow is installed, Robolectric runs it in place of ARouter's
 * getFileNameByPackageName. It gathers the fully qualified names of the package's classes from
 * each class path root that holds the package, whether a jar or a directory. The set merges names
 * that appear in more than one root.
 */
package app.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part for ARouter: on a phone it finds its generated route tables by scanning the
 * dex files; here they are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        // Turns the package into resource path form; for example, com.a.b becomes com/a/b, the
        // form getResources looks up.
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // In a jar, every class under the path counts, including classes in
                        // subpackages.
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            // Cuts off the six characters of .class and turns slashes into dots;
                            // for example, com/a/B$1.class becomes com.a.B$1, so nested classes
                            // are listed too.
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            } else {
                File[] files = new File(root.toURI()).listFiles();
                // listFiles gives null when the root is not a readable directory; that root then
                // adds nothing.
                for (File file : files == null ? new File[0] : files) {
                    // In a directory, only the folder's own class files count; subfolders are not
                    // searched.
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            }
        }
        return classNames;
    }
}
