/*
 * Edits one ReinfCodAtividadeEconomica record: an 8-character code, a description, a rate,
 * bookkeeping start and end dates, and a table of linked NCM entries. currentObjectToScreen fills
 * the fields from currentObject, and screenToCurrentObject builds a fresh record and points each
 * NCM row back at it. isValidBeforeSave then checks that record, and confirmAction turns a
 * duplicate-code constraint failure into a readable message. NCM rows arrive either when the code
 * field loses focus holding 8 characters, which queries the NCM service, or through the add
 * button's finder. The constructor must build widgets, then the table model, then listeners.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model.NcmColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model.NcmTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.ServiceNCM;
import mentorcore.util.ExceptionUtilities;

/**
 * The shared state is the inherited currentObject, which carries the ReinfCodAtividadeEconomica
 * between the screen-transfer, validation and save steps; the panel is its own listener for both
 * buttons and for txtCodigo's focus.
 */
public class ReinfCodigoAtividadeEconFrame extends BasePanel implements FocusListener, ActionListener {

    /**
     * Only used to record NCM service failures in addNcmToTable(String).
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnAdicionarNcm;
    private ContatoButton btnRemoverNcm;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoPanel pnlProdutos;
    private ContatoTable tblNcm;
    private ContatoDoubleTextField txtAliquota;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public ReinfCodigoAtividadeEconFrame() {
        initComponents();
        initTable();
        initEvents();
        // 8 is also the exact trimmed length that focusLost and isValidBeforeSave require of the
        // code.
        txtCodigo.setColuns(8);
    }

    /**
     * Main GridBag rows: 0 and 1 hold the identifier with registration date and company beside it,
     * 2 and 3 the code, 4 and 5 the description, 6 and 7 the rate, 8 the date panel, and 10 the
     * NCM panel.
     */
    private void initComponents() {

        lblDescricao = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtAliquota = new ContatoDoubleTextField();
        lblDescricao2 = new ContatoLabel();
        lblDescricao3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jScrollPane4 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        pnlProdutos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNcm = new ContatoTable();
        btnAdicionarNcm = new ContatoButton();
        btnRemoverNcm = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblDescricao.setText("Descrição");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtCodigo.setToolTipText("Informe a Descrição da Natureza de Operação ");
        txtCodigo.setMinimumSize(new java.awt.Dimension(160, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(160, 18));

        txtDescricao.putClientProperty("ACCESS", 1);
        // The text area gets FixedLengthDocument(500) here, before it is placed in jScrollPane4,
        // so text set later through setText passes through that document.
        txtDescricao.setDocument(new FixedLengthDocument(500));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao1.setText("Alíquota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        // The date panel has its own GridBag: labels sit in row 0 and fields in row 1, with
        // Inicial in column 0 and Final in column 1.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data da Escrituração", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtAliquota, gridBagConstraints);

        lblDescricao2.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(lblDescricao2, gridBagConstraints);

        lblDescricao3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 6, 0, 0);
        add(lblDescricao3, gridBagConstraints);

        // Read-only; it is only filled from a loaded record's identifier and read back by
        // screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        // The registration date and company fields are refilled by clearScreen and are not copied
        // into the record by screenToCurrentObject.
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 48, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(400, 70));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(400, 70));

