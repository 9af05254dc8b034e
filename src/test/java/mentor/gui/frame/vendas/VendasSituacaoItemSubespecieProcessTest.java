package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.opcoespedidocomercio.OpcoesPedComSitItemPedFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The order options of an item situation ("Opcoes Ped Com Sit Item Ped"), from its menu node: an
 * item-order situation and the subspecies tied to it, kept by the screen (it has no store of its
 * own).
 */
@Order(30)
class VendasSituacaoItemSubespecieProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /** Picks the subspecies through the screen's search button and its search dialog. */
    private static void pesquisar(BasePanel tela, SubEspecie sub) throws Exception {
        click(field(tela, "btnPesquisarSubespecies"));
        waitUntil(() -> pesquisa() != null, "the subspecies search");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            find(finder, ContatoTextField.class, t -> true).setText(sub.getIdentificador().toString());
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the subspecies in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> pesquisa() == null, "the search closed");
    }

    /**
     * Saved empty it is refused with "Informe a situação Item Pedido."; with a situation and no
     * subspecies with "Informe ao menos uma subespecie."; a subspecies searched twice is listed
     * once, and the options are saved with the situation and that subspecies.
     */
    @Test
    void situacaoItemComSubespeciesSemRepetir() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        SituacaoItemPedido situacao = new SituacaoItemPedido();
        situacao.setDescricao("VEN SIT ITEM " + n);
        situacao = TelaCadastro.salvar(situacao);
        Especie especie = new Especie();
        especie.setNome("VEN ESPECIE " + n);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        especie = TelaCadastro.salvar(especie);
        SubEspecie sub = new SubEspecie();
        sub.setNome("VEN SUB " + n);
        sub.setEspecie(especie);
        sub.setEmpresa(StaticObjects.getLogedEmpresa());
        SubEspecie subespecie = TelaCadastro.salvar(sub);

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(OpcoesPedComSitItemPedFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // the panel's fields take input once its own tool bar starts an item
        ContatoToolbarItens itens = field(tela, "contatoToolbarItens1");
        click(button(itens, "Novo"));
        waitUntil(() -> button(itens, "Salvar").isEnabled(), "the item in insert mode");
        toolbar("Salvar");
        answer("Informe a situação Item Pedido.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        SearchEntityFrame entity = field(tela, "entitySituacaoItemPedido");
        SituacaoItemPedido escolhida = situacao;
        onEdt(() -> {
            entity.setCurrentObject(escolhida);
            entity.currentObjectToScreen();
        });
        toolbar("Salvar");
        answer("Informe ao menos uma subespecie.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        ContatoTable tabela = field(tela, "tblSubespecies");
        pesquisar(tela, subespecie);
        waitUntil(() -> tabela.getRowCount() == 1, "the subspecies listed");
        pesquisar(tela, subespecie);
        onEdt(() -> { }); // the rows are added in the same event as the search closing
        assertEquals(1, tabela.getRowCount());

        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the options saved");
        OpcoesPedComSitItemPed salvo = (OpcoesPedComSitItemPed) tela.getCurrentObject();
        assertEquals(situacao.getIdentificador(), salvo.getSituacaoItemPedido().getIdentificador());
        List subespecies = salvo.getSubespecies();
        assertEquals(List.of(subespecie), subespecies);
        onEdt(MainFrame.getInstance()::closeScreen);
    }
}
