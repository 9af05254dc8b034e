/*
 * Drives stock and purchasing screens of the running application end to end. Each test seeds
 * products, grades, stock centres and movements straight through TelaCadastro.salvar, opens a
 * screen from the menu or by class through UiTestSupport, works it as a user would, and then
 * checks the screen's table or fields, or the database after clearing the Hibernate session. The
 * private helpers build shared fixtures (an import-balance entry, an own invoice with one exiting
 * grade, a product of a SPED item type of its own). They also walk repeated flows, such as finding
 * an invoice or a SPED item type in the search dialog. Records carry a per-run number from the
 * clock in their names and codes, and flows that put a screen in insert mode end by saving,
 * cancelling or being refused.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AlteracaoEstoqueProprio;
import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoqueItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import contato.swing.ContatoDateTextField;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.AnaliseEstoqueSegurancaFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.AlteracaoEstoqueProprioFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.lancamentocentrocusto.LancamentoCentroCustoFrame;
import mentor.gui.frame.suprimentos.relatorios.ListagemRequisicaoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;


import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock jobs from the menu: the balance of a product from its entries and exits.
 */
@Order(21)
class SuprimentosProcessTest {

    /**
     * Day-only format used both to turn the test's day strings into movement dates and to compare
     * dates read back, so time of day never enters a comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Saves one stock entry of a grade in a centre as an import-balance item: quantity in at a
     * unit value on the given day, which is what the balance and archive screens then add up.
     */
    private static void entrada(GradeCor grade, CentroEstoque centro, String data, double quantidade, double unitario) throws Exception {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setGradeCor(grade);
        g.setCentroEstoque(centro);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setDataMovimentacao(DIA.parse(data));
        g.setQuantidade(quantidade);
        g.setValorUnitario(unitario);
        TelaCadastro.salvar(g);
    }

    /**
     * The balance screen must sum entries and exits of one grade and value them at the moving
     * average cost.
     */
    @Test
    void posicaoDoEstoqueSomaEntradasESaidasComCustoMedio() throws Exception {
        MainFrame main = loggedIn();
        // Tags the product and centre names with a per-run number so the search finds only this
        // run's product.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Parafuso " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        produtoGrade = TelaCadastro.salvar(produtoGrade);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Almoxarifado " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);

        entrada(grade, centro, "02/01/2026", 10.0, 5.0);
        // The exit is a requisition grade saved alone, with no requisition item, and it only needs
        // grade, centre, day and quantity to count as stock leaving.
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/01/2026"));
        saida.setQuantidade(4.0);
        TelaCadastro.salvar(saida);
        // The second entry comes after the exit, so the exit is valued at the average of the first
        // entry alone (5.00), not at the mixed average.
        entrada(grade, centro, "08/01/2026", 6.0, 10.0);

        // openMenuItem returns whether a menu item with that text was found and opened; the
        // assertion fails early if it was not.
        onEdt(() -> assertTrue(main.openMenuItem("Consulta Posicao Estoque")));
        Object tela = main.getBodyPanel().getContent();
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        Produto escolhido = produto;
        ContatoTable grades = field(tela, "tblGradesProduto");
        // Setting the product on the EDT triggers the screen's lookup of its grades; the table
        // fills asynchronously, hence the wait below.
        onEdt(() -> pnlProduto.setAndShowCurrentObject(escolhido));
        waitUntil(() -> grades.getRowCount() == 1, "the balance of the product");

        // 10 in at 5.00, 4 out at the average cost, 6 in at 10.00: 12 left worth 30 + 60
        assertEquals(12.0, grades.getValueAt(0, 2));
        // 10 × 5.00 = 50 in, 4 × 5.00 = 20 out, leaving 30; 6 × 10.00 = 60 in; total 90.
        assertEquals(90.0, (Double) grades.getValueAt(0, 3), 0.001);
        // Average cost after the last entry: 90 / 12 = 7.5.
        assertEquals(7.5, (Double) grades.getValueAt(0, 4), 0.001);
        // Column 5 names the centre that holds the balance, which is the run's own centre.
        assertEquals(centro.getDescricao(), grades.getValueAt(0, 5));
        // The screen also copies the grade's quantity into its summary field.
        assertEquals(12.0, ((ContatoDoubleTextField) field(tela, "txtQtdEstoque")).getDouble());
    }

