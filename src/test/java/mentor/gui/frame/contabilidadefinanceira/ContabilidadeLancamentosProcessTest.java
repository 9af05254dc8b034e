/*
 * UI tests of the accounting lot screen, where lots are typed by hand. Each test logs in, creates
 * fresh accounts with conta, opens the screen by class name, presses Novo and waits for state 2
 * (insert) before typing. adicionar fills one entry through informarConta, which types an
 * account's reduced code and waits until the panel resolves it. After Salvar, the tests wait for
 * state 0 with no save running, or for a dialog or a new message. They then clear the persistence
 * session so that reads come from the database. A balanced lot is checked field by field, an
 * unbalanced one must be refused and cancelled, and a deleted lot must appear in the deletion log.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.contabilidadefinanceira.lancamento.logexclusaolote.LogExclusaoLoteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Financial accounting jobs from the menu: the accounting lot typed by hand (LancamentoFrame).
 */
@Order(30)
class ContabilidadeLancamentosProcessTest {

    /**
     * Parses the dates typed into the screen and formats stored dates for comparison as
     * day/month/year text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Each test sets this first, since toolbar reads it to find the main frame's toolbar.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static PlanoConta conta(String reduzida, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        // The code is "9", then the reduced code, then the nanoTime remainder padded to six
        // digits. For example, reduced code "01234" and remainder 42 give "901234000042".
        conta.setCodigo("9" + reduzida + String.format("%06d", System.nanoTime() % 1000000));
        conta.setDescricao(descricao + " " + reduzida);
        conta.setReduzida(reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        // The account is saved straight through its DAO, not through a screen.
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), conta);
    }

    /** Types the reduced code into the account panel and leaves the field, as a user's Tab does. */
    private static void informarConta(PlanoContaFindPanel painel, PlanoConta conta) throws Exception {
        ContatoTextField reduzida = field(painel, "txtReduzida");
        // The text is set and the listeners are fired together on the event thread; the wait that
        // follows polls until they take effect.
        SwingUtilities.invokeLater(() -> {
            reduzida.setText(conta.getReduzida());
            FocusEvent saida = new FocusEvent(reduzida, FocusEvent.FOCUS_LOST);
            for (FocusListener l : reduzida.getFocusListeners()) {
                l.focusLost(saida);
            }
        });
        // The wait ends either when the account resolves or when a dialog refuses it; the next
        // assertion then shows the collected messages.
        waitUntil(() -> painel.getPlanoConta() != null || messageDialog() != null, "the account " + conta.getReduzida());
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(conta.getIdentificador(), painel.getPlanoConta().getIdentificador());
    }

