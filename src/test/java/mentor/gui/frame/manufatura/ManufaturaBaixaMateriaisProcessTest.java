/*
 * Sets up, on a sale day of its own, a sold grade with a main and a secondary formulation, a grade
 * sold only on a cancelled item, and a grade with no formulation. It also creates a stock centre
 * and a cost centre. It then drives the write-off screen through Novo, Filtrar, a formulation
 * change in the item table, a Salvar refused for lack of a cost centre and a Salvar that stores
 * the record. Last, it reads the record back from the database. The helpers save each record
 * before the one that refers to it, and the main field must be set before toolbar is called.
 */
package mentor.gui.frame.manufatura;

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
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedCom;
import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaocomercio.baixamateriaispedidocomercio.BaixaMateriaisPedidoComercioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Baixa de Materiais de Pedidos de Comércio: the grades sold in a period, each with its main
 * formulation, listed and stored as the materials to write off.
 */
@Order(30)
class ManufaturaBaixaMateriaisProcessTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DIA_MS = 24L * 60 * 60 * 1000;

    /**
     * Set at the start of the test; toolbar reads it, so toolbar cannot run before that.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves a unit, a product, a product grade and then the colour grade, in that order. Each
     * saved object goes into the next one, so the grade refers only to stored records. The colour
     * comes from the made-to-order listing test's cor helper.
     */
    static GradeCor grade(String nome) throws Exception {
        Date hoje = new Date();
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("PC");
        unidade.setDescricao("Peca " + nome);
        unidade.setDataCadastro(hoje);
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade.setCor(ManufaturaListagensSobEncomendaProcessTest.cor("Cor " + nome));
        return TelaCadastro.salvar(grade);
    }

    /**
     * The test passes 1 for the formulation it expects to be listed and 0 for the other one.
     */
    private static GradeFormulaProduto formula(GradeCor grade, String descricao, short principal) throws Exception {
        GradeFormulaProduto formula = new GradeFormulaProduto();
        formula.setDescricao(descricao);
        formula.setGradeCor(grade);
        formula.setEmpresa(StaticObjects.getLogedEmpresa());
        formula.setAtivo((short) 1);
        formula.setFormulacaoPrincipal(principal);
        formula.setDataCadastro(new Date());
        return TelaCadastro.salvar(formula);
    }

    /**
     * Saves one order dated on the given day for both emission and order date, with a single item
     * of 3 units of the grade's product. The test passes null or 0 as cancelado for items it
     * expects counted and 1 for the item it expects left out.
     */
    private static void vendido(GradeCor grade, Date dia, Short cancelado) throws Exception {
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataEmissao(dia);
        pedido.setDataPedido(dia);
        pedido.setStatusPedido(1.0);
        pedido.setTipoPedido(0.0);
        pedido.setPedidoBloqueado((short) 0);
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(pedido);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setGradeCor(grade);
        item.setQuantidadeTotal(3.0);
        item.setItemCancelado(cancelado);
        pedido.getItensPedido().add(item);
        TelaCadastro.salvar(pedido);
    }

    /**
     * Filtrar on a day of its own lists one item per grade sold that day (not cancelled) with an
     * active formulation, the main one first, and the quantity sold of it; the formulation can be
     * changed in its column; a grade sold only on a cancelled item or without a
     * formulation is left out. Without a cost centre the write-off is refused ("campo centro custo
     * é obrigatório."); with it, it is stored with the items listed.
     */
    @Test
    void listaEGuardaAsFormulasDasGradesVendidasNoPeriodo() throws Exception {
        main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // The day is 01/01/2045 plus (nanoTime / 1000 % 30000) days, so it falls 0 to 29,999 days
        // later; for example, a remainder of 365 gives 01/01/2046. A day of its own keeps other
        // runs' sales out of the filter.
        Date dia = new Date(f.parse("01/01/2045").getTime() + (System.nanoTime() / 1000 % 30000) * DIA_MS);
        GradeCor vendida = grade("Mesa " + m);
        GradeFormulaProduto principal = formula(vendida, "Principal " + m, (short) 1);
        GradeFormulaProduto secundaria = formula(vendida, "Secundaria " + m, (short) 0);
        // Two items that are not cancelled, one with null and one with 0, of 3 units each; these
        // add up to the 6.0 checked later.
        vendido(vendida, dia, null);
        vendido(vendida, dia, (short) 0);
        GradeCor cancelada = grade("Cadeira " + m);
        formula(cancelada, "Cadeira " + m, (short) 1);
        // This grade has a main formulation but is sold only on a cancelled item, so it must not
        // be listed.
        vendido(cancelada, dia, (short) 1);
        // This grade is sold normally but has no formulation, so it must not be listed either.
        vendido(grade("Sem formula " + m), dia, null);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Almox " + m);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        CentroEstoque estoque = TelaCadastro.salvar(centro);
        CentroCusto cc = new CentroCusto();
        // The code is nanoTime modulo 100,000,000, so each run registers a different code.
        cc.setCodigo(String.valueOf(System.nanoTime() % 100000000L));
        cc.setNome("Producao " + m);
        cc.setMarca((short) 0);
        cc.setDataCadastro(new Date());
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto custo = TelaCadastro.salvar(cc);

        BaixaMateriaisPedidoComercioFrame tela = (BaixaMateriaisPedidoComercioFrame) UiTestSupport.openScreen(
                BaixaMateriaisPedidoComercioFrame.class.getName());
        toolbar("Novo");
        // State 2 is the insert mode that Novo leads to.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable itens = field(tela, "tblItens");
        SearchEntityFrame pnlEstoque = field(tela, "pnlCentroEstoque");
        // The lookups by name can throw ReflectiveOperationException, which this block cannot pass
        // on, so it is rethrown unchecked.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Baixa " + m);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Setting the object alone does not show it; currentObjectToScreen puts it on the
            // panel.
            pnlEstoque.setCurrentObject(estoque);
            pnlEstoque.currentObjectToScreen();
        });
        click(field(tela, "btnFiltrarPedidos"));
        waitUntil(() -> otherMessages.contains("Itens pesquisados com sucesso."), "the items listed");
        List<BaixaMateriaisPedComItem> listados = itens.getObjects();
        // Exactly one row is expected: the sold grade with its main formulation. The
        // cancelled-only grade and the grade without a formulation yield none.
        assertEquals(1, listados.size());
        assertEquals(principal, listados.get(0).getGradeFormulaProduto());
        assertEquals(vendida, listados.get(0).getGradeCor());
        // the row shows the product and the 3 + 3 sold; the secondary formulation picked in its column
        assertEquals("Mesa " + m, itens.getValueAt(0, 2));
        assertEquals(6.0, itens.getValueAt(0, 3));
        onEdt(() -> {
            itens.editCellAt(0, 4);
            // picking in the combo ends the editing
            ((javax.swing.JComboBox<?>) itens.getEditorComponent()).setSelectedItem(secundaria);
        });
        // The assertion reads the item object held in the listed objects, so it checks that the
        // combo pick was written into the item itself.
        assertEquals(secundaria, listados.get(0).getGradeFormulaProduto());

        toolbar("Salvar");
        // The refusal comes as a message, and the screen stays in insert mode (state 2).
        waitUntil(() -> otherMessages.contains("campo centro custo é obrigatório."), "the refusal");
        assertEquals(2, main.getBodyPanel().getCurrentState());
        SearchEntityFrame pnlCusto = field(tela, "pnlCentroCusto");
        onEdt(() -> {
            pnlCusto.setCurrentObject(custo);
            pnlCusto.currentObjectToScreen();
        });
        // The messages are counted before the second Salvar, so any new message ends the wait and
        // is then reported as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // The wait ends when the screen is back in state 0 with no save running, when a dialog
        // shows, or when a new message arrives; the next two checks fail on the last two cases.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the write-off to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((BaixaMateriaisPedCom) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);
        // Clearing the session makes the lookup read the stored row rather than the object the
        // screen still holds.
        CoreBdUtil.getInstance().getSession().clear();
        BaixaMateriaisPedCom salvo = (BaixaMateriaisPedCom) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(BaixaMateriaisPedCom.class), id);
        assertEquals("Baixa " + m, salvo.getDescricao());
        assertEquals(estoque, salvo.getCentroEstoque());
        assertEquals(custo, salvo.getCentroCusto());
        assertEquals(1, salvo.getItens().size());
        // The stored item keeps the secondary formulation picked in the table, and the quantity
        // 6.0 sold over the two non-cancelled items.
        assertEquals(secundaria, salvo.getItens().get(0).getGradeFormulaProduto());
        assertEquals(6.0, salvo.getItens().get(0).getQuantidade());
        onEdt(main::closeScreen);
    }
}
