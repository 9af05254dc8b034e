/*
 * Swing panel that records an advance paid to a TransportadorAgregado and splits it into
 * installment items, each carrying its own Titulo. The carrier is picked either by typing a
 * positive code, which is looked up when the field loses focus, or through the finder. Value,
 * count and date then feed gerarParcelas, which builds one título per installment with a credit
 * management-accounting entry, due dates 30 days apart, and the last installment absorbing the
 * rounding remainder. On confirm, one more título with pagRec 0 and a debit entry for the whole
 * value is attached to the record. Methods share the selected carrier, the running total valorAux
 * and the dataAtualizacao carried from load to save.
 */
package mentor.gui.frame.transportador.adiantamentotranspagregado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoEdit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.adiantamentotranspagregado.model.ItemAdTranspAgregadoColumnModel;
import mentor.gui.frame.transportador.adiantamentotranspagregado.model.ItemAdTranspAgregadoTableModel;
import mentor.gui.frame.transportador.adiantamentotranspagregado.relatorios.RelatorioIndividualAdiantamentosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * The panel is its own listener for the search and generate buttons and for the carrier-code
 * field's focus. The overridden BasePanel hooks move data between the screen and currentObject,
 * validate it, and add the summary título on confirm.
 */
public class AdiantamentoTranspAgregadoFrame extends BasePanel implements ActionListener, FocusListener, ContatoEdit {

    /**
     * This is the carrier currently selected on screen. It is set by the code lookup, the finder
     * or a loaded record, and cleared by clearScreen or a failed lookup. validarFiltros, the
     * título builders and screenToCurrentObject all read it, so it must be non-null before parcels
     * are generated.
     */
    private TransportadorAgregado transportadorAgregado;
    private static final TLogger logger = TLogger.get(AdiantamentoTranspAgregadoFrame.class);
    /**
     * This holds the loaded record's update timestamp, so that screenToCurrentObject and
     * getTituloAdiantamento can write it back unchanged. The value object is rebuilt from scratch
     * on every save, so without this field the timestamp would be lost.
     */
    private Timestamp dataAtualizacao;
    /**
     * This is the running sum of the installments generated so far in the current gerarParcelas
     * run. calcularValor adds to it and gives the last installment whatever remains. It must be
     * reset to zero before each run, otherwise the previous run's total would be subtracted again.
     */
    Double valorAux;
    private contato.swing.ContatoButton btnGerarParcelas;
    private contato.swing.ContatoSearchButton btnPesquisarTransportadorAgregado;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblCodigoTransportadorAgregado;
    private contato.swing.ContatoLabel lblDescricaoTransportadorAgregado;
    private contato.swing.ContatoLabel lblObservacao;
    private contato.swing.ContatoTable tblItens;
    private contato.swing.ContatoLongTextField txtCodigoTransportadorAgregado;
    private contato.swing.ContatoDateTextField txtData;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricaoTransportadorAgregado;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoIntegerTextField txtNrParcelas;
    private contato.swing.ContatoTextComponent txtObservacao;
    private contato.swing.ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first because initEvents and initTable work on the components it
     * creates. Calling either of them earlier would hit null fields.
     */
    public AdiantamentoTranspAgregadoFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * All three registrations point back to this panel, so clicks are handled in actionPerformed
     * and focus loss is handled in focusLost.
     */
    public void initEvents() {
        txtCodigoTransportadorAgregado.addFocusListener(this);
        btnPesquisarTransportadorAgregado.addActionListener(this);
        btnGerarParcelas.addActionListener(this);
    }

    /**
     * This replaces the four-row placeholder model set in initComponents with the item table model
     * and column model. It then makes the grid editable.
     */
    private void initTable() {
        tblItens.setModel(new ItemAdTranspAgregadoTableModel(null));
        tblItens.setColumnModel(new ItemAdTranspAgregadoColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Builds the layout on a GridBagLayout. The rows hold, in order: the read-only identity
     * fields, the carrier panel, the value/count/date panel, the observation label and text area,
     * the generate button, and the Parcelas tab holding the item table.
     */
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblCodigoTransportadorAgregado = new contato.swing.ContatoLabel();
        txtCodigoTransportadorAgregado = new contato.swing.ContatoLongTextField();
        lblDescricaoTransportadorAgregado = new contato.swing.ContatoLabel();
        txtDescricaoTransportadorAgregado = new contato.swing.ContatoTextField();
        btnPesquisarTransportadorAgregado = new contato.swing.ContatoSearchButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtValor = new contato.swing.ContatoDoubleTextField();
        txtData = new contato.swing.ContatoDateTextField();
        txtNrParcelas = new contato.swing.ContatoIntegerTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextComponent();
        lblObservacao = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        btnGerarParcelas = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier, cadastro date and company fields are read-only. They are filled only by
        // currentObjectToScreen and clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 64, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(lblCodigoTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoTransportadorAgregado, gridBagConstraints);

        lblDescricaoTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDescricaoTransportadorAgregado, gridBagConstraints);

        txtDescricaoTransportadorAgregado.putClientProperty("ACCESS", 0);
        txtDescricaoTransportadorAgregado.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricaoTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPesquisarTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel2.setText("Valor Adiantamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Adiantamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtData, gridBagConstraints);

        // The count starts at zero, so validarFiltros refuses to generate parcels until the user
        // types a positive number.
        txtNrParcelas.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNrParcelas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 100));

