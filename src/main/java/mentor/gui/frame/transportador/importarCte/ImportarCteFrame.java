/*
 * Imports CT-e XML files into the system through a two-tab Swing panel. On the first tab the user
 * chooses a tax option, an operation type, a payment form and an optional .xls sheet, then picks
 * XML files. Each cteProc file is unmarshalled and sent with those choices and the sheet rows to
 * the import service, which returns a Cte shown as a row in tblCte and in the embedded editor when
 * selected. Salvar sends every row back to the service. On the second tab procEventoCTe files are
 * listed and Confirmar sends them with the logged company to the service. The constructor must
 * build widgets before wiring them, and the chosen sheet is kept in a field that every later
 * import re-reads.
 */
package mentor.gui.frame.transportador.importarCte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.ProcEventoCTe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.xml.bind.JAXBException;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlAutorizadosColumnModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlAutorizadosTableModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlCanceladosCartaCorrecoesColumnModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlCanceladosCartaCorrecoesTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import utilities.MarshallerUtil;

public class ImportarCteFrame extends JPanel implements ActionListener, AfterShow {

    private static final TLogger logger = TLogger.get(ImportarCteFrame.class);

    /**
     * Spreadsheet picked by pesquisarPlanilha, or null when none is chosen. dadosPlanilha reads it
     * again for every XML turned into a Cte, so changing the sheet affects only later imports.
     */
    private File file;
    /**
     * Editor embedded in pnlCte that shows the Cte of the row selected in tblCte; the selection
     * listener in initTable loads it.
     */
    private EditarCTeFrame pnlEditCteFrame;
    /**
     * Makes the two tax radio buttons exclusive, so exactly one of them feeds the
     * CALCULAR_IMPOSTOS choice in criarCte once initFields has selected the default.
     */
    private ContatoButtonGroup ConsiderarValoresCalculoImpostosMentor;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarXmlCanceladosCartaCorrecoes;
    private ContatoButton btnConfirmarXmlCanceladosCartaCorrecoes;
    private ContatoButton btnPesquisarPlanilha;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverXmlCanceladosCartaCorrecoes;
    private ContatoButton btnSalvar;
    private ContatoCheckBox chkOcultarFiltros;
    private MentorComboBox cmbFormaPagamento;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlAdicionarRemoverSalvar;
    private ContatoPanel pnlAdicionarRemoverXmlCanceladosCartaCorrecoes;
    private ContatoPanel pnlCaminhoPlanilha;
    private ContatoPanel pnlConsiderarValoresCalculoImpostosMentor;
    private ContatoScrollPane pnlCte;
    private ContatoPanel pnlFiltros;
    private ContatoPanel pnlFormaPagamento;
    private SearchEntityFrame pnlTipoOperacao;
    private ContatoPanel pnlXmlAutorizados;
    private ContatoRadioButton rdbConsiderarCalculoImpostosMentor;
    private ContatoRadioButton rdbConsiderarValoresImpostosXml;
    /**
     * Built by createTable for its row highlighting; after initTable each row is a HashMap holding
     * the created Cte under "CTE" and the raw XML under "XML_AUTORIZADO".
     */
    private ContatoTable tblCte;
    /**
     * After initTable its rows are the ProcEventoCTe objects unmarshalled by
     * geracaoCanceladosCartaCorrecoes.
     */
    private ContatoTable tblXmlCanceladosCartaCorrecoes;
    /**
     * Shows the chosen sheet path only; it is disabled in initFields, so the file field can change
     * only through the chooser.
     */
    private ContatoTextField txtCaminhoPlanilha;

