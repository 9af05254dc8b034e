package mentor.gui.frame.businessintelligence;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.UiTestSupport;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanel2Frame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenUserPanelFrame;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.modeloexportacaoimportacao.ExportarImportarBIFrame;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Business intelligence: a BI of the company recorded on its screen with an HQL query; a BI made
 * of an HQL query and its report, run from the menu's BI panel and shown with the rows its query
 * finds; a data export/import model (an entity
 * and the fields it carries, with their XML tags) saved, and carried to a file and back.
 */
@Order(30)
public class BusinessIntelligenceProcessTest {

    private static final String JRXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
            + " name=\"pessoas\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
            + "<field name=\"nome\" class=\"java.lang.String\"/>\n"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"400\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[$F{nome}]]></textFieldExpression></textField></band></detail>\n"
            + "</jasperReport>\n";

    /**
     * A person of the name given, saved, and a BI of the company (not saved) whose HQL query finds
     * that person and whose report prints the name.
     */
    static BusinessIntelligence biDaPessoa(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        TelaCadastro.salvar(pessoa);
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setNome("pessoas");
        consulta.setQuery("select p.nome as nome from Pessoa p where p.nome = '" + nome + "'");
        consulta.setRecursivo((short) 0);
        BusinessIntelligenceFiles arquivo = new BusinessIntelligenceFiles();
        arquivo.setNome("pessoas.jrxml");
        arquivo.setArquivoPrincipal((short) 1);
        arquivo.setSourceJrxml(JRXML.getBytes(StandardCharsets.UTF_8));
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI " + nome);
        bi.setDataCadastro(new Date());
        bi.setEmpresa(StaticObjects.getLogedEmpresa());
        bi.setTipoBI(1.0);
        bi.setBusinessIntConsHQL(consulta);
        bi.getBusinessIntelligenceFiles().add(arquivo);
        return bi;
    }

