/*
 * Tests the product formulation screen and the screen that changes a formulation's status. The
 * first test builds the formulation on screen with one item and two rows in each of the losses,
 * leftovers, sheet models and SPED types tables. It stores two status changes of that formulation
 * directly, then searches it again with the session cleared and checks every table and the change
 * log. The second test opens the status screen through openScreen and checks an empty save is
 * refused. It then puts an active formulation in the table with its status unticked, saves, and
 * checks the formulation is stored inactive and one change is kept. Fixtures come from
 * gradePrincipal and formulacao.
 */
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
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.estoque.formulacaoitens.bloqueioalteracaoformulacao.AlteracaoStatusFomulacaoProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The product formulation screen and the status change of product formulations (Alteração de
 * Status da Formulação), run from their menu nodes.
 */
@Order(30)
class EstoqueFormulacaoProcessTest {

    /**
     * Set from loggedIn by each test before toolbar is used.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The main grade of a new product of that name.
     */
    private static GradeCor gradePrincipal(String nome) throws Exception {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        grade.setGradePrincipal((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Formulação de Produto: a formulation with one item and, in its other tables, two losses of
     * the formulated product, two leftovers, two technical sheet models (the second filled on the
     * lot) and two SPED production types is stored with them and shows them again when found,
     * with the two status changes made of it since in its log.
     */
    @Test
    void formulacaoGuardaPerdasSobrasFichasETipos() throws Exception {
        main = loggedIn();
        // Digits only, from 0 to 999999, appended to every name below.
        String m = String.valueOf(System.nanoTime() % 1000000);
        GradeCor formulado = gradePrincipal("Tinta " + m);
        GradeCor materia = gradePrincipal("Pigmento " + m);
        // Row 0 holds leftover product ids, row 1 sheet model ids and row 2 SPED type ids, one
        // column per copy; row t is added with botoes[t].
        Long[][] linhas = new Long[3][2];
        for (int i = 0; i < 2; i++) {
            linhas[0][i] = gradePrincipal("Borra " + i + " " + m).getProdutoGrade().getProduto().getIdentificador();
            ModeloFichaTecnica ficha = new ModeloFichaTecnica();
            ficha.setDescricao("Viscosidade " + i + " " + m);
            linhas[1][i] = TelaCadastro.salvar(ficha).getIdentificador();
            TipoProducaoSped tipo = new TipoProducaoSped();
            // The two SPED types get codes 1 and 2.
            tipo.setCodigo((short) (i + 1));
            linhas[2][i] = TelaCadastro.salvar(tipo).getIdentificador();
        }
        // tabelas has one more entry than botoes, since losses come from btnAdicionarPerda and not
        // from a search.
        String[] botoes = {"btnAdicionarSobra", "btnAdicionarFichaTecnica", "btnAdicionarTipoProducaoSped"};
        String[] tabelas = {"tblPerdas", "tblSobras", "tblFichasTecnicas", "tblTiposProducaoSped"};
        FormulacaoProdutoFrame tela = TelaCadastro.abrir(FormulacaoProdutoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.escolher(tela, "pnlGradeCor", formulado);
            TelaCadastro.texto(tela, "txtDescricao", "Tinta base " + m);
            TelaCadastro.escolher(tela, "pnlProdutoItem", materia.getProdutoGrade().getProduto());
            click((ContatoButton) field(tela, "btnAdicionarItem"));
            ContatoTable itens = field(tela, "tblItens");
            waitUntil(() -> itens.getRowCount() == 1, "the item");
            // Two clicks give two loss rows, which the wait below checks.
            click((ContatoButton) field(tela, "btnAdicionarPerda"));
            click((ContatoButton) field(tela, "btnAdicionarPerda"));
            ContatoTable perdas = field(tela, "tblPerdas");
            waitUntil(() -> perdas.getRowCount() == 2, "the two losses");
            for (int t = 0; t < botoes.length; t++) {
                for (Long id : linhas[t]) {
                    TelaCadastro.pesquisarPorId((ContatoButton) field(tela, botoes[t]), id);
                }
            }
            ContatoTable fichas = field(tela, "tblFichasTecnicas");
            // The item's quantity is set on its object at row 0; loss row 1 column 5 takes 1.5,
            // and sheet row 1 column 2 takes 1, the second model filled on the lot.
            TelaCadastro.preencher(() -> {
                ((ItemGradeFormulaProduto) itens.getObject(0)).setQuantidade(2.0);
                perdas.getModel().setValueAt(1.5, 1, 5);
                fichas.getModel().setValueAt((short) 1, 1, 2);
            });
            Long id = TelaCadastro.salva(tela);
            GradeFormulaProduto salva = TelaCadastro.buscarNoBanco(GradeFormulaProduto.class, id);
            // The four sizes are joined into one string, so a failure shows all of them at once.
            assertEquals("2 2 2 2", salva.getItemPerda().size() + " " + salva.getItemSobra().size() + " "
                    + salva.getFichasTecnicas().size() + " " + salva.getTiposProducaoSped().size());
            for (int i = 0; i < 2; i++) {
                AlteracaoFormulacaoProduto alteracao = new AlteracaoFormulacaoProduto();
                alteracao.setGradeFormulaProduto(salva);
                alteracao.setUsuario(StaticObjects.getUsuario());
                // The two changes are stored with previous status 0 and then 1; the log must show
                // them as "Inativa" and "Ativa" in rows 0 and 1.
                alteracao.setStatusAnterior((short) i);
                alteracao.setDataAlteracao(new java.sql.Timestamp(System.currentTimeMillis()));
                TelaCadastro.salvar(alteracao);
            }
            // Clearing the session makes the search read every table back from the database.
            CoreBdUtil.getInstance().getSession().clear();

            TelaCadastro.buscar(tela, id);
            for (String t : tabelas) {
                assertEquals(2, ((ContatoTable) field(tela, t)).getRowCount(), t);
            }
            assertEquals(1.5, perdas.getModel().getValueAt(1, 5));
            // Loss row 0 column 1 shows the formulation's description upper-cased, "TINTA BASE "
            // followed by m.
            assertEquals(("Tinta base " + m).toUpperCase(), perdas.getModel().getValueAt(0, 1));
            assertEquals("Borra 1 " + m, ((ContatoTable) field(tela, "tblSobras")).getModel().getValueAt(1, 2));
            // Row 1 gives the second model's description in column 1 and the 1 set for the lot in
            // column 2.
            assertEquals("Viscosidade 1 " + m + " 1", fichas.getModel().getValueAt(1, 1) + " " + fichas.getModel().getValueAt(1, 2));
            ContatoTable log = field(tela, "tblLogAlteracoes");
            assertEquals(2, log.getRowCount());
            assertEquals("Inativa|Ativa", log.getModel().getValueAt(0, 4) + "|" + log.getModel().getValueAt(1, 4));
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * An active formulation described as "Formula " plus nome, on a fresh product, product grade
     * and grade that are saved in order.
     */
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
        // With no formulation in the table, the save is refused and the screen stays in state 2.
        toolbar("Salvar");
        answer("Primeiro informe as Formulações a serem alteradas!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        ContatoTable tabela = field(tela, "tblFomulacoes");
        onEdt(() -> {
            // as the formulation search gives it: the formulation as stored, in a change row of
            // the logged user
            GradeFormulaProduto achada = CoreBdUtil.getInstance().getSession()
                    .get(GradeFormulaProduto.class, formulacao.getIdentificador());
            // The row is a change of the logged user on the formulation read from the session; the
            // row is added and then its column 3, the new status, is unticked.
            AlteracaoFormulacaoProduto linha = new AlteracaoFormulacaoProduto();
            linha.setGradeFormulaProduto(achada);
            linha.setUsuario(StaticObjects.getUsuario());
            tabela.addRow(linha);
            tabela.getModel().setValueAt(Boolean.FALSE, 0, 3);
        });
        // Column 2 shows the current status, TRUE for the active formulation.
        assertEquals(Boolean.TRUE, tabela.getModel().getValueAt(0, 2));
        assertEquals(Boolean.FALSE, tabela.getModel().getValueAt(0, 3));
        // The message count before saving lets the wait below notice any message added by this
        // save.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||, so the wait ends when state 0 is reached with no save running,
        // when a dialog shows, or when a new message is added.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the change to be saved");
        // The supplier builds the failure text, with every message received, only when the check
        // fails.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        // The formulation is read again after clearing the session, and its ativo must be 0.
        assertEquals((short) 0, (CoreBdUtil.getInstance().getSession()
                .get(GradeFormulaProduto.class, formulacao.getIdentificador())).getAtivo());
        List<AlteracaoFormulacaoProduto> alteracoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from AlteracaoFormulacaoProduto a where a.gradeFormulaProduto.identificador = :id", AlteracaoFormulacaoProduto.class)
                .setParameter("id", formulacao.getIdentificador()).list();
        assertEquals(1, alteracoes.size());
        // The previous status kept is 1, the active status the formulation had before.
        assertEquals((short) 1, alteracoes.get(0).getStatusAnterior());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), alteracoes.get(0).getUsuario().getIdentificador());
        // This screen was opened through openScreen and not through TelaCadastro.abrir, so it is
        // closed here on the event thread.
        onEdt(main::closeScreen);
    }
}
