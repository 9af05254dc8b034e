/*
 * Checks that a stock analysis group turns its grade's stock gap into a purchase need on the
 * purchase need screen. The fixture is a product with one grade, a stock centre holding 2 of it,
 * and a classification with a group whose grade has minimum, replenishment and maximum levels; all
 * are saved directly through TelaCadastro.salvar before any screen opens. The test then opens
 * NecessidadeCompraFrame, filters the group tab by the new classification, generates the needs
 * into the tab's table, saves them and reads them back from the database. It relies on the
 * logged-in session from loggedIn and on the company's purchase options that
 * SuprimentosComprasProcessTest.opcoesDeCompra sets, which the need tabs refuse to work without.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoque;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoCheckBox;

import java.awt.Container;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.NecessidadeCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.PontoRessGrAnalEstoqueNecCompraFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The purchase needs that the stock analysis groups ask for, generated on their tab of the
 * purchase need screen.
 */
@Order(30)
class SuprimentosNecessidadeGrupoAnaliseProcessTest {

    /**
     * A grade of a stock analysis group of a classification of its own, with minimum 3,
     * replenishment point 5 and maximum 10, that holds 2 in stock: the tab "Ponto Ressuprimento
     * Grupo Análise Estoque", filtered by that classification, generates one urgent need of 8 (up
     * to the maximum) and saves it.
     */
    @Test
    void grupoDeAnaliseGeraNecessidadeAteOMaximo() throws Exception {
        MainFrame main = loggedIn();
        // The need tabs need the company's purchase options, so they are set before the screen
        // opens.
        SuprimentosComprasProcessTest.opcoesDeCompra();
        // A per-run number from the clock is put in every description, so the new classification
        // filters out groups left by other runs.
        long n = System.nanoTime() % 1000000;
        Date hoje = new Date();
        Produto produto = new Produto();
        produto.setNome("Filtro " + n);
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
        GradeCor gradeSalva = TelaCadastro.salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("Estoque Filtro " + n);
        centro.setAtivo((short) 1);
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 0);
        centro.setTipoDisponibilidade((short) 0);
        centro.setDataCadastro(hoje);
        GradeItemImpSaldo entrada = new GradeItemImpSaldo();
        entrada.setGradeCor(gradeSalva);
        entrada.setCentroEstoque(TelaCadastro.salvar(centro));
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setDataMovimentacao(hoje);
        // 2 in stock sits below the minimum of 3 and the replenishment point of 5, so the grade
        // must come out as a need.
        entrada.setQuantidade(2.0);
        entrada.setValorUnitario(4.0);
        TelaCadastro.salvar(entrada);
        ClassificacaoAnaliseEstoque classificacao = new ClassificacaoAnaliseEstoque();
        classificacao.setDescricao("Curva A " + n);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(hoje);
        ClassificacaoAnaliseEstoque classificacaoSalva = TelaCadastro.salvar(classificacao);
        GrupoAnaliseEstoque grupo = new GrupoAnaliseEstoque();
        grupo.setDescricao("Filtros " + n);
        grupo.setClassificacaoAnaliseEstoque(classificacaoSalva);
        grupo.setDataCadastro(hoje);
        GrupoAnaliseEstoqueGC daGrade = new GrupoAnaliseEstoqueGC();
        daGrade.setGrupoAnaliseEstoque(grupo);
        daGrade.setGradeCor(gradeSalva);
        daGrade.setEstoqueMinimo(3.0);
        daGrade.setEstoqueRessuprimento(5.0);
        daGrade.setEstoqueMaximo(10.0);
        // The grade line is only added to the group's list and reaches the database through the
        // group's save.
        grupo.getGradesAnalise().add(daGrade);
        TelaCadastro.salvar(grupo);

        NecessidadeCompraFrame tela = (NecessidadeCompraFrame) UiTestSupport.openScreen(NecessidadeCompraFrame.class.getName());
        // The tab is looked up by its type inside the screen, as the first match with a predicate
        // that takes any panel.
        PontoRessGrAnalEstoqueNecCompraFrame aba = UiTestSupport.find((Container) tela, PontoRessGrAnalEstoqueNecCompraFrame.class, p -> true);
        MentorTable tabela = field(aba, "tblNecessidadesCompraRessuprimento");
        ContatoCheckBox porClassificacao = field(aba, "chkFiltrarPorClassificacao");
        SearchEntityFrame classificacoes = field(aba, "entityFiltroClassificacao");
        // Ticking the filter and showing the classification on the EDT is what restricts the
        // generation to this run's group.
        onEdt(() -> {
            porClassificacao.setSelected(true);
            classificacoes.setAndShowCurrentObject(classificacaoSalva);
        });
        click(field(aba, "btnCriarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades carregados com sucesso", JOptionPane.OK_OPTION);
        // The generated needs stay in the tab's table until saved, so they are read from the table
        // and not from the database.
        List<NecessidadeCompra> geradas = tabela.getObjects();
        assertEquals(1, geradas.size());
        assertEquals(gradeSalva.getIdentificador(), geradas.get(0).getGradeCor().getIdentificador());
        // 8 is the maximum minus the stock: 10 − 2.
        assertEquals(8.0, geradas.get(0).getQuantidadeNecessidade(), 0.001);
        assertEquals((short) 1, geradas.get(0).getTipoNecessidade().shortValue());

        click(field(aba, "btnSalvarNecessidadesCompra"));
        UiTestSupport.answer("Necessidades de Compra salvas com sucesso", JOptionPane.OK_OPTION);
        // An emptied table is the sign that the save finished, since the save clears the table.
        waitUntil(() -> tabela.getObjects().isEmpty(), "the table emptied after the save");
        onEdt(main::closeScreen);
        // Clearing the session makes the query read the stored rows instead of the objects the
        // screen still holds.
        CoreBdUtil.getInstance().getSession().clear();
        List<NecessidadeCompra> salvas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NecessidadeCompra n where n.gradeCor.identificador = :grade", NecessidadeCompra.class)
                .setParameter("grade", gradeSalva.getIdentificador()).list();
        assertEquals(1, salvas.size());
        assertEquals(8.0, salvas.get(0).getQuantidadeNecessidade(), 0.001);
        // The saved need keeps the stock it was computed from, 2, next to the quantity of 8.
        assertTrue(salvas.get(0).getEstoque() == 2.0, () -> "stock " + salvas.get(0).getEstoque());
    }
}
