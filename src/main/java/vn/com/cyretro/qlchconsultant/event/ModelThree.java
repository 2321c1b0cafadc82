/*
 * Empty class with only a no-argument constructor and no fields.
 */
package vn.com.cyretro.qlchconsultant.event;

public class ModelThree {

    public ModelThree() {
    }


}
