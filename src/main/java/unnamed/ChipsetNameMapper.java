/*
 * Holds a constant index fixed at zero, and while the class initializes it fills an anonymous map
 * from short platform identifiers to chipset names. No field refers to the map, so class loading
 * is the only effect of that work.
 */
package unnamed;

import java.util.HashMap;

public final class ChipsetNameMapper {
    public static final int INDEX;

    static {
        // Assigned here rather than where it is declared, so INDEX is not a compile-time constant,
        // and reading it from another class triggers this static block.
        INDEX = 0;
        // The platform-to-chipset table is built but not kept
        new HashMap<String, String>() {
            {
                put("", "");
                put("msmnile", "snapdragon855");
                put("lito", "snapdragon765");
                put("kona", "snapdragon865");
                put("lahaina", "snapdragon888");
                put("kirin970", "kirin970");
                put("kirin980", "kirin980");
                put("kirin990", "kirin990");
                put("erd9815_r", "exynos1080");
                put("mt6853", "tj720");
                put("mt6873", "tj800");
                put("mt6885", "tj1000");
            }
        };
    }
}
