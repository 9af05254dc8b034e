package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.transferenciaestoque.ItemTransferenciaEstoqueFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The items of a stock transfer ("Item Transferencia Estoque"), from its menu node: an item moves
 * part of a product's balance, lot by lot, from one stock centre to another.
 */
@Order(30)
class EstoqueTransferenciaItemProcessTest {

    private static CentroEstoque centro(String nome) throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao(nome);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(new Date());
        return TelaCadastro.salvar(centro);
    }

    /**
     * A product with 10 in lot L of centre A. Confirming an item with no centre is refused ("Campo
     * Centro de Estoque Origem é Obrigatório."), from A to A too ("Centro de estoque de destino deve
     * ser diferente ..."), with no product too ("Campo Produto é Obrigatório."); the product typed
     * lists its balance of lot L in A, and 4 of it confirmed make an item from A to B of 4.
     */
    @Test
    void itemLevaParteDoSaldoDoLoteEntreCentros() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "TRD2 TRANSF " + System.nanoTime() % 1000000;
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("UNIDADE " + m);
        unidade.setDataCadastro(new Date());
        Produto p = new Produto();
        p.setNome("PRODUTO " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        p.setUnidadeMedida(TelaCadastro.salvar(unidade));
        Produto produto = TelaCadastro.salvar(p);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("L" + m.hashCode());
        l.setProduto(produto);
        l.setDataFabricacao(new Date());
        LoteFabricacao lote = TelaCadastro.salvar(l);
        CentroEstoque a = centro("CENTRO A " + m);
        CentroEstoque b = centro("CENTRO B " + m);
        GradeItemImpSaldo saldo = new GradeItemImpSaldo();
        saldo.setGradeCor(grade);
        saldo.setCentroEstoque(a);
        saldo.setLoteFabricacao(lote);
        saldo.setEmpresa(StaticObjects.getLogedEmpresa());
        saldo.setDataMovimentacao(new Date(System.currentTimeMillis() - 86_400_000L));
        saldo.setQuantidade(10.0);
        saldo.setValorUnitario(1.0);
        TelaCadastro.salvar(saldo);

        ItemTransferenciaEstoqueFrame tela = (ItemTransferenciaEstoqueFrame) UiTestSupport.openScreen(ItemTransferenciaEstoqueFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoToolbarItens itens = tela.getToolbar();
        click(itens.getBtnNew());
        waitUntil(() -> itens.getState() == 2, "a new item");
        click(itens.getBtnConfirm());
        answer("Campo Centro de Estoque Origem é Obrigatório.", JOptionPane.OK_OPTION);
        SearchEntityFrame origem = field(tela, "pnlCentroOrigem");
        SearchEntityFrame destino = field(tela, "pnlCentroDestino");
        onEdt(() -> {
            origem.setAndShowCurrentObject(a);
            destino.setAndShowCurrentObject(a);
        });
        click(itens.getBtnConfirm());
        answer("Centro de estoque de destino deve ser diferente do centro de estoque de origem.", JOptionPane.OK_OPTION);
        onEdt(() -> destino.setAndShowCurrentObject(b));
        click(itens.getBtnConfirm());
        answer("Campo Produto é Obrigatório.", JOptionPane.OK_OPTION);

        ContatoTextField codigo = field(tela, "txtIdentificadorProduto");
        onEdt(() -> codigo.setText(produto.getIdentificador().toString()));
        SwingUtilities.invokeLater(() -> {
            for (FocusListener fl : ((Component) codigo).getFocusListeners()) {
                fl.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            }
        });
        ContatoTable grades = tela.getTblGradeItem();
        waitUntil(() -> grades.getRowCount() == 1, "the product's balance by lot");
        assertEquals(lote, grades.getModel().getValueAt(0, 2));
        assertEquals(10.0, grades.getModel().getValueAt(0, 3));
        onEdt(() -> grades.getModel().setValueAt(4.0, 0, 3));
        click(itens.getBtnConfirm());
        waitUntil(() -> tela.getTblItens().getRowCount() == 1, "the item confirmed");

        ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) tela.getTblItens().getObjects().get(0);
        assertEquals(produto, item.getProduto());
        assertEquals(a, item.getOrigem());
        assertEquals(b, item.getDestino());
        assertEquals(4.0, item.getQuantidadeTotal());
        GradeItemTransfCentroEstoque g = item.getGradeItemTransCentroEst().get(0);
        assertEquals(lote, g.getLoteFabricacao());
        assertEquals(b, g.getDestino());
    }
}
