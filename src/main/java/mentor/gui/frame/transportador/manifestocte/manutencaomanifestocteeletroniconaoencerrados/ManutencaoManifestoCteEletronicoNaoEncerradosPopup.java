/*
 * Adds a one-item context menu to a table of electronic CT-e manifests that closes the selected
 * manifest by building an event lot around a closing event, saving it and queuing it for sending.
 * A click goes from actionPerformed to encerrarManifestoCteEletronico. That method reuses the
 * closing event the service finds for the manifest, or builds one with
 * criarEventoEncerramentoManifestoCte when none exists. The lot the service returns after saving
 * is what enviarEncerramentoManifestoCteEletronico wraps in a one-element list and registers as a
 * runnable with the main frame.
 */
package mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorservice.service.impl.eventoencerramentomanifestocte.ServiceEventoEncerramentoManifestoCteImpl;
import com.touchcomp.basementorservice.service.impl.loteeventomanifestocte.ServiceLoteEventoManifestoCteImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.evento.SendLotesEventosManifestoCteRunnable;

public class ManutencaoManifestoCteEletronicoNaoEncerradosPopup extends JPopupMenu implements ActionListener {

    private ManutencaoManifestoCteEletronicoNaoEncerradosFrame manutencaoManifestoCteEletronicoNaoEncerradosFrame;
    /**
     * Both services are taken from the Spring context once, when the popup is built, and reused
     * for every click.
     */
    private final ServiceEventoEncerramentoManifestoCteImpl serviceEventoEncerramentoManifestoCteImpl = Context.get(ServiceEventoEncerramentoManifestoCteImpl.class);
    private final ServiceLoteEventoManifestoCteImpl serviceLoteEventoManifestoCteImpl = Context.get(ServiceLoteEventoManifestoCteImpl.class);
    /**
     * Read only at click time, so whichever row is selected when the menu item fires is the
     * manifest that gets closed.
     */
    private final ContatoTable tblManifestoCteEletronico;
    private final JMenuItem encerrarManifestoCteEletronico = new JMenuItem("Encerrar Manifesto CTe Eletrônico");

    public ManutencaoManifestoCteEletronicoNaoEncerradosPopup(ManutencaoManifestoCteEletronicoNaoEncerradosFrame manutencaoManifestoCteEletronicoNaoEncerradosFrame, ContatoTable tblManifestoCteEletronico) {
        // Registering this popup as the listener is what routes the menu click into
        // actionPerformed.
        encerrarManifestoCteEletronico.addActionListener(this);
        add(encerrarManifestoCteEletronico);
        this.manutencaoManifestoCteEletronicoNaoEncerradosFrame = manutencaoManifestoCteEletronicoNaoEncerradosFrame;
        this.tblManifestoCteEletronico = tblManifestoCteEletronico;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Only this menu item starts a closing; any other source reaching this listener is
        // ignored.
        if (e.getSource().equals(encerrarManifestoCteEletronico)) {
            encerrarManifestoCteEletronico();
        }
    }

    private void encerrarManifestoCteEletronico() {

        // The cast assumes the table rows are ManifestoCteEletronico objects; with no selection
        // this is null and the whole method does nothing.
        ManifestoCteEletronico manifestoCteEletronico = (ManifestoCteEletronico) tblManifestoCteEletronico.getSelectedObject();

        if (manifestoCteEletronico != null) {

            EventoEncerramentoManifestoCte eventoEncerramentoManifestoCte = serviceEventoEncerramentoManifestoCteImpl.getEventoEncerramentoManifestoCtePorManifestoCteEletronico(manifestoCteEletronico);
            LoteEventoManifestoCte loteEventoManifestoCte = new LoteEventoManifestoCte();

            // A fresh lot starts with the sent flag and status both 0 and event type 1, and each
            // of its three date fields takes the current time.
            loteEventoManifestoCte.setDataCadastro(new Date());
            loteEventoManifestoCte.setDataEmissao(new Date());
            loteEventoManifestoCte.setEnviadoReceita(Integer.valueOf("0"));
            loteEventoManifestoCte.setHoraEmissao(new Date());
            loteEventoManifestoCte.setStatus(Integer.valueOf("0"));
            loteEventoManifestoCte.setTipoEvento((short) 1);

            if (eventoEncerramentoManifestoCte != null) {
                // An existing closing event is reused, but its event date is moved to now so the
                // lot carries the time of this attempt.
                eventoEncerramentoManifestoCte.setDataEvento(new Date());
                loteEventoManifestoCte.setEventoEncerramento(eventoEncerramentoManifestoCte);

            } else {
                loteEventoManifestoCte.setEventoEncerramento(criarEventoEncerramentoManifestoCte(loteEventoManifestoCte, manifestoCteEletronico));
            }

            // The reference is replaced by the service's return value so the sending step works on
            // what was saved rather than on the local unsaved object.
            loteEventoManifestoCte = serviceLoteEventoManifestoCteImpl.salvarLoteEventoManifestoCteAndEventoEncerramento(loteEventoManifestoCte);
            enviarEncerramentoManifestoCteEletronico(loteEventoManifestoCte);
        }
    }

    /**
     * Builds a closing event with a fixed closing reason, the manifest's own company, and both its
     * registration and event dates set to the current time.
     */
    private EventoEncerramentoManifestoCte criarEventoEncerramentoManifestoCte(LoteEventoManifestoCte lote, ManifestoCteEletronico manifestoCteEletronico) {
        EventoEncerramentoManifestoCte e = new EventoEncerramentoManifestoCte();
        e.setDataCadastro(new Date());
        e.setMotivoEncerramento("FIM DA PRESTACAO DE SERVICO");
        e.setEmpresa(manifestoCteEletronico.getEmpresa());
        e.setManifestoCteEletronico(manifestoCteEletronico);
        e.setDataEvento(new Date());

        return e;
    }

    private void enviarEncerramentoManifestoCteEletronico(LoteEventoManifestoCte loteEventoManifestoCte) {

        // The sending runnable takes a list, so the single lot is wrapped in a one-element list.
        List<LoteEventoManifestoCte> listLoteEventoManifestoCte = new ArrayList<LoteEventoManifestoCte>();
        listLoteEventoManifestoCte.add(loteEventoManifestoCte);

        SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(listLoteEventoManifestoCte, 0);
        // While the runnable works, the main frame's body panel is locked.
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesEventosManifestoCteRunnable.LOCK_SCREEN);

        // The main frame is given the runnable to run; this method does not check whether the
        // sending succeeded.
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }
}
