/*
 * Edits one production cost analysis in a tabbed layout with one table for each kind of entry: the
 * productive cells with their costs, the cells' hours and apportionment, accounting and managerial
 * accounts, cost centres and subspecies, plus the period dates. initComponents must run before
 * initTables, because initTables binds models, remove buttons and listeners to the components it
 * creates. Selecting a cell refills the two nested account tables from that cell's own lists. The
 * add and remove actions for those tables change both the cell's list and the table, so the nested
 * accounts travel inside each cell. screenToCurrentObject assembles an analysis from the fields
 * and tables, and isValidBeforeSave checks its dates.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoConta;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGer;
import com.touchcomp.basementor.model.vo.AnaliseCustoPlanoContaGerCel;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.AnaliseCustoSubColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.AnaliseCustoSubTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdHorasColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CelProdHorasTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CenCustoAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.CenCustoAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoCelColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoCelTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model.PlanoContaGerAnCustoTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios.IndividualAnaliseCustoProdFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The production cost analysis (AnaliseCustoProd) of a period of the production line; the
 * individual report of the analysis (IndividualAnaliseCustoProdFrame, offered by Imprimir) prints
 * the one shown here.
 * Its tables keep the cells with their costs (and, for the cell selected, its accounting and
 * managerial accounts), the cells' hours and apportionment, the accounting and managerial accounts
 * of the analysis, and the cost centres and subspecies it covers.
 */
public class AnaliseCustoProducaoFrame extends BasePanel {

    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private IdentificadorTextField txtIdentificador;
    /**
     * Its selection decides what tblContasCelula and tblContasGerCelula show.
     */
    private ContatoTable tblCelulas;
    /**
     * Shows the accounting accounts of the selected cell, not those of the analysis; the
     * analysis-level ones are in tblPlanosConta.
     */
    private ContatoTable tblContasCelula;
    /**
     * Shows the managerial accounts of the selected cell; the analysis-level ones are in
     * tblPlanosContaGer.
     */
    private ContatoTable tblContasGerCelula;
    private ContatoTable tblHorasCelulas;
    private ContatoTable tblPlanosConta;
    private ContatoTable tblPlanosContaGer;
    private ContatoTable tblCentrosCusto;
    private ContatoTable tblSubEspecies;
    private ContatoButton btnAdicionarCelula;
    private ContatoDeleteButton btnRemoverCelula;
    private ContatoButton btnAdicionarContaCelula;
    /**
     * A plain button and not a table remove button, because removing here must also take the row
     * out of the selected cell's list, which removerDaCelula does.
     */
    private ContatoButton btnRemoverContaCelula;
    private ContatoButton btnAdicionarContaGerCelula;
    /**
     * Same role as btnRemoverContaCelula, for the cell's managerial accounts.
     */
    private ContatoButton btnRemoverContaGerCelula;
    private ContatoButton btnAdicionarHorasCelula;
    private ContatoDeleteButton btnRemoverHorasCelula;
    private ContatoButton btnAdicionarPlanoConta;
    private ContatoDeleteButton btnRemoverPlanoConta;
    private ContatoButton btnAdicionarPlanoContaGer;
    private ContatoDeleteButton btnRemoverPlanoContaGer;
    private ContatoButton btnAdicionarCentroCusto;
    private ContatoDeleteButton btnRemoverCentroCusto;
    private ContatoButton btnAdicionarSubEspecie;
    private ContatoDeleteButton btnRemoverSubEspecie;

    /**
     * The components are built first, since initTables wires models and listeners onto the fields
     * initComponents assigns.
     */
    public AnaliseCustoProducaoFrame() {
        initComponents();
        initTables();
    }

