package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.EvtCTeCartaCorrecao;
import com.touchcomp.basementorclientwebservices.cte.cte400.SefazEventoCTeStub;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteCancelamento;

import java.net.MalformedURLException;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

import sefaz.standin.MensagemSefaz;

class UtilSefazCteCancelaV300 {

    private static final TLogger logger = TLogger.get(UtilSefazCteCancelaV300.class);

    /**
     * Sends the cancellation or, when there is none, the correction letter of a CT-e as an event
     * (layout 3.00). The answer is kept in the event, the protocol of a registered cancellation
     * in the CT-e's info; the event's lot is the message's auxiliar.
     */
    CteCancelamento.EncapsuledMessageRec cancelarCTe(List<ConfConexaoCTeUF> conexoes, CteConstTipoAmbiente tpAmb, int codUF, String versao, EvtCTeCancelamento cancelamento, EvtCTeCartaCorrecao cartaCorrecao) throws CteException {
        EventoCTe evento = cancelamento != null ? cancelamento : cartaCorrecao;
        if (evento == null) {
            throw new CteException("Nenhum evento informado para envio.");
        }
        String url = UtilSefazCteURL.getURL(conexoes, tpAmb, evento.getLoteEventosCTe() != null ? evento.getLoteEventosCTe().getTipoEmissaoCTe() : null,
                ConfConexaoCTeUF::getUrlEventoHom, ConfConexaoCTeUF::getUrlEventoProd);
        try {
            CteCancelamento.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteCancelamento.EncapsuledMessageRec(), evento, url, codUF);
            SefazEventoCTeStub.Retorno r;
            String chave;
            if (cancelamento != null) {
                chave = cancelamento.getCte().getChaveCte();
                r = SefazEventoCTeStub.registrar(chave, SefazEventoCTeStub.CANCELAMENTO, sequencia(cancelamento.getNumSeqEvento()), cancelamento.getJustificativaEvento(), 0);
                cancelamento.setMotivo(r.getMotivo());
                if (r.getStatus() == SefazEventoCTeStub.REGISTRADO && cancelamento.getCte().getCteInfo() != null) {
                    cancelamento.getCte().getCteInfo().setNumProtocoloCancelamento(r.getProtocolo());
                }
            } else {
                chave = cartaCorrecao.getCte().getChaveCte();
                r = SefazEventoCTeStub.registrar(chave, SefazEventoCTeStub.CARTA_CORRECAO, sequencia(cartaCorrecao.getNumSeqEvento()), null,
                        cartaCorrecao.getGrupoCartaCorrecaoCte() == null ? 0 : cartaCorrecao.getGrupoCartaCorrecaoCte().size());
                cartaCorrecao.setMotivo(r.getMotivo());
            }
            evento.setStatus((short) r.getStatus());
            if (r.getStatus() == SefazEventoCTeStub.REGISTRADO) {
                evento.setDataEvento(r.getDataRegistro());
            }
            m.receberXml("<retEventoCTe versao=\"" + versao + "\"><infEvento><tpAmb>" + tpAmb.shortValue() + "</tpAmb><cOrgao>" + codUF
                    + "</cOrgao><cStat>" + r.getStatus() + "</cStat><xMotivo>" + r.getMotivo() + "</xMotivo><chCTe>" + chave + "</chCTe>"
                    + (r.getProtocolo() == null ? "" : "<nProt>" + r.getProtocolo() + "</nProt>") + "</infEvento></retEventoCTe>");
            Session s = CoreBdUtil.getInstance().getSession();
            Transaction t = s.beginTransaction();
            s.saveOrUpdate(evento);
            t.commit();
            m.setAuxiliar(evento.getLoteEventosCTe() != null ? evento.getLoteEventosCTe() : evento);
            m.setMsgProcessada("Resultado do evento do CTe " + chave + ":\nStatus: " + r.getStatus() + "\nMotivo: " + r.getMotivo()
                    + (r.getProtocolo() == null ? "" : "\nProtocolo: " + r.getProtocolo()));
            return m;
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("URL de conexão inválida: " + url, ex);
        }
    }

    private int sequencia(Long numSeqEvento) {
        return numSeqEvento == null ? 1 : numSeqEvento.intValue();
    }
}
