package mentor.gui.frame.estoque;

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
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.AlteracaoFormulacaoProduto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.AlteracaoStatusFomulacaoProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The status change of product formulations (Alteração de Status da Formulação), run from its
 * menu node.
 */
@Order(30)
class EstoqueFormulacaoProcessTest {

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static GradeFormulaProduto formulacao(String nome) throws Exception {
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(hoje);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(hoje);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        GradeFormulaProduto formulacao = new GradeFormulaProduto();
        formulacao.setGradeCor(TelaCadastro.salvar(grade));
        formulacao.setDescricao("Formula " + nome);
        formulacao.setAtivo((short) 1);
        formulacao.setDataCadastro(hoje);
        formulacao.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(formulacao);
    }

    /**
     * Saving with no formulation in the table is refused ("Primeiro informe as Formulações a serem
     * alteradas!"); with an active formulation put in the table, its current status unticked and
     * saved, the formulation is stored inactive and the change is kept with its previous status
     * (active) and the logged user.
     */
    @Test
    void inativaAFormulacaoEGuardaAAlteracao() throws Exception {
        main = loggedIn();
        GradeFormulaProduto formulacao = formulacao("Massa " + System.nanoTime() % 1000000);
        AlteracaoStatusFomulacaoProdutoFrame tela = (AlteracaoStatusFomulacaoProdutoFrame) UiTestSupport.openScreen(AlteracaoStatusFomulacaoProdutoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Primeiro informe as Formulações a serem alteradas!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        ContatoTable tabela = field(tela, "tblFomulacoes");
        onEdt(() -> {
            // as the formulation search gives it: the formulation as stored, in a change row of
            // the logged user
            GradeFormulaProduto achada = (GradeFormulaProduto) CoreBdUtil.getInstance().getSession()
                    .get(GradeFormulaProduto.class, formulacao.getIdentificador());
            AlteracaoFormulacaoProduto linha = new AlteracaoFormulacaoProduto();
            linha.setGradeFormulaProduto(achada);
            linha.setUsuario(StaticObjects.getUsuario());
            tabela.addRow(linha);
            tabela.getModel().setValueAt(Boolean.FALSE, 0, 3);
        });
        assertEquals(Boolean.TRUE, tabela.getModel().getValueAt(0, 2));
        assertEquals(Boolean.FALSE, tabela.getModel().getValueAt(0, 3));
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the change to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        assertEquals((short) 0, ((GradeFormulaProduto) CoreBdUtil.getInstance().getSession()
                .get(GradeFormulaProduto.class, formulacao.getIdentificador())).getAtivo());
        List<AlteracaoFormulacaoProduto> alteracoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from AlteracaoFormulacaoProduto a where a.gradeFormulaProduto.identificador = :id", AlteracaoFormulacaoProduto.class)
                .setParameter("id", formulacao.getIdentificador()).list();
        assertEquals(1, alteracoes.size());
        assertEquals((short) 1, alteracoes.get(0).getStatusAnterior());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), alteracoes.get(0).getUsuario().getIdentificador());
        onEdt(main::closeScreen);
    }
}
