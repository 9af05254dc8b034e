/*
 * Drives four sales table screens from their toolbars and checks one grid editor directly. Each
 * screen test logs in, stores the records it needs, opens the screen and presses Novo. It then
 * fills the form step by step so that every Salvar hits the next refusal, checked by recusa. After
 * the last save it clears the session and reads the record back by its identifier, so the
 * assertions see what was stored. Names carry n, nanoTime mod 1,000,000, to keep runs apart.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.TabelaDescFinanceiro;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigo;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamica;
import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoCodigo;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrVendaProdTabFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioColumnModel;
import mentor.gui.frame.vendas.analiseprecovendanovo.model.AnalPrecoCenarioTableModel;
import mentor.gui.frame.vendas.tabeladescfinanceiro.TabelaDescFinanceiroFrame;
import mentor.gui.frame.vendas.tabelaprecocodigo.TabelaPrecoCodigoFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosDinamicaCondFrame;
import mentor.gui.frame.vendas.tabelaprecosdinamica.TabelaPrecosFinamicaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Sales price tables run from their menu nodes: rows typed in, the values the table derives from
 * them, the screen's refusals, and the table stored.
 */
@Order(30)
class VendasTabelasProcessTest {

    /**
     * Day/month/year pattern for the dates typed into date fields; it is only parsed inside onEdt
     * blocks.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /** Minas Gerais, seeded. */
    private static final long MG = 9500L;

    /**
     * Set by each test from loggedIn; toolbar and recusa read it, so they work only after that
     * assignment.
     */
    private MainFrame main;