    /**
     * Order matters: initComponents creates every widget, initFields then wires listeners and
     * lookups onto them, and initTable replaces the placeholder table models that initComponents
     * installed.
     */
    public ImportarCteFrame() throws FrameDependenceException {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() throws FrameDependenceException {
        this.putClientProperty("ACCESS", -10);
        // Links the filter panel's visibility to this checkbox, so the user can collapse the
        // filters and give the table more room.
        chkOcultarFiltros.addComponentToControlVisibility(pnlFiltros);
        // The default tax option is the system's own calculation, so criarCte sends SIM unless the
        // user switches to the XML values.
        rdbConsiderarCalculoImpostosMentor.setSelected(true);
        // The operation type lookup lists only records tied to the logged company's identifier and
        // flagged active with the SIM value.
        pnlTipoOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoOperacao(), Arrays.asList(new BaseFilter[]{
                    new BaseFilter("empresas.identificador", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador()),
                    new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        cmbFormaPagamento.setCoreBaseDAO(DAOFactory.getInstance().getFormaPagtoCteDAO());
        // Every button reports to this panel, and actionPerformed tells them apart by event
        // source.
        btnPesquisarPlanilha.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnAdicionarXmlCanceladosCartaCorrecoes.addActionListener(this);
        btnRemoverXmlCanceladosCartaCorrecoes.addActionListener(this);
        btnConfirmarXmlCanceladosCartaCorrecoes.addActionListener(this);
        txtCaminhoPlanilha.setEnabled(false);
        // The editor receives this panel as its argument and becomes the scroll pane's content, so
        // the selected Cte is edited in place beside the table.
        pnlEditCteFrame = new EditarCTeFrame(this);
        pnlCte.setViewportView(pnlEditCteFrame);
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel from initComponents; until this runs the
        // renderer in createTable would cast placeholder rows that are not HashMaps.
        tblCte.setModel(new ImportarCteXmlAutorizadosTableModel(new ArrayList()));
        tblCte.setColumnModel(new ImportarCteXmlAutorizadosColumnModel());
        // Runs on every selection change. A row without a "CTE" entry, or an empty selection,
        // leaves the editor showing the Cte it last displayed.
        tblCte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblCte.getSelectedObject();
                if ((h != null) && (h.get("CTE") != null)) {
                    pnlEditCteFrame.setCurrentObject(h.get("CTE"));
                    pnlEditCteFrame.currentObjectToScreen();
                    pnlEditCteFrame.repaint();
                }
            }
        });
        tblXmlCanceladosCartaCorrecoes.setModel(new ImportarCteXmlCanceladosCartaCorrecoesTableModel(new ArrayList()));
        tblXmlCanceladosCartaCorrecoes.setColumnModel(new ImportarCteXmlCanceladosCartaCorrecoesColumnModel());
    }