        txtObservacao.setToolTipText("Informe a Observação");
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new java.awt.Dimension(400, 100));
        txtObservacao.setPreferredSize(new java.awt.Dimension(400, 100));
        txtObservacao.setRows(5);
        txtObservacao.setDocument(new FixedLengthDocument(500));
        txtObservacao.setReadWrite();
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 278));

        // This four-row model is only a placeholder. initTable swaps it out as soon as the
        // constructor finishes.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        tblItens.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Parcelas", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Pressing this button ends in gerarParcelas through actionPerformed.
        btnGerarParcelas.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarParcelas.setText("Gerar Parcelas");
        btnGerarParcelas.setMinimumSize(new java.awt.Dimension(125, 20));
        btnGerarParcelas.setPreferredSize(new java.awt.Dimension(125, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(btnGerarParcelas, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // If no record is current, the screen is left as it is.
        AdiantamentoTransportadorAgregado vo = (AdiantamentoTransportadorAgregado) currentObject;
        if (vo != null) {
            // The identifier is written only when the record has one, so an unsaved record leaves
            // the field untouched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // This expects the loaded record to carry an empresa and a numParcelas. A null in
            // either would throw here.
            txtEmpresa.setText(vo.getEmpresa().toString());
            // The field must be assigned before transportadorAgregadoToScreen runs, because that
            // method reads the field rather than taking a parameter. When the record has no
            // carrier, that method clears the code and name fields.
            transportadorAgregado = vo.getTransportadorAgregado();
            transportadorAgregadoToScreen();
            txtValor.setDouble(vo.getValor());
            txtNrParcelas.setInteger(vo.getNumParcelas().intValue());
            txtData.setCurrentDate(vo.getData());
            txtObservacao.setText(vo.getObservacao());
            tblItens.addRows(vo.getItensAdTranspAgregado(), false);
            // The timestamp is stored in the field so it survives until screenToCurrentObject
            // rebuilds the object.
            dataAtualizacao = vo.getDataAtualizacao();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call. Only what is written below is carried over, so
        // anything else on a previously loaded record, including its summary título, is absent
        // until confirmAction attaches a new one.
        AdiantamentoTransportadorAgregado vo = new AdiantamentoTransportadorAgregado();
        // A zero or empty identifier leaves the new object without one, so it is treated as a
        // fresh record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTransportadorAgregado(transportadorAgregado);
        vo.setData(txtData.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        // The integer from the screen is narrowed to short. Counts above 32767 would wrap to a
        // different value.
        vo.setNumParcelas(txtNrParcelas.getInteger().shortValue());
        vo.setObservacao(txtObservacao.getText());
        // Each item gets a back-reference to the new parent before the list is attached, so the
        // items point at the object that is actually saved and not at an earlier instance.
        for (Object o : tblItens.getObjects()) {
            ItemAdTransportadorAgregado i = (ItemAdTransportadorAgregado) o;
            i.setAdiantamentoTranspAgregado(vo);
        }
        vo.setItensAdTranspAgregado(tblItens.getObjects());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company always comes from the logged-in session, not from the loaded record, unlike
        // the cadastro date, which is read back from the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigoTransportadorAgregado.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the inherited clear, the cadastro date is set to today and the company field shows
        // the logged company again. The read-only fields would otherwise stay blank for a new
        // record.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        tblItens.clearTable();
        // Dropping the carrier makes validarFiltros refuse parcel generation until a new one is
        // chosen.
        transportadorAgregado = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A search click calls the lookup with null, which opens the finder instead of looking up
        // a code.
        if (e.getSource().equals(btnPesquisarTransportadorAgregado)) {
            findTransportadorAgregado(null);
        } else if (e.getSource().equals(btnGerarParcelas)) {
            gerarParcelas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // EMPTY METHOD.
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only a positive code triggers a lookup. An empty or zero field leaves the current
        // selection as it is.
        if (e.getSource().equals(txtCodigoTransportadorAgregado) && txtCodigoTransportadorAgregado.getLong() != null && txtCodigoTransportadorAgregado.getLong() > 0) {
            findTransportadorAgregado(txtCodigoTransportadorAgregado.getLong());
        }
    }

    /**
     * With a null id the carrier comes from the finder. With an id it comes from
     * TransportadorAgregadoUtilities. Either way the screen is refreshed at the end from whatever
     * the field then holds.
     */
    private void findTransportadorAgregado(Long idTranspAgregado) {
        if (idTranspAgregado == null) {
            transportadorAgregado = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        } else {
            try {
                transportadorAgregado = TransportadorAgregadoUtilities.findTransportadorAgregado(idTranspAgregado);
            } catch (TransportadorAgregadoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Transportador Agregado não encontrado.");
                clearTransportadorAgregado();
                txtCodigoTransportadorAgregado.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar Transportador Agregado.");
                clearTransportadorAgregado();
                txtCodigoTransportadorAgregado.requestFocus();
            }
        }
        // This runs on every path, failures included. A null result, whether from a failed lookup
        // or a finder that returned nothing, clears the code and name fields.
        transportadorAgregadoToScreen();
    }

    /**
     * This resets the selection and both carrier text fields together, so the screen never shows a
     * code for a carrier the panel does not hold.
     */
    private void clearTransportadorAgregado() {
        transportadorAgregado = null;
        txtCodigoTransportadorAgregado.clear();
        txtDescricaoTransportadorAgregado.clear();
    }

    /**
     * The code field is filled from the carrier's identifier, and the name from its pessoa, which
     * is expected to be non-null.
     */
    private void transportadorAgregadoToScreen() {
        if (transportadorAgregado != null) {
            txtCodigoTransportadorAgregado.setLong(transportadorAgregado.getIdentificador());
            txtDescricaoTransportadorAgregado.setText(transportadorAgregado.getPessoa().getNome());
        } else {
            clearTransportadorAgregado();
        }
    }

    /**
     * The inputs are read once, after validation, so every installment in a run uses the same
     * count, date and total.
     */
    private void gerarParcelas() {
        List itens = new ArrayList();
        if (validarFiltros()) {
            int nrParcelas = txtNrParcelas.getInteger();
            Date data = txtData.getCurrentDate();
            Double valorTotal = txtValor.getDouble();
            // The running total is reset before the loop, because calcularValor relies on it
            // starting at zero for parcel 1.
            valorAux = 0D;
            // Numbering starts at 1 because the same number sets the due-date offset, the
            // installment number on the título and calcularValor's last-parcel test. The loop must
            // go in ascending order so valorAux is complete when i reaches nrParcelas.
            for (int i = 1; i <= nrParcelas; i++) {
                ItemAdTransportadorAgregado vo = new ItemAdTransportadorAgregado();
                vo.setTitulo(getTituloItemAdiantamento(nrParcelas, data, valorTotal, i));
                itens.add(vo);
            }
        }
        // This runs even when validation fails, in which case the empty list empties the table.
        // With false the rows shown are replaced, so generating again replaces the earlier parcels.
        tblItens.addRows(itens, false);
    }

    /**
     * The checks run in a fixed order: carrier, value, count, then date. The first failure shows
     * its message, focuses the offending field and stops. isValidBeforeSave repeats the same
     * checks on the saved object.
     */
    private boolean validarFiltros() {
        if (transportadorAgregado == null) {
            DialogsHelper.showError("Primeiro, informe o Transportador Agregado!");
            txtCodigoTransportadorAgregado.requestFocus();
            return false;
        }
        if (txtValor.getDouble() <= 0D) {
            DialogsHelper.showError("Primeiro, informe o valor do adiantamento!");
            txtValor.requestFocus();
            return false;
        }
        if (txtNrParcelas.getInteger() <= 0) {
            DialogsHelper.showError("Primeiro, informe o número de parcelas!");
            txtNrParcelas.requestFocus();
            return false;
        }
        if (txtData.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data do adiantamento!");
            txtData.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Builds the título for installment i of nrParcelas. It uses pagRec 1 and provisao 1, the
     * person of the selected carrier, the client classification and destination wallet from the
     * financial options, and the document type, wallet and chart of accounts from the transport
     * billing options.
     */
    private Titulo getTituloItemAdiantamento(int nrParcelas, Date data, Double valorTotal, int i) {
        Titulo t = new Titulo();
        t.setPessoa(transportadorAgregado.getPessoa());
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        t.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(transportadorAgregado.getPessoa(), null));
        t.setPagRec((short) 1);
        t.setTipoDoc(StaticObjects.getOpcoesFaturamentoTransp().getTipoDocAdTransAgregado());
        t.setCarteiraCobranca(StaticObjects.getOpcoesFaturamentoTransp().getCarteiraCobrancaAdTranspAgregado());
        t.setProvisao((short) 1);
        // For example, with three installments starting from a date D, they fall due at D plus 30,
        // 60 and 90 days.
        t.setDataVencimento(getDataVencimento(data, i));
        t.setDataVencimentoBase(t.getDataVencimento());
        t.setDataEmissao(data);
        t.setNumParcTituloEstnota((short) i);
        // The value must be set before the management entry and the interest setup below, because
        // both read t.getValor().
        t.setValor(calcularValor(valorTotal, nrParcelas, i));
        t.setDataCompetencia(data);
        t.setDataEntradaSaida(t.getDataCompetencia());
        t.setPlanoConta(StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaAdTransAgregado());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        // The observation, like the cadastro date and due date set above, must be in place before
        // getLancamentoCtbGerencialItem runs, because that method copies all three into the entry.
        t.setObservacao("Parcela " + i + " do adiantamento " + DateUtil.dateToStr(data));
        t.setLancCtbGerencial(getLancamentoCtbGerencialItem(t));
        // Because pagRec is 1 here, the interest, discount and penalty percentages are always
        // filled for installment títulos.
        setarPercJurosMultaDesconto(t, StaticObjects.getOpcaoFinanceira());
        return t;
    }

    /**
     * This passes 30 times the parcel number to DateUtil.nextDays, so installments are spaced in
     * 30-day steps, not calendar months. Parcel 1 is offset by 30 days and parcel 4 by 120.
     */
    private Date getDataVencimento(Date data, int parcela) {
        data = DateUtil.nextDays(data, 30 * parcela);
        return data;
    }

    /**
     * Every installment but the last gets the total divided by the count, rounded with two as the
     * precision argument, and is added to valorAux. The last one gets the total minus valorAux, so
     * any rounding difference lands there. For example, 100 over 3 gives 33.33 for parcels 1 and
     * 2, then 100 - 66.66 for parcel 3. With one installment, i equals nrParcelas at once, so it
     * gets the whole total.
     */
    private Double calcularValor(Double valorTotal, int nrParcelas, int i) {
        Double valor = valorTotal / nrParcelas;
        valor = FormatUtil.arrendondarNumero(valor, 2);
        if (i == nrParcelas) {
            valor = valorTotal - valorAux;
        } else if (i == 1) {
            valorAux += valor;
        } else {
            valorAux += valor;
        }
        return valor;
    }

    /**
     * Returns a one-element list holding a CREDITO management entry for an installment título. It
     * is marked REALIZADO, uses COMPETENCIA type, takes the transport options' management chart
     * and cost center, and carries the título's dates, observation, company and value.
     */
    private List<LancamentoCtbGerencial> getLancamentoCtbGerencialItem(Titulo t) {
        List dados = new ArrayList();
        LancamentoCtbGerencial vo = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                null,
                t.getDataCadastro(),
                t.getDataVencimento(),
                EnumLancamentoCTBGerencial.CREDITO.getValue(),
                t.getEmpresa(),
                EnumConstantsMentorSimNao.NAO.getValue(),
                t.getObservacao(),
                StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaGerencialAdTranspAgregado(),
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                StaticObjects.getOpcoesFaturamentoTransp().getCentroCustoAdTransAgregado(),
                t.getValor(),
                null
        );
        dados.add(vo);
        return dados;
    }

    /**
     * Builds the single título covering the whole advance, with pagRec 0. Its due, issue and
     * competence dates are all the advance date, and it has no installment number. Because pagRec
     * is 0, no interest setup is applied. The person comes from the selected-carrier field, not
     * from vo, so the field must still be set when confirming.
     */
    private Titulo getTituloAdiantamento(AdiantamentoTransportadorAgregado vo) {
        Titulo t = new Titulo();
        t.setPessoa(transportadorAgregado.getPessoa());
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        t.setPagRec((short) 0);
        t.setTipoDoc(StaticObjects.getOpcoesFaturamentoTransp().getTipoDocAdTransAgregado());
        t.setCarteiraCobranca(StaticObjects.getOpcoesFaturamentoTransp().getCarteiraCobrancaAdTranspAgregado());
        t.setProvisao((short) 1);
        t.setDataVencimento(vo.getData());
        t.setDataVencimentoBase(t.getDataVencimento());
        t.setDataEmissao(vo.getData());
        t.setValor(vo.getValor());
        t.setDataCompetencia(vo.getData());
        t.setDataEntradaSaida(t.getDataCompetencia());
        t.setPlanoConta(StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaAdTransAgregado());
        t.setObservacao("Adiantamento Transp. Agregado.");
        t.setDataCadastro(vo.getDataCadastro());
        t.setEmpresa(vo.getEmpresa());
        // This writes the same dataAtualizacao that was kept from the loaded advance record.
        t.setDataAtualizacao(dataAtualizacao);
        t.setLancCtbGerencial(getLancCtbGerencial(t));
        return t;
    }

    /**
     * This mirrors getLancamentoCtbGerencialItem, but records a DEBITO and takes the provisioning
     * flag from the título's provisao instead of fixing it to REALIZADO.
     */
    private List<LancamentoCtbGerencial> getLancCtbGerencial(Titulo t) {
        List dados = new ArrayList();
        LancamentoCtbGerencial vo = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                null,
                t.getDataCadastro(),
                t.getDataVencimento(),
                EnumLancamentoCTBGerencial.DEBITO.getValue(),
                t.getEmpresa(),
                EnumConstantsMentorSimNao.NAO.getValue(),
                t.getObservacao(),
                StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaGerencialAdTranspAgregado(),
                t.getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                StaticObjects.getOpcoesFaturamentoTransp().getCentroCustoAdTransAgregado(),
                t.getValor(),
                null
        );
        dados.add(vo);
        return dados;
    }

    /**
     * The summary título is rebuilt from the current object on every confirm and attached before
     * the inherited confirm runs. This relies on currentObject already having been filled from the
     * screen.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        AdiantamentoTransportadorAgregado vo = (AdiantamentoTransportadorAgregado) currentObject;
        vo.setTitulo(getTituloAdiantamento(vo));
        currentObject = vo;
        super.confirmAction();
    }

    /**
     * This validates currentObject, not the screen fields. The first four checks match
     * validarFiltros. After them, the parcels must exist, add up exactly to the advance value, and
     * all belong to the selected carrier's person.
     */
    @Override
    public boolean isValidBeforeSave() {
        AdiantamentoTransportadorAgregado vo = (AdiantamentoTransportadorAgregado) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getTransportadorAgregado());
        if (!retValue) {
            DialogsHelper.showError("Informe o Transportador Agregado!");
            txtCodigoTransportadorAgregado.requestFocus();
            return false;
        }
        if (vo.getValor() <= 0D) {
            DialogsHelper.showError("Primeiro, informe o valor do adiantamento!");
            txtValor.requestFocus();
            return false;
        }
        if (vo.getNumParcelas() <= 0) {
            DialogsHelper.showError("Primeiro, informe o número de parcelas!");
            txtNrParcelas.requestFocus();
            return false;
        }
        if (vo.getData() == null) {
            DialogsHelper.showError("Primeiro, informe a data do adiantamento!");
            txtData.requestFocus();
            return false;
        }
        // A null or empty item list is rejected in the else branch below. An advance always needs
        // at least one generated parcel.
        if (vo.getItensAdTranspAgregado() != null && !vo.getItensAdTranspAgregado().isEmpty()) {
            Double vrParcelas = 0D;
            for (Object o : vo.getItensAdTranspAgregado()) {
                ItemAdTransportadorAgregado i = (ItemAdTransportadorAgregado) o;
                vrParcelas += i.getTitulo().getValor();
            }
            // The parcel values are summed as doubles and compared with Double.equals, so the sum
            // must match the stored value exactly, not just within a tolerance.
            if (!vrParcelas.equals(vo.getValor())) {
                DialogsHelper.showError("Valor do adiantamento não confere com o valor das parcelas!");
                txtValor.requestFocus();
                return false;
            }
            for (Object o : vo.getItensAdTranspAgregado()) {
                ItemAdTransportadorAgregado i = (ItemAdTransportadorAgregado) o;
                // This catches parcels that were generated for one carrier before the selection
                // was changed to another. The user is asked to regenerate them.
                if (!ToolMethods.isEquals(vo.getTransportadorAgregado().getPessoa(), i.getTitulo().getPessoa())) {
                    DialogsHelper.showError("A pessoa do título gerado não confere com a pessoa do agregado informado. Gere os títulos novamente!");
                    txtValor.requestFocus();
                    return false;
                }
            }
        } else {
            DialogsHelper.showError("Informe ao menos uma parcela!");
            btnGerarParcelas.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Existing advances cannot be edited. Every edit attempt ends in this exception.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * The screen refuses to open until the transport billing options define the cobrança wallet,
     * cost center, chart of accounts, management chart and document type. The title-building code
     * reads all of these (a company with no transport billing options has none of them).
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The || short-circuits, so a missing options object is caught here before any getter is
        // called on it. The later checks can then call getOpcoesFaturamentoTransp() without a null
        // test.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null || StaticObjects.getOpcoesFaturamentoTransp().getCarteiraCobrancaAdTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre a Carteira de Cobrança de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getCentroCustoAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Centro de Custos de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Plano de Contas de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getPlanoContaGerencialAdTranspAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Plano de Contas Gerencial de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
        if (StaticObjects.getOpcoesFaturamentoTransp().getTipoDocAdTransAgregado() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoTranspFrame.class).setTexto("Primeiro, cadastre o Tipo de Documento Financeiro de Adiantamento a Transportador Agregado em Opções de Faturamento de Transporte!"));
        }
    }

    /**
     * Switches every input on the panel to read-only, including the search and generate buttons
     * and the item table.
     */
    public void disableDados() {
        txtCodigoTransportadorAgregado.setReadOnly();
        txtDescricaoTransportadorAgregado.setReadOnly();
        btnPesquisarTransportadorAgregado.setReadOnly();
        txtValor.setReadOnly();
        txtData.setReadOnly();
        txtNrParcelas.setReadOnly();
        txtObservacao.setReadOnly();
        tblItens.setReadOnly();
        btnGerarParcelas.setReadOnly();
    }

    /**
     * Reuses the shared report frame returned by getInstance. All of its existing tabs are removed
     * and replaced with a single individual-advance report tab before it is shown.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.getTabbedPrincipal().removeAll();
        r.getTabbedPrincipal().addTab("Individual", new RelatorioIndividualAdiantamentosFrame());
        r.setVisible(true);
    }

    /**
     * This only acts when pagRec is 1. It starts from the general monthly interest, discount and
     * penalty rates. If a rate entry exists for the título's payment method, its three values
     * replace all of the general ones, nulls included. Any null rate is then stored as zero.
     */
    private void setarPercJurosMultaDesconto(Titulo t, OpcoesFinanceiras op) {
        if (t.getPagRec() == 1) {
            Double percJuros = op.getPercJurosMes();
            Double percDesc = op.getPercDescMes();
            Double percMulta = op.getPercMulta();
            OpcoesFinanceirasTaxas opTaxas = getOpcoesFinanceirasTaxas(t.getMeioPagamento(), op);
            if (opTaxas != null) {
                percJuros = opTaxas.getPercJurosMes();
                percDesc = opTaxas.getPercDescMes();
                percMulta = opTaxas.getPercMulta();
            }
            if (percJuros != null) {
                t.setPercJurosMes(percJuros);
                // The daily interest is the value times the monthly percentage, divided by 30. For
                // example, 300 at 3 percent gives 9 per month and 0.3 per day.
                t.setVrJurosDia((t.getValor() * (percJuros / 100)) / 30);
            } else {
                t.setPercJurosMes(0D);
                t.setVrJurosDia(0.0);
            }
            if (percDesc != null) {
                t.setPercDescontoMes(percDesc);
            } else {
                t.setPercDescontoMes(0D);
            }
            if (percMulta != null) {
                t.setPercMulta(percMulta);
            } else {
                t.setPercMulta(0D);
            }
        }
    }

    /**
     * Returns the first rate entry whose payment method equals the given one. It returns null when
     * the method is null or when no entry matches, and in both cases the caller falls back to the
     * general rates.
     */
    private OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(MeioPagamento meioPagamento, OpcoesFinanceiras op) {
        if (meioPagamento != null) {
            for (OpcoesFinanceirasTaxas taxa : op.getTaxas()) {
                if (taxa.getMeioPagamento().equals(meioPagamento)) {
                    return taxa;
                }
            }
        }
        return null;
    }

}
