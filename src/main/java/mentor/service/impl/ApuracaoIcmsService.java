/*
 * Forwards ICMS apuração requests to the ApuracaoIcms DAO. The first seven methods hand over the
 * whole request context and return the DAO result as is. The two previous-month lookups first read
 * empresa, uf, tipoApuracao and codReceita from the request and pass them as typed arguments. Each
 * constant holds the name of the service method it refers to, which does not always match the
 * constant's own name or the DAO method called.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ApuracaoIcmsService extends Service {

    private static TLogger logger = TLogger.get(ApuracaoIcmsService.class);

    public static final String VALIDAR_APURACAO_DATA = "validarApuracaoData";
    public static final String CALCULAR_FRETE_ICMS_ST = "calcularFreteIcmsST";
    public static final String VALIDAR_APURACAO_INTERVALO_DATA = "validarApuracaoIntervaloData";
    public static final String PEGAR_ULTIMOS_PERIODOS = "pegarUltimosPeriodos";
    public static final String VALIDAR_ULTIMO_REGISTRO = "validarUltimoRegistro";
    /**
     * The value, not the constant name, matches the method calcularDebCredIcms.
     */
    public static final String CALCULAR_DEB_CRED_ICMS_NORMAL = "calcularDebCredIcms";
    public static final String CALCULAR_DEB_CRED_ICMS_ST = "calcularDebCredIcmsSt";
    public static final String FIND_OBRIG_IMCS_MES_ANTERIOR = "findObrigIcmsMesAnterior";
    public static final String FIND_OBRIG_SUB_APURACAO_IMCS_MES_ANTERIOR = "findObrigIcmsSubApuracaoMesAnterior";

    public Object validarApuracaoData(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarApuracaoData(request);
    }

    public Object calcularFreteIcmsST(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().calcularFreteIcmsST(request);
    }

    /**
     * Calls the DAO's validarApuracaoAnterior, not a method named after the interval check.
     */
    public Object validarApuracaoIntervaloData(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarApuracaoAnterior(request);
    }

    public Object pegarUltimosPeriodos(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().pegarUltimosPeriodos(request);
    }

    public Object validarUltimoRegistro(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarUltimoRegistro(request);
    }

    /**
     * Uses valoresApuracaoIcmsNormal; the St variant below uses valoresApuracaoIcmsST.
     */
    public Object calcularDebCredIcms(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().valoresApuracaoIcmsNormal(request);
    }

    public Object calcularDebCredIcmsSt(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().valoresApuracaoIcmsST(request);
    }

    /**
     * Attributes must have the cast types, with tipoApuracao as Short, or a ClassCastException
     * follows. Missing attributes reach the DAO as null.
     */
    public Object findObrigIcmsMesAnterior(CoreRequestContext r) {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        UnidadeFederativa uf = (UnidadeFederativa) r.getAttribute("uf");
        Short tipoApuracao = (Short) r.getAttribute("tipoApuracao");
        String codReceita = (String) r.getAttribute("codReceita");
        return DAOFactory.getInstance().getApuracaoIcmsDAO().findObrigIcmsMesAnterior(empresa, uf, tipoApuracao, codReceita);
    }

    /**
     * Only empresa and codReceita filter this sub-apuração lookup; uf and tipoApuracao are not
     * read.
     */
    public Object findObrigIcmsSubApuracaoMesAnterior(CoreRequestContext r) {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        String codReceita = (String) r.getAttribute("codReceita");
        return DAOFactory.getInstance().getApuracaoIcmsDAO().findObrigSubApuracaoIcmsMesAnterior(empresa, codReceita);
    }
}