    /**
     * Creates the main table with a renderer that marks, in yellow, unselected rows whose Cte has
     * no conjunto transportador, so rows still needing that data stand out before saving.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The table may be sorted, so the view row is mapped to its model index before
                // fetching the row object; without this the colour would follow the wrong Cte.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                Cte c = (Cte) h.get("CTE");
                // Selected rows keep the colour set by the superclass. Unselected rows without the
                // flagged condition are reset to the table background, because renderer components
                // are reused and would otherwise stay yellow.
                if ((c != null) && (!isLineSelected(row)) && (c.getConjuntoTransportador() == null)) {
                    comp.setBackground(Color.YELLOW);
                } else if (!isLineSelected(row)) {
                    comp.setBackground(getBackground());
                }
                return comp;
            }

            // Looks the row up in tblCte's current selection, which is the same table, since
            // initComponents stores this instance in tblCte.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblCte.getSelectedRows().length; i++) {
                    if (tblCte.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    public ContatoTable getTblCte() {
        return tblCte;
    }

    /**
     * Builds the widget tree: a tabbed pane filling the panel, with the authorised-XML tab holding
     * filters, buttons, the Cte table and the editor, and the cancelled/correction tab holding its
     * buttons and event table.
     */
    private void initComponents() {

        ConsiderarValoresCalculoImpostosMentor = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlXmlAutorizados = new ContatoPanel();
        chkOcultarFiltros = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlConsiderarValoresCalculoImpostosMentor = new ContatoPanel();
        rdbConsiderarValoresImpostosXml = new ContatoRadioButton();
        rdbConsiderarCalculoImpostosMentor = new ContatoRadioButton();
        pnlTipoOperacao = new SearchEntityFrame();
        pnlFormaPagamento = new ContatoPanel();
        cmbFormaPagamento = new MentorComboBox();
        pnlCaminhoPlanilha = new ContatoPanel();
        txtCaminhoPlanilha = new ContatoTextField();
        btnPesquisarPlanilha = new ContatoButton();
        pnlAdicionarRemoverSalvar = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnSalvar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        // Uses createTable rather than a plain ContatoTable so the yellow highlighting applies to
        // this table.
        tblCte = tblCte = createTable();
        pnlCte = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes = new ContatoPanel();
        btnAdicionarXmlCanceladosCartaCorrecoes = new ContatoButton();
        btnRemoverXmlCanceladosCartaCorrecoes = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblXmlCanceladosCartaCorrecoes = new ContatoTable();
        btnConfirmarXmlCanceladosCartaCorrecoes = new ContatoButton();

        setLayout(new GridBagLayout());

        chkOcultarFiltros.setText("Ocultar Filtros");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlXmlAutorizados.add(chkOcultarFiltros, gridBagConstraints);

        ConsiderarValoresCalculoImpostosMentor.add(rdbConsiderarValoresImpostosXml);
        rdbConsiderarValoresImpostosXml.setText("Considerar Valores de Impostos do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlConsiderarValoresCalculoImpostosMentor.add(rdbConsiderarValoresImpostosXml, gridBagConstraints);

        ConsiderarValoresCalculoImpostosMentor.add(rdbConsiderarCalculoImpostosMentor);
        rdbConsiderarCalculoImpostosMentor.setText("Considerar Cálculo de Impostos do Mentor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlConsiderarValoresCalculoImpostosMentor.add(rdbConsiderarCalculoImpostosMentor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlConsiderarValoresCalculoImpostosMentor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlTipoOperacao, gridBagConstraints);

        pnlFormaPagamento.setBorder(BorderFactory.createTitledBorder(null, "Forma de Pagamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlFormaPagamento.setMinimumSize(new Dimension(637, 53));
        pnlFormaPagamento.setPreferredSize(new Dimension(637, 53));

        cmbFormaPagamento.setMinimumSize(new Dimension(610, 25));
        cmbFormaPagamento.setPreferredSize(new Dimension(610, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFormaPagamento.add(cmbFormaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlFormaPagamento, gridBagConstraints);

        pnlCaminhoPlanilha.setBorder(BorderFactory.createTitledBorder(null, "Caminho da Planilha", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCaminhoPlanilha.setMinimumSize(new Dimension(637, 53));
        pnlCaminhoPlanilha.setPreferredSize(new Dimension(637, 53));

        txtCaminhoPlanilha.setMinimumSize(new Dimension(500, 25));
        txtCaminhoPlanilha.setPreferredSize(new Dimension(515, 25));
        pnlCaminhoPlanilha.add(txtCaminhoPlanilha, new GridBagConstraints());

        btnPesquisarPlanilha.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPlanilha.setText("Pesquisar");
        btnPesquisarPlanilha.setMaximumSize(new Dimension(120, 25));
        btnPesquisarPlanilha.setMinimumSize(new Dimension(120, 25));
        btnPesquisarPlanilha.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCaminhoPlanilha.add(btnPesquisarPlanilha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltros.add(pnlCaminhoPlanilha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlXmlAutorizados.add(pnlFiltros, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(120, 25));
        btnAdicionar.setMinimumSize(new Dimension(120, 25));
        btnAdicionar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAdicionarRemoverSalvar.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 25));
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdicionarRemoverSalvar.add(btnRemover, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(120, 25));
        btnSalvar.setMinimumSize(new Dimension(120, 25));
        btnSalvar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAdicionarRemoverSalvar.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlXmlAutorizados.add(pnlAdicionarRemoverSalvar, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(380, 275));
        jScrollPane1.setMinimumSize(new Dimension(380, 275));
        jScrollPane1.setPreferredSize(new Dimension(380, 275));

        // Placeholder four-column model; initTable swaps in the real model and column model.
        tblCte.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane1.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlXmlAutorizados.add(jScrollPane1, gridBagConstraints);

        // The editor occupies column 1 across grid rows 2 and 3 and takes all spare space, while
        // the table keeps its fixed 380 by 275 size in column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlXmlAutorizados.add(pnlCte, gridBagConstraints);

        contatoTabbedPane1.addTab("XML Autorizados", pnlXmlAutorizados);

        btnAdicionarXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarXmlCanceladosCartaCorrecoes.setText("Adicionar");
        btnAdicionarXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnAdicionarXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes.add(btnAdicionarXmlCanceladosCartaCorrecoes, gridBagConstraints);

        btnRemoverXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverXmlCanceladosCartaCorrecoes.setText("Remover");
        btnRemoverXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnRemoverXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes.add(btnRemoverXmlCanceladosCartaCorrecoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAdicionarRemoverXmlCanceladosCartaCorrecoes, gridBagConstraints);

        tblXmlCanceladosCartaCorrecoes.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane2.setViewportView(tblXmlCanceladosCartaCorrecoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnConfirmarXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmarXmlCanceladosCartaCorrecoes.setText("Confirmar");
        btnConfirmarXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnConfirmarXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnConfirmarXmlCanceladosCartaCorrecoes, gridBagConstraints);

        contatoTabbedPane1.addTab("XML Cancelados/Carta de Correções", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Routes each button to its handler. The two Remover buttons only delete the selected rows
     * from their table models; nothing is sent to the service.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPlanilha)) {
            pesquisarPlanilha();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarXml();
        } else if (e.getSource().equals(btnRemover)) {
            tblCte.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnSalvar)) {
            salvarCte();
        } else if (e.getSource().equals(btnAdicionarXmlCanceladosCartaCorrecoes)) {
            adicionarXmlCanceladosCartaCorrecoes();
        } else if (e.getSource().equals(btnRemoverXmlCanceladosCartaCorrecoes)) {
            tblXmlCanceladosCartaCorrecoes.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnConfirmarXmlCanceladosCartaCorrecoes)) {
            confirmarXmlCanceladosCartaCorrecoes();
        }
    }

    /**
     * Lets the user pick the .xls sheet. The filter matches names ending in "xls" exactly, so
     * "dados.XLS" and "dados.xlsx" are hidden and only folders remain to browse through.
     */
    private void pesquisarPlanilha() {
        file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.getName().endsWith("xls") || f.isDirectory();
            }

            @Override
            public String getDescription() {
                return "Planilha em Excel para pesquisar os XML para geração de CT-e / Pré RPS";
            }
        });
        // A null result clears both the path field and the file field, so later imports send an
        // empty sheet list to the service.
        if (file == null) {
            txtCaminhoPlanilha.clear();
        } else {
            txtCaminhoPlanilha.setText(file.toString());
        }
    }

    /**
     * Validates the operation type and payment form before opening the chooser, throwing
     * ExceptionService so the catch below shows the message. Any failure while reading or
     * converting the files is shown in one error dialog and nothing from that batch is added.
     */
    private void adicionarXml() {
        try {
            if (pnlTipoOperacao.getCurrentObject() == null) {
                throw new ExceptionService("Primeiro informe o Tipo de Operação!");
            }

            if (cmbFormaPagamento.getSelectedItem() == null) {
                throw new ExceptionService("Primeiro informe a Forma de Pagamento!");
            }

            List<File> listXml = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.getName().endsWith("xml") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "Arquivo XML para geração do CTe";
                }
            });
            // An empty selection does nothing, so cancelling the chooser leaves the table as it
            // was.
            if (!listXml.isEmpty()) {
                geracaoCte(listXml);
            }
        } catch (JAXBException | ExceptionService | IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Turns each chosen file into a table row. Files whose text lacks "<cteProc" are skipped
     * silently, so event files picked here by mistake are ignored. Rows are collected first and
     * added in one call at the end, so an exception on any file leaves the table unchanged for the
     * whole batch.
     */
    private void geracaoCte(List<File> listXml) throws JAXBException, ExceptionService, IOException {
        List<HashMap> listCte = new ArrayList<>();
        for (File f : listXml) {
            String xml = CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath());
            if (xml.contains("<cteProc")) {
                // strip a UTF-8 BOM read as single-byte characters
                xml = xml.replace("ï»¿", "");
                CteProc cteProc = (CteProc) MarshallerUtil.umarshall(xml, CteProc.class);
                HashMap h = new HashMap();
                // criarCte re-reads the sheet for each file, so importing five XMLs parses the
                // spreadsheet five times.
                h.put("CTE", criarCte(cteProc));
                h.put("XML_AUTORIZADO", xml);
                // A null Cte from the service drops that file without a message while the rest of
                // the batch continues.
                if (h.get("CTE") != null) {
                    listCte.add(h);
                }
            }
        }
        tblCte.addRows(listCte, false);
    }

