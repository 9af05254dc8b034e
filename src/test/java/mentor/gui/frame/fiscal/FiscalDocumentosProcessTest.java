/*
 * Drives the program's fiscal screens end to end through their Swing widgets and checks what
 * reaches the database or a printed report. Each test logs in with UiTestSupport.loggedIn, stores
 * its fixtures directly through TelaCadastro.salvar, opens one screen, presses toolbar buttons and
 * fills private fields (reached by reflection) on the event thread, then waits for the toolbar
 * state to settle: 2 while inserting, 0 once saved or cancelled, and 1 while an inner item is
 * edited. Saved records are read back after the session is cleared, while the listing tests read
 * the texts of the JasperViewer windows instead. Values derived from System.nanoTime (names,
 * invoice numbers, far-off years) keep one run's records apart from earlier runs' records. Dialogs
 * are answered through UiTestSupport.answer so that none stays open for the next test.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AjusteApuracaoIpi;
import com.touchcomp.basementor.model.vo.AjustesSubApuracaoICMS;
import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.AlteracaoNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ApuracaoIPI;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestinoUF;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.CodigoAjusteIpi;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.CartaCorrecao;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemCartaCorrecao;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.TipoAjusteApuracaoIcms;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ControleViaCega;
import com.touchcomp.basementor.model.vo.ItemControleViaCega;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Window;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.ApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.AjusteSubApuracaoIcmsFrame;
import mentor.gui.frame.fiscal.apuracaoIcms.mensal.subapuracao.SubApuracaoICMSFrame;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.ApuracaoIcmsDifalOrigemDestinoFrame;
import mentor.gui.frame.fiscal.apuracaoicmsdifal.ObrigIcmsRecolherDifalPanel;
import mentor.gui.frame.fiscal.apuracaoipi.AjusteApuracaoIpiFrame;
import mentor.gui.frame.fiscal.apuracaoipi.ApuracaoIPIFrame;
import mentor.gui.frame.fiscal.apuracaoipi.ListagemApuracaoIPIFrame;
import mentor.gui.frame.fiscal.cartacorrecao.CartaCorrecaoFrame;
import mentor.gui.frame.fiscal.cartacorrecao.ItemCartaCorrecaoFrame;
import mentor.gui.frame.fiscal.controleViaCega.ControleViaCegaFrame;
import mentor.gui.frame.fiscal.edicaonotafiscalpropria.AlteracaoNotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.periodoemissaonfe.PeriodoEmissaoNFeFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemDocFiscaisEntradaSaidaFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemNotasFiscaisEntradaSaidaPeriodoFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemResumoDocFiscaisFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax documents and their registers, each opened from the menu: the alteration of an own
 * invoice's data, the correction letter of an own invoice, the blind copy control, the IPI
 * assessment's adjustments, the DIFAL assessment of a month, the NF-e emission period, and the
 * fiscal listings printed to the viewer (summary of documents, entry/exit documents, invoices of a
 * period, IPI assessment).
 */
@Order(30)
public class FiscalDocumentosProcessTest {