    private void initTables() {
        // Each table starts with a model holding no rows, its column model and, where one is
        // given, its remove button.
        tabela(tblCelulas, new CelProdAnCustoTableModel(null), new CelProdAnCustoColumnModel(), btnRemoverCelula);
        // The cell's two account tables get no remove button here; their Remover buttons are wired
        // further down to removerDaCelula instead.
        tabela(tblContasCelula, new PlanoContaAnCustoCelTableModel(null), new PlanoContaAnCustoCelColumnModel(), null);
        tabela(tblContasGerCelula, new PlanoContaGerAnCustoCelTableModel(null), new PlanoContaGerAnCustoCelColumnModel(), null);
        tabela(tblHorasCelulas, new CelProdHorasTableModel(null), new CelProdHorasColumnModel(), btnRemoverHorasCelula);
        tabela(tblPlanosConta, new PlanoContaAnCustoTableModel(null), new PlanoContaAnCustoColumnModel(), btnRemoverPlanoConta);
        tabela(tblPlanosContaGer, new PlanoContaGerAnCustoTableModel(null), new PlanoContaGerAnCustoColumnModel(), btnRemoverPlanoContaGer);
        tabela(tblCentrosCusto, new CenCustoAnCustoTableModel(null), new CenCustoAnCustoColumnModel(), btnRemoverCentroCusto);
        tabela(tblSubEspecies, new AnaliseCustoSubTableModel(null), new AnaliseCustoSubColumnModel(), btnRemoverSubEspecie);
        // the accounts' transit account is picked by the button of their Pesquisar column
        new ContatoButtonColumn(tblPlanosConta, 10, "Pesquisar").setButtonColumnListener((ContatoButtonColumnListener) tblPlanosConta.getModel());
        // Column 10 of each of these two tables holds the button. The table's own model is cast to
        // the listener, so these models must implement ContatoButtonColumnListener or the cast
        // fails at startup.
        new ContatoButtonColumn(tblContasCelula, 10, "Pesquisar").setButtonColumnListener((ContatoButtonColumnListener) tblContasCelula.getModel());
        // On every selection change the nested tables are refilled from the newly selected cell;
        // when no cell is selected, an empty list is passed to both tables.
        tblCelulas.getSelectionModel().addListSelectionListener(e -> {
            AnaliseCustoCelProd celula = (AnaliseCustoCelProd) tblCelulas.getSelectedObject();
            tblContasCelula.addRows(celula != null ? celula.getPlanosConta() : new ArrayList(), false);
            tblContasGerCelula.addRows(celula != null ? celula.getPlanosContaGerenciais() : new ArrayList(), false);
        });
        btnAdicionarCelula.addActionListener(e -> adicionarCelulas());
        btnAdicionarContaCelula.addActionListener(e -> adicionarContasCelula());
        btnAdicionarContaGerCelula.addActionListener(e -> adicionarContasGerCelula());
        btnRemoverContaCelula.addActionListener(e -> removerDaCelula(tblContasCelula, true));
        btnRemoverContaGerCelula.addActionListener(e -> removerDaCelula(tblContasGerCelula, false));
        btnAdicionarHorasCelula.addActionListener(e -> adicionarHorasCelulas());
        btnAdicionarPlanoConta.addActionListener(e -> adicionarPlanosConta());
        btnAdicionarPlanoContaGer.addActionListener(e -> adicionarPlanosContaGer());
        // Cost centres and subspecies enter exactly as finderLista returns them, with no wrapper
        // entity and no zeroed values, unlike cells and accounts.
        btnAdicionarCentroCusto.addActionListener(e -> tblCentrosCusto.addRows(finderLista(DAOFactory.getInstance().getDAOCentroCusto()), true));
        btnAdicionarSubEspecie.addActionListener(e -> tblSubEspecies.addRows(finderLista(DAOFactory.getInstance().getDAOSubEspecie()), true));
    }

    /**
     * Shared setup for all eight tables in initTables: it binds the model, then the column model,
     * then registers the given remove button.
     */
    private static void tabela(ContatoTable tabela, javax.swing.table.TableModel modelo, javax.swing.table.TableColumnModel colunas, ContatoButton remover) {
        tabela.setModel(modelo);
        tabela.setColumnModel(colunas);
        tabela.addRemoveButton(remover);
    }

    /**
     * Each cell picked enters with its costs at zero, typed by hand until calculated.
     */
    private void adicionarCelulas() {
        // One new cell row for each entity finderLista returns for the productive-cell DAO; when
        // it returns nothing, no row is added.
        for (Object o : finderLista(DAOFactory.getInstance().getDAOCelulaProdutiva())) {
            AnaliseCustoCelProd celula = new AnaliseCustoCelProd();
            celula.setCelulaProdutiva((CelulaProdutiva) o);
            // The manual-value flag starts at 0, and each initial and current cost, apportionment
            // cost and weight starts at 0.0.
            celula.setInfValorCustoHrMan((short) 0);
            celula.setCustoHora(0.0);
            celula.setCustoHoraInicial(0.0);
            celula.setCustoRateio(0.0);
            celula.setCustoRateioInicial(0.0);
            celula.setPesoRateio(0.0);
            celula.setPesoRateioInicial(0.0);
            tblCelulas.addRow(celula);
        }
    }

