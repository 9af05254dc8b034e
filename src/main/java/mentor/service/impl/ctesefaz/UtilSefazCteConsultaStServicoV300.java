/*
 * Checks whether a state's CT-e web service is running. It builds the status query and sends it to
 * the URL of the connection row for the emission type. Status, state code, environment and reason
 * of the answer are then turned into a text report, and nothing is stored.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsultaStatusServ;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import sefaz.standin.MensagemSefaz;

class UtilSefazCteConsultaStServicoV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaStServicoV300.class);

    /**
     * The emission type picks the connection row, and null takes the first row; environment 2
     * selects the homologation URL, any other the production one.
     */
    CteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, TipoEmissaoCTe tipoEmissao) throws CteException {
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, tipoEmissao, ConfConexaoCTeUF::getUrlStatusServHom, ConfConexaoCTeUF::getUrlStatusServProd);
        try {
            CteConsultaStatusServ.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteConsultaStatusServ.EncapsuledMessageRec(),
                    "<consStatServCte xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue()
                    + "</tpAmb><xServ>STATUS</xServ></consStatServCte>", url, codUF);
            m.enviar();
            // The report shows the answer's values as they come, so a missing value appears as
            // "null".
            String st = "Resultado da consulta de status servico:";
            st += "\nStatus: " + m.getValor("cStat");
            st += "\nUF: " + m.getValor("cUF");
            st += "\nTipo Ambiente: " + m.getValor("tpAmb");
            st += "\nMotivo: " + m.getValor("xMotivo");
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o status do serviço em " + url + ": " + ex.getMessage(), ex);
        }
    }
}
