/*
 * Checks the invoice unblock of an authorized CT-e, end to end from the Cte screen's options menu
 * to the stored log row. It makes sure transport billing options exist, stores a CT-e with its
 * invoice blocked, loads it on the screen, and opens the unblock dialog from the Opções menu. It
 * then types a reason and confirms. The database is then queried for the log written by that
 * unblock.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest.opcao;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;

import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.DesbloquearCteFaturaFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

@Order(30)
class TransportadorCteOpcoesProcessTest {

    /**
     * Scans every open window and returns the showing unblock dialog, or null, so waits can poll
     * for it opening and closing.
     */
    private static DesbloquearCteFaturaFrame desbloqueio() {
        for (Window w : Window.getWindows()) {
            if (w instanceof DesbloquearCteFaturaFrame && w.isShowing()) {
                return (DesbloquearCteFaturaFrame) w;
            }
        }
        return null;
    }

    /**
     * A CT-e whose invoice is blocked, shown on the Cte screen: Opções > Desbloquear Fatura with the
     * reason typed and Confirmar says "Salvo!", logs the reason and leaves the CT-e unblocked.
     */
    @Test
    void desbloqueiaAFaturaDoCte() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = marca();
        // The billing options are created only when the session has none, with the company of the
        // logged user.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Cte cte = TransportadorCadastrosProcessTest.cteAutorizado(m);
        // A value of 1 marks the invoice as blocked; after the unblock the log query expects 0.
        cte.setBloquearFatura((short) 1);
        cte = salvar(cte);

        CteFrame tela = abrir(CteFrame.class);
        try {
            buscar(tela, cte.getIdentificador());
            // Picks Desbloquear Fatura from the options menu of the main window, which opens the
            // unblock dialog for the CT-e shown.
            opcao(main, "Desbloquear Fatura");
            waitUntil(() -> desbloqueio() != null, "the unblock dialog");
            DesbloquearCteFaturaFrame dialogo = desbloqueio();
            ContatoTextArea motivo = field(dialogo, "txtMotivo");
            onEdt(() -> motivo.setText("Cliente pagou " + m));
            click(button(dialogo.getContentPane(), "Confirmar"));
            // Salvo! is shown before the dialog closes, so it is answered first and the close is
            // waited for after.
            answer("Salvo!", JOptionPane.OK_OPTION);
            waitUntil(() -> desbloqueio() == null, "the unblock dialog closed");
            // An empty task through onEdt makes the test read the database only after event-thread
            // work queued before it.
            onEdt(() -> { });
            // Clearing the session drops cached entities, so the query reads the CT-e's stored
            // bloquearFatura and not the copy saved above.
            CoreBdUtil.getInstance().getSession().clear();
            List<?> log = CoreBdUtil.getInstance().getSession().createQuery(
                    "select l.motivo, l.usuario.identificador, l.cte.bloquearFatura from LogBloqueioDesbFatCte l where l.cte.identificador = :id")
                    .setParameter("id", cte.getIdentificador()).list();
            // Exactly one log row must exist for this CT-e.
            assertEquals(1, log.size());
            // A multi-column select returns each row as an Object array; the reason, the logged
            // user and a short 0 for the CT-e's flag are compared as lists.
            assertEquals(Arrays.asList("Cliente pagou " + m, StaticObjects.getUsuario().getIdentificador(), (short) 0),
                    Arrays.asList((Object[]) log.get(0)));
        } finally {
            // Closes the screen even when a check fails, so the next test does not find it open.
            onEdt(main::closeScreen);
        }
    }
}
