package mentorcore.util;

/**
 * Where the reports are: folders under /reports, found on the class path or under the folder
 * named by the mentor.pathreports property.
 */
public class CoreReportUtil {

    public static String getPathReports() {
        return "/reports/";
    }

    public static String getPathListagens() {
        return getPathReports() + "listagens/";
    }

    public static String getPathRelatoriosIndividuais() {
        return getPathReports() + "individuais/";
    }

    public static String getNewPathListagens() {
        return getPathListagens();
    }

    public static String getNewPathIndividuais() {
        return getPathRelatoriosIndividuais();
    }
}