    /**
     * Packs the user's choices, the parsed sheet rows, the unmarshalled XML, the logged company
     * and its transport billing options into one request for the service call named
     * "criarCtePorImportacaoCteXml".
     */
    private Cte criarCte(CteProc cteProc) throws ExceptionService, IOException {
        CoreRequestContext r = new CoreRequestContext();
        // CALCULAR_IMPOSTOS is inverted from the radio choice: taking the XML tax values sends
        // NAO, so the service does not recalculate, and the system calculation option sends SIM.
        r.setAttribute("CALCULAR_IMPOSTOS", rdbConsiderarValoresImpostosXml.isSelected() ? EnumConstantsMentorSimNao.NAO.value : EnumConstantsMentorSimNao.SIM.value);
        r.setAttribute("TIPO_OPERACAO", pnlTipoOperacao.getCurrentObject());
        r.setAttribute("FORMA_PAGAMENTO", cmbFormaPagamento.getSelectedItem());
        r.setAttribute("DADOS_PLANILHA", dadosPlanilha());
        r.setAttribute("CTE_PROC", cteProc);
        r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        r.setAttribute("OPCOES_FATURAMENTO_TRANSPORTE", StaticObjects.getOpcoesFaturamentoTransp());
        return (Cte) ServiceFactory.getServiceImportarCte().execute(r, "criarCtePorImportacaoCteXml");
    }