    /**
     * An own invoice not yet sent, of a new client, with one item, numbered uniquely.
     */
    public static NotaFiscalPropria notaPropria(String marca, String observacao) throws Exception {
        // Each call builds a fresh chain of records, each saved before anything refers to it: a
        // person, a client of the logged company, a billing unit, a document model, an operation
        // nature and a product, and finally the invoice with one item. Even the model is a new
        // row, so two invoices made here never share a model. The period listing test relies on
        // this to tell two such invoices apart.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE " + marca);
        // The returned, saved person replaces the local one, so the client and the billing unit
        // below point at the stored record.
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(TelaCadastro.salvar(cliente));
        unidade.setPessoa(pessoa);
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        modelo.setCodigo("55");
        modelo.setDescricao("Nota Fiscal Eletrônica");
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + marca);
        TelaCadastro.salvar(condicao);
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA " + marca);
        // Flag 1 for entradaSaida is the same value that the books built in this class use for
        // their output (exit) entries.
        natureza.setEntradaSaida((short) 1);
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + marca);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNaturezaOperacao(TelaCadastro.salvar(natureza));
        nota.setUnidadeFatCliente(TelaCadastro.salvar(unidade));
        nota.setModeloDocFiscal(TelaCadastro.salvar(modelo));
        nota.setSerie("1");
        // The invoice number comes from the clock. For a non-negative nanoTime it falls in
        // 1..900,000,000. For example, nanoTime 1,234,567,890,123 leaves a remainder of
        // 667,890,123, so the number is 667,890,124. The +1 keeps zero out of the range.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setDataEmissaoNota(new Date());
        nota.setDataEntradaSaida(new Date());
        nota.setStatus((short) 0);
        nota.setObservacao(observacao);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        // The item points back to its invoice and is also added to the invoice's item list, so
        // both sides of the link are set before the invoice is saved.
        item.setNotaFiscalPropria(nota);
        item.setProduto(TelaCadastro.salvar(produto));
        item.setQuantidadeTotal(2.0);
        nota.getItensNotaPropria().add(item);
        // The saved invoice is returned, and the tests pass its identifier to the screens' search
        // buttons.
        return TelaCadastro.salvar(nota);
    }

    /**
     * Alteração de Nota Fiscal Própria: on Novo the screen warns and stamps the logged user; the
     * invoice found with Pesquisar is edited and saved in the panel below (its observation
     * changed), and Salvar stores the alteration with its reason, author and invoice.
     */
    @Test
    @Order(30)
    void altersAnOwnInvoiceAndRecordsTheAlteration() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The marker ties together the client name and both observations of this run, so the
        // assertions cannot match text left behind by another run.
        String marca = "ALTERACAO " + System.nanoTime();
        NotaFiscalPropria nota = notaPropria(marca, "OBSERVACAO ORIGINAL");

        AlteracaoNotaFiscalPropriaFrame tela = (AlteracaoNotaFiscalPropriaFrame) UiTestSupport.openScreen(AlteracaoNotaFiscalPropriaFrame.class.getName());
        // The message count is taken before Novo. The wait below then reacts only to messages that
        // arrive after the click, and get(avisos) picks the first of them.
        int avisos = UiTestSupport.otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos, "the warning");
        assertTrue(UiTestSupport.otherMessages.get(avisos).contains("Altere as notas fiscais somente em casos especificos"));
        // The screen's own search button, contatoButton1, receives the invoice identifier, which
        // loads that invoice into the embedded invoice panel.
        escolherNota(field(tela, "contatoButton1"), nota.getIdentificador());
        AlteracaoNotaFiscalPropriaFrame.NotaFiscalPropriaFrameInternal painel = field(tela, "pnlNotaPropriaFrame");
        // Editar is pressed only once the embedded panel holds the invoice, so the test first
        // waits for the panel's current object.
        waitUntil(() -> painel.getCurrentObject() != null, "the invoice on screen");
        // The embedded panel has a toolbar of its own. Its Editar and Salvar act on the invoice
        // itself, separately from the main toolbar's Salvar, which stores the alteration record.
        ContatoToolbarItens barra = field(tela, "contatoToolbarItens1");
        click(button(barra, "Editar"));
        waitUntil(() -> barra.getState() == 1, "the invoice in edit mode");
        // The observation box is declared on NotaFiscalPropriaFrame, so the field is looked up on
        // that class and read from the inner panel. setAccessible is required because the field is
        // not public.
        java.lang.reflect.Field campo = NotaFiscalPropriaFrame.class.getDeclaredField("txtObservacao");
        campo.setAccessible(true);
        ContatoTextArea obsNota = (ContatoTextArea) campo.get(painel);
        // Swing components are changed on the event dispatch thread, and onEdt runs the change
        // there.
        onEdt(() -> obsNota.setText("OBSERVACAO CORRIGIDA " + marca));
        click(button(barra, "Salvar"));
        // State 0 on the inner toolbar means the edited invoice was stored. Only after that is the
        // alteration's own reason typed.
        waitUntil(() -> barra.getState() == 0, "the invoice saved");
        // The alteration screen has its own txtObservacao, separate from the invoice's. Here it
        // takes the reason, which is later read back as the alteration's observacao.
        onEdt(() -> {
            try {
                ((ContatoTextArea) field(tela, "txtObservacao")).setText("MOTIVO " + marca);
            } catch (ReflectiveOperationException e) {
                // The field helper throws the checked ReflectiveOperationException, which the
                // lambda given to onEdt cannot throw, so it is rethrown as an unchecked exception.
                // The same pattern recurs in every lambda below.
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait requires both the idle state 0 and no save still running before the database is
        // read.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the alteration saved");

        // Clearing the session makes the lookups below load the records anew instead of returning
        // objects held since saving. The assertions therefore check what was actually stored.
        CoreBdUtil.getInstance().getSession().clear();
        NotaFiscalPropria lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(NotaFiscalPropria.class), nota.getIdentificador());
        assertEquals("OBSERVACAO CORRIGIDA " + marca, lida.getObservacao());
        // The invoice keeps its single item through the edit and the save.
        assertEquals(1, lida.getItensNotaPropria().size());
        // The alteration is looked up by its invoice. A unique result is expected because this
        // test created that invoice.
        AlteracaoNotaFiscalPropria alteracao = (AlteracaoNotaFiscalPropria) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(AlteracaoNotaFiscalPropria.class), "notaFiscalPropria", lida, 0);
        assertEquals("MOTIVO " + marca, alteracao.getObservacao());
        assertEquals(nota.getIdentificador(), alteracao.getNotaFiscalPropria().getIdentificador());
        // The author of the alteration is the logged user, stamped when Novo was pressed.
        assertEquals(StaticObjects.getUsuario().getIdentificador(), alteracao.getUsuario().getIdentificador());

        // An alteration is kept as it was recorded: the screen refuses to edit it.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        // answer waits for the dialog with that text and presses OK. The body must still be in
        // state 0, which shows that no edit mode was entered.
        UiTestSupport.answer("Operacao nao permitida", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
    }

    /**
     * The invoice found through a screen's search button, by its identifier.
     */
    static void escolherNota(Object botao, Long id) throws Exception {
        // The button arrives as Object from the reflective field lookup. The cast throws
        // ClassCastException if the named field is not an AbstractButton.
        pesquisarPorId((javax.swing.AbstractButton) botao, id);
    }

    /**
     * Carta de Correção: the invoice found with Pesquisar Nota Fiscal brings its client and
     * carrier; one corrected item (the product description) is added and the letter saved; found
     * again by its id, it shows its invoice, client and item.
     */
    @Test
    @Order(32)
    void storesACorrectionLetterOfAnOwnInvoiceWithItsItems() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "CARTA " + System.nanoTime();
        NotaFiscalPropria nota = notaPropria(marca, null);
        // A carrier is attached to the invoice through its transport data, and the invoice is
        // saved again. This gives the letter screen a carrier name to show beside the client's.
        Pessoa pessoaTransp = new Pessoa();
        pessoaTransp.setNome("TRANSPORTADORA " + marca);
        Transportador transportador = new Transportador();
        transportador.setPessoa(TelaCadastro.salvar(pessoaTransp));
        DadosTransNfPropria transporte = new DadosTransNfPropria();
        transporte.setTransportador(TelaCadastro.salvar(transportador));
        nota.setDadosTransNfPropria(TelaCadastro.salvar(transporte));
        TelaCadastro.salvar(nota);

        CartaCorrecaoFrame tela = (CartaCorrecaoFrame) UiTestSupport.openScreen(CartaCorrecaoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The letter's emission date is set to the invoice's own emission date before the invoice
        // is chosen.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(nota.getDataEmissaoNota());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // Choosing the invoice fills the client and carrier description fields. The wait compares
        // both with the names built from the marker.
        escolherNota(field(tela, "btnNota"), nota.getIdentificador());
        ContatoTextField cliente = field(tela, "txtPessoaDescricao");
        ContatoTextField transportadora = field(tela, "txtTransportadorDescricao");
        waitUntil(() -> ("CLIENTE " + marca).equals(cliente.getText()) && ("TRANSPORTADORA " + marca).equals(transportadora.getText()),
                "the invoice's client and carrier");
        // The letter's items live in a sub-panel with its own toolbar. Novo there opens an item
        // and Salvar keeps it in the letter; only the main Salvar stores the letter.
        ItemCartaCorrecaoFrame itens = field(tela, "pnlItemCartaCorrecao");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new item");
        // Index 12 of cmbItem is chosen, and the read-back below expects the stored item code to
        // be 12 as well.
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(itens, "cmbItem")).setSelectedIndex(12);
                ((ContatoTextField) field(itens, "txtDescricao")).setText("PARAFUSO SEXTAVADO 10MM");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0, "the item kept");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the letter saved");

        // The identifier is read from the screen's current object before the session is cleared,
        // because it is the key used to reopen the letter.
        Long id = ((CartaCorrecao) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        // clearScreen empties the form and findFromPrimaryKey loads the letter again through the
        // screen itself. The checks therefore cover both the stored record and what the screen
        // shows. Both calls touch Swing, so they run on the event thread.
        onEdt(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
        });
        CartaCorrecao lida = (CartaCorrecao) tela.getCurrentObject();
        assertEquals(nota.getIdentificador(), lida.getNotaFiscalPropria().getIdentificador());
        // The letter's person is the invoice's client, filled in when the invoice was chosen.
        assertEquals("CLIENTE " + marca, lida.getPessoa().getNome());
        assertEquals(1, lida.getItemCorrecao().size());
        ItemCartaCorrecao item = (ItemCartaCorrecao) lida.getItemCorrecao().get(0);
        assertEquals((short) 12, item.getItem());
        assertEquals("PARAFUSO SEXTAVADO 10MM", item.getDescricao());
        // After the reload, the item sub-panel shows the stored description, which shows that the
        // screen refilled the sub-panel from the letter.
        assertEquals("PARAFUSO SEXTAVADO 10MM", ((ContatoTextField) field(itens, "txtDescricao")).getText());
    }

    /**
     * Carta de Correção saved with its emission date but no invoice: the screen refuses it.
     */
    @Test
    @Order(33)
    void refusesACorrectionLetterWithoutAnInvoice() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        CartaCorrecaoFrame tela = (CartaCorrecaoFrame) UiTestSupport.openScreen(CartaCorrecaoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Only the emission date is filled, so the save reaches the check on the missing invoice.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("O Campo Nota Fiscal é obrigatorio!", JOptionPane.OK_OPTION);
        // The refused save leaves the screen in insert mode (state 2), which is why the test then
        // has to cancel.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        // Cancelar asks for confirmation. YES brings the body back to state 0, leaving the screen
        // idle for the next test.
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "cancelled");
    }

    /**
     * Carta de Correção: the invoice chosen in a letter that was then cancelled is not kept, so
     * the next new letter, saved with no invoice chosen, is refused.
     */
    @Test
    @Order(33)
    void forgetsTheInvoiceOfACancelledCorrectionLetter() throws Exception {
        UiTestSupport.loggedIn();
        String marca = "CARTA CANCELADA " + System.nanoTime();
        NotaFiscalPropria nota = notaPropria(marca, null);
        // The invoice gets a transport record without a carrier. This test waits only for the
        // client name.
        nota.setDadosTransNfPropria(TelaCadastro.salvar(new DadosTransNfPropria()));
        TelaCadastro.salvar(nota);
        CartaCorrecaoFrame tela = (CartaCorrecaoFrame) UiTestSupport.openScreen(CartaCorrecaoFrame.class.getName());
        // Novo, choose the invoice, wait until its client shows, then cancel: the screen has taken
        // the invoice before the cancel drops it.
        TelaCadastro.novo();
        escolherNota(field(tela, "btnNota"), nota.getIdentificador());
        ContatoTextField cliente = field(tela, "txtPessoaDescricao");
        waitUntil(() -> ("CLIENTE " + marca).equals(cliente.getText()), "the invoice's client");
        TelaCadastro.cancelar();
        // The second letter is given only a date. The refusal message proves that the invoice did
        // not survive the cancel.
        TelaCadastro.novo();
        TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(new Date()));
        TelaCadastro.toolbar("Salvar");
        UiTestSupport.answer("O Campo Nota Fiscal é obrigatorio!", JOptionPane.OK_OPTION);
        // Cancelling again leaves the screen idle for the tests that follow.
        TelaCadastro.cancelar();
    }

    /**
     * Controle Via Cega: an inclusion request with one item (fiscal model, AIDF number, series and
     * the printer's person), saved with the items numbered from 1.
     */
    @Test
    @Order(34)
    void storesABlindCopyControlWithItsItems() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The AIDF number follows the same clock-based rule as the invoice numbers, 1..900,000,000
        // for a non-negative nanoTime. The same number also goes into the printer's person name.
        long aidf = System.nanoTime() % 900_000_000L + 1;
        Complemento complemento = new Complemento();
        complemento.setInscEst("110042490114");
        // The printer's person carries a complement with a state registration, set before the
        // person is saved.
        Pessoa grafica = new Pessoa();
        grafica.setNome("GRAFICA " + aidf);
        grafica.setComplemento(complemento);
        Pessoa pessoa = TelaCadastro.salvar(grafica);
        // A model coded "01" is stored for the item's model column.
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("01");
        m.setDescricao("Nota Fiscal modelo 1");
        ModeloDocFiscal modelo = TelaCadastro.salvar(m);

        ControleViaCegaFrame tela = (ControleViaCegaFrame) UiTestSupport.openScreen(ControleViaCegaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The items table is fetched first, so the wait after btnAdicionar can watch its object
        // list.
        ContatoTable itens = field(tela, "tblItemControleViaCega");
        // Inclusão is selected, and the stored control is expected to read back tipo 1.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(tela, "rdbInclusao")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // btnAdicionar appends one row, and the wait counts the table's objects until the row is
        // there.
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> itens.getObjects().size() == 1, "a new item");
        onEdt(() -> {
            // Cells are set through the table model on row 0: column 1 takes the AIDF number, 2
            // the model, 3 the series and 5 the printer's person. Column 4 is left as the row was
            // created.
            itens.getModel().setValueAt(aidf, 0, 1);
            itens.getModel().setValueAt(modelo, 0, 2);
            itens.getModel().setValueAt("A", 0, 3);
            itens.getModel().setValueAt(pessoa, 0, 5);
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the control saved");

        // The identifier is taken from the screen before the session is cleared, then used to load
        // the control through its DAO.
        Long id = ((ControleViaCega) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        ControleViaCega lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ControleViaCega.class), id);
        assertEquals((short) 1, lido.getTipo());
        // The test never set the company, so the logged company asserted here was filled in by the
        // screen or by its save.
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lido.getEmpresa().getIdentificador());
        assertEquals(1, lido.getItemControleViaCega().size());
        ItemControleViaCega item = lido.getItemControleViaCega().get(0);
        // The sequence was never typed, so the value 1 comes from the screen or its save.
        assertEquals((short) 1, item.getSequencia());
        assertEquals(aidf, item.getNumeroAidf());
        assertEquals("A", item.getSerie());
        assertEquals(modelo.getIdentificador(), item.getModeloDocFiscal().getIdentificador());
        assertEquals(pessoa.getIdentificador(), item.getPessoa().getIdentificador());
    }

    /**
     * Controle Via Cega saved as an inclusion with no items: the screen refuses it.
     */
    @Test
    @Order(35)
    void refusesABlindCopyControlWithoutItems() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ControleViaCegaFrame tela = (ControleViaCegaFrame) UiTestSupport.openScreen(ControleViaCegaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Exclusão is chosen and no row is added, so the save meets an empty item list.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(tela, "rdbExclusao")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Informe os Itens do Controle Via Cega", JOptionPane.OK_OPTION);
        // The refused save keeps the screen in insert mode, state 2, until the cancel below.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "cancelled");
    }

    /**
     * Apuração do IPI, Ajustes tab (AjusteApuracaoIpiFrame): an adjustment without a description is
     * refused; a credit adjustment of 50 (its code's use makes it a credit) lowers the balance the
     * period's output book leaves, and the assessment is saved with its adjustment.
     */
    @Test
    @Order(36)
    void adjustsTheIpiAssessmentWithACreditAdjustment() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The year is 2900 plus nanoTime % 90, so 2900..2989 for a non-negative nanoTime, on 12
        // August. For example, a remainder of 37 gives 12 Aug 2937. The same day serves as the
        // book's date and as the assessment's month, start and end.
        Date dia = new GregorianCalendar(2900 + (int) (System.nanoTime() % 90), Calendar.AUGUST, 12).getTime();
        // One output book with 300 of valorIpiIndustria is the source of the period's debit, as
        // the wait after Calcular checks.
        LivroFiscal saida = new LivroFiscal();
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataLivro(dia);
        saida.setEntradaSaidaNaturezaOp((short) 1);
        saida.setValorIpiIndustria(300.0);
        TelaCadastro.salvar(saida);

        ApuracaoIPIFrame tela = (ApuracaoIPIFrame) UiTestSupport.openScreen(ApuracaoIPIFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // btnCalcular fills the balances from the period's books. The wait ends when the debit
        // balance reads 300.0, and getDouble is first checked for null because the field is empty
        // until then.
        click(field(tela, "btnCalcular"));
        ContatoDoubleTextField devedor = field(tela, "txtSaldoDevedor");
        waitUntil(() -> devedor.getDouble() != null && devedor.getDouble() == 300.0, "the balance of the book");
        // The Ajustes tab is a sub-panel with its own toolbar; its Salvar keeps an adjustment in
        // the assessment, and the main Salvar stores both.
        AjusteApuracaoIpiFrame ajustes = field(tela, "pnlAjustes");
        ContatoToolbarItens barra = field(ajustes, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new adjustment");
        onEdt(() -> {
            try {
                ContatoComboBox codigos = field(ajustes, "cmbCodigoAjuste");
                // The loop selects the code whose identifier is 9710, the code the stored
                // adjustment is later expected to carry. If no item has that identifier, the loop
                // selects nothing.
                for (int i = 0; i < codigos.getItemCount(); i++) {
                    if (Long.valueOf(9710L).equals(((CodigoAjusteIpi) codigos.getItemAt(i)).getIdentificador())) {
                        codigos.setSelectedIndex(i);
                    }
                }
                ((ContatoDoubleTextField) field(ajustes, "txtValorTotalAjuste")).setDouble(50.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(barra, "Salvar"));
        // This first Salvar runs without a description and is refused with that message. After OK
        // the adjustment stays open so the description can be typed.
        UiTestSupport.answer("Informe a Descrição do ajuste.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoTextField) field(ajustes, "txtDescricao")).setText("Estorno de debito");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0, "the adjustment kept");
        // With the credit of 50, the debit balance falls from 300 to 250 (300 − 50).
        waitUntil(() -> devedor.getDouble() == 250.0, "the balance after the adjustment");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        // The assessment is found by its start date, which sits in this run's far-off year.
        ApuracaoIPI salva = (ApuracaoIPI) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoIPI.class), "dataInicial", dia, 0);
        // The stored figures follow the same arithmetic: debits 300 from the book, credit
        // adjustments 50, and a balance of 250.
        assertEquals(300.0, salva.getValorDebitos(), 0.001);
        assertEquals(50.0, salva.getValorAjustesCredito(), 0.001);
        assertEquals(250.0, salva.getSaldoDevedor(), 0.001);
        assertEquals(1, salva.getAjustes().size());
        AjusteApuracaoIpi ajuste = salva.getAjustes().get(0);
        // The adjustment's type is the frame's credit constant, even though the test only chose a
        // code, so the type follows from the code.
        assertEquals(AjusteApuracaoIpiFrame.AJUSTE_CREDITO, ajuste.getTipoAjuste());
        assertEquals(50.0, ajuste.getValorAjuste(), 0.001);
        assertEquals("Estorno de debito", ajuste.getDescricao());
        assertEquals(9710L, ajuste.getCodigoAjusteIpi().getIdentificador());
    }

    /**
     * Apuração ICMS DIFAL Origem/Destino of a month: Gerar Apurações sums the DIFAL booked for the
     * company's own invoices to another state (a cancelled book left out) into that state's debits
     * and balance, adds the company's own state without movement, generates that state's
     * obligation to pay for its balance (due date given in the obligations window), and the
     * assessment is saved with its states and the obligation.
     */
    @Test
    @Order(37)
    void assessesTheDifalOfAMonthFromTheOwnInvoices() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The year is 3000 plus marca % 6000, so 3000..8999. For example, a remainder of 1234
        // gives April 4234. The period runs from April 1 to April 30, with the books dated April
        // 9.
        int ano = 3000 + (int) (marca % 6000);
        Date inicio = new GregorianCalendar(ano, Calendar.APRIL, 1).getTime();
        Date dia = new GregorianCalendar(ano, Calendar.APRIL, 9).getTime();
        Date fim = new GregorianCalendar(ano, Calendar.APRIL, 30).getTime();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The last assertion reads the company's state through person, address, city and state.
        // When the logged company has no address or city, one with a state of sigla SP is stored
        // first, so that chain exists.
        if (empresa.getPessoa().getEndereco() == null || empresa.getPessoa().getEndereco().getCidade() == null) {
            UnidadeFederativa sp = new UnidadeFederativa();
            sp.setSigla("SP");
            sp.setDescricao("SP");
            sp.setCodIbge("35");
            Cidade cidade = new Cidade();
            cidade.setDescricao("Campinas");
            cidade.setUf(TelaCadastro.salvar(sp));
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua das Flores");
            endereco.setNumero("100");
            endereco.setCidade(TelaCadastro.salvar(cidade));
            empresa.getPessoa().setEndereco(endereco);
            TelaCadastro.salvar(empresa.getPessoa());
        }
        // A new state record with sigla MG and a run-specific description is the destination. Its
        // identifier, not its sigla, picks its line out of the assessment.
        UnidadeFederativa destino = new UnidadeFederativa();
        destino.setSigla("MG");
        destino.setDescricao("Minas Gerais " + marca);
        destino.setCodIbge("31");
        UnidadeFederativa mg = TelaCadastro.salvar(destino);
        // The company's own invoice is numbered marca % 1000000 and issued on day 9. It carries
        // two output books to MG: one with total 1000 and DIFAL 80, not cancelled, and one with
        // total 500 and DIFAL 40, cancelled with flag 1. Only the 80 is expected in the debits.
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(empresa);
        venda.setNumeroNota((int) (marca % 1000000));
        venda.setSerie("1");
        venda.setDataEmissaoNota(dia);
        // The books are not saved on their own; they are added to the invoice's book list before
        // the invoice is saved.
        venda.getLivrosFiscais().add(livroDifal(dia, mg, 1000.0, 80.0, (short) 0));
        venda.getLivrosFiscais().add(livroDifal(dia, mg, 500.0, 40.0, (short) 1));
        TelaCadastro.salvar(venda);

        ApuracaoIcmsDifalOrigemDestinoFrame tela = (ApuracaoIcmsDifalOrigemDestinoFrame) UiTestSupport.openScreen(ApuracaoIcmsDifalOrigemDestinoFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(inicio);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(inicio);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        int avisos = UiTestSupport.otherMessages.size();
        // Gerar Apurações is btnRecalcularValores. It asks whether to generate the obligations,
        // and YES lets it go on. "Período apurado!" must then be among the messages that arrived
        // after the click.
        click(field(tela, "btnRecalcularValores"));
        UiTestSupport.answer("Deseja gerar as obrigações?", JOptionPane.YES_OPTION);
        assertTrue(UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size()).contains("Período apurado!"),
                () -> UiTestSupport.otherMessages.toString());
        // The obligations window is a top-level Window. A one-element array lets the polling
        // lambda keep the window it found, and each poll scans every showing window.
        ObrigIcmsRecolherDifalPanel[] obrigacoes = new ObrigIcmsRecolherDifalPanel[1];
        waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof ObrigIcmsRecolherDifalPanel && w.isShowing()) {
                    obrigacoes[0] = (ObrigIcmsRecolherDifalPanel) w;
                }
            }
            return obrigacoes[0] != null;
        }, "the obligations to pay");
        // The window's first ContatoTable (the predicate accepts any) is expected to hold exactly
        // one obligation, the one for MG's balance.
        ContatoTable tabela = UiTestSupport.find(obrigacoes[0], ContatoTable.class, t -> true);
        assertEquals(1, tabela.getObjects().size());
        // The due date is typed as text into column 1 in day/month/year form, and it is read back
        // as 10 May of the same year.
        onEdt(() -> tabela.getModel().setValueAt("10/05/" + ano, 0, 1));
        // The assessment is saved only once Confirmar has closed the obligations window.
        click(button(obrigacoes[0].getContentPane(), "Confirmar"));
        waitUntil(() -> !obrigacoes[0].isShowing(), "the obligations confirmed");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoIcmsDifalOrigemDestino salva = (ApuracaoIcmsDifalOrigemDestino) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoIcmsDifalOrigemDestino.class), "dataInicial", inicio, 0);
        // MG's line is picked by identifier, and orElseThrow fails the test if the line is
        // missing.
        ApuracaoIcmsDifalOrigemDestinoUF uf = salva.getApuracoes().stream()
                .filter(a -> mg.getIdentificador().equals(a.getUf().getIdentificador())).findFirst().orElseThrow();
        // Movement indicator 1, with debits and balance of 80, matches the non-cancelled book
        // alone. The cancelled book's 40 would have raised both to 120.
        assertEquals((short) 1, uf.getIndicadorMovimento());
        assertEquals(80.0, uf.getValorTotalDebitosDifal(), 0.001);
        assertEquals(80.0, uf.getValorSaldoDevedorAnteriorDifal(), 0.001);
        assertEquals(1, uf.getObrigacoesRecolher().size());
        ItemObrigIcmsDifalRecolher obrigacao = (ItemObrigIcmsDifalRecolher) uf.getObrigacoesRecolher().get(0);
        assertEquals(80.0, obrigacao.getValor(), 0.001);
        // The obligation's description carries the destination's sigla, MG, not its run-specific
        // description.
        assertEquals("Difal MG", obrigacao.getDescricaoComp());
        assertEquals(new GregorianCalendar(ano, Calendar.MAY, 10).getTime(), obrigacao.getDataVencimento());
        // The company's own state appears with indicator 0, meaning no movement, since no book in
        // this test targets it.
        Long ufEmpresa = empresa.getPessoa().getEndereco().getCidade().getUf().getIdentificador();
        assertTrue(salva.getApuracoes().stream().anyMatch(a -> ufEmpresa.equals(a.getUf().getIdentificador())
                && Short.valueOf((short) 0).equals(a.getIndicadorMovimento())));
    }

    /**
     * Builds one output book of the logged company, without saving it, for the given day and
     * state, with its total, DIFAL value and cancelled flag (0 or 1 in the callers).
     */
    private static LivroFiscal livroDifal(Date dia, UnidadeFederativa uf, double total, double difal, short cancelado) {
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLivro(dia);
        l.setEntradaSaidaNaturezaOp((short) 1);
        l.setUf(uf);
        l.setValorTotal(total);
        l.setValorIcmsDifal(difal);
        l.setCancelado(cancelado);
        return l;
    }

    /**
     * Período de Emissão NF-e: a period with a description shorter than 15 characters is refused;
     * with a full description, a past start and the normal kind of emission it is stored for the
     * company, and the screen refuses to edit it with its own message.
     */
    @Test
    @Order(38)
    void storesAnNfeEmissionPeriod() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The start instant is derived from this marker. For example, marca 1,000,000,007 gives
        // year 1990+2 = 1992, month index 11 (December), day 1+27 = 28, 23 h, 47 min and 46 s, the
        // last because 1,000,000,007/60 = 16,666,666 and 16,666,666 % 60 = 46.
        long marca = System.nanoTime();
        // A past start of its own, far back, so that it never becomes the company's current period.
        Date inicio = new GregorianCalendar(1990 + (int) (marca % 15), (int) (marca % 12), 1 + (int) (marca % 28),
                (int) (marca % 24), (int) (marca % 60), (int) (marca / 60 % 60)).getTime();
        String descricao = "EMISSAO NORMAL " + marca;
        PeriodoEmissaoNFeFrame tela = (PeriodoEmissaoNFeFrame) UiTestSupport.openScreen(PeriodoEmissaoNFeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The description field is fetched outside the lambdas because two of them use it.
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtData")).setCurrentDate(inicio);
                // The loop picks the kind of emission with code 1, the code the stored period is
                // later expected to carry.
                ContatoComboBox tipos = field(tela, "cmbTipoEmissao");
                for (int i = 0; i < tipos.getItemCount(); i++) {
                    if (Short.valueOf((short) 1).equals(((TipoEmissaoNFe) tipos.getItemAt(i)).getCodigo())) {
                        tipos.setSelectedIndex(i);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // "CURTA" has 5 characters, below the 15 required, so the first save is refused.
            txtDescricao.setText("CURTA");
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Campo Descrição deve possuir ao menos 15 caracteres.", JOptionPane.OK_OPTION);
        // "EMISSAO NORMAL " alone is 15 characters, so adding the marker's digits always passes
        // the minimum.
        onEdt(() -> txtDescricao.setText(descricao));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        PeriodoEmissaoNFe salvo = (PeriodoEmissaoNFe) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(PeriodoEmissaoNFe.class), "descricao", descricao, 0);
        // assertEquals on Date compares down to the millisecond. The stored start must therefore
        // keep the full time set above, whose milliseconds are 0.
        assertEquals(inicio, salvo.getDataInicial());
        assertEquals((short) 1, salvo.getTipoEmissaoNfe().getCodigo());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        // Editar on a saved period is refused with that message, and after OK the screen stays as
        // it was.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Editar"));
        UiTestSupport.answer("Operação não permitida. Tente excluir para criar um novo periodo.", JOptionPane.OK_OPTION);
    }

    /**
     * Prints the listing panel's report to the screen (the print panel's OK with the viewer
     * option) and returns its texts.
     */
    public static String imprimirNaTela(Object tela, String painel) throws Exception {
        // The print panel is taken from the listing screen by field name, so one method serves
        // every listing.
        PrintReportPanel imprimir = field(tela, painel);
        onEdt(() -> {
            // The VISUALIZAR option is selected so that OK opens the report in a JasperViewer
            // window, whose texts can be read.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // The message count is taken before OK, so the wait can tell a new message from earlier
        // ones.
        int avisos = UiTestSupport.otherMessages.size();
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // The wait ends on any of three outcomes: a viewer, a message dialog or a new message.
        // Each poll stores the current viewer so it is still at hand after the wait.
        waitUntil(() -> {
            viewer.set(UiTestSupport.viewer());
            return viewer.get() != null || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos;
        }, "the report");
        // Only the open-dialog case is handled here. A new message without a dialog falls through
        // to the assertion below, which lists those messages.
        if (viewer.get() == null && UiTestSupport.messageDialog() != null) {
            // the refusal or error is answered, so that no dialog stays open after the test
            throw new AssertionError("no report: " + UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }
        assertTrue(viewer.get() != null, () -> "no report; messages: " + UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size())
                + (UiTestSupport.messageDialog() != null ? " dialog" : ""));
        // The viewer's texts are joined line by line. The viewer is then disposed on the event
        // thread, so no window of this report is left showing.
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        onEdt(viewer.get()::dispose);
        return textos;
    }

    /**
     * Each call stores a new model coded "01". Models made here differ only by their description,
     * which is what the summary listing prints.
     */
    private static ModeloDocFiscal modeloDoc(String descricao) throws Exception {
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("01");
        m.setDescricao(descricao);
        return TelaCadastro.salvar(m);
    }

    /**
     * A supplier's invoice of the document model given, entered on the day given, with one item of
     * the product given.
     */
    private static NotaFiscalTerceiros notaTerceiros(ModeloDocFiscal modelo, int numero, Date entrada, Produto produto, double quantidade, double total) throws Exception {
        // The supplier's person is named after the invoice number. The billing unit is saved
        // without a Fornecedor record; the entry listing test attaches one afterwards.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR " + numero);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(TelaCadastro.salvar(pessoa));
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(fornecedor));
        nota.setModeloDocFiscal(modelo);
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(entrada);
        // The single item links back to the invoice and joins its item list before the invoice is
        // saved.
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorTotal(total);
        nota.getItemNotaTerceiros().add(item);
        return TelaCadastro.salvar(nota);
    }

    /**
     * Listagem Resumo de Documentos Fiscais, one document model and one day, with the products:
     * the supplier's invoice of that model entered that day is listed with its number, product and
     * total; the one of another model of the same day is not.
     */
    @Test
    @Order(39)
    void printsTheSummaryOfFiscalDocumentsOfAModel() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The invoice number is marca % 1000000, so 0..999,999, and the other model's invoice gets
        // numero + 1.
        int numero = (int) (marca % 1000000);
        // 3 September of a year in 3000..8999 keeps this day's documents to the ones this run
        // enters.
        Date dia = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.SEPTEMBER, 3).getTime();
        ModeloDocFiscal modelo = modeloDoc("MODELO RESUMO " + marca);
        ModeloDocFiscal outro = modeloDoc("OUTRO MODELO " + marca);
        Produto p = new Produto();
        p.setNome("CHAPA DE ACO " + marca);
        Produto produto = TelaCadastro.salvar(p);
        // The chosen model's invoice has 3 units totalling 1234.5. The other model's invoice,
        // dated the same day, has 1 unit totalling 99.
        notaTerceiros(modelo, numero, dia, produto, 3.0, 1234.5);
        notaTerceiros(outro, numero + 1, dia, produto, 1.0, 99.0);

        ListagemResumoDocFiscaisFrame tela = (ListagemResumoDocFiscaisFrame) UiTestSupport.openScreen(ListagemResumoDocFiscaisFrame.class.getName());
        // The date check boxes are pressed with doClick, which, unlike setSelected, also fires the
        // box's action listeners. The model combo is set to the saved model object.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoCheckBox) field(tela, "chkExibirProdutos")).setSelected(true);
                ((ContatoComboBox) field(tela, "cbmModeloDoc")).setSelectedItem(modelo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains("MODELO RESUMO " + marca), textos);
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("CHAPA DE ACO " + marca), textos);
        // The total 1234.5 is accepted with two decimals and a thousands separator in either the
        // comma-decimal or the point-decimal style.
        assertTrue(textos.contains("1.234,50") || textos.contains("1,234.50"), textos);
        // The absence of numero + 1 shows that the other model's invoice was filtered out.
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
    }

    /**
     * Listagem de Documentos Fiscais de Entrada/Saída, entries of one day for one supplier's code
     * range: the invoice of that supplier is listed with its number and the supplier's name; the
     * one of another supplier entered the same day is not.
     */
    @Test
    @Order(40)
    void printsTheEntryDocumentsOfASupplierRange() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int numero = (int) (marca % 1000000);
        Date dia = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.OCTOBER, 21).getTime();
        ModeloDocFiscal modelo = modeloDoc("MODELO ENTRADA " + marca);
        Produto p = new Produto();
        p.setNome("ARRUELA " + marca);
        Produto produto = TelaCadastro.salvar(p);
        NotaFiscalTerceiros nota = notaTerceiros(modelo, numero, dia, produto, 1.0, 10.0);
        // Each invoice's supplier person gets a Fornecedor record, which is linked to its billing
        // unit and saved, because the listing filters on supplier identifiers.
        Fornecedor f = new Fornecedor();
        f.setPessoa(nota.getUnidadeFatFornecedor().getPessoa());
        f.setAtivo((short) 1);
        Fornecedor fornecedor = TelaCadastro.salvar(f);
        nota.getUnidadeFatFornecedor().setFornecedor(fornecedor);
        TelaCadastro.salvar(nota.getUnidadeFatFornecedor());
        NotaFiscalTerceiros outra = notaTerceiros(modelo, numero + 1, dia, produto, 1.0, 20.0);
        Fornecedor f2 = new Fornecedor();
        f2.setPessoa(outra.getUnidadeFatFornecedor().getPessoa());
        f2.setAtivo((short) 1);
        outra.getUnidadeFatFornecedor().setFornecedor(TelaCadastro.salvar(f2));
        TelaCadastro.salvar(outra.getUnidadeFatFornecedor());

        ListagemDocFiscaisEntradaSaidaFrame tela = (ListagemDocFiscaisEntradaSaidaFrame) UiTestSupport.openScreen(ListagemDocFiscaisEntradaSaidaFrame.class.getName());
        // Entries are chosen for one day, numbers from 1 to 999,999,999 and all series. The
        // supplier range starts and ends at the first supplier's identifier, so the second
        // supplier's invoice of the same day falls outside it.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(tela, "rdbEntrada")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((contato.swing.ContatoIntegerTextField) field(tela, "txtNumeroDocFiscalInicial")).setInteger(1);
                ((contato.swing.ContatoIntegerTextField) field(tela, "txtNumeroDocFiscalFinal")).setInteger(999999999);
                ((ContatoCheckBox) field(tela, "chkTodasSeries")).setSelected(true);
                ((IdentificadorTextField) field(tela, "txtIdInicial")).setLong(fornecedor.getIdentificador());
                ((IdentificadorTextField) field(tela, "txtIdFinal")).setLong(fornecedor.getIdentificador());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("FORNECEDOR " + numero), textos);
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
    }

    /**
     * Listagem de Notas Fiscais de Entrada/Saída por Período, exits of one day of one document
     * model: the own invoice of that model issued that day is listed with its number and client;
     * the one of another model is not.
     */
    @Test
    @Order(41)
    void printsTheExitInvoicesOfAPeriodAndModel() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        Date dia = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.NOVEMBER, 5).getTime();
        // Both invoices are made with today's date, then re-dated to the chosen day and saved
        // again. Each has its own model from notaPropria, so filtering on the first invoice's
        // model leaves the other out.
        NotaFiscalPropria nota = notaPropria("PERIODO " + marca, null);
        nota.setDataEmissaoNota(dia);
        TelaCadastro.salvar(nota);
        NotaFiscalPropria outra = notaPropria("OUTRO " + marca, null);
        outra.setDataEmissaoNota(dia);
        TelaCadastro.salvar(outra);
        ModeloDocFiscal modelo = nota.getModeloDocFiscal();

        ListagemNotasFiscaisEntradaSaidaPeriodoFrame tela = (ListagemNotasFiscaisEntradaSaidaPeriodoFrame) UiTestSupport.openScreen(
                ListagemNotasFiscaisEntradaSaidaPeriodoFrame.class.getName());
        // Saídas is chosen, and the date and model filters are turned on with doClick before their
        // fields are filled.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(tela, "rdbSaidas")).setSelected(true);
                ((ContatoCheckBox) field(tela, "chkData")).doClick();
                ((ContatoDateTextField) field(tela, "txtDataEmissaoInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataEmissaoFinal")).setCurrentDate(dia);
                ((ContatoCheckBox) field(tela, "chkFiltrarModeloDocFiscal")).doClick();
                ((ContatoComboBox) field(tela, "cmbModDocFiscal")).setSelectedItem(modelo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        String textos = imprimirNaTela(tela, "printReportPanel1");
        assertTrue(textos.contains(String.valueOf(nota.getNumeroNota())), textos);
        // The client's name is "CLIENTE " plus the marker that was passed to notaPropria.
        assertTrue(textos.contains("CLIENTE PERIODO " + marca), textos);
        assertFalse(textos.contains(String.valueOf(outra.getNumeroNota())), textos);
    }

    /**
     * Listagem Apuração IPI, monthly for a whole month: the three reports it prints (entries,
     * exits and summary) show the IPI of the month's input and output books by CFOP and the
     * month's debits and credits; a cancelled output book counts for nothing.
     */
    @Test
    @Order(42)
    void printsTheIpiAssessmentListingsOfAMonth() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        int ano = 3000 + (int) (marca % 6000);
        Date dia = new GregorianCalendar(ano, Calendar.JUNE, 17).getTime();
        // The suffix marca % 1000 makes the CFOP codes run-specific. For example, 123 gives
        // "1.101.123" and "5.101.123".
        String sufixo = String.valueOf(marca % 1000);
        // There is an input book (flag 0) with IPI 40, an output book (flag 1) with 100, and a
        // cancelled output book with 777. The 777 must appear neither alone nor summed with the
        // 100 as 877.
        livroIpi(dia, "1.101." + sufixo, (short) 0, 40.0, null);
        livroIpi(dia, "5.101." + sufixo, (short) 1, 100.0, null);
        livroIpi(dia, "5.101." + sufixo, (short) 1, 777.0, (short) 1);

        ListagemApuracaoIPIFrame tela = (ListagemApuracaoIPIFrame) UiTestSupport.openScreen(ListagemApuracaoIPIFrame.class.getName());
        // Mensal is clicked so its listeners run, then the decêndio variant, the month and page
        // number 1 are set.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(tela, "rdbMensal")).doClick();
                ((javax.swing.JRadioButton) field(tela, "rdbMensalDecendio")).setSelected(true);
                ((ContatoPeriodTextField) field(tela, "txtMesAno")).setPeriod(dia);
                ((contato.swing.ContatoLongTextField) field(tela, "txtFolha")).setLong(1L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The print option is chosen as in imprimirNaTela, but this listing opens three viewers.
        // They are collected here, whereas imprimirNaTela reads only one.
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(imprimir.getBtnOk());
        java.util.List<JasperViewer> viewers = new java.util.ArrayList<>();
        // Each poll rebuilds the list from the windows currently showing, and the wait stops at
        // three viewers or at a message dialog.
        waitUntil(() -> {
            viewers.clear();
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JasperViewer && w.isShowing()) {
                    viewers.add((JasperViewer) w);
                }
            }
            return viewers.size() == 3 || UiTestSupport.messageDialog() != null;
        }, "the three reports");
        StringBuilder textos = new StringBuilder();
        // The texts of every viewer are appended one after another, and each viewer is disposed on
        // the event thread.
        for (JasperViewer v : viewers) {
            textos.append(String.join("\n", UiTestSupport.printedTexts(v))).append("\n");
            onEdt(v::dispose);
        }
        String t = textos.toString();
        // The count is asserted after the viewers are closed, with all the texts as the message,
        // so a short count shows what was printed.
        assertEquals(3, viewers.size(), t);
        assertTrue(t.contains("1.101." + sufixo), t);
        assertTrue(t.contains("5.101." + sufixo), t);
        assertTrue(t.contains("40,00") || t.contains("40.00"), t);
        assertTrue(t.contains("100,00") || t.contains("100.00"), t);
        assertFalse(t.contains("777,00") || t.contains("777.00") || t.contains("877,00") || t.contains("877.00"), t);
    }

    /**
     * Stores one book of the logged company for the day with a new CFOP of the given code, an
     * entry/exit flag, an IPI value and a cancelled flag (null for normal books). The total and
     * the taxed base are ten times the IPI, for example 40 → 400.
     */
    private static void livroIpi(Date dia, String cfop, short entradaSaida, double ipi, Short cancelado) throws Exception {
        Cfop c = new Cfop();
        c.setCodigo(cfop);
        c.setDescricao("CFOP " + cfop);
        LivroFiscal l = new LivroFiscal();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataLivro(dia);
        l.setCfop(TelaCadastro.salvar(c));
        l.setEntradaSaidaNaturezaOp(entradaSaida);
        l.setValorTotal(ipi * 10);
        l.setValorIpiTributado(ipi * 10);
        l.setValorIpiIndustria(ipi);
        l.setCancelado(cancelado);
        TelaCadastro.salvar(l);
    }

    /**
     * Apuração do ICMS, Sub-Apurações tab (SubApuracaoICMSFrame with its AjusteSubApuracaoIcmsFrame):
     * a sub-assessment of indicator 1 with one "other debits" adjustment of 100 is kept in the
     * assessment, and the saved assessment holds the sub-assessment with its adjustment.
     */
    @Test
    @Order(43)
    void storesASubAssessmentOfTheIcmsWithItsAdjustment() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The assessment covers December 1 to 31 of a year in 3000..8999.
        Date mes = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.DECEMBER, 1).getTime();
        Date fim = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.DECEMBER, 31).getTime();
        // The adjustment type gets code "SP00" plus marca % 10000; for example, a remainder of 42
        // gives "SP0042". With tipo 0 and utilizacao 0, it is the type later chosen by object in
        // the adjustment combo.
        TipoAjusteApuracaoIcms tipo = new TipoAjusteApuracaoIcms();
        tipo.setCodigo("SP00" + marca % 10000);
        tipo.setDescricao("Outros debitos " + marca);
        tipo.setTipo((short) 0);
        tipo.setUtilizacao((short) 0);
        TipoAjusteApuracaoIcms outrosDebitos = TelaCadastro.salvar(tipo);
        // A document type is stored, active for the logged company and dated today, before the
        // screen opens.
        TipoDoc tipoDoc = new TipoDoc();
        tipoDoc.setNome("Guia " + marca % 1000000);
        tipoDoc.setAtivo((short) 1);
        tipoDoc.setEmpresa(StaticObjects.getLogedEmpresa());
        tipoDoc.setDataCadastro(new Date());
        TelaCadastro.salvar(tipoDoc);

        ApuracaoIcmsFrame tela = (ApuracaoIcmsFrame) UiTestSupport.openScreen(ApuracaoIcmsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Month, start and end are set, and the first entry of the assessment-type combo is
        // chosen.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtAnoMes")).setCurrentDate(mes);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(mes);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(fim);
                ((ContatoComboBox) field(tela, "cmbTipoApuracao")).setSelectedIndex(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The sub-assessments panel sits inside the assessment screen, and its adjustments panel
        // sits inside it in turn, each with its own toolbar. Saving goes from the innermost out.
        SubApuracaoICMSFrame sub = field(tela, "pnlSubApuracoes");
        ContatoToolbarItens barraSub = field(sub, "contatoToolbarItens1");
        click(button(barraSub, "Novo"));
        waitUntil(() -> barraSub.getState() == 2, "a new sub-assessment");
        // Radio 1 is chosen, and the stored sub-assessment is expected to read back indicator 1.
        onEdt(() -> {
            try {
                ((javax.swing.JRadioButton) field(sub, "rdbApuracao1")).setSelected(true);
                ((ContatoTextField) field(sub, "txtDescricao")).setText("SUB " + marca);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        AjusteSubApuracaoIcmsFrame ajustes = field(sub, "pnlAjustes");
        ContatoToolbarItens barraAjuste = field(ajustes, "contatoToolbarItens1");
        click(button(barraAjuste, "Novo"));
        waitUntil(() -> barraAjuste.getState() == 2, "a new adjustment");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(ajustes, "cmbAjusteApuracao")).setSelectedItem(outrosDebitos);
                ((ContatoDoubleTextField) field(ajustes, "txtValorTotalAjuste")).setDouble(100.0);
                ((ContatoTextField) field(ajustes, "txtDescricao")).setText("Debito de diferencial");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The adjustment is kept first, then the sub-assessment, then the whole assessment, each
        // save waiting for its toolbar to return to state 0.
        click(button(barraAjuste, "Salvar"));
        waitUntil(() -> barraAjuste.getState() == 0, "the adjustment kept");
        click(button(barraSub, "Salvar"));
        waitUntil(() -> barraSub.getState() == 0, "the sub-assessment kept");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        // The assessment is found by its start date, then one sub-assessment holding one
        // adjustment of 100 of the chosen type is expected.
        ApuracaoICMS salva = (ApuracaoICMS) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ApuracaoICMS.class), "dataInicial", mes, 0);
        assertEquals(1, salva.getSubApuracoes().size());
        SubApuracaoICMS lida = salva.getSubApuracoes().get(0);
        assertEquals("SUB " + marca, lida.getDescricao());
        assertEquals((short) 1, lida.getIndicadorSubApuracao());
        assertEquals(1, lida.getAjustes().size());
        AjustesSubApuracaoICMS ajuste = (AjustesSubApuracaoICMS) lida.getAjustes().get(0);
        assertEquals(100.0, ajuste.getValorAjuste(), 0.001);
        assertEquals(outrosDebitos.getIdentificador(), ajuste.getTipoAjusteApIcms().getIdentificador());
    }
}
