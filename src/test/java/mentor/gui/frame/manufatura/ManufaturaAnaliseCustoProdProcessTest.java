/*
 * Drives the production cost analysis screen in two tests. The first presses Imprimir with the
 * screen empty, finds the individual report panel inside the print window, and expects its OK to
 * be refused with no viewer opened. The second stores two of each linked record, adds them in a
 * set order through the screen's add buttons, saves, and checks the six stored collections. It
 * then reloads the analysis into the screen and checks every table. The windows and the screen are
 * closed in finally blocks.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.viewer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.AnaliseCustoProducaoFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The production cost analysis screen and its individual report, offered by its Imprimir, which
 * prints the analysis the screen shows.
 */
@Order(30)
class ManufaturaAnaliseCustoProdProcessTest {

    /**
     * Análise Custo Produção, Imprimir with no analysis on screen: printing the Individual report
     * is refused with the panel's message, and no report is shown.
     */
    @Test
    void recusaImprimirSemAnaliseNaTela() throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(AnaliseCustoProducaoFrame.class.getName());
        // Imprimir is found by its text among the body panel's toolbar buttons while no analysis
        // is loaded.
        click(UiTestSupport.button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        // The print window does not appear at once, so the test polls for it through the helper
        // shared with the NFe cancellation test.
        UiTestSupport.waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print window");
        RelatoriosBaseFrame janela = NfeCancelamentoProcessTest.relatorios();
        String recusa;
        try {
            // The predicate accepts any panel, so the first IndividualAnaliseCustoProdFrame found
            // in the window is used.
            IndividualAnaliseCustoProdFrame painel = UiTestSupport.find(janela, IndividualAnaliseCustoProdFrame.class, p -> true);
            PrintReportPanel imprimir = field(painel, "printReportPanel1");
            click(imprimir.getBtnOk());
            // The dialog is matched by the fragment "Análise de custo", confirmed, and its full
            // text is kept for the check after the finally block.
            recusa = answer("Análise de custo", JOptionPane.OK_OPTION);
        } finally {
            // Disposing the window and closing the screen here means a failed answer still leaves
            // no dialog or screen behind for later tests.
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(recusa.contains("Selecione uma Análise de custo"), recusa);
        // A null viewer shows that the refusal kept any report from being opened.
        assertNull(viewer());
    }

    /**
     * Análise Custo Produção: an analysis of a period with two rows in each of its tables (cells,
     * the first with two accounting and two managerial accounts, cell hours, accounting and
     * managerial accounts, cost centres and subspecies) is stored with them and shows them again
     * when found.
     */
    @Test
    void analiseGuardaCelulasContasCentrosESubespecies() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        // Row k holds the ids of one kind of record and column i its two instances: 0 cells, 1
        // accounting accounts, 2 managerial accounts, 3 cost centres, 4 subspecies.
        Long[][] ids = new Long[5][2];
        Especie especie = new Especie();
        especie.setNome("Moveis " + m);
        especie.setAtivo((short) 1);
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        especie.setDataCadastro(new Date());
        // The species is stored once, before the loop, and that stored instance is shared by both
        // subspecies.
        especie = TelaCadastro.salvar(especie);
        for (int i = 0; i < 2; i++) {
            CelulaProdutiva celula = new CelulaProdutiva();
            celula.setDescricao("Pintura " + i + " " + m);
            celula.setAtivo((short) 1);
            celula.setEmpresa(StaticObjects.getLogedEmpresa());
            celula.setDataCadastro(new Date());
            ids[0][i] = TelaCadastro.salvar(celula).getIdentificador();
            PlanoConta conta = new PlanoConta();
            // Codes are built from i and the leading characters of the mark, so the mark needs at
            // least six characters or substring throws; i keeps the two codes of each pair apart.
            conta.setCodigo("4" + i + m.substring(0, 6));
            conta.setDescricao("Energia " + i + " " + m);
            conta.setReduzida(i + m.substring(0, 4));
            conta.setAtivo((short) 1);
            conta.setTipoConta((short) 1);
            ids[1][i] = TelaCadastro.salvar(conta).getIdentificador();
            PlanoContaGerencial gerencial = new PlanoContaGerencial();
            gerencial.setCodigo("6" + i + m.substring(0, 4));
            gerencial.setDescricao("Manutencao " + i + " " + m);
            gerencial.setAtivo((short) 1);
            gerencial.setMarca(0);
            gerencial.setEmpresa(StaticObjects.getLogedEmpresa());
            gerencial.setDataCadastro(new Date());
            ids[2][i] = TelaCadastro.salvar(gerencial).getIdentificador();
            CentroCusto centro = new CentroCusto();
            centro.setCodigo("ac" + i + m.substring(0, 4));
            centro.setNome("Fabrica " + i + " " + m);
            centro.setMarca((short) 0);
            centro.setEmpresa(StaticObjects.getLogedEmpresa());
            centro.setDataCadastro(new Date());
            ids[3][i] = TelaCadastro.salvar(centro).getIdentificador();
            SubEspecie sub = new SubEspecie();
            sub.setNome("Cadeiras " + i + " " + m);
            sub.setEspecie(especie);
            sub.setEmpresa(StaticObjects.getLogedEmpresa());
            sub.setDataCadastro(new Date());
            ids[4][i] = TelaCadastro.salvar(sub).getIdentificador();
        }
        // Each step pairs an add button's field name with the ids to search through it. Cell ids
        // are used twice, for the cells and for the cell hours. The cell-account steps come right
        // after the cells and the row selection made below.
        Object[][] passos = {
            {"btnAdicionarCelula", ids[0]}, {"btnAdicionarContaCelula", ids[1]}, {"btnAdicionarContaGerCelula", ids[2]},
            {"btnAdicionarHorasCelula", ids[0]}, {"btnAdicionarPlanoConta", ids[1]}, {"btnAdicionarPlanoContaGer", ids[2]},
            {"btnAdicionarCentroCusto", ids[3]}, {"btnAdicionarSubEspecie", ids[4]}};
        // The six tables expected to hold two rows once the analysis is found again.
        String[] tabelas = {"tblCelulas", "tblHorasCelulas", "tblPlanosConta", "tblPlanosContaGer", "tblCentrosCusto", "tblSubEspecies"};
        AnaliseCustoProducaoFrame tela = TelaCadastro.abrir(AnaliseCustoProducaoFrame.class);
        try {
            TelaCadastro.novo();
            ContatoTable celulas = field(tela, "tblCelulas");
            TelaCadastro.preencher(() -> {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("01/03/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("31/03/2026"));
            });
            for (Object[] passo : passos) {
                for (Long id : (Long[]) passo[1]) {
                    // pesquisarPorId runs the button's search for a single id; the stored counts
                    // of 2 show that each call adds one row.
                    TelaCadastro.pesquisarPorId((ContatoButton) field(tela, (String) passo[0]), id);
                }
                if (passo[0].equals("btnAdicionarCelula")) {
                    // Selects the cell in row 0 before the cell-account steps, so the two
                    // accounting and the two managerial accounts go to that first cell.
                    TelaCadastro.preencher(() -> celulas.setSelectRows(0, 1));
                }
            }
            Long id = TelaCadastro.salva(tela);
            AnaliseCustoProd salva = TelaCadastro.buscarNoBanco(AnaliseCustoProd.class, id);
            // All six sizes are joined into one string, so a failure shows every count at once;
            // each is expected to be 2.
            assertEquals("2 2 2 2 2 2", salva.getCelulasProdutivas().size() + " " + salva.getHorasCelulas().size() + " "
                    + salva.getPlanosConta().size() + " " + salva.getPlanosContaGerenciais().size() + " "
                    + salva.getCentrosCusto().size() + " " + salva.getSubEspecies().size());
            // Clearing the session drops the objects it holds, so the search below loads the
            // analysis again instead of reusing those instances.
            CoreBdUtil.getInstance().getSession().clear();

            TelaCadastro.buscar(tela, id);
            for (String t : tabelas) {
                assertEquals(2, ((ContatoTable) field(tela, t)).getRowCount(), t);
            }
            // The test does not assume the order of the reloaded cells: it compares column 0 with
            // the first cell's id to find that cell's row, 0 or 1.
            int primeira = ids[0][0].equals(celulas.getModel().getValueAt(0, 0)) ? 0 : 1;
            // Selecting that cell's row fills the cell-account tables, and each is expected to
            // show the two accounts added to it.
            TelaCadastro.preencher(() -> celulas.setSelectRows(primeira, primeira + 1));
            assertEquals(2, ((ContatoTable) field(tela, "tblContasCelula")).getRowCount());
            assertEquals(2, ((ContatoTable) field(tela, "tblContasGerCelula")).getRowCount());
            // Column 2 of the first cost-centre row is expected to hold the name of centre 0.
            assertEquals("Fabrica 0 " + m, ((ContatoTable) field(tela, "tblCentrosCusto")).getModel().getValueAt(0, 2));
        } finally {
            TelaCadastro.fechar();
        }
    }
}
