/*
 * Drives the goods-receiving screens of a logged-in main frame end to end, checking what the
 * screens show and what ends up in the database. Each test first saves its own rows through
 * TelaCadastro.salvar, with names and numbers that carry a per-run suffix. It then opens a screen
 * from its menu node or through MenuDispatcher, waits with waitUntil for the Swing thread to catch
 * up, and reads private components by name with field. Saved results are checked against rows read
 * again after clearing the session. The two NF-e import tests share notaDaCentral, which must run
 * first: it saves the supplier, the stored XML and the centre document that the import wizard then
 * searches for; ateOFornecedor, passo and texto walk that wizard and report its refusals.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.itemDeMenu;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.caelum.stella.SimpleMessageProducer;
import br.com.caelum.stella.type.Estado;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardPanel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.pessoas.fornecedor.FornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.ImportarNotaTerceirosCentralDocEletronicosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.PesquisarNFeCentralDocEletronicosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline.ArquivoXMLNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline.ImportarNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.listagens.listagemcriticasrecepcao.ListagemCriticasPorRecepcaoFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.OrdemCompraPopUpFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.RecepcaoMercadoriasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Goods receiving: the receipt's way back to the purchase orders it received, the listing of
 * critics per receipt, the supplier step of the import of the centre's NF-e, and the import of
 * an NF-e's XML file.
 */
@Order(30)
class SuprimentosRecebimentosProcessTest {

