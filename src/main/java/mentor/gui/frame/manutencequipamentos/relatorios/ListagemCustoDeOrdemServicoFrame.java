/*
 * Builds a Swing form of filters for a service-order cost listing and turns the chosen filters
 * into a request to the order-service service, which returns a JasperPrint to export.
 * initComponents creates the widgets and stacks them in one GridBag column: a checkbox strip and a
 * range field for each filter, then a status radio group, a closing-text block and the print
 * panel. initFields then links each checkbox to its range field, gives each entity finder its DAO
 * and preselects the "Todas" status. On the print panel's callbacks, isValidBeforePrint rejects
 * any checked filter with an empty end, and print copies every flag and range into a
 * CoreRequestContext under fixed attribute names.
 */
package mentor.gui.frame.manutencequipamentos.relatorios;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report filter panel that acts as its own PrintReportListener: printReportPanel1 is given this
 * instance in initFields, so the panel's print actions land in isValidBeforePrint and print below.
 * The panel keeps no state of its own beyond the widgets, so every report request is rebuilt from
 * whatever the widgets show at that moment.
 */
public class ListagemCustoDeOrdemServicoFrame extends JPanel implements PrintReportListener  {

	/**
	 * Logger bound to the runtime class, used only in print to record the exception behind a
	 * failed report generation.
	 */
	private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Each chcFiltrarX checkbox pairs with one pnlX range field (date range or entity code range)
     * and one pnlFiltrarX strip that holds the checkbox; the checkbox decides both the range
     * field's linkage in initFields and the FILTRAR_ flag sent in print.
     */
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataEmissao;
    private ContatoCheckBox chcFiltrarDataPrevisao;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEquipamento;
    private ContatoCheckBox chcFiltrarLocalizacaoAtivo;
    private ContatoCheckBox chcFiltrarResponsavel;
    private ContatoCheckBox chcFiltrarSetorExecutante;
    private ContatoCheckBox chcFiltrarSolicitante;
    private ContatoCheckBox chcFiltrarTipoServico;
    /**
     * Supplies the FECHO attribute of the request through getResult() and sits in layout row 21,
     * just above the print panel.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups the three status radio buttons so that at most one is selected; with rdbTodas
     * preselected in initFields, exactly one stays selected, which the status ternary in print
     * depends on.
     */
    private ContatoButtonGroup groupStatus;
    private ContatoRangeDateField pnlDataCadastro;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoRangeDateField pnlDataPrevisao;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEquipamento;
    private ContatoPanel pnlFiltrarDataCadastro;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataPrevisao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEquipamento;
    private ContatoPanel pnlFiltrarLocalizacaoAtivo;
    private ContatoPanel pnlFiltrarResponsavel;
    private ContatoPanel pnlFiltrarSetorExecutante;
    private ContatoPanel pnlFiltrarSolcitante;
    private ContatoPanel pnlFiltrarTipoServico;
    private RangeEntityFinderFrame pnlLocalizacaoAtivo;
    private RangeEntityFinderFrame pnlResponsavel;
    private RangeEntityFinderFrame pnlSetorExecutante;
    private RangeEntityFinderFrame pnlSolcitante;
    private ContatoPanel pnlStatus;
    private RangeEntityFinderFrame pnlTipoServico;
    /**
     * Print controls at the bottom of the form; after initFields it reports back to this panel,
     * and the op value it passes to print is forwarded unchanged to RelatorioService.export.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbFechadas;
    private ContatoRadioButton rdbTodas;
    
    /**
     * initComponents must run before initFields, because initFields dereferences every widget
     * field; swapping the two calls would throw a NullPointerException on the first field touched.
     */
    public ListagemCustoDeOrdemServicoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget, then places them in a single-column GridBagLayout whose gridy values
     * fix the order on screen regardless of the order of the add calls. Rows 0 to 19 hold the
     * eight filters, two rows each (checkbox strip, then range field), row 20 the status group,
     * row 21 the closing text and row 22 the print panel. Every constraint object is freshly
     * created, so no setting leaks from one component to the next.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarDataCadastro = new ContatoPanel();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlDataCadastro = new ContatoRangeDateField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chcFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarDataPrevisao = new ContatoPanel();
        chcFiltrarDataPrevisao = new ContatoCheckBox();
        pnlDataPrevisao = new ContatoRangeDateField();
        pnlEquipamento = new RangeEntityFinderFrame();
        pnlFiltrarEquipamento = new ContatoPanel();
        chcFiltrarEquipamento = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarSolcitante = new ContatoPanel();
        chcFiltrarSolicitante = new ContatoCheckBox();
        pnlSolcitante = new RangeEntityFinderFrame();
        pnlFiltrarResponsavel = new ContatoPanel();
        chcFiltrarResponsavel = new ContatoCheckBox();
        pnlResponsavel = new RangeEntityFinderFrame();
        pnlFiltrarSetorExecutante = new ContatoPanel();
        chcFiltrarSetorExecutante = new ContatoCheckBox();
        pnlSetorExecutante = new RangeEntityFinderFrame();
        pnlFiltrarTipoServico = new ContatoPanel();
        chcFiltrarTipoServico = new ContatoCheckBox();
        pnlTipoServico = new RangeEntityFinderFrame();
        pnlStatus = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbFechadas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();
        pnlFiltrarLocalizacaoAtivo = new ContatoPanel();
        chcFiltrarLocalizacaoAtivo = new ContatoCheckBox();
        pnlLocalizacaoAtivo = new RangeEntityFinderFrame();
        
