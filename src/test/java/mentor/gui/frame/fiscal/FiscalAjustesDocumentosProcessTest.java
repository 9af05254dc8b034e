/*
 * Links an IPI assessment's adjustment to an item of an own invoice by driving the screens as a
 * user would. The test first saves a product and a one-item own invoice through TelaCadastro. It
 * then opens ApuracaoIPIFrame and starts a new assessment and a new adjustment. From there it
 * follows Pesquisar, the invoice-kind question answered by tipoDeNota, the finder search and the
 * item chooser found by escolha. The chosen item must reach the adjustment's document table before
 * the adjustment and then the assessment are saved, and the assessment is reloaded from the
 * database to check it. The finally block leaves no chooser, finder or pending insert behind.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIpi;
import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.CodigoAjusteIpi;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Container;
import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.apuracaoipi.AjusteApuracaoIpiFrame;
import mentor.gui.frame.fiscal.apuracaoipi.ApuracaoIPIFrame;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemNotaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The documents an assessment's adjustment refers to, picked item by item in the invoice item
 * chooser ({@link EscolherItemNotaFrame}) from the adjustments of the IPI assessment.
 */
@Order(30)
class FiscalAjustesDocumentosProcessTest {

    /**
     * Returns the first showing item chooser among all open windows, or null while none is shown
     * yet, so callers poll it inside waitUntil.
     */
    private static EscolherItemNotaFrame escolha() {
        for (Window w : Window.getWindows()) {
            if (w instanceof EscolherItemNotaFrame && w.isShowing()) {
                return (EscolherItemNotaFrame) w;
            }
        }
        return null;
    }

    /** Answers the chooser's question of the kind of invoice with the option given. */
    private static void tipoDeNota(String opcao) throws Exception {
        // Polls every 100 ms for at most 60 seconds; the question is a JOptionPane inside a
        // JDialog, recognised by its exact message text.
        long fim = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < fim) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The search runs over every showing dialog, because the question may not be
                    // the topmost window.
                    JOptionPane pane = find((Container) w, JOptionPane.class, p -> "Selecione o tipo de Nota".equals(p.getMessage()));
                    if (pane != null) {
                        // Leaves a short pause between finding the pane and answering it.
                        Thread.sleep(300);
                        // Setting the value of a JOptionPane shown in a dialog closes that dialog
                        // with that value as the answer; it is done with invokeLater because Swing
                        // components belong to the event thread.
                        SwingUtilities.invokeLater(() -> pane.setValue(opcao));
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
        // Reached only when the 60 seconds pass without the question; the failure lists the other
        // messages seen, to show what the screen said instead.
        throw new AssertionError("No question of the kind of invoice; other messages: " + otherMessages);
    }

    /**
     * An IPI adjustment refers to an item of an own invoice: Pesquisar asks the kind of invoice,
     * the invoice is found in the search, and its item list refuses Confirmar with no item chosen
     * ("Selecione um Item."); the chosen item becomes a document of the adjustment, and the
     * assessment is saved with it.
     */
    @Test
    void ajusteDoIpiReferenteAoItemDeUmaNotaPropria() throws Exception {
        // Logs in, or reuses the logged-in main window, through the shared support class.
        MainFrame main = UiTestSupport.loggedIn();
        // The nanosecond mark keeps names, numbers and dates apart from those of earlier runs.
        long marca = System.nanoTime();
        // The year is 2400 plus the mark modulo 90; for a mark of 1234567 that is 2437, so the
        // assessment period is 3 June 2437.
        Date dia = new GregorianCalendar(2400 + (int) (marca % 90), Calendar.JUNE, 3).getTime();
        Produto p = new Produto();
        p.setNome("Parafuso AJUSTE " + marca);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        // The product is saved first, because the invoice item must point to a stored product.
        Produto produto = TelaCadastro.salvar(p);
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        // For a mark of 1234567 the invoice number is 234567.
        n.setNumeroNota((int) (marca % 1000000));
        n.setSerie("3");
        n.setDataEmissaoNota(dia);
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setNotaFiscalPropria(n);
        i.setProduto(produto);
        i.setQuantidadeTotal(4.0);
        i.setVrProduto(80.0);
        // The item is linked both ways, to its invoice and in the invoice's list, so that saving
        // the invoice keeps it.
        n.getItensNotaPropria().add(i);
        NotaFiscalPropria nota = TelaCadastro.salvar(n);
        // The saved copy is used here because its item carries the identificador that the final
        // assertion compares against.
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);

