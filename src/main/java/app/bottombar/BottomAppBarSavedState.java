/*
 * Plain holder of five public float fields, extending e_2 and marked Cloneable.
 */
package app.bottombar;

import c2.e_2;

public class BottomAppBarSavedState extends e_2 implements Cloneable {

    public float cradleOffset;
    public float bottomInset;
    public float leftInset;
    public float rightInset;
    public float topInset;

}
