/*
 * Builds a Swing filter screen for a listing of CT-e documents grouped by state (UF) and city, and
 * sends the chosen options to a report service. The constructor builds and lays out the controls,
 * then wires checkbox-driven panels, entity lookups, default radio choices and listeners.
 * afterShow must fill the ICMS incidence combo before the screen is usable, and it refuses to open
 * when no incidence is registered. When the user prints, isValidBeforePrint checks that each
 * enabled filter is complete, and print packs every control's value into a CoreRequestContext,
 * calls the service and exports the JasperPrint it returns. Choosing a UF break resets the sort
 * order and disables the sort option for that same UF.
 */
package mentor.gui.frame.transportador.relatorios.listagemcteporuf;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cte.UtilCte;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report filter panel that acts as its own print listener, as the action listener for the UF-break
 * radios, and as an AfterShow hook that loads the ICMS incidence list.
 */
public class ListagemCtePorUfFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow{

    /**
     * Records failures from the report service and from loading ICMS incidences. Each failure is
     * also shown to the user as a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Exclusive groups for the five radio sets. A group allows at most one selected button, so the
     * if/else chains in print can fall through to a last-resort code.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoButtonGroup QuebraCidade;
    private ContatoButtonGroup QuebraUf;
    private ContatoButtonGroup Status;
    private ContatoButtonGroup Tipo;
    /**
     * Each chkFiltrar* checkbox gates one filter. print sends its flag next to the range values,
     * and isValidBeforePrint demands a complete range only while the box is checked.
     */
    private ContatoCheckBox chkFiltrarCidadeDestinatario;
    private ContatoCheckBox chkFiltrarCidadeRemetente;
    private ContatoCheckBox chkFiltrarCidadeTomadorServico;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarIncidenciaIcms;
    private ContatoCheckBox chkFiltrarUfDestinatario;
    private ContatoCheckBox chkFiltrarUfRemetente;
    private ContatoCheckBox chkFiltrarUfTomadorServico;
    private ContatoComboBox cmbIncidenciaIcms;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Range lookups that yield an initial and a final identifier code. Each gets its DAO in
     * initFields and is read again in print and isValidBeforePrint.
     */
    private RangeEntityFinderFrame pnlCidadeDestinatario;
    private RangeEntityFinderFrame pnlCidadeRemetente;
    private RangeEntityFinderFrame pnlCidadeTomadorServico;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoCte;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCidadeDestinatario;
    private ContatoPanel pnlFiltrarCidadeRemetente;
    private ContatoPanel pnlFiltrarCidadeTomadorServico;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarIncidenciaIcms;
    private ContatoPanel pnlFiltrarUfDestinatario;
    private ContatoPanel pnlFiltrarUfRemetente;
    private ContatoPanel pnlFiltrarUfTomadorServico;
    private ContatoPanel pnlIncidenciaIcms;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlQuebraCidade;
    private ContatoPanel pnlQuebraUf;
    private ContatoPanel pnlStatus;
    private ContatoPanel pnlTipo;
    private RangeEntityFinderFrame pnlUfDestinatario;
    private RangeEntityFinderFrame pnlUfRemetente;
    private RangeEntityFinderFrame pnlUfTomadorServico;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbAutorizados;
    private ContatoRadioButton rdbCancelados;
    private ContatoRadioButton rdbCidadeSemQuebra;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbNumeroCte;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbQuebraCidadeDestinatario;
    private ContatoRadioButton rdbQuebraCidadeRemetente;
    private ContatoRadioButton rdbQuebraCidadeTomadorServico;
    private ContatoRadioButton rdbQuebraUfDestinatario;
    private ContatoRadioButton rdbQuebraUfRemetente;
    private ContatoRadioButton rdbQuebraUfTomadorServico;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbUfDestinatario;
    private ContatoRadioButton rdbUfRemetente;
    private ContatoRadioButton rdbUfSemQuebra;
    private ContatoRadioButton rdbUfTomadorServico;

