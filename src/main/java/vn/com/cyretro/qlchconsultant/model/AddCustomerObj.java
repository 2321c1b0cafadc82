/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package vn.com.cyretro.qlchconsultant.model;

public class AddCustomerObj {
}
