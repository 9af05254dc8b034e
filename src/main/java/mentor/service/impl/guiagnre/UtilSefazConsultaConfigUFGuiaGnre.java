/*
 * Builds a TConsultaConfigUf request for a state and revenue code and hands it to
 * ServiceGnreConsultaConfigUF. consultarConfigUFGuiaGnre calls the private builder first and then
 * the service. It logs URL and XML binding failures and turns them into ExceptionGuiaGnre, and on
 * success it returns an empty string.
 */
package mentor.service.impl.guiagnre;

import com.touchcomp.basementorlogger.TLogger;

import guiagnre.exception.ExceptionGuiaGnre;
import guiagnre.model.TConsultaConfigUf;
import guiagnre.model.TSimNao;
import guiagnre.model.TUf;
import guiagnre.services.ServiceGnreConsultaConfigUF;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.tools.ClearUtil;

class UtilSefazConsultaConfigUFGuiaGnre {

    private static TLogger logger = TLogger.get(UtilSefazConsultaConfigUFGuiaGnre.class);

    /**
     * Consulta a configuracao da UF no servico GNRE.
     */
    public String consultarConfigUFGuiaGnre(List confConexaoGnre, Short tipoAmbiente, String uf, String codigoReceita, Short courier) throws ExceptionGuiaGnre {
        try {
            TConsultaConfigUf t = getTConsultaConfigUf(tipoAmbiente, uf, codigoReceita, courier);
            new ServiceGnreConsultaConfigUF().consultaStatusServico(t);
            return "";
        } catch (MalformedURLException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionGuiaGnre(ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionGuiaGnre(ex.getMessage());
        }
    }

    private TConsultaConfigUf getTConsultaConfigUf(Short tipoAmbiente, String uf, String codigoReceita, Short courier) {
        TConsultaConfigUf.Receita r = new TConsultaConfigUf.Receita();
        // courier must be non-null, because comparing the Short with 1 unboxes it. Only the value
        // 1 maps to TSimNao.S, so 0 or 2 both give TSimNao.N.
        if (courier == 1) {
            r.setCourier(TSimNao.S);
        } else {
            r.setCourier(TSimNao.N);
        }
        r.setValue(ClearUtil.refina(codigoReceita));
        TConsultaConfigUf t = new TConsultaConfigUf();
        t.setAmbiente("1");
        t.setUf(TUf.valueOf(uf));
        t.setReceita(r);

        return t;
    }
}
