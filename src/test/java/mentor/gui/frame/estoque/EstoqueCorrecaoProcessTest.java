/*
 * Runs the correction screen end to end. It first stores a unit, product, product grade, grade and
 * a production notice of 10. Then it opens the screen, goes through three refused saves, and
 * finally corrects the item's grid to 7. Each refusal is checked by recusa: it saves, answers the
 * message and asserts the screen is still in state 2, the insert mode. After the successful save,
 * the session is cleared and both the stored correction and the notice are read back from the
 * database.
 */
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

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.correcaoapontamentos.CorrecaoApontamentosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The correction of production notices ("Correção de Apontamentos"), from its menu node: the
 * quantity of a notice's item corrected through its grid and adjusted in the notice itself.
 */
@Order(30)
class EstoqueCorrecaoProcessTest {

    /**
     * Set by the test from loggedIn before toolbar or recusa is used, since both read it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves, answers the expected refusal with OK, and checks the screen is still in state 2, the
     * insert mode the test waits for after Novo, which shows nothing was stored.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * A notice of 10 of a product in one grid. No correction date is refused ("Campo data correção
     * é obrigatório."), no notice too ("Correções dos apontamentos são obrigatórias."), the notice
     * with its item not marked too ("Você deve corrigir o(s) item(ns) ..."); the item marked and its
     * grid corrected to 7, the correction is stored and the notice's item and grid hold 7.
     */
    @Test
    void correcaoAjustaOComunicadoDeProducao() throws Exception {
        main = UiTestSupport.loggedIn();
        // The suffix is System.nanoTime() modulo 1,000,000, a number from 0 to 999999, as in "TRD2
        // CORRECAO 123456".
        String m = "TRD2 CORRECAO " + System.nanoTime() % 1000000;
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("UN");
        unidade.setDescricao("UNIDADE " + m);
        unidade.setDataCadastro(new Date());
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + m);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        // Each record is saved before the one that points to it, and the stored copy returned by
        // salvar is the one linked.
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setDataEntradaSaida(new Date());
        ItemComunicadoProducao item = new ItemComunicadoProducao();
        item.setComunicadoProducao(comunicado);
        item.setProduto(produtoGrade.getProduto());
        item.setQuantidadeTotal(10.0);
        // The reference quantities start equal to the quantities, 10; the correction later keeps
        // 10 as the previous quantity.
        item.setQuantidadeTotalRef(10.0);
        GradeItemComunicadoProducao gradeItem = new GradeItemComunicadoProducao();
        gradeItem.setItemComunicadoProducao(item);
        gradeItem.setGradeCor(TelaCadastro.salvar(grade));
        gradeItem.setEmpresa(StaticObjects.getLogedEmpresa());
        gradeItem.setDataMovimentacao(new Date());
        gradeItem.setQuantidade(10.0);
        gradeItem.setQuantidadeReferencia(10.0);
        item.getGradeItemComunicadoProducao().add(gradeItem);
        comunicado.getItemComunicadoProducao().add(item);
        // The item and its grid are read back through this notice at the end, so saving the notice
        // has to store them as well.
        Long idComunicado = TelaCadastro.salvar(comunicado).getIdentificador();

        Object tela = UiTestSupport.openScreen(CorrecaoApontamentosFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField data = field(tela, "txtDataMovimento");
        // The date is cleared to bring about the first refusal.
        onEdt(() -> data.setCurrentDate(null));
        recusa("Campo data correção é obrigatório.");
        onEdt(() -> data.setCurrentDate(new Date()));
        recusa("Correções dos apontamentos são obrigatórias.");
        // The notice is added through its search button by identifier.
        pesquisarPorId(field(tela, "btnAddComunicado"), idComunicado);
        ContatoTable comunicados = field(tela, "tblComunicados");
        ContatoTable itens = field(tela, "tblItensComunicado");
        ContatoTable grades = field(tela, "tblGradesItemComunicado");
        waitUntil(() -> comunicados.getRowCount() == 1, "the notice added");
        recusa("Você deve corrigir o(s) item(ns) produzido(s) e ou consumido(s).");
        // Order matters: selecting the notice fills the items table, and selecting the item fills
        // its grid table.
        onEdt(() -> comunicados.setRowSelectionInterval(0, 0));
        waitUntil(() -> itens.getRowCount() == 1, "the notice's item");
        onEdt(() -> itens.setRowSelectionInterval(0, 0));
        waitUntil(() -> grades.getRowCount() == 1, "the item's grid");
        onEdt(() -> {
            // Column 6 marks the item as corrected, and column 3 of its grid row takes the new
            // quantity, 7 in place of 10.
            itens.getModel().setValueAt(true, 0, 6);
            grades.getModel().setValueAt(7.0, 0, 3);
        });
        // The item row's column 5 shows 7 straight away, so the grid change reaches the item row.
        assertEquals(7.0, itens.getModel().getValueAt(0, 5));
        toolbar("Salvar");
        // State 0 together with no save still running marks the end of the save.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the correction saved");

        Long id = ((CorrecaoApontamentos) ((CorrecaoApontamentosFrame) tela).getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        CorrecaoApontamentos lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(CorrecaoApontamentos.class), id);
        assertEquals(idComunicado, lida.getCorrecoesApontCom().get(0).getComunicadoProducao().getIdentificador());
        // The correction keeps the grid's quantity before the change, 10.
        assertEquals(10.0, lida.getCorrecoesApontCom().get(0).getItensGradesComunicado().get(0).getQuantidadeAnterior());
        ComunicadoProducao corrigido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ComunicadoProducao.class), idComunicado);
        assertEquals(7.0, corrigido.getItemComunicadoProducao().get(0).getQuantidadeTotal());
        assertEquals(7.0, corrigido.getItemComunicadoProducao().get(0).getGradeItemComunicadoProducao().get(0).getQuantidade());
    }
}