    /**
     * initComponents must run first, because initFields dereferences every control it creates and
     * would throw NullPointerException on fields that are still null.
     */
    public ListagemCtePorUfFrame() {
        initComponents();
        initFields();
    }

    /**
     * Finishes setup after the widgets exist: sets the print listener, links checkboxes to panels,
     * attaches DAOs, selects defaults and adds listeners.
     */
    private void initFields(){
        // Registers this panel so the print panel calls back into print and isValidBeforePrint.
        printReportPanel1.setListener(this);
        // Stores the ACCESS client property on this component as an autoboxed Integer of -10.
        this.putClientProperty("ACCESS", -10);

        // Links each filter checkbox to the panel that holds its inputs, always with the flag
        // true. The date filter is linked to the wrapper panel pnlDataEmissaoCte, not to the date
        // field itself.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoCte, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarUfTomadorServico.addComponentToControlVisibility(pnlUfTomadorServico, true);
        chkFiltrarCidadeTomadorServico.addComponentToControlVisibility(pnlCidadeTomadorServico, true);
        chkFiltrarUfRemetente.addComponentToControlVisibility(pnlUfRemetente, true);
        chkFiltrarCidadeRemetente.addComponentToControlVisibility(pnlCidadeRemetente, true);
        chkFiltrarUfDestinatario.addComponentToControlVisibility(pnlUfDestinatario, true);
        chkFiltrarCidadeDestinatario.addComponentToControlVisibility(pnlCidadeDestinatario, true);
        chkFiltrarIncidenciaIcms.addComponentToControlVisibility(pnlIncidenciaIcms, true);

        // Gives each range lookup the DAO it searches. The three UF lookups share the
        // federative-unit DAO and the three city lookups share the city DAO, so tomador, remetente
        // and destinatário draw on the same tables.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlUfTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlCidadeTomadorServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlUfRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlCidadeRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        pnlUfDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlCidadeDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());

        // Defaults to analytic, authorized, no UF break, no city break and sort by CT-e number.
        // Each call selects one button per group, so print always finds a known choice on first
        // use.
        rdbAnalitico.setSelected(true);
        rdbAutorizados.setSelected(true);
        rdbUfSemQuebra.setSelected(true);
        rdbCidadeSemQuebra.setSelected(true);
        rdbNumeroCte.setSelected(true);

        // Only the four UF-break radios get listeners. The city-break radios change no other
        // control. The listeners are added after the defaults above are set.
        rdbQuebraUfTomadorServico.addActionListener(this);
        rdbQuebraUfRemetente.addActionListener(this);
        rdbQuebraUfDestinatario.addActionListener(this);
        rdbUfSemQuebra.addActionListener(this);

    }

