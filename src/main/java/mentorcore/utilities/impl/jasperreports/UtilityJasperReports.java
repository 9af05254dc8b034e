package mentorcore.utilities.impl.jasperreports;

import mentorcore.util.CoreReportUtil;

/**
 * Where the reports are.
 */
public class UtilityJasperReports {

    public String getPathReports() {
        return CoreReportUtil.getPathReports();
    }
}
