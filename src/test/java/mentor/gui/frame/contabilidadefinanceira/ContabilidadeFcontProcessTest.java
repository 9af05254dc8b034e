/*
 * Builds a FCONT lot through LoteFcontFrame. It first saves a SPED FCONT account and a chart
 * account linked to it with an unused five-digit reduced code. It then checks that saving is
 * refused with no value and with no entries. Next it adds one debit entry in the embedded entries
 * panel by typing that reduced code, and saves the lot. Finally it reloads the lot from the
 * database to check its fields and deletes it. The main field is set at the start of the test, and
 * the toolbar and recusa helpers rely on it, so they can't run before loggedIn.
 */
package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LoteFcont;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSpedFCont;
import com.touchcomp.basementor.model.vo.TipoLancamentoFcont;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadefinanceira.fcont.LancamentoFcontFrame;
import mentor.gui.frame.contabilidadefinanceira.fcont.LoteFcontFrame;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * FCONT lots: a lot of a FCONT entry type with its entries on accounts linked to a SPED FCONT
 * account.
 */
@Order(30)
class ContabilidadeFcontProcessTest {

    /**
     * The same pattern is used to type the lot's date and to compare the stored date as text, for
     * example 31/12/2025.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * State 2 is the insert mode the test waits for after Novo; still being in it after the
     * message is answered shows the save was refused.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * A lot of 250.00 on 31/12/2025 is refused without value ("Informe o Valor do Lote!") and
     * without entries ("Informe um Lançamento!"); its entry, debited to the account typed by its
     * reduced code, of 250.00 with its history, is kept in the entries panel, and the lot saves
     * with it. The lot is then deleted.
     */
    @Test
    void loteFcontComLancamento() throws Exception {
        main = loggedIn();
        // Taking the value modulo 1e9 keeps at most nine digits. For example, 123456789 gives the
        // SPED code 9123456789 and, through %010d, the account code 970123456789.
        long n = System.nanoTime() % 1000000000L;
        String m = String.valueOf(n);
        TipoLancamentoFcont tipo = TelaCadastro.buscarNoBanco(TipoLancamentoFcont.class, 1L); // seeded: X expurgo
        PlanoContaSpedFCont sped = new PlanoContaSpedFCont();
        sped.setCodigo("9" + m);
        sped.setDescricao("FCONT " + m);
        sped = TelaCadastro.salvar(sped);
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(String.format("97%010d", n));
        conta.setDescricao("Conta fcont " + m);
        // The reduced code field takes five digits: one no other account holds.
        String reduzida;
        // Math.random()*10000 lies in [0, 10000), so candidates run from 90000 to 99999. The loop
        // repeats until the criteria search finds no account with that reduced code.
        do {
            reduzida = String.valueOf(90000 + (long) (Math.random() * 10000));
        } while (!CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(PlanoConta.class), "reduzida", reduzida, 0, null, true).isEmpty());
        conta.setReduzida(reduzida);
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        conta.setPlanoContaSpedFCont(sped);
        conta = TelaCadastro.salvar(conta);

        LoteFcontFrame tela = (LoteFcontFrame) UiTestSupport.openScreen(LoteFcontFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        TipoLancamentoFcont tipoSalvo = tipo;
        ContatoDoubleTextField valorLote = field(tela, "txtValorLote");
        ContatoComboBox tipos = field(tela, "cmbTipoLancamento");
        ContatoDateTextField dataLote = field(tela, "txtDataLote");
        onEdt(() -> {
            tipos.setSelectedItem(tipoSalvo);
            try {
                dataLote.setCurrentDate(DIA.parse("31/12/2025"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("Informe o Valor do Lote!");
        onEdt(() -> valorLote.setDouble(250.0));
        recusa("Informe um Lançamento!");

        LancamentoFcontFrame lancamentos = field(tela, "pnlLancamentos");
        ContatoToolbarItens itens = field(lancamentos, "toolbarItensBasicButtons1");
        click(button(itens, "Novo"));
        // An empty event-thread task lets the entry panel's Novo finish before its fields are
        // read.
        onEdt(() -> { });
        ContatoTextField debito = field(lancamentos, "txtPlanoContaDebito");
        // reduzida is reassigned in the loop, so the lambda needs this unchanging copy.
        String codigo = reduzida;
        // The lookup is queued without the test thread waiting on it. A hand-made focus-lost event
        // triggers the panel's search for the typed code. The wait below ends either on the
        // description filled in or on a message dialog.
        SwingUtilities.invokeLater(() -> {
            debito.setText(codigo);
            lancamentos.focusLost(new FocusEvent(debito, FocusEvent.FOCUS_LOST));
        });
        // campo is used inside the lambda because field throws a checked reflective exception.
        waitUntil(() -> ("Conta fcont " + m).equals(((ContatoTextField) campo(lancamentos, "txtDescricaoDebito")).getText()) || messageDialog() != null, "the debit account");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        DefaultHistoricoPadraoFrame historico = field(lancamentos, "pnlHistoricoPadraoFrame");
        onEdt(() -> {
            ((ContatoDoubleTextField) campo(lancamentos, "txtValorLancamento")).setDouble(250.0);
            historico.setHistoricoFinal("Ajuste fcont " + m);
        });
        click(button(itens, "Salvar"));
        // Saving in the panel only adds the entry to the panel's list; it reaches the database
        // when the lot is saved.
        waitUntil(() -> lancamentos.getList().size() == 1 || messageDialog() != null, "the entry kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        // Counting the messages first lets the wait also end on a new non-modal message instead of
        // timing out.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the lot saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The first wait ends on any outcome. This one, reached only without a dialog, requires
        // the view state and the finished background save.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the lot saved; messages " + otherMessages);
        Long id = ((LoteFcont) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session makes the lookup read the stored row rather than an instance
        // already in memory.
        CoreBdUtil.getInstance().getSession().clear();
        LoteFcont lote = (LoteFcont) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LoteFcont.class), id);
        assertEquals(tipo, lote.getTipoLancamentoFcont());
        assertEquals(250.0, lote.getValor());
        assertEquals("31/12/2025", DIA.format(lote.getDataLote()));
        assertEquals(1, lote.getLancamentosFcont().size());
        LancamentoFcont lancamento = lote.getLancamentosFcont().get(0);
        assertEquals(conta, lancamento.getPlanoContaDeb());
        // The entry was typed with only a debit account, so no credit account is stored.
        assertNull(lancamento.getPlanoContaCred());
        assertEquals(250.0, lancamento.getValor());
        assertEquals("Ajuste fcont " + m, lancamento.getHistorico());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // The session is cleared again so a cached instance can't hide the deletion.
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LoteFcont.class), id));
        onEdt(main::closeScreen);
    }

    /**
     * Wraps the checked reflective exception so field lookups can run inside the lambdas passed to
     * onEdt and waitUntil.
     */
    private static Object campo(Object tela, String nome) {
        try {
            return field(tela, nome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