        // The screen is opened by its class name, and its private fields are then reached by name
        // through field().
        ApuracaoIPIFrame tela = (ApuracaoIPIFrame) UiTestSupport.openScreen(ApuracaoIPIFrame.class.getName());
        try {
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
            // State 2 is the insert mode that the main toolbar's Novo enters; the date fields
            // below are set only after it is reached.
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
            onEdt(() -> {
                // field() reads private fields reflectively, so its checked exception is wrapped
                // in order to run inside the lambda on the event thread.
                try {
                    ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                    ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // The adjustments tab is a panel of its own with its own toolbar, separate from the
            // main toolbar.
            AjusteApuracaoIpiFrame ajustes = field(tela, "pnlAjustes");
            ContatoToolbarItens barra = field(ajustes, "contatoToolbarItens1");
            click(button(barra, "Novo"));
            // The adjustment toolbar also reports state 2 once its Novo opens a new adjustment.
            waitUntil(() -> barra.getState() == 2, "a new adjustment");
            onEdt(() -> {
                try {
                    ContatoComboBox codigos = field(ajustes, "cmbCodigoAjuste");
                    for (int k = 0; k < codigos.getItemCount(); k++) {
                        // Selects the adjustment code whose identificador is 9710; the loop does
                        // not stop, so the last match wins, and with no match the combo keeps its
                        // current selection.
                        if (Long.valueOf(9710L).equals(((CodigoAjusteIpi) codigos.getItemAt(k)).getIdentificador())) {
                            codigos.setSelectedIndex(k);
                        }
                    }
                    ((ContatoTextField) field(ajustes, "txtDescricao")).setText("Estorno do item " + marca);
                    ((ContatoDoubleTextField) field(ajustes, "txtValorTotalAjuste")).setDouble(12.0);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });

            // Pesquisar on the adjustment first asks which kind of invoice to search, and that
            // question must be answered before the finder appears.
            click(field(ajustes, "btnPesquisarDoc"));
            tipoDeNota("NF Própria");
            // TelaCadastro.pesquisa() stays null until the finder window is up.
            waitUntil(() -> TelaCadastro.pesquisa() != null, "the search of own invoices");
            FinderFrame finder = TelaCadastro.pesquisa();
            onEdt(() -> {
                // The finder's first combo and first text field are taken as the search attribute
                // and its value, so the search is by the invoice's identificador.
                find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
                find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(nota.getIdentificador()));
            });
            click(button(finder.getContentPane(), "Pesquisar"));
            // Exactly one row is expected, since the identificador is unique.
            waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the invoice in the search");
            // Confirming the invoice opens the chooser of its items rather than closing the
            // search.
            click(button(finder.getContentPane(), "Confirmar"));
            waitUntil(() -> escolha() != null, "the items of the invoice");
            EscolherItemNotaFrame itens = escolha();
            ContatoTable tabela = field(itens, "tblItemNotas");
            // The invoice was saved with a single item, so the chooser lists exactly one.
            assertEquals(1, tabela.getObjects().size());
            AbstractButton confirmar = field(itens, "btnConfirmar");
            // The first Confirmar is made with no row selected, to check that the chooser refuses
            // it.
            click(confirmar);
            // The refusal's message is answered before the item is picked.
            answer("Selecione um Item.", JOptionPane.OK_OPTION);
            onEdt(() -> tabela.setRowSelectionInterval(0, 0));
            // With row 0 selected, Confirmar closes the chooser and hands the item to the
            // adjustment.
            click(confirmar);
            ContatoTable documentos = field(ajustes, "tblItemDocAjustados");
            // Both conditions are awaited together: the chooser has closed and the adjustment now
            // lists one document.
            waitUntil(() -> !itens.isShowing() && documentos.getObjects().size() == 1, "the item as a document of the adjustment");

            // The adjustment is kept in the assessment with its own toolbar before the assessment
            // itself is saved.
            click(button(barra, "Salvar"));
            // The wait ends either when the adjustment toolbar is back at state 0 or when a
            // message appears; a message means it was refused.
            waitUntil(() -> barra.getState() == 0 || UiTestSupport.messageDialog() != null, "the adjustment kept");
            // The test fails with the text of the dialog, which answer returns after closing it.
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
            // the save task shows the saved record after the screen has left its insert state
            waitUntil(() -> (main.getBodyPanel().getCurrentState() == 0 && tela.getCurrentObject() != null
                    && ((ApuracaoIPI) tela.getCurrentObject()).getIdentificador() != null) || UiTestSupport.messageDialog() != null, "saved");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            // The identificador is read from the screen's object, since only the save gives it
            // one.
            Long id = ((ApuracaoIPI) tela.getCurrentObject()).getIdentificador();
            // Clearing the session drops the objects it holds, so the lookup below loads the
            // assessment afresh from the database instead of returning instances already in
            // memory.
            CoreBdUtil.getInstance().getSession().clear();
            // The reload is by primary key, and the checks cover the description, the single
            // document and the invoice item it points to.
            ApuracaoIPI salva = (ApuracaoIPI) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ApuracaoIPI.class), id);
            AjusteApuracaoIpi ajuste = salva.getAjustes().get(0);
            assertEquals("Estorno do item " + marca, ajuste.getDescricao());
            assertEquals(1, ajuste.getItemApIpiDoc().size());
            assertEquals(item.getIdentificador(), ajuste.getItemApIpiDoc().get(0).getItemNotaPropria().getIdentificador());
        } finally {
            // Runs whether the test passed or failed; a chooser or finder left open would stay
            // over the screens of later tests.
            for (Window w : Window.getWindows()) {
                if ((w instanceof EscolherItemNotaFrame || w instanceof FinderFrame) && w.isShowing()) {
                    onEdt(w::dispose);
                }
            }
            // A non-zero state means the assessment was never saved, so the insert is cancelled
            // and its confirmation answered with Yes before the screen is closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
                answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
                waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "cancelled");
            }
            // Closing runs on the event thread, like every other change to the screens here.
            onEdt(main::closeScreen);
        }
    }
}
