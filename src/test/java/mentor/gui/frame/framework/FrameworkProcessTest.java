package mentor.gui.frame.framework;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;
import mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Support: a new support ticket written in the "about" window's support tab is stored with the
 * user's contact email, sent to the support desk (which answers with its protocol and the open
 * status) and listed among the user's open tickets.
 */
@Order(30)
class FrameworkProcessTest {

    private static ShowStatusFrame janela() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ShowStatusFrame && w.isShowing()) {
                return (ShowStatusFrame) w;
            }
        }
        return null;
    }

    /**
     * Opens the "about" window on its support tab with the main window's Sobre button.
     */
    private static ShowStatusFrame abrirSuporte() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        click(button(main.getContentPane(), "Sobre"));
        // The support tab asks the maker's site for the remote access programs while it is built.
        UiTestSupport.answer("Não foi possível inicializar o download", JOptionPane.OK_OPTION);
        UiTestSupport.waitUntil(() -> janela() != null, "the about window");
        return janela();
    }

    /**
     * Presses Novo Ticket, writes the description and presses Salvar.
     */
    private static void escreverTicket(TicketsAtendimentoFrame tickets, String texto) throws Exception {
        click(button(tickets, "Novo Ticket"));
        ContatoTextArea observacao = field(field(tickets, "ticketFrame"), "txtObservacao");
        UiTestSupport.waitUntil(() -> observacao.isShowing(), "the new ticket form");
        onEdt(() -> observacao.setText(texto));
        click(button(tickets, "Salvar"));
    }

    /**
     * The new ticket is stored with the user and the contact email, and the list shows it with
     * the protocol the support desk gave it.
     */
    @Test
    void savesANewTicketAndListsItWithItsProtocol() throws Exception {
        ShowStatusFrame janela = abrirSuporte();
        TicketsAtendimentoFrame tickets = UiTestSupport.find(janela.getContentPane(), TicketsAtendimentoFrame.class, t -> true);
        String texto = "Ticket de teste " + System.nanoTime() + " o relatorio de vendas nao abre";

        escreverTicket(tickets, texto);

        ContatoTable lista = field(field(tickets, "listaAtendimentosFrame"), "tblTickets");
        UiTestSupport.waitUntil(() -> ((List<LocalTicketAtendTouch>) lista.getObjects()).stream()
                .anyMatch(t -> texto.equals(t.getObservacao()) && t.getNrProtocolo() != null), "the new ticket listed with its protocol");

        LocalTicketAtendTouch salvo = (LocalTicketAtendTouch) CoreBdUtil.getInstance().getSession()
                .createQuery("from LocalTicketAtendTouch t where t.observacao = :texto")
                .setParameter("texto", texto).uniqueResult();
        assertNotNull(salvo.getNrProtocolo());
        assertEquals((short) 0, salvo.getStatus().shortValue());
        assertEquals("admin@empresa.example", salvo.getEmail());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        onEdt(janela::dispose);
    }

    /**
     * The form refuses a description shorter than 30 characters with its own message and stores
     * nothing.
     */
    @Test
    void refusesATicketWithAShortDescription() throws Exception {
        ShowStatusFrame janela = abrirSuporte();
        TicketsAtendimentoFrame tickets = UiTestSupport.find(janela.getContentPane(), TicketsAtendimentoFrame.class, t -> true);
        String texto = "Curto " + System.nanoTime();

        escreverTicket(tickets, texto);

        UiTestSupport.answer("pelo menos 30 caracteres", JOptionPane.OK_OPTION);
        assertEquals(0L, ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from LocalTicketAtendTouch t where t.observacao = :texto")
                .setParameter("texto", texto).uniqueResult()).longValue());
        onEdt(janela::dispose);
    }
}