    /**
     * Returns one map per filled sheet row with keys CHAVE, PLACA and TIPO_OPERACAO, read from
     * columns 0, 1 and 2 of the first sheet; with no file chosen it returns an empty list.
     */
    private List<HashMap> dadosPlanilha() throws IOException {
        List<HashMap> dadosPlanilha = new ArrayList<>();

        if (file != null) {
            HSSFSheet sheet = getCelulaExcel(file);
            // row 0 is the header
            int i = 1;
            // This is a do-while, so row 1 is read even when the sheet holds only the header row;
            // with getLastRowNum() of 0 the loop still enters once, and a missing row 1 is
            // skipped.
            do {
                HashMap h = new HashMap();
                // Rows whose first cell is missing or empty are skipped, so blank separator lines
                // in the sheet are allowed, and rows never written, for which sheet.getRow(i)
                // returns null, are skipped as well.
                if ((sheet.getRow(i) != null) && (sheet.getRow(i).getCell(0) != null) && (sheet.getRow(i).getCell(0).toString().length() > 0)) {
                    h.put("CHAVE", sheet.getRow(i).getCell(0).toString());
                    // A missing second cell becomes an empty plate instead of failing the row.
                    h.put("PLACA", sheet.getRow(i).getCell(1) != null ? sheet.getRow(i).getCell(1).toString() : "");
                    // The third column is read as text, parsed as a double and truncated to a
                    // long, because a numeric spreadsheet cell reads as text like "12.0"; 12.0
                    // becomes 12 and 12.9 becomes 12. A blank or missing third cell on a row whose
                    // first cell is set is reported as an error and ends the whole import.
                    String tipoOperacao = sheet.getRow(i).getCell(2) != null ? sheet.getRow(i).getCell(2).toString() : "";
                    try {
                        h.put("TIPO_OPERACAO", Double.valueOf(Double.parseDouble(tipoOperacao)).longValue());
                    } catch (NumberFormatException ex) {
                        throw new IOException("Tipo de Operação inválido na linha " + (i + 1) + " da planilha!", ex);
                    }
                    dadosPlanilha.add(h);
                }
                i++;
            } while (i <= sheet.getLastRowNum());
        }

        return dadosPlanilha;
    }

