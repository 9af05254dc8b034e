/*
 * Tests two dialogs opened over title screens: the search for a person's open titles in a new
 * write-off, and the value update of a title generation. The data they need is saved straight to
 * the database, with dates on a fixed calendar built by dia. The dialogs are found by polling the
 * open windows, because they appear asynchronously after a click. Each test disposes its dialog in
 * a finally block if an assertion leaves it open. The write-off test cancels its insert, and the
 * generation test clears the session before reading the titles back.
 */
package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GeracaoTitulos;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.FindTituloFromClienteFrame;
import mentor.gui.frame.financeiro.titulo.GeracaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.atualizarvalores.AtualizarValoresFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The dialogs the title screens open over themselves: the search of a person's open titles of
 * the write-off screen (Baixa de Títulos, "Pesquisar Títulos") and the update of the values of a
 * title generation (Geração de Títulos, option "Atualizar Valores").
 */
@Order(30)
class FinanceiroTitulosDialogosProcessTest {

    /**
     * Returns a date that many days after 1 March 2031 at midnight; clear() zeroes the time
     * fields, so dia(40) is exactly 10 April 2031 (March's 31 days plus 9).
     */
    private static Date dia(int deslocamento) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2031, Calendar.MARCH, 1);
        c.add(Calendar.DAY_OF_YEAR, deslocamento);
        return c.getTime();
    }

    /**
     * Builds a provisional title whose balance equals its value, so it is fully open. Every date
     * is the base day except the due date, which is offset by the given number of days.
     */
    private static Titulo titulo(Pessoa pessoa, short pagRec, double valor, int vencimento) {
        Titulo t = new Titulo();
        t.setPessoa(pessoa);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPagRec(pagRec);
        t.setProvisao((short) 1);
        t.setValor(valor);
        t.setValorSaldo(valor);
        t.setDataCadastro(dia(0));
        t.setDataEmissao(dia(0));
        t.setDataCompetencia(dia(0));
        t.setDataEntradaSaida(dia(0));
        t.setDataVencimento(dia(vencimento));
        return t;
    }

    /**
     * Polls every window until a showing one of the given type appears. If several match, the last
     * one in the list is returned.
     */
    private static <T extends Window> T dialogo(Class<T> tipo) throws Exception {
        AtomicReference<T> achado = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    achado.set(tipo.cast(w));
                }
            }
            return achado.get() != null;
        }, tipo.getSimpleName());
        return achado.get();
    }

    /**
     * In a new receiving write-off, "Pesquisar Títulos" opens the search of a person's titles: the
     * person chosen lists the person's open receivable titles of the logged company (not the
     * title to pay), and Ok with both rows chosen brings them into the write-off, each for its
     * whole open value.
     */
    @Test
    void pesquisaOsTitulosAbertosDoClienteParaABaixa() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE BAIXA " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        // The two receivable titles (pagRec 1), due after 10 and 40 days, must be listed in that
        // order; the payable one (pagRec 0) must not appear.
        Titulo primeiro = TelaCadastro.salvar(titulo(pessoa, (short) 1, 180.0, 10));
        Titulo segundo = TelaCadastro.salvar(titulo(pessoa, (short) 1, 95.5, 40));
        TelaCadastro.salvar(titulo(pessoa, (short) 0, 300.0, 20));

        BaixaTituloFrame tela = (BaixaTituloFrame) UiTestSupport.openScreen(BaixaTituloFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        AbstractButton receber = field(tela, "rdbReceber");
        // Choosing receive makes the write-off look for receivable titles, which is what excludes
        // the payable one.
        onEdt(receber::doClick);
        click(field(tela, "btnPesquisarTitulos"));
        FindTituloFromClienteFrame busca = dialogo(FindTituloFromClienteFrame.class);
        ContatoTable encontrados = field(busca, "tblTitulos");
        try {
            // The person is handed straight to the dialog on the event thread instead of being
            // picked through its own search field.
            onEdt(() -> busca.clienteSelecionado(pessoa));
            // A message dialog ends the wait early, and its text becomes the failure.
            waitUntil(() -> encontrados.getObjects().size() == 2 || UiTestSupport.messageDialog() != null, "the person's titles");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError("the search said: " + answer("", JOptionPane.OK_OPTION));
            }
            List<Long> ids = new ArrayList<>();
            for (Object o : encontrados.getObjects()) {
                ids.add(((Titulo) o).getIdentificador());
            }
            // The order is compared as well: the title due first comes first.
            assertEquals(List.of(primeiro.getIdentificador(), segundo.getIdentificador()), ids);
            // Selects both listed rows, so Ok brings both into the write-off.
            onEdt(() -> encontrados.setSelectRows(0, 2));
            click(field(busca, "btnOk"));
            waitUntil(() -> !busca.isShowing(), "the search to close");
        } finally {
            // Disposing the search if a check failed keeps it from staying open over later tests.
            if (busca.isShowing()) {
                onEdt(busca::dispose);
            }
        }
        ContatoTable baixas = field(tela, "tblBaixas");
        waitUntil(() -> baixas.getObjects().size() == 2, "the titles in the write-off");
        List<Double> valores = new ArrayList<>();
        for (Object o : baixas.getObjects()) {
            // Each write-off row is an Object[] whose first element is the BaixaTitulo.
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            assertEquals(pessoa.getIdentificador(), b.getTitulo().getPessoa().getIdentificador());
            valores.add(b.getValor());
        }
        // Each write-off takes the title's whole open balance, in the order the titles were found:
        // 180.0, then 95.5.
        assertEquals(List.of(180.0, 95.5), valores);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelling asks for confirmation; answering yes drops the insert, so the screen returns
        // to state 0 before it is closed.
        answer("Deseja realmente cancelar", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the write-off to be dropped");
        onEdt(main::closeScreen);
    }

    /**
     * Opens the toolbar's "Opções" menu and clicks the item whose text matches exactly. The popup
     * is found through the menu selection path, because it is not a child of the screen. The
     * one-element array lets the polling lambda hand the item out.
     */
    private static void opcao(MainFrame main, String texto) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement e : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (e instanceof JPopupMenu) {
                    item[0] = UiTestSupport.find((JPopupMenu) e, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }

    /**
     * "Atualizar Valores" of a generation shows its titles; the value applied to them and
     * confirmed is stored on each title of the generation.
     */
    @Test
    void atualizaOValorDosTitulosDaGeracao() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000L);
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Duplicata " + m);
        tipoDoc.setAtivo((short) 1);
        TelaCadastro.salvar(tipoDoc);
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("Boleto " + m);
        meio.setAtivo((short) 1);
        TelaCadastro.salvar(meio);
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE GERACAO " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        GeracaoTitulos g = new GeracaoTitulos();
        g.setDescricao("GERACAO " + m);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setPessoa(pessoa);
        g.setPagRec((short) 1);
        g.setTipoTitulo((short) 0);
        g.setVariarDtCompVenc((short) 1);
        g.setTipoGeracao((short) 0);
        g.setTipoPesquisa((short) 0);
        g.setAntecipado((short) 0);
        // Two installments, saved below as two titles of 100.0 due after 30 and 60 days.
        g.setNrParcelas(2);
        g.setDataCadastro(dia(0));
        g.setDataEmissao(dia(0));
        g.setDataCompetencia(dia(0));
        g.setDataVencimentoInicial(dia(30));
        for (int i = 1; i <= 2; i++) {
            Titulo t = titulo(pessoa, (short) 1, 100.0, 30 * i);
            // Each title refers back to the generation and sits in its collection, so saving the
            // generation stores them too.
            t.setGeracaoTitulos(g);
            g.getTitulos().add(t);
        }
        GeracaoTitulos geracao = TelaCadastro.salvar(g);

        // The generation is opened as the current object in state 0. The call is queued on the
        // event thread, and the test thread then polls until the screen shows it.
        SwingUtilities.invokeLater(() -> MenuDispatcher.gotToResource(new LinkClass(GeracaoTitulosFrame.class).setCurrentObject(geracao).setState(0)));
        waitUntil(() -> main.getBodyPanel().getContent() instanceof GeracaoTitulosFrame
                && ((GeracaoTitulosFrame) main.getBodyPanel().getContent()).getCurrentObject() != null, "the generation on screen");
        opcao(main, "Atualizar Valores");
        AtualizarValoresFrame dialogo = dialogo(AtualizarValoresFrame.class);
        try {
            ContatoTable titulos = field(dialogo, "tblTitulos");
            // The dialog lists both titles of the generation.
            assertEquals(2, titulos.getObjects().size());
            ContatoDoubleTextField valor = field(dialogo, "txtValor");
            onEdt(() -> valor.setDouble(137.25));
            click(field(dialogo, "btnAplicar"));
            // The count is taken after Aplicar, so only messages caused by Confirmar count against
            // the test.
            int avisos = otherMessages.size();
            click(field(dialogo, "btnConfirmar"));
            waitUntil(() -> !dialogo.isShowing(), "the dialog to close");
            assertEquals(avisos, otherMessages.size(), () -> "said: " + otherMessages);
        } finally {
            if (dialogo.isShowing()) {
                onEdt(dialogo::dispose);
            }
        }
        // An empty task on the event thread makes any work still queued there run before the
        // database is read.
        onEdt(() -> { });
        // Clearing the session makes the query below read the titles from the database, not
        // entities cached in the session.
        CoreBdUtil.getInstance().getSession().clear();
        List<Titulo> lidos = new ArrayList<>(CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(Titulo.class),
                "geracaoTitulos", geracao, 0, "identificador", true));
        assertEquals(2, lidos.size());
        for (Titulo t : lidos) {
            // Each title's value is now 137.25 instead of the 100.0 it was generated with.
            assertEquals(137.25, t.getValor(), () -> "title " + t.getIdentificador());
        }
        // The generation screen must be back in state 0 once the dialog has closed.
        assertTrue(main.getBodyPanel().getCurrentState() == 0);
        onEdt(main::closeScreen);
    }
}
