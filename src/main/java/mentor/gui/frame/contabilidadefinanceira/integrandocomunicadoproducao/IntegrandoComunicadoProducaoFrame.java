/*
 * Swing editor for a record that turns production communications into accounting, managerial and
 * cost-centre entries for a date range or for a chosen cost analysis, optionally filtered by
 * species and subspecies. The search button checks the period and then hands the work to a
 * MentorRunnable. That runnable rebuilds the record from the screen with screenToCurrentObject and
 * sends it to the integration service. It then puts the returned record back on screen with
 * currentObjectToScreen. Selecting a row in the items table fills the detail tabs from that item.
 * The two lock fields carry lock objects from a loaded record into each record rebuilt from the
 * screen. Editing, multiple deletion and cloning are refused with an ExceptionService.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

import com.touchcomp.basementor.constants.enums.integracaocomunicadoprod.ConstEnumIntegracaoComunicadoProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegComProdItemComunicadoProd;
import com.touchcomp.basementor.model.vo.IntegComProdItemLancCentroCustro;
import com.touchcomp.basementor.model.vo.IntegComProdItemLancCtbGerencial;
import com.touchcomp.basementor.model.vo.IntegComuProdEspecie;
import com.touchcomp.basementor.model.vo.IntegComuProdSubEspecie;
import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.integracaocomunicadoproducao.ServiceIntegracaoComunicadoProducaoImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.EspecieCominicadoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.EspecieComunicadoTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdItemColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdItemTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoComProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoCompProdGerencialColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.IntegrandoCompProdGerencialTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.LancCentroCustoIntegComProdColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.LancCentroCustoIntegCompProdTableModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.SubEspecieCominicadoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model.SubEspecieComunicadoTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Plugs into BasePanel through the currentObject hooks and implements Confirm. confirmAction and
 * deleteAction only delegate to the superclass, while edit, multi-delete and clone are refused.
 */
public class IntegrandoComunicadoProducaoFrame extends BasePanel implements Confirm {

    /**
     * Used only in pesquisarComunicados, to log any exception raised while searching.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Lock on production communications. currentObjectToScreen copies it from a loaded record and
     * clearScreen resets it to null. criarBloqueios creates it when it is null and attaches it to
     * every record that screenToCurrentObject rebuilds, so one lock object survives repeated
     * searches on the same screen.
     */
    private BloqueioComProducao bloqueioComProducao;
    /**
     * Stock-change lock, copied from a loaded record and handed back unchanged to each rebuilt
     * record. Nothing on this screen creates or edits it, and clearScreen resets it to null.
     */
    private BloqueioAlteracaoEstoque bloqueioAltEstoque;

    /**
     * initComponents must run before initTable, because initTable swaps the placeholder models on
     * the tables that initComponents creates.
     */
    public IntegrandoComunicadoProducaoFrame() {
        initComponents();
        initTable();
        // Gives the two search panels their DAOs. The lot panel is read-only and is filled only
        // from a loaded record or a search result.
        pnlAnaliseCusto.setBaseDAO(DAOFactory.getInstance().getDAOAnaliseCustoProd());
        pnlLoteTransfCustos.setBaseDAO(DAOFactory.getInstance().getDAOLoteContabil());
        pnlLoteTransfCustos.setReadOnly();
        // Registers the analysis and lot panels with the analysis radio button and the date fields
        // with the normal one. In analysis mode the period actually used comes from the chosen
        // analysis, as screenToCurrentObject shows.
        rdbIntegracaoAnalise.addComponentToControlVisibility(pnlAnaliseCusto);
        rdbIntegracaoAnalise.addComponentToControlVisibility(pnlLoteTransfCustos);
        rdbIntegracaoNormal.addComponentToControlEnable(txtDataFinal);
        rdbIntegracaoNormal.addComponentToControlEnable(txtDataInicial);
        rdbIntegracaoAnalise.setReadWriteDontUpdate();
        rdbIntegracaoNormal.setReadWriteDontUpdate();
    }

