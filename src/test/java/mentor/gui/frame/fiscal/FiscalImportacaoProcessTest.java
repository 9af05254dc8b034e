/*
 * Works the import-declaration tab of the own invoice screen. Each test saves an invoice with
 * FiscalDocumentosProcessTest.notaPropria, finds it, enters edit mode and starts a new declaration
 * from the tab's own item toolbar. The first test fills the declaration field by field on the
 * event thread and meets the AFRMM rule. It then keeps the item, saves the invoice, reads it back
 * from the database and prints the invoice's mirror. The second fills the declaration from a saved
 * import process and cancels. The toolbar state is polled as a number: 2 while a new declaration
 * is edited, 0 once it is kept.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.ViaTransporteDetImportacaoItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.notafiscalpropria.DetImportacaoItemFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.relatorios.EspelhoNFPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The import declarations of an own invoice's item (DI), on the item's tab of Nota Fiscal
 * Propria.
 */
@Order(30)
class FiscalImportacaoProcessTest {

    /**
     * Like Runnable but allowed to throw checked exceptions, so reflective field lookups can sit
     * inside the filling code.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action on the event thread and wraps any checked exception in
     * IllegalStateException, so it escapes through onEdt.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Saves an active person under the given name for use as exporter or manufacturer.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return TelaCadastro.salvar(p);
    }

    /**
     * The item's import declaration of the invoice shown (Nota Fiscal Propria, found and edited)
     * by sea, on own account, with one addition whose manufacturer is typed by code, entered
     * through the tab's tool bar: refused without the AFRMM value (required for maritime
     * transport), then kept with its value of 150.00, its exporter and the addition with its
     * manufacturer; the invoice saved keeps it in its item's import record and, found again,
     * shows it. The invoice's Imprimir prints its mirror (Espelho da Nota) with its number and
     * client.
     */
    @Test
    void registraADeclaracaoDeImportacaoMaritima() throws Exception {
        loggedIn();
        // The mark makes names and the document number unique per run, for example "DI" plus
        // 482913.
        long marca = System.nanoTime() % 1000000;
        Pessoa exportador = pessoa("EXPORTADOR " + marca);
        Pessoa fabricante = pessoa("FABRICANTE " + marca);
        Date registro = new GregorianCalendar(2026, Calendar.MARCH, 2).getTime();
        Date desembaraco = new GregorianCalendar(2026, Calendar.MARCH, 9).getTime();
        // The invoice made from this text is later expected to print "CLIENTE DI " plus the mark
        // as its client.
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria("DI " + marca, null);

        NotaFiscalPropriaFrame notaFrame = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        TelaCadastro.buscar(notaFrame, nota.getIdentificador());
        TelaCadastro.editar();
        // The tab panel is taken from the invoice frame's items panel, so it works on the
        // invoice's item rather than on a screen of its own.
        DetImportacaoItemFrame tela = notaFrame.getPnlItensNota().getPnlDetImportacao();
        ContatoToolbarItens barra = field(tela, "contatoToolbarItens1");
        // The item toolbar's Novo has to be enabled before clicking, so the test waits for it
        // after entering edit mode.
        waitUntil(() -> button(barra, "Novo").isEnabled(), "the item tool bar");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new declaration");
        ContatoTable adicoes = field(tela, "tblAdicoes");
        ContatoButton adicionar = field(tela, "btnAdicionarAdicao");
        // The additions table can only take rows once the new declaration is being edited, which
        // the enabled button shows.
        waitUntil(adicionar::isEnabled, "the additions editable");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtNrDocImportacao")).setText("DI" + marca);
            ((ContatoTextField) field(tela, "txtLocalDesembaraco")).setText("PORTO DE SANTOS");
            ((ContatoDateTextField) field(tela, "txtDataRegImportacao")).setCurrentDate(registro);
            ((ContatoDateTextField) field(tela, "txtDataDesembaraco")).setCurrentDate(desembaraco);
            ((ContatoComboBox) field(tela, "cmbUFDesembaraco")).setSelectedIndex(0);
            ContatoComboBox vias = field(tela, "cmbViaTransporte");
            // Selects the transport way whose code is "1". If none matches, the earlier selection
            // stays; if several match, the last one wins.
            for (int i = 0; i < vias.getItemCount(); i++) {
                if ("1".equals(((ViaTransporteDetImportacaoItem) vias.getItemAt(i)).getCodigo())) {
                    vias.setSelectedIndex(i);
                }
            }
            ((ContatoRadioButton) field(tela, "rdbImpContaPropria")).setSelected(true);
            ((SearchEntityFrame) field(tela, "pnlPessoaExportador")).setAndShowCurrentObject(exportador);
            // doClick is called directly because this block already runs on the event thread, and
            // it appends row 0 to the additions.
            adicionar.doClick();
            adicoes.getModel().setValueAt((short) 1, 0, 1);
            adicoes.getModel().setValueAt((short) 1, 0, 2);
            // Column 4 takes the manufacturer's identifier, as a code typed into the cell would.
            adicoes.getModel().setValueAt(fabricante.getIdentificador(), 0, 4);
        });
        click(button(barra, "Salvar"));
        // The first save lacks the AFRMM value, so it is refused and the toolbar stays in state 2,
        // still editing.
        answer("Valor de AFRMM é obrigatório quando a Via de Transporte for Marítima.", JOptionPane.OK_OPTION);
        assertEquals(2, barra.getState());
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtValorAFRMM")).setDouble(150.0));
        click(button(barra, "Salvar"));
        // The wait ends when the declaration is kept (state 0) or when a dialog opens. A dialog
        // means a refusal, and its answer becomes the failure message.
        waitUntil(() -> barra.getState() == 0 || messageDialog() != null, "the declaration kept");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }

        assertEquals(1, tela.getList().size());
        DetImportacaoItem declaracao = (DetImportacaoItem) tela.getList().get(0);
        assertEquals("DI" + marca, declaracao.getNumDocImportacao());
        assertEquals(150.0, declaracao.getValorAFRMM(), 0.001);
        assertEquals("1", declaracao.getViaTransporteDetImportacaoItem().getCodigo());
        // The own-account radio button is expected to store intermediation type 1.
        assertEquals((short) 1, declaracao.getTipoIntermedio());
        assertEquals(exportador, declaracao.getExportador());
        AdicoesImportacao adicao = declaracao.getAdicoesImportacao().get(0);
        assertEquals(fabricante, adicao.getFabricante());
        // The addition must point back to the very declaration holding it, not to a copy.
        assertSame(declaracao, adicao.getDetImportacaoItem());
        // The declaration reaches the database only when the whole invoice is saved, so this save
        // must come before the read below.
        TelaCadastro.salva(notaFrame);
        // Follows the path from invoice to first item, then to its import record and to its first
        // declaration, all read fresh from the database.
        DetImportacaoItem salva = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, nota.getIdentificador()).getItensNotaPropria().get(0)
                .getItemNotaImportacao().getDetimportacaoItem().get(0);
        assertEquals("DI" + marca, salva.getNumDocImportacao());
        assertEquals(fabricante, salva.getAdicoesImportacao().get(0).getFabricante());
        TelaCadastro.buscar(notaFrame, nota.getIdentificador());
        // Finding the invoice again refills the tab, and the wait proves the stored declaration
        // loads back into it.
        waitUntil(() -> tela.getList().size() == 1, "the declaration shown again");

        TelaCadastro.toolbar("Imprimir");
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the invoice's reports");
        String texto;
        try {
            EspelhoNFPropriaFrame espelho = UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), EspelhoNFPropriaFrame.class, p -> true);
            // The mirror's report is printed, and its lines are joined into one text for the
            // search below.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(espelho, "printReportPanel1"), "the invoice's mirror"));
        } finally {
            // The report dialog is disposed and the invoice screen closed even when printing
            // fails, and the assertion runs after both.
            onEdt(NfeCancelamentoProcessTest.relatorios()::dispose);
            onEdt(MainFrame.getInstance()::closeScreen);
        }
        assertTrue(texto.contains(String.valueOf(nota.getNumeroNota())) && texto.contains("CLIENTE DI " + marca), texto);
    }

    /**
     * Carregar Processo Importação on a new declaration of the item of an invoice shown and
     * edited: the import process picked in its search
     * (DI "DI" + mark, Santos/SP, AFRMM 30,00) fills the declaration by sea, the transport way the
     * screen reads by its id 1, with the AFRMM field open and holding the process's value.
     */
    @Test
    void carregaOProcessoDeImportacaoPorViaMaritima() throws Exception {
        MainFrame main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        ProcessoImportacao p = new ProcessoImportacao();
        p.setNrDI("DI" + marca);
        p.setUf("SP");
        p.setDesembaracoAduaneiro("SANTOS");
        p.setDataRegistroDI(new GregorianCalendar(2026, Calendar.MARCH, 2).getTime());
        // The process's FRMM value of 30 should land in the declaration's AFRMM field.
        p.setValorFRMM(30.0);
        ProcessoImportacao processo = TelaCadastro.salvar(p);
        NotaFiscalPropria nota = FiscalDocumentosProcessTest.notaPropria("PROC " + marca, null);

        NotaFiscalPropriaFrame notaFrame = TelaCadastro.abrir(NotaFiscalPropriaFrame.class);
        TelaCadastro.buscar(notaFrame, nota.getIdentificador());
        TelaCadastro.editar();
        DetImportacaoItemFrame tela = notaFrame.getPnlItensNota().getPnlDetImportacao();
        ContatoToolbarItens barra = field(tela, "contatoToolbarItens1");
        waitUntil(() -> button(barra, "Novo").isEnabled(), "the item tool bar");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new declaration");
        // Searches by the process's identifier through the load button, which fills the new
        // declaration from that process.
        TelaCadastro.pesquisarPorId(field(tela, "btnCarregarProcesso"), processo.getIdentificador());

        assertEquals("DI" + marca, ((ContatoTextField) field(tela, "txtNrDocImportacao")).getText());
        ViaTransporteDetImportacaoItem via = (ViaTransporteDetImportacaoItem) ((ContatoComboBox) field(tela, "cmbViaTransporte")).getSelectedItem();
        // A null selection compares as null instead of throwing, so a missing transport way fails
        // as a plain mismatch.
        assertEquals("1", via == null ? null : via.getCodigo());
        ContatoDoubleTextField afrmm = field(tela, "txtValorAFRMM");
        // The AFRMM field has to be enabled as well as filled, since the loaded process set the
        // way to maritime.
        assertTrue(afrmm.isEnabled());
        assertEquals(30.0, afrmm.getDouble(), 0.001);
        // Cancel on the main toolbar asks for confirmation, and the wait for state 0 shows the
        // edit was dropped before the screen closes.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the cancel");
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
