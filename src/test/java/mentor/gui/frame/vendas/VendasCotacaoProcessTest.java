package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales quotation: a quotation for a client, opened from the sales menu, with payment terms and
 * a quoted product whose quantity and unit value are typed in the items table, stored with its
 * item, the item's total and the quotation's total (items plus freight).
 */
@Order(30)
class VendasCotacaoProcessTest {

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    @Test
    void storesAQuotationWithItsItemsAndTotal() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "COTACAO " + System.nanoTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente = salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(pessoa);
        UnidadeFatCliente unidadeFat = salvar(unidade);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30 DIAS " + marca);
        CondicoesPagamento condicoes = salvar(condicao);
        Produto p = new Produto();
        p.setNome("PRODUTO " + marca);
        Produto produto = salvar(p);

        CotacaoVendasFrame tela = (CotacaoVendasFrame) UiTestSupport.openScreen(CotacaoVendasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(unidadeFat);
                ((SearchEntityFrame) field(tela, "pnlCondicoesPagamento")).setAndShowCurrentObject(condicoes);
                ((SearchEntityFrame) field(tela, "pnlProduto")).setAndShowCurrentObject(produto);
                ((ContatoDoubleTextField) field(tela, "txtValorFrete")).setDouble(15.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnAdicionarItem"));
        ContatoTable itens = field(tela, "tblItens");
        waitUntil(() -> itens.getObjects().size() == 1, "the quoted item");
        onEdt(() -> {
            itens.getModel().setValueAt(4.0, 0, 5);
            itens.getModel().setValueAt(12.5, 0, 6);
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        ContatoLongTextField identificador = field(tela, "txtIdentificador");
        waitUntil(() -> identificador.getLong() != null && identificador.getLong() > 0, "the saved quotation");

        CoreBdUtil.getInstance().getSession().clear();
        CotacaoVendas salva = (CotacaoVendas) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), identificador.getLong());
        assertNotNull(salva);
        assertEquals(unidadeFat, salva.getUnidadeFatCliente());
        assertEquals(condicoes, salva.getCondicoesPagamento());
        assertEquals(1, salva.getItemCotacaoVendas().size());
        ItemCotacaoVendas item = salva.getItemCotacaoVendas().get(0);
        assertEquals(produto, item.getProduto());
        assertEquals(4.0, item.getQuantidadeTotal());
        assertEquals(12.5, item.getValorUnitario());
        assertEquals(50.0, item.getValorTotalComImpostos());
        assertEquals(65.0, salva.getValorTotal());
    }

    /**
     * The quotation screen refuses to save a quotation without any quoted item, with its own
     * message, and stores nothing.
     */
    @Test
    void refusesAQuotationWithoutItems() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String marca = "SEM ITENS " + System.nanoTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(marca);
        pessoa = salvar(pessoa);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setPessoa(pessoa);
        UnidadeFatCliente unidadeFat = salvar(unidade);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + marca);
        CondicoesPagamento condicoes = salvar(condicao);

        CotacaoVendasFrame tela = (CotacaoVendasFrame) UiTestSupport.openScreen(CotacaoVendasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCliente")).setAndShowCurrentObject(unidadeFat);
                ((SearchEntityFrame) field(tela, "pnlCondicoesPagamento")).setAndShowCurrentObject(condicoes);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Informe ao menos um item na cotação.", JOptionPane.OK_OPTION);

        assertEquals(2, main.getBodyPanel().getCurrentState());
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(CotacaoVendas.class), "unidadeFatCliente", unidadeFat, 0));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused quotation to be dropped");
    }
}