    /**
     * The query panels take only what is typed in their focused fields; the main window may have
     * lost the focus to a window an earlier test closed, so it is brought forward until the field
     * has it.
     */
    static void focar(MainFrame main, java.awt.Component campo) throws InterruptedException {
        waitUntil(() -> {
            if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == campo) {
                return true;
            }
            SwingUtilities.invokeLater(() -> {
                main.toFront();
                campo.requestFocus();
            });
            return false;
        }, "the field focused");
    }

    /**
     * Recording a BI (menu "Business Intelligence"): the user starts a new BI and saves it without
     * a description, which the screen refuses with its own message; then describes it, picks the
     * kind HQL, selects the query in the HQL panel's tree, writes its query and saves. The stored
     * BI is of the HQL kind and holds that query.
     */
    @Test
    void recordsAnHqlBIOnItsScreen() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String descricao = "BI CADASTRO " + System.nanoTime();
        String query = "select p.nome as nome from Pessoa p where p.nome = '" + descricao + "'";
        BusinessIntelligenceFrame tela = (BusinessIntelligenceFrame) UiTestSupport.openScreen(BusinessIntelligenceFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Campo Descrição é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        Object consulta = field(tela, "pnlConsHQL");
        ContatoTextArea txtConsulta = field(consulta, "txtConsultaSQL");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoComboBox) field(tela, "cmbTipoBI")).setSelectedItem(EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE);
                ((JTree) field(consulta, "treeQueries")).setSelectionRow(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        focar(main, txtConsulta);
        onEdt(() -> txtConsulta.setText(query));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the BI saved");

        CoreBdUtil.getInstance().getSession().clear();
        BusinessIntelligence salvo = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(BusinessIntelligence.class), "descricao", descricao, 0);
        assertEquals(1.0, salvo.getTipoBI());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        assertEquals(query, salvo.getBusinessIntConsHQL().getQuery());
    }

    /**
     * Running a BI (menu "BIPlay Build Open User Panel"): the panel lists the BIs the user may run,
     * the user picks the one whose HQL query names a person, keeps the format "Visualizar" and
     * presses "Gerar"; the BI's report shows with the person the query found.
     */
    @Test
    void runsAnHqlBIAndShowsItsReport() throws Exception {
        UiTestSupport.loggedIn();
        String nome = "PESSOA DO BI " + System.nanoTime();
        BusinessIntelligence salvo = TelaCadastro.salvar(biDaPessoa(nome));

        BIPlayBuildOpenUserPanelFrame tela = (BIPlayBuildOpenUserPanelFrame) UiTestSupport.openScreen(BIPlayBuildOpenUserPanelFrame.class.getName());
        Object painel = field(tela, "pnlBI");
        ContatoList bis = field(painel, "listBIs");
        ContatoComboBox formato = field(painel, "cmbFormato");
        onEdt(() -> {
            ListModel model = bis.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                if (salvo.getIdentificador().equals(((BusinessIntelligenceTemp) model.getElementAt(i)).getIdentificador())) {
                    bis.setSelectedIndex(i);
                }
            }
            formato.setSelectedItem(ConstEnumFormImprBI.VISUALIZAR);
        });
        assertTrue(((ContatoButton) field(painel, "btnGerar")).isEnabled(), "Gerar enabled");
        assertTrue(bis.getSelectedValue() != null
                && salvo.getIdentificador().equals(((BusinessIntelligenceTemp) bis.getSelectedValue()).getIdentificador()), "the BI is listed");
        int avisos = otherMessages.size();
        click((ContatoButton) field(painel, "btnGerar"));
        waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the BI to be shown");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        JasperViewer viewer = viewer();
        List<String> textos = printedTexts(viewer);
        onEdt(viewer::dispose);
        assertTrue(textos.contains(nome), () -> textos.toString());
    }

    /**
     * The BI runner's panel form (menu "BIPlay Build Open User Panel2") lists no BI of its own:
     * "Gerar" with none chosen is refused with the panel's message and nothing is generated.
     */
    @Test
    void recusaGerarSemBISelecionadoNoPainel2() throws Exception {
        UiTestSupport.loggedIn();
        BIPlayBuildOpenUserPanel2Frame tela = (BIPlayBuildOpenUserPanel2Frame) UiTestSupport.openScreen(BIPlayBuildOpenUserPanel2Frame.class.getName());
        Object painel = field(tela, "pnlBI");
        assertEquals(0, ((ContatoList) field(painel, "listBIs")).getModel().getSize());
        click((ContatoButton) field(painel, "btnGerar"));
        answer("Selecione um BI.", JOptionPane.OK_OPTION);
        assertNull(viewer());
    }

    /**
     * Data export/import model ("Exportar Importar BI"): the user starts a new model of an entity,
     * an XML one, picks the entity (person) on the Origem tab, ticks its field "nome" in the field tree and gives it an
     * XML tag, describes the model and saves it; the stored model holds the entity and that field
     * with its tag.
     */
    @Test
    void savesAnExportModelWithTheFieldsTicked() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String descricao = "MODELO PESSOAS " + System.nanoTime();
        novoModelo(main, descricao, "NOME");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the model saved");

        CoreBdUtil.getInstance().getSession().clear();
        ModeloExportacaoImportacao salvo = CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ModeloExportacaoImportacao.class), "descricao", descricao, 0);
        assertEquals((short) 0, salvo.getTipoArquivo());
        assertEquals((short) 0, salvo.getTipoEntidade());
        ItemExportacaoImportacao raiz = salvo.getItemExportacaoImportacao();
        assertEquals(Pessoa.class.getCanonicalName(), raiz.getClasse());
        assertEquals(1, raiz.getItemExpImp().size());
        assertEquals("nome", raiz.getItemExpImp().get(0).getAtributo());
        assertEquals("NOME", raiz.getItemExpImp().get(0).getXmlTag());
    }

    /**
     * The screen's own check: an XML model whose ticked field has no XML tag is not saved; the
     * screen names the field and says every field needs its tag.
     */
    @Test
    void refusesAnXmlModelWithAFieldWithoutTag() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String descricao = "MODELO SEM TAG " + System.nanoTime();
        novoModelo(main, descricao, null);
        int avisos = otherMessages.size();
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String texto = answer("Informe para todos os campos o nome da Tag XML", JOptionPane.OK_OPTION);
        assertTrue(otherMessages.subList(avisos, otherMessages.size()).stream().anyMatch(m -> m.startsWith("Verifique o item")),
                () -> texto + " " + otherMessages);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ModeloExportacaoImportacao.class), "descricao", descricao, 0));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * An Excel model of persons whose ticked entity (searched by its conditions) has a condition
     * with neither a fixed value nor a sheet column: the screen refuses it and asks for the
     * columns of the conditions; nothing is stored.
     */
    @Test
    void refusesAnExcelModelWithAConditionWithoutColumn() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String descricao = "MODELO CONDICAO SEM COLUNA " + System.nanoTime();
        ExportarImportarBIFrame tela = (ExportarImportarBIFrame) UiTestSupport.openScreen(ExportarImportarBIFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        Object dados = field(tela, "pnlDados");
        click((javax.swing.AbstractButton) field(tela, "rdbExcel"));
        answer("Deseja setar a coluna excel para todos os campos?", JOptionPane.NO_OPTION);
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((javax.swing.AbstractButton) field(tela, "rdbEntidade")).doClick();
                ContatoList classes = field(tela, "listClasses");
                ListModel model = classes.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    if (Pessoa.class.getCanonicalName().equals(((ItemExportacaoImportacao) model.getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
                JTree arvore = field(dados, "treeCampos");
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
                for (int i = 0; i < raiz.getChildCount(); i++) {
                    DefaultMutableTreeNode no = (DefaultMutableTreeNode) raiz.getChildAt(i);
                    if (Short.valueOf((short) 1).equals(((ItemExportacaoImportacao) no.getUserObject()).getIsEntity())) {
                        arvore.setSelectionPath(new TreePath(no.getPath()));
                        break;
                    }
                }
                ((ContatoCheckBox) field(dados, "chcSelecionado")).doClick();
                ((ContatoComboBox) field(dados, "cmbAtributoCondicao")).setSelectedIndex(0);
                ((ContatoButton) field(dados, "btnAdicionarCondicao")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, ((ContatoList) field(dados, "listCondicoes")).getModel().getSize());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Informe para todos os campos o número das colunas nas condicoes", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ModeloExportacaoImportacao.class), "descricao", descricao, 0));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the insert cancelled");
    }

    /**
     * Carrying a model through a file: with a saved model on screen the user picks "Exportar
     * Modelo" in the screen's options and a file name; then "Importar Modelo" and that file: the
     * screen shows the model read back, with its entity and tagged field.
     */
    @Test
    void exportsAModelToAFileAndImportsItBack() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String descricao = "MODELO ARQUIVO " + System.nanoTime();
        ExportarImportarBIFrame tela = novoModelo(main, descricao, "NOME_PESSOA");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the model saved");

        File arquivo = new File(java.nio.file.Files.createTempDirectory("modelo").toFile(), "pessoas.bi");
        opcao(main, "Exportar Modelo");
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(arquivo);
        answer("Arquivo gerado com sucesso.", JOptionPane.OK_OPTION);
        assertTrue(arquivo.length() > 0, arquivo::toString);

        onEdt(tela::clearScreen);
        opcao(main, "Importar Modelo");
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(arquivo);
        answer("BI carregado com sucesso.", JOptionPane.OK_OPTION);
        assertEquals(descricao, ((ContatoTextField) field(tela, "txtDescricao")).getText());
        ModeloExportacaoImportacao lido = (ModeloExportacaoImportacao) tela.getCurrentObject();
        assertEquals(Pessoa.class.getCanonicalName(), lido.getItemExportacaoImportacao().getClasse());
        assertEquals("NOME_PESSOA", lido.getItemExportacaoImportacao().getItemExpImp().get(0).getXmlTag());
        JTree arvore = field(field(tela, "pnlDados"), "treeCampos");
        assertEquals(lido.getItemExportacaoImportacao(), ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getUserObject());
    }

    /** A new XML model of persons with the field "nome" ticked (and tagged, when a tag is given). */
    private static ExportarImportarBIFrame novoModelo(MainFrame main, String descricao, String tag) throws Exception {
        ExportarImportarBIFrame tela = (ExportarImportarBIFrame) UiTestSupport.openScreen(ExportarImportarBIFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        Object dados = field(tela, "pnlDados");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((javax.swing.AbstractButton) field(tela, "rdbEntidade")).doClick();
                ContatoList classes = field(tela, "listClasses");
                ListModel model = classes.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    if (Pessoa.class.getCanonicalName().equals(((ItemExportacaoImportacao) model.getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
                JTree arvore = field(dados, "treeCampos");
                DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
                for (int i = 0; i < raiz.getChildCount(); i++) {
                    DefaultMutableTreeNode no = (DefaultMutableTreeNode) raiz.getChildAt(i);
                    if ("nome".equals(((ItemExportacaoImportacao) no.getUserObject()).getAtributo())) {
                        arvore.setSelectionPath(new TreePath(no.getPath()));
                    }
                }
                ((ContatoCheckBox) field(dados, "chcSelecionado")).doClick();
                ((ContatoTextField) field(dados, "txtXmlTag")).setText(tag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /** Picks the option of the screen shown under the toolbar's "Opções" button. */
    public static void opcao(MainFrame main, String texto) throws Exception {
        // a popup an earlier programmatic click left on the menu selection path would offer its
        // own screen's option, so only the new popup is searched
        onEdt(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (javax.swing.MenuElement m : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the option " + texto);
        click(item[0]);
    }
}