    /** Fills one entry of the lot (debit and/or credit account, value, history) and adds it. */
    static void adicionar(BasePanel tela, PlanoConta debito, PlanoConta credito, double valor, String historico) throws Exception {
        // A null account leaves its panel untouched, so an entry can carry only a debit or only a
        // credit.
        if (debito != null) {
            informarConta(field(tela, "pnlContaDebito"), debito);
        }
        if (credito != null) {
            informarConta(field(tela, "pnlContaCredito"), credito);
        }
        // The field lookups are reflective, and their checked exception is wrapped because the
        // event-thread lambda cannot throw it.
        onEdt(() -> {
            try {
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(valor);
                ((ContatoTextField) field(tela, "txtHistorico")).setText(historico);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoButton adicionar = field(tela, "btnAdicionar");
        onEdt(adicionar::doClick);
    }

    private static String reduzida() {
        // Gives a five-digit reduced code from nanoTime; for example, a remainder of 731 gives
        // "00731".
        return String.format("%05d", System.nanoTime() % 100000);
    }

    /**
     * Lançamentos Contábeis: the user opens the screen from the menu, presses Novo, types the lot's
     * date and three entries (a debit of 300 against two credits of 200 and 100, typed by the
     * accounts' reduced codes); the totals show 300 each side and Salvar stores the lot with its
     * entries, each with its accounts, value and history; the lot gets the next lot number and
     * indicator 0, each entry the lot's date.
     */
    @Test
    void salvaOLoteContabilBalanceado() throws Exception {
        main = loggedIn();
        // The mark goes into every history, so each entry can be found in the database by its
        // text.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        PlanoConta caixa = conta(reduzida(), "Caixa");
        PlanoConta vendas = conta(reduzida(), "Vendas");
        PlanoConta servicos = conta(reduzida(), "Servicos");

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame");
        toolbar("Novo");
        // State 2 is insert mode; state 0 is the browse state that follows a save or cancel.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Messages are counted before saving, so any message added afterwards counts as a refusal.
        int avisos = otherMessages.size();
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataLote")).setCurrentDate(DIA.parse("10/04/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        adicionar(tela, caixa, null, 300.0, "Recebimento " + marca);
        adicionar(tela, null, vendas, 200.0, "Venda " + marca);
        adicionar(tela, null, servicos, 100.0, "Servico " + marca);
        // One debit of 300 against credits of 200 and 100 balances the lot at 300 on each side.
        assertEquals(300.0, ((ContatoDoubleTextField) field(tela, "txtTotalDebito")).getDouble());
        assertEquals(300.0, ((ContatoDoubleTextField) field(tela, "txtTotalCredito")).getDouble());
        // The highest lot number is read before saving. The new lot must get that number plus one,
        // or 1 when no lot exists yet.
        Long maiorNumero = (Long) CoreBdUtil.getInstance().getSession().createQuery("select max(l.numeroLote) from LoteContabil l").uniqueResult();

        toolbar("Salvar");
        // The wait has three exits: saved (state 0 with no save running), a dialog, or a new
        // message. The next two assertions tell which one happened.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the lot to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // Clearing the session makes the lot and its entries come from the database rather than
        // from objects already in memory.
        CoreBdUtil.getInstance().getSession().clear();
        // Finds the debit entry by its unique history and reaches the lot through it.
        Lancamento recebimento = (Lancamento) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(Lancamento.class), "historico", "Recebimento " + marca, 0);
        assertNotNull(recebimento);
        LoteContabil lote = recebimento.getLoteContabil();
        assertNotNull(lote.getIdentificador());
        assertEquals("10/04/2026", DIA.format(lote.getDataLote()));
        assertEquals(maiorNumero == null ? 1L : maiorNumero + 1, lote.getNumeroLote());
        assertEquals(Integer.valueOf(0), lote.getIndicador());
        lote.getLancamentos().forEach(l -> assertEquals("10/04/2026", DIA.format(l.getDataLancamento())));
        List<Lancamento> salvos = new ArrayList<>(lote.getLancamentos());
        // Sorting by value in descending order yields 300, 200, 100, so each index matches one
        // typed entry.
        salvos.sort(Comparator.comparing(Lancamento::getValor).reversed());
        assertEquals(3, salvos.size());
        assertEquals(300.0, salvos.get(0).getValor());
        assertEquals(caixa.getIdentificador(), salvos.get(0).getPlanoContaDeb().getIdentificador());
        assertNull(salvos.get(0).getPlanoContaCred());
        assertEquals(200.0, salvos.get(1).getValor());
        assertEquals(vendas.getIdentificador(), salvos.get(1).getPlanoContaCred().getIdentificador());
        assertEquals("Venda " + marca, salvos.get(1).getHistorico());
        assertEquals(100.0, salvos.get(2).getValor());
        assertEquals(servicos.getIdentificador(), salvos.get(2).getPlanoContaCred().getIdentificador());
    }

    /**
     * Lançamentos Contábeis, its rule: a lot whose debits (250) differ from its credits (200) is
     * not saved; the screen says so with both totals and stays in insert mode.
     */
    @Test
    void recusaOLoteDesbalanceado() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        PlanoConta caixa = conta(reduzida(), "Caixa");
        PlanoConta vendas = conta(reduzida(), "Vendas");

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        adicionar(tela, caixa, null, 250.0, "Recebimento " + marca);
        adicionar(tela, null, vendas, 200.0, "Venda " + marca);

        toolbar("Salvar");
        // answer waits for the dialog containing this text, presses OK and returns the full text,
        // which must contain both totals as Double text, 250.0 and 200.0.
        String texto = answer("deve ser igual ao total de Créditos", JOptionPane.OK_OPTION);
        assertTrue(texto.contains("250.0") && texto.contains("200.0"), texto);
        // After the refusal the screen must still be in insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(Lancamento.class), "historico", "Venda " + marca, 0));
        // Cancel asks for confirmation; answering Yes brings the screen back to state 0.
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Lançamentos Contábeis, Excluir: a lot saved on the screen and deleted there is listed by
     * Opções > Log de Exclusão de Lotes searched by its number, with its number, its date and the
     * user who deleted it.
     */
    @Test
    void exclusaoDoLoteFicaNoLogDeExclusao() throws Exception {
        main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        PlanoConta caixa = conta(reduzida(), "Caixa");
        PlanoConta vendas = conta(reduzida(), "Vendas");
        Calendar c = Calendar.getInstance();
        // The day is 01/01/1950 plus a nanoTime remainder in days; for example, 366 gives
        // 02/01/1951. Formatting and parsing it again keeps only the date part.
        c.setTime(DIA.parse("01/01/1950"));
        c.add(Calendar.DAY_OF_MONTH, (int) (System.nanoTime() % 15000));
        java.util.Date dia = DIA.parse(DIA.format(c.getTime()));

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataLote")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        adicionar(tela, caixa, null, 120.0, "Recebimento " + marca);
        adicionar(tela, null, vendas, 120.0, "Venda " + marca);
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the lot to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The lot number is read from the screen's current object once the save is done.
        Long numero = ((LoteContabil) tela.getCurrentObject()).getNumeroLote();

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The lot counts as deleted once the screen no longer has a current object.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the lot deleted");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        BusinessIntelligenceProcessTest.opcao(main, "Log de Exclusão de Lotes");
        AtomicReference<LogExclusaoLoteFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof LogExclusaoLoteFrame && w.isShowing()) {
                    dialogo.set((LogExclusaoLoteFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the log of the deleted lots");
        try {
            // Both ends of the range are the lot number, so the search covers just this lot.
            onEdt(() -> {
                try {
                    ((ContatoLongTextField) field(dialogo.get(), "txtLoteInicial")).setLong(numero);
                    ((ContatoLongTextField) field(dialogo.get(), "txtLoteFinal")).setLong(numero);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            click(field(dialogo.get(), "btnBuscar"));
            ContatoTable tabela = field(dialogo.get(), "tblLogExclusao");
            waitUntil(() -> tabela.getRowCount() > 0, "the log of the lot");
            boolean achado = false;
            for (int i = 0; i < tabela.getRowCount(); i++) {
                // Column 1 holds the lot number as text, column 3 the lot date, column 0 the
                // deletion date (compared with today) and column 5 the user. The |= operator keeps
                // the result true if any row matches.
                achado |= String.valueOf(numero).equals(tabela.getModel().getValueAt(i, 1))
                        && DIA.format(dia).equals(DIA.format(tabela.getModel().getValueAt(i, 3)))
                        && DIA.format(new java.util.Date()).equals(DIA.format(tabela.getModel().getValueAt(i, 0)))
                        && StaticObjects.getUsuario().equals(tabela.getModel().getValueAt(i, 5));
            }
            assertTrue(achado, "the lot " + numero + " of " + DIA.format(dia) + " deleted today by the user");
        } finally {
            // The dialog is disposed and the screen closed whether the checks pass or fail.
            onEdt(dialogo.get()::dispose);
            onEdt(main::closeScreen);
        }
    }
}
