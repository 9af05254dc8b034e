/*
 * Asks the web service for the current situation of one CT-e by its key. For an authorised or
 * cancelled answer it writes status, reason and, when authorised, the protocol to the CT-e's info
 * and saves the CT-e. The query URL comes from UtilSefazCteURL without an emission type, so the
 * first connection row is used.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsultaCte;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sefaz.standin.MensagemSefaz;

class UtilSefazCteConsultaCteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaCteV300.class);

    /**
     * Queries the situation of the CT-e by its access key; an authorised or cancelled situation
     * is kept in the CT-e's info and saved.
     */
    CteConsultaCte.EncapsuledMessageRec consultaSituacaoCte(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, Cte cte) throws CteException {
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, null, ConfConexaoCTeUF::getUrlConsultaHom, ConfConexaoCTeUF::getUrlConsultaProd);
        try {
            CteConsultaCte.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteConsultaCte.EncapsuledMessageRec(),
                    "<consSitCTe xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue()
                    + "</tpAmb><xServ>CONSULTAR</xServ><chCTe>" + cte.getChaveCte() + "</chCTe></consSitCTe>", url, codUF);
            m.enviar();
            // Status, reason and protocol of the answer, in that order.
            String[] r = {m.getValor("cStat"), m.getValor("xMotivo"), m.getValor("nProt")};
            // Only 100 and 101 change the CT-e. Any other status leaves it and the database
            // untouched but is still reported in the message.
            if ("100".equals(r[0]) || "101".equals(r[0])) {
                if (cte.getCteInfo() == null) {
                    // Info is created when missing so the answer has somewhere to be kept.
                    cte.setCteInfo(new CTeInfo());
                }
                cte.getCteInfo().setStatus(Short.valueOf(r[0]));
                cte.getCteInfo().setMotivo(r[1]);
                // The protocol is stored only for 100, so a cancelled answer keeps the
                // authorisation protocol already held.
                if ("100".equals(r[0])) {
                    cte.getCteInfo().setNumProtocolo(r[2]);
                }
                Session s = CoreBdUtil.getInstance().getSession();
                // A transaction is begun and committed only when none is active; otherwise the
                // save joins the outer transaction.
                Transaction t = s.getTransaction().isActive() ? null : s.beginTransaction();
                s.saveOrUpdate(cte);
                if (t != null) {
                    t.commit();
                }
            }
            m.setAuxiliar(cte);
            m.setMsgProcessada("Resultado da consulta do CTe " + cte.getNumero() + ":\nStatus: " + r[0] + "\nMotivo: " + r[1]);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o CTe em " + url + ": " + ex.getMessage(), ex);
        }
    }
}
