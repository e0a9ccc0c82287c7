import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What the Android build's Jetifier does for an app on AndroidX: rewrites a library's references
 * to the old support library into the AndroidX classes. Run on the class folders it is given (the
 * SmartRefreshLayout AARs, whose published classes still name android.support); the map holds the
 * support classes they use.
 */
public class Jetify {

    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper");
        MAP.put("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild");
        MAP.put("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper");
        MAP.put("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> entry : MAP.entrySet()) {
                    String from = entry.getKey();
                    if (from.endsWith("/") ? name.startsWith(from) : name.equals(from) || name.startsWith(from + "$")) {
                        return entry.getValue() + name.substring(from.length());
                    }
                }
                return name;
            }
        };
        for (String folder : args) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Path.of(folder))) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
