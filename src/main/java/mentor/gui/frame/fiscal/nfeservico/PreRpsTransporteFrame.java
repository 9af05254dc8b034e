/*
 * Swing editing panel for a transport pre-RPS record. It shows a PreRpsTransporte in screen fields
 * and lets the user pick the service taker, the recipient, the freight operation type, a carrier
 * set, the cargo items and an optional source NFe. It then builds a new PreRpsTransporte from
 * those fields for saving. Lookups keep their result in instance fields (client unit, carrier set,
 * recipient), which the ToScreen methods display and screenToCurrentObject copies back, so each
 * field and its screen controls must be set together. The base panel drives the cycle: afterShow
 * fills the operation combo, currentObjectToScreen and screenToCurrentObject move data in each
 * direction, isValidBeforeSave checks the rebuilt record, and editAction blocks edits once the
 * record is linked onward.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.PreRpsTransporteNFe;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceConjuntoTransportador;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoColumnModel;
import mentor.gui.frame.transportador.cte.model.ConjuntoTranspVeiculoTableModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteColumnModel;
import mentor.gui.frame.transportador.cte.model.ItemProdNFCteTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

/**
 * The panel is itself the FocusListener and ActionListener only for the client ID field and the
 * client search button, which initEvents registers. Every other control reacts through an
 * anonymous listener created in initComponents, and each of those delegates to a private method
 * further down.
 */
public class PreRpsTransporteFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass {

    /**
     * Update timestamp taken from the loaded record and written back unchanged into every rebuilt
     * record, so a save carries the value the record was read with. clearScreen sets it to null,
     * so a record entered from a cleared screen carries none.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected service taker/provider unit. It is set from the loaded record or by
     * findTomadorPrestador, shown by clienteToScreen, and copied into the rebuilt record, where
     * isValidBeforeSave requires it.
     */
    private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;
    /**
     * Shared by every instance; the lookup, DANFE and recipient error paths log to it before
     * showing their dialogs.
     */
    private static TLogger logger = TLogger.get(PreRpsTransporteFrame.class);
    /**
     * Resolved from the Spring context when the panel instance is created and used only for the
     * lookup by plate and emission date.
     */
    private final ServiceConjuntoTransportador serviceConjuntoTransportador = Context.get(ServiceConjuntoTransportador.class);
    /**
     * Carrier set currently chosen: loaded with the record, found by plate, or picked in the
     * finder. conjuntoTranspToScreen reads only this field, so every path assigns it before
     * calling that method.
     */
    private ConjuntoTransportador conjuntoTransportador;
    /**
     * Recipient person kept next to its two screen fields. clearDestinatario resets all three
     * together, and isValidBeforeSave rejects a record without it.
     */
    private Pessoa destinatario;

    /**
     * The order matters: initEvents and initTable both work on components that initComponents
     * creates. initTable also replaces the placeholder table models that initComponents installs.
     */
    public PreRpsTransporteFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoIss = new ContatoButtonGroup();
        groupTipoDocumento = new ContatoButtonGroup();
        groupMovEstoque = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtIdCliente = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        btnPesquisarCliente = new ContatoButton();
        tagItemValores = new ContatoTabbedPane();
        pnlProdutos = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensNF = new ContatoTable();
        pnlConjuntoTransportador = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        btnPesquisarCjTransportador = new ContatoSearchButton();
        lblPlacaVeiculo = new ContatoLabel();
        lblMotorista = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdTransoAgregado = new ContatoLongTextField();
        txtTransAgregado = new ContatoTextField();
        jScrollPane4 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        lblIdentificadorConjuntoTransportador = new ContatoLabel();
        txtIdentificadorConjuntoTransportador = new ContatoLongTextField();
        contatoPanel11 = new ContatoPanel();
        txtIdentificadorNfeOrigem = new IdentificadorTextField();
        contatoLabel50 = new ContatoLabel();
        contatoLabel51 = new ContatoLabel();
        txtChave = new ContatoMaskTextField();
        contatoLabel52 = new ContatoLabel();
        txtValorNF = new ContatoDoubleTextField();
        contatoLabel53 = new ContatoLabel();
        contatoLabel54 = new ContatoLabel();
        contatoLabel55 = new ContatoLabel();
        txtDataEmissaoNfe = new ContatoDateTextField();
        txtNrNotaNfe = new ContatoIntegerTextField();
        txtSerieNFe = new ContatoIntegerTextField();
        btnGerarDanfe = new ContatoButton();
        cmbTipoOperacao = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel57 = new ContatoLabel();
        txtValorRps = new ContatoDoubleTextField();
        contatoPanel6 = new ContatoPanel();
        contatoLabel38 = new ContatoLabel();
        txtIdDestinatario = new ContatoLongTextField();
        contatoLabel40 = new ContatoLabel();
        txtDestinatario = new ContatoTextField();
        btnPesquisarDestinatario = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        txtIdFaturaCTe = new ContatoLongTextField();
        contatoLabel12 = new ContatoLabel();
        txtIdPagtoTranspAgregado = new ContatoLongTextField();
        contatoLabel13 = new ContatoLabel();
        txtIdRps = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Identifier, company and registration date are display-only. Their values come from the
        // loaded record or from clearScreen, and screenToCurrentObject reads only the identifier
        // and the registration date back.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(450, 40));
        contatoPanel2.setPreferredSize(new Dimension(450, 40));

