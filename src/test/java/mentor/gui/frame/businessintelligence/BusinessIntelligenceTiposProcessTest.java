package mentor.gui.frame.businessintelligence;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.escolherNaPergunta;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.printedTexts;
import static mentor.UiTestSupport.viewer;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.components.businessintelligence.CompDynamicParams;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsArqXMLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsHQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsObjetosFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsSQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.ExpressionsBIBuilderFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.OrderNodeFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A BI of each kind built on the BI screen (menu "Business Intelligence") with the panel of its
 * kind: its query (HQL, SQL with a subquery, or the object model of a class with its fields,
 * condition and order), its report loaded on the tab "Arquivos" and the screen itself on the tab
 * "Recursos"; saved, it is run with the toolbar's BI button of the screen and its report shows the
 * rows its query finds.
 */
@Order(30)
public class BusinessIntelligenceTiposProcessTest {

    /**
     * HQL: the query written on the tab "Consulta HQL" finds the person of the mark; the report
     * prints the name.
     */
    @Test
    void montaERodaUmBIHql() throws Exception {
        String nome = "PESSOA HQL " + TelaCadastro.marca();
        TelaCadastro.salvar(pessoa(nome));
        List<String> textos = montarERodar(EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE, relatorio("nome"), tela -> {
            BusinessIntConsHQLFrame painel = field(tela, "pnlConsHQL");
            escrever(tela, painel, 0, "select p.nome as nome from Pessoa p where p.nome = '" + nome + "'");
        });
        assertTrue(textos.contains(nome), textos::toString);
    }

    /**
     * SQL: on the tab "Consulta SQL" the main query finds the person of the mark and, added with
     * the tree's menu, a subquery (NOVA_CONSULTA) reads that person again by the main row's
     * ID_PESSOA: the report prints the name and the subquery's rows, which hold the name. Found
     * again, the screen shows the query and its subquery.
     */
    @Test
    void montaERodaUmBISqlComSubconsulta() throws Exception {
        String nome = "PESSOA SQL " + TelaCadastro.marca();
        TelaCadastro.salvar(pessoa(nome));
        String principal = "select p.id_pessoa, p.nome from pessoa p where p.nome = '" + nome + "'";
        List<String> textos = montarERodar(EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL, relatorio("NOME", "NOVA_CONSULTA"), tela -> {
            BusinessIntConsSQLFrame painel = field(tela, "pnlConsSQL");
            escrever(tela, painel, 0, principal);
            JTree arvore = field(painel, "treeQueries");
            clicar(arvore, 0, MouseEvent.BUTTON3);
            click(itemDoMenu("Adicionar"));
            waitUntil(() -> arvore.getRowCount() == 2, "the subquery in the tree");
            escrever(tela, painel, 1, "select p2.nome as NOME_SUB from pessoa p2 where p2.id_pessoa = :ID_PESSOA");
        }, new Long[1], tela -> {
            // found again, the panel shows the query with its subquery under it
            TelaCadastro.buscar(tela, ((BusinessIntelligence) tela.getCurrentObject()).getIdentificador());
            Object painel = field(tela, "pnlConsSQL");
            assertEquals(2, ((JTree) field(painel, "treeQueries")).getRowCount());
            assertEquals(principal, ((ContatoTextArea) field(painel, "txtConsultaSQL")).getText());
        });
        assertTrue(textos.contains(nome), textos::toString);
        assertTrue(textos.contains("[{NOME_SUB=" + nome + "}]"), textos::toString);
    }

