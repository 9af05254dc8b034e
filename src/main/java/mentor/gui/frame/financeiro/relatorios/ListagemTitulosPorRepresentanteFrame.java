/*
 * Collects filter, grouping and sort choices for a listing of títulos by representante and turns
 * them into a parameter map for a Jasper report exported through RelatorioService. The panel
 * listens to its own radio buttons, checkboxes, search buttons and identifier fields. Action
 * events show, hide, enable or reset the controls that depend on them, and focus loss on an
 * identifier field looks the entity up and writes its name beside it. All state lives in the Swing
 * widgets, and nothing is cached between calls. isValidBeforePrint checks the chosen ranges and
 * dates, and print reads the same fields to build the map and pick the report file.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.carteiracobranca.CarteiraCobrancaUtilities;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaInativaException;
import mentor.utilities.carteiracobranca.exceptions.CarteiraCobrancaNotFoundException;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own PrintReportListener, ActionListener and FocusListener, so a single
 * actionPerformed and a single focusLost dispatch on the event source for the controls wired in
 * initActionAndFocusListenes. The Filtrar checkboxes instead use anonymous listeners built in
 * initComponents. Five of the filters share one pattern: a checkbox row above a hidden range panel
 * made of identifier fields, description fields and search buttons.
 */
public class ListagemTitulosPorRepresentanteFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by every catch block in the panel: each lookup or export failure is logged here with
     * its exception before a dialog is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Order matters. initComponents must run first because both init methods and the range-finder
     * setup below dereference the widgets it creates. initActionAndFocusListenes then wires
     * events, and initBloquearCamposAndPreencherCampo sets the starting selections and texts.
     */
    public ListagemTitulosPorRepresentanteFrame() {
        initComponents();
        initActionAndFocusListenes();
        initBloquearCamposAndPreencherCampo();
        // Stores -10 under the client property key ACCESS on this panel; nothing in this class
        // reads it back.
        this.putClientProperty("ACCESS", -10);

        // The grupo de situação range and the carteira destino range are tied to their checkboxes
        // through addComponentToControlVisibility rather than through enableDisable methods like
        // the other filters, and the matching action handlers further down have empty bodies.
        chkFiltrarGrupoSituacaoTitulo.addComponentToControlVisibility(pnlGrupoSituacaoTitulo);
        // Gives each RangeEntityFinderFrame the DAO it searches: the grupo range uses DAOFactory's
        // grupo de situação DAO, and the destination range uses CoreDAOFactory's carteira de
        // cobrança DAO. print and isValidBeforePrint later read the chosen identifiers back from
        // these components.
        pnlGrupoSituacaoTitulo.setBaseDAO(DAOFactory.getInstance().getDAOGrupoSituacaoTitulo());
        chkFiltrarCarteiraDestino.addComponentToControlVisibility(rangeCarteiraDestino);
        rangeCarteiraDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        
        // Runs after the checkbox has been tied to rangeCarteiraDestino, so the starting unticked
        // state is set on a checkbox that already controls that range.
        chkFiltrarCarteiraDestino.setSelected(false);
    }

    /**
     * Registers this panel as listener on every control handled in actionPerformed or focusLost; a
     * control added to either dispatcher must also be registered here, or its branch never runs.
     * The Filtrar checkboxes are not registered here because initComponents gives them their own
     * anonymous listeners. chkQuebrarPorRepresentante is the only checkbox registered here.
     */
    private void initActionAndFocusListenes() {
        // Hands this panel, as PrintReportListener, to printReportPanel1; the op that print
        // receives is passed unchanged to RelatorioService.exportSQL.
        printReportPanel1.setListener(this);
        rdbAbertos.addActionListener(this);
        rdbTodos.addActionListener(this);
        rdbLiquidadosPorCompleto.addActionListener(this);
        rdbLiquidadosParcialmente.addActionListener(this);
        chkQuebrarPorRepresentante.addActionListener(this);
        btnPesquisarCarteiraCobrancaInicial.addActionListener(this);
        btnPesquisarCarteiraCobrancaFinal.addActionListener(this);
        btnPesquisarRepresentanteInicial.addActionListener(this);
        btnPesquisarRepresentanteFinal.addActionListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
        btnPesquisarTipoDocInicial.addActionListener(this);
        btnPesquisarTipoDocFinal.addActionListener(this);
        btnPesquisarSitTituloInicial.addActionListener(this);
        btnPesquisarSitTituloFinal.addActionListener(this);
        btnPesquisarCidade.addActionListener(this);
        rdbAnalitico.addActionListener(this);
        rdbSintetico.addActionListener(this);
        // Identifier fields react only when focus leaves them, at which point focusLost resolves
        // the typed identifier and fills the description beside it. print reads getLong directly,
        // so a value is used as typed whether or not a lookup has happened.
        txtIdentificadorCarteiraCobrancaInicial.addFocusListener(this);
        txtIdentificadorCarteiraCobrancaFinal.addFocusListener(this);
        txtIdentificadorRepresentanteInicial.addFocusListener(this);
        txtIdentificadorRepresentanteFinal.addFocusListener(this);
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        txtIdentificadorTipoDocInicial.addFocusListener(this);
        txtIdentificadorTipoDocFinal.addFocusListener(this);
        txtIdentificadorSitTituloInicial.addFocusListener(this);
        txtIdentificadorSitTituloFinal.addFocusListener(this);
        txtIdentificadorCidade.addFocusListener(this);

        // All eight título-ordering radios lead to enableExibirLinhaSeparadora, which allows the
        // separator-line option only while a person ordering is chosen. The two
        // representante-ordering radios are not registered, so choosing them changes no other
        // control.
        rdbIdentificadorPessoa.addActionListener(this);
        rdbNomePessoa.addActionListener(this);
        rdbNumeroTitulo.addActionListener(this);
        rdbCarteiraCobranca.addActionListener(this);
        rdbMaiorValor.addActionListener(this);
        rdbMenorValor.addActionListener(this);
        rdbDataEmissao.addActionListener(this);
        rdbDataVencimento.addActionListener(this);

        // These range panels start hidden and are shown by the enableDisable methods when their
        // Filtrar checkbox is ticked. Because GridBagLayout skips invisible components, a hidden
        // panel takes no height in the column.
        pnlEmpresa.setVisible(false);
        pnlRepresentante.setVisible(false);
        pnlCarteiraCobranca.setVisible(false);
        pnlSituacaoTitulo.setVisible(false);

    }

    /**
     * Sets the starting screen. The date panels are hidden, most description fields are disabled
     * with a not-found text, and the empresa range is prefilled with the logged-in company. One
     * radio is selected in each of the five button groups, so the none-selected checks in
     * isValidBeforePrint pass without user input.
     */
    private void initBloquearCamposAndPreencherCampo() {
        pnlDataLiquidacao.setVisible(false);
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
        txtDescricaoCarteiraCobrancaInicial.setEnabled(false);
        txtDescricaoCarteiraCobrancaInicial.setText("Carteira de Cobrança inexistente!");
        txtDescricaoCarteiraCobrancaFinal.setEnabled(false);
        txtDescricaoCarteiraCobrancaFinal.setText("Carteira de Cobrança inexistente!");
        txtDescricaoRepresentanteInicial.setEnabled(false);
        txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
        txtDescricaoRepresentanteFinal.setEnabled(false);
        txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
        txtDescricaoEmpresaInicial.setEnabled(false);
        // Both ends of the empresa range get the logged-in company's identifier, with its pessoa
        // name as the description. enableDisableEmpresa only writes defaults into null fields, so
        // ticking chkEmpresa later keeps this one-company range. Example: a logged-in company 3
        // gives ID_EMPRESA_INICIAL 3 and ID_EMPRESA_FINAL 3.
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescricaoEmpresaFinal.setEnabled(false);
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataEmissaoInicial.setEnabled(false);
        txtDataEmissaoFinal.setEnabled(false);
        txtDataVencimentoInicial.setEnabled(false);
        txtDataVencimentoFinal.setEnabled(false);
        // Because Abertos is selected here, enableDisableData finds a Tipo de Impressão already
        // chosen, so ticking chkData goes straight to showing the emissão and vencimento dates.
        // With Paisagem selected, print uses LISTAGEM_TITULOS_POR_REPRESENTANTES.jasper rather
        // than the _RETRATO file.
        rdbAnalitico.setSelected(true);
        rdbIdentificadorRepresentante.setSelected(true);
        rdbIdentificadorPessoa.setSelected(true);
        rdbAbertos.setSelected(true);
        rdbPaisagem.setSelected(true);
        // Analítico is the starting report type, and HabilitarShowClietes enables Exibir Clientes
        // only for Sintético with quebra por representante ticked, so the box starts disabled.
        chkShowClientes.setEnabled(false);
        txtDescricaoTipoDocInicial.setEnabled(false);
        txtDescricaoTipoDocFinal.setEnabled(false);
        txtDescricaoCidade.setEnabled(false);
        // The cidade and tipo documento panels start hidden like the other range panels;
        // enableDisableCidade and enableDisableTipoDocumento show them.
        pnlCidade.setVisible(false);
        pnlTipoDocumento.setVisible(false);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        TipoImpressao = new contato.swing.ContatoButtonGroup();
        TipoRelatorio = new contato.swing.ContatoButtonGroup();
        OrdenacoesTitulos = new contato.swing.ContatoButtonGroup();
        OrdenacoesRepresentantes = new contato.swing.ContatoButtonGroup();
        btnGroupTipoImpressao = new contato.swing.ContatoButtonGroup();
        // Fixed minimum and preferred sizes keep each titled panel at a set width in the column
        // regardless of its contents; this one is 480 by 50.
        pnlTipoImpressao = new contato.swing.ContatoPanel();
        rdbAbertos = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        rdbLiquidadosPorCompleto = new contato.swing.ContatoRadioButton();
        rdbLiquidadosParcialmente = new contato.swing.ContatoRadioButton();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        lblDataEmissaoInicial = new contato.swing.ContatoLabel();
        lblDataEmissaoFinal = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        pnlDataVencimento = new contato.swing.ContatoPanel();
        lblDataVencimentoInicial = new contato.swing.ContatoLabel();
        lblDataVencimentoFinal = new contato.swing.ContatoLabel();
        txtDataVencimentoInicial = new contato.swing.ContatoDateTextField();
        txtDataVencimentoFinal = new contato.swing.ContatoDateTextField();
        pnlDataLiquidacao = new contato.swing.ContatoPanel();
        lblDataLiquidacaoInicial = new contato.swing.ContatoLabel();
        lblDataLiquidacaoFinal = new contato.swing.ContatoLabel();
        txtDataLiquidacaoInicial = new contato.swing.ContatoDateTextField();
        txtDataLiquidacaoFinal = new contato.swing.ContatoDateTextField();
        pnlCarteiraCobranca = new contato.swing.ContatoPanel();
        txtIdentificadorCarteiraCobrancaInicial = new contato.swing.ContatoLongTextField();
        txtDescricaoCarteiraCobrancaInicial = new contato.swing.ContatoTextField();
        btnPesquisarCarteiraCobrancaInicial = new contato.swing.ContatoSearchButton();
        lblCarteiraCobrancaInicial = new contato.swing.ContatoLabel();
        lblCarteiraCobrancaFinal = new contato.swing.ContatoLabel();
        txtIdentificadorCarteiraCobrancaFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoCarteiraCobrancaFinal = new contato.swing.ContatoTextField();
        btnPesquisarCarteiraCobrancaFinal = new contato.swing.ContatoSearchButton();
        pnlRepresentante = new contato.swing.ContatoPanel();
        lblRepresentanteInicial = new contato.swing.ContatoLabel();
        lblRepresentanteFinal = new contato.swing.ContatoLabel();
        txtIdentificadorRepresentanteInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorRepresentanteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoRepresentanteInicial = new contato.swing.ContatoTextField();
        txtDescricaoRepresentanteFinal = new contato.swing.ContatoTextField();
        btnPesquisarRepresentanteInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new contato.swing.ContatoSearchButton();
        pnlEmpresa = new contato.swing.ContatoPanel();
        lblEmpresaInicial = new contato.swing.ContatoLabel();
        lblEmpresaFinal = new contato.swing.ContatoLabel();
        txtIdentificadorEmpresaInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoEmpresaInicial = new contato.swing.ContatoTextField();
        txtDescricaoEmpresaFinal = new contato.swing.ContatoTextField();
        btnPesquisarEmpresaInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarEmpresaFinal = new contato.swing.ContatoSearchButton();
        pnlTipoRelatorio = new contato.swing.ContatoPanel();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        pnlOrdenacoesTitulos = new contato.swing.ContatoPanel();
        rdbNumeroTitulo = new contato.swing.ContatoRadioButton();
        rdbCarteiraCobranca = new contato.swing.ContatoRadioButton();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbMaiorValor = new contato.swing.ContatoRadioButton();
        rdbMenorValor = new contato.swing.ContatoRadioButton();
        rdbIdentificadorPessoa = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbIdentificadorRepresentante = new contato.swing.ContatoRadioButton();
        rdbNomeRepresentante = new contato.swing.ContatoRadioButton();
        pnlFiltrarRepresentante = new contato.swing.ContatoPanel();
        chkRepresentante = new contato.swing.ContatoCheckBox();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkEmpresa = new contato.swing.ContatoCheckBox();
        pnlFiltrarCarteira = new contato.swing.ContatoPanel();
        chkCarteira = new contato.swing.ContatoCheckBox();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlCheckBox = new contato.swing.ContatoPanel();
        chkShowClientes = new contato.swing.ContatoCheckBox();
        chkImprimirBaixa = new contato.swing.ContatoCheckBox();
        chkQuebrarPorRepresentante = new contato.swing.ContatoCheckBox();
        pnlFiltrarTipoDocumento = new contato.swing.ContatoPanel();
        chkTipoDocumento = new contato.swing.ContatoCheckBox();
        pnlTipoDocumento = new contato.swing.ContatoPanel();
        lblEmpresaInicial1 = new contato.swing.ContatoLabel();
        lblEmpresaFinal1 = new contato.swing.ContatoLabel();
        txtIdentificadorTipoDocInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorTipoDocFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoTipoDocInicial = new contato.swing.ContatoTextField();
        txtDescricaoTipoDocFinal = new contato.swing.ContatoTextField();
        btnPesquisarTipoDocInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarTipoDocFinal = new contato.swing.ContatoSearchButton();
        pnlCidade = new contato.swing.ContatoPanel();
        lblCidade = new contato.swing.ContatoLabel();
        txtIdentificadorCidade = new contato.swing.ContatoLongTextField();
        txtDescricaoCidade = new contato.swing.ContatoTextField();
        btnPesquisarCidade = new contato.swing.ContatoSearchButton();
        pnlFiltrarCidade = new contato.swing.ContatoPanel();
        chkCidade = new contato.swing.ContatoCheckBox();
        pnlFiltrarSituacaoTitulo = new contato.swing.ContatoPanel();
        chkSituacaoTitulo = new contato.swing.ContatoCheckBox();
        pnlSituacaoTitulo = new contato.swing.ContatoPanel();
        lblEmpresaInicial2 = new contato.swing.ContatoLabel();
        lblEmpresaFinal2 = new contato.swing.ContatoLabel();
        txtIdentificadorSitTituloInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorSitTituloFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoSitTituloInicial = new contato.swing.ContatoTextField();
        txtDescricaoSitTituloFinal = new contato.swing.ContatoTextField();
        btnPesquisarSitTituloInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarSitTituloFinal = new contato.swing.ContatoSearchButton();
        pnlTipoRelatorio1 = new contato.swing.ContatoPanel();
        rdbRetrato = new contato.swing.ContatoRadioButton();
        rdbPaisagem = new contato.swing.ContatoRadioButton();
        pnlGrupoSituacaoTitulo = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarGrupoSituacaoTitulo = new contato.swing.ContatoPanel();
        chkFiltrarGrupoSituacaoTitulo = new contato.swing.ContatoCheckBox();
        chkExibirLinhaSeparadora = new contato.swing.ContatoCheckBox();
        pnlCarteiraDestino = new contato.swing.ContatoPanel();
        rangeCarteiraDestino = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarCarteiraDestino = new contato.swing.ContatoPanel();
        chkFiltrarCarteiraDestino = new contato.swing.ContatoCheckBox();

        // Each child is placed by gridy in a single column, from the status radios at the top down
        // to printReportPanel1 in row 30. Every Filtrar checkbox row sits directly above the panel
        // it controls, for example pnlFiltrarCarteira in row 6 over pnlCarteiraCobranca in row 7.
        // Rows 12, 19 and 23 hold no component and take no height.
        setLayout(new java.awt.GridBagLayout());

        pnlTipoImpressao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Impressão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoImpressao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlTipoImpressao.setPreferredSize(new java.awt.Dimension(480, 50));

        // The four status radios are added with default constraints, so GridBagLayout lines them
        // up left to right in one row in the order they are added.
        TipoImpressao.add(rdbAbertos);
        rdbAbertos.setText("Abertos");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoImpressao.add(rdbAbertos, gridBagConstraints);

        TipoImpressao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoImpressao.add(rdbTodos, gridBagConstraints);

        TipoImpressao.add(rdbLiquidadosPorCompleto);
        rdbLiquidadosPorCompleto.setText("Liquidados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoImpressao.add(rdbLiquidadosPorCompleto, gridBagConstraints);

        TipoImpressao.add(rdbLiquidadosParcialmente);
        rdbLiquidadosParcialmente.setText("Liquidados Parcialmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTipoImpressao.add(rdbLiquidadosParcialmente, gridBagConstraints);

        // With no gridx or gridy set, the Tipo de Impressão panel takes the first cell of the
        // column, above pnlFiltrarData in row 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoImpressao, gridBagConstraints);

        // Each date panel has its Inicial and Final labels in row 0 and its two date fields in row
        // 1. The emissão, vencimento and liquidação panels share this layout and sit in rows 2, 3
        // and 4. At any time either emissão with vencimento or liquidação alone is shown.
        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(380, 70));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(380, 70));

        lblDataEmissaoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(lblDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Vencimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(380, 70));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(380, 70));

        lblDataVencimentoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(lblDataVencimentoInicial, gridBagConstraints);

        lblDataVencimentoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        pnlDataLiquidacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Liquidação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataLiquidacao.setMinimumSize(new java.awt.Dimension(380, 70));
        pnlDataLiquidacao.setPreferredSize(new java.awt.Dimension(380, 70));

        lblDataLiquidacaoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataLiquidacao.add(lblDataLiquidacaoInicial, gridBagConstraints);

        lblDataLiquidacaoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataLiquidacao.add(lblDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataLiquidacao.add(txtDataLiquidacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataLiquidacao.add(txtDataLiquidacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataLiquidacao, gridBagConstraints);

        // The carteira, representante, empresa, tipo documento and situação range panels share one
        // layout. Column 0 holds the labels and identifier fields, column 1 the descriptions and
        // column 2 the search buttons. The Inicial row is at gridy 1 and the Final row at gridy 3.
        pnlCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Carteira de Cobrança", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlCarteiraCobranca.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlCarteiraCobranca.setPreferredSize(new java.awt.Dimension(480, 120));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCarteiraCobranca.add(txtIdentificadorCarteiraCobrancaInicial, gridBagConstraints);

        // Only the initial carteira description is made read-only here; other description fields
        // are disabled in initBloquearCamposAndPreencherCampo or not touched.
        txtDescricaoCarteiraCobrancaInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraCobranca.add(txtDescricaoCarteiraCobrancaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraCobranca.add(btnPesquisarCarteiraCobrancaInicial, gridBagConstraints);

        lblCarteiraCobrancaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCarteiraCobranca.add(lblCarteiraCobrancaInicial, gridBagConstraints);

        lblCarteiraCobrancaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCarteiraCobranca.add(lblCarteiraCobrancaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCarteiraCobranca.add(txtIdentificadorCarteiraCobrancaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraCobranca.add(txtDescricaoCarteiraCobrancaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraCobranca.add(btnPesquisarCarteiraCobrancaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(480, 120));

        lblRepresentanteInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(lblRepresentanteInicial, gridBagConstraints);

        lblRepresentanteFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlRepresentante.add(lblRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(480, 120));

        lblEmpresaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // The two report-type radios feed TIPO_RELATORIO in print (Analítico 0, Sintético 1). They
        // also drive the Imprimir Baixa and Exibir Clientes rules in actionPerformed.
        pnlTipoRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(440, 50));
        pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(440, 50));

        TipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipoRelatorio.add(rdbAnalitico, new java.awt.GridBagConstraints());

        TipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        // Eight sort radios in three rows. The first row holds Identificador Pessoa, Nome Pessoa
        // and Número do Título, the second Carteira de Cobrança, Maior Valor and Menor Valor, and
        // the third Data de Emissão and Data de Vencimento. ordenacoesTitulos maps the selected
        // radio to the sort string that print sends.
        pnlOrdenacoesTitulos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenações Títulos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlOrdenacoesTitulos.setMinimumSize(new java.awt.Dimension(440, 100));
        pnlOrdenacoesTitulos.setPreferredSize(new java.awt.Dimension(440, 100));

        OrdenacoesTitulos.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("Número do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlOrdenacoesTitulos.add(rdbNumeroTitulo, gridBagConstraints);

        OrdenacoesTitulos.add(rdbCarteiraCobranca);
        rdbCarteiraCobranca.setText("Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacoesTitulos.add(rdbCarteiraCobranca, gridBagConstraints);

        OrdenacoesTitulos.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacoesTitulos.add(rdbDataEmissao, gridBagConstraints);

        OrdenacoesTitulos.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlOrdenacoesTitulos.add(rdbDataVencimento, gridBagConstraints);

        OrdenacoesTitulos.add(rdbMaiorValor);
        rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlOrdenacoesTitulos.add(rdbMaiorValor, gridBagConstraints);

        OrdenacoesTitulos.add(rdbMenorValor);
        rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlOrdenacoesTitulos.add(rdbMenorValor, gridBagConstraints);

        OrdenacoesTitulos.add(rdbIdentificadorPessoa);
        rdbIdentificadorPessoa.setText("Identificador Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacoesTitulos.add(rdbIdentificadorPessoa, gridBagConstraints);

        OrdenacoesTitulos.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlOrdenacoesTitulos.add(rdbNomePessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacoesTitulos, gridBagConstraints);

        // completaFechoRelatorioFrame1 sits in row 29; nothing in this class reads from it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // printReportPanel1 is the only direct child with a weighty, so all spare vertical space
        // goes to its row and the panels above stay packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // contatoPanel1 holds the two representante-ordering radios; the chosen one goes to
        // ORDENACOES_REPRESENTANTES through OrdenacoesRepresentantes().
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenações Representantes", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(440, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(440, 50));

        OrdenacoesRepresentantes.add(rdbIdentificadorRepresentante);
        rdbIdentificadorRepresentante.setText("Identificador Representante");
        contatoPanel1.add(rdbIdentificadorRepresentante, new java.awt.GridBagConstraints());

        OrdenacoesRepresentantes.add(rdbNomeRepresentante);
        rdbNomeRepresentante.setText("Nome Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(rdbNomeRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Each Filtrar checkbox sits alone in an empty-titled panel 440 wide. Its weightx gives it
        // the spare width, and the NORTHWEST anchor keeps it at the left edge.
        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(440, 30));

        chkRepresentante.setText("Filtrar por Representante");
        // Each filter checkbox gets an anonymous listener that calls its chk...ActionPerformed
        // method, which forwards to one enableDisable method; these events never reach this
        // panel's actionPerformed.
        chkRepresentante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkRepresentanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chkRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(440, 30));

        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarCarteira.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteira.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarCarteira.setPreferredSize(new java.awt.Dimension(440, 30));

        chkCarteira.setText("Filtrar por Carteira de Cobrança");
        chkCarteira.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCarteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCarteira.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFiltrarCarteira, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(440, 30));

        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFiltrarData, gridBagConstraints);

        // Holds Imprimir Baixa, Exibir Clientes and Quebrar por Representante in columns 0, 1 and
        // 2 of one row. Their enabled states depend on each other and on the report type, as
        // worked out in actionPerformed.
        pnlCheckBox.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCheckBox.setMinimumSize(new java.awt.Dimension(440, 50));
        pnlCheckBox.setPreferredSize(new java.awt.Dimension(440, 50));

        chkShowClientes.setText("Exibir Clientes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        pnlCheckBox.add(chkShowClientes, gridBagConstraints);

        chkImprimirBaixa.setText("Imprimir Baixa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlCheckBox.add(chkImprimirBaixa, gridBagConstraints);

        chkQuebrarPorRepresentante.setText("Quebrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlCheckBox.add(chkQuebrarPorRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCheckBox, gridBagConstraints);

        pnlFiltrarTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocumento.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarTipoDocumento.setPreferredSize(new java.awt.Dimension(440, 30));

        chkTipoDocumento.setText("Filtrar por Tipo de Documento");
        chkTipoDocumento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTipoDocumentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoDocumento.add(chkTipoDocumento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlFiltrarTipoDocumento, gridBagConstraints);

        // Uses the same range layout as the other range panels, and its fields are filled by
        // pesquisarTipoDocumento through preencherTipoDocInicial and preencherTipoDocFinal.
        pnlTipoDocumento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Documento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoDocumento.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlTipoDocumento.setPreferredSize(new java.awt.Dimension(480, 120));

        lblEmpresaInicial1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoDocumento.add(lblEmpresaInicial1, gridBagConstraints);

        lblEmpresaFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTipoDocumento.add(lblEmpresaFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoDocumento.add(txtIdentificadorTipoDocInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoDocumento.add(txtIdentificadorTipoDocFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoDocumento.add(txtDescricaoTipoDocInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoDocumento.add(txtDescricaoTipoDocFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoDocumento.add(btnPesquisarTipoDocInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoDocumento.add(btnPesquisarTipoDocFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoDocumento, gridBagConstraints);

        pnlCidade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cidade", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlCidade.setMinimumSize(new java.awt.Dimension(480, 100));
        pnlCidade.setPreferredSize(new java.awt.Dimension(480, 100));

        lblCidade.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCidade.add(lblCidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCidade.add(txtIdentificadorCidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCidade.add(txtDescricaoCidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCidade.add(btnPesquisarCidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCidade, gridBagConstraints);

        pnlFiltrarCidade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCidade.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarCidade.setPreferredSize(new java.awt.Dimension(440, 30));

        chkCidade.setText("Filtrar por Cidade");
        chkCidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCidade.add(chkCidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(pnlFiltrarCidade, gridBagConstraints);

        pnlFiltrarSituacaoTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSituacaoTitulo.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarSituacaoTitulo.setPreferredSize(new java.awt.Dimension(440, 30));

        // The text has no Filtrar prefix, but the checkbox behaves like the others:
        // enableDisableSituacaoTitulo shows pnlSituacaoTitulo in row 16.
        chkSituacaoTitulo.setText("Situação do Título");
        chkSituacaoTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSituacaoTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSituacaoTitulo.add(chkSituacaoTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlFiltrarSituacaoTitulo, gridBagConstraints);

        pnlSituacaoTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situação do Título", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSituacaoTitulo.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlSituacaoTitulo.setPreferredSize(new java.awt.Dimension(480, 120));

        lblEmpresaInicial2.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoTitulo.add(lblEmpresaInicial2, gridBagConstraints);

        lblEmpresaFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlSituacaoTitulo.add(lblEmpresaFinal2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoTitulo.add(txtIdentificadorSitTituloInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacaoTitulo.add(txtIdentificadorSitTituloFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacaoTitulo.add(txtDescricaoSitTituloInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacaoTitulo.add(txtDescricaoSitTituloFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacaoTitulo.add(btnPesquisarSitTituloInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacaoTitulo.add(btnPesquisarSitTituloFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSituacaoTitulo, gridBagConstraints);

        // pnlTipoRelatorio1 holds the Retrato(Resumido) and Paisagem choice. print only tests
        // rdbPaisagem, so Retrato sends the _RETRATO report file.
        pnlTipoRelatorio1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Impressão do Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio1.setMinimumSize(new java.awt.Dimension(440, 50));
        pnlTipoRelatorio1.setPreferredSize(new java.awt.Dimension(440, 50));

        btnGroupTipoImpressao.add(rdbRetrato);
        rdbRetrato.setText("Retrato(Resumido)");
        pnlTipoRelatorio1.add(rdbRetrato, new java.awt.GridBagConstraints());

        btnGroupTipoImpressao.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoRelatorio1.add(rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio1, gridBagConstraints);

        // The grupo de situação RangeEntityFinderFrame goes straight into row 18, without a
        // wrapping titled panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlGrupoSituacaoTitulo, gridBagConstraints);

        pnlFiltrarGrupoSituacaoTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGrupoSituacaoTitulo.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarGrupoSituacaoTitulo.setPreferredSize(new java.awt.Dimension(440, 30));

        chkFiltrarGrupoSituacaoTitulo.setText("Grupo de Situação do Título");
        // The handler called here has an empty body. The only other link between this checkbox and
        // the range shown in this class is addComponentToControlVisibility in the constructor.
        chkFiltrarGrupoSituacaoTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGrupoSituacaoTituloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGrupoSituacaoTitulo.add(chkFiltrarGrupoSituacaoTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(pnlFiltrarGrupoSituacaoTitulo, gridBagConstraints);

        // Sent as LINHA_SEPARADORA. enableExibirLinhaSeparadora disables and unticks it whenever a
        // título ordering other than a person one is picked.
        chkExibirLinhaSeparadora.setText("Exibir Linha Separadora Por Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chkExibirLinhaSeparadora, gridBagConstraints);

        // The destination range is 710 by 138, wider than the 480-wide range panels. It is nested
        // in pnlCarteiraDestino under its own checkbox panel, so the checkbox and the range share
        // row 5 of the outer grid.
        rangeCarteiraDestino.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeCarteiraDestino.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCarteiraDestino.add(rangeCarteiraDestino, gridBagConstraints);

        pnlFiltrarCarteiraDestino.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraDestino.setMinimumSize(new java.awt.Dimension(440, 30));
        pnlFiltrarCarteiraDestino.setPreferredSize(new java.awt.Dimension(440, 30));

        chkFiltrarCarteiraDestino.setText("Filtrar Carteira Destino");
        chkFiltrarCarteiraDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCarteiraDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCarteiraDestino.add(chkFiltrarCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlCarteiraDestino.add(pnlFiltrarCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCarteiraDestino, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each filter-checkbox handler forwards to one enableDisable method, which reads the
     * checkbox's new state and shows or hides the dependent panel.
     */
    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkDataActionPerformed
        enableDisableData();
    }//GEN-LAST:event_chkDataActionPerformed

    private void chkCarteiraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCarteiraActionPerformed
        enableDisableCarteira();
    }//GEN-LAST:event_chkCarteiraActionPerformed

    private void chkRepresentanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkRepresentanteActionPerformed
        enableDisableRepresentante();
    }//GEN-LAST:event_chkRepresentanteActionPerformed

    private void chkEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkEmpresaActionPerformed
        enableDisableEmpresa();
    }//GEN-LAST:event_chkEmpresaActionPerformed

    private void chkTipoDocumentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTipoDocumentoActionPerformed
        enableDisableTipoDocumento();
    }//GEN-LAST:event_chkTipoDocumentoActionPerformed

    private void chkCidadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCidadeActionPerformed
        enableDisableCidade();
    }//GEN-LAST:event_chkCidadeActionPerformed

    private void chkSituacaoTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkSituacaoTituloActionPerformed
        enableDisableSituacaoTitulo();
    }//GEN-LAST:event_chkSituacaoTituloActionPerformed

    /**
     * These two empty handlers leave the grupo and carteira destino checkboxes to the constructor
     * setup; print and isValidBeforePrint read their state.
     */
    private void chkFiltrarGrupoSituacaoTituloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarGrupoSituacaoTituloActionPerformed
    }//GEN-LAST:event_chkFiltrarGrupoSituacaoTituloActionPerformed

    private void chkFiltrarCarteiraDestinoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCarteiraDestinoActionPerformed
    }//GEN-LAST:event_chkFiltrarCarteiraDestinoActionPerformed

    /**
     * Builds the parameter map from the current widget state and exports one of two .jasper files
     * through RelatorioService.exportSQL with the op it was given. Most Filtrar checkboxes
     * contribute a flag and, when ticked, their range identifiers; unticked ranges are sent as
     * null. The date parameters depend on both the Tipo de Impressão choice and chkData. An export
     * failure is logged and reported in an error dialog.
     */
    @Override
    public void print(String name, int op) {
        HashMap parametros = new HashMap();
        if (rdbAbertos.isSelected() || rdbTodos.isSelected()) {
            if (rdbAbertos.isSelected()) {
                parametros.put("TIPO", 0);
            } else if (rdbTodos.isSelected()) {
                parametros.put("TIPO", 1);
            }
            parametros.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getCurrentDate());
            parametros.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getCurrentDate());
            parametros.put("DATA_VENC_INICIAL", txtDataVencimentoInicial.getCurrentDate());
            parametros.put("DATA_VENC_FINAL", txtDataVencimentoFinal.getCurrentDate());
            parametros.put("DATA_LIQUIDACAO_INICIAL", null);
            parametros.put("DATA_LIQUIDACAO_FINAL", null);
        } else if (rdbLiquidadosPorCompleto.isSelected() || rdbLiquidadosParcialmente.isSelected()) {
            if (rdbLiquidadosPorCompleto.isSelected()) {
                parametros.put("TIPO", 2);
            } else if (rdbLiquidadosParcialmente.isSelected()) {
                parametros.put("TIPO", 3);
            }
            parametros.put("DATA_EMISSAO_INICIAL", null);
            parametros.put("DATA_EMISSAO_FINAL", null);
            parametros.put("DATA_VENC_INICIAL", null);
            parametros.put("DATA_VENC_FINAL", null);
            parametros.put("DATA_LIQUIDACAO_INICIAL", txtDataLiquidacaoInicial.getCurrentDate());
            parametros.put("DATA_LIQUIDACAO_FINAL", txtDataLiquidacaoFinal.getCurrentDate());
        }
        if (!chkData.isSelected()) {
            parametros.put("DATA_EMISSAO_INICIAL", null);
            parametros.put("DATA_EMISSAO_FINAL", null);
            parametros.put("DATA_VENC_INICIAL", null);
            parametros.put("DATA_VENC_FINAL", null);
            parametros.put("DATA_LIQUIDACAO_INICIAL", null);
            parametros.put("DATA_LIQUIDACAO_FINAL", null);
        }

        // Each FILTRAR_ key carries the value of the checkbox's isSelectedFlag rather than
        // isSelected's boolean.
        parametros.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag());
        parametros.put("FILTRAR_TIPO_DOC", chkTipoDocumento.isSelectedFlag());
        parametros.put("FILTRAR_SIT_TITULO", chkSituacaoTitulo.isSelectedFlag());
        parametros.put("FILTRAR_CIDADE", chkCidade.isSelectedFlag());
        parametros.put("FILTRAR_CARTEIRA", chkCarteira.isSelectedFlag());
        parametros.put("FILTRAR_DATA", chkData.isSelectedFlag());
        parametros.put("FILTRAR_REPRESENTANTE", chkRepresentante.isSelectedFlag());
        parametros.put("FILTRAR_GRUPO_SITUACAO_TITULO", chkFiltrarGrupoSituacaoTitulo.isSelectedFlag());
        // QUEBRAR_REPRESENTANTE is the only flag converted with intValue(). It goes in as an int
        // boxed to Integer, while the neighbouring flags keep the type that isSelectedFlag
        // returns.
        parametros.put("QUEBRAR_REPRESENTANTE", chkQuebrarPorRepresentante.isSelectedFlag().intValue());
        parametros.put("SHOW_CLIENTES", chkShowClientes.isSelectedFlag());

        // Range bounds are read only when their checkbox is ticked and are otherwise sent as null.
        // The values are whatever the identifier fields hold at this moment, which may be the 0
        // and 999999999 defaults written by the enableDisable methods.
        parametros.put("CARTEIRA_INICIAL", chkCarteira.isSelected() ? txtIdentificadorCarteiraCobrancaInicial.getLong() : null);
        parametros.put("CARTEIRA_FINAL", chkCarteira.isSelected() ? txtIdentificadorCarteiraCobrancaFinal.getLong() : null);
        parametros.put("REPRESENTANTE_INICIAL", chkRepresentante.isSelected() ? txtIdentificadorRepresentanteInicial.getLong() : null);
        parametros.put("REPRESENTANTE_FINAL", chkRepresentante.isSelected() ? txtIdentificadorRepresentanteFinal.getLong() : null);
        parametros.put("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaInicial.getLong() : null);
        parametros.put("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? txtIdentificadorEmpresaFinal.getLong() : null);
        parametros.put("ID_TIPO_DOC_INICIAL", chkTipoDocumento.isSelected() ? txtIdentificadorTipoDocInicial.getLong() : null);
        parametros.put("ID_TIPO_DOC_FINAL", chkTipoDocumento.isSelected() ? txtIdentificadorTipoDocFinal.getLong() : null);
        parametros.put("ID_SIT_TITULO_INICIAL", chkSituacaoTitulo.isSelected() ? txtIdentificadorSitTituloInicial.getLong() : null);
        parametros.put("ID_SIT_TITULO_FINAL", chkSituacaoTitulo.isSelected() ? txtIdentificadorSitTituloFinal.getLong() : null);
        // The grupo range hands back its identifiers untyped, and they are cast to Long here; with
        // chkFiltrarGrupoSituacaoTitulo unticked, both keys are null.
        parametros.put("ID_GRUPO_SITUACAO_TITULO_INICIAL", chkFiltrarGrupoSituacaoTitulo.isSelected() ? (Long) pnlGrupoSituacaoTitulo.getIdentificadorCodigoInicial() : null);
        parametros.put("ID_GRUPO_SITUACAO_TITULO_FINAL", chkFiltrarGrupoSituacaoTitulo.isSelected() ? (Long) pnlGrupoSituacaoTitulo.getIdentificadorCodigoFinal() : null);
        // Cidade is sent as both an identifier and a name. NOME_CIDADE is the text of
        // txtDescricaoCidade, which after a failed lookup is a not-found text such as "Cidade
        // inexistente!".
        parametros.put("ID_CIDADE", chkCidade.isSelected() ? txtIdentificadorCidade.getLong() : null);
        parametros.put("NOME_CIDADE", chkCidade.isSelected() ? txtDescricaoCidade.getText() : null);

        // Analítico gives TIPO_RELATORIO 0 and Sintético 1. With neither selected the key is left
        // out, a case that isValidBeforePrint refuses.
        if (rdbAnalitico.isSelected()) {
            parametros.put("TIPO_RELATORIO", 0);
        } else if (rdbSintetico.isSelected()) {
            parametros.put("TIPO_RELATORIO", 1);
        }

        parametros.put("IMPRIMIR_BAIXA", chkImprimirBaixa.isSelectedFlag());

        // Both sort choices go in as strings from the two helper methods, and either is null when
        // no radio of its group is selected.
        String ordenacoesRepresentantes = OrdenacoesRepresentantes();
        parametros.put("ORDENACOES_REPRESENTANTES", ordenacoesRepresentantes);
        String ordenacoesTitulos = ordenacoesTitulos();
        parametros.put("ORDENACOES_TITULOS", ordenacoesTitulos);
        parametros.put("LINHA_SEPARADORA", chkExibirLinhaSeparadora.isSelectedFlag());

        // Unlike the other ranges, the carteira destino bounds are put in whatever the checkbox
        // state, with FILTRAR_CART_DESTINO carrying the checkbox flag alongside them.
        parametros.put("FILTRAR_CART_DESTINO", chkFiltrarCarteiraDestino.isSelectedFlag());
        parametros.put("ID_CART_DEST_INICIAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoInicial());
        parametros.put("ID_CART_DEST_FINAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal());

        // Paisagem selects LISTAGEM_TITULOS_POR_REPRESENTANTES.jasper and Retrato the _RETRATO
        // variant, both under CoreReportUtil.getNewPathListagens(). An ExceptionService from the
        // export is logged and turned into an error dialog, so print does not rethrow it.
        try {
            if (rdbPaisagem.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_POR_REPRESENTANTES.jasper", parametros, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_TITULOS_POR_REPRESENTANTES_RETRATO.jasper", parametros, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Checks run top to bottom and stop at the first failure. Each failure shows a dialog, mostly
     * moves focus to the offending field, and returns false. Range checks apply only when their
     * Filtrar checkbox is ticked: both ends must be present and the initial must not exceed the
     * final, so equal bounds pass.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Rejects the state in which print would set no TIPO, that is, when none of the four
        // status radios is selected.
        if (!rdbAbertos.isSelected() && !rdbTodos.isSelected() && !rdbLiquidadosPorCompleto.isSelected() && !rdbLiquidadosParcialmente.isSelected()) {
            ContatoDialogsHelper.showError("Informe o Tipo de Impressão!");
            return false;
        }
        if (chkData.isSelected()) {
            if (rdbAbertos.isSelected() || rdbTodos.isSelected()) {
                // In each chain the null checks come before the before() comparisons, so an empty
                // getCurrentDate() is never dereferenced. Moving a comparison ahead of its null
                // checks would throw NullPointerException.
                if (txtDataEmissaoInicial.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial!");
                    txtDataEmissaoInicial.requestFocus();
                    return false;
                } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Emissão Final!");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                    ContatoDialogsHelper.showError("Data de Emissão Final deve ser maior que a Data de Emissão Inicial!");
                    txtDataEmissaoFinal.requestFocus();
                    return false;
                } else if (txtDataVencimentoInicial.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Vencimento Inicial!");
                    txtDataVencimentoInicial.requestFocus();
                    return false;
                } else if (txtDataVencimentoFinal.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Vencimento Final!");
                    txtDataVencimentoFinal.requestFocus();
                    return false;
                } else if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
                    ContatoDialogsHelper.showError("Data de Vencimento Final deve ser maior que a Data de Vencimento Inicial!");
                    txtDataVencimentoFinal.requestFocus();
                    return false;
                }
            } else if (rdbLiquidadosPorCompleto.isSelected() || rdbLiquidadosParcialmente.isSelected()) {
                // Liquidação dates follow the same order of checks: initial present, final
                // present, final not before initial.
                if (txtDataLiquidacaoInicial.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Liquidacao Inicial!");
                    txtDataLiquidacaoInicial.requestFocus();
                    return false;
                } else if (txtDataLiquidacaoFinal.getCurrentDate() == null) {
                    ContatoDialogsHelper.showError("Informe a Data de Liquidacao Final!");
                    txtDataLiquidacaoFinal.requestFocus();
                    return false;
                } else if (txtDataLiquidacaoFinal.getCurrentDate().before(txtDataLiquidacaoInicial.getCurrentDate())) {
                    ContatoDialogsHelper.showError("Data de Liquidacao Final deve ser maior que a Data de Liquidacao Inicial!");
                    txtDataLiquidacaoFinal.requestFocus();
                    return false;
                }
            }
        }
        // For the carteira range both identifiers are required, then compared after unboxing.
        // Example: initial 5 and final 3 is refused with focus on the final field, while 5 and 5
        // passes. The null checks must stay first, since unboxing a null Long for > throws
        // NullPointerException.
        if (chkCarteira.isSelected()) {
            if (txtIdentificadorCarteiraCobrancaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Carteira de Cobrança Inicial é Obrigatório!");
                txtIdentificadorCarteiraCobrancaInicial.requestFocus();
                return false;
            } else if (txtIdentificadorCarteiraCobrancaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Carteira de Cobrança Final é Obrigatório!");
                txtIdentificadorCarteiraCobrancaFinal.requestFocus();
                return false;
            } else if (txtIdentificadorCarteiraCobrancaInicial.getLong() > txtIdentificadorCarteiraCobrancaFinal.getLong()) {
                ContatoDialogsHelper.showError("Carteira de Cobrança Final deve ser maior que a Carteira de Cobrança Inicial!");
                txtIdentificadorCarteiraCobrancaFinal.requestFocus();
                return false;
            }
        }
        // The representante range gets the same three checks; the 0 and 999999999 defaults set by
        // enableDisableRepresentante pass them as they are.
        if (chkRepresentante.isSelected()) {
            if (txtIdentificadorRepresentanteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Representante Inicial é Obrigatório!");
                txtIdentificadorRepresentanteInicial.requestFocus();
                return false;
            } else if (txtIdentificadorRepresentanteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Representante Final é Obrigatório!");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            } else if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                ContatoDialogsHelper.showError("Representante Final deve ser maior que a Representante Inicial!");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            }
        }
        // The empresa range gets the same checks; the starting one-company range from the
        // constructor, with both ends equal, passes.
        if (chkEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            } else if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }

        }
        // The tipo documento range gets the same three checks. enableDisableTipoDocumento fills at
        // most one empty end per tick, so an end still empty is caught here.
        if (chkTipoDocumento.isSelected()) {
            if (txtIdentificadorTipoDocInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Tipo Documento Inicial é Obrigatório!");
                txtIdentificadorTipoDocInicial.requestFocus();
                return false;
            } else if (txtIdentificadorTipoDocFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Tipo Documento Final é Obrigatório!");
                txtIdentificadorTipoDocFinal.requestFocus();
                return false;
            } else if (txtIdentificadorTipoDocInicial.getLong() > txtIdentificadorTipoDocFinal.getLong()) {
                ContatoDialogsHelper.showError("Tipo Documento Final deve ser maior que o Tipo Documento Inicial!");
                txtIdentificadorTipoDocFinal.requestFocus();
                return false;
            }
        }
        // The situação range gets the same checks, and its defaults are filled one end per tick by
        // enableDisableSituacaoTitulo.
        if (chkSituacaoTitulo.isSelected()) {
            if (txtIdentificadorSitTituloInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Situacao Titulo Inicial é Obrigatório!");
                txtIdentificadorSitTituloInicial.requestFocus();
                return false;
            } else if (txtIdentificadorSitTituloFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Situacao Titulo Final é Obrigatório!");
                txtIdentificadorSitTituloFinal.requestFocus();
                return false;
            } else if (txtIdentificadorSitTituloInicial.getLong() > txtIdentificadorSitTituloFinal.getLong()) {
                ContatoDialogsHelper.showError("Situacao Titulo Final deve ser maior que Situacao Titulo Inicial!");
                txtIdentificadorSitTituloFinal.requestFocus();
                return false;
            }
        }
        // Cidade needs only an identifier; the 0 that enableDisableCidade writes into an empty
        // field passes this check.
        if (chkCidade.isSelected()) {
            if (txtIdentificadorCidade.getLong() == null) {
                ContatoDialogsHelper.showError("Cidade é Obrigatório!");
                txtIdentificadorCidade.requestFocus();
                return false;
            }

        }
        // The report type must be chosen, mirroring the TIPO_RELATORIO branch in print.
        if (!rdbAnalitico.isSelected() && !rdbSintetico.isSelected()) {
            ContatoDialogsHelper.showError("Informe o Tipo de Relatório!");
            return false;
        }
        // The test spans both ordering groups, so a selected representante ordering alone
        // satisfies it; with rdbIdentificadorRepresentante selected at start, the check passes
        // without further input.
        if (!rdbIdentificadorRepresentante.isSelected() && !rdbNomeRepresentante.isSelected() && !rdbNumeroTitulo.isSelected()
                && !rdbCarteiraCobranca.isSelected() && !rdbMaiorValor.isSelected() && !rdbMenorValor.isSelected() && !rdbDataEmissao.isSelected()
                && !rdbDataVencimento.isSelected()) {
            ContatoDialogsHelper.showError("Informe a Ordenação!");
            return false;
        }
        // Carteira destino is checked only when its checkbox is ticked, and failures use info
        // dialogs. Both bounds must be present before they are cast to Long and compared, so for
        // example 7 to 2 is refused.
        if (chkFiltrarCarteiraDestino.isSelected()) {
            if (rangeCarteiraDestino.getIdentificadorCodigoInicial() == null || rangeCarteiraDestino.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showInfo("Informe o Carteira de Destino Inicial e Final.");
                rangeCarteiraDestino.requestFocus();
                return false;
            }
            if ((Long) rangeCarteiraDestino.getIdentificadorCodigoInicial() > (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showInfo("Carteira de Destino Inicial não deve ser Maior que Carteira de Destino Final.");
                rangeCarteiraDestino.requestFocus();
                return false;
            }
        }
        // Reaching here means every ticked filter has both ends filled and in order.
        return true;
    }

    /**
     * Dispatches for every control registered in initActionAndFocusListenes; the else-if chain
     * runs the first branch whose source and condition match. The four status branches also
     * require chkData ticked. So switching status with chkData unticked matches no branch and
     * changes nothing, and enableDisableData sets the date panels once the box is ticked.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbAbertos) && chkData.isSelected()) {
            habilitarCamposData();
        } else if (e.getSource().equals(rdbTodos) && chkData.isSelected()) {
            habilitarCamposData();
        } else if (e.getSource().equals(rdbLiquidadosPorCompleto) && chkData.isSelected()) {
            DesabilitarCamposData();
        } else if (e.getSource().equals(btnPesquisarCarteiraCobrancaInicial)) {
            CarteiraCobranca c = pesquisarCarteiraCobranca(null);
            preencherCarteiraCobrancaInicial(c);
        } else if (e.getSource().equals(btnPesquisarCarteiraCobrancaFinal)) {
            CarteiraCobranca c = pesquisarCarteiraCobranca(null);
            preencherCarteiraCobrancaFinal(c);
        } else if (e.getSource().equals(btnPesquisarRepresentanteInicial)) {
            Representante r = pesquisarRepresentante(null);
            preencherRepresentanteInicial(r);
        } else if (e.getSource().equals(btnPesquisarRepresentanteFinal)) {
            Representante r = pesquisarRepresentante(null);
            preencherRepresentanteFinal(r);
        } else if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaInicial(em);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaFinal(em);
        } else if (e.getSource().equals(btnPesquisarTipoDocInicial)) {
            TipoDoc em = pesquisarTipoDocumento(null);
            preencherTipoDocInicial(em);
        } else if (e.getSource().equals(btnPesquisarTipoDocFinal)) {
            TipoDoc em = pesquisarTipoDocumento(null);
            preencherTipoDocFinal(em);
        } else if (e.getSource().equals(btnPesquisarSitTituloInicial)) {
            SituacaoTitulo em = pesquisarSituacaoTitulo(null);
            preencherSituacaoTituloInicial(em);
        } else if (e.getSource().equals(btnPesquisarSitTituloFinal)) {
            SituacaoTitulo em = pesquisarSituacaoTitulo(null);
            preencherSituacaoTituloFinal(em);
        } else if (e.getSource().equals(btnPesquisarCidade)) {
            Cidade em = pesquisarCidade(null);
            preencherCidade(em);
        } else if (e.getSource().equals(rdbAnalitico)) {
            // For Analítico, habilitarImprimirBaixa enables and clears Imprimir Baixa only when
            // quebra por representante is ticked, and DesabilitarShowClietes disables and unticks
            // Exibir Clientes.
            habilitarImprimirBaixa();
            DesabilitarShowClietes();
        } else if (e.getSource().equals(rdbSintetico)) {
            // Quebra por representante is ticked first, because HabilitarShowClietes enables
            // Exibir Clientes only when it is ticked; Imprimir Baixa is disabled and cleared.
            // Example: switching from Analítico with quebra unticked ends with quebra ticked,
            // Exibir Clientes enabled and Imprimir Baixa disabled.
            chkQuebrarPorRepresentante.setSelected(true);
            DesabilitarImprimirBaixa();
            HabilitarShowClietes();
        } else if (e.getSource().equals(chkQuebrarPorRepresentante)) {
            // Ticking quebra lets each helper test the report type itself. With Sintético, Exibir
            // Clientes becomes enabled and Imprimir Baixa is disabled and cleared. With Analítico,
            // Imprimir Baixa is enabled and cleared and Exibir Clientes is disabled.
            if (chkQuebrarPorRepresentante.isSelected()) {
                HabilitarShowClietes();
                habilitarImprimirBaixa();
            } else {
                // Unticking quebra forces Analítico, then disables Imprimir Baixa and Exibir
                // Clientes; with Analítico now selected, DesabilitarShowClietes also unticks
                // Exibir Clientes.
                rdbAnalitico.setSelected(true);
                DesabilitarImprimirBaixa();
                DesabilitarShowClietes();
            }
        } else if (e.getSource().equals(rdbLiquidadosParcialmente) && chkData.isSelected()) {
            DesabilitarCamposData();
        } else if (e.getSource().equals(rdbIdentificadorPessoa) || e.getSource().equals(rdbNomePessoa)
                || e.getSource().equals(rdbNumeroTitulo) || e.getSource().equals(rdbCarteiraCobranca)
                || e.getSource().equals(rdbMaiorValor) || e.getSource().equals(rdbMenorValor)
                || e.getSource().equals(rdbDataEmissao) || e.getSource().equals(rdbDataVencimento)) {
            // Any change of título ordering re-evaluates whether the separator-line option is
            // allowed.
            enableExibirLinhaSeparadora();
        }
    }

    private void habilitarCamposData() {
        pnlDataLiquidacao.setVisible(false);
        pnlDataLiquidacao.setEnabled(false);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoInicial.setEnabled(true);
        txtDataEmissaoFinal.clear();
        txtDataEmissaoFinal.setEnabled(true);
        txtDataVencimentoInicial.clear();
        txtDataVencimentoInicial.setEnabled(true);
        txtDataVencimentoFinal.clear();
        txtDataVencimentoFinal.setEnabled(true);
        txtDataLiquidacaoInicial.clear();
        txtDataLiquidacaoFinal.clear();
        pnlDataEmissao.setVisible(true);
        pnlDataVencimento.setVisible(true);
    }

    /**
     * Mirrors habilitarCamposData for the Liquidados options: liquidação is shown with cleared
     * fields, and emissão and vencimento are cleared, disabled and hidden.
     */
    private void DesabilitarCamposData() {
        pnlDataLiquidacao.setVisible(true);
        pnlDataLiquidacao.setEnabled(true);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoInicial.setEnabled(false);
        txtDataEmissaoFinal.clear();
        txtDataEmissaoFinal.setEnabled(false);
        txtDataVencimentoInicial.clear();
        txtDataVencimentoInicial.setEnabled(false);
        txtDataVencimentoFinal.clear();
        txtDataVencimentoFinal.setEnabled(false);
        txtDataLiquidacaoInicial.clear();
        txtDataLiquidacaoFinal.clear();
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
    }

    /**
     * Required by FocusListener; lookups happen only on focus loss.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * For each identifier field, a positive value is looked up, and if found the identifier and
     * description are rewritten from the entity. A null, zero or negative value only resets the
     * description to a not-found text and leaves the identifier as typed. Example: leaving the
     * carteira initial field at 0, the enableDisableCarteira default, shows "Carteira de Cobrança
     * inexistente!" without a lookup.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorCarteiraCobrancaInicial)) {
            if (txtIdentificadorCarteiraCobrancaInicial.getLong() != null && txtIdentificadorCarteiraCobrancaInicial.getLong() > 0) {
                CarteiraCobranca c = pesquisarCarteiraCobranca(txtIdentificadorCarteiraCobrancaInicial.getLong());
                preencherCarteiraCobrancaInicial(c);
            } else {
                txtDescricaoCarteiraCobrancaInicial.setText("Carteira de Cobrança inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorCarteiraCobrancaFinal)) {
            if (txtIdentificadorCarteiraCobrancaFinal.getLong() != null && txtIdentificadorCarteiraCobrancaFinal.getLong() > 0) {
                CarteiraCobranca c = pesquisarCarteiraCobranca(txtIdentificadorCarteiraCobrancaFinal.getLong());
                preencherCarteiraCobrancaFinal(c);
            } else {
                txtDescricaoCarteiraCobrancaFinal.setText("Carteira de Cobrança inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorRepresentanteInicial)) {
            if (txtIdentificadorRepresentanteInicial.getLong() != null && txtIdentificadorRepresentanteInicial.getLong() > 0) {
                Representante r = pesquisarRepresentante(txtIdentificadorRepresentanteInicial.getLong());
                preencherRepresentanteInicial(r);
            } else {
                txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorRepresentanteFinal)) {
            if (txtIdentificadorRepresentanteFinal.getLong() != null && txtIdentificadorRepresentanteFinal.getLong() > 0) {
                Representante r = pesquisarRepresentante(txtIdentificadorRepresentanteFinal.getLong());
                preencherRepresentanteFinal(r);
            } else {
                txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            if (txtIdentificadorEmpresaInicial.getLong() != null && txtIdentificadorEmpresaInicial.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
                preencherEmpresaInicial(em);
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            if (txtIdentificadorEmpresaFinal.getLong() != null && txtIdentificadorEmpresaFinal.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
                preencherEmpresaFinal(em);
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorTipoDocInicial)) {
            if (txtIdentificadorTipoDocInicial.getLong() != null && txtIdentificadorTipoDocInicial.getLong() > 0) {
                TipoDoc em = pesquisarTipoDocumento(txtIdentificadorTipoDocInicial.getLong());
                preencherTipoDocInicial(em);
            } else {
                txtDescricaoTipoDocInicial.setText("Tipo Documento inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorTipoDocFinal)) {
            if (txtIdentificadorTipoDocFinal.getLong() != null && txtIdentificadorTipoDocFinal.getLong() > 0) {
                TipoDoc em = pesquisarTipoDocumento(txtIdentificadorTipoDocFinal.getLong());
                preencherTipoDocFinal(em);
            } else {
                txtDescricaoTipoDocFinal.setText("Tipo Documento inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorSitTituloInicial)) {
            if (txtIdentificadorSitTituloInicial.getLong() != null && txtIdentificadorSitTituloInicial.getLong() > 0) {
                SituacaoTitulo em = pesquisarSituacaoTitulo(txtIdentificadorSitTituloInicial.getLong());
                preencherSituacaoTituloInicial(em);
            } else {
                txtDescricaoSitTituloInicial.setText("Situacao Titulo inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorSitTituloFinal)) {
            if (txtIdentificadorSitTituloFinal.getLong() != null && txtIdentificadorSitTituloFinal.getLong() > 0) {
                SituacaoTitulo em = pesquisarSituacaoTitulo(txtIdentificadorSitTituloFinal.getLong());
                preencherSituacaoTituloFinal(em);
            } else {
                txtDescricaoSitTituloFinal.setText("Situacao Titulo inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorCidade)) {
            if (txtIdentificadorCidade.getLong() != null && txtIdentificadorCidade.getLong() > 0) {
                Cidade em = pesquisarCidade(txtIdentificadorCidade.getLong());
                preencherCidade(em);
            } else {
                txtDescricaoCidade.setText("Cidade inexistente!");
            }
        }
    }

    /**
     * Delegates to CarteiraCobrancaUtilities.findCarteiraCobranca. It returns null after any of
     * three declared failures (not found, service error, inactive), each logged and shown in its
     * own error dialog. Callers treat null as a reason to show the not-found text.
     */
    private CarteiraCobranca pesquisarCarteiraCobranca(Long id) {
        CarteiraCobranca c = null;
        try {
            c = CarteiraCobrancaUtilities.findCarteiraCobranca(id);
        } catch (CarteiraCobrancaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Carteira de Cobrança inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Carteira de Cobrança!");
        } catch (CarteiraCobrancaInativaException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Carteira de Cobrança inativa!");
        }
        return c;
    }

    /**
     * A found carteira rewrites both the identifier and its nome. For null the identifier field is
     * left alone and only the description is reset through clearCarteiraCobrancaInicial.
     */
    private void preencherCarteiraCobrancaInicial(CarteiraCobranca c) {
        if (c != null) {
            txtIdentificadorCarteiraCobrancaInicial.setLong(c.getIdentificador());
            txtDescricaoCarteiraCobrancaInicial.setText(c.getNome());
        } else {
            clearCarteiraCobrancaInicial();
        }
    }

    /**
     * Resets only the description; the identifier field keeps its number, and print and
     * isValidBeforePrint still read it.
     */
    private void clearCarteiraCobrancaInicial() {
        txtDescricaoCarteiraCobrancaInicial.setText("Carteira de Cobrança inexistente!");
    }

    private void preencherCarteiraCobrancaFinal(CarteiraCobranca c) {
        if (c != null) {
            txtIdentificadorCarteiraCobrancaFinal.setLong(c.getIdentificador());
            txtDescricaoCarteiraCobrancaFinal.setText(c.getNome());
        } else {
            clearCarteiraCobrancaFinal();
        }
    }

    private void clearCarteiraCobrancaFinal() {
        txtDescricaoCarteiraCobrancaFinal.setText("Carteira de Cobrança inexistente!");
    }

    /**
     * Follows the same pattern as pesquisarCarteiraCobranca through RepresentanteUtilities,
     * mapping not found, service error and inactive to separate messages.
     */
    private Representante pesquisarRepresentante(Long id) {
        Representante r = null;
        try {
            r = RepresentanteUtilities.findRepresentante(id);
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar o Representante!");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Representante inativo!");
        }
        return r;
    }

    private void preencherRepresentanteInicial(Representante r) {
        if (r != null) {
            txtIdentificadorRepresentanteInicial.setLong(r.getIdentificador());
            // Representante and empresa descriptions come from the linked pessoa's nome.
            txtDescricaoRepresentanteInicial.setText(r.getPessoa().getNome());
        } else {
            clearRepresentanteInicial();
        }
    }

    private void clearRepresentanteInicial() {
        txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
    }

    private void preencherRepresentanteFinal(Representante r) {
        if (r != null) {
            txtIdentificadorRepresentanteFinal.setLong(r.getIdentificador());
            txtDescricaoRepresentanteFinal.setText(r.getPessoa().getNome());
        } else {
            clearRepresentanteFinal();
        }
    }

    private void clearRepresentanteFinal() {
        txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
    }

    /**
     * The empresa lookup has two declared failures, not found and service error, and both return
     * null after logging and a dialog.
     */
    private Empresa pesquisarEmpresa(Long id) {
        Empresa em = null;
        try {
            em = EmpresaUtilities.findEmpresa(id);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }

    private void preencherEmpresaInicial(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }

    private void preencherEmpresaFinal(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }

    /**
     * Imprimir Baixa is enabled, and cleared, only for Analítico with quebra ticked, while
     * Sintético disables and clears it. With Analítico and quebra unticked, nothing here changes.
     */
    private void habilitarImprimirBaixa() {
        if (rdbAnalitico.isSelected()) {
            if (chkQuebrarPorRepresentante.isSelected()) {
                chkImprimirBaixa.setEnabled(true);
                chkImprimirBaixa.clear();
            }
        } else {
            chkImprimirBaixa.setEnabled(false);
            chkImprimirBaixa.clear();
        }

    }

    /**
     * Unconditional counterpart of habilitarImprimirBaixa, used when Sintético is picked or quebra
     * is unticked.
     */
    private void DesabilitarImprimirBaixa() {
        chkImprimirBaixa.setEnabled(false);
        chkImprimirBaixa.clear();
    }

    /**
     * Maps the representante-ordering radio to a sort string: Identificador gives
     * s.IDREPRESENTANTE, Nome gives s.NOME_REPRESENTANTE, and no selection gives null.
     */
    private String OrdenacoesRepresentantes() {
        String ordenacoesRepresentantes = null;
        if (rdbIdentificadorRepresentante.isSelected()) {
            ordenacoesRepresentantes = "s.IDREPRESENTANTE";
        } else if (rdbNomeRepresentante.isSelected()) {
            ordenacoesRepresentantes = "s.NOME_REPRESENTANTE";
        }
        return ordenacoesRepresentantes;
    }

    /**
     * Maps the título-ordering radio to the string sent as ORDENACOES_TITULOS, testing in a fixed
     * order so the first selected radio wins; it returns null when none is selected.
     */
    private String ordenacoesTitulos() {
        String ordenacoesTitulos = null;
        if (rdbIdentificadorPessoa.isSelected()) {
            ordenacoesTitulos = "s.ID_PESSOA";
        } else if (rdbNomePessoa.isSelected()) {
            ordenacoesTitulos = "s.NOME";
        } else if (rdbNumeroTitulo.isSelected()) {
            ordenacoesTitulos = "s.ID_TITULO";
        } else if (rdbCarteiraCobranca.isSelected()) {
            ordenacoesTitulos = "s.ID_CARTEIRA";
        } else if (rdbMaiorValor.isSelected()) {
            // Maior Valor and Menor Valor share one column and differ only by the desc suffix:
            // Maior gives s.VALOR_TITULO desc, Menor gives plain s.VALOR_TITULO.
            ordenacoesTitulos = "s.VALOR_TITULO desc";
        } else if (rdbMenorValor.isSelected()) {
            ordenacoesTitulos = "s.VALOR_TITULO";
        } else if (rdbDataEmissao.isSelected()) {
            ordenacoesTitulos = "s.DATA_EMISSAO";
        } else if (rdbDataVencimento.isSelected()) {
            ordenacoesTitulos = "s.DATA_VENCIMENTO";
        }
        return ordenacoesTitulos;
    }

    private void enableDisableData() {
        if (chkData.isSelected()) {
            if (!rdbAbertos.isSelected() && !rdbTodos.isSelected()) {
                if (!rdbLiquidadosPorCompleto.isSelected() && !rdbLiquidadosParcialmente.isSelected()) {
                    ContatoDialogsHelper.showError("Antes de informar as Datas informe o Tipo de Impressão do Relatório: Aberto, Liquidados ou Todos");
                    rdbAbertos.requestFocus();
                } else {
                    pnlDataLiquidacao.setVisible(true);
                    pnlDataLiquidacao.setEnabled(true);
                    txtDataEmissaoInicial.clear();
                    txtDataEmissaoInicial.setEnabled(false);
                    txtDataEmissaoFinal.clear();
                    txtDataEmissaoFinal.setEnabled(false);
                    txtDataVencimentoInicial.clear();
                    txtDataVencimentoInicial.setEnabled(false);
                    txtDataVencimentoFinal.clear();
                    txtDataVencimentoFinal.setEnabled(false);
                    txtDataLiquidacaoInicial.clear();
                    txtDataLiquidacaoFinal.clear();
                    pnlDataEmissao.setVisible(false);
                    pnlDataVencimento.setVisible(false);
                }
            } else {
                pnlDataLiquidacao.setVisible(false);
                pnlDataLiquidacao.setEnabled(false);
                txtDataEmissaoInicial.clear();
                txtDataEmissaoInicial.setEnabled(true);
                txtDataEmissaoFinal.clear();
                txtDataEmissaoFinal.setEnabled(true);
                txtDataVencimentoInicial.clear();
                txtDataVencimentoInicial.setEnabled(true);
                txtDataVencimentoFinal.clear();
                txtDataVencimentoFinal.setEnabled(true);
                pnlDataEmissao.setVisible(true);
                pnlDataVencimento.setVisible(true);
                txtDataLiquidacaoInicial.clear();
                txtDataLiquidacaoFinal.clear();
            }
        } else {
            pnlDataEmissao.setVisible(false);
            pnlDataLiquidacao.setVisible(false);
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Ticking shows the carteira range and overwrites both ends with 0 and 999999999 every time,
     * replacing earlier picks without touching the descriptions. Unticking only hides the panel.
     */
    private void enableDisableCarteira() {
        if (chkCarteira.isSelected()) {
            pnlCarteiraCobranca.setVisible(true);
            // The range 0 to 999999999 satisfies the initial-not-greater-than-final check as soon
            // as the box is ticked.
            txtIdentificadorCarteiraCobrancaInicial.setLong(0L);
            txtIdentificadorCarteiraCobrancaFinal.setLong(999999999L);
        } else {
            pnlCarteiraCobranca.setVisible(false);
        }
    }

    /**
     * Applies the same overwrite-on-tick defaults as enableDisableCarteira, for the representante
     * range.
     */
    private void enableDisableRepresentante() {
        if (chkRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
            txtIdentificadorRepresentanteInicial.setLong(0L);
            txtIdentificadorRepresentanteFinal.setLong(999999999L);
        } else {
            pnlRepresentante.setVisible(false);
        }
    }

    /**
     * Existing values are kept: only an empty end gets a default, and because of the else-if at
     * most one end is filled per tick, the initial first. With the constructor's prefill neither
     * end is null, so ticking just shows the panel.
     */
    private void enableDisableEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                txtIdentificadorEmpresaInicial.setLong(0L);
                txtDescricaoEmpresaInicial.setText("Empresa inexistente");
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                txtIdentificadorEmpresaFinal.setLong(999999999L);
                txtDescricaoEmpresaFinal.setText("Empresa inexistente");
            }
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Enables Exibir Clientes only for Sintético with quebra ticked. Under Analítico the box is
     * disabled but not unticked, and under Sintético without quebra it is left as it was.
     */
    private void HabilitarShowClietes() {
        if (rdbSintetico.isSelected()) {
            if (chkQuebrarPorRepresentante.isSelected()) {
                chkShowClientes.setEnabled(true);
            }
        } else {
            chkShowClientes.setEnabled(false);
        }
    }

    /**
     * Under Analítico it disables and unticks Exibir Clientes. Under Sintético the enabled state
     * follows quebra por representante and the tick is left unchanged.
     */
    private void DesabilitarShowClietes() {
        if (rdbAnalitico.isSelected()) {
            chkShowClientes.setEnabled(false);
            chkShowClientes.setSelected(false);
        } else {
            if (chkQuebrarPorRepresentante.isSelected()) {
                chkShowClientes.setEnabled(true);
            } else {
                chkShowClientes.setEnabled(false);
            }
        }
    }

    /**
     * Applies the same keep-existing, one-end-per-tick defaults as enableDisableEmpresa, putting
     * "Tipo Documento inexistente" beside the default.
     */
    private void enableDisableTipoDocumento() {
        if (chkTipoDocumento.isSelected()) {
            pnlTipoDocumento.setVisible(true);
            if (txtIdentificadorTipoDocInicial.getLong() == null) {
                txtIdentificadorTipoDocInicial.setLong(0L);
                txtDescricaoTipoDocInicial.setText("Tipo Documento inexistente");
            } else if (txtIdentificadorTipoDocFinal.getLong() == null) {
                txtIdentificadorTipoDocFinal.setLong(999999999L);
                txtDescricaoTipoDocFinal.setText("Tipo Documento inexistente");
            }
        } else {
            pnlTipoDocumento.setVisible(false);
        }
    }

    /**
     * Applies the same one-end-per-tick defaults to the situação range.
     */
    private void enableDisableSituacaoTitulo() {
        if (chkSituacaoTitulo.isSelected()) {
            pnlSituacaoTitulo.setVisible(true);
            if (txtIdentificadorSitTituloInicial.getLong() == null) {
                txtIdentificadorSitTituloInicial.setLong(0L);
                txtDescricaoSitTituloInicial.setText("Situacao Titulo inexistente");
            } else if (txtIdentificadorSitTituloFinal.getLong() == null) {
                txtIdentificadorSitTituloFinal.setLong(999999999L);
                txtDescricaoSitTituloFinal.setText("Situacao Titulo inexistente");
            }
        } else {
            pnlSituacaoTitulo.setVisible(false);
        }
    }

    /**
     * Cidade has a single identifier, so only that field gets the 0 default when empty.
     */
    private void enableDisableCidade() {
        if (chkCidade.isSelected()) {
            pnlCidade.setVisible(true);
            if (txtIdentificadorCidade.getLong() == null) {
                txtIdentificadorCidade.setLong(0L);
                txtDescricaoCidade.setText("Cidade inexistente");
            }
        } else {
            pnlCidade.setVisible(false);
        }
    }

    /**
     * A positive id is fetched by primary key through Service.simpleFindByPrimaryKey. A null or
     * non-positive id goes to FinderFrame.findOne instead, restricted by a BaseFilter on ativo
     * EQUAL to EnumConstantsMentorSimNao.SIM.value. An ExceptionService is logged, shown in a
     * dialog, and yields null.
     */
    private TipoDoc pesquisarTipoDocumento(Long id) {
        TipoDoc em = null;
        try {
            if (id != null && id > 0) {
                em = (TipoDoc) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoDoc(), id);
            } else {
                em = (TipoDoc) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTipoDoc(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }

    /**
     * Makes the same primary-key-or-finder choice for situação, calling FinderFrame.findOne
     * without filters.
     */
    private SituacaoTitulo pesquisarSituacaoTitulo(Long id) {
        SituacaoTitulo em = null;
        try {
            if (id != null && id > 0) {
                em = (SituacaoTitulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOSituacaoTitulo(), id);
            } else {
                em = (SituacaoTitulo) FinderFrame.findOne(DAOFactory.getInstance().getDAOSituacaoTitulo());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Situacao do Titulo!");
        }
        return em;
    }

    private void preencherTipoDocInicial(TipoDoc em) {
        if (em != null) {
            txtIdentificadorTipoDocInicial.setLong(em.getIdentificador());
            txtDescricaoTipoDocInicial.setText(em.getNome());
        } else {
            clearTipoDocInicial();
        }
    }

    private void clearTipoDocInicial() {
        txtDescricaoTipoDocInicial.setText("Tipo Doc inexistente!");
    }

    private void preencherTipoDocFinal(TipoDoc em) {
        if (em != null) {
            txtIdentificadorTipoDocFinal.setLong(em.getIdentificador());
            txtDescricaoTipoDocFinal.setText(em.getNome());
        } else {
            clearTipoDocFinal();
        }
    }

    private void clearTipoDocFinal() {
        txtDescricaoTipoDocFinal.setText("Tipo Documento inexistente!");
    }

    /**
     * Situação and cidade descriptions come from getDescricao, while carteira and tipo documento
     * use getNome.
     */
    private void preencherSituacaoTituloInicial(SituacaoTitulo em) {
        if (em != null) {
            txtIdentificadorSitTituloInicial.setLong(em.getIdentificador());
            txtDescricaoSitTituloInicial.setText(em.getDescricao());
        } else {
            clearSituacaoTituloInicial();
        }
    }

    private void clearSituacaoTituloInicial() {
        txtDescricaoSitTituloInicial.setText("Situacao Titulo inexistente!");
    }

    private void preencherSituacaoTituloFinal(SituacaoTitulo em) {
        if (em != null) {
            txtIdentificadorSitTituloFinal.setLong(em.getIdentificador());
            txtDescricaoSitTituloFinal.setText(em.getDescricao());
        } else {
            clearSituacaoTituloFinal();
        }
    }

    private void clearSituacaoTituloFinal() {
        txtDescricaoSitTituloFinal.setText("Situacao Titulo inexistente!");
    }

    /**
     * The cidade lookup follows the same id-or-finder rule through DAOFactory's cidade DAO.
     */
    private Cidade pesquisarCidade(Long id) {
        Cidade em = null;
        try {
            if (id != null && id > 0) {
                em = (Cidade) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCidade(), id);
            } else {
                em = (Cidade) FinderFrame.findOne(DAOFactory.getInstance().getDAOCidade());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Cidade!");
        }
        return em;
    }

    /**
     * The identifier and description written here are what print sends as ID_CIDADE and
     * NOME_CIDADE.
     */
    private void preencherCidade(Cidade em) {
        if (em != null) {
            txtIdentificadorCidade.setLong(em.getIdentificador());
            txtDescricaoCidade.setText(em.getDescricao());
        } else {
            clearCidade();
        }
    }

    private void clearCidade() {
        txtDescricaoCidade.setText("Cidade inexistente!");
    }

    /**
     * Separator lines are offered only when sorting by Identificador Pessoa or Nome Pessoa. Any
     * other título ordering disables and unticks the checkbox, so print then sends its unticked
     * flag.
     */
    private void enableExibirLinhaSeparadora() {
        if (rdbIdentificadorPessoa.isSelected() || rdbNomePessoa.isSelected()) {
            chkExibirLinhaSeparadora.setEnabled(true);
        } else {
            chkExibirLinhaSeparadora.setEnabled(false);
            chkExibirLinhaSeparadora.setSelected(false);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup OrdenacoesRepresentantes;
    /**
     * Button groups keep each set of radios exclusive; print and isValidBeforePrint test the
     * radios themselves, never these groups.
     */
    private contato.swing.ContatoButtonGroup OrdenacoesTitulos;
    private contato.swing.ContatoButtonGroup TipoImpressao;
    private contato.swing.ContatoButtonGroup TipoRelatorio;
    private contato.swing.ContatoButtonGroup btnGroupTipoImpressao;
    private contato.swing.ContatoSearchButton btnPesquisarCarteiraCobrancaFinal;
    private contato.swing.ContatoSearchButton btnPesquisarCarteiraCobrancaInicial;
    private contato.swing.ContatoSearchButton btnPesquisarCidade;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresaFinal;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresaInicial;
    private contato.swing.ContatoSearchButton btnPesquisarRepresentanteFinal;
    private contato.swing.ContatoSearchButton btnPesquisarRepresentanteInicial;
    private contato.swing.ContatoSearchButton btnPesquisarSitTituloFinal;
    private contato.swing.ContatoSearchButton btnPesquisarSitTituloInicial;
    private contato.swing.ContatoSearchButton btnPesquisarTipoDocFinal;
    private contato.swing.ContatoSearchButton btnPesquisarTipoDocInicial;
    /**
     * For each Filtrar checkbox, the ticked state decides whether print sends the matching range
     * and whether isValidBeforePrint checks it.
     */
    private contato.swing.ContatoCheckBox chkCarteira;
    private contato.swing.ContatoCheckBox chkCidade;
    private contato.swing.ContatoCheckBox chkData;
    private contato.swing.ContatoCheckBox chkEmpresa;
    private contato.swing.ContatoCheckBox chkExibirLinhaSeparadora;
    private contato.swing.ContatoCheckBox chkFiltrarCarteiraDestino;
    private contato.swing.ContatoCheckBox chkFiltrarGrupoSituacaoTitulo;
    private contato.swing.ContatoCheckBox chkImprimirBaixa;
    private contato.swing.ContatoCheckBox chkQuebrarPorRepresentante;
    private contato.swing.ContatoCheckBox chkRepresentante;
    private contato.swing.ContatoCheckBox chkShowClientes;
    private contato.swing.ContatoCheckBox chkSituacaoTitulo;
    private contato.swing.ContatoCheckBox chkTipoDocumento;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblCarteiraCobrancaFinal;
    private contato.swing.ContatoLabel lblCarteiraCobrancaInicial;
    private contato.swing.ContatoLabel lblCidade;
    private contato.swing.ContatoLabel lblDataEmissaoFinal;
    private contato.swing.ContatoLabel lblDataEmissaoInicial;
    private contato.swing.ContatoLabel lblDataLiquidacaoFinal;
    private contato.swing.ContatoLabel lblDataLiquidacaoInicial;
    private contato.swing.ContatoLabel lblDataVencimentoFinal;
    private contato.swing.ContatoLabel lblDataVencimentoInicial;
    private contato.swing.ContatoLabel lblEmpresaFinal;
    private contato.swing.ContatoLabel lblEmpresaFinal1;
    private contato.swing.ContatoLabel lblEmpresaFinal2;
    private contato.swing.ContatoLabel lblEmpresaInicial;
    private contato.swing.ContatoLabel lblEmpresaInicial1;
    private contato.swing.ContatoLabel lblEmpresaInicial2;
    private contato.swing.ContatoLabel lblRepresentanteFinal;
    private contato.swing.ContatoLabel lblRepresentanteInicial;
    private contato.swing.ContatoPanel pnlCarteiraCobranca;
    private contato.swing.ContatoPanel pnlCarteiraDestino;
    private contato.swing.ContatoPanel pnlCheckBox;
    private contato.swing.ContatoPanel pnlCidade;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataLiquidacao;
    private contato.swing.ContatoPanel pnlDataVencimento;
    private contato.swing.ContatoPanel pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarCarteira;
    private contato.swing.ContatoPanel pnlFiltrarCarteiraDestino;
    private contato.swing.ContatoPanel pnlFiltrarCidade;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarGrupoSituacaoTitulo;
    private contato.swing.ContatoPanel pnlFiltrarRepresentante;
    private contato.swing.ContatoPanel pnlFiltrarSituacaoTitulo;
    private contato.swing.ContatoPanel pnlFiltrarTipoDocumento;
    /**
     * Range finder whose DAO is set in the constructor; print casts its
     * getIdentificadorCodigoInicial and getIdentificadorCodigoFinal values to Long.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlGrupoSituacaoTitulo;
    private contato.swing.ContatoPanel pnlOrdenacoesTitulos;
    private contato.swing.ContatoPanel pnlRepresentante;
    private contato.swing.ContatoPanel pnlSituacaoTitulo;
    private contato.swing.ContatoPanel pnlTipoDocumento;
    private contato.swing.ContatoPanel pnlTipoImpressao;
    private contato.swing.ContatoPanel pnlTipoRelatorio;
    private contato.swing.ContatoPanel pnlTipoRelatorio1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeCarteiraDestino;
    private contato.swing.ContatoRadioButton rdbAbertos;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbCarteiraCobranca;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbIdentificadorPessoa;
    private contato.swing.ContatoRadioButton rdbIdentificadorRepresentante;
    private contato.swing.ContatoRadioButton rdbLiquidadosParcialmente;
    private contato.swing.ContatoRadioButton rdbLiquidadosPorCompleto;
    private contato.swing.ContatoRadioButton rdbMaiorValor;
    private contato.swing.ContatoRadioButton rdbMenorValor;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbNomeRepresentante;
    private contato.swing.ContatoRadioButton rdbNumeroTitulo;
    private contato.swing.ContatoRadioButton rdbPaisagem;
    private contato.swing.ContatoRadioButton rdbRetrato;
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoRadioButton rdbTodos;
    /**
     * Date fields are read through getCurrentDate. They are cleared when a status radio is clicked
     * with chkData ticked or when chkData is ticked.
     */
    private contato.swing.ContatoDateTextField txtDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoDateTextField txtDataLiquidacaoFinal;
    private contato.swing.ContatoDateTextField txtDataLiquidacaoInicial;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicial;
    /**
     * Description fields show the looked-up name or a not-found text; apart from NOME_CIDADE,
     * print reads identifiers, not these.
     */
    private contato.swing.ContatoTextField txtDescricaoCarteiraCobrancaFinal;
    private contato.swing.ContatoTextField txtDescricaoCarteiraCobrancaInicial;
    private contato.swing.ContatoTextField txtDescricaoCidade;
    private contato.swing.ContatoTextField txtDescricaoEmpresaFinal;
    private contato.swing.ContatoTextField txtDescricaoEmpresaInicial;
    private contato.swing.ContatoTextField txtDescricaoRepresentanteFinal;
    private contato.swing.ContatoTextField txtDescricaoRepresentanteInicial;
    private contato.swing.ContatoTextField txtDescricaoSitTituloFinal;
    private contato.swing.ContatoTextField txtDescricaoSitTituloInicial;
    private contato.swing.ContatoTextField txtDescricaoTipoDocFinal;
    private contato.swing.ContatoTextField txtDescricaoTipoDocInicial;
    /**
     * Code here treats null from getLong as an empty field. focusLost resolves these fields, and
     * print sends their values as they stand.
     */
    private contato.swing.ContatoLongTextField txtIdentificadorCarteiraCobrancaFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorCarteiraCobrancaInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorCidade;
    private contato.swing.ContatoLongTextField txtIdentificadorEmpresaFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorEmpresaInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorRepresentanteFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorRepresentanteInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorSitTituloFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorSitTituloInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorTipoDocFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorTipoDocInicial;
    // End of variables declaration//GEN-END:variables

}
