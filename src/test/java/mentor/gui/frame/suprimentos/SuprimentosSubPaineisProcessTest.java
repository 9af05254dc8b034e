package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SubLogCotacaoCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ObservacaoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.ItemPedidoAlmoxarifadoFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing panels that other screens embed, each run from its own menu node: the observations
 * of a purchase order, the items of a warehouse request and the log of a quotation.
 */
@Order(30)
class SuprimentosSubPaineisProcessTest {

    private static ObsFaturamento obs(String nome, short ativo, String texto) throws Exception {
        ObsFaturamento o = new ObsFaturamento();
        o.setNome(nome);
        o.setAtivo(ativo);
        o.setObservacao(texto);
        return TelaCadastro.salvar(o);
    }

    /**
     * Observação Ordem Compra: no billing observation is refused ("Selecione uma Observação de
     * Faturamento !"); a code that does not exist and one of an inactive observation are refused
     * as typed; the code of an active one shows its text and its @tokens@, and the value typed
     * for a token goes into the text of the observation kept in the list (the purchase order
     * stores the list: the panel itself stores nothing) and into the final text.
     */
    @Test
    void observacaoOrdemCompraGuardaOTextoComOsTokens() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP OBS " + System.nanoTime() % 1000000000L;
        ObsFaturamento inativa = obs(m + " INATIVA", (short) 0, "Nao usar");
        ObsFaturamento ativa = obs(m, (short) 1, "Entregar na doca @DOCA@ ate as 17h.");
        ObservacaoOrdemCompraFrame tela = (ObservacaoOrdemCompraFrame) UiTestSupport.openScreen(ObservacaoOrdemCompraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Selecione uma Observação de Faturamento !", JOptionPane.OK_OPTION);

        ContatoLongTextField codigo = field(tela, "txtCodigoObsFaturamento");
        Object[][] casos = {{0L, "Observação de Faturamento Não Existente !"}, {inativa.getIdentificador(), "Observacao de Faturamento Nao Ativa !"}};
        for (Object[] caso : casos) {
            onEdt(() -> codigo.setLong(caso[0].equals(0L) ? ativa.getIdentificador() + 1000000 : (Long) caso[0]));
            SwingUtilities.invokeLater(() -> sair(codigo));
            answer((String) caso[1], JOptionPane.OK_OPTION);
            assertNull(tela.getObsFaturamento());
        }

        onEdt(() -> {
            codigo.setLong(ativa.getIdentificador());
            sair(codigo);
        });
        assertEquals(ativa.getIdentificador(), tela.getObsFaturamento().getIdentificador());
        assertEquals("Entregar na doca @DOCA@ ate as 17h.", tela.getTxtPrevisaoTexto().getText());
        ContatoTable tokens = tela.getTabela();
        assertEquals("DOCA", tokens.getValueAt(0, 0));
        onEdt(() -> tokens.getModel().setValueAt("7", 0, 1));
        assertEquals("Entregar na doca 7 ate as 17h.", tela.getTxtPrevisaoTexto().getText());

        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the observation confirmed");
        ObservacaoOrdemCompra feita = (ObservacaoOrdemCompra) tela.getList().get(tela.getList().size() - 1);
        assertEquals("Entregar na doca 7 ate as 17h.", feita.getObservacao());
        assertEquals(ativa.getIdentificador(), feita.getObservacaoFatura().getIdentificador());
        assertEquals("Entregar na doca 7 ate as 17h.", ((ContatoTextArea) field(tela, "txtObservacaoFinal")).getText());
        onEdt(main::closeScreen);
    }