        contatoLabel8.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        // The client ID field gets no listener here. initEvents adds the panel as its
        // FocusListener, so leaving the field with a positive ID loads the unit by primary key.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdCliente, gridBagConstraints);

        contatoLabel9.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNomeCliente, gridBagConstraints);

        // No listener is attached to this button here either. initEvents registers the panel,
        // whose actionPerformed opens the finder for client units.
        btnPesquisarCliente.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarCliente.setText("Pesquisar");
        btnPesquisarCliente.setMinimumSize(new Dimension(110, 18));
        btnPesquisarCliente.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(contatoPanel2, gridBagConstraints);

        tagItemValores.setMinimumSize(new Dimension(700, 400));
        tagItemValores.setPreferredSize(new Dimension(700, 500));

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/update.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        // Products tab controls. Adicionar appends one blank item row to tblItensNF and Remover
        // deletes the rows currently selected in it.
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new GridBagConstraints());
        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // Four-column placeholder model; initTable swaps in the item table model and its column
        // model right after this method returns.
        tblItensNF.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblItensNF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProdutos.add(contatoPanel1, gridBagConstraints);

        tagItemValores.addTab("Produtos", pnlProdutos);

        txtPlaca.setMinimumSize(new Dimension(110, 18));
        txtPlaca.setPreferredSize(new Dimension(110, 18));
        // Leaving the plate field runs the carrier-set lookup, which uses the header emission date
        // as well as the plate.
        txtPlaca.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPlacaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlaca, gridBagConstraints);

        btnPesquisarCjTransportador.setText("Conjunto Transportador");
        btnPesquisarCjTransportador.setMinimumSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.setPreferredSize(new Dimension(170, 20));
        // This button uses the generic finder over all carrier sets instead of the plate and date
        // lookup.
        btnPesquisarCjTransportador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCjTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarCjTransportador, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblMotorista, gridBagConstraints);

        // Driver and aggregated-carrier fields are read-only and are filled only from the chosen
        // carrier set.
        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdTransoAgregado, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtTransAgregado, gridBagConstraints);

        // Placeholder model; initTable replaces it with the read-only vehicle model of the carrier
        // set.
        tblVeiculos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportador.add(jScrollPane4, gridBagConstraints);

        lblIdentificadorConjuntoTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints);

        txtIdentificadorConjuntoTransportador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints);

        tagItemValores.addTab("Conj. Transportador", pnlConjuntoTransportador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtIdentificadorNfeOrigem, gridBagConstraints);

        contatoLabel50.setText("Chave NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(contatoLabel50, gridBagConstraints);

        contatoLabel51.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(contatoLabel51, gridBagConstraints);

        txtChave.setMinimumSize(new Dimension(400, 18));
        txtChave.setPreferredSize(new Dimension(400, 18));
                    // The mask has eleven groups of four digits, 44 digit positions in all.
                    // Literals are left out of the formatter's value, but getText returns the
                    // displayed text with its spaces, which is why every reader passes it through
                    // ClearUtil first. One formatter serves as the default, display and edit
                    // formatter. If the pattern fails to parse, the field keeps its default
                    // formatter and only the stack trace is printed.
                    MaskFormatter mask;
                    try {
                        mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
                        mask.setValueContainsLiteralCharacters(false);
                        DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
                        txtChave.setFormatterFactory(factory);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
        // Leaving the key field fills the series, the number and, when it is empty, the NFe
        // emission date from the key.
        txtChave.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtChaveFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtChave, gridBagConstraints);

        contatoLabel52.setText("Valor da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(contatoLabel52, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtValorNF, gridBagConstraints);

        contatoLabel53.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel53, gridBagConstraints);

        contatoLabel54.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(contatoLabel54, gridBagConstraints);

        contatoLabel55.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(contatoLabel55, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(txtDataEmissaoNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel11.add(txtNrNotaNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtSerieNFe, gridBagConstraints);

        btnGerarDanfe.setIcon(new ImageIcon(getClass().getResource("/images/print.png")));
        btnGerarDanfe.setText("Gerar Danfe");
        btnGerarDanfe.setMinimumSize(new Dimension(126, 20));
        btnGerarDanfe.setPreferredSize(new Dimension(126, 20));
        // The DANFE is generated from the key text alone; the value, series, number and date
        // fields are not consulted.
        btnGerarDanfe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarDanfeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(btnGerarDanfe, gridBagConstraints);

        // NFe Origem tab; getRPSNFe reads all of its fields on every save, whether or not they are
        // filled.
        tagItemValores.addTab("NFe Origem", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tagItemValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The operation type combo gets its model in afterShow, and only for companies that pass
        // isTransportadora.
        add(cmbTipoOperacao, gridBagConstraints);

        contatoLabel10.setText("Tipo Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel56.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel56, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        contatoLabel57.setText("Valor do Pré-Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel57, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtValorRps, gridBagConstraints);

        contatoPanel6.setMinimumSize(new Dimension(450, 40));
        contatoPanel6.setPreferredSize(new Dimension(450, 40));

        contatoLabel38.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel38, gridBagConstraints);

        // Leaving the recipient ID field loads that person, or clears the recipient when the ID is
        // empty or not positive.
        txtIdDestinatario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdDestinatarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdDestinatario, gridBagConstraints);

        contatoLabel40.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel40, gridBagConstraints);

        txtDestinatario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDestinatario, gridBagConstraints);

        btnPesquisarDestinatario.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarDestinatario.setText("Pesquisar");
        btnPesquisarDestinatario.setMinimumSize(new Dimension(110, 18));
        btnPesquisarDestinatario.setPreferredSize(new Dimension(110, 18));
        btnPesquisarDestinatario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDestinatarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(310, 40));
        contatoPanel4.setPreferredSize(new Dimension(310, 40));

        contatoLabel11.setText("Id. Rps");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        // The three linked IDs in this strip are read-only and are filled only by
        // currentObjectToScreen, from the record's RPS, that RPS's invoice and the
        // aggregated-carrier payment.
        txtIdFaturaCTe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdFaturaCTe, gridBagConstraints);

        contatoLabel12.setText("Id. Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        txtIdPagtoTranspAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdPagtoTranspAgregado, gridBagConstraints);

        contatoLabel13.setText("Id. Pagto Transp. Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        txtIdRps.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 10, 0);
        add(contatoPanel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * This and the following generated handlers only forward to the private methods further down
     * that hold the logic.
     */
    private void txtPlacaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPlacaFocusLost
        findCjTransportadorPorPlaca();
    }//GEN-LAST:event_txtPlacaFocusLost

    private void btnPesquisarCjTransportadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarCjTransportadorActionPerformed
        findConjuntoTransportador();
    }//GEN-LAST:event_btnPesquisarCjTransportadorActionPerformed

    private void btnGerarDanfeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarDanfe1ActionPerformed
        btnGerarDanfeActionPerformed();
    }//GEN-LAST:event_btnGerarDanfe1ActionPerformed

    private void txtChaveFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtChaveFocusLost
        txtChaveFocusLost();
    }//GEN-LAST:event_txtChaveFocusLost

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void txtIdDestinatarioFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdDestinatarioFocusLost
        // Only a positive typed ID triggers a direct lookup. Null, zero or a negative value clears
        // the recipient and its field.
        if (txtIdDestinatario.getLong() != null && txtIdDestinatario.getLong() > 0) {
            findDestinatario(txtIdDestinatario.getLong());
        } else {
            clearDestinatario();
        }
    }//GEN-LAST:event_txtIdDestinatarioFocusLost

    private void btnPesquisarDestinatarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarDestinatarioActionPerformed
        // Passes null instead of a typed ID. The result and its errors then go through the same
        // handling in findDestinatario as a typed ID.
        findDestinatario(null);
    }//GEN-LAST:event_btnPesquisarDestinatarioActionPerformed

    /**
     * Copies the loaded record to the screen; a null current object leaves every field as it is.
     * Each lookup field (client unit, carrier set, recipient) is assigned before its ToScreen
     * method runs, because those methods read the instance field and not the record.
     */
    @Override
    public void currentObjectToScreen() {
        PreRpsTransporte vo = (PreRpsTransporte) currentObject;
        if (vo != null) {
            // An empty or non-positive identifier leaves the field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The record's company and its person are read without checks, so both must be
            // present.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            unidadeFatTomPrestRPS = vo.getUnidadeTomPrestRPS();
            clienteToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            cmbTipoOperacao.setSelectedItem(vo.getTipoOperacao());
            conjuntoTransportador = vo.getConjuntoTransportador();
            conjuntoTranspToScreen();
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            // From here on the table holds the item list. screenToCurrentObject reads it back with
            // getObjects, so edits made in the table are what gets saved.
            tblItensNF.addRows(vo.getItemProdNFCteInf(), false);
            txtValorRps.setDouble(vo.getValorFrete());
            rpsNFeToScreen(vo.getPreRpsTransporteNfe());

            destinatario = vo.getDestinatario();
            destinatarioToScreen();
            // The invoice ID is read through the RPS, so it is shown only when the record has an
            // RPS and that RPS has an invoice.
            if (vo.getRps() != null) {
                txtIdRps.setLong(vo.getRps().getIdentificador());
                if (vo.getRps().getFaturaCte() != null) {
                    txtIdFaturaCTe.setLong(vo.getRps().getFaturaCte().getIdentificador());
                }
            }
            // A linked payment record is expected to carry its PagtoTranspAgregado, whose
            // identifier is read directly.
            if (vo.getPreRpsPagtoTranspAgregado() != null) {
                txtIdPagtoTranspAgregado.setLong(vo.getPreRpsPagtoTranspAgregado().getPagtoTranspAgregado().getIdentificador());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object rather than editing the loaded one. Every value in it must
        // come from the screen or from the instance fields; values the loaded record holds but
        // that are not copied here are not carried into the new object.
        PreRpsTransporte vo = new PreRpsTransporte();
        // A zero or empty identifier leaves the new object's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in one, taken from StaticObjects, not the name shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setConjuntoTransportador(conjuntoTransportador);
        vo.setItemProdNFCteInf(tblItensNF.getObjects());
        vo.setValorFrete(txtValorRps.getDouble());
        vo.setUnidadeTomPrestRPS(unidadeFatTomPrestRPS);
        vo.setTipoOperacao((TipoOperacao) cmbTipoOperacao.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        // The NFe child is given the parent so it can point back to it. getRPSNFe always returns
        // an object, even when every NFe field is empty.
        vo.setPreRpsTransporteNfe(getRPSNFe(vo));
        // Must run after setItemProdNFCteInf, because it sums the items already stored on vo.
        setQuantidadeTotalCarga(vo);
        vo.setDestinatario(destinatario);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Persistence for this panel goes through the pre-RPS transport DAO from the shared
        // factory.
        return DAOFactory.getInstance().getDAOPreRpsTransporte();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the operation type, which is the first check in isValidBeforeSave.
        cmbTipoOperacao.requestFocus();
    }

    /**
     * Wires the client controls to the panel's own actionPerformed and focusLost; it needs
     * initComponents to have created them first.
     */
    private void initEvents() {
        btnPesquisarCliente.addActionListener(this);
        txtIdCliente.addFocusListener(this);
    }

    @Override
    public void clearScreen() {
        // After the base clear, this restores what a new record needs. The registration date
        // becomes today, the company name is the logged one, and the timestamp and all lookup
        // state are set to null so no earlier selection is copied into the next record.
        super.clearScreen();
        conjuntoTransportador = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        unidadeFatTomPrestRPS = null;
        destinatario = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only delegates; saving, and any ExceptionService it raises, is handled by the base
        // panel.
        super.confirmAction();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the client search button is registered with this listener, so events from any other
        // source are ignored.
        if (e.getSource().equals(btnPesquisarCliente)) {
            findTomadorPrestador(null);
        }
    }

    /**
     * Loads the client unit by primary key for a positive ID, or through the finder for a null ID;
     * zero or a negative ID does nothing. When the call returns, the field is overwritten even if
     * the result is null. A null result shows "not found" and clears the client fields. A service
     * error is logged and shown, and the fields are cleared.
     */
    private void findTomadorPrestador(Long id) {
        if (id == null || (id > 0)) {
            try {
                if (id != null) {
                    unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS(), id);
                } else {
                    unidadeFatTomPrestRPS = (UnidadeFatTomPrestRPS) finder(DAOFactory.getInstance().getDAOUnidadeFatTomPrestRPS());
                }
                if (unidadeFatTomPrestRPS == null) {
                    DialogsHelper.showError("Cliente não encontrado");
                    clearCliente();
                } else {
                    clienteToScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar cliente");
                clearCliente();
            }

        }
    }

    /**
     * Clears only the two screen fields; the unidadeFatTomPrestRPS field is left to the callers.
     */
    private void clearCliente() {
        txtIdCliente.clear();
        txtNomeCliente.clear();
    }

    private void clienteToScreen() {
        // The ID and name are read from the unit's TomadorPrestadorRPS, so that link and its
        // person must be present.
        if (unidadeFatTomPrestRPS != null) {
            txtIdCliente.setLong(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getIdentificador());
            txtNomeCliente.setText(unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getNome());
        } else {
            clearCliente();
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs each time the panel is shown. For companies where isTransportadora holds, the combo
        // is loaded with the active operation types linked to the logged company; any other
        // company skips the query and the combo is left as it is.
        List objects = null;
        if (isTransportadora()) {
            try {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTipoOperacao().getVOClass());
                b.and().equal("empresas.identificador", StaticObjects.getLogedEmpresa().getIdentificador());
                b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                objects = Service.executeSearch(b);
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + e.getMessage());
            }
            // With no active operation type, opening is refused with a dependence exception that
            // carries a link to the operation type screen.
            if ((objects == null) || (objects.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoOperacaoFrame.class).setTexto("Primeiro, cadastre os Tipos de Operação."));
            } else {
                // The new DefaultComboBoxModel selects the first item of the array, so the first
                // operation type found is preselected.
                DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
                cmbTipoOperacao.setModel(model);
            }
        }
    }

    @Override
    public void newAction() {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The lookup runs only while isAllowAction holds. An empty or non-positive ID leaves the
        // client as it was, unlike the recipient field, which clears.
        if (isAllowAction() && e.getSource().equals(txtIdCliente)) {
            if (txtIdCliente.getLong() != null && txtIdCliente.getLong() > 0) {
                findTomadorPrestador(txtIdCliente.getLong());
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Throwing ExceptionService stops the edit once the record is linked to an RPS or to an
     * aggregated-carrier payment. These checks read currentObject directly, so it must be set.
     */
    @Override
    public void editAction() throws ExceptionService {
        PreRpsTransporte vo = (PreRpsTransporte) currentObject;
        if (vo.getRps() != null) {
            throw new ExceptionService("Pre Rps já vinculado ao RPS.");
        }
        if (vo.getPreRpsPagtoTranspAgregado() != null) {
            throw new ExceptionService("Pre Rps já vinculado ao Pagamento de transportador agregado.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((PreRpsTransporte) currentObject);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: it shows a message, moves
     * focus to the field to fix and returns false. This overload lets a caller validate any
     * PreRpsTransporte, not only currentObject.
     */
    public boolean isValidBeforeSave(PreRpsTransporte vo) {
        boolean retValue = true;

        //TIPO OPERACAO NAO NULO
        retValue = TextValidation.validateRequired(vo.getTipoOperacao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Tipo de Operação é obrigatório.");
            cmbTipoOperacao.requestFocus();
            return false;
        }

        //CLIENTE NAO NULO
        retValue = TextValidation.validateRequired(vo.getUnidadeTomPrestRPS());
        if (retValue == false) {
            DialogsHelper.showError("Informe o tomador/prestador do serviço.");
            txtIdCliente.requestFocus();
            return false;
        }

        //VALOR DATA EMISSAO
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Data de Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }

        //VALOR FRETE NAO NULO
        retValue = TextValidation.validateRequired(vo.getValorFrete());
        if (retValue == false) {
            DialogsHelper.showError("Campo Valor do Frete é obrigatório.");
            txtValorRps.requestFocus();
            return false;
        }

        // Example: a freight value of 0.0 or -5.0 fails here even if the required check above
        // accepted it.
        retValue = vo.getValorFrete() > 0;
        if (retValue == false) {
            DialogsHelper.showError("Campo Valor Frete é obrigatório e deve ser maior que 0.");
            txtValorRps.requestFocus();
            return false;
        }

        // The recipient is checked through the record, which screenToCurrentObject fills from the
        // destinatario field.
        retValue = TextValidation.validateRequired(vo.getDestinatario());
        if (retValue == false) {
            DialogsHelper.showError("Campo Destinatário é obrigatório.");
            txtIdDestinatario.requestFocus();
            return false;
        }

        // The carrier set becomes mandatory only when this NFSe billing option is exactly 1. A
        // null option or any other value skips the check.
        if (StaticObjects.getOpcoesFaturamentoNFSE().getValidarConjuntoTranspPreRps() != null
                && StaticObjects.getOpcoesFaturamentoNFSE().getValidarConjuntoTranspPreRps() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getConjuntoTransportador());
            if (retValue == false) {
                DialogsHelper.showError("Campo Conjunto Transportador é obrigatório!");
                txtPlaca.requestFocus();
                return false;
            }
        }

        // This block runs only when the option equals SIM. Records rebuilt by
        // screenToCurrentObject always carry an NFe object, so for them the value and key checks
        // below are what reject an empty NFe tab.
        if (isEquals(StaticObjects.getOpcoesFaturamentoNFSE().getValValorNFChaveNfePreRps(),
                EnumConstantsMentorSimNao.SIM.value)) {
            retValue = TextValidation.validateRequired(vo.getPreRpsTransporteNfe());
            if (retValue == false) {
                DialogsHelper.showError("Campo NFe de Origem é obrigatório!");
                txtValorNF.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getPreRpsTransporteNfe().getValorDocumento());
            if (retValue == false) {
                DialogsHelper.showError("Campo Valor da NF é obrigatório!");
                txtValorNF.requestFocus();
                return false;
            }

            // Example: an NFe value of 0.0 or -10.0 fails even if it passed the required check.
            retValue = vo.getPreRpsTransporteNfe().getValorDocumento() > 0;
            if (retValue == false) {
                DialogsHelper.showError("Campo Valor da NF é obrigatório e deve ser maior que 0.");
                txtValorNF.requestFocus();
                return false;
            }

            // The key is checked as stored, after ClearUtil.refinaAll; its length is not checked
            // here.
            retValue = TextValidation.validateRequired(vo.getPreRpsTransporteNfe().getChaveNFe());
            if (retValue == false) {
                DialogsHelper.showError("Campo Chave da NFe é obrigatório!");
                txtChave.requestFocus();
                return false;
            }

        }

        return true;
    }

    @Override
    public List getLinks() {
        return new ArrayList();
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (currentObject != null) {
            PreRpsTransporte PreRpsTransporte = (PreRpsTransporte) currentObject;
            List nota = new ArrayList();
            if (linkClass.getIdLink() == 0) {
                nota.add(PreRpsTransporte);
                ((LoteRpsFrame) comp).setRps(nota);
                ((LoteRpsFrame) comp).createRpsLote(nota);
            }
        } else {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            // Builds a link descriptor with the issuing text, ID 0 and state 2.
            LinkClass.newInstance(PreRpsTransporteFrame.class).setTextoLink("Emitir Nota Fiscal").setIdLink(0).setState(2);
        }
    }

    private void initTable() {
        // The anonymous subclass's setValueAt only calls the parent, so edits behave exactly as in
        // ItemProdNFCteTableModel.
        tblItensNF.setModel(new ItemProdNFCteTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblItensNF.setColumnModel(new ItemProdNFCteColumnModel());
        // Column 2 shows a search button and its clicks go to the table model. The model must
        // therefore implement ContatoButtonColumnListener, or this cast fails.
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensNF, 2, "Pesquisar");
        c.setButtonColumnListener(((ContatoButtonColumnListener) tblItensNF.getModel()));
        // Items are editable in place. The vehicle table below is display-only and is filled from
        // the carrier set.
        tblItensNF.setReadWrite();

        // Starts with an empty list so the vehicle table has a valid model before any carrier set
        // is chosen.
        tblVeiculos.setModel(new ConjuntoTranspVeiculoTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new ConjuntoTranspVeiculoColumnModel());
        tblVeiculos.setReadOnly();
    }

    private void findCjTransportadorPorPlaca() {
        // Nothing happens unless there is an emission date and a non-empty plate, since the lookup
        // is by date as well as plate. The plate is upper-cased and passed through
        // ToolString.refina first.
        if (txtDataEmissao.getCurrentDate() != null && txtPlaca.getText() != null && txtPlaca.getText().length() > 0) {
            ConjuntoTransportador encontrado = serviceConjuntoTransportador.getConjuntoTranspPorPlaca(txtDataEmissao.getCurrentDate(),
                    ToolString.refina(txtPlaca.getText().toUpperCase()));
            if (encontrado != null) {
                // A found set replaces the previous one and its data is shown at once.
                conjuntoTransportador = encontrado;
                conjuntoTranspToScreen();
            } else {
                // When nothing is found, the previous conjunto is cleared only if the user
                // confirms; otherwise conjuntoTransportador keeps the conjunto shown on screen.
                int op = DialogsHelper.showQuestion("Não foi encontrado nenhum Conjunto Transportador nesta Data de Emissão informada contendo veículos com essa placa. Deseja limpar o conjunto transportador?");
                if (op == JOptionPane.YES_OPTION) {
                    conjuntoTransportador = null;
                    clearConjuntoTransportador();
                }
            }
        }
    }

    private void conjuntoTranspToScreen() {
        // A null set leaves the fields as they are; clearConjuntoTransportador does the clearing.
        // The driver and the aggregated carrier are read without null checks, so a set must have
        // both.
        if (conjuntoTransportador != null) {
            txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
            txtIdMotorista.setLong(conjuntoTransportador.getMotorista().getIdentificador());
            txtMotorista.setText(conjuntoTransportador.getMotorista().getPessoa().getNome());
            txtIdTransoAgregado.setLong(conjuntoTransportador.getTransportadorAgregado().getIdentificador());
            txtTransAgregado.setText(conjuntoTransportador.getTransportadorAgregado().getPessoa().getNome());
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        }
    }

    private void clearConjuntoTransportador() {
        // Clears the plate as well, so leaving the empty plate field afterwards does not repeat
        // the lookup. The conjuntoTransportador field is not touched here; the callers reset it.
        txtPlaca.clear();
        txtIdentificadorConjuntoTransportador.clear();
        txtIdMotorista.clear();
        txtMotorista.clear();
        txtIdTransoAgregado.clear();
        txtTransAgregado.clear();
        tblVeiculos.clearTable();
    }

    private void findConjuntoTransportador() {
        // The finder's result overwrites the field, so a null result drops the previous set and
        // clears its fields.
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
        if (conjuntoTransportador != null) {
            conjuntoTranspToScreen();
        } else {
            clearConjuntoTransportador();
        }
    }

    private boolean isTransportadora() {
        // True only when the logged company's type code is 5. It decides whether afterShow loads
        // and enforces the operation types.
        return StaticObjects.getLogedEmpresa().getEmpresaDados().getTipoEmpresa().getCodigo() == 5;
    }

    private void txtChaveFocusLost() {
        // Text that is blank after ClearUtil.refina is ignored. Otherwise the substrings take four
        // characters from index 2, three from index 22 and nine from index 25, so the cleaned text
        // must have at least 34 characters.
        String chave = ClearUtil.refina(txtChave.getText());
        if (chave != null && chave.trim().length() > 0) {
            // ano/mes, serie e numero ficam em posicoes fixas da chave de acesso
            String anoMes = chave.substring(2, 6);
            String serieNF = chave.substring(22, 25);
            String numeroNF = chave.substring(25, 34);
            // Series and number are parsed as integers, so leading zeros are dropped: "001"
            // becomes 1.
            txtSerieNFe.setInteger(new Integer(serieNF));
            txtNrNotaNfe.setInteger(new Integer(numeroNF));
            // An emission date already present, typed or loaded, is kept and not replaced by the
            // one derived from the key.
            if (txtDataEmissaoNfe.getCurrentDate() == null) {
                // The key carries only the two-digit year and month, so the day is pinned to the
                // first; "2403" is parsed as "012403" with pattern ddyyMM.
                txtDataEmissaoNfe.setCurrentDate(DateUtil.strToDate("01" + anoMes, "ddyyMM"));
            }
        }
    }

    private void btnGerarDanfeActionPerformed() {
        // Only a key of exactly 44 characters after cleaning is accepted; any other length shows
        // an information message and nothing is generated.
        String chave = ClearUtil.refina(txtChave.getText());
        if (chave.length() == 44) {
            try {
                // The DANFE file comes from the key alone and is then opened by its absolute path.
                // A failure to open and a service error show different messages, and both are
                // logged.
                File f = new UtilCte().gerarDanfeXMlNFeCte(chave);
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo do Danfe da nota.\n" + ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("A chave deve possuir 44 caracteres.");
        }
    }

    private void rpsNFeToScreen(PreRpsTransporteNFe vo) {
        // A record without an NFe leaves these fields as they were.
        if (vo != null) {
            txtIdentificadorNfeOrigem.setLong(vo.getIdentificador());
            txtChave.setText(vo.getChaveNFe());
            txtValorNF.setDouble(vo.getValorDocumento());
            txtDataEmissaoNfe.setCurrentDate(vo.getDataEmissao());
            txtNrNotaNfe.setInteger(vo.getNrNota());
            txtSerieNFe.setInteger(vo.getSerie());
        }
    }

    private PreRpsTransporteNFe getRPSNFe(PreRpsTransporte r) {
        // A new object built from the NFe tab on every call. It carries the identifier shown in
        // the tab, and the key is stored after ClearUtil.refinaAll.
        PreRpsTransporteNFe vo = new PreRpsTransporteNFe();
        vo.setIdentificador(txtIdentificadorNfeOrigem.getLong());
        vo.setChaveNFe(ClearUtil.refinaAll(txtChave.getText()));
        vo.setValorDocumento(txtValorNF.getDouble());
        vo.setSerie(txtSerieNFe.getInteger());
        vo.setDataEmissao(txtDataEmissaoNfe.getCurrentDate());
        vo.setNrNota(txtNrNotaNfe.getInteger());
        vo.setPreRpsTransporte(r);
        return vo;
    }

    private void btnRemoverActionPerformed() {
        // Removes all currently selected item rows from the table's model.
        tblItensNF.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarActionPerformed() {
        // Adds one empty item row, which the user then fills in the table, including through the
        // search button column.
        ItemProdNFCTeInf i = new ItemProdNFCTeInf();
        tblItensNF.addRow(i);
    }

    /**
     * The ID, or null from the search button, goes straight to PessoaUtilities. On a service error
     * the destinatario field is left unchanged. A person that is not found or not active shows the
     * error and clears the recipient.
     */
    private void findDestinatario(Long aLong) {
        try {
            destinatario = PessoaUtilities.findPessoa(aLong);
            destinatarioToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearDestinatario();
        }
    }

    private void destinatarioToScreen() {
        // A null recipient clears both fields and the destinatario field itself.
        if (destinatario != null) {
            txtDestinatario.setText(destinatario.getNome());
            txtIdDestinatario.setLong(destinatario.getIdentificador());
        } else {
            clearDestinatario();
        }
    }

    private void clearDestinatario() {
        // Resets the screen fields and the field together, so screen and record never disagree
        // after a clear.
        txtDestinatario.clear();
        txtIdDestinatario.clear();
        destinatario = null;
    }

    private void setQuantidadeTotalCarga(PreRpsTransporte vo) {
        // Sums the total quantity of each item into the record's cargo total. For example, items
        // of 10.5 and 4.5 give 15.0, and an empty item list gives 0.
        double d = 0;
        for (ItemProdNFCTeInf i : vo.getItemProdNFCteInf()) {
            d += i.getQuantidadeTotal();
        }
        vo.setQuantidadeTotalCarga(d);
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Variables">//GEN-BEGIN:variables
    private ContatoButton btnAdicionar;
    private ContatoButton btnGerarDanfe;
    private ContatoSearchButton btnPesquisarCjTransportador;
    private ContatoButton btnPesquisarCliente;
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnRemover;
    /**
     * Holds TipoOperacao objects loaded in afterShow; screenToCurrentObject casts the selected
     * item back to that type.
     */
    private ContatoComboBox cmbTipoOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupMovEstoque;
    private ContatoButtonGroup groupTipoDocumento;
    private ContatoButtonGroup groupTipoIss;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificadorConjuntoTransportador;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoLabel lblTransportadorAgregado;
    private ContatoPanel pnlConjuntoTransportador;
    private ContatoPanel pnlProdutos;
    private ContatoTabbedPane tagItemValores;
    /**
     * Item table whose model and column model come from initTable; getObjects on it gives the
     * items saved with the record.
     */
    private ContatoTable tblItensNF;
    private ContatoTable tblVeiculos;
    /**
     * NFe access key field with the 44-digit mask set in initComponents; all readers clean its
     * text before use.
     */
    private ContatoMaskTextField txtChave;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEmissaoNfe;
    private ContatoTextField txtDestinatario;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdCliente;
    private ContatoLongTextField txtIdDestinatario;
    private ContatoLongTextField txtIdFaturaCTe;
    private ContatoLongTextField txtIdMotorista;
    private ContatoLongTextField txtIdPagtoTranspAgregado;
    private ContatoLongTextField txtIdRps;
    private ContatoLongTextField txtIdTransoAgregado;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorConjuntoTransportador;
    private IdentificadorTextField txtIdentificadorNfeOrigem;
    private ContatoTextField txtMotorista;
    private ContatoTextField txtNomeCliente;
    private ContatoIntegerTextField txtNrNotaNfe;
    /**
     * Vehicle plate field; leaving it runs findCjTransportadorPorPlaca, and
     * clearConjuntoTransportador empties it.
     */
    private ContatoTextField txtPlaca;
    private ContatoIntegerTextField txtSerieNFe;
    private ContatoTextField txtTransAgregado;
    private ContatoDoubleTextField txtValorNF;
    private ContatoDoubleTextField txtValorRps;
    // End of variables declaration//GEN-END:variables
}
