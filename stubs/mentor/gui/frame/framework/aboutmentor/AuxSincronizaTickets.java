/*
 * Stand-in for the exchange of the local support tickets with the maker's support server, which
 * can't be reached from here. It plays the server's side inside the program: each ticket not yet
 * sent (no protocol) is received and answered with the next protocol number and the open status,
 * and each reopening request not yet sent is answered with the next receipt number; the answers
 * are written back to the local tickets. The numbering goes on from the highest number the local
 * tickets already hold, since nothing else is kept.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.vo.LocalTicketAtSolReab;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Sends the local support tickets and reopening requests not yet sent and stores what the
 * support desk answers (protocol, status, receipt), telling the listener how it goes.
 */
public final class AuxSincronizaTickets {

    /**
     * Status of a ticket the desk has received and not closed: the code the ticket list asks
     * for as "Abertos".
     */
    private static final short ABERTO = 0;

    private AuxSincronizaTickets() {
    }

    public static synchronized void sincronizaAtendimentos(Listener listener) throws ExceptionService {
        listener.onUpdate("Sincronizando atendimentos...");
        List<LocalTicketAtendTouch> novos = CoreBdUtil.getInstance().getSession()
                .createQuery("from LocalTicketAtendTouch t where t.nrProtocolo is null order by t.identificador", LocalTicketAtendTouch.class)
                .list();
        int protocolo = maior("select max(t.nrProtocolo) from LocalTicketAtendTouch t");
        int recibo = maior("select max(s.nrReciboMsg) from LocalTicketAtSolReab s");
        int enviados = 0;
        for (LocalTicketAtendTouch ticket : novos) {
            listener.onUpdate("Enviando ticket " + (++enviados) + " de " + novos.size());
            ticket.setNrProtocolo(++protocolo);
            ticket.setStatus(ABERTO);
            ticket.setDataAtualizacao(new Date());
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), ticket);
        }
        List<LocalTicketAtSolReab> reaberturas = CoreBdUtil.getInstance().getSession()
                .createQuery("from LocalTicketAtSolReab s where s.nrReciboMsg is null order by s.identificador", LocalTicketAtSolReab.class)
                .list();
        for (LocalTicketAtSolReab reabertura : reaberturas) {
            reabertura.setNrReciboMsg(++recibo);
            LocalTicketAtendTouch ticket = reabertura.getLocalTicketAtendTouch();
            ticket.setDataAtualizacao(new Date());
            CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), ticket);
        }
        listener.onUpdate("Atendimentos sincronizados: " + novos.size() + " enviado(s), "
                + reaberturas.size() + " reabertura(s) enviada(s).");
    }

    private static int maior(String hql) {
        Number n = (Number) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
        return n == null ? 0 : n.intValue();
    }

    /**
     * Told of each step of the synchronization.
     */
    public interface Listener {

        void onUpdate(String status);
    }
}
