package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.estoque.produto.ParamCodAuxProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The formula of the auxiliary product code ("Param. Cód. Aux. Produto"), from its menu node: its
 * components, each with a mask and a kind, make up the formula in table order.
 */
@Order(30)
class EstoqueCodAuxProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /** The kind of that description, as the Tipo column's combo offers it. */
    private static Object tipo(ContatoTable tabela, String descricao) {
        JComboBox combo = (JComboBox) ((DefaultCellEditor) tabela.getColumnModel().getColumn(2).getCellEditor()).getComponent();
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (descricao.equals(String.valueOf(combo.getItemAt(i)))) {
                return combo.getItemAt(i);
            }
        }
        throw new AssertionError("no kind " + descricao);
    }

    /**
     * No component: refused for the empty formula ("Campo Fórmula é Obrigatório!"). A letter
     * component (mask AB) and a typed one (mask 000) make the formula AB000; the letter one without
     * fixed content is refused ("Para o tipo Variável/Letra ..."), fixed with content ABC it is
     * refused as unlike its mask ("O conteúdo fixo informado não está igual a máscara ..."), with
     * AB the formula is stored with its components in order.
     */
    @Test
    void formulaDoCodigoAuxiliarPelosComponentes() throws Exception {
        main = UiTestSupport.loggedIn();
        String m = "TRD2 CODAUX " + System.nanoTime() % 1000000;
        Object tela = UiTestSupport.openScreen(ParamCodAuxProdutoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText(m));
        recusa("Campo Fórmula é Obrigatório!");

        ContatoTable codigos = field(tela, "tblCodigos");
        click(field(tela, "btnAdicionar"));
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> codigos.getRowCount() == 2, "two components");
        onEdt(() -> {
            codigos.getModel().setValueAt("AB", 0, 1);
            codigos.getModel().setValueAt(tipo(codigos, "Variável/Letra"), 0, 2);
            codigos.getModel().setValueAt("000", 1, 1);
            codigos.getModel().setValueAt(tipo(codigos, "Informado na Geração"), 1, 2);
        });
        ContatoTextField formula = field(tela, "txtFormula");
        assertEquals("AB000", formula.getText());
        recusa("Para o tipo Variável/Letra da composição da fórmula é obrigatório preencher o conteúdo fixo!");
        onEdt(() -> {
            codigos.getModel().setValueAt(true, 0, 0);
            codigos.getModel().setValueAt("ABC", 0, 4);
        });
        recusa("O conteúdo fixo informado não está igual a máscara declarada para ele!");
        onEdt(() -> codigos.getModel().setValueAt("AB", 0, 4));
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the formula saved");

        Long id = ((ParamCodAuxProduto) ((ParamCodAuxProdutoFrame) tela).getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        ParamCodAuxProduto lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ParamCodAuxProduto.class), id);
        assertEquals(m, lida.getDescricao());
        assertEquals("AB000", lida.getFormula());
        List<String> componentes = new ArrayList<>();
        for (TipoParamCodAuxProduto t : lida.getTipoParamCodAuxProduto()) {
            componentes.add(t.getIndice() + " " + t.getMascara() + " " + t.getTipoVariavelCodAuxProduto().getIdentificador()
                    + " " + t.getFixo() + " " + t.getVariavelFixa());
        }
        componentes.sort(null);
        assertEquals(List.of("0 AB 1 1 AB", "1 000 6 0 null"), componentes);
    }
}
