/*
 * Fetches the processing result of a sent lot by its receipt number and spreads the per-CT-e
 * protocols of the answer over the lot's CT-e. The lot takes the overall status and reason, and
 * each matching CT-e takes its own. The report text grows by one line per updated CT-e. All
 * changes are saved in the current session, and no transaction is begun or committed here.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;

import java.net.MalformedURLException;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.w3c.dom.Element;

import sefaz.standin.MensagemSefaz;

class UtilSefazCteConsultaLoteV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteConsultaLoteV300.class);

    /**
     * Queries the result of the lot by its receipt number: each CT-e of the answer gets its
     * status, reason and protocol, save one already authorised or cancelled, which keeps them;
     * the lot and its CT-e are saved and the lot is the auxiliar.
     */
    CteConsRetRecepcaoLote.EncapsuledMessageRec consultaLoteFaturamento(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, LoteFaturamentoCTe lote) throws CteException {
        // A lot without a receipt number has not been sent, so the query fails before any URL
        // lookup.
        if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().isEmpty()) {
            throw new CteException("O lote ainda não foi enviado: não possui número de recibo.");
        }
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, null, ConfConexaoCTeUF::getUrlRetRecepcaoHom, ConfConexaoCTeUF::getUrlRetRecepcaoProd);
        try {
            CteConsRetRecepcaoLote.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteConsRetRecepcaoLote.EncapsuledMessageRec(),
                    "<consReciCTe xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"" + versao + "\"><tpAmb>" + tpAmb.shortValue() + "</tpAmb><nRec>"
                    + lote.getNumeroReciboLote() + "</nRec></consReciCTe>", url, codUF);
            m.enviar();
            String st = "Resultado do processamento do lote " + lote.getIdentificador() + ":\nStatus: " + m.getValor("cStat") + "\nMotivo: " + m.getValor("xMotivo");
            // Status and reason of the whole lot, kept separate from those of each CT-e.
            lote.setStatusLote(Short.valueOf(m.getValor("cStat")));
            lote.setMotivo(m.getValor("xMotivo"));
            // Each infProt group is matched against every CT-e of the lot by access key.
            for (Element p : m.getGrupos("infProt")) {
                for (Cte c : lote.getCtes()) {
                    // A CT-e already at 100 or 101 is skipped, so a later answer never overwrites
                    // an authorisation or cancellation; a skipped CT-e also gets no report line.
                    if (MensagemSefaz.valor(p, "chCTe").equals(c.getChaveCte()) && !autorizadoOuCancelado(c)) {
                        if (c.getCteInfo() == null) {
                            c.setCteInfo(new CTeInfo());
                        }
                        c.getCteInfo().setStatus(Short.valueOf(MensagemSefaz.valor(p, "cStat")));
                        c.getCteInfo().setMotivo(MensagemSefaz.valor(p, "xMotivo"));
                        c.getCteInfo().setNumProtocolo(MensagemSefaz.valor(p, "nProt"));
                        // The report line carries the protocol only when the group has one.
                        st += "\nCTe " + c.getNumero() + ": " + MensagemSefaz.valor(p, "cStat") + " - " + MensagemSefaz.valor(p, "xMotivo")
                                + (MensagemSefaz.valor(p, "nProt") == null ? "" : " Protocolo: " + MensagemSefaz.valor(p, "nProt"));
                    }
                }
            }
            // The info of each CT-e that has one is saved, then the lot. Nothing here commits, so
            // these changes persist only through the session's own transaction.
            Session s = CoreBdUtil.getInstance().getSession();
            for (Cte c : lote.getCtes()) {
                if (c.getCteInfo() != null) {
                    s.saveOrUpdate(c.getCteInfo());
                }
            }
            s.saveOrUpdate(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada(st);
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao consultar o lote em " + url + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * True only for a status of 100 or 101; a CT-e without info or status is neither.
     */
    private static boolean autorizadoOuCancelado(Cte c) {
        Short status = c.getCteInfo() != null ? c.getCteInfo().getStatus() : null;
        return status != null && (status == 100 || status == 101);
    }
}
