package mentor.gui.frame.framework;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.itemDeMenu;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstRelPessoaContStatus;
import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstTicketAtendStatus;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;

import contato.swing.ContatoStarRating;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Window;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa.GeracaoContaPessoaFrame;
import mentor.gui.frame.framework.aboutmentor.DadosVersaoFrame;
import mentor.gui.frame.framework.aboutmentor.NotaIndAtendimentoFrame;
import mentor.gui.frame.framework.aboutmentor.NovoTicketAtendFrame;
import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;
import mentor.gui.frame.framework.aboutmentor.SolicitacaoReaberturaTicketFrame;
import mentor.gui.frame.framework.aboutmentor.SuporteFrame;
import mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cooperado.CooperadoFrame;
import mentor.gui.model.LinkClass;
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
        UiTestSupport.waitUntil(() -> janela() != null && UiTestSupport.find(janela().getContentPane(), SuporteFrame.class, p -> true) != null,
                "the about window on its support tab");
        return janela();
    }

    /**
     * Presses Novo Ticket, writes the description and presses Salvar.
     */
    private static void escreverTicket(TicketsAtendimentoFrame tickets, String texto) throws Exception {
        click(button(tickets, "Novo Ticket"));
        NovoTicketAtendFrame form = field(tickets, "ticketFrame");
        ContatoTextArea observacao = field(form, "txtObservacao");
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

    /**
     * The "about" window's version tab (DadosVersaoFrame) asks the maker's site for the list of
     * versions while it is built; with the site out of reach the program says it could not load
     * the version data and leaves the list empty, and the link to the site, with no version
     * chosen, says the version has no changes to show.
     */
    @Test
    void avisaQueNaoCarregouAsVersoesDoSiteDoFabricante() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        click(button(main.getContentPane(), "Sobre"));
        UiTestSupport.answer("Erro ao carregar os dados da versão.", JOptionPane.OK_OPTION);
        UiTestSupport.answer("Não foi possível inicializar o download", JOptionPane.OK_OPTION);
        UiTestSupport.waitUntil(() -> janela() != null, "the about window");
        ShowStatusFrame janela = janela();
        try {
            DadosVersaoFrame versao = field(janela, "pnlVersao");
            onEdt(() -> {
                try {
                    ((javax.swing.JTabbedPane) field(janela, "tabStatus")).setSelectedComponent(versao);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            assertEquals(0, ((javax.swing.JList) field(versao, "listVersoes")).getModel().getSize());
            javax.swing.JLabel link = field(versao, "lblLinkVersao");
            assertTrue(link.isShowing(), "the version tab shown");
            SwingUtilities.invokeLater(() -> link.dispatchEvent(new java.awt.event.MouseEvent(link, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 1, false)));
            UiTestSupport.answer("Versão sem dados de modificações.", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
        }
    }

    /**
     * A screen's links, offered by the main window's Opções button: on a member shown on the
     * member screen, "Cadastrar Conta Pessoa" opens the person account generation for a new record
     * with the member's person filled in.
     */
    @Test
    void followsALinkOfTheScreenShownToTheScreenItOpens() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("COOPERADO DO LINK " + System.nanoTime());
        Cliente cliente = new Cliente();
        cliente.setPessoa(TelaCadastro.salvar(pessoa));
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        Cooperado cooperado = new Cooperado();
        cooperado.setAtivo((short) 1);
        cooperado.setCodigoCooperado("L" + System.nanoTime() % 100000);
        cooperado.setCliente(TelaCadastro.salvar(cliente));
        Cooperado membro = TelaCadastro.salvar(cooperado);
        TipoCooperado tipo = new TipoCooperado();
        tipo.setDescricao("Tipo do link");
        TelaCadastro.salvar(tipo);
        StatusCooperado status = new StatusCooperado();
        status.setAtivo((short) 1);
        TelaCadastro.salvar(status);
        SwingUtilities.invokeLater(() -> MenuDispatcher.gotToResource(new LinkClass(CooperadoFrame.class).setCurrentObject(membro).setState(0)));
        UiTestSupport.waitUntil(() -> main.getBodyPanel().getContent() instanceof CooperadoFrame, "the member screen");

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        UiTestSupport.waitUntil(() -> itemDeMenu("Cadastrar Conta Pessoa") != null, "the screen's links");
        click(itemDeMenu("Cadastrar Conta Pessoa"));
        UiTestSupport.waitUntil(() -> main.getBodyPanel().getContent() instanceof GeracaoContaPessoaFrame, "the account generation screen");
        SearchEntityFrame pnlPessoa = field(main.getBodyPanel().getContent(), "pnlPessoa");
        UiTestSupport.waitUntil(() -> pnlPessoa.getCurrentObject() != null, "the member's person");
        assertEquals(membro.getCliente().getPessoa().getIdentificador(), ((Pessoa) pnlPessoa.getCurrentObject()).getIdentificador());
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        UiTestSupport.waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new record to be dropped");
    }

    /**
     * A closed ticket of the user awaiting its rating: on the support tab's list its "Avaliar"
     * button opens the rating (NotaIndAtendimentoFrame). Two stars with a short reason are
     * refused, the form asking for the reason of a rating under 3; with a reason of 20 characters
     * or more the rating is stored on the ticket and the form closes.
     */
    @Test
    void ratesAClosedTicketGivingTheReasonOfALowRating() throws Exception {
        UiTestSupport.loggedIn();
        String texto = "Ticket para avaliar " + System.nanoTime();
        LocalTicketAtendTouch ticket = new LocalTicketAtendTouch();
        ticket.setUsuario(StaticObjects.getUsuario());
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setDataCadastro(new java.util.Date());
        ticket.setObservacao(texto);
        ticket.setNrProtocolo((int) (System.nanoTime() % 100000000L) + 100000000);
        ticket.setStatus(EnumConstRelPessoaContStatus.FECHADO_AGUARDANDO_NOTA.value);
        Long id = TelaCadastro.salvar(ticket).getIdentificador();

        ShowStatusFrame janela = abrirSuporte();
        try {
            TicketsAtendimentoFrame tickets = UiTestSupport.find(janela.getContentPane(), TicketsAtendimentoFrame.class, t -> true);
            ContatoTable lista = field(field(tickets, "listaAtendimentosFrame"), "tblTickets");
            NotaIndAtendimentoFrame[] nota = {formDoBotao(lista, id, 9, NotaIndAtendimentoFrame.class)};
            ContatoTextArea motivo = field(nota[0], "txtObservacao");
            onEdt(() -> {
                try {
                    ((ContatoStarRating) field(nota[0], "pnlRating")).setSelection(2);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                motivo.setText("Demorou");
            });
            click((javax.swing.AbstractButton) field(nota[0], "btnConfirmar"));
            UiTestSupport.answer("Informe o motivo pela nota, para os atendimentos com nota menor que 3.", JOptionPane.OK_OPTION);
            assertTrue(nota[0].isShowing(), "the form stays open");

            onEdt(() -> motivo.setText("Demorou dois dias para responder"));
            click((javax.swing.AbstractButton) field(nota[0], "btnConfirmar"));
            UiTestSupport.waitUntil(() -> !nota[0].isShowing(), "the rating form closed");
            LocalTicketAtendTouch avaliado = TelaCadastro.buscarNoBanco(LocalTicketAtendTouch.class, id);
            assertEquals(2.0, avaliado.getNotaAtendimento().getNotaAtendimento());
            assertEquals("Demorou dois dias para responder", avaliado.getNotaAtendimento().getObservacao());
        } finally {
            onEdt(janela::dispose);
        }
    }

    /**
     * On the support tab's list, "Reabrir" of a ticket closed more than 40 days ago is refused
     * (a new ticket is asked for); of one closed 5 days ago it opens the reopening request
     * (SolicitacaoReaberturaTicketFrame), which refuses a short reason; with the reason given the
     * request is stored on the ticket, now reopened locally, and the list, refreshed, sends it to
     * the support desk, which gives it its receipt.
     */
    @Test
    void reopensARecentlyClosedTicketWithItsReason() throws Exception {
        UiTestSupport.loggedIn();
        Long antigo = ticketFechado("Ticket antigo " + System.nanoTime(), 50);
        Long recente = ticketFechado("Ticket recente " + System.nanoTime(), 5);

        ShowStatusFrame janela = abrirSuporte();
        try {
            TicketsAtendimentoFrame tickets = UiTestSupport.find(janela.getContentPane(), TicketsAtendimentoFrame.class, t -> true);
            ContatoTable lista = field(field(tickets, "listaAtendimentosFrame"), "tblTickets");
            contato.swing.ContatoLabel status = field(field(tickets, "listaAtendimentosFrame"), "lblStatus");
            linhaDoTicket(lista, recente);
            onEdt(() -> status.setText(""));
            clicarNoBotao(lista, antigo, 8);
            UiTestSupport.answer("Atendimento fechado a mais de 40 dias.", JOptionPane.OK_OPTION);
            // after each button the list loads again, dropping the selection: the next button waits
            UiTestSupport.waitUntil(() -> status.getText().startsWith("Atendimentos carregados"), "the list loaded again");

            SolicitacaoReaberturaTicketFrame form = formDoBotao(lista, recente, 8, SolicitacaoReaberturaTicketFrame.class);
            ContatoTextArea motivo = field(form, "txtInformacoesAdicionais");
            onEdt(() -> motivo.setText("Voltou a falhar"));
            click((javax.swing.AbstractButton) field(form, "btnConfirmar"));
            UiTestSupport.answer("Descreva o motivo da reabertura.", JOptionPane.OK_OPTION);
            assertTrue(form.isShowing(), "the form stays open");

            onEdt(() -> motivo.setText("O relatorio voltou a falhar hoje cedo"));
            click((javax.swing.AbstractButton) field(form, "btnConfirmar"));
            UiTestSupport.waitUntil(() -> !form.isShowing(), "the reopening form closed");
            UiTestSupport.waitUntil(() -> {
                LocalTicketAtendTouch t = buscar(recente);
                return !t.getSolicitacoesReabertura().isEmpty() && t.getSolicitacoesReabertura().get(0).getNrReciboMsg() != null;
            }, "the request sent with its receipt");
            LocalTicketAtendTouch reaberto = buscar(recente);
            assertEquals(EnumConstTicketAtendStatus.FECHADO_REABERTO_LOCALMENTE.getValue(), reaberto.getStatus());
            assertEquals("O relatorio voltou a falhar hoje cedo", reaberto.getSolicitacoesReabertura().get(0).getDescMotivo());
            assertTrue(buscar(antigo).getSolicitacoesReabertura().isEmpty(), "nothing asked for the old ticket");
        } finally {
            onEdt(janela::dispose);
        }
    }

    private static LocalTicketAtendTouch buscar(Long id) {
        try {
            return TelaCadastro.buscarNoBanco(LocalTicketAtendTouch.class, id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A ticket of the user, sent and closed that many days ago, awaiting its rating. */
    private static Long ticketFechado(String texto, int dias) throws Exception {
        LocalTicketAtendTouch ticket = new LocalTicketAtendTouch();
        ticket.setUsuario(StaticObjects.getUsuario());
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setDataCadastro(new java.util.Date(System.currentTimeMillis() - (dias + 1) * 86_400_000L));
        ticket.setDataFechamento(new java.util.Date(System.currentTimeMillis() - dias * 86_400_000L));
        ticket.setObservacao(texto);
        ticket.setNrProtocolo((int) (System.nanoTime() % 100000000L) + 100000000);
        ticket.setStatus(EnumConstRelPessoaContStatus.FECHADO_AGUARDANDO_NOTA.value);
        return TelaCadastro.salvar(ticket).getIdentificador();
    }

    /** The row of the ticket in the support tab's list, once listed. */
    private static int linhaDoTicket(ContatoTable lista, Long id) throws InterruptedException {
        int[] linha = {-1};
        UiTestSupport.waitUntil(() -> {
            List<LocalTicketAtendTouch> objetos = lista.getObjects();
            for (int i = 0; i < objetos.size(); i++) {
                if (id.equals(objetos.get(i).getIdentificador())) {
                    linha[0] = i;
                }
            }
            return linha[0] >= 0;
        }, "the ticket listed");
        return linha[0];
    }

    /** The button of the ticket's row in the column given (8 Reabrir, 9 Avaliar) pressed. */
    private static void clicarNoBotao(ContatoTable lista, Long id, int coluna) throws InterruptedException {
        linhaDoTicket(lista, id);
        SwingUtilities.invokeLater(() -> {
            // the row looked up again on the event thread: the list may have been reloaded
            int linha = -1;
            List<LocalTicketAtendTouch> objetos = lista.getObjects();
            for (int i = 0; i < objetos.size(); i++) {
                if (id.equals(objetos.get(i).getIdentificador())) {
                    linha = i;
                }
            }
            lista.getSelectionModel().setSelectionInterval(linha, linha);
            lista.editCellAt(linha, coluna);
            ((javax.swing.JButton) lista.getEditorComponent()).doClick();
        });
    }

    /** The form the button of the ticket's row opens in a dialog of its own. */
    private static <T> T formDoBotao(ContatoTable lista, Long id, int coluna, Class<T> tipo) throws InterruptedException {
        clicarNoBotao(lista, id, coluna);
        Object[] form = new Object[1];
        UiTestSupport.waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && tipo.isInstance(((javax.swing.JDialog) w).getContentPane())) {
                    form[0] = ((javax.swing.JDialog) w).getContentPane();
                }
            }
            return form[0] != null;
        }, "the form " + tipo.getSimpleName());
        return tipo.cast(form[0]);
    }
}
