package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The product grid ("Produto Grade"), from its menu node: the product typed by its code, its
 * colours added with the search, the share of each colour and the screen's refusals.
 */
@Order(30)
class EstoqueGradeProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /** A new grid with the product typed by its code and left. */
    private Object novaGrade(Produto produto) throws Exception {
        Object tela = UiTestSupport.openScreen(ProdutoGradeFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField codigo = field(tela, "txtCodigoProduto");
        onEdt(() -> codigo.setText(produto.getIdentificador().toString()));
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : ((Component) codigo).getFocusListeners()) {
                l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            }
        });
        ContatoTextField nome = field(tela, "txtDescricaoProduto");
        waitUntil(() -> produto.getNome().equals(nome.getText()), "the product found by its code");
        return tela;
    }

    /**
     * A product of its own: a grid without colours is refused ("Deve ser especificado ao menos uma
     * cor!"); two colours added with shares of 70% and 40% are refused ("Soma do percentual de
     * rateio das grades não pode ser maior que 100%."), with 60% and 40% and the first as the
     * principal the grid is stored with its colours in order. A second grid for the product is
     * refused ("Já existe uma grade para este produto.").
     */
    @Test
    void gradeDoProdutoRepartePelasCores() throws Exception {
        main = UiTestSupport.loggedIn();
        String m = "TRD GRADE " + System.nanoTime() % 1000000;
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("UNIDADE " + m);
        unidade.setDataCadastro(new Date());
        Produto p = new Produto();
        p.setNome("PRODUTO " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setUnidadeMedida(TelaCadastro.salvar(unidade));
        Produto produto = TelaCadastro.salvar(p);
        Long[] cores = new Long[2];
        for (int i = 0; i < 2; i++) {
            Cor cor = new Cor();
            cor.setNome("COR " + i + " " + m);
            cor.setEmpresa(StaticObjects.getLogedEmpresa());
            cores[i] = TelaCadastro.salvar(cor).getIdentificador();
        }

        Object tela = novaGrade(produto);
        recusa("Deve ser especificado ao menos uma cor!");
        for (Long cor : cores) {
            pesquisarPorId(field(tela, "btnAdicionarCores"), cor);
        }
        ContatoTable grades = field(tela, "tblGradesCores");
        waitUntil(() -> grades.getRowCount() == 2, "the two colours");
        onEdt(() -> {
            grades.getModel().setValueAt(70.0, 0, 4);
            grades.getModel().setValueAt(40.0, 1, 4);
        });
        recusa("Soma do percentual de rateio das grades não pode ser maior que 100%.");
        onEdt(() -> {
            grades.getModel().setValueAt(60.0, 0, 4);
            grades.getModel().setValueAt(true, 0, 3);
        });
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the grid saved");

        Long id = ((ProdutoGrade) ((ProdutoGradeFrame) tela).getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        ProdutoGrade lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ProdutoGrade.class), id);
        assertEquals(produto.getIdentificador(), lida.getProduto().getIdentificador());
        assertEquals(2, lida.getGradesCores().size());
        for (GradeCor grade : lida.getGradesCores()) {
            boolean primeira = grade.getCor().getIdentificador().equals(cores[0]);
            assertEquals(primeira ? 0 : 1, grade.getIndice());
            assertEquals(primeira ? 60.0 : 40.0, grade.getQtdGradeRateio());
            assertEquals(primeira ? (short) 1 : (short) 0, grade.getGradePrincipal());
        }

        Object outra = novaGrade(produto);
        pesquisarPorId(field(outra, "btnAdicionarCores"), cores[0]);
        recusa("Já existe uma grade para este produto.");
    }
}