    /**
     * Opens the file in the legacy binary Excel format that HSSF reads and returns only the first
     * sheet; other sheets in the workbook are ignored.
     */
    private HSSFSheet getCelulaExcel(File file) throws FileNotFoundException, IOException {
        FileInputStream myInput = new FileInputStream(file);
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }

    /**
     * Runs each time the panel is shown: it reloads the payment forms and clears the selection, so
     * the user must pick one again, which adicionarXml enforces. The two lookup failures become
     * FrameDependenceException with different messages, one for a query error and one for no
     * registered payment form.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbFormaPagamento.updateComboBox();
            cmbFormaPagamento.setSelectedIndex(-1);
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Forma de Pagamento!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Forma de Pagamento não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Sends every row in tblCte, with its Cte and authorised XML, to the service call
     * "salvarCteAutorizado" and passes the returned rows to the table with the same addRows call
     * used for importing. The success dialog appears only for a non-empty result; on
     * ExceptionService the table is left untouched and the error is shown.
     */
    private void salvarCte() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("LIST_CTE", tblCte.getObjects());
        try {
            List<HashMap> listCte = (List<HashMap>) ServiceFactory.getServiceImportarCte().execute(r, "salvarCteAutorizado");
            if (!listCte.isEmpty()) {
                DialogsHelper.showBigInfo("Ctes gerado com sucesso!");
            }
            tblCte.addRows(listCte, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o CTe. " + ex.getMessage());
        }
    }

    /**
     * Same chooser and filter as the authorised tab, without the operation type or payment form
     * checks, because event files need neither.
     */
    private void adicionarXmlCanceladosCartaCorrecoes() {
        try {
            List<File> listXml = ContatoFileChooserUtilities.getFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.getName().endsWith("xml") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "Arquivo XML para geração do CTe";
                }
            });
            if (!listXml.isEmpty()) {
                geracaoCanceladosCartaCorrecoes(listXml);
            }
        } catch (JAXBException | IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Keeps only files whose text contains "<procEventoCTe" and silently skips the others. As in
     * geracaoCte, the whole list is built before it reaches the table, so an unmarshalling error
     * adds none of the batch.
     */
    private void geracaoCanceladosCartaCorrecoes(List<File> listXml) throws JAXBException, IOException {
        List<ProcEventoCTe> listXmlCanceladosCartaCorrecoes = new ArrayList<>();
        for (Object o : listXml) {
            File f = (File) o;
            String xml = CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath());
            if (xml.contains("<procEventoCTe")) {
                // strip a UTF-8 BOM read as single-byte characters
                xml = xml.replace("ï»¿", "");
                ProcEventoCTe c = (ProcEventoCTe) MarshallerUtil.umarshall(xml, ProcEventoCTe.class);
                listXmlCanceladosCartaCorrecoes.add(c);
            }
        }
        tblXmlCanceladosCartaCorrecoes.addRows(listXmlCanceladosCartaCorrecoes, true);
    }

    /**
     * Sends every listed event, together with the logged company, to the service call
     * "verificarCteCancelados". The returned Cte list only decides whether the success dialog
     * appears; the event table is not cleared, so confirming again sends the same events.
     */
    private void confirmarXmlCanceladosCartaCorrecoes() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("LIST_XML_CANCELADOS_CARTA_CORRECAO", tblXmlCanceladosCartaCorrecoes.getObjects());
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            List<Cte> listCte = (List<Cte>) ServiceFactory.getServiceImportarCte().execute(r, "verificarCteCancelados");
            if (!listCte.isEmpty()) {
                DialogsHelper.showBigInfo("Ctes gerado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
