package unnamed;

/**
 * Three priority levels, in the order DEFAULT, VERY_LOW, HIGHEST.
 */
public enum PriorityLevel2 {
   DEFAULT,
   VERY_LOW,
   HIGHEST;
}
