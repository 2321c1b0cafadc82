/*
 * Models a response envelope made of a code, a total, a success flag, an environment name and a
 * nested Data holder. The holder keeps its color list and its size list as a single String each.
 * Every member is a plain field with a getter and setter, and no parsing of the lists happens
 * here.
 */
package vn.com.cyretro.qlchconsultant.model;

public class ColorAndSize {

    int Code;
    int Total;
    boolean Success;
    String Environment;
    /**
     * The field shares its name with the nested Data type, so the constructor, getter and setter
     * write out the type's full name.
     */
    Data Data;

    public ColorAndSize() {
    }

    public ColorAndSize(int code, int total, boolean success, String environment, vn.com.cyretro.qlchconsultant.model.ColorAndSize.Data data) {
        Code = code;
        Total = total;
        Success = success;
        Environment = environment;
        Data = data;
    }

    public int getCode() {
        return Code;
    }

    public vn.com.cyretro.qlchconsultant.model.ColorAndSize.Data getData() {
        return Data;
    }

    public String getEnvironment() {
        return Environment;
    }

    public int getTotal() {
        return Total;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setData(vn.com.cyretro.qlchconsultant.model.ColorAndSize.Data data) {
        Data = data;
    }

    public void setEnvironment(String environment) {
        Environment = environment;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTotal(int total) {
        Total = total;
    }

    /**
     * Data is an inner class, not static, so creating one with new needs an enclosing ColorAndSize
     * instance.
     */
    public class Data {

        String ListColor;
        String ListSize;

        public Data() {
        }

        public Data(String listColor, String listSize) {
            ListColor = listColor;
            ListSize = listSize;
        }

        public String getListColor() {
            return ListColor;
        }

        public String getListSize() {
            return ListSize;
        }

        public void setListColor(String listColor) {
            ListColor = listColor;
        }

        public void setListSize(String listSize) {
            ListSize = listSize;
        }
    }
}
