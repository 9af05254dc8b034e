/*
 * Builds the XML of a CT-e event by hand, sends it through MensagemSefaz to the event URL chosen
 * by UtilSefazCteURL, and stores the answer. cancelarCTe serves both kinds of event: a given
 * cancellation is used, otherwise the correction letter. That choice decides the event type, the
 * sequence, the body and which entity takes the reason. After the answer, the event and the CT-e's
 * info are saved, opening a transaction only when the session has none; escapar escapes the free
 * text placed in the XML.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementor.model.vo.GrupoCartaCorrecaoCte;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sefaz.standin.MensagemSefaz;

class UtilSefazCteCancelaV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteCancelaV300.class);

    /**
     * Sends the cancellation or, when there is none, the correction letter of a CT-e as an event
     * (layout 3.00). The answer is kept in the event; a registered cancellation leaves the CT-e's
     * info cancelled (101) with its protocol; the event's lot is the message's auxiliar.
     */
    CteCancelamento.EncapsuledMessageRec cancelarCTe(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, EvtCTeCancelamento cancelamento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        // When both are given, the cancellation wins and the correction letter is ignored.
        EventoCTe evento = cancelamento != null ? cancelamento : cartaCorrecao;
        if (evento == null) {
            throw new CteException("Nenhum evento informado para envio.");
        }
        // The event's lot chooses the connection row by emission type; without a lot, the first
        // row of the list is used.
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, evento.getLoteEventosCTe() != null ? evento.getLoteEventosCTe().getTipoEmissaoCTe() : null,
                ConfConexaoCTeUF::getUrlEventoHom, ConfConexaoCTeUF::getUrlEventoProd);
        try {
            Cte cte = cancelamento != null ? cancelamento.getCte() : cartaCorrecao.getCte();
            String chave = cte.getChaveCte();
            // A cancellation is event type 110111 and a correction letter is 110110.
            String tipo = cancelamento != null ? "110111" : "110110";
            Long seq = cancelamento != null ? cancelamento.getNumSeqEvento() : cartaCorrecao.getNumSeqEvento();
            // The event Id is "ID", then the 6-digit type, the 44-digit key and the sequence
            // padded to two digits, so sequence 1 ends the Id with the key followed by "01". A
            // null sequence counts as 1 in both the Id and nSeqEvento. The CNPJ keeps only its
            // digits, and dhEvento carries the local offset, such as -03:00.
            StringBuilder xml = new StringBuilder("<eventoCTe xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"" + versao + "\"><infEvento Id=\"ID" + tipo
                    + chave + String.format("%02d", seq == null ? 1 : seq) + "\"><cOrgao>" + codUF + "</cOrgao><tpAmb>" + tpAmb.shortValue() + "</tpAmb><CNPJ>"
                    + cte.getEmpresa().getPessoa().getComplemento().getCnpj().replaceAll("\\D", "") + "</CNPJ><chCTe>" + chave + "</chCTe><dhEvento>"
                    + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()) + "</dhEvento><tpEvento>" + tipo + "</tpEvento><nSeqEvento>"
                    + (seq == null ? 1 : seq) + "</nSeqEvento><detEvento versaoEvento=\"" + versao + "\">");
            if (cancelamento != null) {
                // nProt is the CT-e's authorisation protocol; a CT-e without info sends an empty
                // element.
                xml.append("<evCancCTe><descEvento>Cancelamento</descEvento><nProt>").append(cte.getCteInfo() != null ? cte.getCteInfo().getNumProtocolo() : "")
                        .append("</nProt><xJust>").append(escapar(cancelamento.getJustificativaEvento())).append("</xJust></evCancCTe>");
            } else {
                xml.append("<evCCeCTe><descEvento>Carta de Correcao</descEvento>");
                // One infCorrecao block is written per corrected group, with group, field and
                // value escaped.
                for (GrupoCartaCorrecaoCte g : cartaCorrecao.getGrupoCartaCorrecaoCte()) {
                    xml.append("<infCorrecao><grupoAlterado>").append(escapar(g.getGrupo())).append("</grupoAlterado><campoAlterado>")
                            .append(escapar(g.getCampo())).append("</campoAlterado><valorAlterado>").append(escapar(g.getValor()))
                            .append("</valorAlterado></infCorrecao>");
                }
                xml.append("</evCCeCTe>");
            }
            CteCancelamento.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteCancelamento.EncapsuledMessageRec(),
                    xml.append("</detEvento></infEvento></eventoCTe>").toString(), url, codUF);
            m.enviar();
            String cStat = m.getValor("cStat");
            evento.setStatus(Short.valueOf(cStat));
            if (cancelamento != null) {
                cancelamento.setMotivo(m.getValor("xMotivo"));
            } else {
                cartaCorrecao.setMotivo(m.getValor("xMotivo"));
            }
            // Only status 135 stamps the event date and, for a cancellation, marks the CT-e's info
            // as cancelled with its protocol. Any other answer only keeps its status and reason.
            if ("135".equals(cStat)) {
                evento.setDataEvento(new Date());
                if (cancelamento != null && cte.getCteInfo() != null) {
                    cte.getCteInfo().setNumProtocoloCancelamento(m.getValor("nProt"));
                    cte.getCteInfo().setStatus((short) 101);
                    cte.getCteInfo().setMotivo(m.getValor("xMotivo"));
                }
            }
            Session s = CoreBdUtil.getInstance().getSession();
            // A transaction is begun only when none is active. One begun here is committed or
            // rolled back here, while an outer one is left to its owner.
            Transaction t = s.getTransaction().isActive() ? null : s.beginTransaction();
            try {
                s.saveOrUpdate(evento);
                if (cte.getCteInfo() != null) {
                    s.saveOrUpdate(cte.getCteInfo());
                }
            } catch (RuntimeException e) {
                // On a save failure only a transaction begun here is rolled back, and the
                // exception goes on to the caller.
                if (t != null) {
                    t.rollback();
                }
                throw e;
            }
            if (t != null) {
                t.commit();
            }
            m.setAuxiliar(evento.getLoteEventosCTe() != null ? evento.getLoteEventosCTe() : evento);
            // The protocol line is added only when the answer carries nProt.
            m.setMsgProcessada("Resultado do evento do CTe " + chave + ":\nStatus: " + cStat + "\nMotivo: " + m.getValor("xMotivo")
                    + (m.getValor("nProt") == null ? "" : "\nProtocolo: " + m.getValor("nProt")));
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao enviar o evento para " + url + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * Ampersands are replaced first so the entities made by the later replacements are not escaped
     * again: "a<b & c" becomes "a&lt;b &amp; c". Null gives an empty text.
     */
    static String escapar(String texto) {
        return texto == null ? "" : texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