    /**
     * Clicks the button, with the given text, in the toolbars of the main frame's body, such as
     * Novo or Salvar.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Presses Salvar, answers the refusal dialog with OK and checks that the body panel is still
     * in state 2, the insert mode awaited after Novo. A save that went through would leave state
     * 0, so the form keeps its values for the next step.
     */
    private void recusa(String esperado) throws Exception {
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * Tabela Preço Código: a final date before the initial one is refused ("Data Final não pode
     * ser menor que a Data Inicial!"), a table without codes too ("Informe ao menos um Código!");
     * the option "Adicionar Código" adds a row, whose code typed in is kept; without a sale price
     * it is refused ("Preço Venda deve ser maior que 0!"). A cost of 80 and a price of 100 give a
     * margin of 25%; without a state it is refused ("Informe ao menos uma UF!"); with Minas
     * Gerais and a currency the table is stored with its code and values.
     */
    @Test
    void tabelaPrecoCodigoCalculaAMargemDoCodigo() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // An empty currency saved only so that cmbMoeda has a row to pick.
        Moeda moeda = TelaCadastro.salvar(new Moeda());
        TabelaPrecoCodigoFrame tela = (TabelaPrecoCodigoFrame) UiTestSupport.openScreen(TabelaPrecoCodigoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // Field access and date parsing throw checked exceptions that a Runnable cannot, so they
        // are wrapped in IllegalStateException.
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("TRD TABELA " + n);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(DIA.parse("01/05/2026"));
                // The final day is set one day before the initial one, which gives the first
                // refusal.
                fim.setCurrentDate(DIA.parse("30/04/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("Data Final não pode ser menor que a Data Inicial!");
        onEdt(() -> {
            try {
                // The final day is moved after the initial one, so the date check passes and the
                // missing codes are refused next.
                fim.setCurrentDate(DIA.parse("31/05/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("Informe ao menos um Código!");

        JComboBox opcoes = field(tela, "cmbOpcoes");
        ContatoTable codigos = field(tela, "tblCodigo");
        // Picking this entry in the options combo adds an empty code row, which the test waits
        // for.
        onEdt(() -> opcoes.setSelectedItem("Adicionar Código"));
        waitUntil(() -> codigos.getRowCount() == 1, "the new code row");
        onEdt(() -> codigos.getModel().setValueAt("TRD-" + n, 0, 0));
        // The code is read back at once to confirm that the model keeps what was typed into column
        // 0.
        assertEquals("TRD-" + n, codigos.getModel().getValueAt(0, 0));
        recusa("Preço Venda deve ser maior que 0!");

        onEdt(() -> {
            // Column 1 is the cost and column 4 the sale price. Column 7 then shows the margin
            // over cost: (100 - 80) / 80 × 100 = 25.
            codigos.getModel().setValueAt(80.0, 0, 1);
            codigos.getModel().setValueAt(100.0, 0, 4);
        });
        assertEquals(25.0, codigos.getModel().getValueAt(0, 7));
        recusa("Informe ao menos uma UF!");

        // Minas Gerais is added by its identifier through the state search button, giving one row
        // in tblUf.
        pesquisarPorId(field(tela, "btnPesquisarUf"), MG);
        ContatoTable estados = field(tela, "tblUf");
        waitUntil(() -> estados.getRowCount() == 1, "the state added");
        onEdt(() -> {
            try {
                ((MentorComboBox) field(tela, "cmbMoeda")).setSelectedItem(moeda);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // Saved means the panel is back in state 0 and saving() reports no save in progress.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the table saved");

        // The screen's current object holds the saved table, and with it the identifier to read
        // back.
        Long id = ((TabelaPrecoCodigo) tela.getCurrentObject()).getIdentificador();
        // The session is cleared before the lookup, so the read-back reflects what was stored and
        // not the object held since the save.
        CoreBdUtil.getInstance().getSession().clear();
        TabelaPrecoCodigo lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TabelaPrecoCodigo.class), id);
        assertEquals("TRD TABELA " + n, lida.getDescricao());
        assertEquals(moeda.getIdentificador(), lida.getMoeda().getIdentificador());
        // One state and one code row were entered, so index 0 is checked in each list.
        assertEquals(MG, lida.getTabelaPrecoCodigoUf().get(0).getUnidadeFederativa().getIdentificador());
        TabelaPrecoCodigoCodigo codigo = lida.getTabelaPrecoCodigoCodigo().get(0);
        assertEquals("TRD-" + n, codigo.getCodigo());
        assertEquals(80.0, codigo.getValorCusto());
        assertEquals(100.0, codigo.getValorVenda());
        assertEquals(25.0, codigo.getMargemLucro());
    }

    /**
     * Tabela Desconto Financeiro: without a start date refused ("Campo Data de inicio de vigência
     * é obrigatório."), without a client classification too ("Informe ao menos uma classificação
     * de cliente."), then without products ("Informe ao menos um produto."); with a
     * classification and a product of 3.5 off it is stored in capitals. The product's discount is
     * then changed to 7 from the screen's own product tab, found by its line.
     */
    @Test
    void tabelaDescontoFinanceiroGuardaODescontoDoProduto() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // A client classification and an active product of the logged company are saved first, to
        // be added to the screen by identifier.
        ClassificacaoClientes classe = new ClassificacaoClientes();
        classe.setDescricao("TRD CLASSE DESC " + n);
        classe = TelaCadastro.salvar(classe);
        Produto p = new Produto();
        p.setNome("TRD PRODUTO DESC " + n);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        Produto produto = TelaCadastro.salvar(p);

        TabelaDescFinanceiroFrame tela = (TabelaDescFinanceiroFrame) UiTestSupport.openScreen(TabelaDescFinanceiroFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoDateTextField inicio = field(tela, "txtDataInicial");
        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> {
            // The initial date is emptied so that the first refusal is the missing start date; the
            // description is typed in lower case.
            inicio.setCurrentDate(null);
            descricao.setText("trd desconto " + n);
        });
        recusa("Campo Data de inicio de vigência é obrigatório.");
        onEdt(() -> {
            try {
                inicio.setCurrentDate(DIA.parse("01/06/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The classification and the product each get their own refusal, one Salvar at a time.
        recusa("Informe ao menos uma classificação de cliente.");
        pesquisarPorId(field(tela, "btnPesquisarClassificacao"), classe.getIdentificador());
        recusa("Informe ao menos um produto.");
        // The product added by identifier appears as one row, and column 3 takes its discount of
        // 3.5.
        pesquisarPorId(field(tela, "btnPesquisarProdutos"), produto.getIdentificador());
        ContatoTable produtos = field(tela, "tblProdutos");
        waitUntil(() -> produtos.getRowCount() == 1, "the product added");
        onEdt(() -> produtos.getModel().setValueAt(3.5, 0, 3));
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the table saved");

        Long id = ((TabelaDescFinanceiro) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        TabelaDescFinanceiro lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TabelaDescFinanceiro.class), id);
        // The lower-case description comes back in capitals.
        assertEquals("TRD DESCONTO " + n, lida.getDescricao());
        assertEquals(classe.getIdentificador(), lida.getClassificacaoCliente().get(0).getIdentificador());
        // The list element is cast through Object to TabelaDescFinancProduto.
        TabelaDescFinancProduto linha = (TabelaDescFinancProduto) (Object) lida.getTabelaDescFinancProd().get(0);
        assertEquals(produto.getIdentificador(), linha.getProduto().getIdentificador());
        assertEquals(3.5, linha.getValorDesc());

        // On the product tab, btnPesquisarProduto is searched with the stored line's own
        // identifier, not the product's, to show that line.
        pesquisarPorId(field(tela, "btnPesquisarProduto"), linha.getIdentificador());
        ContatoDoubleTextField valor = field(tela, "txtValor");
        // equals on the boxed 3.5 is false while the field holds nothing else, so the wait
        // continues until the line is shown.
        waitUntil(() -> Double.valueOf(3.5).equals(valor.getDouble()), "the product line shown");
        onEdt(() -> valor.setDouble(7.0));
        // The tab's own btnSalvar stores this line and confirms with a message; after the session
        // is cleared, the line read back shows the discount of 7.0.
        click(field(tela, "btnSalvar"));
        answer("Produto salvo com sucesso.", JOptionPane.OK_OPTION);
        CoreBdUtil.getInstance().getSession().clear();
        TabelaDescFinancProduto alterada = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TabelaDescFinancProduto.class), linha.getIdentificador());
        assertEquals(7.0, alterada.getValorDesc());
    }

    /**
     * Tabela Preços Dinâmica: without conditions refused ("Informe ao menos uma condição de
     * venda."); a condition on a base table for internal use is refused by the condition's own
     * check ("Tabela de preços base informada é para uso interno..."), on another table with its
     * price and commission evaluators it is kept; without companies the table is refused
     * ("Informe ao menos uma empresa."), with the logged company it is stored with its condition.
     */
    @Test
    void tabelaPrecosDinamicaGuardaACondicaoEAEmpresa() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        // One evaluator serves as both the price evaluator and the commission evaluator.
        AvaliadorExpressoes a = new AvaliadorExpressoes();
        a.setDescricao("TRD AVALIADOR " + n);
        AvaliadorExpressoes avaliador = TelaCadastro.salvar(a);
        TabelaPrecoBase[] bases = new TabelaPrecoBase[2];
        // Two active base tables are saved: bases[0] is marked for internal use (1.0) and bases[1]
        // is not (0.0).
        for (int i = 0; i < 2; i++) {
            TabelaPrecoBase base = new TabelaPrecoBase();
            base.setDescricao("TRD BASE " + i + " " + n);
            base.setAtivo((short) 1);
            base.setTabelaUsoInterno(i == 0 ? 1.0 : 0.0);
            bases[i] = TelaCadastro.salvar(base);
        }
        TabelaPrecosFinamicaFrame tela = (TabelaPrecosFinamicaFrame) UiTestSupport.openScreen(TabelaPrecosFinamicaFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("TRD DINAMICA " + n);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("Informe ao menos uma condição de venda.");

        // The conditions sub-panel has its own toolbar and base table search; its Salvar checks
        // the condition before the condition joins tblItensAvaliacao.
        TabelaPrecosDinamicaCondFrame condicao = field(tela, "pnlCondicoes");
        ContatoToolbarItens barra = field(condicao, "contatoToolbarItens1");
        SearchEntityFrame base = field(condicao, "pnlTabelaPrecoBase");
        click(button(barra, "Novo"));
        onEdt(() -> {
            try {
                ((ContatoTextField) field(condicao, "txtDescricao")).setText("TRD CONDICAO " + n);
                ((ContatoComboBox) field(condicao, "cmbAvaliador")).setSelectedItem(avaliador);
                ((ContatoComboBox) field(condicao, "cmbAvaliadorComissao")).setSelectedItem(avaliador);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The internal-use base is picked first, so the condition's Salvar raises that
            // message.
            base.setAndShowCurrentObject(bases[0]);
        });
        click(button(barra, "Salvar"));
        answer("Tabela de preços base informada é para uso interno.", JOptionPane.OK_OPTION);
        // Switching to bases[1] lets the condition be kept, which shows as one row.
        onEdt(() -> base.setAndShowCurrentObject(bases[1]));
        click(button(barra, "Salvar"));
        ContatoTable condicoes = field(condicao, "tblItensAvaliacao");
        waitUntil(() -> condicoes.getRowCount() == 1, "the condition kept");
        // The table itself is still refused while it has no company.
        recusa("Informe ao menos uma empresa.");

        // The logged company is added by its identifier through the company button.
        pesquisarPorId(field(tela, "btnAdicionarEmpresa"), StaticObjects.getLogedEmpresa().getIdentificador());
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the table saved");

        Long id = ((TabelaPrecosDinamica) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        TabelaPrecosDinamica lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(TabelaPrecosDinamica.class), id);
        assertEquals("TRD DINAMICA " + n, lida.getDescricao());
        // Exactly one condition must be stored: the one on bases[1], with the evaluator and an
        // active flag of 1.
        assertEquals(1, lida.getCondicoes().size());
        assertEquals(bases[1].getIdentificador(), lida.getCondicoes().get(0).getTabelaPrecoBase().getIdentificador());
        assertEquals(avaliador.getIdentificador(), lida.getCondicoes().get(0).getAvaliadorExpressoes().getIdentificador());
        assertEquals((short) 1, lida.getCondicoes().get(0).getAtivo());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lida.getEmpresas().get(0).getEmpresa().getIdentificador());
    }

    /**
     * Análise Preço Venda Produto Tabela: without variables refused ("Informe ao menos uma
     * variavel."), a variable added by its button without a key too ("Informe a chave para cada
     * variavel."); with the key and value typed it is stored with the variable.
     */
    @Test
    void analisePrecoVendaGuardaAsVariaveis() throws Exception {
        main = UiTestSupport.loggedIn();
        long n = System.nanoTime() % 1000000;
        AnalisePrVendaProdTabFrame tela = (AnalisePrVendaProdTabFrame) UiTestSupport.openScreen(AnalisePrVendaProdTabFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("TRD ANALISE " + n);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        recusa("Informe ao menos uma variavel.");
        // btnPesquisar adds an empty variable row here; that row, lacking a key, triggers the
        // second refusal.
        click(field(tela, "btnPesquisar"));
        ContatoTable variaveis = field(tela, "tblItens");
        waitUntil(() -> variaveis.getRowCount() == 1, "the new variable");
        recusa("Informe a chave para cada variavel.");
        onEdt(() -> {
            // Columns of the variable table: 0 is the description, 1 the key and 2 the value.
            variaveis.getModel().setValueAt("Margem minima", 0, 0);
            variaveis.getModel().setValueAt("MARGEM_MIN", 0, 1);
            variaveis.getModel().setValueAt(12.5, 0, 2);
        });
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the analysis saved");

        Long id = ((AnalisePrVendaProdTab) tela.getCurrentObject()).getIdentificador();
        CoreBdUtil.getInstance().getSession().clear();
        AnalisePrVendaProdTab lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(AnalisePrVendaProdTab.class), id);
        assertEquals("TRD ANALISE " + n, lida.getDescricao());
        // Exactly one variable must be stored, with its key and value as typed.
        assertEquals(1, lida.getTabelaVariaveis().size());
        assertEquals("MARGEM_MIN", lida.getTabelaVariaveis().get(0).getChave());
        assertEquals(12.5, lida.getTabelaVariaveis().get(0).getValor());
    }

    /**
     * The scenario grid of the price analysis: the type cell of a row of each stored type (1
     * minimum, 2 maximum, 0 sale price) opens its editor on that type, and committing it keeps it.
     */
    @Test
    void analisePrecoCenarioMantemOTipoAoEditar() throws Exception {
        // No screen is opened; the column model and the table models are built directly, all on
        // the EDT.
        UiTestSupport.loggedIn();
        onEdt(() -> {
            // The editor of column 2, the type column, is taken once and reused for all three
            // types.
            TableCellEditor editor = new AnalPrecoCenarioColumnModel().getColumn(2).getCellEditor();
            for (short tipo : new short[] {1, 2, 0}) {
                AnalisePrVendaProdCen cenario = new AnalisePrVendaProdCen();
                cenario.setTipoAnalise(tipo);
                // A model over a mutable list that holds only this scenario.
                AnalPrecoCenarioTableModel modelo = new AnalPrecoCenarioTableModel(new ArrayList<>(List.of(cenario)));
                // The editor is opened on the row's current value in a throwaway JTable and
                // committed with stopCellEditing, and its value is written back through the model.
                // The scenario's type must come out as it went in; for example, 2 stays 2.
                editor.getTableCellEditorComponent(new JTable(modelo), modelo.getValueAt(0, 2), true, 0, 2);
                editor.stopCellEditing();
                modelo.setValueAt(editor.getCellEditorValue(), 0, 2);
                assertEquals(tipo, cenario.getTipoAnalise());
            }
        });
    }
}