    /**
     * The archiving job must store, per grade and centre, the balance as of the cut-off day only.
     */
    @Test
    void arquivamentoGuardaOSaldoNaDataDeCorte() throws Exception {
        MainFrame main = loggedIn();
        Date hoje = new Date();
        ProdutoGrade produtoGrade = new ProdutoGrade();
        Produto produto = new Produto();
        produto.setNome("Arruela " + System.nanoTime() % 1000000);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Deposito " + produto.getNome());
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // 10 in and 4 out fall before the cut-off; the 6 in of the third movement falls after it.
        entrada(grade, centro, "02/12/2025", 10.0, 5.0);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(DIA.parse("05/12/2025"));
        saida.setQuantidade(4.0);
        TelaCadastro.salvar(saida);
        entrada(grade, centro, "02/01/2026", 6.0, 5.0);

        onEdt(() -> assertTrue(main.openMenuItem("Arquiva Saldos Estoque")));
        // The option menu opens from the body's "Opções" button; its items show in a popup that
        // may live in a window of its own.
        onEdt(() -> UiTestSupport.button(main, "Opções").doClick());
        JMenuItem[] novo = new JMenuItem[1];
        // Every open window is searched, and the first item found is kept so later passes do not
        // replace it with null.
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                novo[0] = novo[0] != null ? novo[0] : UiTestSupport.find(w, JMenuItem.class, i -> "Novo Arquivamento".equals(i.getText()));
            }
            return novo[0] != null;
        }, "the option Novo Arquivamento");
        onEdt(() -> novo[0].doClick());
        // The job warns about its length and then asks to continue; both dialogs must be answered
        // in this order before the cut-off question appears.
        UiTestSupport.answer("Este processo levará vários minutos", JOptionPane.OK_OPTION);
        UiTestSupport.answer("Deseja continuar?", JOptionPane.YES_OPTION);
        JOptionPane[] pergunta = new JOptionPane[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                // The cut-off question is the showing dialog that holds a date field; its
                // JOptionPane is kept to answer it directly.
                if (w instanceof JDialog && w.isShowing() && UiTestSupport.find((Container) w, ContatoDateTextField.class, f -> true) != null) {
                    pergunta[0] = UiTestSupport.find((Container) w, JOptionPane.class, p -> true);
                }
            }
            return pergunta[0] != null;
        }, "the cut-off date question");
        // invokeAndWait makes the date and the answer land on the EDT before the test goes on; a
        // parse failure inside the lambda is rethrown unchecked, as the lambda cannot throw
        // checked exceptions.
        SwingUtilities.invokeAndWait(() -> {
            try {
                UiTestSupport.find(pergunta[0], ContatoDateTextField.class, f -> true).setCurrentDate(DIA.parse("31/12/2025"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // Setting the pane's value does what a click on OK does: the dialog closes and the
            // code that showed it receives OK_OPTION.
            pergunta[0].setValue(JOptionPane.OK_OPTION);
        });
        // Messages are counted before the job so that only a "Processo Finalizado" raised by this
        // run ends the wait.
        int avisos = UiTestSupport.otherMessages.size();
        // every item's balance is archived: over a minute on a database the other tests have filled
        waitUntil(() -> UiTestSupport.messageDialog() != null
                || UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size()).contains("Processo Finalizado"), "the archiving to end", 300_000);
        // An error dialog instead of the end message fails the test with what answer returns for
        // that dialog.
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(UiTestSupport.answer("", JOptionPane.OK_OPTION));
        }

        // Clearing the session forces the query to read what the job stored.
        CoreBdUtil.getInstance().getSession().clear();
        // The archive header and the centre are fetched in the same query, so they can be read
        // after the query without another trip to the session.
        List<ArquivaSaldoEstoqueItem> itens = CoreBdUtil.getInstance().getSession()
                .createQuery("from ArquivaSaldoEstoqueItem i join fetch i.arquivaSaldoEstoque join fetch i.centroEstoque"
                        + " where i.gradeCor.identificador = :grade", ArquivaSaldoEstoqueItem.class)
                .setParameter("grade", grade.getIdentificador()).list();
        // 10 in and 4 out before the cut-off; the 6 in of January stay out of the archive
        assertEquals(1, itens.size());
        // 10 − 4 = 6: only movements up to the cut-off are archived, so one item holds the grade's
        // balance in the run's centre.
        assertEquals(6.0, itens.get(0).getQuantidade(), 0.001);
        assertEquals(centro.getIdentificador(), itens.get(0).getCentroEstoque().getIdentificador());
        // The archive keeps the cut-off day that was typed in the question.
        assertEquals("31/12/2025", DIA.format(itens.get(0).getArquivaSaldoEstoque().getDataCorte()));
    }


    /**
     * An own invoice of a client with one item of a new product (colour Natural): 5 leaving the
     * stock on the day given.
     */
    private static NotaFiscalPropria notaPropria(String marca, String dia) throws Exception {
        // The client needs a person and a billing unit; the unit links the two and is what the
        // invoice points to.
        Date hoje = new Date();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Cliente " + marca);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        unidade.setCliente(TelaCadastro.salvar(cliente));
        Produto produto = new Produto();
        produto.setNome("Mangueira " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        Cor cor = new Cor();
        cor.setNome("Natural");
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // The invoice number comes from the clock, kept below 900,000,000 plus one, so each run
        // makes a different number.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setSerie("1");
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataEmissaoNota(DIA.parse(dia));
        nota.setUnidadeFatCliente(TelaCadastro.salvar(unidade));
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setProduto(produto);
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setItemNotaFiscalPropria(item);
        g.setGradeCor(grade);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setQuantidade(5.0);
        // A grade with physical movement set to 1 is what puts the invoice's exit in the stock
        // movements; the stock change later sets it to 0.
        g.setMovimentacaoFisica((short) 1);
        g.setEntradaSaida((short) 1);
        g.setDataEntradaSaida(DIA.parse(dia));
        // Item and grade are only attached to their parents' lists; they reach the database
        // through the single save of the invoice, and the returned invoice gives access to them.
        item.getGradesNotaFiscalPropria().add(g);
        nota.getItensNotaPropria().add(item);
        return TelaCadastro.salvar(nota);
    }

    /**
     * Counts the stock movement rows of one grade with native SQL; the result is cast to Number so
     * callers need not know which numeric type the driver returns for count(*).
     */
    private static Number movimentos(Long idGrade) {
        return (Number) CoreBdUtil.getInstance().getSession()
                .createSQLQuery("select count(*) from ESTOQUE_MOVIMENTOS where ID_GRADE_COR = :grade")
                .setParameter("grade", idGrade).uniqueResult();
    }

    /** The change of own stock with its invoice found by the screen's search. */
    private static AlteracaoEstoqueProprioFrame alteracaoDaNota(MainFrame main, Long idNota) throws Exception {
        // Leaves the screen in insert mode with the invoice loaded; the caller must save or cancel
        // it.
        AlteracaoEstoqueProprioFrame tela = (AlteracaoEstoqueProprioFrame) UiTestSupport.openScreen(AlteracaoEstoqueProprioFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(field(tela, "btnPesquisarNotaPropria"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // The search dialog is filtered by the "identificador" field with the invoice's id, so
            // exactly one row can match.
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(idNota));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the invoice in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable itens = field(tela, "tblItens");
        // One row in the items table means the invoice's single grade was loaded into the change.
        waitUntil(() -> itens.getRowCount() == 1, "the invoice's grade listed");
        return tela;
    }

    /**
     * An own invoice taking 5 of a product out of stock: on the change of own stock screen the
     * invoice is found, its grade unticked ("movimenta estoque") with a reason, and saved: the
     * change keeps the grade, the invoice's grade no longer moves stock, and the stock
     * movements of the product lose the invoice's exit.
     */
    @Test
    @Order(30)
    void alteracaoEstoqueProprioTiraANotaDoEstoque() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        NotaFiscalPropria nota = notaPropria(marca, "10/01/2026");
        GradeItemNotaFiscalPropria grade = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0);
        Long idGrade = grade.getGradeCor().getIdentificador();
        // Before the change the invoice's exit is the grade's only movement.
        assertEquals(1, movimentos(idGrade).intValue());

        AlteracaoEstoqueProprioFrame tela = alteracaoDaNota(main, nota.getIdentificador());
        ContatoTable itens = field(tela, "tblItens");
        // Column 4 is the "movimenta estoque" tick, set for a grade that moves stock.
        assertEquals(Boolean.TRUE, itens.getValueAt(0, 4));
        ContatoTextArea motivo = field(tela, "txtMotivoAlteracao");
        onEdt(() -> {
            motivo.setText("Mercadoria nao saiu do deposito");
            // setValueAt on a JTable takes a view column, so model column 4 is converted in case
            // the columns were moved.
            itens.setValueAt(false, 0, itens.convertColumnIndexToView(4));
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends either when the save completes (browsing state and no save running) or
        // when a message dialog appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the change saved");
        AlteracaoEstoqueProprio salva = (AlteracaoEstoqueProprio) tela.getCurrentObject();
        // A null identifier means the save was refused; the messages shown are put in the failure
        // text.
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        AlteracaoEstoqueProprio lida = CoreBdUtil.getInstance().getSession().get(AlteracaoEstoqueProprio.class, salva.getIdentificador());
        assertEquals(1, lida.getGradeAlteracaoEstoqueProprio().size());
        assertEquals(grade.getIdentificador(), lida.getGradeAlteracaoEstoqueProprio().get(0).getGradeItemNotaPropria().getIdentificador());
        // Unticking the grade clears the invoice grade's physical movement flag, 1 before and 0
        // now.
        assertEquals((short) 0, lida.getGradeAlteracaoEstoqueProprio().get(0).getGradeItemNotaPropria().getMovimentacaoFisica().shortValue());
        // With the flag cleared, the invoice's exit is removed from the stock movements: 1 before,
        // 0 after.
        assertEquals(0, movimentos(idGrade).intValue());
    }

    /**
     * A change of own stock with a reason of 10 letters: refused with "Motivo deve possuir no
     * minimo 15 caracteres." and nothing changes on the invoice.
     */
    @Test
    @Order(31)
    void alteracaoEstoqueProprioComMotivoCurtoERecusada() throws Exception {
        MainFrame main = loggedIn();
        NotaFiscalPropria nota = notaPropria(String.valueOf(System.nanoTime() % 1000000), "11/01/2026");
        Long idGrade = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria().get(0).getGradeCor().getIdentificador();
        AlteracaoEstoqueProprioFrame tela = alteracaoDaNota(main, nota.getIdentificador());
        ContatoTable itens = field(tela, "tblItens");
        ContatoTextArea motivo = field(tela, "txtMotivoAlteracao");
        onEdt(() -> {
            // "Devolvida." has 10 characters, 5 short of the required 15.
            motivo.setText("Devolvida.");
            itens.setValueAt(false, 0, itens.convertColumnIndexToView(4));
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Motivo deve possuir no minimo 15 caracteres.", JOptionPane.OK_OPTION);
        // The refused save leaves the screen in insert mode (state 2).
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the change dropped");
        // Clearing the session before counting shows the stored movements are untouched: still the
        // invoice's single exit.
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(1, movimentos(idGrade).intValue());
    }

    /** A product of a SPED item type of its own, with 100 in stock since the start of 2025. */
    private static GradeCor gradeDeTipoProprio(String marca) throws Exception {
        // A SPED item type of its own lets an analysis by type load this product alone.
        Date hoje = new Date();
        TipoItemSped tipo = new TipoItemSped();
        tipo.setCodigo("00");
        tipo.setDescricao("Revenda " + marca);
        Produto produto = new Produto();
        produto.setNome("Filtro " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setTipoIemSped(TelaCadastro.salvar(tipo));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Estoque " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // 100 in stock gives the analysis enough balance for the exits the tests add later.
        entrada(grade, centro, "02/01/2025", 100.0, 3.0);
        ClassificacaoAnaliseEstoque classificacao = new ClassificacaoAnaliseEstoque();
        classificacao.setDescricao("Curva A " + marca);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(hoje);
        TelaCadastro.salvar(classificacao);
        return grade;
    }

    /**
     * Saves an exit of a grade a number of days before today, with no centre and no requisition
     * item.
     */
    private static void saida(GradeCor grade, int diasAtras, double quantidade) throws Exception {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -diasAtras);
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        // Formatting and parsing the day drops the time, so the exit lands at the start of that
        // day.
        saida.setDataMovimentacao(DIA.parse(DIA.format(c.getTime())));
        saida.setQuantidade(quantidade);
        TelaCadastro.salvar(saida);
    }

    /** A new analysis of the type of the product: description, days of analysis and of cover typed. */
    private static AnaliseEstoqueSegurancaFrame novaAnalise(MainFrame main, GradeCor grade, String descricao, int dias, int cobertura) throws Exception {
        AnaliseEstoqueSegurancaFrame tela = (AnaliseEstoqueSegurancaFrame) UiTestSupport.openScreen(AnaliseEstoqueSegurancaFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(field(tela, "btnPesquisarTipoItemSped"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        // The SPED item type is reached through grade, product grade and product, so the grade
        // passed in must carry its loaded product.
        Long idTipo = grade.getProdutoGrade().getProduto().getTipoIemSped().getIdentificador();
        onEdt(() -> {
            // The finder is filtered by identifier, so only this run's type can be listed.
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(idTipo));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the SPED item type in the search");
        // The single row is selected before "Confirmar", so the dialog has a type to return.
        onEdt(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).setRowSelectionInterval(0, 0));
        click(button(finder.getContentPane(), "Confirmar"));
        ContatoTable tipos = field(tela, "tblTiposProduto");
        // One row in the types table means the type was added to the analysis.
        waitUntil(() -> tipos.getRowCount() == 1, "the SPED item type chosen");
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoIntegerTextField txtDias = field(tela, "txtNrDiasAnalise");
        ContatoIntegerTextField txtCobertura = field(tela, "txtNrDiasCobertura");
        onEdt(() -> {
            txtDescricao.setText(descricao);
            txtDias.setInteger(dias);
            txtCobertura.setInteger(cobertura);
        });
        return tela;
    }

    /**
     * A product that left the stock 4 yesterday and 6 three days ago: a new safety stock analysis
     * of its SPED item type over 10 days (lead time 5, cover 10, 95 %, whole numbers) loads it
     * ("Carregar") and processes it ("Processar"): 10 out, 1 a day, a standard deviation of
     * sqrt(4.2) a day, so a safety (minimum) stock of 1.645 x 2.049 x sqrt(5) = 7.54 -> 8, a
     * reorder point of 5 + 7.54 -> 13 and a maximum of 10 + 7.54 -> 18; saved, the analysis keeps
     * them with the two days of output.
     */
    @Test
    @Order(32)
    void analiseEstoqueSegurancaCalculaPelasSaidasDoPeriodo() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        GradeCor grade = gradeDeTipoProprio(marca);
        // 4 out yesterday and 6 out three days ago: 10 in total over the 10 days analysed.
        saida(grade, 1, 4.0);
        saida(grade, 3, 6.0);

        AnaliseEstoqueSegurancaFrame tela = novaAnalise(main, grade, "Seguranca " + marca, 10, 10);
        ContatoTable produtos = field(tela, "tblProdutos");
        click(field(tela, "btnCarregar"));
        UiTestSupport.answer("Produtos carregados com sucesso.", JOptionPane.OK_OPTION);
        // Loading lists every grade of the chosen type; the type is the run's own, so exactly one.
        assertEquals(1, produtos.getObjects().size());
        click(field(tela, "btnProcessar"));
        UiTestSupport.answer("Produtos processados com sucesso.", JOptionPane.OK_OPTION);
        GrupoAnaliseEstoqueGC linha = (GrupoAnaliseEstoqueGC) produtos.getObjects().get(0);
        // The daily outputs are 4, 6 and eight zeros; their squared gaps from the mean of 1 add to
        // 9 + 25 + 8 = 42, and 42 / 10 = 4.2.
        assertEquals(10.0, linha.getQuantidadeSaidas(), 0.001);
        assertEquals(1.0, linha.getMediaConsumo(), 0.001);
        // Minimum, reorder point and maximum are the javadoc's values rounded up to whole units.
        assertEquals(8.0, linha.getEstoqueMinimo(), 0.001);
        assertEquals(13.0, linha.getEstoqueRessuprimento(), 0.001);
        assertEquals(18.0, linha.getEstoqueMaximo(), 0.001);

        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // The wait ends either when the save completes or when a message dialog appears, as in the
        // stock change test.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the analysis saved");
        GrupoAnaliseEstoque salva = (GrupoAnaliseEstoque) tela.getCurrentObject();
        // A null identifier means the save was refused; the messages shown go into the failure
        // text.
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);
        CoreBdUtil.getInstance().getSession().clear();
        // uniqueResult is used because the saved group holds one grade line; a second would make
        // the query throw.
        GrupoAnaliseEstoqueGC lida = CoreBdUtil.getInstance().getSession()
                .createQuery("from GrupoAnaliseEstoqueGC g where g.grupoAnaliseEstoque.identificador = :grupo", GrupoAnaliseEstoqueGC.class)
                .setParameter("grupo", salva.getIdentificador()).uniqueResult();
        assertEquals(grade.getIdentificador(), lida.getGradeCor().getIdentificador());
        assertEquals(8.0, lida.getEstoqueMinimo(), 0.001);
        assertEquals(13.0, lida.getEstoqueRessuprimento(), 0.001);
        assertEquals(18.0, lida.getEstoqueMaximo(), 0.001);
        // Only days with output become periods: yesterday and three days ago.
        assertEquals(2, lida.getPeriodos().size());
    }

    /**
     * An analysis with 3 days of cover and the lead time of 5: "Carregar" is refused with
     * "Número de dias de cobertura deve ser maior ou igual ao Lead Time." and loads no product.
     */
    @Test
    @Order(33)
    void analiseComCoberturaMenorQueOLeadTimeERecusada() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        GradeCor grade = gradeDeTipoProprio(marca);
        // 3 days of cover against a lead time of 5 must be refused, since cover has to be at least
        // the lead time.
        AnaliseEstoqueSegurancaFrame tela = novaAnalise(main, grade, "Cobertura curta " + marca, 10, 3);
        click(field(tela, "btnCarregar"));
        UiTestSupport.answer("Número de dias de cobertura deve ser maior ou igual ao Lead Time.", JOptionPane.OK_OPTION);
        // The refusal comes before any product is loaded, so the table stays empty.
        assertEquals(0, ((ContatoTable) field(tela, "tblProdutos")).getObjects().size());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the analysis dropped");
    }

    /**
     * A requisition of 3 + 4 of a product (two grades of colour Cinza) for a cost centre of its
     * own: the requisition listing of the purchasing menu, filtered on that product, prints it to
     * the viewer as one line: the requisition, the product, 7 and the cost centre.
     */
    @Test
    @Order(34)
    void listagemRequisicaoImprimeAsRequisicoesDoProduto() throws Exception {
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Lixa " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        Cor cor = new Cor();
        cor.setNome("Cinza");
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroCusto centroCusto = new CentroCusto();
        centroCusto.setNome("Manutencao " + marca);
        // The cost centre code carries the run's number so it is unique.
        centroCusto.setCodigo("9." + marca);
        centroCusto.setEmpresa(StaticObjects.getLogedEmpresa());
        centroCusto.setDataCadastro(hoje);
        centroCusto = TelaCadastro.salvar(centroCusto);
        Requisicao requisicao = new Requisicao();
        requisicao.setEmpresa(StaticObjects.getLogedEmpresa());
        requisicao.setDataCadastro(hoje);
        requisicao.setDataRequisicao(DIA.parse("15/01/2026"));
        ItemRequisicao item = new ItemRequisicao();
        item.setRequisicao(requisicao);
        item.setProduto(produto);
        item.setCentroCusto(centroCusto);
        // The item's total of 7 matches the sum of its two grades, 3 + 4, which the listing prints
        // as one line.
        item.setQuantidadeTotal(7.0);
        item.setValorPrecoMedioCont(2.5);
        for (double qtd : new double[] {3.0, 4.0}) {
            GradeItemRequisicao g = new GradeItemRequisicao();
            g.setItemRequisicao(item);
            g.setGradeCor(grade);
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            g.setDataMovimentacao(DIA.parse("15/01/2026"));
            g.setQuantidade(qtd);
            item.getGradeItemRequisicao().add(g);
        }
        requisicao.getItensRequisicao().add(item);
        // Items and grades reach the database only through the single save of the requisition.
        Long idRequisicao = TelaCadastro.salvar(requisicao).getIdentificador();

        ListagemRequisicaoFrame tela = (ListagemRequisicaoFrame) UiTestSupport.openScreen(ListagemRequisicaoFrame.class.getName());
        ContatoLongTextField inicial = field(tela, "txtIdentificadorProdutoInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorProdutoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        Long idProduto = produto.getIdentificador();
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chkFiltrarProduto")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            inicial.setLong(idProduto);
            // Setting a field from code fires no focus event, so the screen's focus handler is
            // called directly after each field is set, as if the user had left it.
            tela.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
            fim.setLong(idProduto);
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
            // Selects the option whose code is RelatorioService.VISUALIZAR, so printing goes to
            // the viewer and its texts can be read back.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // printToViewer prints with the panel and returns the texts of the report shown in the
        // viewer.
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing of requisitions");
        assertTrue(textos.contains(String.valueOf(idRequisicao)), textos::toString);
        assertTrue(textos.contains("Lixa " + marca), textos::toString);
        // The quantity is matched by its first digit, so the report's number format does not
        // matter.
        assertTrue(textos.stream().anyMatch(t -> t.startsWith("7")), textos::toString);
        assertTrue(textos.contains("Manutencao " + marca), textos::toString);
        // One record shows that the two grades were listed as a single line.
        assertTrue(textos.contains("Total de registros: 1"), textos::toString);
    }

    /**
     * A cost centre entry of stock (realised, an exit of 3 worth 45.50): the cost centre entry
     * screen shows it found by its code (realised and exit ticked, value and quantity), and
     * "Novo" is refused with "Não é possivel adicionar um registro": the entries come from the
     * stock jobs, not from this screen.
     */
    @Test
    @Order(35)
    void lancamentoCentroCustoMostraOLancamentoERecusaNovo() throws Exception {
        // An entry saved directly must show on the cost centre entry screen, while the screen
        // itself must refuse new entries.
        MainFrame main = loggedIn();
        String marca = String.valueOf(System.nanoTime() % 1000000);
        CentroCusto centroCusto = new CentroCusto();
        centroCusto.setNome("Oficina " + marca);
        centroCusto.setCodigo("8." + marca);
        centroCusto.setEmpresa(StaticObjects.getLogedEmpresa());
        centroCusto.setDataCadastro(new Date());
        LancamentoCentroCusto lancamento = new LancamentoCentroCusto();
        lancamento.setCentroCusto(TelaCadastro.salvar(centroCusto));
        lancamento.setDataCadastro(new Date());
        lancamento.setDataLancamento(DIA.parse("16/01/2026"));
        // Provision 1.0 and direction 1.0 are the values the screen shows as "realizado" and
        // "saída".
        lancamento.setProvisao(1.0);
        lancamento.setEntSaida(1.0);
        lancamento.setValor(45.5);
        lancamento.setQuantidade(3.0);
        Long id = TelaCadastro.salvar(lancamento).getIdentificador();

        LancamentoCentroCustoFrame tela = (LancamentoCentroCustoFrame) UiTestSupport.openScreen(LancamentoCentroCustoFrame.class.getName());
        // findFromPrimaryKey loads the entry on the EDT; the screen shows it once its current
        // object is set, hence the wait.
        onEdt(() -> tela.findFromPrimaryKey(id));
        waitUntil(() -> tela.getCurrentObject() != null, "the entry shown");
        assertEquals(id, ((ContatoLongTextField) field(tela, "txtIdentificador")).getLong());
        assertEquals("16/01/2026", DIA.format(((ContatoDateTextField) field(tela, "txtDataLancamento")).getCurrentDate()));
        assertTrue(((ContatoRadioButton) field(tela, "rdbRealizado")).isSelected());
        assertTrue(((ContatoRadioButton) field(tela, "rdbSaida")).isSelected());
        assertEquals(45.5, ((ContatoDoubleTextField) field(tela, "txtValor")).getDouble(), 0.001);
        assertEquals(3.0, ((ContatoDoubleTextField) field(tela, "txtQuantidade")).getDouble(), 0.001);

        // The refusal shows a message to be answered; afterwards the screen stays out of insert
        // mode.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        UiTestSupport.answer("Não é possivel adicionar um registro", JOptionPane.OK_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}
