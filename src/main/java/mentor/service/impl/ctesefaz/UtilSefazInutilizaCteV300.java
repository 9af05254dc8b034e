package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteInutilizacao;

import java.net.MalformedURLException;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sefaz.standin.MensagemSefaz;
import sefaz.standin.ServidorSefazStandIn;

class UtilSefazInutilizaCteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazInutilizaCteV300.class);

    /**
     * Asks the voiding of the range of numbers; the answer (status, reason, protocol, sent flag)
     * is kept in the record, which is saved and returned as the message's auxiliar.
     */
    CteInutilizacao.EncapsuledMessageRec inutilizaNumeracaoCte(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, InutilizacaoNumeracaoCTe vo) throws CteException {
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, vo.getTipoEmissaoCTe(), ConfConexaoCTeUF::getUrlInutilizacaoHom, ConfConexaoCTeUF::getUrlInutilizacaoProd);
        try {
            CteInutilizacao.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteInutilizacao.EncapsuledMessageRec(), vo, url, codUF);
            String[] r = ServidorSefazStandIn.inutilizar(String.valueOf(tpAmb.shortValue()), codUF, vo.getSerie(), vo.getNumeroInicial(), vo.getNumeroFinal(), vo.getJustificativa());
            m.receberXml("<retInutCTe versao=\"" + versao + "\"><infInut><tpAmb>" + tpAmb.shortValue() + "</tpAmb><cStat>" + r[0] + "</cStat><xMotivo>"
                    + r[1] + "</xMotivo><cUF>" + codUF + "</cUF>" + (r[2] == null ? "" : "<nProt>" + r[2] + "</nProt>") + "</infInut></retInutCTe>");
            vo.setStatus(r[0]);
            vo.setMotivo(r[1]);
            if (r[2] != null) {
                vo.setNumProtocolo(r[2]);
                vo.setEnviado((short) 1);
            }
            Session s = CoreBdUtil.getInstance().getSession();
            Transaction t = s.beginTransaction();
            s.saveOrUpdate(vo);
            t.commit();
            m.setAuxiliar(vo);
            m.setMsgProcessada("Resultado da inutilização:\nStatus: " + r[0] + "\nMotivo: " + r[1] + (r[2] == null ? "" : "\nProtocolo: " + r[2]));
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL de conexão inválida: " + url, ex);
        }
    }
}