        // Only the outer panel's layout is set here; the inner strips and the status panel keep
        // whatever layout ContatoPanel gives them.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 22 is the last row; weighty 1.0 is the only vertical weight in the column, so all
        // spare height goes to this cell and, with the NORTH anchor, the whole form stays packed
        // against the top.
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        // An empty-titled border draws a plain frame around each checkbox strip; the same pattern
        // repeats for every filter strip below.
        pnlFiltrarDataCadastro.setBorder(BorderFactory.createTitledBorder(""));
        // Every checkbox strip is fixed at 652 by 30 and every date range gets a minimum of 652 by
        // 80, which keeps the single column the same width from row to row.
        pnlFiltrarDataCadastro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new Dimension(652, 30));
        chcFiltrarDataCadastro.setText("Filtrar Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // fill HORIZONTAL with a small weightx lets the checkbox stretch across its strip while
        // staying anchored at the upper left.
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataCadastro.add(chcFiltrarDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Each filter row gets 5 pixels of space above it and no other inset, giving the column an
        // even vertical rhythm.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);
        pnlDataCadastro.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataCadastro, gridBagConstraints);
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));
        chcFiltrarDataEmissao.setText("Filtrar Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);
        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);
        pnlFiltrarDataPrevisao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataPrevisao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPrevisao.setPreferredSize(new Dimension(652, 30));
        chcFiltrarDataPrevisao.setText("Filtrar Data Previsão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataPrevisao.add(chcFiltrarDataPrevisao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPrevisao, gridBagConstraints);
        pnlDataPrevisao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataPrevisao, gridBagConstraints);
        // The equipment range is added before its checkbox strip, yet it still appears below it
        // because its gridy is 7 and the strip's is 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEquipamento, gridBagConstraints);
        pnlFiltrarEquipamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEquipamento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEquipamento.setPreferredSize(new Dimension(652, 30));
        chcFiltrarEquipamento.setText("Filtrar Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEquipamento.add(chcFiltrarEquipamento, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEquipamento, gridBagConstraints);
        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));
        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);
        pnlFiltrarSolcitante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSolcitante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarSolcitante.setPreferredSize(new Dimension(652, 30));
        chcFiltrarSolicitante.setText("Filtrar Solicitante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarSolcitante.add(chcFiltrarSolicitante, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSolcitante, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSolcitante, gridBagConstraints);
        pnlFiltrarResponsavel.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarResponsavel.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarResponsavel.setPreferredSize(new Dimension(652, 30));
        chcFiltrarResponsavel.setText("Filtrar Responsável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarResponsavel.add(chcFiltrarResponsavel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarResponsavel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlResponsavel, gridBagConstraints);
        pnlFiltrarSetorExecutante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSetorExecutante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarSetorExecutante.setPreferredSize(new Dimension(652, 30));
        chcFiltrarSetorExecutante.setText("Filtrar Setor Executante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarSetorExecutante.add(chcFiltrarSetorExecutante, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSetorExecutante, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSetorExecutante, gridBagConstraints);
        pnlFiltrarTipoServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoServico.setPreferredSize(new Dimension(652, 30));
        chcFiltrarTipoServico.setText("Filtrar Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarTipoServico.add(chcFiltrarTipoServico, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoServico, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoServico, gridBagConstraints);
        // Status panel with a visible "Status" title; its three radio buttons are also registered
        // in groupStatus so they exclude each other.
        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        groupStatus.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set here, so both keep GridBagConstraints.RELATIVE; being the first
        // component added to the empty panel, the button takes the first cell, before Fechadas at
        // gridx 1 and Todas at gridx 2.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbAbertas, gridBagConstraints);
        groupStatus.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbFechadas, gridBagConstraints);
        groupStatus.add(rdbTodas);
        rdbTodas.setText("Todas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbTodas, gridBagConstraints);
        // Unlike the filter rows, the status row sets no anchor, so it keeps the default CENTER
        // placement within its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus, gridBagConstraints);
        // The asset-location filter is built last, but its gridy values 18 and 19 place it after
        // the service-type filter and before the status row.
        pnlFiltrarLocalizacaoAtivo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacaoAtivo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarLocalizacaoAtivo.setPreferredSize(new Dimension(652, 30));
        chcFiltrarLocalizacaoAtivo.setText("Filtrar Localização Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarLocalizacaoAtivo.add(chcFiltrarLocalizacaoAtivo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLocalizacaoAtivo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);
    }

    /**
     * Runs once after initComponents and connects the widgets to behaviour and data: the print
     * callback, the checkbox to range-field links, the DAOs behind each entity finder and the
     * default status.
     */
    private void initFields(){
        // Registers this panel as the print panel's listener; without this call isValidBeforePrint
        // and print are never reached from the print controls.
        this.printReportPanel1.setListener(this);
        // Stores the client property "ACCESS" with the value -10 on this panel, where any holder
        // of the panel can read it through getClientProperty.
        this.putClientProperty("ACCESS", -10);

        // Each checkbox is given its own range field through addComponentToControlVisibility with
        // the flag true; the date filters come first, then the seven entity filters, in the same
        // pairing that print and isValidBeforePrint use.
        chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDataCadastro, true);
        chcFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chcFiltrarDataPrevisao.addComponentToControlVisibility(pnlDataPrevisao, true);

        chcFiltrarEquipamento.addComponentToControlVisibility(pnlEquipamento, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarSolicitante.addComponentToControlVisibility(pnlSolcitante, true);
        chcFiltrarResponsavel.addComponentToControlVisibility(pnlResponsavel, true);
        chcFiltrarSetorExecutante.addComponentToControlVisibility(pnlSetorExecutante, true);
        chcFiltrarTipoServico.addComponentToControlVisibility(pnlTipoServico, true);
        chcFiltrarLocalizacaoAtivo.addComponentToControlVisibility(pnlLocalizacaoAtivo, true);

        // Each entity finder gets the DAO it searches with; the DAOFactory singleton is asked
        // again for every finder.
        this.pnlEquipamento.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        this.pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        // Solicitante and Responsavel both search through getPessoaDAO, so both ranges choose from
        // the same records and differ only in the attribute names print gives them.
        this.pnlSolcitante.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        this.pnlResponsavel.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        this.pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        this.pnlTipoServico.setBaseDAO(DAOFactory.getInstance().getTipoServicoDAO());
        this.pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());

        // Preselecting "Todas" makes the status group start with one button chosen, so a report
        // printed without touching the status sends the third status value.
        this.rdbTodas.setSelected(true);
    }


    /**
     * Builds the request from the current widget state, asks the order-service service to run
     * "gerarListaCustoOrdemServico" and exports the returned JasperPrint in the mode given by op;
     * the name argument is not used. print repeats none of the checks in isValidBeforePrint, so if
     * it runs without that check passing, a checked filter can reach the service with a null start
     * or end.
     */
    @Override
    public void print(String name, int op) {
        // A new context is built for every print call, so no filter value carries over from an
        // earlier report.
        CoreRequestContext r = new CoreRequestContext();
        // Each filter contributes three attributes, a FILTRAR_ flag from isSelectedFlag plus an
        // INICIAL and a FINAL value; the ranges are sent even when their checkbox is clear, and
        // the flag is the only thing in the request that says whether to apply them.
        r.setAttribute("FILTRAR_DATA_CADASTRO", this.chcFiltrarDataCadastro.isSelectedFlag());
        // Date filters send the range field's start and end dates as they stand, which may be null
        // when the filter is unchecked.
        r.setAttribute("DATA_CADASTRO_INICIAL", this.pnlDataCadastro.getDataInicial());
        r.setAttribute("DATA_CADASTRO_FINAL", this.pnlDataCadastro.getDataFinal());
        r.setAttribute("FILTRAR_DATA_EMISSAO", this.chcFiltrarDataEmissao.isSelectedFlag());
        r.setAttribute("DATA_EMISSAO_INICIAL", this.pnlDataEmissao.getDataInicial());
        r.setAttribute("DATA_EMISSAO_FINAL", this.pnlDataEmissao.getDataFinal());        
        r.setAttribute("FILTRAR_DATA_PREVISAO", this.chcFiltrarDataPrevisao.isSelectedFlag());
        r.setAttribute("DATA_PREVISAO_INICIAL", this.pnlDataPrevisao.getDataInicial());
        r.setAttribute("DATA_PREVISAO_FINAL", this.pnlDataPrevisao.getDataFinal());

        r.setAttribute("FILTRAR_EQUIPAMENTO", this.chcFiltrarEquipamento.isSelectedFlag());
        // Entity filters send the codes from getIdentificadorCodigoInicial and
        // getIdentificadorCodigoFinal rather than the entities themselves.
        r.setAttribute("EQUIPAMENTO_INICIAL", this.pnlEquipamento.getIdentificadorCodigoInicial());
        r.setAttribute("EQUIPAMENTO_FINAL", this.pnlEquipamento.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_EMPRESA", this.chcFiltrarEmpresa.isSelectedFlag());
        r.setAttribute("EMPRESA_INICIAL", this.pnlEmpresa.getIdentificadorCodigoInicial());
        r.setAttribute("EMPRESA_FINAL", this.pnlEmpresa.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_SOLICITANTE", this.chcFiltrarSolicitante.isSelectedFlag());
        r.setAttribute("SOLICITANTE_INICIAL", this.pnlSolcitante.getIdentificadorCodigoInicial());
        r.setAttribute("SOLICITANTE_FINAL", this.pnlSolcitante.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_RESPONSAVEL", this.chcFiltrarResponsavel.isSelectedFlag());
        r.setAttribute("RESPONSAVEL_INICIAL", this.pnlResponsavel.getIdentificadorCodigoInicial());
        r.setAttribute("RESPONSAVEL_FINAL", this.pnlResponsavel.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_SETOR_EXECUTANTE", this.chcFiltrarSetorExecutante.isSelectedFlag());
        r.setAttribute("SETOR_EXECUTANTE_INICIAL", this.pnlSetorExecutante.getIdentificadorCodigoInicial());
        r.setAttribute("SETOR_EXECUTANTE_FINAL", this.pnlSetorExecutante.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_TIPO_SERVICO", this.chcFiltrarTipoServico.isSelectedFlag());
        r.setAttribute("TIPO_SERVICO_INICIAL", this.pnlTipoServico.getIdentificadorCodigoInicial());
        r.setAttribute("TIPO_SERVICO_FINAL", this.pnlTipoServico.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_LOCALIZACAO_ATIVO", this.chcFiltrarLocalizacaoAtivo.isSelectedFlag());
        r.setAttribute("LOCALIZACAO_ATIVO_INICIAL", this.pnlLocalizacaoAtivo.getIdentificadorCodigoInicial());
        r.setAttribute("LOCALIZACAO_ATIVO_FINAL", this.pnlLocalizacaoAtivo.getIdentificadorCodigoFinal());
        
        // The status is chosen by checking Abertas first, then Fechadas, with (short) 3 as the
        // fallback. For example, with "Fechadas" selected the first test fails and the second
        // yields EnumConstStatusOrdemServico.FECHADA.getValue(); with "Todas" selected both tests
        // fail and 3 is sent.
        r.setAttribute("STATUS", (this.rdbAbertas.isSelected() ?
            		EnumConstStatusOrdemServico.ABERTO.getValue() : 
            		this.rdbFechadas.isSelected() ? EnumConstStatusOrdemServico.FECHADA.getValue() : (short) 3));

        // The closing text typed into completaFechoRelatorioFrame1 travels under "FECHO".
        r.setAttribute("FECHO", this.completaFechoRelatorioFrame1.getResult());
        // Default report parameters come from CoreReportUtil for the company currently logged in,
        // with null passed as the argument to getDefaultParams.
        r.setAttribute("PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // The menu node currently selected in MenuDispatcher is passed along under "NODO".
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        try {
            // The operation is named by the string "gerarListaCustoOrdemServico", which must match
            // the name the service dispatches on; its result is cast to JasperPrint, so any other
            // return type fails with a ClassCastException.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceOrdemServico().execute(r, "gerarListaCustoOrdemServico");
            // Only reached when execute returns without throwing; op comes straight from the print
            // panel and picks the export mode.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    
    /**
     * Returns false and shows one error dialog for the first checked filter whose start or end is
     * null, testing the filters in screen order (the three dates, then ativo, empresa,
     * solicitante, responsável, setor executante, tipo de serviço, localização). Only presence is
     * checked, and only for checked filters; for example, with "Filtrar Empresa" checked and only
     * the start company chosen, the empresa test fails and the user sees the company message, even
     * if later filters are also incomplete.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Uses isSelected here, while print sends isSelectedFlag, so the check and the request
        // read the checkbox through two different methods.
        if (this.chcFiltrarDataCadastro.isSelected() && (this.pnlDataCadastro.getDataInicial() == null || this.pnlDataCadastro.getDataFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Cadastro Inicial e Final!");
            return false;
        } else if (this.chcFiltrarDataEmissao.isSelected() && (this.pnlDataEmissao.getDataInicial() == null || this.pnlDataEmissao.getDataFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        } else if (this.chcFiltrarDataPrevisao.isSelected() && (this.pnlDataPrevisao.getDataInicial() == null || this.pnlDataPrevisao.getDataFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Previsão Inicial e Final!");
            return false;        
        } else if(this.chcFiltrarEquipamento.isSelected() && (this.pnlEquipamento.getIdentificadorCodigoInicial() == null || this.pnlEquipamento.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe o Ativo Inicial e Final!");
            return false;
        } else if(this.chcFiltrarEmpresa.isSelected() && (this.pnlEmpresa.getIdentificadorCodigoInicial() == null || this.pnlEmpresa.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;  
        } else if(this.chcFiltrarSolicitante.isSelected() && (this.pnlSolcitante.getIdentificadorCodigoInicial() == null || this.pnlSolcitante.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe o Solicitante Inicial e Final!");
            return false;  
        } else if(this.chcFiltrarResponsavel.isSelected() && (this.pnlResponsavel.getIdentificadorCodigoInicial() == null || this.pnlResponsavel.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe o Responsável Inicial e Final!");
            return false;  
        } else if(this.chcFiltrarSetorExecutante.isSelected() && (this.pnlSetorExecutante.getIdentificadorCodigoInicial() == null || this.pnlSetorExecutante.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe o Setor Executante Inicial e Final!");
            return false;  
        } else if(this.chcFiltrarTipoServico.isSelected() && (this.pnlTipoServico.getIdentificadorCodigoInicial() == null || this.pnlTipoServico.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo de Serviço Inicial e Final!");
            return false;  
        } else if (this.chcFiltrarLocalizacaoAtivo.isSelected() && (this.pnlLocalizacaoAtivo.getIdentificadorCodigoInicial() == null || this.pnlLocalizacaoAtivo.getIdentificadorCodigoFinal() == null) ) {
            ContatoDialogsHelper.showError("Primeiro informe a Localização Ativo Inicial e Final!");
            return false;  
        }
        // Reached only when no checked filter has an empty start or end, including the case where
        // no filter is checked at all.
        return true;
    }
        
}
