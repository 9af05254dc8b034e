/*
 * Drives the sales and production plan screen the way a user would, against records each test
 * stores first. The main test saves a product grade with a one-item formula, a stock balance, a
 * base price and a production plan of the line. It then opens a new plan through novoPlano, picks
 * that line plan in the finder and processes it twice: first by stock cost, then by PCP line cost
 * so that Analisar item opens the tree that arvore locates. Finally it saves and reads the stored
 * plan back. The refusal test opens a new plan and processes it with no line plan picked. Both
 * tests depend on loggedIn for the main frame and on otherMessages gathering the notices the
 * screens raise.
 */
package mentor.gui.frame.manufatura;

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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PlanejVendasProd;
import com.touchcomp.basementor.model.vo.PlanejVendasProdItens;
import com.touchcomp.basementor.model.vo.PlanejVendasProdPlanLinProd;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.ArvoreEngenhariaProdutosFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.PlanejVendasProdFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Manufacturing: the sales and production plan. Production plans of the line are picked on the
 * screen and processed into one item per grade, with the quantity planned to be made, the
 * quantity of the orders, the sale price from the base price table, the average cost of stock and
 * the margin; Analisar item shows the engineering tree of an item's product; the plan is then saved
 * with its items and the plans it was made from.
 */
@Order(30)
class ManufaturaProcessTest {