    /**
     * Creates every control and places it in one vertical GridBagLayout column. The vertical order
     * comes from gridy values 0 to 24, not from the order of the add calls.
     */
    private void initComponents() {

        // The button groups are created before any radio is added to them below.
        Ordenacao = new ContatoButtonGroup();
        QuebraUf = new ContatoButtonGroup();
        QuebraCidade = new ContatoButtonGroup();
        Status = new ContatoButtonGroup();
        Tipo = new ContatoButtonGroup();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoCte = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarUfTomadorServico = new ContatoPanel();
        chkFiltrarUfTomadorServico = new ContatoCheckBox();
        pnlUfTomadorServico = new RangeEntityFinderFrame();
        pnlFiltrarCidadeTomadorServico = new ContatoPanel();
        chkFiltrarCidadeTomadorServico = new ContatoCheckBox();
        pnlCidadeTomadorServico = new RangeEntityFinderFrame();
        pnlFiltrarUfRemetente = new ContatoPanel();
        chkFiltrarUfRemetente = new ContatoCheckBox();
        pnlUfRemetente = new RangeEntityFinderFrame();
        pnlFiltrarCidadeRemetente = new ContatoPanel();
        chkFiltrarCidadeRemetente = new ContatoCheckBox();
        pnlCidadeRemetente = new RangeEntityFinderFrame();
        pnlFiltrarUfDestinatario = new ContatoPanel();
        chkFiltrarUfDestinatario = new ContatoCheckBox();
        pnlUfDestinatario = new RangeEntityFinderFrame();
        pnlFiltrarCidadeDestinatario = new ContatoPanel();
        chkFiltrarCidadeDestinatario = new ContatoCheckBox();
        pnlCidadeDestinatario = new RangeEntityFinderFrame();
        pnlFiltrarIncidenciaIcms = new ContatoPanel();
        chkFiltrarIncidenciaIcms = new ContatoCheckBox();
        pnlIncidenciaIcms = new ContatoPanel();
        cmbIncidenciaIcms = new ContatoComboBox();
        pnlStatus = new ContatoPanel();
        rdbAutorizados = new ContatoRadioButton();
        rdbCancelados = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        pnlQuebraUf = new ContatoPanel();
        rdbQuebraUfTomadorServico = new ContatoRadioButton();
        rdbQuebraUfRemetente = new ContatoRadioButton();
        rdbQuebraUfDestinatario = new ContatoRadioButton();
        rdbUfSemQuebra = new ContatoRadioButton();
        pnlQuebraCidade = new ContatoPanel();
        rdbQuebraCidadeTomadorServico = new ContatoRadioButton();
        rdbQuebraCidadeRemetente = new ContatoRadioButton();
        rdbQuebraCidadeDestinatario = new ContatoRadioButton();
        rdbCidadeSemQuebra = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroCte = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbUfTomadorServico = new ContatoRadioButton();
        rdbUfRemetente = new ContatoRadioButton();
        rdbUfDestinatario = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlTipo = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();

        // The panel uses a single column. Most rows pin gridx to 0 and give an explicit gridy.
        setLayout(new GridBagLayout());

        // An empty-title titled border draws a plain frame around the checkbox strip. Each filter
        // header is fixed at 652 by 30 pixels so all rows line up.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        // This constraint pattern repeats for every filter checkbox: it fills horizontally with
        // weightx 1.0 and a 5-pixel left inset, so the checkbox spans its strip from the left
        // edge.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // No gridx or gridy is set here, so this first component takes the default RELATIVE
        // placement, while every later row sets its own gridy.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The date range field sits inside its own bordered 652 by 43 wrapper. That wrapper, not
        // the field, is what the checkbox controls.
        pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoCte.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissaoCte.setPreferredSize(new Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissaoCte.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // Row 1 puts the date inputs directly under their checkbox strip, with a 3-pixel gap
        // instead of the 5 pixels used above each header strip.
        add(pnlDataEmissaoCte, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // The company range lookup is added straight to this panel at row 3, without a wrapper.
        // The UF and city lookups below follow the same layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarUfTomadorServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarUfTomadorServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarUfTomadorServico.setPreferredSize(new Dimension(652, 30));

        chkFiltrarUfTomadorServico.setText("Filtrar UF Tomador do Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarUfTomadorServico.add(chkFiltrarUfTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows then alternate in pairs: an even gridy holds a checkbox strip and the next odd
        // gridy holds its lookup. Tomador uses rows 4–7, remetente 8–11 and destinatário 12–15.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarUfTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlUfTomadorServico, gridBagConstraints);

        pnlFiltrarCidadeTomadorServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeTomadorServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeTomadorServico.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeTomadorServico.setText("Filtrar Cidade Tomador do Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeTomadorServico.add(chkFiltrarCidadeTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeTomadorServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeTomadorServico, gridBagConstraints);

        pnlFiltrarUfRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarUfRemetente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarUfRemetente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarUfRemetente.setText("Filtrar UF Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarUfRemetente.add(chkFiltrarUfRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarUfRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlUfRemetente, gridBagConstraints);

        pnlFiltrarCidadeRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeRemetente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeRemetente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeRemetente.setText("Filtrar Cidade Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeRemetente.add(chkFiltrarCidadeRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeRemetente, gridBagConstraints);

        pnlFiltrarUfDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarUfDestinatario.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarUfDestinatario.setPreferredSize(new Dimension(652, 30));

        chkFiltrarUfDestinatario.setText("Filtrar UF Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarUfDestinatario.add(chkFiltrarUfDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarUfDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlUfDestinatario, gridBagConstraints);

        pnlFiltrarCidadeDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCidadeDestinatario.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCidadeDestinatario.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCidadeDestinatario.setText("Filtrar Cidade Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCidadeDestinatario.add(chkFiltrarCidadeDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCidadeDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCidadeDestinatario, gridBagConstraints);

        pnlFiltrarIncidenciaIcms.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarIncidenciaIcms.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarIncidenciaIcms.setPreferredSize(new Dimension(652, 30));

        chkFiltrarIncidenciaIcms.setText("Filtrar Incidência ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarIncidenciaIcms.add(chkFiltrarIncidenciaIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarIncidenciaIcms, gridBagConstraints);

        // The ICMS incidence combo gets its own bordered panel at row 17. It has no items until
        // afterShow sets a model on it.
        pnlIncidenciaIcms.setBorder(BorderFactory.createTitledBorder(""));
        pnlIncidenciaIcms.setMinimumSize(new Dimension(652, 45));
        pnlIncidenciaIcms.setPreferredSize(new Dimension(652, 45));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlIncidenciaIcms.add(cmbIncidenciaIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlIncidenciaIcms, gridBagConstraints);

        // The status choice is made from three exclusive radios. Their constraints leave gridx and
        // gridy at RELATIVE, so they line up left to right in add order.
        pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlStatus.setMinimumSize(new Dimension(652, 45));
        pnlStatus.setPreferredSize(new Dimension(652, 45));

        // Joining the group before layout makes Autorizados, Cancelados and Outros mutually
        // exclusive. The selection maps to STATUS codes 0, 1 and 2 in print.
        Status.add(rdbAutorizados);
        rdbAutorizados.setText("Autorizados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlStatus.add(rdbAutorizados, gridBagConstraints);

        Status.add(rdbCancelados);
        rdbCancelados.setText("Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlStatus.add(rdbCancelados, gridBagConstraints);

        Status.add(rdbOutros);
        rdbOutros.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlStatus.add(rdbOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus, gridBagConstraints);

        // The UF-break options are placed at explicit columns 0 to 3. They map to QUEBRA_UF codes
        // 0 to 3 in print, with Sem Quebra as the fallthrough value 3.
        pnlQuebraUf.setBorder(BorderFactory.createTitledBorder(null, "Quebra por UF", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebraUf.setMinimumSize(new Dimension(652, 45));
        pnlQuebraUf.setPreferredSize(new Dimension(652, 45));

        QuebraUf.add(rdbQuebraUfTomadorServico);
        rdbQuebraUfTomadorServico.setText("UF Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlQuebraUf.add(rdbQuebraUfTomadorServico, gridBagConstraints);

        QuebraUf.add(rdbQuebraUfRemetente);
        rdbQuebraUfRemetente.setText("UF Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraUf.add(rdbQuebraUfRemetente, gridBagConstraints);

        QuebraUf.add(rdbQuebraUfDestinatario);
        rdbQuebraUfDestinatario.setText("UF Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraUf.add(rdbQuebraUfDestinatario, gridBagConstraints);

        QuebraUf.add(rdbUfSemQuebra);
        rdbUfSemQuebra.setText("Sem Quebra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlQuebraUf.add(rdbUfSemQuebra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebraUf, gridBagConstraints);

        // The city-break options use the same column layout and 0 to 3 coding as the UF break, but
        // no listener reacts to them.
        pnlQuebraCidade.setBorder(BorderFactory.createTitledBorder(null, "Quebra por Cidade", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebraCidade.setMinimumSize(new Dimension(652, 45));
        pnlQuebraCidade.setPreferredSize(new Dimension(652, 45));

        QuebraCidade.add(rdbQuebraCidadeTomadorServico);
        rdbQuebraCidadeTomadorServico.setText("Cidade Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeTomadorServico, gridBagConstraints);

        QuebraCidade.add(rdbQuebraCidadeRemetente);
        rdbQuebraCidadeRemetente.setText("Cidade Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeRemetente, gridBagConstraints);

        QuebraCidade.add(rdbQuebraCidadeDestinatario);
        rdbQuebraCidadeDestinatario.setText("Cidade Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlQuebraCidade.add(rdbQuebraCidadeDestinatario, gridBagConstraints);

        QuebraCidade.add(rdbCidadeSemQuebra);
        rdbCidadeSemQuebra.setText("Sem Quebra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlQuebraCidade.add(rdbCidadeSemQuebra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebraCidade, gridBagConstraints);

        // The five sort radios use default constraints and flow left to right. Their add order
        // matches the ORDENACAO codes 0 to 4 built in print.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new Dimension(652, 45));
        pnlOrdenacao.setPreferredSize(new Dimension(652, 45));

        Ordenacao.add(rdbNumeroCte);
        rdbNumeroCte.setText("Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbNumeroCte, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbUfTomadorServico);
        rdbUfTomadorServico.setText("UF Tomador do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbUfTomadorServico, gridBagConstraints);

        Ordenacao.add(rdbUfRemetente);
        rdbUfRemetente.setText("UF Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbUfRemetente, gridBagConstraints);

        Ordenacao.add(rdbUfDestinatario);
        rdbUfDestinatario.setText("UF Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbUfDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // The report-closing component sits at row 23. print reads its getResult into the FECHO
        // attribute.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print panel is the only row with weighty 1.0, so it absorbs extra vertical space and
        // keeps the rows above packed toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Built last but placed at gridy 18, the Tipo panel shows between the ICMS incidence panel
        // (row 17) and Status (row 19).
        pnlTipo.setBorder(BorderFactory.createTitledBorder(null, "Tipo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipo.setMinimumSize(new Dimension(652, 45));
        pnlTipo.setPreferredSize(new Dimension(652, 45));

        Tipo.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipo.add(rdbAnalitico, gridBagConstraints);

        Tipo.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTipo.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipo, gridBagConstraints);
    }

    /**
     * Builds the request from every control, runs the report service and exports the result with
     * the given op. A service failure ends in an error dialog instead of being thrown.
     */
    @Override
    public void print(String name, int op){

        try {
            // The request context carries every filter as a named attribute. The range values are
            // sent even when their checkbox is off, and the FILTRAR_* flag tells the service
            // whether to apply them.
            CoreRequestContext r = new CoreRequestContext();
            // Each filter sends three values: its isSelectedFlag result, then its initial and
            // final bound. For lookups the bounds are identifier codes, not entities.
            r.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            r.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            r.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());

            r.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            r.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            r.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_UF_TOMADOR_SERVICO", chkFiltrarUfTomadorServico.isSelectedFlag());
            r.setAttribute("UF_TOMADOR_SERVICO_INICIAL", pnlUfTomadorServico.getIdentificadorCodigoInicial());
            r.setAttribute("UF_TOMADOR_SERVICO_FINAL", pnlUfTomadorServico.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_CIDADE_TOMADOR_SERVICO", chkFiltrarCidadeTomadorServico.isSelectedFlag());
            r.setAttribute("CIDADE_TOMADOR_SERVICO_INICIAL", pnlCidadeTomadorServico.getIdentificadorCodigoInicial());
            r.setAttribute("CIDADE_TOMADOR_SERVICO_FINAL", pnlCidadeTomadorServico.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_UF_REMETENTE", chkFiltrarUfRemetente.isSelectedFlag());
            r.setAttribute("UF_REMETENTE_INICIAL", pnlUfRemetente.getIdentificadorCodigoInicial());
            r.setAttribute("UF_REMETENTE_FINAL", pnlUfRemetente.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_CIDADE_REMETENTE", chkFiltrarCidadeRemetente.isSelectedFlag());
            r.setAttribute("CIDADE_REMETENTE_INICIAL", pnlCidadeRemetente.getIdentificadorCodigoInicial());
            r.setAttribute("CIDADE_REMETENTE_FINAL", pnlCidadeRemetente.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_UF_DESTINATARIO", chkFiltrarUfDestinatario.isSelectedFlag());
            r.setAttribute("UF_DESTINATARIO_INICIAL", pnlUfDestinatario.getIdentificadorCodigoInicial());
            r.setAttribute("UF_DESTINATARIO_FINAL", pnlUfDestinatario.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_CIDADE_DESTINATARIO", chkFiltrarCidadeDestinatario.isSelectedFlag());
            r.setAttribute("CIDADE_DESTINATARIO_INICIAL", pnlCidadeDestinatario.getIdentificadorCodigoInicial());
            r.setAttribute("CIDADE_DESTINATARIO_FINAL", pnlCidadeDestinatario.getIdentificadorCodigoFinal());

            r.setAttribute("FILTRAR_INCIDENCIA_ICMS", chkFiltrarIncidenciaIcms.isSelectedFlag());
            // The combo item is cast to IncidenciaIcms and only its code is sent. A null selection
            // sends null, so an unchecked, empty combo cannot throw here.
            r.setAttribute("INCIDENCIA_ICMS", (cmbIncidenciaIcms.getSelectedItem() == null) ? null : ((IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem()).getCodigo());

            // Short.valueOf parses the text, so TIPO is Short 0 for analytic and 1 for anything
            // else, meaning synthetic.
            if(rdbAnalitico.isSelected()){
                r.setAttribute("TIPO", Short.valueOf("0"));
            } else{
                r.setAttribute("TIPO", Short.valueOf("1"));
            }

            // Since the group allows at most one choice, the final else catches Outros and sends
            // 2.
            if(rdbAutorizados.isSelected()){
                r.setAttribute("STATUS", Short.valueOf("0"));
            } else if(rdbCancelados.isSelected()){
                r.setAttribute("STATUS", Short.valueOf("1"));
            } else {
                r.setAttribute("STATUS", Short.valueOf("2"));
            }

            // The checks run in column order. For example, with UF Remetente chosen the first test
            // fails, the second matches, and QUEBRA_UF becomes Short 1.
            if(rdbQuebraUfTomadorServico.isSelected()){
                r.setAttribute("QUEBRA_UF", Short.valueOf("0"));
            } else if(rdbQuebraUfRemetente.isSelected()){
                r.setAttribute("QUEBRA_UF", Short.valueOf("1"));
            } else if(rdbQuebraUfDestinatario.isSelected()){
                r.setAttribute("QUEBRA_UF", Short.valueOf("2"));
            } else{
                r.setAttribute("QUEBRA_UF", Short.valueOf("3"));
            }

            // Same 0 to 3 coding for the city break. The else branch covers Sem Quebra.
            if(rdbQuebraCidadeTomadorServico.isSelected()){
                r.setAttribute("QUEBRA_CIDADE", Short.valueOf("0"));
            } else if(rdbQuebraCidadeRemetente.isSelected()){
                r.setAttribute("QUEBRA_CIDADE", Short.valueOf("1"));
            } else if(rdbQuebraCidadeDestinatario.isSelected()){
                r.setAttribute("QUEBRA_CIDADE", Short.valueOf("2"));
            } else{
                r.setAttribute("QUEBRA_CIDADE", Short.valueOf("3"));
            }

            // Codes follow the radio order: 0 is number, 1 is issue date, 2 is tomador UF and 3 is
            // remetente UF. The else branch sends 4, which covers UF Destinatário.
            if(rdbNumeroCte.isSelected()){
                r.setAttribute("ORDENACAO", Short.valueOf("0"));
            } else if(rdbDataEmissao.isSelected()){
                r.setAttribute("ORDENACAO", Short.valueOf("1"));
            } else if(rdbUfTomadorServico.isSelected()){
                r.setAttribute("ORDENACAO", Short.valueOf("2"));
            } else if(rdbUfRemetente.isSelected()){
                r.setAttribute("ORDENACAO", Short.valueOf("3"));
            } else{
                r.setAttribute("ORDENACAO", Short.valueOf("4"));
            }

            // Adds the closing text, the menu node selected in MenuDispatcher and the default
            // report parameters from RelatorioService with a null argument.
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // Runs the named operation gerarListagemCtePorUf on the listing service and casts its
            // result to JasperPrint. A result of another type would raise ClassCastException,
            // which the catch below does not handle.
            JasperPrint jasperPrint = ((JasperPrint) CoreServiceFactory.getServiceListagemCtePorUf().execute(r, "gerarListagemCtePorUf"));

            // A null print means the report has no pages, so the user gets an info message to
            // change the filters instead of an export.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
               DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }

        } catch (ExceptionService ex) {
           // Only ExceptionService is caught. The user sees a generic dialog while the full
           // message and stack go to the log.
           DialogsHelper.showError("Erro ao gerar Relatório!");
           logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Checks the filters in screen order and stops at the first checked one whose range lacks a
     * bound. It shows one error dialog and returns false, so at most one message appears per
     * attempt.
     */
    @Override
    public boolean isValidBeforePrint(String name){
        // Both bounds are required. For example, a start date with an empty end date fails, but an
        // unchecked date filter passes whatever the fields hold.
        if(chkFiltrarDataEmissao.isSelected() && ((pnlDataEmissao.getDataInicial() == null) || (pnlDataEmissao.getDataFinal() == null))){
           DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }

        // Lookup ranges count as complete only when both the initial and final identifier codes
        // are non-null.
        if(chkFiltrarEmpresa.isSelected() && ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }

        if(chkFiltrarUfTomadorServico.isSelected() && ((pnlUfTomadorServico.getIdentificadorCodigoInicial() == null) || (pnlUfTomadorServico.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Tomador de Serviço Inicial e Final!");
            return false;
        }

        if(chkFiltrarCidadeTomadorServico.isSelected() && ((pnlCidadeTomadorServico.getIdentificadorCodigoInicial() == null) || (pnlCidadeTomadorServico.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Tomador de Serviço Inicial e Final!");
            return false;
        }

        if(chkFiltrarUfRemetente.isSelected() && ((pnlUfRemetente.getIdentificadorCodigoInicial() == null) || (pnlUfRemetente.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
            return false;
        }

        if(chkFiltrarCidadeRemetente.isSelected() && ((pnlCidadeRemetente.getIdentificadorCodigoInicial() == null) || (pnlCidadeRemetente.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
            return false;
        }

        if(chkFiltrarUfDestinatario.isSelected() && ((pnlUfDestinatario.getIdentificadorCodigoInicial() == null) || (pnlUfDestinatario.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Destinatario Inicial e Final!");
            return false;
        }

        if(chkFiltrarCidadeDestinatario.isSelected() && ((pnlCidadeDestinatario.getIdentificadorCodigoInicial() == null) || (pnlCidadeDestinatario.getIdentificadorCodigoFinal() == null))){
           DialogsHelper.showError("Primeiro informe o Destinatario Inicial e Final!");
            return false;
        }

        // The ICMS filter needs a selected item. afterShow normally supplies a non-empty model,
        // but the selection can still be null.
        if(chkFiltrarIncidenciaIcms.isSelected() && (cmbIncidenciaIcms.getSelectedItem() == null)){
           DialogsHelper.showError("Primeiro informe a Incidência ICMS!");
            return false;
        }

        // Reaching here means every checked filter is complete. Unchecked filters are not
        // inspected.
        return true;
    }

    /**
     * Routes clicks from the four UF-break radios, which are the only sources registered with this
     * listener, to the handler for that break. Other sources fall through and do nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Matching is by object identity through equals on the event source. Each branch calls a
        // handler that rechecks the selection itself.
        if(e.getSource().equals(rdbQuebraUfTomadorServico)){
            quebraUfTomadorServico();
        }else if(e.getSource().equals(rdbQuebraUfRemetente)){
            quebraUfRemetente();
        }else if(e.getSource().equals(rdbQuebraUfDestinatario)){
            quebraUfDestinatario();
        }else if(e.getSource().equals(rdbUfSemQuebra)){
            quebraSemQuebra();
        }
    }

    /**
     * Fills the ICMS incidence combo before the screen is used. Any failure or empty result throws
     * FrameDependenceException so the frame does not open without incidences.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;

        try {
            // Service errors are logged, then rethrown as FrameDependenceException with the
            // service message appended to the text.
            lista = new UtilCte().getIncidenciasIcmsCTe();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência ICMS" + e.getMessage());
        }

        // Both a null and an empty list mean no incidences exist, and both block the screen with
        // the same message.
        if ((lista != null) && !lista.isEmpty()) {
            // The model is built from an array copy of the collection. print casts the selected
            // item to IncidenciaIcms, so the list is expected to hold that type.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIcms.setModel(model);
        } else {
            throw new FrameDependenceException("Primeiro, cadastre uma Incidência Icms!");
        }
    }

    /**
     * With a tomador-UF break, sorting by tomador UF is disabled. The sort resets to CT-e number
     * so a now-disabled option cannot stay selected, and the other two UF sorts are enabled again.
     */
    private void quebraUfTomadorServico(){
        // The isSelected guard makes the handler a no-op if the event arrives while its radio is
        // not selected. Every break handler uses the same guard.
        if(rdbQuebraUfTomadorServico.isSelected()){
            rdbNumeroCte.setSelected(true);
            rdbUfTomadorServico.setEnabled(false);
            rdbUfRemetente.setEnabled(true);
            rdbUfDestinatario.setEnabled(true);
        }
    }

    /**
     * Mirror of the tomador case: the remetente UF sort is disabled and the tomador and
     * destinatário UF sorts are enabled. Sorting returns to CT-e number.
     */
    private void quebraUfRemetente(){
        if(rdbQuebraUfRemetente.isSelected()){
            rdbNumeroCte.setSelected(true);
            rdbUfTomadorServico.setEnabled(true);
            rdbUfRemetente.setEnabled(false);
            rdbUfDestinatario.setEnabled(true);
        }
    }

    /**
     * Disables the destinatário UF sort while that UF is the break and keeps the other two UF
     * sorts enabled. It also resets sorting to CT-e number.
     */
    private void quebraUfDestinatario(){
        if(rdbQuebraUfDestinatario.isSelected()){
            rdbNumeroCte.setSelected(true);
            rdbUfTomadorServico.setEnabled(true);
            rdbUfRemetente.setEnabled(true);
            rdbUfDestinatario.setEnabled(false);
        }
    }

    /**
     * With no UF break, all three UF sort options are enabled again. Sorting still resets to CT-e
     * number, as with every break change.
     */
    private void quebraSemQuebra(){
        if(rdbUfSemQuebra.isSelected()){
            rdbNumeroCte.setSelected(true);
            rdbUfTomadorServico.setEnabled(true);
            rdbUfRemetente.setEnabled(true);
            rdbUfDestinatario.setEnabled(true);
        }
    }
}
