/*
 * Reads the environment type, UF, revenue code and courier flag from the request context and
 * passes them to the shared UtilSefazGuiaGnre instance for its UF configuration query.
 * consultarConfigUf returns null, so callers get no result back.
 */
package mentor.service.impl.guiagnre;

import guiagnre.exception.ExceptionGuiaGnre;

import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceGuiaGnre extends Service {

    public static final String CONSULTAR_CONFIG_UF = "consultarConfigUf";

    public Object consultarConfigUf(CoreRequestContext r) throws ExceptionGuiaGnre {
        Short tpAmb = (Short) r.getAttribute("tipoAmbiente");
        String uf = (String) r.getAttribute("uf");
        String codigoReceita = (String) r.getAttribute("codReceita");
        Short courier = (Short) r.getAttribute("courier");
        UtilSefazGuiaGnre u = new UtilSefazGuiaGnre();
        u.getInstance().consultaStatusServico(tpAmb, uf, codigoReceita, courier);
        return null;
    }

}
