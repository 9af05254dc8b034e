/*
 * Exercises the phase formulation screen end to end. Entities the screen needs are stored
 * directly, then the screen is driven through the Swing UI, and the result is read back from the
 * database or checked in the item panel. One test picks a route of two phases, adds a searched
 * grade with a typed quantity to the first phase's item and saves. The other imports a spreadsheet
 * into an item's materials and then cancels. The static helpers item and fase are package-visible
 * because the items test reuses them, and grade builds the material chain each test needs.
 */
package mentor.gui.frame.pcp;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.formulacaofases.FormulacaoFasesFrame;
import mentor.gui.frame.pcp.formulacaofases.ItemFormulacaoFasesFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Formulação de Fases: a route picked lays out one item per phase; the materials of a phase are
 * added in its item panel (Item Formulação de Fases) and the formulation is stored with them.
 */
@Order(30)
class PcpFormulacaoFasesProcessTest {

    /**
     * Set by each test from loggedIn and used to reach the toolbars, the body panel state and
     * closeScreen.
     */
    private MainFrame main;

    /**
     * Presses a button of an item panel toolbar. The button must be enabled, with its label as the
     * failure message. The click is followed by an empty onEdt task so its events run first, and
     * any message dialog that came up is answered OK and fails the test.
     */
    static void item(ContatoToolbarItens barra, String botao) throws Exception {
        AbstractButton b = button(barra, botao);
        assertTrue(b.isEnabled(), botao);
        click(b);
        onEdt(() -> { });
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * Stores the chain a material needs, each link saved before the next refers to it: a unit of
     * measure (sigla KG), a product of the logged company with that unit, a product grade of that
     * product, and an active grade-color of that product grade, which is returned saved. The
     * product is named by nome, so the caller's marker keeps it apart from other runs.
     */
    private static GradeCor grade(String nome) throws Exception {
        UnidadeMedida unidade = new UnidadeMedida();
        unidade.setSigla("KG");
        unidade.setDescricao("Quilo " + nome);
        unidade.setDataCadastro(new Date());
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        produto.setEmpresa(StaticObjects.getLogedEmpresa());
        produto.setDataCadastro(new Date());
        produto.setUnidadeMedida(TelaCadastro.salvar(unidade));
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(TelaCadastro.salvar(produto));
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        produtoGrade.setDataCadastro(new Date());
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        grade.setAtivo((short) 1);
        return TelaCadastro.salvar(grade);
    }

    /**
     * Builds an active phase of order ordem, at 10 per hour, on a newly saved productive cell
     * described by celula. The phase itself is not saved here: it is added to the route's list and
     * stored when the caller saves the route, so the route must be saved after all its phases are
     * added.
     */
    static FaseProdutiva fase(RoteiroProducao roteiro, String celula, short ordem) throws Exception {
        CelulaProdutiva c = new CelulaProdutiva();
        c.setDescricao(celula);
        c.setAtivo((short) 1);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        FaseProdutiva fase = new FaseProdutiva();
        fase.setRoteiroProducao(roteiro);
        fase.setCelulaProdutiva(TelaCadastro.salvar(c));
        fase.setAtivo((short) 1);
        fase.setNumeroOrdem(ordem);
        fase.setQtdePorHora(10.0);
        roteiro.getFasesProdutivas().add(fase);
        return fase;
    }

    /**
     * The route of two phases picked: the formulation takes its description and one item per
     * phase; in the first phase's item a grade searched is added with its quantity typed and the
     * item confirmed; saved, the formulation stores both items, the first with that material and
     * quantity, the second with none.
     */
    @Test
    void formulaAsFasesDoRoteiroComSeusMateriais() throws Exception {
        main = loggedIn();
        // Clock-based marker, so names and descriptions from earlier runs do not match this run's.
        String m = "pcp " + System.nanoTime() % 1000000000L;
        GradeCor aco = grade("Aco " + m);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        fase(roteiro, "Corte " + m, (short) 1);
        fase(roteiro, "Solda " + m, (short) 2);
        // Saving the route also stores the two phases that fase added to it.
        RoteiroProducao salvo = TelaCadastro.salvar(roteiro);

        FormulacaoFasesFrame tela = (FormulacaoFasesFrame) UiTestSupport.openScreen(FormulacaoFasesFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> { });
        pesquisarPorId(field(tela, "btnRoteiroProducao"), salvo.getIdentificador());
        ContatoTextField descricao = field(tela, "txtDescricao");
        // The description is copied from the route once it is picked, which is the sign that the
        // route has loaded.
        waitUntil(() -> ("Roteiro " + m).equals(descricao.getText()), "the route on the screen");
        ItemFormulacaoFasesFrame itens = field(tela, "pnlItensFormulacao");
        // There is one item per phase, and the current one is the phase of order 1 (Corte).
        assertEquals(2, itens.getList().size());
        assertEquals("Corte " + m, ((ItemFormulacaoFases) itens.getCurrentObject()).getFaseProdutiva().getCelulaProdutiva().getDescricao());

        ContatoToolbarItens barra = itens.getToolbarItensBasicButtons1();
        // The item must be in edit mode before the materials table and Adicionar accept changes.
        item(barra, "Editar");
        ContatoTable materiais = field(itens, "tblGradeItemSelcionado");
        // Searching the grade by id adds it as a row of the item's materials table.
        pesquisarPorId(field(itens, "btnAdicionar"), aco.getIdentificador());
        waitUntil(() -> materiais.getObjects().size() == 1, "the material added");
        // Column 9 of the first row takes the quantity; 2.5 is what the stored material is checked
        // against below.
        onEdt(() -> materiais.getModel().setValueAt(2.5, 0, 9));
        // Confirms the item so its material goes into the formulation before the main Salvar.
        item(barra, "Salvar");

        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Done when the screen is back in state 0 with no save running, or when an error dialog or
        // a new message shows the save was refused.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the formulation to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        Long id = ((FormulacaoFases) tela.getCurrentObject()).getIdentificador();
        // Clearing the session makes the find below read the stored formulation rather than a
        // cached one.
        CoreBdUtil.getInstance().getSession().clear();
        FormulacaoFases lida = (FormulacaoFases) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(FormulacaoFases.class), id);
        assertEquals("Roteiro " + m, lida.getDescricao());
        assertEquals(salvo, lida.getRoteiroProducao());
        assertEquals(2, lida.getItemFormulacaoFases().size());
        // Items are checked by phase order, not list position: order 1 (Corte) has the one
        // material with grade aco and quantity 2.5, and order 2 (Solda) has none.
        for (ItemFormulacaoFases i : lida.getItemFormulacaoFases()) {
            if (i.getFaseProdutiva().getNumeroOrdem() == 1) {
                assertEquals(1, i.getItensFormFasesProdutivas().size());
                ItemFormFasesProdutivas material = i.getItensFormFasesProdutivas().get(0);
                assertEquals(aco, material.getGradeCor());
                assertEquals(2.5, material.getQuantidade());
            } else {
                assertEquals(0, i.getItensFormFasesProdutivas().size());
            }
        }
        onEdt(main::closeScreen);
    }