    /**
     * Parses the fixed day strings for the stock movement and for the start and end of the line
     * plan's period.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Opens the screen on a new plan costed from stock, with its description and base price table.
     */
    private static PlanejVendasProdFrame novoPlano(MainFrame main, String descricao, TabelaPrecoBase tabela) throws Exception {
        // The screen takes the default currency of the billing options on Novo.
        if (CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(OpcoesFaturamento.class),
                "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            // Runs only when the logged company has no billing options yet, so later runs reuse
            // the first ones; the currency is a new, empty record saved just so the options have
            // one to point to.
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setMoeda(TelaCadastro.salvar(new Moeda()));
            TelaCadastro.salvar(opcoes);
            // options are read once per company login
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        PlanejVendasProdFrame tela = (PlanejVendasProdFrame) UiTestSupport.openScreen(PlanejVendasProdFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // Waiting for state 2 (insert mode) or a dialog keeps the wait from hanging when Novo is
        // refused; the assert below turns such a refusal into a failure that lists the notices.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 || messageDialog() != null, "insert mode");
        assertNull(messageDialog(), () -> "Novo failed: " + otherMessages);
        // Every field write happens on the event thread; the reflective field lookups throw
        // checked exceptions the lambda cannot pass on, so they are wrapped. The last radio
        // clicked, rdbCustoEstoque, is the cost basis the first Processar uses, and the test
        // switches to rdbCustoPCPLinha later.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                // the kind of analysis is chosen among the options of the PCP line costs
                ((ContatoRadioButton) field(tela, "rdbCustoPCPLinha")).doClick();
                ((ContatoRadioButton) field(tela, "rdbCelulaProdutiva")).doClick();
                ((ContatoRadioButton) field(tela, "rdbCustoEstoque")).doClick();
                ((SearchEntityFrame) field(tela, "pnlTabelaPrecos")).setAndShowCurrentObject(tabela);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /**
     * The engineering tree the screen's Analisar item shows in a dialog, or null.
     */
    private static ArvoreEngenhariaProdutosFrame arvore() {
        // Scans every window on each call and returns the content pane of the first showing dialog
        // that holds the tree, so callers poll it with waitUntil until the dialog appears.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof ArvoreEngenhariaProdutosFrame) {
                return (ArvoreEngenhariaProdutosFrame) ((JDialog) w).getContentPane();
            }
        }
        return null;
    }

    /**
     * Stores its own data, then runs the whole plan cycle: pick the line plan, process, reprocess
     * by PCP line cost and analyse the item, save, and check the stored plan against the figures
     * set up here.
     */
    @Test
    void processaOPlanejamentoDeVendasEProducaoESalva() throws Exception {
        MainFrame main = loggedIn();
        // A clock-based suffix keeps every name unique per run, so the finder, the item row and
        // the tree only meet this run's records.
        String marca = String.valueOf(System.nanoTime() % 1000000);
        Date hoje = new Date();

        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("Unidade " + marca);
        unidade.setDataCadastro(hoje);
        unidade = TelaCadastro.salvar(unidade);
        Cor cor = new Cor();
        cor.setNome("Azul " + marca);
        cor.setDataCadastro(hoje);
        cor = TelaCadastro.salvar(cor);
        Produto produto = new Produto();
        produto.setNome("Mesa " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setUnidadeMedida(unidade);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        produtoGrade = TelaCadastro.salvar(produtoGrade);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        grade.setCor(cor);
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao("Formula " + marca);
        formula.setGradeCor(grade);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal((short) 1);
        formula.setDataCadastro(hoje);
        // The only formula item takes 2.5 of a Tampo grade per unit; the engineering tree
        // multiplies this by the planned quantity.
        ItemGradeFormulaProduto tampo = new ItemGradeFormulaProduto();
        tampo.setGradeFormulaProduto(formula);
        tampo.setGradeCor(ManufaturaBaixaMateriaisProcessTest.grade("Tampo " + marca));
        tampo.setQuantidade(2.5);
        formula.getItemGradeFormulaProduto().add(tampo);
        TelaCadastro.salvar(formula);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Expedicao " + marca);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        centro = TelaCadastro.salvar(centro);
        // An imported balance of 10 units at 6.00 each on a new stock centre, dated before the
        // plan's period; 6.00 is the average cost the saved item reports.
        GradeItemImpSaldo estoque = new GradeItemImpSaldo();
        estoque.setGradeCor(grade);
        estoque.setCentroEstoque(centro);
        estoque.setEmpresa(StaticObjects.getLogedEmpresa());
        estoque.setDataMovimentacao(DIA.parse("02/01/2026"));
        estoque.setQuantidade(10.0);
        estoque.setValorUnitario(6.0);
        TelaCadastro.salvar(estoque);
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela " + marca);
        tabela.setAtivo((short) 1);
        // Sale price 15.00 for the product in the table that novoPlano puts on the screen; the
        // saved item reads its unit sale value from it.
        TabelaPrecoBaseProduto preco = new TabelaPrecoBaseProduto();
        preco.setTabelaPrecoBase(tabela);
        preco.setProduto(produto);
        preco.setValorVenda(15.0);
        tabela.getProdutos().add(preco);
        tabela = TelaCadastro.salvar(tabela);
        PlanejamentoProdLinhaProd planejamento = new PlanejamentoProdLinhaProd();
        planejamento.setDataInicial(DIA.parse("01/02/2026"));
        planejamento.setDataFinal(DIA.parse("28/02/2026"));
        // 30 to produce and 20 on order for the grade; the processed row shows them in columns 5
        // and 6, and the saved item keeps them as planned production and planned sales.
        ItemPlanejamentoProdLinProd planejado = new ItemPlanejamentoProdLinProd();
        planejado.setPlanejamentoProdLinProd(planejamento);
        planejado.setGradeCor(grade);
        planejado.setQuantidadeProducao(30.0);
        planejado.setQuantidadeBasePedidos(20.0);
        planejamento.getItemplanProdLinProd().add(planejado);
        planejamento = TelaCadastro.salvar(planejamento);

        String descricao = "Plano " + marca;
        PlanejVendasProdFrame tela = novoPlano(main, descricao, tabela);

        // btnPesquisar opens a separate FinderFrame window that the wait below looks for among all
        // windows.
        click(field(tela, "btnPesquisar"));
        // One-element holder so the polling lambda can hand the window back; if several finders
        // were showing, the loop keeps the last one.
        FinderFrame[] finder = new FinderFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    finder[0] = (FinderFrame) w;
                }
            }
            return finder[0] != null;
        }, "the search of production plans");
        Long idPlanejamento = planejamento.getIdentificador();
        // Searching on the identificador field narrows the result to exactly this line plan, which
        // the single-row wait depends on.
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(finder[0], "cmbCampo")).setSelectedItem("identificador");
                ((ContatoTextField) field(finder[0], "txtValor")).setText(String.valueOf(idPlanejamento));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(finder[0].getContentPane(), "Pesquisar"));
        ContatoTable resultados = field(finder[0], "tblResultados");
        waitUntil(() -> resultados.getRowCount() == 1, "the production plan to be found");
        // Confirmar moves the found plan into the screen's tblPlanejamentos, the list Processar
        // builds the items from.
        click(button(finder[0].getContentPane(), "Confirmar"));
        ContatoTable planejamentos = field(tela, "tblPlanejamentos");
        waitUntil(() -> planejamentos.getRowCount() == 1, "the production plan to be picked");

        ContatoTable itens = field(tela, "tblItens");
        // The first Processar costs from stock; its success dialog must be answered before the
        // table of items fills.
        click(field(tela, "btnProcessar"));
        UiTestSupport.answer("Processo concluido com sucesso", JOptionPane.OK_OPTION);
        waitUntil(() -> itens.getRowCount() == 1, "the items of the plan");
        assertEquals(produto.getNome(), itens.getValueAt(0, 2));
        assertEquals(30.0, itens.getValueAt(0, 5));
        assertEquals(20.0, itens.getValueAt(0, 6));

        // costed by the PCP line and processed again, Analisar item shows the engineering tree
        // of the 30 planned, the table top taking 2.5 a unit
        ContatoRadioButton pcpLinha = field(tela, "rdbCustoPCPLinha");
        onEdt(pcpLinha::doClick);
        // Counts the notices before reprocessing, so the search for the analysis notice looks only
        // at notices raised by this run.
        int notas = otherMessages.size();
        click(field(tela, "btnProcessar"));
        UiTestSupport.answer("Processo concluido com sucesso", JOptionPane.OK_OPTION);
        waitUntil(() -> otherMessages.subList(notas, otherMessages.size()).stream().anyMatch(t -> t.contains("A analise do item")),
                "the notice of the analysis kept in memory");
        waitUntil(() -> itens.getRowCount() == 1, "the items of the plan processed again");
        // Analisar item works on the selected row, so row 0 is selected first.
        onEdt(() -> itens.setRowSelectionInterval(0, 0));
        click(field(tela, "btnAnalisarItem"));
        waitUntil(() -> arvore() != null, "the engineering tree of the item");
        ArvoreEngenhariaProdutosFrame arvore = arvore();
        List<VOEngenhariaProdutos> estrutura = ((ContatoTable) field(arvore, "tblItens1")).getObjects();
        // The tree dialog is closed before the asserts, because a failing assert would skip the
        // dispose.
        onEdt(() -> ((Window) arvore.getTopLevelAncestor()).dispose());
        assertEquals(List.of(produto.getNome(), "Tampo " + marca), estrutura.stream().map(v -> v.getProduto().getNome()).toList());
        // 30 planned × 2.5 per unit = 75, the calculated quantity of the second entry, the table
        // top, listed after the product itself.
        assertEquals(75.0, ((Number) estrutura.get(1).getQuantidadeCalculada()).doubleValue(), 0.001);

        // The save counts as done once the panel is back in state 0 with no save running; a dialog
        // or a new notice also ends the wait, and the two asserts turn either into a failure.
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the plan to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        Long id = ((PlanejVendasProd) ((BasePanel) tela).getCurrentObject()).getIdentificador();
        // Clearing the session makes the lookup read the stored plan rather than the objects the
        // screen still holds.
        CoreBdUtil.getInstance().getSession().clear();
        PlanejVendasProd salvo = (PlanejVendasProd) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(PlanejVendasProd.class), id);
        assertEquals(descricao, salvo.getDescricao());
        // The stored plan keeps a link to the line plan that was picked in the finder.
        assertEquals(idPlanejamento, ((PlanejVendasProdPlanLinProd) salvo.getPlanejamentos().get(0)).getPlanejProdLinhaProd().getIdentificador());
        List<PlanejVendasProdItens> salvos = salvo.getItens();
        assertEquals(1, salvos.size());
        PlanejVendasProdItens item = salvos.get(0);
        assertEquals(grade.getIdentificador(), item.getGradeCor().getIdentificador());
        // Quantities carried over from the line plan: planned production 30, and planned sales
        // taken from the 20 on order.
        assertEquals(30.0, item.getQuantidadePlanProducao());
        assertEquals(20.0, item.getQuantidadePlanVendaTotal());
        assertEquals(15.0, item.getValorVendaUnit());
        // 20 sold at 15.00 from stock costing 6.00 on average
        assertEquals(300.0, item.getValorTotalVenda(), 0.001);
        assertEquals(6.0, item.getValorCustoPrMedio(), 0.001);
        assertEquals(180.0, item.getValorMargemPrMedio(), 0.001);
    }

    /**
     * The plan is made from production plans of the line: with none picked, Processar refuses it
     * with the screen's own message and computes no item.
     */
    @Test
    void recusaProcessarSemPlanejamentoDaLinha() throws Exception {
        MainFrame main = loggedIn();
        // novoPlano fills the price table field, so a new empty table is saved for it; no line
        // plan is created for this test.
        TabelaPrecoBase tabela = new TabelaPrecoBase();
        tabela.setDescricao("Tabela vazia " + System.nanoTime() % 1000000);
        tabela.setAtivo((short) 1);
        PlanejVendasProdFrame tela = novoPlano(main, "Plano sem linha", TelaCadastro.salvar(tabela));
        // Processar with tblPlanejamentos empty is refused with the screen's message and leaves
        // tblItens without rows.
        click(field(tela, "btnProcessar"));
        UiTestSupport.answer("Informe ao menos um planejamento", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblItens")).getRowCount());
        // as written, Cancelar on a new plan reads the plan it has just dropped: the screen is closed
        onEdt(main::closeScreen);
    }
}
