package mentorcore.util;

import com.touchcomp.basementor.model.vo.Empresa;

import mentor.util.report.ReportUtil;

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

    public static String getPathOutros() {
        return getPathReports() + "outros/";
    }

    public static String getNewPathOutros() {
        return getPathOutros();
    }

    /**
     * The report parameters of the company (name, CNPJ, logo, sub-report folders).
     */
    public static ReportUtil instance(Empresa empresa) {
        return ReportUtil.instance(empresa);
    }
}
