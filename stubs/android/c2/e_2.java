package c2;

/**
 * Stand-in for the saved-state base class of an obfuscated Material build, which no served
 * library has; BottomAppBarSavedState only extends it.
 */
public class e_2 {
}
