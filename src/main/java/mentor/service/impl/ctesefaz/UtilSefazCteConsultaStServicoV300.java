package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsultaStatusServ;

import java.net.MalformedURLException;
import java.util.List;

import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

class UtilSefazCteConsultaStServicoV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaStServicoV300.class);

    CteConsultaStatusServ.EncapsuledMessageRec verificarStatusServico(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, TipoEmissaoCTe tipoEmissao) throws CteException {
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, tipoEmissao, ConfConexaoCTeUF::getUrlStatusServHom, ConfConexaoCTeUF::getUrlStatusServProd);
        try {
            CteConsultaStatusServ.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteConsultaStatusServ.EncapsuledMessageRec(), "STATUS", url, codUF);
            String[] r = ServidorSefazStandIn.consultarStatus(String.valueOf(tpAmb.shortValue()), versao, "STATUS", codUF);
            m.receberXml("<retConsStatServCte versao=\"" + versao + "\"><tpAmb>" + r[2] + "</tpAmb><cStat>" + r[0]
                    + "</cStat><xMotivo>" + r[1] + "</xMotivo><cUF>" + r[3] + "</cUF><dhRecbto>" + r[4] + "</dhRecbto></retConsStatServCte>");
            String st = "Resultado da consulta de status servico:";
            st += "\nStatus: " + r[0];
            st += "\nUF: " + r[3];
            st += "\nTipo Ambiente: " + r[2];
            st += "\nMotivo: " + r[1];
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL de conexão inválida: " + url, ex);
        }
    }
}