    /**
     * Returns the selected cell, or null after already showing the error, so callers only need to
     * return on null.
     */
    private AnaliseCustoCelProd celulaSelecionada() {
        AnaliseCustoCelProd celula = (AnaliseCustoCelProd) tblCelulas.getSelectedObject();
        if (celula == null) {
            DialogsHelper.showError("Selecione uma célula produtiva.");
        }
        return celula;
    }

    /**
     * Each accounting account picked becomes an account of the selected cell, with the manual flag
     * at 0 and all four values at 0.0. Nothing is searched when no cell is selected.
     */
    private void adicionarContasCelula() {
        AnaliseCustoCelProd celula = celulaSelecionada();
        if (celula == null) {
            return;
        }
        for (Object o : finderLista(DAOFactory.getInstance().getDAOPlanoConta())) {
            AnaliseCustoPlanoContaCel conta = new AnaliseCustoPlanoContaCel();
            conta.setPlanoConta((PlanoConta) o);
            conta.setInfVrManual((short) 0);
            conta.setValor(0.0);
            conta.setValorInicial(0.0);
            conta.setValorConsiderarInicial(0.0);
            conta.setValorConsiderarFinal(0.0);
            // Added to the cell's list as well as to the table, because the selection listener
            // refills this table from that list; a row kept only in the table would vanish as soon
            // as another cell is selected.
            celula.getPlanosConta().add(conta);
            tblContasCelula.addRow(conta);
        }
    }

    /**
     * Same flow as adicionarContasCelula, but for managerial accounts, kept in the cell's
     * planosContaGerenciais.
     */
    private void adicionarContasGerCelula() {
        AnaliseCustoCelProd celula = celulaSelecionada();
        if (celula == null) {
            return;
        }
        for (Object o : finderLista(DAOFactory.getInstance().getPlanoContaGerencialDAO())) {
            AnaliseCustoPlanoContaGerCel conta = new AnaliseCustoPlanoContaGerCel();
            conta.setPlanoContaGer((PlanoContaGerencial) o);
            conta.setInfVrManual((short) 0);
            conta.setValor(0.0);
            conta.setValorInicial(0.0);
            conta.setValorConsiderarInicial(0.0);
            conta.setValorConsiderarFinal(0.0);
            celula.getPlanosContaGerenciais().add(conta);
            tblContasGerCelula.addRow(conta);
        }
    }