    /**
     * Importar in a phase's item, searching by product id: of a spreadsheet listing a registered
     * product and an id that no product has, the registered one is added with its quantity and the
     * other is reported ("Produto 999999999 não encontrado.") and left out.
     */
    @Test
    void importaSoOsProdutosCadastrados() throws Exception {
        main = loggedIn();
        String m = "pcp " + System.nanoTime() % 1000000000L;
        GradeCor aco = grade("Aco " + m);
        RoteiroProducao roteiro = new RoteiroProducao();
        roteiro.setDescricao("Roteiro " + m);
        roteiro.setEmpresa(StaticObjects.getLogedEmpresa());
        roteiro.setAtivo((short) 1);
        roteiro.setDataCadastro(new Date());
        fase(roteiro, "Corte " + m, (short) 1);
        RoteiroProducao salvo = TelaCadastro.salvar(roteiro);
        // The spreadsheet goes to a temp .xls file, removed when the JVM exits, for the file
        // chooser to pick.
        java.io.File planilha = java.io.File.createTempFile("materiais", ".xls");
        planilha.deleteOnExit();
        // HSSFWorkbook writes the binary .xls format; the workbook and stream both close when the
        // block ends, after the write.
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
                java.io.FileOutputStream out = new java.io.FileOutputStream(planilha)) {
            org.apache.poi.ss.usermodel.Sheet folha = wb.createSheet();
            // A header row, then the product id of aco with quantity 2, and an id no product has
            // with quantity 3; every cell is written as text.
            String[][] linhas = {{"PRODUTO", "QTDE"}, {aco.getProdutoGrade().getProduto().getIdentificador().toString(), "2"}, {"999999999", "3"}};
            for (int i = 0; i < linhas.length; i++) {
                org.apache.poi.ss.usermodel.Row linha = folha.createRow(i);
                linha.createCell(0).setCellValue(linhas[i][0]);
                linha.createCell(1).setCellValue(linhas[i][1]);
            }
            wb.write(out);
        }

        FormulacaoFasesFrame tela = (FormulacaoFasesFrame) UiTestSupport.openScreen(FormulacaoFasesFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> { });
        pesquisarPorId(field(tela, "btnRoteiroProducao"), salvo.getIdentificador());
        ItemFormulacaoFasesFrame itens = field(tela, "pnlItensFormulacao");
        waitUntil(() -> itens.getList() != null && itens.getList().size() == 1, "the item of the route's phase");
        item(itens.getToolbarItensBasicButtons1(), "Editar");
        ContatoTable materiais = field(itens, "tblGradeItemSelcionado");
        // Taken before the import so the first message it raises can be found by index.
        int avisos = otherMessages.size();
        // Importar opens a file chooser and then asks about the auxiliary code, the first row and
        // the columns, and each prompt is answered in turn.
        click(field(itens, "btnImportar"));
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(planilha);
        // No means the first given column is read as the product id.
        answer("Pesquisar pelo código auxiliar do Produto?", JOptionPane.NO_OPTION);
        // Starting at row 2 leaves out the header, which was written as the first row.
        escolherNaPergunta("Informe a linha inicial", "2");
        // Column 1 holds the product id and column 2 the quantity; the other listed columns are
        // not given.
        escolherNaPergunta("Informe as colunas(Id/Cod. Auxiliar Produto; Quantidade; Quantidade Referencia;Comprimento;Altura;Largura;) separados por ponto e virgula.", "1;2");
        waitUntil(() -> otherMessages.size() > avisos, "the import's message");
        // The unknown id is reported as the first message after the count taken before the import.
        assertEquals("Produto 999999999 não encontrado.", otherMessages.get(avisos));
        assertEquals(1, materiais.getObjects().size());
        ItemFormFasesProdutivas importado = (ItemFormFasesProdutivas) materiais.getObjects().get(0);
        assertEquals(aco, importado.getGradeCor());
        // The text cell "2" becomes quantity 2.0, and the row with quantity 3 was never added.
        assertEquals(2.0, importado.getQuantidade());
        // Cancelling, once confirmed, drops the unsaved formulation, and state 0 shows the screen
        // has left insert mode.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the formulation to be dropped");
        onEdt(main::closeScreen);
    }
}