    /**
     * Replaces every placeholder DefaultTableModel with a typed model over an empty list and a
     * matching column model. The items, communications, species and subspecies tables are
     * read-write; the three entry tables and the managerial table are read-only.
     */
    private void initTable() {
        tblItensIntegracao.setProcessFocusFirstCell(false);
        tblItensIntegracao.setGetOutTableLastCell(false);
        tblItensIntegracao.setDontController();
        tblItensIntegracao.setModel(new IntegrandoComProdItemTableModel(new ArrayList<IntegracaoComProducaoItem>()));
        tblItensIntegracao.setColumnModel(new IntegrandoComProdItemColumnModel());
        tblItensIntegracao.setReadWrite();
        // The items table's selection drives every detail tab, so adding a detail view means
        // updating both branches below.
        tblItensIntegracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // When no row is selected the object is null, and the else branch empties all five
                // detail tables, including the analytic entries.
                IntegracaoComProducaoItem vo = (IntegracaoComProducaoItem) tblItensIntegracao.getSelectedObject();
                if (vo != null) {
                    // The four show methods run only after the null check here; three of them have
                    // no null guard of their own.
                    showLancamentosContabeis(vo);
                    showLancamentosGerenciais(vo);
                    showLancamentoCentroCusto(vo);
                    showComunicados(vo);
                } else {
                    tblGerenciais.clear();
                    tblLancamento.clear();
                    tblComunicados.clear();
                    tblLancamentoCentroCusto.clear();
                    tblLancamentoAnaliticos.clear();
                }
            }
        });
        // tblComunicados is the table built by getTable, so it keeps its red-row rendering under
        // the typed model set here.
        tblComunicados.setProcessFocusFirstCell(false);
        tblComunicados.setGetOutTableLastCell(false);
        tblComunicados.setDontController();
        tblComunicados.setModel(new IntegrandoComProdTableModel(new ArrayList<IntegComProdItemComunicadoProd>()));
        tblComunicados.setColumnModel(new IntegrandoComProdColumnModel());
        tblComunicados.setReadWrite();
        // tblLancamento and tblLancamentoAnaliticos use the same model and column types. The first
        // shows the selected item's own lot; the second shows the transfer-cost lot of the item's
        // parent integration.
        tblLancamento.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
        tblLancamentoAnaliticos.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamentoAnaliticos.setColumnModel(new LancamentoColumnModel());
        tblLancamentoAnaliticos.setReadOnly();
        tblGerenciais.setModel(new IntegrandoCompProdGerencialTableModel(new ArrayList<IntegComProdItemLancCtbGerencial>()));
        tblGerenciais.setColumnModel(new IntegrandoCompProdGerencialColumnModel());
        tblGerenciais.setReadOnly();
        tblLancamentoCentroCusto.setModel(new LancCentroCustoIntegCompProdTableModel(new ArrayList<IntegComProdItemLancCentroCustro>()));
        tblLancamentoCentroCusto.setColumnModel(new LancCentroCustoIntegComProdColumnModel());
        tblLancamentoCentroCusto.setReadOnly();
        // Raw lists; the rows later added are IntegComuProdEspecie and IntegComuProdSubEspecie
        // wrappers, as findEspecies and findSubEspecies show.
        tblEspecies.setModel(new EspecieComunicadoTableModel(new ArrayList()));
        tblEspecies.setColumnModel(new EspecieCominicadoColumnModel());
        tblEspecies.setReadWrite();
        tblSubespecies.setModel(new SubEspecieComunicadoTableModel(new ArrayList()));
        tblSubespecies.setColumnModel(new SubEspecieCominicadoColumnModel());
        tblSubespecies.setReadWrite();
    }

    /**
     * Fills the two entry tables independently and clears either one whose chain of getters
     * reaches a null. For example, an item with its own lot whose parent has no transfer-cost lot
     * fills tblLancamento and clears tblLancamentoAnaliticos. Every item of the same integration
     * shows the same analytic entries.
     */
    private void showLancamentosContabeis(IntegracaoComProducaoItem l) {
        if (l != null && l.getLoteContabil() != null) {
            tblLancamento.addRows(l.getLoteContabil().getLancamentos(), false);
        } else {
            tblLancamento.clear();
        }
        // Three levels are checked: the item, its parent integration and that parent's
        // transfer-cost lot. getItensLancDia sets the parent link on each table row.
        if (l != null && l.getIntegracaoComunicadoProd() != null && l.getIntegracaoComunicadoProd().getLoteTransferenciaCustos() != null) {
            tblLancamentoAnaliticos.addRows(l.getIntegracaoComunicadoProd().getLoteTransferenciaCustos().getLancamentos(), false);
        } else {
            tblLancamentoAnaliticos.clear();
        }
    }

    /**
     * No null check; the selection listener is the only caller and passes only a non-null item.
     */
    private void showComunicados(IntegracaoComProducaoItem vo) {
        tblComunicados.addRows(vo.getComunicadosProducao(), false);
    }

    /**
     * Like showComunicados, called only from the selection listener with a non-null item.
     */
    private void showLancamentoCentroCusto(IntegracaoComProducaoItem vo) {
        tblLancamentoCentroCusto.addRows(vo.getLancamentosCentroCusto(), false);
    }

    /**
     * Managerial entries of the selected item, with no null check for the same reason.
     */
    private void showLancamentosGerenciais(IntegracaoComProducaoItem vo) {
        tblGerenciais.addRows(vo.getLancamentosCtbGerencial(), false);
    }

    /**
     * Builds the layout. The outer "Integração" tab holds identifier, company and two inner tabs:
     * "Dados" with dates, process flags, mode radios, search panels, options and species filters,
     * and "Lançamentos" with the search button and a split pane. Each table starts with a 4x4
     * placeholder model that initTable replaces.
     */
    @SuppressWarnings("unchecked")
	private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlPrincipal = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        lblNrRequisicoes = new javax.swing.JLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoTabbedPane3 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        chcProcessarLancContabeis = new contato.swing.ContatoCheckBox();
        chcProcessarLancGerenciais = new contato.swing.ContatoCheckBox();
        chcProcessarLancCentroCusto = new contato.swing.ContatoCheckBox();
        contatoPanel8 = new contato.swing.ContatoPanel();
        rdbIntegracaoAnalise = new contato.swing.ContatoRadioButton();
        rdbIntegracaoNormal = new contato.swing.ContatoRadioButton();
        pnlAnaliseCusto = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlLoteTransfCustos = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcGerarLancamentoAnalitico = new contato.swing.ContatoCheckBox();
        chcDesconsiderarComunicadosDeValorZerados = new contato.swing.ContatoCheckBox();
        contatoTabbedPane4 = new contato.swing.ContatoTabbedPane();
        pnlFiltros = new contato.swing.ContatoPanel();
        contatoTabbedPane5 = new contato.swing.ContatoTabbedPane();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        btnPesquisarEspecie = new contato.swing.ContatoSearchButton();
        btnRemoverEspecie = new contato.swing.ContatoDeleteButton();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblEspecies = new contato.swing.ContatoTable();
        contatoPanel11 = new contato.swing.ContatoPanel();
        contatoPanel12 = new contato.swing.ContatoPanel();
        btnPesquisarSubEspecie = new contato.swing.ContatoSearchButton();
        btnRemoverSubEspecie = new contato.swing.ContatoDeleteButton();
        jScrollPane8 = new javax.swing.JScrollPane();
        tblSubespecies = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnPesquisarComunicados = new contato.swing.ContatoButton();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensIntegracao = new contato.swing.ContatoTable();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancamento = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGerenciais = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblLancamentoCentroCusto = new contato.swing.ContatoTable();
        jScrollPane5 = new javax.swing.JScrollPane();
        // Created by getTable rather than the plain constructor, so communications with a zero or
        // negative unit price are painted red.
        tblComunicados = getTable();
        jScrollPane7 = new JScrollPane();
        tblLancamentoAnaliticos = new ContatoTable();

        // Minimum and preferred size are both 1210x1000, so the panel does not shrink below that
        // inside its container.
        setMinimumSize(new java.awt.Dimension(1210, 1000));
        setPreferredSize(new java.awt.Dimension(1210, 1000));
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPrincipal.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Starts empty; pesquisarComunicados writes the number of items found into it.
        pnlPrincipal.add(lblNrRequisicoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlPrincipal.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 37, 3, 0);
        // The company field is read into the record by screenToCurrentObject, and criarBloqueios
        // copies it into the production lock.
        pnlPrincipal.add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(250, 55));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(250, 55));

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        // The three checkboxes here map to the gerarLanc flags of the record; newAction ticks all
        // three for a new record.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Contabilizar/Processar"));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(470, 55));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(470, 55));

        chcProcessarLancContabeis.setText("Lanc.Contábeis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcProcessarLancContabeis, gridBagConstraints);

        chcProcessarLancGerenciais.setText("Lanc. Gerenciais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(chcProcessarLancGerenciais, gridBagConstraints);

        chcProcessarLancCentroCusto.setText("Lanc. Centro Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(chcProcessarLancCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        // Both radios share one group, so exactly one integration mode is selected, and normal
        // mode is selected at start.
        contatoButtonGroup1.add(rdbIntegracaoAnalise);
        rdbIntegracaoAnalise.setText("Integração por Análise");
        contatoPanel8.add(rdbIntegracaoAnalise, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbIntegracaoNormal);
        rdbIntegracaoNormal.setSelected(true);
        rdbIntegracaoNormal.setText("Integração normal");
        contatoPanel8.add(rdbIntegracaoNormal, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        // Only read when the analysis radio is selected for validation, but screenToCurrentObject
        // reads it in either mode.
        pnlAnaliseCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Analise de custos"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlAnaliseCusto, gridBagConstraints);

        pnlLoteTransfCustos.setBorder(javax.swing.BorderFactory.createTitledBorder("Lote Transferencia de custos"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlLoteTransfCustos, gridBagConstraints);

        // Saved as gerarLancAnalitico; what is generated from it is decided by the integration
        // service.
        chcGerarLancamentoAnalitico.setText("Gerar Lançamentos Analíticos(Gera um lançamento a data item requisitado)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(chcGerarLancamentoAnalitico, gridBagConstraints);

        // Saved as desconsiderarComunicadosDeValorZerados and passed to the service; the red rows
        // in the communications table use a separate check on grade unit prices.
        chcDesconsiderarComunicadosDeValorZerados.setText("Desconsiderar Comunicados com Lancamentos de Valor Zerados.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(chcDesconsiderarComunicadosDeValorZerados, gridBagConstraints);

        // Species and subspecies filters appear as vertical tabs on the left of the filter area.
        contatoTabbedPane5.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // The filter buttons listen for mouseClicked, not for ActionEvent. A Swing mouse listener
        // does not fire on keyboard activation, so these buttons respond only to the mouse.
        btnPesquisarEspecie.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnPesquisarEspecieMouseClicked(evt);
            }
        });
        contatoPanel10.add(btnPesquisarEspecie, new java.awt.GridBagConstraints());

        btnRemoverEspecie.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnRemoverEspecieMouseClicked(evt);
            }
        });
        contatoPanel10.add(btnRemoverEspecie, new java.awt.GridBagConstraints());

        contatoPanel9.add(contatoPanel10, new java.awt.GridBagConstraints());

        // Placeholder model, replaced by EspecieComunicadoTableModel in initTable.
        tblEspecies.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblEspecies);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane5.addTab("Espécie", contatoPanel9);

        btnPesquisarSubEspecie.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnPesquisarSubEspecieMouseClicked(evt);
            }
        });
        contatoPanel12.add(btnPesquisarSubEspecie, new java.awt.GridBagConstraints());

        btnRemoverSubEspecie.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnRemoverSubEspecieMouseClicked(evt);
            }
        });
        contatoPanel12.add(btnRemoverSubEspecie, new java.awt.GridBagConstraints());

        contatoPanel11.add(contatoPanel12, new java.awt.GridBagConstraints());

        // Placeholder model, replaced by SubEspecieComunicadoTableModel in initTable.
        tblSubespecies.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblSubespecies);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane5.addTab("Subespecie", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltros.add(contatoTabbedPane5, gridBagConstraints);

        contatoTabbedPane4.addTab("Filtros", pnlFiltros);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoTabbedPane4, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados", contatoPanel2);

        // The icon is loaded from the classpath, so /images/find.png must be present; getResource
        // returns null otherwise, and ImageIcon cannot be built from a null URL.
        btnPesquisarComunicados.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarComunicados.setText("Buscar Comunicados");
        btnPesquisarComunicados.setMaximumSize(new java.awt.Dimension(180, 20));
        btnPesquisarComunicados.setMinimumSize(new java.awt.Dimension(180, 20));
        btnPesquisarComunicados.setPreferredSize(new java.awt.Dimension(180, 20));
        // Unlike the filter buttons, this uses an ActionListener, so both keyboard and mouse start
        // the search.
        btnPesquisarComunicados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarComunicadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel4.add(btnPesquisarComunicados, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 200));

        tblItensIntegracao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblItensIntegracao);

        // Left side of the split pane: the items table whose selection feeds the detail tabs on
        // the right.
        contatoSplitPane1.setLeftComponent(jScrollPane2);

        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(200, 200));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(200, 200));

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 400));

        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLancamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        // Tab order here is Accounting, Managerial, Cost Centre, Communications, Analytic; the
        // selection listener fills the first four and showLancamentosContabeis the last.
        contatoTabbedPane2.addTab("Lancamento Contabeis", contatoPanel5);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(600, 400));

        tblGerenciais.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblGerenciais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Lancamento Gerenciais", contatoPanel6);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(600, 400));

        tblLancamentoCentroCusto.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblLancamentoCentroCusto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Lancamento Centro de Custo", contatoPanel7);

        tblComunicados.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblComunicados);

        // Added as a bare scroll pane rather than wrapped in a panel like the three entry tabs.
        contatoTabbedPane2.addTab("Comunicados", jScrollPane5);

        jScrollPane7.setMinimumSize(new Dimension(600, 400));
        jScrollPane7.setPreferredSize(new Dimension(600, 400));
        // Same 4x4 placeholder as the other tables, replaced by a LancamentoTableModel in
        // initTable.
        tblLancamentoAnaliticos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblLancamentoAnaliticos);
        // Shows the entries of the integration's transfer-cost lot, not the selected item's own
        // lot.
        contatoTabbedPane2.addTab("Lançamentos por Analíse", jScrollPane7);

        contatoSplitPane1.setRightComponent(contatoTabbedPane2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane3.addTab("Lançamentos", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The inner Dados/Lançamentos tabs take the remaining space of the main panel below
        // identifier and company.
        pnlPrincipal.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Integração", pnlPrincipal);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * The event object is ignored here and in the four mouse handlers below; each only delegates
     * to a private method.
     */
    private void btnPesquisarComunicadosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarComunicadosActionPerformed
        btnPesquisarComunicados();
    }//GEN-LAST:event_btnPesquisarComunicadosActionPerformed

    private void btnPesquisarEspecieMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnPesquisarEspecieMouseClicked
        findEspecies();
    }//GEN-LAST:event_btnPesquisarEspecieMouseClicked

    private void btnPesquisarSubEspecieMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnPesquisarSubEspecieMouseClicked
        findSubEspecies();
    }//GEN-LAST:event_btnPesquisarSubEspecieMouseClicked

    private void btnRemoverSubEspecieMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnRemoverSubEspecieMouseClicked
        removerSubEspecie();
    }//GEN-LAST:event_btnRemoverSubEspecieMouseClicked

    private void btnRemoverEspecieMouseClicked(MouseEvent evt) {//GEN-FIRST:event_btnRemoverEspecieMouseClicked
        removerEspecie();
    }//GEN-LAST:event_btnRemoverEspecieMouseClicked

    /**
     * Copies currentObject onto the screen. If currentObject is null nothing changes and every
     * field keeps its current value. The company field is not written here.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // The items table is emptied before the record's items are added, so rows from an
            // earlier search do not remain.
            tblItensIntegracao.clear();
            // Keeping the locks in fields lets the next screenToCurrentObject attach them to the
            // record it rebuilds.
            bloqueioAltEstoque = vo.getBloqueioAlteracaoEstoque();
            bloqueioComProducao = vo.getBloqueioComProducao();
            chcProcessarLancCentroCusto.setSelectedFlag(vo.getGerarLancCentroCusto());
            chcProcessarLancContabeis.setSelectedFlag(vo.getGerarLancContabil());
            chcProcessarLancGerenciais.setSelectedFlag(vo.getGerarLancGerencial());
            // getTipoIntegracao must not be null because shortValue is called on it. Any value
            // other than the analysis-cost code, including the normal code, selects the normal
            // radio.
            if (vo.getTipoIntegracao().shortValue() == ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value) {
                rdbIntegracaoAnalise.setSelected(true);
            } else {
                rdbIntegracaoNormal.setSelected(true);
            }
            // Either value may be null, for example a normal-mode record without an analysis or a
            // lot.
            pnlAnaliseCusto.setAndShowCurrentObject(vo.getAnaliseCustoProducao());
            pnlLoteTransfCustos.setAndShowCurrentObject(vo.getLoteTransferenciaCustos());
            tblItensIntegracao.addRows(vo.getItensLotesContabeisDia(), false);
            chcGerarLancamentoAnalitico.setSelectedFlag(vo.getGerarLancAnalitico());
            chcDesconsiderarComunicadosDeValorZerados.setSelectedFlag(vo.getDesconsiderarComunicadosDeValorZerados());
            // Both filter tables are cleared and refilled, so they show exactly the record's
            // species and subspecies.
            tblEspecies.clear();
            tblEspecies.addRows(vo.getEspecies(), true);
            tblSubespecies.clear();
            tblSubespecies.addRows(vo.getSubespecies(), true);
        }
    }

    @Override
    public void initializeObject(Object o) {
        IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) o;
    }

    /**
     * Builds a brand-new record from the screen instead of updating currentObject. Any data of the
     * previous currentObject that is not copied here is not carried over, apart from the items and
     * locks reused through the table and the fields.
     */
    @Override
    public void screenToCurrentObject() {
        IntegracaoComunicadoProducao vo = new IntegracaoComunicadoProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        // getItensLancDia links each table item and its children back to this new record before
        // the list is stored.
        vo.setItensLotesContabeisDia(getItensLancDia(vo));
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setBloqueioAlteracaoEstoque(bloqueioAltEstoque);
        vo.setBloqueioComProducao(bloqueioComProducao);
        vo.setGerarLancCentroCusto(chcProcessarLancCentroCusto.isSelectedFlag());
        vo.setGerarLancContabil(chcProcessarLancContabeis.isSelectedFlag());
        vo.setGerarLancGerencial(chcProcessarLancGerenciais.isSelectedFlag());
        // Exactly one radio is selected because they share a group, so the type is always one of
        // the two enum values.
        if (rdbIntegracaoNormal.isSelected()) {
            vo.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_NORMAL.value);
        } else {
            vo.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value);
        }
        vo.setAnaliseCustoProducao((AnaliseCustoProd) pnlAnaliseCusto.getCurrentObject());
        // The analysis panel is read whichever mode is selected. When it holds an analysis, its
        // period replaces the typed dates. For example, fields set to 01/03–31/03 with an analysis
        // covering 01/02–28/02 yield February.
        if (vo.getAnaliseCustoProducao() != null) {
            vo.setDataInicial(vo.getAnaliseCustoProducao().getDataInicial());
            vo.setDataFinal(vo.getAnaliseCustoProducao().getDataFinal());
        }
        vo.setLoteTransferenciaCustos((LoteContabil) pnlLoteTransfCustos.getCurrentObject());
        vo.setGerarLancAnalitico(chcGerarLancamentoAnalitico.isSelectedFlag());
        vo.setDesconsiderarComunicadosDeValorZerados(chcDesconsiderarComunicadosDeValorZerados.isSelectedFlag());
        vo.setSubespecies(tblSubespecies.getObjects());
        vo.setEspecies(tblEspecies.getObjects());
        // Must run after dates and company are set, because the lock copies the final date and
        // company. It also runs after the analysis override, so the lock date is the analysis's
        // final date in that case.
        criarBloqueios(vo);
        currentObject = vo;
    }

    /**
     * For every item in the table, points the item at the new record, then points each of its
     * communications, cost-centre entries and managerial entries at the item. For example, two
     * items with three communications each make two item links and six communication links, plus
     * the entry links. The child lists are iterated directly, so they must be non-null.
     */
    private List getItensLancDia(IntegracaoComunicadoProducao vo) {
        for (Object o : tblItensIntegracao.getObjects()) {
            IntegracaoComProducaoItem item = (IntegracaoComProducaoItem) o;
            item.setIntegracaoComunicadoProd(vo);
            for (IntegComProdItemComunicadoProd i : item.getComunicadosProducao()) {
                i.setIntegracaoComProducaoItem(item);
            }
            for (IntegComProdItemLancCentroCustro i : item.getLancamentosCentroCusto()) {
                i.setIntegracaoComProducaoItem(item);
            }
            for (IntegComProdItemLancCtbGerencial i : item.getLancamentosCtbGerencial()) {
                i.setIntegracaoComProducaoItem(item);
            }
        }
        // Returns the table's objects after linking; the caller stores this list as the record's
        // items.
        return tblItensIntegracao.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Comes from CoreDAOFactory, unlike the search panels' DAOs, which come from DAOFactory.
        return CoreDAOFactory.getInstance().getDAOIntegracaoComunicadoProducao();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        super.deleteAction();
    }

    /**
     * Checks in order that a record exists, that the screen period is valid and that the record
     * has items, and stops at the first failure. validarPeriodo reads the screen controls, not the
     * record. An empty or null item list shows an error and moves focus to the search button.
     */
    @Override
    public boolean isValidBeforeSave() {
        IntegracaoComunicadoProducao vo = (IntegracaoComunicadoProducao) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validarPeriodo()) {
            return false;
        }
        if ((vo.getItensLotesContabeisDia() == null) || (vo.getItensLotesContabeisDia().isEmpty())) {
            DialogsHelper.showError("Não existem Comunicados de Produção a serem contabilizadas!");
            btnPesquisarComunicados.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validation runs in the caller; only the search itself is wrapped in a MentorRunnable, named
     * after this class, and registered with MainFrame.
     */
    private void btnPesquisarComunicados() {
        if (validarPeriodo()) {
            // verificaBloqueio returns true, so only the period check can stop the search.
            if (verificaBloqueio()) {
                MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisar Comunicados de Produção") {

                    @Override
                    public void run() {
                        pesquisarComunicados();
                    }
                };
                MainFrame.getInstance().registerStartMentorRunnable(e);
            }
        }
    }

    /**
     * Rebuilds the record from the screen so the service sees the current dates, mode, flags and
     * filters, then asks the service to generate entries. Errors show a dialog and stop, leaving
     * currentObject as the rebuilt record. Warnings show a dialog but continue.
     */
    private void pesquisarComunicados() {
        try {
            screenToCurrentObject();
            IntegracaoComunicadoProducao integracao = (IntegracaoComunicadoProducao) currentObject;
            ValidResult<IntegracaoComunicadoProducao> result = findComunicadosPorPeriodo(integracao);
            // The returned data replaces the local record before the error check, but
            // setCurrentObject is reached only on the success path.
            integracao = result.getData();
            if (result.hasErrors()) {
                DialogsHelper.showBigInfo(result.getErrors().asString(), "Verifique se a Apuração foi aplicada");
                return;
            }
            if (result.hasWarns()) {
                DialogsHelper.showBigInfo(result.getWarns().asString(), "Verifique se a Apuração foi aplicada");
            }
            // The lot panel is updated even when no items are found, because this runs before the
            // empty check.
            pnlLoteTransfCustos.setAndShowCurrentObject(integracao.getLoteTransferenciaCustos());
            if (integracao.getItensLotesContabeisDia().isEmpty()) {
                ContatoDialogsHelper.showInfo("Não existem Comunicados de Produção a serem contabilizadas no período/especies/subespecies informado.");
                return;
            }
            // For example, twelve items give "12 registro(s) encontrado(s)". The record then
            // becomes currentObject and is displayed, which also refills the items table.
            lblNrRequisicoes.setText(integracao.getItensLotesContabeisDia().size() + " registro(s) encontrado(s)");
            this.setCurrentObject(integracao);
            this.currentObjectToScreen();
        } catch (Exception ex) {
            // Any exception, including one thrown by the service call, is logged and shown with
            // its message; the screen keeps its previous contents.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Comunicados de Produção.\n" + ex.getMessage());
        }
    }

    /**
     * Returns true, so the lock condition never blocks the search from here.
     */
    private boolean verificaBloqueio() {
        return true;
    }

    /**
     * In analysis mode only an analysis is required and the date fields are not checked. In normal
     * mode both dates are required, and the start must not be after the end. Equal dates pass
     * because after is strict, so 10/05 to 10/05 is accepted. Each failure shows an error and
     * focuses the offending field.
     */
    private boolean validarPeriodo() {
        if (rdbIntegracaoAnalise.isSelected()) {
            if (pnlAnaliseCusto.getCurrentObject() == null) {
                ContatoDialogsHelper.showError("Campo Analise de custo é obrigatório!");
                pnlAnaliseCusto.requestFocus();
                return false;
            }
        } else {
            if (txtDataInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Campo Data Inicial é obrigatório!");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Campo Data Final é obrigatório!");
                txtDataFinal.requestFocus();
                return false;
            }
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    private ValidResult<IntegracaoComunicadoProducao> findComunicadosPorPeriodo(IntegracaoComunicadoProducao integracao) throws Exception {
        // The service is fetched as a bean on each search and receives the record plus the shared
        // accounting options from StaticObjects. Checked exceptions propagate to
        // pesquisarComunicados.
        ServiceIntegracaoComunicadoProducaoImpl service = getBean(ServiceIntegracaoComunicadoProducaoImpl.class);
        return service.gerarLancamentosComunicadoProducao(integracao, StaticObjects.getOpcoesContabeis());
    }

    @Override
    public void clearScreen() {
        // After the superclass clears the screen, both locks are dropped so the next record gets a
        // fresh production lock from criarBloqueios.
        super.clearScreen();
        bloqueioAltEstoque = null;
        bloqueioComProducao = null;
    }

    /**
     * Creates the production lock only when none is held, then sets its date to the record's final
     * date and its company to the record's company. For example, a record for 01/03–31/03 gives a
     * lock dated 31/03; a second search for April on the same screen moves the same lock to 30/04.
     */
    private void criarBloqueios(IntegracaoComunicadoProducao vo) {
        if (bloqueioComProducao == null) {
            bloqueioComProducao = new BloqueioComProducao();
        }
        bloqueioComProducao.setDataBloqueio(vo.getDataFinal());
        bloqueioComProducao.setEmpresa(vo.getEmpresa());
        vo.setBloqueioComProducao(bloqueioComProducao);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Records cannot be edited on this screen; they are created through the search and saved
        // or deleted.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Only the single-record deleteAction, which delegates to the superclass, is allowed.
        throw new ExceptionService("Operação não permitida. Utilizar a exclusão de um único registro!");
    }

    /**
     * After the superclass prepares a new record, all three processing flags are ticked by
     * default.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcProcessarLancCentroCusto.setSelected(true);
        chcProcessarLancContabeis.setSelected(true);
        chcProcessarLancGerenciais.setSelected(true);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Cloning is refused, so a record can be copied only by running a new search.
        throw new ExceptionService("Operação não Permitida");
    }

    // tabela de comunicados que destaca em vermelho os que possuem grade com valor unitario zerado
    private ContatoTable getTable() {
        // Anonymous ContatoTable subclass; its two helper methods are private to it and used only
        // by prepareRenderer.
        ContatoTable tab = new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index so the colour follows the right
                // object when the table is sorted or filtered.
                int aux = convertRowIndexToModel(row);
                IntegComProdItemComunicadoProd r = (IntegComProdItemComunicadoProd) getObject(aux);
                if (!this.isLineSelected(row)) {
                    // Rows that are part of the selection keep the selection colour, and only
                    // unselected rows with a zero or negative unit price are painted red. The
                    // check uses the selected rows of this table.
                    if (this.contemLancZerado(r)) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                return isRowSelected(row);
            }

            // True as soon as any grade of any item of the communication has a unit price of zero
            // or less. For example, a communication whose second item has one grade at 0.0 is
            // painted red, and one at -1.5 would be too. A null row object or a null communication
            // gives false.
            private boolean contemLancZerado(IntegComProdItemComunicadoProd r) {
                if (r != null && r.getComunicadoProducao() != null) {

                    // The item list and each item's grade list are iterated directly, so they must
                    // be non-null.
                    for (ItemComunicadoProducao i : r.getComunicadoProducao().getItemComunicadoProducao()) {
                        Optional<GradeItemComunicadoProducao> found = i.getGradeItemComunicadoProducao().stream()
                            .filter(g -> g.getValorUnitario() <= 0)
                            .findFirst();
                        if (found.isPresent()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
        return tab;
    }

    private void findEspecies() {
        // finderLista returns the entities picked in the species finder; each one is checked below
        // against the wrappers already listed.
        List esp = finderLista(DAOFactory.getInstance().getDAOEspecie());
        for (Object object : esp) {
            // Only selected objects not already in the table are added. The Especie or SubEspecie
            // found is compared against the one held by each wrapper row in the table.
            if (tblEspecies.getObjects().stream().noneMatch(e -> object.equals(((IntegComuProdEspecie) e).getEspecie()))) {
                // For example, with species A and B listed and A, C picked, only C is wrapped and
                // added.
                tblEspecies.addRow(new IntegComuProdEspecie((Especie) object));
            }
        }
        tblEspecies.repaint();
    }

    private void findSubEspecies() {
        // Same flow as findEspecies, using the subspecies DAO and IntegComuProdSubEspecie
        // wrappers.
        List esp = finderLista(DAOFactory.getInstance().getDAOSubEspecie());
        for (Object object : esp) {
            if (tblSubespecies.getObjects().stream().noneMatch(e -> object.equals(((IntegComuProdSubEspecie) e).getSubEspecie()))) {
                tblSubespecies.addRow(new IntegComuProdSubEspecie((SubEspecie) object));
            }
        }
        tblSubespecies.repaint();
    }

    /**
     * Removes the selected rows from the full list by equality, then rebuilds the table from what
     * remains. With nothing selected, the table is rebuilt unchanged.
     */
    private void removerSubEspecie() {
        List<SubEspecie> todos = tblSubespecies.getObjects();
        List<SubEspecie> list = tblSubespecies.getSelectedObjects();
        todos.removeAll(list);
        tblSubespecies.clear();
        tblSubespecies.addRows(todos, true);
        tblSubespecies.repaint();
    }

    /**
     * Same removal for the species table: selected wrappers are removed from the full list and the
     * table is refilled with the rest.
     */
    private void removerEspecie() {
        List<SubEspecie> todos = tblEspecies.getObjects();
        List<SubEspecie> list = tblEspecies.getSelectedObjects();
        todos.removeAll(list);
        tblEspecies.clear();
        tblEspecies.addRows(todos, true);
        tblEspecies.repaint();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisarComunicados;
    /**
     * Filter buttons; these four respond to mouse clicks only.
     */
    private contato.swing.ContatoSearchButton btnPesquisarEspecie;
    private contato.swing.ContatoSearchButton btnPesquisarSubEspecie;
    private contato.swing.ContatoDeleteButton btnRemoverEspecie;
    private contato.swing.ContatoDeleteButton btnRemoverSubEspecie;
    /**
     * Read into the record by screenToCurrentObject and written back by currentObjectToScreen.
     */
    private contato.swing.ContatoCheckBox chcDesconsiderarComunicadosDeValorZerados;
    private contato.swing.ContatoCheckBox chcGerarLancamentoAnalitico;
    private contato.swing.ContatoCheckBox chcProcessarLancCentroCusto;
    private contato.swing.ContatoCheckBox chcProcessarLancContabeis;
    private contato.swing.ContatoCheckBox chcProcessarLancGerenciais;
    /**
     * Group holding the two mode radios, so selecting one deselects the other.
     */
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    /**
     * Holds the item count written after a successful search.
     */
    private javax.swing.JLabel lblNrRequisicoes;
    /**
     * Cost-analysis search panel. Its value is required in analysis mode, and its period overrides
     * the dates whenever it is set.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlAnaliseCusto;
    private contato.swing.ContatoPanel pnlFiltros;
    /**
     * Read-only panel showing the transfer-cost lot from a loaded record or a search result.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlLoteTransfCustos;
    private contato.swing.ContatoPanel pnlPrincipal;
    private contato.swing.ContatoRadioButton rdbIntegracaoAnalise;
    private contato.swing.ContatoRadioButton rdbIntegracaoNormal;
    /**
     * Built by getTable, so its rows are painted red for zero-priced grades.
     */
    private contato.swing.ContatoTable tblComunicados;
    private contato.swing.ContatoTable tblEspecies;
    private contato.swing.ContatoTable tblGerenciais;
    /**
     * Items table whose selection fills every detail tab.
     */
    private contato.swing.ContatoTable tblItensIntegracao;
    private contato.swing.ContatoTable tblLancamento;
    /**
     * Shows the parent integration's transfer-cost lot entries for any selected item.
     */
    private ContatoTable tblLancamentoAnaliticos;
    private contato.swing.ContatoTable tblLancamentoCentroCusto;
    private contato.swing.ContatoTable tblSubespecies;
    /**
     * Date fields used in normal mode and checked by validarPeriodo; in analysis mode the analysis
     * period replaces them in the record.
     */
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

}