    /**
     * Objects: on the tab "Objetos" the user picks the class Pessoa; on "Campos" he adds the field
     * "nome" from the class's tree; on "Condição" a group E holding a condition on that field,
     * "like" the mark; on "Ordenação" the field "nome", descending; on "Arquivo XML" the initial
     * tag. Saved, the BI keeps the model of its class and the tag, and the report prints the two
     * persons of the mark, in descending order, and not the one of another mark. Found again, the
     * screen shows the class, the field, the condition, the descending order and the tag.
     */
    @Test
    void montaERodaUmBIDeObjetos() throws Exception {
        String marca = TelaCadastro.marca();
        String primeira = "PESSOA OBJETOS A " + marca;
        String segunda = "PESSOA OBJETOS B " + marca;
        String outra = "PESSOA OBJETOS C " + TelaCadastro.marca();
        TelaCadastro.salvar(pessoa(primeira));
        TelaCadastro.salvar(pessoa(segunda));
        TelaCadastro.salvar(pessoa(outra));
        Long[] id = new Long[1];
        List<String> textos = montarERodar(EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS, relatorio("nome"), tela -> {
            BusinessIntConsObjetosFrame painel = field(tela, "pnlConsObjetos");
            JTabbedPane abas = field(painel, "tabBI");
            ContatoList classes = field(painel, "listClasses");
            TelaCadastro.preencher(() -> {
                ((JTabbedPane) field(tela, "tabBI")).setSelectedComponent((Component) painel);
                ListModel model = classes.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    if (Pessoa.class.getCanonicalName().equals(((ClasseModeloBI) model.getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
            });
            assertTrue(classes.getSelectedValue() != null, "the class Pessoa offered");

            Object campos = field(painel, "pnlCheckNodeFrame");
            TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) campos));
            JTree arvoreCampos = field(campos, "treeSelecao");
            clicar(arvoreCampos, linhaDoAtributo(arvoreCampos, "nome"), MouseEvent.BUTTON1);
            click(itemDoMenu("Adicionar"));
            ContatoList escolhidos = field(campos, "listFields");
            waitUntil(() -> escolhidos.getModel().getSize() == 1, "the field chosen");

            Object condicao = field(painel, "pnlWhereNodeFrame");
            TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) condicao));
            JTree arvoreCondicao = field(condicao, "treeCondicoes");
            clicar(arvoreCondicao, 0, MouseEvent.BUTTON3);
            click(itemDoMenu("Adicionar grupo E"));
            waitUntil(() -> arvoreCondicao.getRowCount() == 2 && arvoreCondicao.getSelectionRows() != null
                    && arvoreCondicao.getSelectionRows()[0] == 1, "the group E");
            clicar(arvoreCondicao, 1, MouseEvent.BUTTON3);
            click(itemDoMenu("Adicionar condição"));
            escolherNaPergunta("Selecione o campo da condição", escolhidos.getModel().getElementAt(0));
            waitUntil(() -> arvoreCondicao.getRowCount() == 3, "the condition");
            ContatoTextField valor = field(condicao, "txtParametro1");
            waitUntil(valor::isEnabled, "the condition selected");
            TelaCadastro.preencher(() -> {
                ((ContatoComboBox) field(condicao, "cmbOperacao")).setSelectedItem(EnumConstantsCriteria.LIKE);
                valor.setText(marca);
            });

            OrderNodeFrame ordem = field(painel, "pnlOrderNodeFrame");
            TelaCadastro.preencher(() -> abas.setSelectedComponent(ordem));
            JTree arvoreOrdem = field(ordem, "treeSelecao");
            clicar(arvoreOrdem, linhaDoAtributo(arvoreOrdem, "nome"), MouseEvent.BUTTON1);
            click(itemDoMenu("Adicionar"));
            ContatoList ordenados = field(ordem, "listFields");
            waitUntil(() -> ordenados.getModel().getSize() == 1, "the order");
            TelaCadastro.preencher(() -> {
                ordenados.setSelectedIndex(0);
                ((ContatoComboBox) field(ordem, "cmbTipoOrdenacao")).setSelectedItem("Decrescente");
            });

