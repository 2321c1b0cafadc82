package vn.com.cyretro.qlchconsultant.model;

/**
 * Only PageIndex varies. Page size stays 20 and the app type stays consultant.
 */
public class GetListNotifyRequestObject {
    int PageSize = 20;
    // Fully qualified because the field of the same name hides the enum type
    int AppType = vn.com.cyretro.qlchconsultant.enums.AppType.CONSULTANT.getValue();
    int PageIndex;

    public GetListNotifyRequestObject(int pageIndex) {
        PageIndex = pageIndex;
    }
}
