/*
 * Swing maintenance panel for a transport set (ConjuntoTransportador): a driver, an aggregated
 * carrier, a dated period, vehicle plate rows, freight events and an optional freight-percentage
 * deduction. The inherited BasePanel cycle drives it. currentObjectToScreen fills the widgets from
 * currentObject, screenToCurrentObject builds a fresh entity from them, isValidBeforeSave checks
 * that entity, and confirmAction asks the service for overlapping open sets before the base save
 * runs. Driver and carrier are kept in fields set by lookups on focus loss or by the search
 * buttons, and those fields, not the typed codes, are copied into the entity. afterShow loads the
 * choices of the three combo boxes from active records.
 */
package mentor.gui.frame.cadastros.transportes.conjuntotransportador;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjTransportadorEventos;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.conjuntotransportador.model.ConjTranspVeiculoColumnModel;
import mentor.gui.frame.cadastros.transportes.conjuntotransportador.model.ConjTranspVeiculoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.motorista.MotoristaUtilities;
import mentor.utilities.motorista.exceptions.MotoristaNotFoundException;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Acts as its own action and focus listener, so every button and code field is routed through
 * actionPerformed and focusLost by comparing the event source.
 */
public class ConjuntoTransportadorFrame extends BasePanel implements AfterShow, OptionMenuClass, ActionListener, FocusListener {
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded entity, held outside any widget so screenToCurrentObject can
     * copy it onto the new entity it builds; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected driver. Lookups, loading and limparMotorista set it, and it is copied as-is into
     * the saved entity, so a code typed without a successful lookup never reaches the entity.
     */
    private Motorista motorista;
    /**
     * Selected aggregated carrier, handled the same way as the driver: set by lookups or loading,
     * cleared by limparTransportadorAgregado and clearScreen, copied unchanged on save.
     */
    private TransportadorAgregado transportadorAgregado;
    /**
     * Period bounds read from the date-time fields inside screenToCurrentObject, where they are
     * converted to Timestamp before being set on the entity.
     */
    private Date dataInicial;
    private Date dataFinal;

    /**
     * Order matters: initComponents creates every widget that the later init steps dereference,
     * and initTablePlacasVeiculos replaces the placeholder table model it installs.
     */
    public ConjuntoTransportadorFrame() {
        super();
        initComponents();
        initTablePlacasVeiculos();
        initListeners();
        initEvents();
        // Runs last, after initComponents has configured the same text area with setColumns and
        // its size settings.
        txtObservacao.setColuns(1000);
    }