            BusinessIntConsArqXMLFrame xml = field(tela, "pnlConsArqXML");
            TelaCadastro.preencher(() -> {
                ((JTabbedPane) field(tela, "tabBI")).setSelectedComponent(xml);
                ((ContatoTextField) field(xml, "txtTagInicial")).setText("/pessoas/pessoa");
            });
        }, id, tela -> {
            // found again, the BI shows its model on the panels and its tag
            TelaCadastro.buscar(tela, id[0]);
            Object painel = field(tela, "pnlConsObjetos");
            assertEquals("/pessoas/pessoa", ((ContatoTextField) field(field(tela, "pnlConsArqXML"), "txtTagInicial")).getText());
            assertEquals(Pessoa.class.getCanonicalName(), ((ClasseModeloBI) ((ContatoList) field(painel, "listClasses")).getSelectedValue()).getClasse());
            ContatoList campos = field(field(painel, "pnlCheckNodeFrame"), "listFields");
            assertEquals("nome", ((CheckNodeBI) campos.getModel().getElementAt(0)).getAtributo());
            Object ordem = field(painel, "pnlOrderNodeFrame");
            ContatoList ordenados = field(ordem, "listFields");
            TelaCadastro.preencher(() -> ordenados.setSelectedIndex(0));
            assertEquals("Decrescente", ((ContatoComboBox) field(ordem, "cmbTipoOrdenacao")).getSelectedItem());
            assertEquals(3, ((JTree) field(field(painel, "pnlWhereNodeFrame"), "treeCondicoes")).getRowCount());
        });
        assertTrue(textos.contains(primeira) && textos.contains(segunda), textos::toString);
        assertTrue(textos.indexOf(segunda) < textos.indexOf(primeira), textos::toString);
        assertTrue(!textos.contains(outra), textos::toString);

        BusinessIntelligence salvo = TelaCadastro.buscarNoBanco(BusinessIntelligence.class, id[0]);
        ClasseModeloBI modelo = salvo.getBusinessIntelligenceObjetos().getClasseModeloBI();
        assertEquals(Pessoa.class.getCanonicalName(), modelo.getClasse());
        assertEquals("nome", modelo.getNodosSelecao().get(0).getAtributo());
        assertEquals("nome", modelo.getNodosOrdenacao().get(0).getAtributo());
        assertEquals((short) 1, modelo.getNodosOrdenacao().get(0).getOpcao());
        assertEquals(marca, modelo.getNodosCondicao().get(0).getFilhos().get(0).getParametro1());
        assertEquals(EnumConstantsCriteria.LIKE.getValue(), modelo.getNodosCondicao().get(0).getFilhos().get(0).getOperacao());
        assertEquals("/pessoas/pessoa", salvo.getBusinessIntConsArq().getTagInicial());
    }

    /**
     * A condition's value built with the expression dialog (ExpressionsBIBuilderFrame, the
     * condition's menu "Expressão do valor"): on a BI of Pessoa, besides the name "like" the mark,
     * the registration date greater than the last firing of the cron "0 0 0 * * ?" (the last
     * midnight), kept as the condition's text; the report prints the person of the mark registered
     * now and not the one registered two days ago. A type chosen while the entity is still "Nenhum"
     * offers no field and shows no error.
     */
    @Test
    void montaACondicaoComOConstrutorDeExpressoes() throws Exception {
        String marca = TelaCadastro.marca();
        Pessoa hoje = pessoa("PESSOA EXPRESSAO A " + marca);
        hoje.setDataCadastro(new java.util.Date());
        TelaCadastro.salvar(hoje);
        Pessoa antiga = pessoa("PESSOA EXPRESSAO B " + marca);
        antiga.setDataCadastro(new java.util.Date(System.currentTimeMillis() - 2 * 86_400_000L));
        TelaCadastro.salvar(antiga);
        String[] expressao = new String[1];
        List<String> textos = montarERodar(EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS, relatorio("nome"), tela -> {
            BusinessIntConsObjetosFrame painel = field(tela, "pnlConsObjetos");
            JTabbedPane abas = field(painel, "tabBI");
            ContatoList classes = field(painel, "listClasses");
            TelaCadastro.preencher(() -> {
                ((JTabbedPane) field(tela, "tabBI")).setSelectedComponent(painel);
                ListModel model = classes.getModel();
                for (int i = 0; i < model.getSize(); i++) {
                    if (Pessoa.class.getCanonicalName().equals(((ClasseModeloBI) model.getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
            });
            Object campos = field(painel, "pnlCheckNodeFrame");
            TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) campos));
            JTree arvoreCampos = field(campos, "treeSelecao");
            ContatoList escolhidos = field(campos, "listFields");
            for (String atributo : new String[]{"nome", "dataCadastro"}) {
                int antes = escolhidos.getModel().getSize();
                clicar(arvoreCampos, linhaDoAtributo(arvoreCampos, atributo), MouseEvent.BUTTON1);
                click(itemDoMenu("Adicionar"));
                waitUntil(() -> escolhidos.getModel().getSize() == antes + 1, "the field " + atributo + " chosen");
            }

            Object condicao = field(painel, "pnlWhereNodeFrame");
            TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) condicao));
            JTree arvoreCondicao = field(condicao, "treeCondicoes");
            ContatoTextField valor = field(condicao, "txtParametro1");
            ContatoComboBox operacao = field(condicao, "cmbOperacao");
            clicar(arvoreCondicao, 0, MouseEvent.BUTTON3);
            click(itemDoMenu("Adicionar grupo E"));
            waitUntil(() -> arvoreCondicao.getRowCount() == 2, "the group E");
            String[] atributos = {"nome", "dataCadastro"};
            for (int i = 0; i < 2; i++) {
                int linhas = 3 + i;
                Object campo = null;
                for (int j = 0; j < escolhidos.getModel().getSize(); j++) {
                    if (atributos[i].equals(((CheckNodeBI) escolhidos.getModel().getElementAt(j)).getAtributo())) {
                        campo = escolhidos.getModel().getElementAt(j);
                    }
                }
                clicar(arvoreCondicao, 1, MouseEvent.BUTTON3);
                click(itemDoMenu("Adicionar condição"));
                escolherNaPergunta("Selecione o campo da condição", campo);
                waitUntil(() -> arvoreCondicao.getRowCount() == linhas && arvoreCondicao.getSelectionRows() != null
                        && arvoreCondicao.getSelectionRows()[0] == linhas - 1 && valor.isEnabled(), "the condition selected");
            }
            TelaCadastro.preencher(() -> {
                arvoreCondicao.setSelectionRow(2);
                operacao.setSelectedItem(EnumConstantsCriteria.LIKE);
                valor.setText(marca);
                arvoreCondicao.setSelectionRow(3);
                operacao.setSelectedItem(EnumConstantsCriteria.GREATER);
            });
            clicar(arvoreCondicao, 3, MouseEvent.BUTTON3);
            click(itemDoMenu("Expressão do valor"));
            ExpressionsBIBuilderFrame[] dialogo = new ExpressionsBIBuilderFrame[1];
            waitUntil(() -> {
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    if (w instanceof ExpressionsBIBuilderFrame && w.isShowing()) {
                        dialogo[0] = (ExpressionsBIBuilderFrame) w;
                    }
                }
                return dialogo[0] != null;
            }, "the expression dialog");
            // a type chosen while the entity is still "Nenhum": no field to offer, and no error
            TelaCadastro.preencher(() -> ((ContatoComboBox) field(dialogo[0], "cmbTipoExpressao")).setSelectedItem(CompDynamicParams.DynamicParamType.VALOR_EXPRESSAO));
            assertEquals(0, ((ContatoComboBox) field(dialogo[0], "cmbCampo")).getItemCount());
            TelaCadastro.preencher(() -> {
                ContatoComboBox entidades = field(dialogo[0], "cmbEntidade");
                for (int i = 0; i < entidades.getItemCount(); i++) {
                    Object e = entidades.getItemAt(i);
                    if (e instanceof ClassInfo && Pessoa.class.getName().equals(((ClassInfo) e).getName())) {
                        entidades.setSelectedIndex(i);
                    }
                }
                ((ContatoComboBox) field(dialogo[0], "cmbTipoExpressao")).setSelectedItem(CompDynamicParams.DynamicParamType.VALOR_EXPRESSAO_REVERSA);
                ((ContatoTextField) field(dialogo[0], "txtCronExpression")).setText("0 0 0 * * ?");
            });
            click((AbstractButton) field(dialogo[0], "btnConfirmar"));
            waitUntil(() -> valor.getText() != null && valor.getText().startsWith("VALOR_EXPRESSAO_REVERSA;"), "the expression as the value");
            expressao[0] = valor.getText();
        });
        assertTrue(expressao[0].endsWith(";0 0 0 * * ?"), expressao[0]);
        assertTrue(textos.contains(hoje.getNome()), textos::toString);
        assertTrue(!textos.contains(antiga.getNome()), textos::toString);
    }

    interface Consulta {

        void montar(BusinessIntelligenceFrame tela) throws Exception;
    }

    private static List<String> montarERodar(EnumConstBITipoGeracao tipo, String jrxml, Consulta consulta) throws Exception {
        return montarERodar(tipo, jrxml, consulta, new Long[1], tela -> { });
    }

    /**
     * A new BI of the kind on the screen: described, its query built by the step given, the
     * report (a jrxml and its compiled jasper) loaded with "Carregar" on the tab "Arquivos", the
     * BI screen's menu node added on "Recursos"; saved and run with the toolbar's BI button:
     * the texts of its report. The BI's id goes to id[0]; the last step runs with the screen
     * still open.
     */
    private static List<String> montarERodar(EnumConstBITipoGeracao tipo, String jrxml, Consulta consulta, Long[] id, Consulta depois) throws Exception {
        MainFrame main = TelaCadastro.main();
        Nodo nodo = MenuDispatcher.getNodosGrupo().stream().map(ng -> ng.getNodo())
                .filter(n -> BusinessIntelligenceFrame.class.getName().equals(n.getFrameClass())).findFirst().orElseThrow();

        BusinessIntelligenceFrame tela = TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            montar(tela, tipo, jrxml, consulta);
            JTabbedPane abas = field(tela, "tabBI");
            TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) field(tela, "pnlNodos")));
            TelaCadastro.pesquisarPorId((AbstractButton) field(tela, "btnAdicionarNodo"), nodo.getIdentificador());
            ContatoTable nodos = field(tela, "tblNodos");
            waitUntil(() -> nodos.getRowCount() == 1, "the resource added");

            id[0] = TelaCadastro.salva(tela);

            TelaCadastro.toolbar("BI");
            List<String> textos;
            BIPlayBuildOpenDialogFrame dialogo = BusinessIntelligencePlayProcessTest.janela(BIPlayBuildOpenDialogFrame.class);
            try {
                Object painel = field(dialogo, "pnlBI");
                BusinessIntelligencePlayProcessTest.escolherBI(painel, id[0]);
                int avisos = otherMessages.size();
                click((ContatoButton) field(painel, "btnGerar"));
                waitUntil(() -> viewer() != null || messageDialog() != null || otherMessages.size() > avisos, "the BI shown");
                assertNull(messageDialog(), () -> "refused: " + otherMessages);
                assertEquals(avisos, otherMessages.size(), () -> otherMessages.subList(avisos, otherMessages.size()).toString());
                JasperViewer viewer = viewer();
                textos = printedTexts(viewer);
                onEdt(viewer::dispose);
            } finally {
                onEdt(dialogo::dispose);
            }
            depois.montar(tela);
            return textos;
        } finally {
            TelaCadastro.fechar();
        }
    }

    /**
     * A new BI of the kind on the screen shown: described, its query built by the step given, the
     * report (a jrxml and its compiled jasper) loaded with "Carregar" on the tab "Arquivos".
     */
    private static void montar(BusinessIntelligenceFrame tela, EnumConstBITipoGeracao tipo, String jrxml, Consulta consulta) throws Exception {
        String descricao = "BI " + tipo.getValue() + " " + TelaCadastro.marca();
        File dir = Files.createTempDirectory("bitipos").toFile();
        File fonte = new File(dir, "relatorio.jrxml");
        Files.write(fonte.toPath(), jrxml.getBytes(StandardCharsets.UTF_8));
        JasperCompileManager.compileReportToFile(fonte.getAbsolutePath(), new File(dir, "relatorio.jasper").getAbsolutePath());
        TelaCadastro.novo();
        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
            ((ContatoComboBox) field(tela, "cmbTipoBI")).setSelectedItem(tipo);
        });
        consulta.montar(tela);

        JTabbedPane abas = field(tela, "tabBI");
        TelaCadastro.preencher(() -> abas.setSelectedComponent((Component) field(tela, "pnlArquivos")));
        click((AbstractButton) field(tela, "btnAdicionarArquivo"));
        ContatoTable arquivos = field(tela, "tblArquivos");
        waitUntil(() -> arquivos.getRowCount() == 1, "the file row");
        SwingUtilities.invokeLater(() -> {
            arquivos.editCellAt(0, 6);
            ((JButton) arquivos.getEditorComponent()).doClick();
        });
        CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(fonte);
        waitUntil(() -> Boolean.TRUE.equals(arquivos.getModel().getValueAt(0, 5)) || messageDialog() != null, "the report loaded");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
    }

    /**
     * A BI registered on the BI screen (menu "Business Intelligence"): the HQL query given on the
     * tab "Consulta HQL", a report printing the fields given; saved and the screen closed: its id.
     */
    public static Long biHql(String query, String... campos) throws Exception {
        BusinessIntelligenceFrame tela = TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            montar(tela, EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE, relatorio(campos),
                    t -> escrever(t, field(t, "pnlConsHQL"), 0, query));
            return TelaCadastro.salva(tela);
        } finally {
            TelaCadastro.fechar();
        }
    }

    /** The query of the tree's row selected in a query panel, typed into its focused field. */
    private static void escrever(BusinessIntelligenceFrame tela, Object painel, int linha, String texto) throws Exception {
        JTree arvore = field(painel, "treeQueries");
        ContatoTextArea campo = field(painel, "txtConsultaSQL");
        TelaCadastro.preencher(() -> {
            ((JTabbedPane) field(tela, "tabBI")).setSelectedComponent((Component) painel);
            arvore.setSelectionRow(linha);
        });
        BusinessIntelligenceProcessTest.focar(MainFrame.getInstance(), campo);
        onEdt(() -> campo.setText(texto));
    }

    /** The row selected and clicked with the button given, as the user does to open its menu. */
    private static void clicar(JTree arvore, int linha, int botao) throws Exception {
        onEdt(() -> {
            arvore.setSelectionRow(linha);
            arvore.scrollRowToVisible(linha);
            Rectangle r = arvore.getRowBounds(linha);
            arvore.dispatchEvent(new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    r.x + 2, r.y + 2, 1, false, botao));
        });
    }

    /** The row of the tree under its root whose node holds the attribute given. */
    private static int linhaDoAtributo(JTree arvore, String atributo) throws Exception {
        int[] linha = {-1};
        onEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
            for (int i = 0; i < raiz.getChildCount(); i++) {
                DefaultMutableTreeNode no = (DefaultMutableTreeNode) raiz.getChildAt(i);
                Object vo = no.getUserObject();
                String a = vo instanceof CheckNodeBI ? ((CheckNodeBI) vo).getAtributo()
                        : ((com.touchcomp.basementor.model.vo.OrderNodeBI) vo).getAtributo();
                if (atributo.equals(a)) {
                    linha[0] = arvore.getRowForPath(new TreePath(no.getPath()));
                }
            }
        });
        assertTrue(linha[0] > 0, "the attribute " + atributo + " in the tree");
        return linha[0];
    }

    /** The item of the popup menu showing. */
    private static JMenuItem itemDoMenu(String texto) throws InterruptedException {
        JMenuItem[] item = new JMenuItem[1];
        waitUntil(() -> {
            for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    item[0] = find((JPopupMenu) m, JMenuItem.class, i -> texto.equals(i.getText()));
                }
            }
            return item[0] != null;
        }, "the menu item " + texto);
        return item[0];
    }

    private static Pessoa pessoa(String nome) {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        return p;
    }

    /** A report printing each field given, as text, in a row of its own. */
    private static String relatorio(String... campos) {
        StringBuilder f = new StringBuilder();
        StringBuilder d = new StringBuilder();
        int y = 0;
        for (String c : campos) {
            f.append("<field name=\"").append(c).append("\" class=\"java.lang.Object\"/>\n");
            d.append("<textField><reportElement x=\"0\" y=\"").append(y).append("\" width=\"500\" height=\"20\"/>")
                    .append("<textFieldExpression><![CDATA[String.valueOf($F{").append(c).append("})]]></textFieldExpression></textField>");
            y += 20;
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
                + " name=\"relatorio\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
                + f + "<detail><band height=\"" + y + "\">" + d + "</band></detail>\n</jasperReport>\n";
    }
}
