/*
 * Drives the Tickets tab of the database management screen through its Swing fields, which field
 * reaches by reflection, against rows saved straight to the database before the screen opens. Each
 * test saves its own users, or a user and a ticket, then opens the screen. It polls with waitUntil
 * until the list or status label shows the expected state and acts on the components through
 * onEdt. In a finally block it closes the screen and deletes what it saved. The private lista
 * helper is the shared check of whether a user id appears in the users list.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLog;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLogTar;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.util.Date;

import javax.swing.ListModel;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.aboutmentor.ListaAtendimentosFrame;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoBDFrame;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoTicketsFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Gerenciamento BD, opened from the menu: its Tickets tab lists the users and the tickets of the one picked.
 */
@Order(30)
class FrameworkGerenciamentoBDProcessTest {

    /**
     * Scans the whole model and skips any element that is not a Usuario, so an empty model gives
     * false; id must be non-null, since id.equals is called on it.
     */
    private static boolean lista(ContatoList lista, Long id) {
        ListModel model = lista.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i) instanceof Usuario && id.equals(((Usuario) model.getElementAt(i)).getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With "Somente ativos" ticked (as it opens) the list holds an active user and not an
     * inactive one; unticked, it holds the inactive user too.
     */
    @Test
    void usuariosSomenteAtivos() throws Exception {
        TelaCadastro.main();
        Usuario ativo = new Usuario();
        ativo.setAtivo((short) 1);
        // salvar returns the stored instance, whose identifier is read below, so the local
        // variable is replaced by it.
        ativo = TelaCadastro.salvar(ativo);
        Usuario inativo = new Usuario();
        inativo.setAtivo((short) 0);
        inativo = TelaCadastro.salvar(inativo);
        Long idAtivo = ativo.getIdentificador();
        Long idInativo = inativo.getIdentificador();

        GerenciamentoBDFrame tela = TelaCadastro.abrir(GerenciamentoBDFrame.class);
        try {
            GerenciamentoTicketsFrame tickets = field(tela, "pnlTickets");
            ContatoList usuarios = field(tickets, "listUsuarios");
            ContatoCheckBox somenteAtivos = field(tickets, "chcSomenteAtivos");
            // The active user's arrival shows the list has been filled under the ticked box, so
            // the absence check that follows is not made against a list still empty.
            waitUntil(() -> lista(usuarios, idAtivo), "the active user in the list");
            onEdt(() -> { });
            // An absence cannot be waited for, so it is checked once, after the list is known to
            // be loaded.
            if (lista(usuarios, idInativo)) {
                throw new AssertionError("the inactive user " + idInativo + " is listed with Somente ativos ticked");
            }
            // Unticking happens on the event thread; the list then has to be refilled, hence the
            // wait for the inactive user rather than a direct check.
            onEdt(() -> somenteAtivos.setSelected(false));
            waitUntil(() -> lista(usuarios, idInativo), "the inactive user in the list");
        } finally {
            TelaCadastro.fechar();
            // a user with no login left behind would show in other tests' user lists
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(Usuario.class), ativo);
            // Deleting both users here keeps their rows from outliving a failed assertion.
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(Usuario.class), inativo);
        }
    }

    /**
     * Picking a user on the Tickets tab lists his tickets (ListaAtendimentosFrame): the tickets
     * not yet sent go first to the support desk, which gives them their protocol and opens them,
     * so a new ticket shows among the open ones; the status line counts it. Picked, the ticket
     * shows its data and its log; the log picked shows its tasks.
     */
    @Test
    void listaOsAtendimentosDoUsuario() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        Usuario usuario = new Usuario();
        usuario.setAtivo((short) 1);
        usuario = TelaCadastro.salvar(usuario);
        Long idUsuario = usuario.getIdentificador();
        LocalTicketAtendTouchLogTar tarefa = new LocalTicketAtendTouchLogTar();
        tarefa.setTarefa("TAREFA " + marca);
        LocalTicketAtendTouchLog log = new LocalTicketAtendTouchLog();
        log.setConsultor("CONSULTOR " + marca);
        log.getTarefas().add(tarefa);
        LocalTicketAtendTouch ticket = new LocalTicketAtendTouch();
        ticket.setUsuario(usuario);
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setDataCadastro(new Date());
        ticket.setDadosAtendimento("ATENDIMENTO " + marca);
        ticket.getLogsAtendimento().add(log);
        // Saving the ticket also carries its log and the log's task, which were only attached to
        // the collections above and never saved on their own.
        ticket = TelaCadastro.salvar(ticket);
        Long idTicket = ticket.getIdentificador();

        GerenciamentoBDFrame tela = TelaCadastro.abrir(GerenciamentoBDFrame.class);
        try {
            GerenciamentoTicketsFrame tickets = field(tela, "pnlTickets");
            ContatoList usuarios = field(tickets, "listUsuarios");
            waitUntil(() -> lista(usuarios, idUsuario), "the user in the list");
            onEdt(() -> {
                ListModel model = usuarios.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    // Every element is cast to Usuario without a check, so this loop relies on the
                    // list holding users only; the matching index is selected, which loads that
                    // user's tickets.
                    if (idUsuario.equals(((Usuario) model.getElementAt(i)).getIdentificador())) {
                        usuarios.setSelectedIndex(i);
                    }
                }
            });
            ListaAtendimentosFrame lista = field(tickets, "pnlListaAtendimentos");
            ContatoTable tabela = field(lista, "tblTickets");
            ContatoLabel status = field(lista, "lblStatus");
            // The exact text with 1 holds because the user was created in this test and owns only
            // the ticket saved above.
            waitUntil(() -> "Atendimentos carregados: 1".equals(status.getText()), "the tickets loaded");
            // With one ticket counted, row 0 is the only row, so its id must equal the saved
            // ticket's id.
            LocalTicketAtendTouch listado = (LocalTicketAtendTouch) tabela.getObjects().get(0);
            assertEquals(idTicket, listado.getIdentificador());
            // The protocol and status are read from a fresh database copy, since the screen, not
            // this test, wrote them.
            LocalTicketAtendTouch salvo = TelaCadastro.buscarNoBanco(LocalTicketAtendTouch.class, idTicket);
            assertNotNull(salvo.getNrProtocolo(), "the protocol the desk gave");
            assertEquals((short) 0, salvo.getStatus());

            // The assertions after each selection read the text areas without waiting, so they
            // expect the selection handling to have filled them by the time onEdt returns.
            onEdt(() -> tabela.getSelectionModel().setSelectionInterval(0, 0));
            assertEquals("ATENDIMENTO " + marca, ((ContatoTextArea) field(lista, "txtDadosAtendimento")).getText());
            ContatoTable logs = field(lista, "tblLogs");
            assertEquals(1, logs.getObjects().size());
            onEdt(() -> logs.getSelectionModel().setSelectionInterval(0, 0));
            // The tasks area ends each task with a line break, so a single task gives its text
            // followed by one newline.
            assertEquals("TAREFA " + marca + "\n", ((ContatoTextArea) field(lista, "txtTarefas")).getText());
        } finally {
            TelaCadastro.fechar();
            // Both rows are fetched again before deleting, because the desk changed the ticket
            // after it was saved; the ticket, which refers to the user, goes first.
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(LocalTicketAtendTouch.class), TelaCadastro.buscarNoBanco(LocalTicketAtendTouch.class, idTicket));
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(Usuario.class), TelaCadastro.buscarNoBanco(Usuario.class, idUsuario));
        }
    }
}
