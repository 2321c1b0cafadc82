/*
 * Runs the overridable init from the constructor, before subclass field initializers.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

public class Initializer {

    public Initializer() {
        init();
    }

    public void init() {
    }
}