    /**
     * Recepção de Mercadorias (with a fiscal document model and a payment condition registered, which
     * its invoice tab lists) showing a receipt of an item of a purchase order of its own: the
     * item's popup menu (right click) "Exibir Ordem Compra" opens the purchase order in a dialog
     * (Ordem Compra pop-up) showing its code, its supplier's unit and its item; Fechar closes it.
     */
    @Test
    void itemDaRecepcaoExibeSuaOrdemDeCompra() throws Exception {
        // loggedIn gives the main frame whose body panel holds the screen that each step below
        // waits for.
        MainFrame main = loggedIn();
        // Keeps the last six digits of the clock so repeated runs make distinct rows; a nanoTime
        // ending in 123456789 gives 456789, and the note number below becomes 456800.
        long n = System.nanoTime() % 1000000;
        // the receipt's invoice tab lists the fiscal document models and the payment conditions
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        modelo.setCodigo("55");
        modelo.setDescricao("NF-e " + n);
        // The saved model is not kept, because only the receipt's invoice tab needs it listed.
        TelaCadastro.salvar(modelo);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("21 dias " + n);
        condicao.setAtivo((short) 1);
        TelaCadastro.salvar(condicao);
        // The same billing unit goes on the order and on the invoice, so the receipt's supplier
        // and the order's supplier agree.
        UnidadeFatFornecedor unidade = SuprimentosTelasNovasProcessTest.fornecedor("Ferragens " + n);
        Produto p = new Produto();
        p.setNome("Parafuso " + n);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(p);
        OrdemCompra o = new OrdemCompra();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setDataEmissao(new Date());
        o.setUnidadeFatFornecedor(unidade);
        // Order and item both total 48.0 for 12 units, that is 4.00 a unit.
        o.setValorTotal(48.0);
        ItemOrdemCompra itemOrdem = new ItemOrdemCompra();
        itemOrdem.setOrdemCompra(o);
        itemOrdem.setProduto(produto);
        itemOrdem.setQuantidadeTotal(12.0);
        itemOrdem.setValorTotal(48.0);
        // The item points at its order and is added to the order's own list before the single
        // save, so the saved order carries it.
        o.getItemOrdemCompra().add(itemOrdem);
        // The saved instance is used from here on; its first item is the one the receipt item
        // refers to.
        OrdemCompra ordem = TelaCadastro.salvar(o);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Adding 11 to the suffix keeps the invoice number above zero even when n is 0.
        nota.setNumeroNota((int) n + 11);
        nota.setSerie("1");
        nota.setDataEntrada(new Date());
        nota.setDataCadastro(new Date());
        nota.setUnidadeFatFornecedor(unidade);
        RecepcaoMercadorias r = new RecepcaoMercadorias();
        r.setEmpresa(StaticObjects.getLogedEmpresa());
        // The invoice is saved first, and the saved copy goes on the receipt.
        r.setNotaFiscalTerceiros(TelaCadastro.salvar(nota));
        ItemRecepcaoMercadorias itemRecepcao = new ItemRecepcaoMercadorias();
        // The receipt item refers to the saved order's only item; that link is what Exibir Ordem
        // Compra follows.
        itemRecepcao.setItemOrdemCompra(ordem.getItemOrdemCompra().get(0));
        r.getItensRecepcao().add(itemRecepcao);
        // The order is also placed in the receipt's own order list.
        r.getOrdemCompra().add(ordem);
        RecepcaoMercadorias recepcao = TelaCadastro.salvar(r);

        // Posts the navigation to the event thread with the saved receipt as current object and
        // state 0, the same state the second test checks before it cancels.
        SwingUtilities.invokeLater(() -> MenuDispatcher.gotToResource(new LinkClass(RecepcaoMercadoriasFrame.class).setCurrentObject(recepcao).setState(0)));
        waitUntil(() -> main.getBodyPanel().getContent() instanceof RecepcaoMercadoriasFrame, "the goods receipt screen");
        RecepcaoMercadoriasFrame tela = (RecepcaoMercadoriasFrame) main.getBodyPanel().getContent();
        // field reads the screen's component of that name, here the receipt's item table.
        ContatoTable itens = field(tela, "tblItensRecepcao");
        // The popup is raised on this table, so the test waits until the one row is loaded and the
        // table is on screen.
        waitUntil(() -> itens.getRowCount() == 1 && itens.isShowing(), "the receipt's item shown");
        // The row is selected first, so that the popup acts on the first item.
        onEdt(() -> {
            itens.setRowSelectionInterval(0, 0);
            // Right-button release at x 10, y 5 inside the first row, with one click and the
            // popup-trigger flag set to true.
            itens.dispatchEvent(new MouseEvent(itens, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    10, 5, 1, true, MouseEvent.BUTTON3));
        });
        // One-slot array so that the polling lambda can hand back the found item, since a captured
        // local must be effectively final.
        JMenuItem[] exibir = new JMenuItem[1];
        // itemDeMenu is polled until a menu item with exactly this text can be found.
        waitUntil(() -> (exibir[0] = itemDeMenu("Exibir Ordem Compra")) != null, "the item's popup menu");
        click(exibir[0]);
        OrdemCompraPopUpFrame[] dialogo = new OrdemCompraPopUpFrame[1];
        // Scans every window and keeps the last showing Ordem Compra pop-up; a dialog still open
        // from elsewhere would also match.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof OrdemCompraPopUpFrame && w.isShowing()) {
                    dialogo[0] = (OrdemCompraPopUpFrame) w;
                }
            }
            return dialogo[0] != null;
        }, "the purchase order dialog");
        // The pop-up holds the order screen as the view of its scroll pane, so the usual field
        // names of OrdemCompraFrame apply.
        OrdemCompraFrame mostrada = (OrdemCompraFrame) dialogo[0].getPnlViewPort().getViewport().getView();
        ContatoLongTextField codigo = field(mostrada, "txtIdentificador");
        ContatoTable itensOrdem = field(mostrada, "tblItens");
        // The dialog is closed in finally, so a failed assertion does not leave it open for later
        // tests.
        try {
            assertEquals(ordem.getIdentificador(), codigo.getLong());
            // The supplier panel's current object is the billing unit that was saved on the order.
            assertEquals(unidade.getIdentificador(), ((UnidadeFatFornecedor) ((SearchEntityFrame) field(mostrada, "pnlFornecedor")).getCurrentObject()).getIdentificador());
            assertEquals(1, itensOrdem.getRowCount());
            // The table's objects are the order's items, so the product is compared by identifier.
            assertEquals(produto.getIdentificador(), ((ItemOrdemCompra) itensOrdem.getObjects().get(0)).getProduto().getIdentificador());
        } finally {
            click(button(dialogo[0].getContentPane(), "Fechar"));
            waitUntil(() -> !dialogo[0].isShowing(), "the purchase order dialog closed");
        }
        // Closes the receipt screen on the event thread once the dialog is gone.
        onEdt(main::closeScreen);
    }

    /**
     * A purchase order of two products typed on Ordem Compra (4 and 6 of each one's grade, worth
     * 100,00 and 90,00) is saved open. Recepção de Mercadorias lists its two items for the
     * supplier; the first is received whole from its popup menu (Baixar Quantidade Total, the menu
     * opened on the press of the right button), the second typed, and for the second the unit
     * "CX" (factor 10) of its product chosen in the Fator Conversao column; the Nota Fiscal tab
     * then holds the two items with their grades and values, the second in CX with factor 10, and
     * with the invoice's model, number and date the receipt is saved with its invoice: the stock
     * balance of each (new) product is what was received, the order is open no more, and the
     * receipt found again shows the second item's factor 10.
     */
    @Test
    void ordemDeCompraRecebidaComANotaDoFornecedorEntraNoEstoque() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        ModeloDocFiscal md = new ModeloDocFiscal();
        md.setCodigo("55");
        md.setDescricao("NF-e RECEPCAO " + m);
        ModeloDocFiscal modelo = TelaCadastro.salvar(md);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 dias " + m);
        condicao.setAtivo((short) 1);
        TelaCadastro.salvar(condicao);
        // Two fresh grades, one for each product; each grade's produtoGrade leads to the product
        // that the order and stock checks use.
        UnidadeFatFornecedor fornecedor = SuprimentosTelasNovasProcessTest.fornecedor("FORNECEDOR RECEPCAO " + m);
        GradeCor[] grades = {SuprimentosTelasNovasProcessTest.grade("PARAFUSO RECEPCAO " + m),
            SuprimentosTelasNovasProcessTest.grade("PORCA RECEPCAO " + m)};
        // The CX unit with factor 10 belongs only to the second product, the nut, and becomes the
        // unit chosen in the Fator Conversao column.
        UnidadeMedida u = new UnidadeMedida();
        u.setSigla("CX");
        u.setDescricao("Caixa " + m);
        UnidadeMedida cx = TelaCadastro.salvar(u);
        ItemUnidadeMedida caixa = new ItemUnidadeMedida();
        caixa.setProduto(grades[1].getProdutoGrade().getProduto());
        caixa.setUnidadeMedida(cx);
        caixa.setFatorConversao(10.0);
        caixa.setAtivo((short) 1);
        TelaCadastro.salvar(caixa);
        // Parallel arrays indexed like grades: product 0 has 4 units worth 100.00, and product 1
        // has 6 units worth 90.00.
        double[] quantidades = {4.0, 6.0};
        double[] valores = {100.0, 90.0};
        // The invoice number is the digits after the first three characters; a mark of ABC4711
        // would give 4711.
        int numero = Integer.parseInt(m.substring(3));

        OrdemCompraFrame ordem = TelaCadastro.abrir(OrdemCompraFrame.class);
        ContatoTable gradesOrdem = field(ordem, "tblGrades");
        ContatoTable itensOrdem = field(ordem, "tblItens");
        // novo puts the opened screen into a new record before any field is typed.
        TelaCadastro.novo();
        TelaCadastro.digitarId(field(ordem, "pnlFornecedor"), fornecedor.getFornecedor().getIdentificador());
        for (int i = 0; i < 2; i++) {
            // n is a final copy of i for the lambdas below.
            int n = i;
            TelaCadastro.digitarId(field(ordem, "pnlProduto"), grades[i].getProdutoGrade().getProduto().getIdentificador());
            // Typing the product id lists its single grade, and the quantity is then typed into
            // column 2 of that row.
            waitUntil(() -> gradesOrdem.getRowCount() == 1, "the product's grade listed");
            TelaCadastro.preencher(() -> {
                gradesOrdem.getModel().setValueAt(quantidades[n], 0, 2);
                ((ContatoDoubleTextField) field(ordem, "txtValorItem")).setDouble(valores[n]);
            });
            click((ContatoButton) field(ordem, "btnAdicionarItem"));
            // Each add must grow the item table to i + 1 rows before the next product is typed.
            waitUntil(() -> itensOrdem.getRowCount() == n + 1, "the item added");
        }
        // salva returns the id of the saved order, which is then read back from the database to
        // check that its status is open.
        Long idOrdem = TelaCadastro.salva(ordem);
        TelaCadastro.fechar();
        assertEquals(EnumConstOrdemCompraStatus.ABERTO.value, TelaCadastro.buscarNoBanco(OrdemCompra.class, idOrdem).getStatusOrdemCompra().getStatus());

        RecepcaoMercadoriasFrame tela = TelaCadastro.abrir(RecepcaoMercadoriasFrame.class);
        ContatoTable itens = field(tela, "tblItensRecepcao");
        ContatoTable gradesRecebidas = field(tela, "tblGradeItemRecepcao");
        // The invoice panel is embedded in the receipt screen, and its item table fills when its
        // tab is shown.
        NotaFiscalTerceirosFrame nota = field(tela, "pnlNotaFiscalTerceiros");
        ContatoTable itensNota = field(nota, "tblItens");
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlFornecedor"), fornecedor.getFornecedor().getIdentificador());
            // Searching the supplier's open orders lists the two items of the order saved above.
            click((ContatoButton) field(tela, "btnPesquisarOrdens"));
            waitUntil(() -> itens.getRowCount() == 2, "the order's two items");
            onEdt(() -> {
                itens.setRowSelectionInterval(0, 0);
                // Right-button press at x 10, y 5 on the first row, with the popup-trigger flag
                // set to true.
                itens.dispatchEvent(new MouseEvent(itens, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                        10, 5, 1, true, MouseEvent.BUTTON3));
            });
            JMenuItem[] baixar = new JMenuItem[1];
            waitUntil(() -> (baixar[0] = itemDeMenu("Baixar Quantidade Total")) != null, "the item's popup menu");
            click(baixar[0]);
            // Column 4 of the grade table holds the received quantity; after Baixar Quantidade
            // Total it equals the ordered 4.0.
            waitUntil(() -> Double.valueOf(4.0).equals(gradesRecebidas.getModel().getValueAt(0, 4)), "the first item received whole");
            // Selecting the second item reloads the grade table for it, and its column 2 shows the
            // ordered 6.0.
            TelaCadastro.preencher(() -> itens.setRowSelectionInterval(1, 1));
            waitUntil(() -> Double.valueOf(6.0).equals(gradesRecebidas.getModel().getValueAt(0, 2)), "the second item's grade");
            // The second item is received whole by typing 6.0 into its grade's received column.
            TelaCadastro.preencher(() -> gradesRecebidas.getModel().setValueAt(6.0, 0, 4));
            TelaCadastro.preencher(() -> {
                // Column 8 is Fator Conversao, and index 0 picks the entry that the assertion
                // below proves has factor 10.
                itens.editCellAt(1, 8);
                // the combo's editor takes the unit chosen as soon as it is chosen
                ((JComboBox) itens.getEditorComponent()).setSelectedIndex(0);
            });
            assertEquals(10.0, itens.getModel().getValueAt(1, 8));
            // Showing the invoice tab is what fills the invoice's item table from the receipt.
            TelaCadastro.preencher(() -> ((ContatoTabbedPane) field(tela, "tabMain")).setSelectedComponent(nota));
            waitUntil(() -> itensNota.getRowCount() == 2, "the invoice's two items");
            // The model, number, series and issue date complete the invoice before the receipt is
            // saved with it.
            TelaCadastro.preencher(() -> {
                ((MentorComboBox) field(nota, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoIntegerTextField) field(nota, "txtNumeroNota")).setInteger(numero);
                ((ContatoTextField) field(nota, "txtSerie")).setText("1");
                ((ContatoDateTextField) field(nota, "txtDataEmissao")).setCurrentDate(new Date());
            });
            Long id = TelaCadastro.salva(tela);

            // Reads the saved receipt back and checks the invoice created with it.
            NotaFiscalTerceiros salva = TelaCadastro.buscarNoBanco(RecepcaoMercadorias.class, id).getNotaFiscalTerceiros();
            assertEquals(numero, salva.getNumeroNota());
            assertEquals(fornecedor.getIdentificador(), salva.getUnidadeFatFornecedor().getIdentificador());
            List<ItemNotaTerceiros> itensSalvos = salva.getItemNotaTerceiros();
            // Sorting by item number lines the saved items up with the grades, quantities and
            // values arrays.
            itensSalvos.sort(Comparator.comparing(ItemNotaTerceiros::getNumeroItem));
            assertEquals(2, itensSalvos.size());
            for (int i = 0; i < 2; i++) {
                ItemNotaTerceiros item = itensSalvos.get(i);
                Produto produto = grades[i].getProdutoGrade().getProduto();
                assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
                assertEquals(quantidades[i], item.getQuantidadeTotal(), 0.001);
                assertEquals(valores[i], item.getValorTotal(), 0.001);
                // Each item's first grade must be the grade of the order item it came from.
                assertEquals(grades[i].getIdentificador(), item.getGrade().get(0).getGradeCor().getIdentificador());
                // Only the second item was taken in CX, so only it carries factor 10 and the CX
                // unit.
                if (i == 1) {
                    assertEquals(10.0, item.getFatorConversao());
                    assertEquals(cx.getIdentificador(), item.getUnidadeMedida().getIdentificador());
                }
                // The stock balance is taken for today and the logged company, loading quantities
                // only; the products are new, so it must equal the received quantity.
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
                assertNotNull(saldo, produto.getNome());
                // For the second product the expected balance is 6, the received quantity, even
                // though its unit has factor 10.
                assertEquals(quantidades[i], saldo.getQuantidade(), 0.001);
            }
            // No open order remains for this supplier with a null product, so the fully received
            // order is no longer open.
            assertTrue(DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProduto(fornecedor.getFornecedor(), null,
                    StaticObjects.getLogedEmpresa()).isEmpty());
            // Loads the saved receipt back into the screen to check what it shows.
            TelaCadastro.buscar(tela, id);
            Long porca = grades[1].getProdutoGrade().getProduto().getIdentificador();
            waitUntil(() -> itens.getRowCount() == 2, "the receipt's items shown");
            for (int i = 0; i < 2; i++) {
                // Column 4 holds the product id, so the nut's row is found by id instead of by
                // position, and its column 8 must show 10.0.
                if (porca.equals(itens.getModel().getValueAt(i, 4))) {
                    assertEquals(10.0, itens.getModel().getValueAt(i, 8));
                }
            }
        } finally {
            // If the body panel's state is not 0, for example after a save that did not finish,
            // the edit is cancelled before the screen is closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                TelaCadastro.cancelar();
            }
            onEdt(main::closeScreen);
        }
    }

    /**
     * Listagem Críticas por Recepção, from its menu node: printing with no initial date is refused
     * ("Campo data inicial é obrigatório"), with no final date too ("Campo data final é
     * obrigatório"), and with the initial date after the final one ("Campo data inicial deve ser
     * menor ou igual a data final."); nothing is printed. For 10/03/2031 to 15/03/2031 it lists,
     * under the company's name, the receipt of its own whose supplier's invoice came in on
     * 12/03/2031 (code, invoice and supplier), and not its receipt of an invoice in on 20/03/2031.
     */
    @Test
    void listagemCriticasPedePeriodoValidoEListaAsRecepcoesDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        // openScreen opens the listing through its menu node, found by the frame's class name.
        ListagemCriticasPorRecepcaoFrame tela = (ListagemCriticasPorRecepcaoFrame) UiTestSupport.openScreen(ListagemCriticasPorRecepcaoFrame.class.getName());
        ContatoRangeDateField datas = field(tela, "pnlDatas");
        // The range panel holds two date fields; the first found is taken as the start, and any
        // other as the end.
        ContatoDateTextField inicial = UiTestSupport.find(datas, ContatoDateTextField.class, x -> true);
        ContatoDateTextField fim = UiTestSupport.find(datas, ContatoDateTextField.class, x -> x != inicial);
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // Printing with both dates empty; answer waits for the dialog that contains the text and
        // presses OK.
        click(imprimir.getBtnOk());
        answer("Campo data inicial é obrigatório", JOptionPane.OK_OPTION);
        // Only the start date is set, so the next print fails on the missing end date.
        onEdt(() -> inicial.setCurrentDate(parse(dia, "20/03/2026")));
        // the panel takes one print per 3 seconds
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        answer("Campo data final é obrigatório", JOptionPane.OK_OPTION);
        // The end date 10/03/2026 comes before the start date 20/03/2026, which brings the third
        // refusal.
        onEdt(() -> fim.setCurrentDate(parse(dia, "10/03/2026")));
        // Same pause as above before the next print.
        Thread.sleep(3100);
        click(imprimir.getBtnOk());
        answer("Campo data inicial deve ser menor ou igual a data final.", JOptionPane.OK_OPTION);
        // No viewer opened, so none of the three refused prints produced a report.
        assertNull(UiTestSupport.viewer());

        // Five-digit suffix, so the note numbers n*10 and n*10+1 fit in an int; for n = 4321 they
        // are 43210 and 43211.
        long n = System.nanoTime() % 100000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Madeireira " + n);
        // A billing unit with only a person is enough, because the listing shows the supplier by
        // name.
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(TelaCadastro.salvar(pessoa));
        UnidadeFatFornecedor unidade = TelaCadastro.salvar(u);
        RecepcaoMercadorias[] recepcoes = new RecepcaoMercadorias[2];
        // One invoice entry date falls inside the 10 to 15 March 2031 range and one falls after
        // it.
        String[] entradas = {"12/03/2031", "20/03/2031"};
        for (int i = 0; i < 2; i++) {
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setNumeroNota((int) n * 10 + i);
            nota.setSerie("1");
            nota.setDataEntrada(parse(dia, entradas[i]));
            nota.setDataCadastro(new Date());
            nota.setUnidadeFatFornecedor(unidade);
            RecepcaoMercadorias r = new RecepcaoMercadorias();
            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setNotaFiscalTerceiros(TelaCadastro.salvar(nota));
            recepcoes[i] = TelaCadastro.salvar(r);
        }
        onEdt(() -> {
            inicial.setCurrentDate(parse(dia, "10/03/2031"));
            fim.setCurrentDate(parse(dia, "15/03/2031"));
            // Selects the option whose value is RelatorioService.VISUALIZAR, so that printing
            // opens the viewer whose text is read; if several match, the last one wins.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Same pause as above before printing.
        Thread.sleep(3100);
        // printToViewer prints and returns the texts of the report shown in the viewer.
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing of critics per receipt");
        assertTrue(textos.contains("Críticas por Recepção") && textos.contains(StaticObjects.getLogedEmpresa().getPessoa().getNome()), textos::toString);
        // contains matches whole texts, so the receipt id, the invoice number, the date and the
        // supplier name must each be their own text in the report.
        assertTrue(textos.contains(String.valueOf(recepcoes[0].getIdentificador())) && textos.contains(String.valueOf(n * 10))
                && textos.contains("12/03/2031") && textos.contains("Madeireira " + n), textos::toString);
        // The second invoice's number and its entry date must both be absent from the report.
        assertTrue(!textos.contains(String.valueOf(n * 10 + 1)) && !textos.contains("20/03/2031"), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Turns the checked ParseException into an unchecked one carrying the rejected text, so the
     * lambdas above can call it.
     */
    private static Date parse(SimpleDateFormat formato, String data) {
        try {
            return formato.parse(data);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(data, ex);
        }
    }

    /**
     * Importar Nota Terceiros Central Doc. Eletrônicos, from its menu node (with an entry payment
     * condition, a supplier category, a technical sheet model and the purchasing options
     * registered), with an NF-e of the centre whose XML is in store, issued by a supplier already
     * registered (with its account) under an older name and address: the NF-e chosen and the
     * options passed, the supplier step (Pessoa Nota Terc.) finds the supplier by the emitter's
     * CNPJ, updates its person from the XML (name, street, number, district, post code, phone and
     * the city of the IBGE code) and shows it; going on confirms the supplier (a simple-tax one,
     * as the XML's CRT says, with its account) and leads to the items step.
     */
    @Test
    void importacaoCentralAtualizaOFornecedorPeloEmitente() throws Exception {
        MainFrame main = loggedIn();
        // The note's one item is the ten screws built by parafuso.
        NotaDaCentral nota = notaDaCentral(SuprimentosRecebimentosProcessTest::parafuso);
        long n = nota.n;
        String m = nota.m;
        Cidade cidade = nota.cidade;
        PlanoConta contaSalva = nota.conta;
        Pessoa pessoa = nota.pessoa;
        Fornecedor fornecedor = nota.fornecedor;
        // After this call the wizard is on step 3, the supplier step.
        ImportarNotaTerceirosCentralDocEletronicosFrame tela = ateOFornecedor(nota);
        ContatoLabel passo = passo(tela);
        // The supplier step is the first PessoaNotaTercFrame inside the wizard.
        PessoaNotaTercFrame passoFornecedor = UiTestSupport.find(tela, PessoaNotaTercFrame.class, x -> true);
        FornecedorFrame mostrado = field(passoFornecedor, "pnlFornecedor");
        // The supplier found by the emitter's CNPJ must be the one saved under the old name.
        assertEquals(fornecedor.getIdentificador(), ((Fornecedor) mostrado.getCurrentObject()).getIdentificador());
        assertEquals(fornecedor.getIdentificador(), ((ContatoLongTextField) field(mostrado, "txtCodigo")).getLong());
        // Clearing the session makes the next get read the person row from the database instead of
        // returning the instance cached when it was saved.
        CoreBdUtil.getInstance().getSession().clear();
        Pessoa atualizada = CoreBdUtil.getInstance().getSession().get(Pessoa.class, pessoa.getIdentificador());
        // Each expected value is the one that notaDaCentral wrote into the XML's emit block,
        // replacing Antigo and Rua Velha.
        assertEquals("Distribuidora " + m, atualizada.getNome());
        assertEquals("Rua Nova", atualizada.getEndereco().getLogradouro());
        assertEquals("250", atualizada.getEndereco().getNumero());
        assertEquals("Centro " + n, atualizada.getEndereco().getBairro());
        assertEquals("38400100", atualizada.getEndereco().getCep());
        assertEquals(cidade.getIdentificador(), atualizada.getEndereco().getCidade().getIdentificador());
        assertEquals("3432101234", atualizada.getComplemento().getFone1());

        click(button(tela, "Próximo >"));
        // Waits for either step 4 or a message dialog, so that a refusal fails at once and shows
        // the dialog's text.
        waitUntil(() -> passo.getText().startsWith("4/") || UiTestSupport.messageDialog() != null, "the items step");
        assertTrue(passo.getText().startsWith("4/"), () -> "refused: " + texto(UiTestSupport.messageDialog()));
        // Cleared again, so that the supplier is read back as the step saved it.
        CoreBdUtil.getInstance().getSession().clear();
        Fornecedor confirmado = CoreBdUtil.getInstance().getSession().get(Fornecedor.class, fornecedor.getIdentificador());
        assertEquals(contaSalva.getIdentificador(), confirmado.getPlanoConta().getIdentificador());
        // The supplier was saved with tipoEpp 0; going on sets it to 1.
        assertEquals((short) 1, confirmado.getTipoEpp());
        onEdt(main::closeScreen);
    }

    /**
     * Importar Nota Terceiros XML, from its menu node, with the registers of the centre's import
     * above: the file step refuses a file that is not an NF-e ("... não é o XML de uma NF-e") and
     * lists the NF-e's file of a registered supplier; through options, supplier, items (the item's
     * product, with its unit, operation nature and fiscal model given) and grades and lots, the
     * note step's Finalizar saves the note ("Notas salvas com sucesso.") of that supplier, with the
     * file's number and key and its one item (ten of the product at 2.50), and Nota Fiscal
     * Terceiros shows it found again with its book line: the entry CFOP of the item's 5102, the
     * base and the ICMS 18 % of the XML.
     */
    @Test
    void importacaoDoArquivoXmlSalvaANotaDoFornecedor() throws Exception {
        MainFrame main = loggedIn();
        // Adds an ICMS block after the item's prod element: base 25.00, rate 18.00, tax 4.50, and
        // 25.00 × 18 % is 4.50.
        NotaDaCentral nota = notaDaCentral(n -> parafuso(n).replace("</prod>", "</prod><imposto><ICMS><ICMS00><orig>0</orig><CST>00</CST>"
                + "<modBC>3</modBC><vBC>25.00</vBC><pICMS>18.00</pICMS><vICMS>4.50</vICMS></ICMS00></ICMS></imposto>"));
        // The note is later found in the database by this key.
        String chave = nota.documento.getChaveNFe();
        File arquivo = File.createTempFile("nfe" + nota.n, ".xml");
        arquivo.deleteOnExit();
        // The XML stored for the key is written to a temporary file, with CRT 1 replaced by CRT 3,
        // and this file is what the wizard reads.
        Files.write(arquivo.toPath(), ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class).getOrCreateXMLNFeTerceirosChave(chave)
                .getConteudoXML().replace("<CRT>1</CRT>", "<CRT>3</CRT>").getBytes(StandardCharsets.UTF_8));
        // Entry CFOP 1102, which the book line below must show for the item's 5102.
        Cfop cfop = new Cfop();
        cfop.setCodigo("1102");
        cfop.setDescricao("COMPRA " + nota.n);
        TelaCadastro.salvar(cfop);
        // A well-formed XML that is not an NF-e, used for the file step's refusal.
        File outro = File.createTempFile("pedido" + nota.n, ".xml");
        outro.deleteOnExit();
        Files.write(outro.toPath(), "<pedido><numero>1</numero></pedido>".getBytes(StandardCharsets.UTF_8));
        // The suffix on the unit's abbreviation keeps it distinct between runs.
        UnidadeMedida u = new UnidadeMedida();
        u.setSigla("PC" + nota.n);
        u.setDescricao("Peca " + nota.n);
        u.setDataCadastro(new Date());
        Produto p = new Produto();
        p.setNome("Parafuso XML " + nota.n);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        // The product is saved with the new unit, which the items step needs.
        p.setUnidadeMedida(TelaCadastro.salvar(u));
        Produto produto = TelaCadastro.salvar(p);
        NaturezaOperacao no = new NaturezaOperacao();
        no.setDescricao("COMPRA XML " + nota.n);
        // Saved as an active nature with entradaSaida 0, then given to the item's nature column.
        no.setEntradaSaida((short) 0);
        no.setAtivo((short) 1);
        NaturezaOperacao natureza = TelaCadastro.salvar(no);
        ModeloFiscal modelo = SuprimentosImportacaoNotaCentralProcessTest.modeloFiscal("Compra xml " + nota.n);

        ImportarNotaTerceirosFrame tela = (ImportarNotaTerceirosFrame) UiTestSupport.openScreen(ImportarNotaTerceirosFrame.class.getName());
        // lblDescription is private in WizardPanel; since the screen is itself a WizardPanel, the
        // label is read from it by reflection.
        java.lang.reflect.Field rotulo = WizardPanel.class.getDeclaredField("lblDescription");
        rotulo.setAccessible(true);
        ContatoLabel passo = (ContatoLabel) rotulo.get(tela);
        ArquivoXMLNotaTerceirosFrame arquivos = UiTestSupport.find(tela, ArquivoXMLNotaTerceirosFrame.class, x -> true);
        ContatoTable lidos = field(arquivos, "tblArquivos");
        click(button(arquivos, "Adicionar arquivos XML"));
        // escolherArquivo picks the given file in the open file chooser.
        NfeProcessTest.escolherArquivo(outro);
        answer("não é o XML de uma NF-e", JOptionPane.OK_OPTION);
        // After the refusal the file table is still empty.
        assertEquals(0, lidos.getRowCount());
        click(button(arquivos, "Adicionar arquivos XML"));
        NfeProcessTest.escolherArquivo(arquivo);
        waitUntil(() -> lidos.getRowCount() == 1, "the NF-e's file listed");
        // Options, supplier and items: each Next must reach the step whose label starts with the
        // given prefix, or the failure reports the dialog's text.
        for (String seguinte : new String[]{"2/", "3/", "4/"}) {
            click(button(tela, "Próximo >"));
            waitUntil(() -> passo.getText().startsWith(seguinte) || UiTestSupport.messageDialog() != null, "step " + seguinte);
            assertTrue(passo.getText().startsWith(seguinte), () -> "refused: " + texto(UiTestSupport.messageDialog()));
        }
        // The item mapping table of the items step, loaded from the XML's one det element.
        ContatoTable itens = field(UiTestSupport.find(tela, DeParaItensFornecedorFrame.class, x -> true), "tblItens");
        waitUntil(() -> itens.getRowCount() == 1, "the XML's item listed");
        onEdt(() -> {
            // the product as the search of the item's product cell gives it
            ((ItemXMLDePara) itens.getObjects().get(0)).getDeParaFornecedorItem().setProdutoEntrada(produto);
            // Column 9 takes the operation nature and column 10 the fiscal model.
            itens.getModel().setValueAt(natureza, 0, 9);
            itens.getModel().setValueAt(modelo, 0, 10);
        });
        // Through grades and lots to the note step, where Finalizar becomes available.
        for (String seguinte : new String[]{"5/", "6/"}) {
            click(button(tela, "Próximo >"));
            waitUntil(() -> passo.getText().startsWith(seguinte) || UiTestSupport.messageDialog() != null, "step " + seguinte);
            assertTrue(passo.getText().startsWith(seguinte), () -> "refused: " + texto(UiTestSupport.messageDialog()));
        }
        click(button(tela, "Finalizar"));
        // answer confirms the success message, so the save is done before the database is read.
        answer("Notas salvas com sucesso.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);

        // Clearing the session lets the query below see the rows written by the wizard.
        CoreBdUtil.getInstance().getSession().clear();
        NotaFiscalTerceiros importada = (NotaFiscalTerceiros) CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.chaveNFE = :chave").setParameter("chave", chave).uniqueResult();
        assertNotNull(importada, "the note saved with the file's key");
        // The note number is n, because notaDaCentral put n in the XML's nNF.
        assertEquals((int) nota.n, importada.getNumeroNota());
        assertEquals(nota.fornecedor.getIdentificador(), importada.getUnidadeFatFornecedor().getFornecedor().getIdentificador());
        assertEquals(1, importada.getItemNotaTerceiros().size());
        assertEquals(produto.getIdentificador(), importada.getItemNotaTerceiros().get(0).getProduto().getIdentificador());
        assertEquals(10.0, importada.getItemNotaTerceiros().get(0).getQuantidadeTotal(), 0.001);
        // Unit value 2.50, as in the XML's vUnCom: 25.00 for 10 units.
        assertEquals(2.5, importada.getItemNotaTerceiros().get(0).getValorUnitario(), 0.001);
        NotaFiscalTerceirosFrame telaNota = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        // buscar loads the imported note into the note screen, whose book table is checked.
        TelaCadastro.buscar(telaNota, importada.getIdentificador());
        ContatoTable livros = field(telaNota, "tblLivrosFiscais");
        assertEquals(1, livros.getRowCount(), "the note's book lines");
        // Column 0 of the book line holds the CFOP, and column 9 the ICMS rate.
        assertEquals("1102", ((Cfop) livros.getModel().getValueAt(0, 0)).getCodigo());
        assertEquals(18.0, (Double) livros.getModel().getValueAt(0, 9), 0.001);
        LivroFiscal livro = (LivroFiscal) livros.getObjects().get(0);
        // The taxed base and the ICMS value come from the XML's vBC 25.00 and vICMS 4.50.
        assertEquals(25.0, livro.getValorIcmsTributado(), 0.001);
        assertEquals(4.5, livro.getValorIcms(), 0.001);
        onEdt(main::closeScreen);
    }

    /**
     * An NF-e of the centre whose XML is in store, issued by a supplier already registered (with
     * its account) under an older name and address, with the purchasing options, an entry payment
     * condition, a supplier category and a technical sheet model registered.
     */
    static final class NotaDaCentral {

        /**
         * Suffix of the run; it is also the note's nNF and is embedded in the key.
         */
        long n;
        /**
         * Text suffix "SUP IMP n", which appears in the emitter name, account and other
         * descriptions.
         */
        String m;
        /**
         * City created with the IBGE code used in the XML's cMun.
         */
        Cidade cidade;
        /**
         * Account saved on the supplier, which must still be there once the supplier is confirmed.
         */
        PlanoConta conta;
        /**
         * The person as saved under the old name and address, before the wizard updates it.
         */
        Pessoa pessoa;
        /**
         * The supplier saved with its default billing unit.
         */
        Fornecedor fornecedor;
        /**
         * Saved centre document carrying the note's key, which the wizard's search lists.
         */
        ConsultaNFeDestDocsDist documento;
    }

    /** The XML's one item: ten screws. */
    static String parafuso(long n) {
        // Same prefix as in notaDaCentral; 10 units at 2.50 give vProd 25.00, which matches the
        // totals there.
        String m = "SUP IMP " + n;
        return "<det nItem=\"1\"><prod><cProd>P" + n + "</cProd><xProd>Parafuso " + m + "</xProd><NCM>73181500</NCM><CFOP>5102</CFOP>"
                + "<uCom>UN</uCom><qCom>10.0000</qCom><vUnCom>2.50</vUnCom><vProd>25.00</vProd></prod></det>";
    }

    /**
     * The note with the items (the det elements of its XML, made from the note's number).
     */
    static NotaDaCentral notaDaCentral(java.util.function.LongFunction<String> itens) throws Exception {
        // Six-digit suffix; it is both the note number and part of the key.
        long n = System.nanoTime() % 1000000;
        String m = "SUP IMP " + n;
        // Clock digits zero-padded to 14, for example 123456789 becomes 00000123456789; the same
        // CNPJ goes into the person and the XML's emit.
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        Cidade daEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade();
        // An IE valid for the logged company's state, made with the stella library; Estado.valueOf
        // throws if the state abbreviation is not one of its constants.
        String ie = Estado.valueOf(daEmpresa.getUf().getSigla()).getIEValidator(new SimpleMessageProducer(), false).generateRandomValid();
        Cidade c = new Cidade();
        c.setDescricao("Cidade " + m);
        // IBGE code 9000000 + n, for example 9456789 for n = 456789, so that the city resolved
        // from cMun is this new one.
        c.setCodIbgeCompleto(String.valueOf(9000000 + n));
        c.setUf(daEmpresa.getUf());
        Cidade cidade = TelaCadastro.salvar(c);
        // the options step lists the fiscal document models
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        modelo.setCodigo("55");
        modelo.setDescricao("NF-e " + m);
        TelaCadastro.salvar(modelo);
        // the supplier step lists the entry payment conditions and the supplier categories
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("28 dias " + m);
        condicao.setAtivo((short) 1);
        // Marked as an entry condition, the kind the supplier step lists.
        condicao.setTipoCondEntrada((short) 1);
        TelaCadastro.salvar(condicao);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("FORNECEDOR " + m);
        categoria.setAtivo((short) 1);
        CategoriaPessoa categoriaSalva = TelaCadastro.salvar(categoria);
        // and the supplier's technical sheet tab a sheet model
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("Ficha " + m);
        TelaCadastro.salvar(ficha);
        PlanoConta conta = new PlanoConta();
        // Account code "21" followed by n padded to seven digits, for example 210456789; the
        // reduced code is 70000 + n % 10000, for example 76789.
        conta.setCodigo("21" + String.format("%07d", n));
        conta.setDescricao("Fornecedor " + m);
        conta.setReduzida(String.valueOf(70000 + n % 10000));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        PlanoConta contaSalva = TelaCadastro.salvar(conta);
        Pessoa pessoa = new Pessoa();
        // Name, street and number differ from the XML's, so the update from the emitter shows.
        pessoa.setNome("Antigo " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        Complemento complemento = new Complemento();
        // CNPJ and IE match the XML's emit, and the CNPJ is what the supplier step finds the
        // supplier by.
        complemento.setCnpj(cnpj);
        complemento.setInscEst(ie);
        pessoa.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua Velha");
        endereco.setNumero("1");
        endereco.setCidade(daEmpresa);
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        f.setAtivo((short) 1);
        // Saved as 0, so the test can see the step change it to 1.
        f.setTipoEpp((short) 0);
        f.setTipo((short) 0);
        f.setPlanoConta(contaSalva);
        f.setCategoriaPessoa(categoriaSalva);
        // The default billing unit ties the person to the supplier and is added to the supplier's
        // list before the one save.
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(f);
        u.setUnidadeFatPadrao((short) 1);
        f.getUnidadesFatForn().add(u);
        Fornecedor fornecedor = TelaCadastro.salvar(f);

        // The fixed pieces around n padded to six digits make a 44-character key that differs
        // between runs.
        String chave = "35261211222333000181550010000" + String.format("%06d", n) + "123456789";
        // The emitter carries the new name, address, phone and the new city's code; the items come
        // from the given function and the totals are fixed at 25.00.
        String conteudo = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\">"
                + "<ide><cUF>35</cUF><mod>55</mod><serie>1</serie><nNF>" + n + "</nNF><dEmi>2026-12-10</dEmi><dhEmi>2026-12-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><xNome>Distribuidora " + m + "</xNome>"
                + "<enderEmit><xLgr>Rua Nova</xLgr><nro>250</nro><xBairro>Centro " + n + "</xBairro><cMun>" + cidade.getCodIbgeCompleto() + "</cMun>"
                + "<UF>SP</UF><CEP>38400100</CEP><fone>3432101234</fone></enderEmit><IE>" + ie + "</IE><CRT>1</CRT></emit>"
                + itens.apply(n)
                + "<total><ICMSTot><vProd>25.00</vProd><vNF>25.00</vNF></ICMSTot></total></infNFe></NFe></nfeProc>";
        ServiceXMLNFeTerceiros servico = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // Gets or creates the stored XML record for the key, puts the content in it and saves it,
        // so the screens can read the note by key.
        XMLNfeTerceiros xml = servico.getOrCreateXMLNFeTerceirosChave(chave);
        xml.setConteudoXML(conteudo);
        servico.saveOrUpdate(xml);
        // The centre document holds only the key and statusSistema 0.
        ConsultaNFeDestDocsDist d = new ConsultaNFeDestDocsDist();
        d.setChaveNFe(chave);
        d.setStatusSistema((short) 0);
        NotaDaCentral nota = new NotaDaCentral();
        nota.n = n;
        nota.m = m;
        nota.cidade = cidade;
        nota.conta = contaSalva;
        nota.pessoa = pessoa;
        nota.fornecedor = fornecedor;
        nota.documento = TelaCadastro.salvar(d);
        return nota;
    }

    /** The wizard's step label ("3/6 ..."). */
    static ContatoLabel passo(ImportarNotaTerceirosCentralDocEletronicosFrame tela) throws ReflectiveOperationException {
        // The central import frame contains a WizardPanel, so the step label is read from the
        // first one found inside it.
        return field(UiTestSupport.find(tela, WizardPanel.class, x -> true), "lblDescription");
    }

    /**
     * The import wizard opened from its menu node, the note chosen (listed with the number, issuer
     * and value of its XML) and the options passed: the supplier step shows.
     */
    static ImportarNotaTerceirosCentralDocEletronicosFrame ateOFornecedor(NotaDaCentral nota) throws Exception {
        // Opens the central import wizard through its menu node.
        ImportarNotaTerceirosCentralDocEletronicosFrame tela = (ImportarNotaTerceirosCentralDocEletronicosFrame) UiTestSupport.openScreen(ImportarNotaTerceirosCentralDocEletronicosFrame.class.getName());
        ConsultaNFeDestDocsDist documento = nota.documento;
        PesquisarNFeCentralDocEletronicosFrame pesquisa = UiTestSupport.find(tela, PesquisarNFeCentralDocEletronicosFrame.class, x -> true);
        ContatoLabel passo = passo(tela);
        // Pesquisar fills the document table, which is polled until the saved document appears.
        click(button(pesquisa, "Pesquisar"));
        ContatoTable documentos = field(pesquisa, "tblDocumentos");
        // -1 means not found yet; the loop stores the model index of the row whose identifier
        // matches.
        int[] linha = {-1};
        waitUntil(() -> {
            List objetos = documentos.getObjects();
            for (int i = 0; i < objetos.size(); i++) {
                if (documento.getIdentificador().equals(((ConsultaNFeDestDocsDist) objetos.get(i)).getIdentificador())) {
                    linha[0] = i;
                }
            }
            return linha[0] >= 0;
        }, "the centre's NF-e listed");
        // the document's columns read from its XML: number, issuer and value
        assertEquals(String.valueOf(nota.n), documentos.getModel().getValueAt(linha[0], 2));
        assertEquals("Distribuidora " + nota.m, documentos.getModel().getValueAt(linha[0], 4));
        assertEquals("25.00", documentos.getModel().getValueAt(linha[0], 7));
        onEdt(() -> {
            // The found index is in model order and is converted to view order before selecting,
            // in case the table is sorted.
            int l = documentos.convertRowIndexToView(linha[0]);
            documentos.setRowSelectionInterval(l, l);
        });
        click(button(tela, "Próximo >"));
        waitUntil(() -> passo.getText().startsWith("2/") || UiTestSupport.messageDialog() != null, "the options step");
        assertTrue(passo.getText().startsWith("2/"), () -> "refused: " + texto(UiTestSupport.messageDialog()));
        click(button(tela, "Próximo >"));
        waitUntil(() -> passo.getText().startsWith("3/") || UiTestSupport.messageDialog() != null, "the supplier step");
        assertTrue(passo.getText().startsWith("3/"), () -> "refused: " + texto(UiTestSupport.messageDialog()));
        // The supplier step must open without any message dialog left on screen.
        assertNull(UiTestSupport.messageDialog(), () -> texto(UiTestSupport.messageDialog()));
        return tela;
    }

    /** The text of a message dialog, or null. */
    static String texto(Window dialogo) {
        // No dialog gives null, so a failure message can print it as is.
        if (dialogo == null) {
            return null;
        }
        JOptionPane pane = UiTestSupport.find((Container) dialogo, JOptionPane.class, x -> true);
        // The option pane's message as text, or the window's own string when it holds no option
        // pane.
        return pane != null ? String.valueOf(pane.getMessage()) : dialogo.toString();
    }
}