    /**
     * Item Pedido Almoxarifado: with no product refused ("Informe o Produto!"); the product
     * chosen lists its grids at 0, and with none given a quantity it is refused ("O item deve
     * possuir ao menos uma grade, com quantidade maior que 0!"), then without a cost centre
     * ("Favor informar o Centro de Custo!"); confirmed, the item holds the grid typed and shows in
     * the list; the same product again asks whether to go on, and No keeps it out.
     */
    @Test
    void itemPedidoAlmoxarifadoPedeGradeECentroDeCusto() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP ALMOX " + System.nanoTime() % 1000000000L;
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome(m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        produto = TelaCadastro.salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        Cor cor = new Cor();
        cor.setNome("Azul " + m);
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setCor(TelaCadastro.salvar(cor));
        grade.setAtivo((short) 1);
        grade = TelaCadastro.salvar(grade);
        CentroCusto centro = new CentroCusto();
        centro.setNome("Oficina " + m);
        centro.setCodigo("9." + System.nanoTime() % 1000000);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setDataCadastro(hoje);
        CentroCusto centroCusto = TelaCadastro.salvar(centro);

        ItemPedidoAlmoxarifadoFrame tela = (ItemPedidoAlmoxarifadoFrame) UiTestSupport.openScreen(ItemPedidoAlmoxarifadoFrame.class.getName());
        ContatoToolbarItens itens = field(tela, "toolbarItensBasicButtons1");
        ProdutoSearchFrame pnlProduto = field(tela, "pnlProduto");
        CentroCustoSearchFrame pnlCentroCusto = field(tela, "pnlCentroCusto");
        ContatoTable grades = field(tela, "tblGrade");
        ContatoTable lista = field(tela, "tblItens");
        onEdt(itens::newAction);
        click(itens.getBtnConfirm());
        answer("Informe o Produto!", JOptionPane.OK_OPTION);

        Produto escolhido = produto;
        // the user goes to the grid (leaving the product code field, which on leaving looks the
        // typed code up again), and the product is picked as the product finder does
        onEdt(grades::requestFocusInWindow);
        Thread.sleep(300);
        onEdt(() -> {
            pnlProduto.setAndShowCurrentObject(escolhido);
            tela.objectFindChanged(escolhido, pnlProduto);
        });
        assertEquals(1, grades.getRowCount());
        assertEquals(0.0, grades.getValueAt(0, 2));
        click(itens.getBtnConfirm());
        answer("O item deve possuir ao menos uma grade, com quantidade maior que 0!", JOptionPane.OK_OPTION);
        onEdt(() -> grades.getModel().setValueAt(3.0, 0, 2));
        click(itens.getBtnConfirm());
        answer("Favor informar o Centro de Custo!", JOptionPane.OK_OPTION);
        onEdt(() -> pnlCentroCusto.setAndShowCurrentObject(centroCusto));
        click(itens.getBtnConfirm());
        waitUntil(() -> tela.getList().size() == 1, "the item confirmed");
        ItemPedidoAlmoxarifado item = (ItemPedidoAlmoxarifado) tela.getList().get(0);
        assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(centroCusto.getIdentificador(), item.getCentroCusto().getIdentificador());
        assertEquals(1, item.getGradesItensAlmoxarifado().size());
        assertEquals(3.0, item.getGradesItensAlmoxarifado().get(0).getQuantidade());
        assertEquals(1, lista.getRowCount());

        onEdt(itens::newAction);
        onEdt(grades::requestFocusInWindow);
        Thread.sleep(300);
        onEdt(() -> {
            pnlProduto.setAndShowCurrentObject(escolhido);
            tela.objectFindChanged(escolhido, pnlProduto);
            grades.getModel().setValueAt(1.0, 0, 2);
            pnlCentroCusto.setAndShowCurrentObject(centroCusto);
        });
        click(itens.getBtnConfirm());
        answer("Já existe um item digitado com este produto, continuar?", JOptionPane.NO_OPTION);
        assertEquals(1, tela.getList().size());
        onEdt(itens::cancelAction);
        onEdt(main::closeScreen);
    }

    /**
     * Sub Log Cotação Compra: the log takes its situations from the quotation, which it only
     * shows; a new one without them is refused ("Situacao do pedido é obrigatorio.").
     */
    @Test
    void logCotacaoCompraSemSituacaoERecusado() throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(SubLogCotacaoCompraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Situacao do pedido é obrigatorio.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new log cancelled");
        onEdt(main::closeScreen);
    }
}
