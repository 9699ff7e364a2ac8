/*
 * Rewrites, in place, each .class file under the folder named by the first argument so that its
 * references to old support-library classes name their AndroidX counterparts. ASM's ClassRemapper
 * passes every internal name through MAP, and a ClassWriter rebuilds the bytes that then overwrite
 * the file.
 */
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step: rewrites the class files under a folder from the old Android support library names to
 * AndroidX (the served SmartRefreshLayout AARs were compiled against the support library).
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java DIR
 */
public class Jetify {
    /**
     * Prefix pairs are tried top to bottom and the first match wins, so ViewPager must stay above
     * the broader android/support/v4/view/ entry: android/support/v4/view/ViewPager becomes
     * androidx/viewpager/widget/ViewPager, not androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // A nested class such as RecyclerView$Adapter keeps its suffix after the
                    // swapped prefix.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                // Unmatched names pass through, including already rewritten ones, so a second run
                // changes nothing.
                return name;
            }
        };
        List<Path> classes = new ArrayList<>();
        // Paths are gathered and the walk closed before any file is rewritten.
        try (var walk = Files.walk(Paths.get(args[0]))) {
            walk.filter(p -> p.toString().endsWith(".class")).forEach(classes::add);
        }
        for (Path p : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(p));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
    }
}
