/*
 * Swing panel for building one record that applies production events to many production-order
 * subdivisions (sub-OS) at once. Sub-OS are added by typing an OS and sub-OS number or by picking
 * several in a finder. Each one becomes an EventoOSProdLinMultSubOS with a stock center, a
 * manufacturing lot and its planned quantity, filed under one EventoOSProdLinMultGC per GradeCor.
 * The upper table lists those groups, and the lower table shows the sub-OS of the selected group.
 * screenToCurrentObject builds a fresh EventoOSProdLinMult from the screen, and confirmAction
 * sends it to the service, whose result replaces currentObject. afterShow must fill the combos
 * before newAction selects their first items.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CelulaProdCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConfiGerarLoteAutoProd;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model.EvtMulResumoColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model.EvtMulResumoTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model.EvtMulSubOSColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model.EvtMulSubOSTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.EventoOsProdLinhaProdFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements the BasePanel screen hooks, acts as ActionListener for its four buttons, and via
 * OptionMenuClass offers one extra menu option that searches saved records by sub-OS.
 */
public class EventoOSProdLinhaMultiplosFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp, which has no field on screen. It is read in
     * currentObjectToScreen, written back into each new object in screenToCurrentObject, and reset
     * in clearScreen.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(EventoOSProdLinhaMultiplosFrame.class);
    private ContatoButton btnOk;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverSubOS;
    private ContatoComboBox cmbClassificacaoEvento;
    private ContatoComboBox cmbTipoEvento;
    private ContatoComboBox cmbTurnoDeTrabalho;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Finder for the record's Colaborador; its DAO is set in initFields.
     */
    private SearchEntityFrame pnlColaborador;
    private ContatoPanel pnlSubOS;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbCelula;
    private ContatoRadioButton rdbColaboradorEquipamentos;
    /**
     * One row per GradeCor group. The list returned by getObjects is appended to directly by
     * processarEvt and becomes the record's event list in getEventos.
     */
    private ContatoTable tblApontamentosGerados;
    /**
     * Shows the EventoOSProdLinMultSubOS rows of the group currently selected in
     * tblApontamentosGerados; the rows are editable.
     */
    private ContatoTable tblSubOS;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * OS code and sub-OS number used together by findSubOS; both are cleared after every search.
     */
    private ContatoLongTextField txtOS;
    private ContatoShortTextField txtSubOS;

    /**
     * initComponents must run first, because initFields attaches listeners and models to the
     * widgets it creates.
     */
    public EventoOSProdLinhaMultiplosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder table models set in initComponents, wires the buttons to
     * actionPerformed and links the two tables.
     */
    private void initFields() {
        btnOk.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnRemoverSubOS.addActionListener(this);
        tblApontamentosGerados.setModel(new EvtMulResumoTableModel(null));
        tblApontamentosGerados.setColumnModel(new EvtMulResumoColumnModel());
        tblApontamentosGerados.setDontController();
        // setValueAt is overridden so that each edit in the lower table also repaints the upper
        // table, keeping the group rows in step with the edited sub-OS values.
        tblSubOS.setModel(new EvtMulSubOSTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                tblApontamentosGerados.repaint();
            }

        });
        tblSubOS.setColumnModel(new EvtMulSubOSColumnModel(null));
        tblSubOS.setReadWrite();
        // When a group row is selected, its sub-OS list is loaded into the lower table. If the
        // selection becomes empty, the lower table keeps its previous rows.
        tblApontamentosGerados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                EventoOSProdLinMultGC ev = (EventoOSProdLinMultGC) tblApontamentosGerados.getSelectedObject();
                if (ev != null) {
                    tblSubOS.addRows(ev.getSubOS(), false);
                }
            }
        });
        // Right-clicking the lower table opens a menu that shows the event generated for a sub-OS.
        createPopup(tblSubOS);
        btnOk.setFocusable(true);
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
    }

    /**
     * Builds the widgets and their GridBagLayout positions. The two tables get placeholder models
     * here, which initFields replaces.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        jScrollPane2 = new JScrollPane();
        tblApontamentosGerados = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblSubOS = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        contatoLabel12 = new ContatoLabel();
        cmbTurnoDeTrabalho = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbClassificacaoEvento = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        rdbCelula = new ContatoRadioButton();
        rdbColaboradorEquipamentos = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        pnlSubOS = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtOS = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSubOS = new ContatoShortTextField();
        btnOk = new ContatoButton();
        btnRemover = new ContatoButton();
        btnRemoverSubOS = new ContatoButton();
        btnPesquisar = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        pnlColaborador = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        // Placeholder texts like this one are overwritten when a record is shown or the screen is
        // cleared.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        // Upper pane holds the group table and lower pane the sub-OS table, with the divider 200
        // pixels from the top.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Temporary four-column model, replaced in initFields by EvtMulResumoTableModel.
        tblApontamentosGerados.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblApontamentosGerados);

        contatoSplitPane1.setTopComponent(jScrollPane2);

        // Temporary model, replaced in initFields by EvtMulSubOSTableModel.
        tblSubOS.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSubOS);

        contatoSplitPane1.setRightComponent(jScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("SubOS", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Tipo de Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbTipoEvento, gridBagConstraints);

        contatoLabel12.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbTurnoDeTrabalho, gridBagConstraints);

        contatoLabel10.setText("Classificação Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbClassificacaoEvento, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Tipo Apontamento"));

        // The three radio buttons share one ButtonGroup, so selecting one clears the others. They
        // map to the tipoApontEvento codes 0, 1 and 5 in screenToCurrentObject.
        contatoButtonGroup1.add(rdbCelula);
        rdbCelula.setText("Célula");
        contatoPanel7.add(rdbCelula, new GridBagConstraints());

        contatoButtonGroup1.add(rdbColaboradorEquipamentos);
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        contatoPanel7.add(rdbColaboradorEquipamentos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel7.add(rdbAmbos, new GridBagConstraints());

        contatoPanel7.add(pnlSubOS, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtOS, gridBagConstraints);

        contatoLabel2.setText("OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtSubOS, gridBagConstraints);

        // btnOk has an icon only and no text. It triggers findSubOS with the OS and sub-OS typed
        // beside it.
        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setMinimumSize(new Dimension(25, 25));
        btnOk.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnOk, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(97, 20));
        btnRemover.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnRemoverSubOS.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSubOS.setText("Remover SubOS");
        btnRemoverSubOS.setMinimumSize(new Dimension(150, 20));
        btnRemoverSubOS.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnRemoverSubOS, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 2;
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }


    /**
     * Copies a loaded record onto the screen. A tipoApontEvento of 0, 1 or 5 selects the matching
     * radio button; null or any other value leaves the current selection unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        EventoOSProdLinMult ev = (EventoOSProdLinMult) currentObject;
        if (ev != null) {
            txtIdentificador.setLong(ev.getIdentificador());
            txtDataCadastro.setCurrentDate(ev.getDataCadastro());
            txtDataFinal.setCurrentDate(ev.getDataFinal());
            txtDataInicial.setCurrentDate(ev.getDataInicial());
            txtEmpresa.setEmpresa(ev.getEmpresa());
            tblApontamentosGerados.addRows(ev.getEventos(), false);
            cmbClassificacaoEvento.setSelectedItem(ev.getClassificacaoEvento());
            cmbTipoEvento.setSelectedItem(ev.getTipoEvento());
            cmbTurnoDeTrabalho.setSelectedItem(ev.getTurnoDeTrabalho());
            if (ev.getTipoApontEvento() != null && ev.getTipoApontEvento() == (short) 0) {
                rdbCelula.setSelected(true);
            } else if (ev.getTipoApontEvento() != null && ev.getTipoApontEvento() == (short) 1) {
                rdbColaboradorEquipamentos.setSelected(true);
            } else if (ev.getTipoApontEvento() != null && ev.getTipoApontEvento() == (short) 5) {
                rdbAmbos.setSelected(true);
            }
            pnlColaborador.setCurrentObject(ev.getColaborador());
            pnlColaborador.currentObjectToScreen();
            // Kept so screenToCurrentObject can put the same timestamp back on the object it
            // builds.
            dataAtualizacao = ev.getDataAtualizacao();
        }
    }

    /**
     * Always builds a new EventoOSProdLinMult instead of editing currentObject. The identifier and
     * dataAtualizacao are carried over, so the result still refers to the loaded record.
     */
    @Override
    public void screenToCurrentObject() {
        EventoOSProdLinMult ev = new EventoOSProdLinMult();
        ev.setIdentificador(txtIdentificador.getLong());
        ev.setDataAtualizacao(dataAtualizacao);
        ev.setDataCadastro(txtDataCadastro.getCurrentDate());
        // getEventos also sets each group's back-reference to this new object, so the groups point
        // to the object that will be saved.
        ev.setEventos(getEventos(ev));
        ev.setDataFinal(txtDataFinal.getCurrentDate());
        ev.setDataInicial(txtDataInicial.getCurrentDate());
        ev.setEmpresa(txtEmpresa.getEmpresa());
        ev.setClassificacaoEvento((ClassificacaoEvtOsPCP) cmbClassificacaoEvento.getSelectedItem());
        ev.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());
        ev.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoDeTrabalho.getSelectedItem());
        // If neither of the first two buttons is selected, including when none is selected, the
        // code is 5.
        if (rdbCelula.isSelected()) {
            ev.setTipoApontEvento((short) 0);
        } else if (rdbColaboradorEquipamentos.isSelected()) {
            ev.setTipoApontEvento((short) 1);
        } else {
            ev.setTipoApontEvento((short) 5);
        }
        ev.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        ev.setDataAtualizacao(dataAtualizacao);
        // Each group's total is recomputed as the sum of its sub-OS quantidadeProd. This replaces
        // the running total of planned quantities kept by processarEvt, so edits in the lower
        // table count. Example: subs with 10 and 2.5 give a total of 12.5.
        for (EventoOSProdLinMultGC evento : ev.getEventos()) {
            double d = 0.0;
            for (EventoOSProdLinMultSubOS sub : evento.getSubOS()) {
                d += sub.getQuantidadeProd();
            }
            evento.setQuantidadeTotal(d);
        }
        currentObject = ev;
    }

    /**
     * DAO used by the base panel to load and save EventoOSProdLinMult records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEventoOSProdLinMult();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Resets the timestamp so a new record started after clearing does not inherit the previous
     * record's value.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Routes each button to its action by comparing the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnOk)) {
            findSubOS();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        } else if (e.getSource().equals(btnRemoverSubOS)) {
            removerSubOS();
        } else if (e.getSource().equals(btnPesquisar)) {
            pesquisarSubOSAddPlan();
        }
    }

    /**
     * Looks up the sub-OS with the typed number inside the typed OS and adds it through addSubs.
     * The final date is required first because getLoteFabricacao uses it as the manufacturing date
     * when it searches for or creates a lot.
     */
    private void findSubOS() {
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Data de apontamento é obrigatorio.");
            return;
        }
        try {
            Long codigo = txtOS.getLong();
            Short subOS = txtSubOS.getShort();
            BaseCriteria b = BaseCriteria.create(SubdivisaoOSProdLinhaProd.class);
            b.and().equal("nrOrdem", subOS);
            b.and().equal("ordemServicoProdLinhaProd.codigo", codigo);
            List<SubdivisaoOSProdLinhaProd> found = Service.executeSearch(b);
            // Focus returns to the OS field and both inputs are cleared before the result is
            // checked, so the next entry can start even when nothing was found.
            txtOS.requestFocus();
            txtOS.clear();
            txtSubOS.clear();
            // A null result or an empty list means no sub-OS matched, so a message is shown.
            if (found == null || found.isEmpty()) {
                DialogsHelper.showInfo("SubOS nao encontrada.");
                return;
            }
            addSubs(found);
        } catch (ExceptionService | NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a SubOS.\n" + ex.getMessage());
        }
    }

    /**
     * Service errors are logged and shown in full, then rethrown with a generic message so the
     * calling save flow stops.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            EventoOSProdLinMult ev = (EventoOSProdLinMult) currentObject;
            processarOS(ev);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
            throw new ExceptionService("Verifique os dados informados e tente novamente.");
        }
    }

    /**
     * Passes the record to the service under the key "eventoOSProdLinMult" and runs
     * "processarEvtMultOs". The object the service returns becomes currentObject.
     */
    private void processarOS(EventoOSProdLinMult ev) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("eventoOSProdLinMult", ev);
        currentObject = ServiceFactory.getServiceEventoOSLinhaProd().execute(cq, "processarEvtMultOs");
    }

    /**
     * Files a new sub-OS under the group for its GradeCor, creating the group if there is none. A
     * new group starts at the sub-OS planned quantity, and an existing group adds it. Example: two
     * sub-OS of the same GradeCor planned at 100 and 50 give one group totalling 150 with two
     * sub-OS.
     */
    private void processarEvt(EventoOSProdLinMultSubOS e) {
        List<EventoOSProdLinMultGC> ret = tblApontamentosGerados.getObjects();
        EventoOSProdLinMultGC ev = getEvtGradeCor(ret, e.getSubDivisaoOS().getGradeCor());
        if (ev == null) {
            ev = new EventoOSProdLinMultGC();
            ev.setGradeCor(e.getSubDivisaoOS().getGradeCor());
            ev.setQuantidadeTotal(e.getSubDivisaoOS().getQuantidadePrevista());
            ret.add(ev);
        } else {
            ev.setQuantidadeTotal(ev.getQuantidadeTotal() + e.getSubDivisaoOS().getQuantidadePrevista());
        }
        // Links the sub-OS back to its group before adding it to the group's list.
        e.setEventoOSProdLinMultEvt(ev);
        ev.getSubOS().add(e);
        // The same list, now changed, is set on the table again so it shows any new group.
        tblApontamentosGerados.addRows(ret, false);
    }

    /**
     * Returns the first group whose GradeCor equals the given one, or null when no group matches.
     */
    private EventoOSProdLinMultGC getEvtGradeCor(List<EventoOSProdLinMultGC> ret, GradeCor gradeCor) {
        Optional<EventoOSProdLinMultGC> op = ret.stream().filter(it -> it.getGradeCor().equals(gradeCor)).findFirst();
        if (op.isPresent()) {
            return op.get();
        }
        return null;
    }

    /**
     * Sets each group's parent to the record being built and returns the table's own list, not a
     * copy made here.
     */
    private List<EventoOSProdLinMultGC> getEventos(EventoOSProdLinMult ev) {
        for (Object ob : tblApontamentosGerados.getObjects()) {
            ((EventoOSProdLinMultGC) ob).setEventoOSProdLinMult(ev);
        }
        return tblApontamentosGerados.getObjects();
    }

    /**
     * Fills the three combos. An empty lookup, or missing PCP options, throws
     * FrameDependenceException with a link to the screen where that data is registered, which
     * prevents the panel from being used. Work shifts are limited to the logged company and sorted
     * by descricao.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection dados = null;
        try {
            dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TurnoDeTrabalhoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho."));
            }
            cmbTurnoDeTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            cmbTipoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));

            if (StaticObjects.getOpcoesPCP() == null) {
                throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
            }

            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsPCP(), "descricao");

            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre as Classificações eventos."));
            }
            cmbClassificacaoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Eventos." + ex.getMessage());
        }

    }

    /**
     * Takes the first active phase of the production route and scans its productive cell's
     * stock-center links. It returns the first one that belongs to the logged company and whose
     * utilizarCom is 1. If none matches, it throws with the cell's description, which stops
     * addSubs for the remaining sub-OS.
     */
    private CentroEstoque getCentroEstoque(RoteiroProducao roteiroProducao) throws ExceptionService {
        FaseProdutiva fa = CompRoteiroProducao.getFirstAtiva(roteiroProducao);
        for (CelulaProdCentroEstoque col : fa.getCelulaProdutiva().getCentroEstoque()) {
            if (col.getCentroEstoque().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                if (col.getUtilizarCom() != null && col.getUtilizarCom() == (short) 1) {
                    return col.getCentroEstoque();
                }
            }
        }
        throw new ExceptionService("Celula produtiva sem centro de estoque a comunicar: " + fa.getCelulaProdutiva().getDescricao());
    }

    /**
     * Chooses the lot in this order: the lot already on the sub-OS; the product's single lot when
     * loteUnico is 1; the best own-stock lot when the product has no auto-lot configuration;
     * otherwise a lot of the product dated on the final date.
     */
    private LoteFabricacao getLoteFabricacao(SubdivisaoOSProdLinhaProd found) throws ExceptionService, NotFoundLotesException {
        Produto p = found.getGradeCor().getProdutoGrade().getProduto();
        if (found.getLoteFabricacao() != null) {
            return found.getLoteFabricacao();
        } else if (p.getLoteUnico() == (short) 1) {
            return LoteFabricacaoUtilities.findLoteUnico(p);
        } else if (p.getConfigGerarLoteAuto() == null) {
            return LoteFabricacaoUtilities.findLotesMelhorLoteFab(found.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        }
        BaseCriteria b = BaseCriteria.create(LoteFabricacao.class);
        b.and().equal("dataFabricacao", txtDataFinal.getCurrentDate());
        b.and().equal("produto", found.getGradeCor().getProdutoGrade().getProduto());
        LoteFabricacao l = (LoteFabricacao) Service.executeSearchUniqueResult(b);
        if (l != null) {
            return l;
        } else {
            ConfiGerarLoteAutoProd conf = found.getGradeCor().getProdutoGrade().getProduto().getConfigGerarLoteAuto();
            if (conf == null) {
                throw new ExceptionService("Produto sem configuracao para gerar Lote automatico " + found.getGradeCor().getProdutoGrade().getProduto());
            }
            LoteFabricacao lf = CoreUtilityFactory.getUtilityLoteFabricacao().verificaCriaLoteAutoProduto(found.getGradeCor().getProdutoGrade().getProduto(), null);
            lf.setDataFabricacao(txtDataFinal.getCurrentDate());
            lf = (LoteFabricacao) Service.simpleSave(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), lf);
            lf = (LoteFabricacao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), lf.getIdentificador());
            return lf;
        }

    }

    /**
     * Both dates default to now. Selecting index 0 in each combo relies on afterShow having filled
     * them. The default apontamento type is Colaborador / Equipamentos, code 1.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(txtDataInicial.getCurrentDate());
        cmbClassificacaoEvento.setSelectedIndex(0);
        cmbTipoEvento.setSelectedIndex(0);
        cmbTurnoDeTrabalho.setSelectedIndex(0);
        rdbColaboradorEquipamentos.setSelected(true);
    }

    /**
     * Only right-button clicks (BUTTON3) open the menu. The parameter is the same table as the
     * field it shadows.
     */
    private void createPopup(final ContatoTable tblSubOS) {
        MouseAdapter m = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    showPopup(e);
                }
            }
        };
        tblSubOS.addMouseListener(m);
    }

    /**
     * Uses the table's current selection, not the row under the cursor, and does nothing when no
     * row is selected. A new one-item menu is built on each click.
     */
    private void showPopup(MouseEvent e) {
        final EventoOSProdLinMultSubOS ev = (EventoOSProdLinMultSubOS) tblSubOS.getSelectedObject();
        if (ev == null) {
            return;
        }
        JMenuItem j = new JMenuItem();
        j.setText("Ver Evento Gerado");
        j.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showEvento(ev);
            }
        });
        JPopupMenu m = new JPopupMenu();
        m.add(j);
        m.show(e.getComponent(), e.getX(), e.getY());
    }

    /**
     * Opens the sub-OS generated event in a separate EventoOsProdLinhaProdFrame inside a dialog
     * sized to the main frame. afterShow runs before the object is set so that frame's lookups are
     * loaded before currentObjectToScreen runs.
     */
    private void showEvento(EventoOSProdLinMultSubOS ev) {
        try {
            EventoOsProdLinhaProdFrame frame = new EventoOsProdLinhaProdFrame();
            frame.afterShow();
            frame.setCurrentObject(ev.getEventoGerado());
            frame.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(frame, 0, true, 4);
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            cd.setContentPane(frame);
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order. The first missing value
     * shows a message, moves focus to its field and returns false. A record with no group rows is
     * also rejected.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        EventoOSProdLinMult vo = (EventoOSProdLinMult) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showInfo("Data Inicial é obrigatório");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showInfo("Data Final é obrigatório");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoEvento());
        if (!retValue) {
            DialogsHelper.showInfo("Classificacao Evento é obrigatório");
            cmbClassificacaoEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo de Evento é obrigatório");
            cmbTipoEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue) {
            DialogsHelper.showInfo("Turno de Trabalho é obrigatório");
            cmbTurnoDeTrabalho.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoApontEvento());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo de apontamento é obrigatório");
            rdbAmbos.requestFocus();
            return false;
        }
        if (vo.getEventos().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um item.");
            return false;
        }
        return retValue;
    }

    /**
     * Deletes the selected group rows, then empties the lower table because it may still be
     * showing a deleted group's sub-OS.
     */
    private void remover() {
        tblApontamentosGerados.deleteSelectedRowsFromStandardTableModel();
        tblSubOS.clear();
    }

    /**
     * Deletes the selected rows from the lower table and then empties it, so the user reselects a
     * group to see its rows again.
     */
    private void removerSubOS() {
        tblSubOS.deleteSelectedRowsFromStandardTableModel();
        tblSubOS.clear();
    }

    /**
     * Scans every sub-OS of every group and compares it with the inherited isEquals. addSubs uses
     * this to skip sub-OS already in the tables.
     */
    private boolean jaAdicionadoOS(SubdivisaoOSProdLinhaProd subOS) {
        for (Object t : tblApontamentosGerados.getObjects()) {
            EventoOSProdLinMultGC e = (EventoOSProdLinMultGC) t;
            for (EventoOSProdLinMultSubOS evento : e.getSubOS()) {
                if (isEquals(evento.getSubDivisaoOS(), subOS)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One extra menu option, id 1, handled in processOption.
     */
    @Override
    public List getOptions() {
        List op = new LinkedList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por OS/SubOS"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarSubOS();
        }
    }

    /**
     * Lets the user pick a sub-OS, then finds every saved EventoOSProdLinMultSubOS that uses it.
     * It collects their parent records without duplicates and shows the first. Example: three such
     * rows spread over two records give a list of two. Nothing happens if the finder returns null.
     */
    private void pesquisarSubOS() {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) finder(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
        if (s != null) {
            try {
                BaseCriteria b = BaseCriteria.create(EventoOSProdLinMultSubOS.class);
                b.and().equal("subDivisaoOS", s);
                List<EventoOSProdLinMultSubOS> found = Service.executeSearch(b);
                List toSet = new ArrayList();
                for (EventoOSProdLinMultSubOS evtSubOS : found) {
                    // contains compares with equals, so a record reached through several of its
                    // rows is listed once.
                    if (!toSet.contains(evtSubOS.getEventoOSProdLinMultEvt().getEventoOSProdLinMult())) {
                        toSet.add(evtSubOS.getEventoOSProdLinMultEvt().getEventoOSProdLinMult());
                    }
                }
                setList(toSet);
                first();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar." + "\n" + ex.getMessage());
            }
        }
    }

    /**
     * Multi-selection finder: every chosen sub-OS goes through addSubs. Both exception types are
     * logged and shown the same way.
     */
    private void pesquisarSubOSAddPlan() {
        try {
            List<SubdivisaoOSProdLinhaProd> subs = finderLista(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());
            addSubs(subs);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar." + "\n" + ex.getMessage());
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar." + "\n" + ex.getMessage());
        }
    }

    /**
     * Adds each sub-OS unless it is closed (dataFechamento set) or already in the tables. Skipped
     * ones add an "OS-subOS" message, and one sub-OS can add both messages. Messages are joined
     * without separators and shown once at the end.
     */
    private void addSubs(List<SubdivisaoOSProdLinhaProd> subs) throws ExceptionService, NotFoundLotesException {
        String sb = "";
        for (SubdivisaoOSProdLinhaProd subOS : subs) {
            boolean add = true;
            if (subOS.getDataFechamento() != null) {
                sb += subOS.getOrdemServicoProdLinhaProd().getCodigo() + "-" + subOS.getNrOrdem() + " já fechada.";
                add = false;
            }
            // Each accepted sub-OS enters the table through processarEvt before the next one is
            // checked. A sub-OS listed twice in the input is therefore added once and reported as
            // already added the second time.
            if (jaAdicionadoOS(subOS)) {
                sb += subOS.getOrdemServicoProdLinhaProd().getCodigo() + "-" + subOS.getNrOrdem() + " já adicionada.";
                add = false;
            }
            if (add) {
                EventoOSProdLinMultSubOS e = new EventoOSProdLinMultSubOS();
                e.setSubDivisaoOS(subOS);
                // Stock-center and lot lookup errors propagate out of this loop. Sub-OS after the
                // failing one are not processed, while earlier ones stay added.
                e.setCentroEstoque(getCentroEstoque(subOS.getRoteiroProducao()));
                e.setLoteFabricacao(getLoteFabricacao(subOS));
                // The produced quantity starts at the planned quantity and can be edited later in
                // the lower table.
                e.setQuantidadeProd(subOS.getQuantidadePrevista());
                processarEvt(e);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb);
        }
    }

}