        txtDescricao.setColumns(20);
        txtDescricao.setLineWrap(true);
        txtDescricao.setRows(5);
        jScrollPane4.setViewportView(txtDescricao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        pnlProdutos.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });

        jScrollPane3.setMinimumSize(new java.awt.Dimension(450, 300));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(650, 300));

        // Placeholder model with four empty rows and no columns; initTable replaces it with
        // NcmTableModel once initComponents returns.
        tblNcm.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        tblNcm.setReadWrite();
        jScrollPane3.setViewportView(tblNcm);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlProdutos.add(jScrollPane3, gridBagConstraints);

        // Clicks reach actionPerformed, which opens the NCM finder; the remove button below
        // deletes the selected rows.
        btnAdicionarNcm.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarNcm.setText("Adicionar Ncm");
        btnAdicionarNcm.setMinimumSize(new java.awt.Dimension(180, 20));
        btnAdicionarNcm.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProdutos.add(btnAdicionarNcm, gridBagConstraints);

        btnRemoverNcm.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNcm.setText("Remover Ncm");
        btnRemoverNcm.setMinimumSize(new java.awt.Dimension(180, 20));
        btnRemoverNcm.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlProdutos.add(btnRemoverNcm, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Weights of 1.0 on both axes let the NCM panel take the extra space when the frame grows.
        add(pnlProdutos, gridBagConstraints);

    }

    private void pnlProdutosComponentShown(ComponentEvent evt) {

    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject the screen is left as it is.
        if (currentObject != null) {
            ReinfCodAtividadeEconomica vo = (ReinfCodAtividadeEconomica) currentObject;
            // A record without an identifier leaves the field untouched instead of passing null to
            // setLong.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtAliquota.setDouble(vo.getAliquota());
            txtDataInicial.setCurrentDate(vo.getDataInicialEscrituracao());
            txtDataFinal.setCurrentDate(vo.getDataFinalEscrituracao());
            // Loads the record's NCM list with the flag false, the same flag the code-lookup path
            // uses; the finder path passes true.
            tblNcm.addRows(vo.getNcm(),false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so record fields that have no widget here keep
        // whatever a new ReinfCodAtividadeEconomica starts with.
        ReinfCodAtividadeEconomica vo = new ReinfCodAtividadeEconomica();
        // Only a positive identifier is copied; an empty field or 0 leaves the new record's
        // identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setAliquota(txtAliquota.getDouble());
        vo.setDataInicialEscrituracao(txtDataInicial.getCurrentDate());
        vo.setDataFinalEscrituracao(txtDataFinal.getCurrentDate());
        // Runs after the other setters, passing the new vo so each NCM row refers back to this
        // record.
        vo.setNcm(getNcm(vo));
        // isValidBeforeSave casts and checks this object, so it must run after this assignment.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO for the ReinfCodAtividadeEconomica records this panel edits.
        return CoreDAOFactory.getInstance().getDAOReinfCodAtividadeEconomica();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clear runs first, then the registration date is set to now and the company to
        // the logged-in company's person, so these two fields are never left blank.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().toString());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, showing a message and focusing that
        // field; e.g. code "1234567" passes the required check, fails the length check and focuses
        // txtCodigo.
        Boolean retValue = true;
        ReinfCodAtividadeEconomica vo = (ReinfCodAtividadeEconomica) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código!");
            txtCodigo.requestFocus();
            return false;
        }
        // The length is taken after trim, so " 12345678 " passes while "1234567" fails; the stored
        // code itself is not trimmed.
        retValue = (vo.getCodigo().trim().length() == 8);
        if (!retValue) {
            DialogsHelper.showError("O código deve conter 8 caracteres!");
            txtCodigo.requestFocus();
            return false;
        }
        // The rate must be non-null and above zero, so null, 0.0 or a negative value go to the
        // else branch. Only with a valid rate is the initial date required; the final date is not
        // checked.
        if ((vo.getAliquota() != null) && !(vo.getAliquota() <= 0.0d)) {
            retValue = TextValidation.validateRequired(vo.getDataInicialEscrituracao());
            if (!retValue) {
                DialogsHelper.showError("Informe a Data Inicial!");
                txtDataInicial.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe a Alíquota!");
            txtAliquota.requestFocus();
            return false;
        }
        // retValue is true here, since every failing branch has already returned.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Save goes through BasePanel; only its ExceptionService is handled here.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the exception's messages contain the unique constraint name for this table, a
            // new ExceptionService with a duplicate-code message is thrown in its place without
            // the original attached; any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_REINF_COD_ATIVID_ECON")) {
                throw new ExceptionService("Já existe um registro cadastrado com este código.");
            } else {
                throw ex;
            }
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Reacts only when txtCodigo loses focus with text whose trimmed length is exactly 8;
        // shorter or longer codes add nothing, and the text is passed on untrimmed.
        if ((e.getSource().equals(txtCodigo))
                && (txtCodigo.getText() != null)
                && (txtCodigo.getText().trim().length() == 8)) {

            addNcmToTable(txtCodigo.getText());
        }
    }

    /**
     * Private overload called from focusLost; the public no-argument addNcmToTable is the finder
     * path.
     */
    private void addNcmToTable(String codigo) {
        // Results replace the rows in the table, so leaving the field repeatedly or changing the
        // code lists only the NCMs of the current code.
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The service reads the code prefix from the "codigoInicialNcm" attribute and is run
            // with the GET_NCMS_COMECAM_CODIGO_INF operation.
            cq.setAttribute("codigoInicialNcm", codigo);
            List ret = (List) CoreServiceFactory.getServiceNCM().execute(cq, ServiceNCM.GET_NCMS_COMECAM_CODIGO_INF);
            tblNcm.addRows(ret, false);
        } catch (ExceptionService ex) {
            // On failure addRows is never reached, so the table keeps its rows; the error is
            // logged and shown in a dialog.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sets the back-reference to vo on every Ncm row currently in the table, then returns the
     * table's objects; an empty table yields an empty result and no rows are changed.
     */
    private List<Ncm> getNcm(ReinfCodAtividadeEconomica vo) {
        for (Object o : tblNcm.getObjects()) {
            Ncm n = (Ncm) o;
            n.setReinfCodAtividadeEconomica(vo);
        }
        return tblNcm.getObjects();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source, since this panel is the listener for both buttons.
        if (e.getSource().equals(btnAdicionarNcm)) {
            addNcmToTable();
        } else if (e.getSource().equals(btnRemoverNcm)) {
            removerNcmToTable();
        }
    }

    /**
     * Opens the finder over the NCM DAO; a null or empty selection adds nothing, otherwise the
     * chosen rows are added with the flag true.
     */
    public void addNcmToTable() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAONcm());
        if ((lista != null) && (!lista.isEmpty())) {
            tblNcm.addRows(lista, true);
        }
    }

    private void removerNcmToTable() {
        // Deletes the rows selected in tblNcm, with the flag true.
        tblNcm.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Must run after initComponents, which creates tblNcm; it swaps the placeholder model for an
     * NcmTableModel over an empty list with matching NcmColumnModel columns.
     */
    private void initTable() {
        tblNcm.setModel(new NcmTableModel(new ArrayList()));
        tblNcm.setColumnModel(new NcmColumnModel());
        tblNcm.setReadWrite();
    }

    /**
     * The buttons, and leaving txtCodigo (focusLost lists the NCMs of the code).
     */
    private void initEvents() {
        btnAdicionarNcm.addActionListener(this);
        btnRemoverNcm.addActionListener(this);
        txtCodigo.addFocusListener(this);
    }
}