    /**
     * contabeis chooses the selected cell's accounting list (true) or managerial list (false).
     * With no cell selected nothing happens and, unlike the add actions, no message is shown.
     */
    private void removerDaCelula(ContatoTable tabela, boolean contabeis) {
        AnaliseCustoCelProd celula = (AnaliseCustoCelProd) tblCelulas.getSelectedObject();
        if (celula != null) {
            (contabeis ? celula.getPlanosConta() : celula.getPlanosContaGerenciais()).removeAll(tabela.getSelectedObjects());
            tabela.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each cell picked enters the hours with its apportionment on, hours and weights at zero.
     */
    private void adicionarHorasCelulas() {
        // One hours row for each productive cell finderLista returns.
        for (Object o : finderLista(DAOFactory.getInstance().getDAOCelulaProdutiva())) {
            AnaliseCustoCelProdRateio horas = new AnaliseCustoCelProdRateio();
            horas.setCelulaProdutiva((CelulaProdutiva) o);
            horas.setInfHorasApontManual((short) 0);
            horas.setHorasApontadas(0.0);
            // ratearCelula starts at 1 while the manual-hours flag starts at 0, so apportionment
            // is on for a new row and its hours are not marked as typed by hand.
            horas.setRatearCelula((short) 1);
            horas.setPesoRateio(0.0);
            horas.setPesoRateioInf(0.0);
            horas.setPesoRateioInicial(0.0);
            // These rows belong only to the hours table, which screenToCurrentObject reads back as
            // the analysis's horasCelulas.
            tblHorasCelulas.addRow(horas);
        }
    }

    /**
     * Analysis-level accounting accounts: one row for each account picked, with the manual flag at
     * 0 and all four values at 0.0. They go only into tblPlanosConta, not into any cell.
     */
    private void adicionarPlanosConta() {
        for (Object o : finderLista(DAOFactory.getInstance().getDAOPlanoConta())) {
            AnaliseCustoPlanoConta conta = new AnaliseCustoPlanoConta();
            conta.setPlanoConta((PlanoConta) o);
            conta.setInfVrManual((short) 0);
            conta.setValor(0.0);
            conta.setValorInicial(0.0);
            conta.setValorConsiderarInicial(0.0);
            conta.setValorConsiderarFinal(0.0);
            tblPlanosConta.addRow(conta);
        }
    }

    /**
     * Analysis-level managerial accounts, built like adicionarPlanosConta and kept only in
     * tblPlanosContaGer.
     */
    private void adicionarPlanosContaGer() {
        for (Object o : finderLista(DAOFactory.getInstance().getPlanoContaGerencialDAO())) {
            AnaliseCustoPlanoContaGer conta = new AnaliseCustoPlanoContaGer();
            conta.setPlanoContaGer((PlanoContaGerencial) o);
            conta.setInfVrManual((short) 0);
            conta.setValor(0.0);
            conta.setValorInicial(0.0);
            conta.setValorConsiderarInicial(0.0);
            conta.setValorConsiderarFinal(0.0);
            tblPlanosContaGer.addRow(conta);
        }
    }

    /**
     * Creates every field, table and button that initTables later wires, then places them in a
     * GridBagLayout. The identifier comes first, then the two dates, then a tab pane holding the
     * six main tables.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        tblCelulas = new ContatoTable();
        tblContasCelula = new ContatoTable();
        tblContasGerCelula = new ContatoTable();
        tblHorasCelulas = new ContatoTable();
        tblPlanosConta = new ContatoTable();
        tblPlanosContaGer = new ContatoTable();
        tblCentrosCusto = new ContatoTable();
        tblSubEspecies = new ContatoTable();
        btnAdicionarCelula = new ContatoButton("Adicionar");
        btnRemoverCelula = new ContatoDeleteButton();
        btnAdicionarContaCelula = new ContatoButton("Adicionar");
        btnRemoverContaCelula = new ContatoButton("Remover");
        btnAdicionarContaGerCelula = new ContatoButton("Adicionar");
        btnRemoverContaGerCelula = new ContatoButton("Remover");
        btnAdicionarHorasCelula = new ContatoButton("Adicionar");
        btnRemoverHorasCelula = new ContatoDeleteButton();
        btnAdicionarPlanoConta = new ContatoButton("Adicionar");
        btnRemoverPlanoConta = new ContatoDeleteButton();
        btnAdicionarPlanoContaGer = new ContatoButton("Adicionar");
        btnRemoverPlanoContaGer = new ContatoDeleteButton();
        btnAdicionarCentroCusto = new ContatoButton("Adicionar");
        btnRemoverCentroCusto = new ContatoDeleteButton();
        btnAdicionarSubEspecie = new ContatoButton("Adicionar");
        btnRemoverSubEspecie = new ContatoDeleteButton();

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 0));
        add(txtIdentificador, c(0, 1, 0));
        add(label("Data Inicial"), c(0, 2, 0));
        // The start and end dates share grid rows 2 and 3 in columns 0 and 1; only the end date's
        // weightx of 1 takes the spare width.
        add(label("Data Final"), c(1, 2, 0));
        add(txtDataInicial, c(0, 3, 0));
        add(txtDataFinal, c(1, 3, 1));

        // The cell's two account tables sit in a nested tab pane. It is placed inside the cells
        // panel under the cells table, so picking a cell and reading its accounts happen on the
        // same tab.
        ContatoTabbedPane contasCelula = new ContatoTabbedPane();
        contasCelula.addTab("Plano de Contas da Célula", PainelTabela.comBotoes(tblContasCelula, false, btnAdicionarContaCelula, btnRemoverContaCelula));
        contasCelula.addTab("Plano de Contas Gerencial da Célula", PainelTabela.comBotoes(tblContasGerCelula, false, btnAdicionarContaGerCelula, btnRemoverContaGerCelula));
        ContatoPanel celulas = PainelTabela.comBotoes(tblCelulas, false, btnAdicionarCelula, btnRemoverCelula);
        // The nested tabs span two columns at grid row 2 of the cells panel and take its spare
        // height.
        GridBagConstraints cc = c(0, 2, 1);
        cc.gridwidth = 2;
        cc.fill = GridBagConstraints.BOTH;
        cc.weighty = 1.0;
        celulas.add(contasCelula, cc);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Células Produtivas", celulas);
        abas.addTab("Horas das Células", PainelTabela.comBotoes(tblHorasCelulas, false, btnAdicionarHorasCelula, btnRemoverHorasCelula));
        abas.addTab("Plano de Contas", PainelTabela.comBotoes(tblPlanosConta, false, btnAdicionarPlanoConta, btnRemoverPlanoConta));
        abas.addTab("Plano de Contas Gerencial", PainelTabela.comBotoes(tblPlanosContaGer, false, btnAdicionarPlanoContaGer, btnRemoverPlanoContaGer));
        abas.addTab("Centros de Custo", PainelTabela.comBotoes(tblCentrosCusto, false, btnAdicionarCentroCusto, btnRemoverCentroCusto));
        abas.addTab("Subespécies", PainelTabela.comBotoes(tblSubEspecies, false, btnAdicionarSubEspecie, btnRemoverSubEspecie));
        // Row 4 holds the main tabs, spanning both columns and growing in both directions with the
        // window.
        GridBagConstraints last = c(0, 4, 1);
        last.gridwidth = 2;
        last.fill = GridBagConstraints.BOTH;
        last.weighty = 1.0;
        add(abas, last);
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Constraints for grid cell (x, y) with the given horizontal weight, anchored top-left with a
     * 3-pixel top and 5-pixel left gap. Callers change gridwidth, fill and weighty for the larger
     * parts.
     */
    private GridBagConstraints c(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is. The cell account tables are not
        // filled here; the selection listener fills them when a cell is selected.
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            tblCelulas.addRows(vo.getCelulasProdutivas(), false);
            tblHorasCelulas.addRows(vo.getHorasCelulas(), false);
            tblPlanosConta.addRows(vo.getPlanosConta(), false);
            tblPlanosContaGer.addRows(vo.getPlanosContaGerenciais(), false);
            tblCentrosCusto.addRows(vo.getCentrosCusto(), false);
            tblSubEspecies.addRows(vo.getSubEspecies(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new analysis is built on each call, holding only what this screen shows: identifier,
        // the two dates and the six lists.
        AnaliseCustoProd vo = new AnaliseCustoProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Each list is a new ArrayList, but its rows are the same objects the table shows; each
        // cell carries its nested accounts inside it.
        vo.setCelulasProdutivas(new ArrayList<AnaliseCustoCelProd>(tblCelulas.getObjects()));
        vo.setHorasCelulas(new ArrayList<AnaliseCustoCelProdRateio>(tblHorasCelulas.getObjects()));
        vo.setPlanosConta(new ArrayList<AnaliseCustoPlanoConta>(tblPlanosConta.getObjects()));
        vo.setPlanosContaGerenciais(new ArrayList<AnaliseCustoPlanoContaGer>(tblPlanosContaGer.getObjects()));
        vo.setCentrosCusto(new ArrayList<CentroCusto>(tblCentrosCusto.getObjects()));
        vo.setSubEspecies(new ArrayList<SubEspecie>(tblSubEspecies.getObjects()));
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report frame with the individual report panel registered under the key
        // Individual.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualAnaliseCustoProdFrame());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAnaliseCustoProd();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object that screenToCurrentObject assembled. The checks stop at the first
        // failure and focus the field at fault.
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The comparison runs only after both required checks pass. Equal dates are accepted: a
        // start and end on the same day make after() false, so the method returns true.
        if (vo.getDataInicial().after(vo.getDataFinal())) {
            DialogsHelper.showError("A Data Inicial deve ser menor ou igual à Data Final.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }
}
