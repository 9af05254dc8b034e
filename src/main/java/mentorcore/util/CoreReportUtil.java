package mentorcore.util;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.HashMap;
import java.util.Map;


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

    private final Empresa empresa;

    private CoreReportUtil(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * The report parameters of the company.
     */
    public static CoreReportUtil instance(Empresa empresa) {
        return new CoreReportUtil(empresa);
    }

    /**
     * The parameters every report receives: the company (EMPRESA_LOGADA, NOME_EMPRESA, CNPJ and
     * CNPJ_NOME) and the sub-report folders. A null map is replaced by a new one; a given map is
     * filled and returned.
     */
    public Map getDefaultParams(Map params) {
        if (params == null) {
            params = new HashMap();
        }
        params.put("EMPRESA_LOGADA", empresa);
        if (empresa != null && empresa.getPessoa() != null) {
            params.put("NOME_EMPRESA", empresa.getPessoa().getNome());
            String cnpj = empresa.getPessoa().getComplemento() != null ? empresa.getPessoa().getComplemento().getCnpj() : null;
            params.put("CNPJ", cnpj);
            params.put("CNPJ_NOME", cnpj);
        }
        params.put("SUBREPORT_DIR_IND", getPathRelatoriosIndividuais());
        params.put("SUBREPORT_DIR_LIST", getPathListagens());
        params.put("SUBREPORT_DIR_OUTR", getPathOutros());
        params.put("SUB_DIR_SINGLE", getNewPathIndividuais());
        params.put("SUB_DIR_LIST", getNewPathListagens());
        params.put("SUB_DIR_OTHERS", getNewPathOutros());
        return params;
    }
}
