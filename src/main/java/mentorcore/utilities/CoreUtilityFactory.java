package mentorcore.utilities;

import mentorcore.utilities.impl.file.UtilityFile;
import mentorcore.utilities.impl.jasperreports.UtilityJasperReports;
import mentorcore.utilities.impl.json.UtilityJson;
import mentorcore.utilities.impl.objectbeans.UtilityObjectBeans;
import mentorcore.utilities.impl.security.UtilitySecurity;

/**
 * Hands out the core utilities, one instance each.
 */
public class CoreUtilityFactory {

    private static final UtilitySecurity utilitySecurity = new UtilitySecurity();
    private static final UtilityFile utilityFile = new UtilityFile();
    private static final UtilityJasperReports utilityJasperReports = new UtilityJasperReports();
    private static final UtilityJson utilityJson = new UtilityJson();
    private static final UtilityObjectBeans utilityObjectBeans = new UtilityObjectBeans();

    public static UtilitySecurity getUtilitySecurity() {
        return utilitySecurity;
    }

    public static UtilityFile getUtilityFile() {
        return utilityFile;
    }

    public static UtilityJasperReports getUtilityJasperReports() {
        return utilityJasperReports;
    }

    public static UtilityJson getUtilityJson() {
        return utilityJson;
    }

    public static UtilityObjectBeans getUtilityObjectBeans() {
        return utilityObjectBeans;
    }
}
