/*
 * Swing panel for editing one SpedFiscalOperacaoDebCred record: its identifier, the person running
 * the card operation, and the debit and credit totals. The constructor builds the widgets first,
 * then registers this panel with the toolbar, then gives the person search panel its DAO.
 * currentObjectToScreen copies an existing record into the widgets. screenToCurrentObject goes the
 * other way: it builds a fresh record from the widgets and stores it in currentObject.
 * isValidBeforeSave reads currentObject, so it only sees what is on screen after
 * screenToCurrentObject has run.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class RegSpedFiscal1600Frame extends BasePanel implements New, Edit, ContatoControllerSubResourceInterface, FocusListener {

    private static final TLogger logger = TLogger.get(RegSpedFiscal1600Frame.class);
    private SpedFiscalFrame spedFiscalFrame;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorCredito;
    private ContatoDoubleTextField txtValorDebito;

    /**
     * Order matters: initEvents and initFields both dereference widgets that initComponents
     * creates, so running either one first would throw a NullPointerException.
     */
    public RegSpedFiscal1600Frame() {
        initComponents();
        initEvents();
        initFields();
    }

    private void initFields() {
        // The search panel needs a DAO before it can look up Pessoa records, which is why it is
        // set after the panel has been constructed.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    private void initEvents() {
        // Registers this panel with the toolbar, so the toolbar works on this panel's record.
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Builds a GridBagLayout grid. Row 0 holds the toolbar, spanning 20 columns. Rows 1–2 hold the
     * identifier. Row 5 holds the person search panel, which stretches horizontally through
     * weightx 1. Rows 6–7 hold the debit total in column 0 and the credit total in column 1. Rows
     * 3 and 4 are left empty.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel8 = new ContatoLabel();
        txtValorCredito = new ContatoDoubleTextField();
        pnlPessoa = new SearchEntityFrame();
        txtValorDebito = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel8.setText("Valor Total Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        // Fixing both the minimum and preferred size at 120x25 stops GridBagLayout from shrinking
        // the field to the width of its current text.
        txtValorCredito.setMinimumSize(new Dimension(120, 25));
        txtValorCredito.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        txtValorDebito.setMinimumSize(new Dimension(120, 25));
        txtValorDebito.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on this bottom-row field takes all the extra vertical space, and the
        // NORTHWEST anchors keep every component packed at the top left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorDebito, gridBagConstraints);

        contatoLabel9.setText("Valor Total Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        SpedFiscalOperacaoDebCred vo = (SpedFiscalOperacaoDebCred) this.currentObject;
        // With no current record, the widgets keep whatever values they already show.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorCredito.setDouble(vo.getValorTotalCredito());
            txtValorDebito.setDouble(vo.getValorTotalDebito());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoaOperadoraDebCred());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time, so only the four fields set below reach currentObject;
        // nothing else from a previously loaded record is carried over.
        SpedFiscalOperacaoDebCred vo = new SpedFiscalOperacaoDebCred();
        // A null or non-positive identifier, such as 0 from an empty field, leaves the identifier
        // unset on the new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorTotalCredito(txtValorCredito.getDouble());
        vo.setValorTotalDebito(txtValorDebito.getDouble());
        // The result is null when no person is selected, and isValidBeforeSave rejects that case.
        vo.setPessoaOperadoraDebCred((Pessoa) pnlPessoa.getCurrentObject());
        this.currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject, not the widgets directly.
        SpedFiscalOperacaoDebCred vo = (SpedFiscalOperacaoDebCred) this.currentObject;
        boolean retValue;
        retValue = TextValidation.validateRequired(vo.getPessoaOperadoraDebCred());
        // A missing person blocks the save: an error is shown and focus moves to the search panel
        // so the user can fill it in.
        if (!retValue) {
            DialogsHelper.showError("Informe a pessoa responsável pela operadora de crédito/débito");
            pnlPessoa.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSpedFiscalOperacaoDebCred();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person search, the only field that isValidBeforeSave requires.
        pnlPessoa.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedFiscalFrame getSpedFiscalFrame() {
        return spedFiscalFrame;
    }

    public void setSpedFiscalFrame(SpedFiscalFrame spedFiscalFrame) {
        this.spedFiscalFrame = spedFiscalFrame;
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