    /*
     * ************************ LISTENERS *****************************
     */
    private void initListeners() {
        // Focus loss on the two code fields triggers a lookup, and the six buttons registered here
        // are dispatched by source in actionPerformed.
        txtCodigoMotorista.addFocusListener(this);
        btnPesquisarMotorista.addActionListener(this);
        txtCodigoTransportadorAgregado.addFocusListener(this);
        btnPesquisarTransportadorAgregado.addActionListener(this);
        btnAdicionarPlacasVeiculos.addActionListener(this);
        btnRemoverPlacasVeiculos.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Locks the deduction fields when billing options exist and their deduction flag is null or 0.
     * With no options object at all the fields stay editable. Example: flag null gives read-only
     * fields; flag 2 leaves them editable, and isValidBeforeSave only demands them when the flag
     * is exactly 1.
     */
    private void initEvents() {
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) &&
                ((StaticObjects.getOpcoesFaturamentoTransp().getAbatVrPercCompFrete() == null) ||
                        (StaticObjects.getOpcoesFaturamentoTransp().getAbatVrPercCompFrete().shortValue() == 0))) {
            txtVrPercentualFrete.setReadOnly();
            cmbComponenteFretePercentual.setReadOnly();
        }
    }

    /*
     * *************************** INIT COMPONENTS
     * *****************
     */

    @SuppressWarnings("static-access")
    private void initComponents() {

        // Builds the layout: a header row with identifier, registration date and company, then a
        // tabbed pane with the Dados, Veículos and Eventos tabs added in that order.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        lblCodigoMotorista = new ContatoLabel();
        txtCodigoMotorista = new ContatoLongTextField();
        lblDescricaoMotorista = new ContatoLabel();
        txtDescricaoMotorista = new ContatoTextField();
        btnPesquisarMotorista = new ContatoSearchButton();
        lblCodigoTransportadorAgregado = new ContatoLabel();
        txtCodigoTransportadorAgregado = new ContatoLongTextField();
        lblDescricaoTransportadorAgregado = new ContatoLabel();
        txtDescricaoTransportadorAgregado = new ContatoTextField();
        btnPesquisarTransportadorAgregado = new ContatoSearchButton();
        lblCartaoValePedagio = new ContatoLabel();
        cmbCartaoValePedagio = new ContatoComboBox();
        lbTipoConjuntoTransportador = new ContatoLabel();
        cmbTipoConjuntoTransportador = new ContatoComboBox();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        lblObservacao = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlVeiculos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPlacasVeiculos = new ContatoTable();
        pnlAdicionarRemover = new ContatoPanel();
        btnAdicionarPlacasVeiculos = new ContatoButton();
        btnRemoverPlacasVeiculos = new ContatoButton();
        pnlEventos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listEventos = new ContatoList();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        pnlAbatimentoPercentualIncidenciaFrete = new ContatoPanel();
        txtVrPercentualFrete = new ContatoDoubleTextField(4);
        cmbComponenteFretePercentual = new ContatoComboBox();
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        // The three header fields get the same ACCESS client property of 0; the company field is
        // later filled by code, from the logged company or the loaded entity.
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Driver widgets go in rows 3 and 4 of pnlDados, below the carrier widgets placed in rows
        // 0 and 1, so the carrier shows first although it is built second.
        lblCodigoMotorista.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblCodigoMotorista, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtCodigoMotorista, gridBagConstraints);
        lblDescricaoMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblDescricaoMotorista, gridBagConstraints);
        txtDescricaoMotorista.putClientProperty("ACCESS", 0);
        // Name text is capped at 40 characters by FixedLengthDocument; preencherMotorista writes
        // the driver's person name here.
        txtDescricaoMotorista.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtDescricaoMotorista, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(btnPesquisarMotorista, gridBagConstraints);
        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblCodigoTransportadorAgregado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtCodigoTransportadorAgregado, gridBagConstraints);
        lblDescricaoTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblDescricaoTransportadorAgregado, gridBagConstraints);
        txtDescricaoTransportadorAgregado.putClientProperty("ACCESS", 0);
        // Same 40-character cap for the carrier name, written by preencherTransportadorAgregado.
        txtDescricaoTransportadorAgregado.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtDescricaoTransportadorAgregado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(btnPesquisarTransportadorAgregado, gridBagConstraints);
        lblCartaoValePedagio.setText("Cartão Vale Pedágio");

        // Card combo sits in rows 7 and 8, after the set-type combo in rows 5 and 6 and the dates
        // panel in row 2, so the visual order differs from the creation order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblCartaoValePedagio, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(cmbCartaoValePedagio, gridBagConstraints);
        lbTipoConjuntoTransportador.setText("Tipo Conjunto Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lbTipoConjuntoTransportador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(cmbTipoConjuntoTransportador, gridBagConstraints);
        // Dates panel places the start and end date-time fields side by side; the end field takes
        // the extra weight so the pair stays packed to the left.
        pnlDatas.setMinimumSize(new Dimension(300, 40));
        pnlDatas.setPreferredSize(new Dimension(300, 45));
        lblDataInicial.setText("Data e Hora Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblDataInicial, gridBagConstraints);
        lblDataFinal.setText("Data e Hora Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);
        txtDataInicial.setMinimumSize(new Dimension(190, 18));
        txtDataInicial.setPreferredSize(new Dimension(190, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);
        txtDataFinal.setMinimumSize(new Dimension(190, 18));
        txtDataFinal.setPreferredSize(new Dimension(190, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(pnlDatas, gridBagConstraints);
        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblObservacao, gridBagConstraints);
        // Observation scroll pane has a fixed 1100 by 110 size and wraps whole words; it spans
        // three columns and takes the remaining space of the Dados tab.
        jScrollPane3.setMinimumSize(new Dimension(1100, 110));
        jScrollPane3.setPreferredSize(new Dimension(1100, 110));
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setWrapStyleWord(true);
        txtObservacao.setFixedSize(0);
        txtObservacao.setMinimumSize(new Dimension(500, 100));
        txtObservacao.setPreferredSize(new Dimension(500, 100));
        jScrollPane3.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", pnlDados);

        // Placeholder 4x4 model with generic titles; initTablePlacasVeiculos replaces both model
        // and column model right after initComponents returns.
        tblPlacasVeiculos.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                        {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblPlacasVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlVeiculos.add(jScrollPane2, gridBagConstraints);
        pnlAdicionarRemover.setMinimumSize(new Dimension(450, 25));
        pnlAdicionarRemover.setPreferredSize(new Dimension(450, 25));
        // Button icons are read from the classpath under /images, so building the panel requires
        // these resources to be present.
        btnAdicionarPlacasVeiculos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarPlacasVeiculos.setText("Adicionar Placas dos Veículos");
        btnAdicionarPlacasVeiculos.setMinimumSize(new Dimension(192, 20));
        btnAdicionarPlacasVeiculos.setPreferredSize(new Dimension(192, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemover.add(btnAdicionarPlacasVeiculos, gridBagConstraints);
        btnRemoverPlacasVeiculos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverPlacasVeiculos.setText("Remover Placas dos Veículos");
        btnRemoverPlacasVeiculos.setMinimumSize(new Dimension(192, 20));
        btnRemoverPlacasVeiculos.setPreferredSize(new Dimension(192, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemover.add(btnRemoverPlacasVeiculos, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlVeiculos.add(pnlAdicionarRemover, gridBagConstraints);
        contatoTabbedPane1.addTab("Veículos", pnlVeiculos);
        jScrollPane1.setMinimumSize(new Dimension(400, 300));
        jScrollPane1.setPreferredSize(new Dimension(400, 300));
        jScrollPane1.setViewportView(listEventos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEventos.add(jScrollPane1, gridBagConstraints);
        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEventos.add(btnRemover, gridBagConstraints);
        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEventos.add(btnAdicionar, gridBagConstraints);
        // Titled group for the deduction percentage and its freight component; initEvents may make
        // both read-only and isValidBeforeSave may require both.
        pnlAbatimentoPercentualIncidenciaFrete.setBorder(BorderFactory.createTitledBorder("Abatimento de Percentual da Inciência no Frete"));
        pnlAbatimentoPercentualIncidenciaFrete.setMinimumSize(new Dimension(400, 70));
        pnlAbatimentoPercentualIncidenciaFrete.setPreferredSize(new Dimension(400, 70));
        txtVrPercentualFrete.setMinimumSize(new Dimension(80, 18));
        txtVrPercentualFrete.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAbatimentoPercentualIncidenciaFrete.add(txtVrPercentualFrete, gridBagConstraints);
        cmbComponenteFretePercentual.setMinimumSize(new Dimension(270, 20));
        cmbComponenteFretePercentual.setPreferredSize(new Dimension(270, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAbatimentoPercentualIncidenciaFrete.add(cmbComponenteFretePercentual, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEventos.add(pnlAbatimentoPercentualIncidenciaFrete, gridBagConstraints);
        contatoTabbedPane1.addTab("Eventos", pnlEventos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Tabbed pane occupies header row 2, spans three columns and gets all spare space in both
        // directions.
        add(contatoTabbedPane1, gridBagConstraints);

    }

    // Variables declaration - do not modify
    private ContatoTextArea txtObservacao;
    private ContatoLabel lblObservacao;
    private ContatoLabel lbTipoConjuntoTransportador;
    private ContatoComboBox cmbTipoConjuntoTransportador;
    private ContatoComboBox cmbCartaoValePedagio;
    private ContatoLabel lblCartaoValePedagio;
    private ContatoPanel pnlDatas;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoLongTextField txtIdentificador;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel pnlDados;
    private ContatoLabel lblCodigoMotorista;
    private ContatoLongTextField txtCodigoMotorista;
    private ContatoLabel lblDescricaoMotorista;
    private ContatoTextField txtDescricaoMotorista;
    private ContatoSearchButton btnPesquisarMotorista;
    private ContatoLabel lblCodigoTransportadorAgregado;
    private ContatoLongTextField txtCodigoTransportadorAgregado;
    private ContatoLabel lblDescricaoTransportadorAgregado;
    private ContatoTextField txtDescricaoTransportadorAgregado;
    private ContatoSearchButton btnPesquisarTransportadorAgregado;
    private ContatoPanel pnlVeiculos;
    private ContatoPanel pnlAdicionarRemover;
    private ContatoButton btnAdicionarPlacasVeiculos;
    private ContatoTable tblPlacasVeiculos;
    private ContatoButton btnRemoverPlacasVeiculos;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane2;

    private ContatoPanel pnlEventos;
    private ContatoPanel pnlAbatimentoPercentualIncidenciaFrete;
    private ContatoList listEventos;
    private ContatoButton btnRemover;
    private ContatoButton btnAdicionar;
    private JScrollPane jScrollPane1;
    private ContatoDoubleTextField txtVrPercentualFrete;
    private ContatoComboBox cmbComponenteFretePercentual;

    // End of variables declaration

    @SuppressWarnings("rawtypes")
    private void initTablePlacasVeiculos() {
        // Starts on an empty list. Rows are ConjuntoTranspVeiculo objects appended by
        // currentObjectToScreen and adicionarPlacasVeiculos and read back through getObjects in
        // screenToCurrentObject.
        tblPlacasVeiculos.setModel(new ConjTranspVeiculoTableModel(new ArrayList()));
        tblPlacasVeiculos.setColumnModel(new ConjTranspVeiculoColumnModel());
        tblPlacasVeiculos.setAutoKeyEventListener(true);
        tblPlacasVeiculos.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when currentObject is null. The identifier field is written only when the
        // entity has an identifier, so an unsaved entity leaves that field untouched.
        if (currentObject != null) {
            ConjuntoTransportador vo = ((ConjuntoTransportador) currentObject);
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Requires the entity to carry a company with a person, since the name is read through
            // both without a null check.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Driver and carrier fields are assigned first, and the fill helpers rebuild code and
            // name text from them. A null driver or carrier skips the helper, so the limpar
            // methods (which also move focus) are not triggered while loading.
            motorista = vo.getMotorista();
            if (motorista != null) {
                preencherMotorista(motorista);
            }
            cmbCartaoValePedagio.setSelectedItem(vo.getCartaoValePedagio());
            transportadorAgregado = vo.getTransportadorAgregado();
            txtObservacao.setText(vo.getObservacao());
            if (transportadorAgregado != null) {
                preencherTransportadorAgregado(transportadorAgregado);
            }
            // Vehicle rows of the entity are appended to the table; they keep their reference to
            // this loaded entity until screenToCurrentObject re-points them.
            tblPlacasVeiculos.addRows(vo.getConjuntoTranspVeiculo(), false);
            cmbTipoConjuntoTransportador.setSelectedItem(vo.getTipoConjuntoTransportador());
            // Timestamp kept so the entity rebuilt on save carries the same value.
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtVrPercentualFrete.setDouble(vo.getVrPercentualFrete());
            cmbComponenteFretePercentual.setSelectedItem(vo.getComponenteFrete());
            // Event list model is rebuilt from the entity's links through getModel, which iterates
            // the list, so the entity must supply a non-null event list.
            listEventos.setModel(getModel(vo.getConjTransportadorEventos()));
        }
    }

    @Override
    public void clearScreen() {
        // After the base class clears the widgets, this restores the defaults: today's date, the
        // logged company name, and no cached driver, carrier or timestamp. Without the resets, a
        // new record built by screenToCurrentObject would inherit the previous record's driver,
        // carrier and update time.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        this.motorista = null;
        this.transportadorAgregado = null;
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new entity instead of changing currentObject, so anything not copied
        // below is missing from what gets saved; this is why the timestamp, driver and carrier
        // live in fields.
        ConjuntoTransportador vo = new ConjuntoTransportador();
        // Identifier is copied only when its field has text; the company is the logged company in
        // both branches.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Registration date is parsed back from the field text with ContatoDateUtil.strToDate,
        // unlike the period dates, which come from getCurrentDate.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        dataInicial = txtDataInicial.getCurrentDate();
        dataFinal = txtDataFinal.getCurrentDate();
        vo.setDataInicial(DateUtil.toTimestamp(dataInicial));
        vo.setDataFinal(DateUtil.toTimestamp(dataFinal));
        vo.setMotorista(motorista);
        vo.setTransportadorAgregado(transportadorAgregado);
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCartaoValePedagio((CartaoValePedagio) cmbCartaoValePedagio.getSelectedItem());
        vo.setTipoConjuntoTransportador((TipoConjuntoTransportador) cmbTipoConjuntoTransportador.getSelectedItem());
        // Every table row is pointed at the new entity as its parent. Loaded rows would otherwise
        // still reference the old instance, and newly added rows have no parent at all.
        List dadosp = new ArrayList();
        for (Object o : tblPlacasVeiculos.getObjects()) {
            ConjuntoTranspVeiculo r = (ConjuntoTranspVeiculo) o;
            r.setConjuntoTransportador(vo);
            dadosp.add(r);
        }
        vo.setConjuntoTranspVeiculo(dadosp);
        vo.setVrPercentualFrete(txtVrPercentualFrete.getDouble());
        vo.setComponenteFrete((ComponenteFrete) cmbComponenteFretePercentual.getSelectedItem());
        // getEventos creates fresh link objects owned by vo; listEventos itself is not changed.
        vo.setConjTransportadorEventos(getEventos(vo));
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getConjuntoTransportadorDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Loads a driver and shows it. With a non-null id it looks up the number currently in
     * txtCodigoMotorista (focusLost passes that same value); the search button passes null. Not
     * found clears the driver and reports it. A service error is only logged, so motorista keeps
     * its earlier value while the code field may show a different number.
     */
    private void finderMotorista(Long id) {
        try {
            if (id != null) {
                motorista = MotoristaUtilities.findMotorista(txtCodigoMotorista.getLong());
            } else {
                motorista = MotoristaUtilities.findMotorista(null);
            }
            preencherMotorista(motorista);
        } catch (MotoristaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            limparMotorista();
            DialogsHelper.showError("Motorista Não Existente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Parameter shadows the field. Non-null shows person name and identifier; null delegates to
     * limparMotorista, which also drops the field and moves focus.
     */
    private void preencherMotorista(Motorista motorista) {
        if (motorista != null) {
            txtDescricaoMotorista.setText(motorista.getPessoa().getNome());
            txtCodigoMotorista.setLong(motorista.getIdentificador());
        } else {
            limparMotorista();
        }
    }

    /**
     * Code resets to 0, which focusLost ignores because it only looks up positive codes. Focus
     * returns to the code field so the user can type another one.
     */
    private void limparMotorista() {
        txtCodigoMotorista.setLong(new Long(0));
        txtDescricaoMotorista.setText(Constants.EMPTY);
        motorista = null;
        txtCodigoMotorista.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ConjuntoTransportador vo = (ConjuntoTransportador) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMotorista());
        if (!retValue) {
            DialogsHelper.showError("Selecione um Motorista!");
            txtCodigoMotorista.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTransportadorAgregado());
        if (!retValue) {
            DialogsHelper.showError("Selecione um Transportador Agregado!");
            txtCodigoTransportadorAgregado.requestFocus();
            return false;
        }
        // The vehicle list is never null here because screenToCurrentObject always sets one,
        // possibly empty.
        if (vo.getConjuntoTranspVeiculo().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Placa de Veículo!");
            tblPlacasVeiculos.requestFocus();
            return false;
        }
        // Compared only when an end date exists. after is strict, so equal start and end pass.
        // Example: start 10:00 and end 09:00 on the same day fails; start and end both 10:00
        // passes.
        if (vo.getDataFinal() != null) {
            if (vo.getDataInicial().after(vo.getDataFinal())) {
                DialogsHelper.showError("Data Inicial não pode ser maior do que a Data Final!");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getTipoConjuntoTransportador());
        if (!retValue) {
            DialogsHelper.showError("Tipo de conjunto Transportador é Obrigatório!");
            cmbTipoConjuntoTransportador.requestFocus();
            return false;
        }
        // Both plate checks show their own error messages, so this method only returns.
        retValue = verificarPlacaPrincipal(vo);
        if (!retValue) {
            return false;
        }
        retValue = verificarPlacaReferencia(vo);
        if (!retValue) {
            return false;
        }
        // Deduction is required only when the billing flag is exactly 1. A value of 0.0 is treated
        // as missing, the same as null.
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getAbatVrPercCompFrete() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getAbatVrPercCompFrete().shortValue() == 1)) {
            if ((txtVrPercentualFrete.getDouble() == null) || (txtVrPercentualFrete.getDouble() == 0)) {
                DialogsHelper.showError("Informe o valor do abatimento de percentual da Incidêacia do Frete.");
                txtVrPercentualFrete.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getComponenteFrete());
            if (!retValue) {
                DialogsHelper.showError("Informe o Componente Frete do Percentual!");
                cmbComponenteFretePercentual.requestFocus();
                return false;
            }
        }

        // Only open-ended sets (no end date) are checked against other active sets of the driver.
        // A service error makes validarMotoristaConjTransp return false, so in that case this
        // check does not block saving.
        if ((vo.getDataFinal() == null) && validarMotoristaConjTransp(vo)) {
            DialogsHelper.showError("Motorista vinculado a outro conjunto transportador ativo!");
            txtCodigoMotorista.requestFocus();
            return false;
        }
        return retValue;
    }

    @SuppressWarnings("unchecked")
    private void removerPlacasVeiculos() {
        // isAllowAction gates both table edits. Removal works on the selected rows of the standard
        // table model.
        if (isAllowAction()) {
            this.tblPlacasVeiculos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    @SuppressWarnings("unchecked")
    private void adicionarPlacasVeiculos() {
        if (isAllowAction()) {
            List<Veiculo> lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1))}));
            List conjTransVeiculos = new ArrayList();
            for (Object x : lista) {
                Veiculo v = (Veiculo) x;
                ConjuntoTranspVeiculo conjTransVeiculo = new ConjuntoTranspVeiculo();
                conjTransVeiculo.setVeiculo(v);
                conjTransVeiculos.add(conjTransVeiculo);
            }
            if (!existePlaca(conjTransVeiculos)) {
                this.tblPlacasVeiculos.addRows(conjTransVeiculos, true);
            }
        }
    }

    /**
     * Compares plate strings with equals between each candidate and each table row, reading the
     * candidate's plate first, so candidate vehicles need a plate. On the first match it shows an
     * info message and returns true. An empty table returns false without checking.
     */
    private boolean existePlaca(List conjTranspVeiculos) {
        if (!tblPlacasVeiculos.getObjects().isEmpty()) {
            for (Object x : conjTranspVeiculos) {
                ConjuntoTranspVeiculo conjunto = (ConjuntoTranspVeiculo) x;
                for (Object y : tblPlacasVeiculos.getObjects()) {
                    ConjuntoTranspVeiculo conjuntoTabela = (ConjuntoTranspVeiculo) y;
                    if (conjunto.getVeiculo().getPlaca().equals(conjuntoTabela.getVeiculo().getPlaca())) {
                        DialogsHelper.showInfo("Não é possível inserir duas placas iguais na tabela.");
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Mirrors preencherMotorista for the carrier: shows name and identifier, or clears through
     * limparTransportadorAgregado when null.
     */
    private void preencherTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        if (transportadorAgregado != null) {
            txtDescricaoTransportadorAgregado.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregado.setLong(transportadorAgregado.getIdentificador());
        } else {
            limparTransportadorAgregado();
        }
    }

    /**
     * Code resets to 0, which focusLost does not look up, and focus returns to the code field.
     */
    private void limparTransportadorAgregado() {
        txtCodigoTransportadorAgregado.setLong(new Long(0));
        txtDescricaoTransportadorAgregado.setText(Constants.EMPTY);
        transportadorAgregado = null;
        txtCodigoTransportadorAgregado.requestFocus();
    }

    /**
     * Same flow as finderMotorista, but the id argument is passed straight to the lookup. Not
     * found clears and reports. A service error is only logged and leaves the previous carrier in
     * place.
     */
    private void finderTransportadorAgregado(Long id) {
        try {
            if (id != null) {
                transportadorAgregado = TransportadorAgregadoUtilities.findTransportadorAgregado(id);
            } else {
                transportadorAgregado = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            }
            preencherTransportadorAgregado(transportadorAgregado);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            limparTransportadorAgregado();
            DialogsHelper.showError("Transportador Agregado Não Existente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            // Load de cartão
            lista = Service.simpleFindByCriteria(DAOFactory.getInstance().getCartaoValePedagioDAO(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao os Cartões pedágio." + ex.getMessage());
        }
        cmbCartaoValePedagio.setModel(new DefaultComboBoxModel(lista.toArray()));
        try {
            // Load de tipo de conjunto transportador
            lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoConjuntoTransportador(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
            // No active set type means the panel cannot be used, so a dependence exception
            // carrying a LinkClass is raised with the registration hint text.
            if ((lista == null) || lista.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class);
                l.setTexto("Primeiro, cadastre a Característica do Veículo.");
                throw new FrameDependenceException(l);
            }
            cmbTipoConjuntoTransportador.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as caracteristicas dos veiculos." + ex.getMessage());
        }
        try {
            // Load de comp frete
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOComponenteFrete(), "ativo", EnumConstantsMentorSimNao.SIM.value, 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // This failure message carries no details from the cause; the cause is only logged.
            throw new FrameDependenceException("Erro ao pesquisar os componentes de frete.");
        }
        // The component combo's model is replaced only when at least one component came back.
        if ((lista != null) && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbComponenteFretePercentual.setModel(model);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {

        // Before the base save, the service operation pesquisarConjTranspAberto receives the
        // entity, and any result blocks the save. Results may mix sets and vehicle links; each
        // adds its set's identifier, so two conflicts give a message ending in " Id. 12 Id. 15".
        // Throwing ExceptionService means super.confirmAction is not reached.
        ConjuntoTransportador vo = (ConjuntoTransportador) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("conjuntoTransportador", vo);
        List<ConjuntoTransportador> listConj = (List) ServiceFactory.getConjuntoTransportadorService().execute(r, "pesquisarConjTranspAberto");
        if ((listConj != null) && !listConj.isEmpty()) {
            String mensagem = "Já existe Conjuntos Transportador cadastrados neste período com esse Motorista ou para estes Veículos.";
            for (Object o : listConj) {
                // Elements that are not ConjuntoTransportador are cast to ConjuntoTranspVeiculo,
                // and the identifier of their parent set is reported.
                if (o instanceof ConjuntoTransportador) {
                    ConjuntoTransportador c = (ConjuntoTransportador) o;
                    mensagem = mensagem + " Id. " + c.getIdentificador().toString();
                } else {
                    ConjuntoTranspVeiculo c = (ConjuntoTranspVeiculo) o;
                    mensagem = mensagem + " Id. " + c.getConjuntoTransportador().getIdentificador().toString();
                }
            }
            throw new ExceptionService(mensagem);
        }
        super.confirmAction();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List getOptions() {
        // One extra menu option with id 0; processOption matches that id.
        List toAdd = new ArrayList();
        toAdd.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Placa"));
        return toAdd;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Option id 0 is the only one handled; any other id does nothing.
        if (option.getIdOption() == 0) {
            pesquisarPlacaConjuntoTransportador();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are matched by equals against each registered button; both search buttons call
        // the lookups with null.
        if (e.getSource().equals(btnPesquisarMotorista)) {
            finderMotorista(null);
        } else if (e.getSource().equals(btnPesquisarTransportadorAgregado)) {
            finderTransportadorAgregado(null);
        } else if (e.getSource().equals(btnAdicionarPlacasVeiculos)) {
            adicionarPlacasVeiculos();
        } else if (e.getSource().equals(btnRemoverPlacasVeiculos)) {
            removerPlacasVeiculos();
        } else if (e.getSource().equals(btnAdicionar)) {
            btnAdicionarActionPerformed();
        } else if (e.getSource().equals(btnRemover)) {
            btnRemoverActionPerformed();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Lookups run only for positive codes. An empty or zero code leaves the current driver or
        // carrier untouched.
        if (e.getSource().equals(txtCodigoMotorista)) {
            if ((txtCodigoMotorista.getLong() != null) && (txtCodigoMotorista.getLong() > 0)) {
                finderMotorista(txtCodigoMotorista.getLong());
            }
        } else if (e.getSource().equals(txtCodigoTransportadorAgregado)) {
            if ((txtCodigoTransportadorAgregado.getLong() != null) && (txtCodigoTransportadorAgregado.getLong() > 0)) {
                finderTransportadorAgregado(txtCodigoTransportadorAgregado.getLong());
            }
        }
    }

    /**
     * Exactly one row must have placaPrincipal equal to 1; null or any other value does not count.
     * A second flagged row fails at once, and none fails after the loop. Example: flags 1, null, 0
     * pass; 1, 1 fail.
     */
    private boolean verificarPlacaPrincipal(ConjuntoTransportador vo) {
        boolean achou = false;
        for (ConjuntoTranspVeiculo c : vo.getConjuntoTranspVeiculo()) {
            if ((c.getPlacaPrincipal() != null) && (c.getPlacaPrincipal().shortValue() == 1)) {
                if (achou) {
                    DialogsHelper.showError("Só pode haver uma placa principal para o conjunto transportador.");
                    return false;
                }
                achou = true;
            }
        }
        if (!achou) {
            DialogsHelper.showError("Informe uma placa principal para o conjunto transportador.");
            return false;
        }
        return true;
    }

    /**
     * Same rule for the reference flag. The two checks are independent, so one row may be both
     * principal and reference.
     */
    private boolean verificarPlacaReferencia(ConjuntoTransportador vo) {
        boolean achou = false;
        for (ConjuntoTranspVeiculo c : vo.getConjuntoTranspVeiculo()) {
            if ((c.getPlacaReferencia() != null) && (c.getPlacaReferencia().shortValue() == 1)) {
                if (achou) {
                    DialogsHelper.showError("Só pode haver uma placa referência para o conjunto transportador.");
                    return false;
                }
                achou = true;
            }
        }
        if (!achou) {
            DialogsHelper.showError("Informe uma placa referência para o conjunto transportador.");
            return false;
        }
        return true;
    }

    /**
     * Removes the selected event from the list; with nothing selected nothing is removed. Expects
     * the list model to be a DefaultListModel, as getModel provides.
     */
    private void btnRemoverActionPerformed() {
        ((DefaultListModel) listEventos.getModel()).removeElement(listEventos.getSelectedValue());
    }

    /**
     * Opens the event finder and, for each picked event, appends a new link unless a link already
     * in the list holds an equal event (EventoTranspAgregado.equals). New links have no parent
     * until getEventos rebuilds the links on save. Example: list holds event X, user picks X and
     * Y, and only Y is added.
     */
    private void btnAdicionarActionPerformed() {
        List find = FinderFrame.find(DAOFactory.getInstance().getEventoTranspAgregadoDAO());
        for (Object o : find) {
            EventoTranspAgregado e = (EventoTranspAgregado) o;
            boolean achou = false;
            DefaultListModel d = (DefaultListModel) listEventos.getModel();
            for (int i = 0; i < d.size(); i++) {
                ConjTransportadorEventos t = (ConjTransportadorEventos) d.get(i);
                if (t.getEventoTranspAgregado().equals(e)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ConjTransportadorEventos t = new ConjTransportadorEventos();
                t.setEventoTranspAgregado(e);
                d.addElement(t);
            }
        }
    }

    /**
     * Copies the elements in their original order into a new DefaultListModel, the model type the
     * add and remove actions cast to.
     */
    public DefaultListModel getModel(List eventos) {
        DefaultListModel d = new DefaultListModel();
        for (Object o : eventos) {
            d.addElement(o);
        }
        return d;
    }

    /**
     * Builds a new link owned by vo for every list element. It accepts either an existing link,
     * whose event is taken, or a bare event. Loaded links are therefore replaced by new instances
     * rather than reused, and an empty list gives an empty result.
     */
    private List<ConjTransportadorEventos> getEventos(ConjuntoTransportador vo) {
        List r = new ArrayList();
        DefaultListModel d = (DefaultListModel) listEventos.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            ConjTransportadorEventos c = new ConjTransportadorEventos();
            c.setConjuntoTransportador(vo);
            if (d.get(i) instanceof ConjTransportadorEventos) {
                c.setEventoTranspAgregado(((ConjTransportadorEventos) d.get(i)).getEventoTranspAgregado());
            } else {
                c.setEventoTranspAgregado((EventoTranspAgregado) d.get(i));
            }
            r.add(c);
        }
        return r;
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Runs after the base edit setup so the disabling below is the last change applied to
        // these widgets.
        super.editAction();
        // A null options object or flag leaves the fields editable. Flag 0 freezes driver, carrier
        // and plates during edit; any other value leaves them editable.
        if ((StaticObjects.getOpcoesFaturamentoTransp() != null) && (StaticObjects.getOpcoesFaturamentoTransp().getEditarCamposConjTransp() != null)
                && (StaticObjects.getOpcoesFaturamentoTransp().getEditarCamposConjTransp().shortValue() == 0)) {
            txtCodigoMotorista.setEnabled(false);
            txtCodigoTransportadorAgregado.setEnabled(false);
            btnPesquisarMotorista.setEnabled(false);
            btnPesquisarTransportadorAgregado.setEnabled(false);
            btnAdicionarPlacasVeiculos.setEnabled(false);
            btnRemoverPlacasVeiculos.setEnabled(false);
            tblPlacasVeiculos.setEnabled(false);
        }
    }

    /**
     * Returns the service answer from verificaMotoristaAtivoMaisConjTransp for this driver and set
     * identifier, which is null for an unsaved set. On ExceptionService it logs, shows an info
     * message and returns false, which isValidBeforeSave treats as no conflict.
     */
    private boolean validarMotoristaConjTransp(ConjuntoTransportador vo) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("motorista", vo.getMotorista());
            cq.setAttribute("idConjTransportador", vo.getIdentificador());
            Boolean retValue = (Boolean) ServiceFactory.getConjuntoTransportadorService().execute(cq, "verificaMotoristaAtivoMaisConjTransp");
            return retValue;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao validar o motorista.");
        }
        return false;
    }

    @Override
    public void cloneObject() throws Exception {
        // Reloads the entity by primary key before the base clone, so cloning works on the stored
        // record rather than the instance currently held; the current object therefore needs an
        // identifier.
        ConjuntoTransportador c = (ConjuntoTransportador) currentObject;
        currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOConjuntoTransportador(), c.getIdentificador());
        super.cloneObject();
    }

    @SuppressWarnings("unchecked")
    private void pesquisarPlacaConjuntoTransportador() {
        // Works only when getCurrentState returns 0; otherwise it shows an info message. Opens the
        // finder over vehicle links, collects their parent sets without repeats using
        // List.contains, and makes those sets the browse list, positioned on the first. Example:
        // links from sets 5, 5 and 8 give the list 5, 8. A null or empty finder result leaves the
        // browse list unchanged.
        if (getCurrentState() == 0) {
            List<ConjuntoTranspVeiculo> listConjTranspVeic = FinderFrame.find(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO());
            if ((listConjTranspVeic != null) && !listConjTranspVeic.isEmpty()) {
                List<ConjuntoTransportador> aux = new ArrayList<ConjuntoTransportador>();
                for (ConjuntoTranspVeiculo c : listConjTranspVeic) {
                    if (!aux.contains(c.getConjuntoTransportador())) {
                        aux.add(c.getConjuntoTransportador());
                    }
                }
                setList(aux);
                first();
            }
        } else {
            DialogsHelper.showInfo("O estado atual da tela não permite pesquisa.");
        }
    }
}
