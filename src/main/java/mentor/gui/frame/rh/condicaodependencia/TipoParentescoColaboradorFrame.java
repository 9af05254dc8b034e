/*
 * Swing panel that edits one kinship record, which links an owning collaborator to a relative
 * collaborator, a kinship type and a free-text note. currentObjectToScreen copies a loaded record
 * into the widgets. screenToCurrentObject builds a new record from the widgets and attaches the
 * owning collaborator kept in the colaborador field, so the caller must set that field before it
 * runs. isValidBeforeSave then checks the rebuilt object, and getDAO names the DAO for this record
 * type. afterShow refills the kinship-type combo each time the panel is shown.
 */
package mentor.gui.frame.rh.condicaodependencia;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementor.model.vo.TipoParentescoColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class TipoParentescoColaboradorFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by afterShow, to record failures while filling the kinship-type combo.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Owning collaborator, which no widget shows. screenToCurrentObject stamps it onto every
     * record it builds, so if it was never set the record carries a null owner.
     */
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first, because the lines after it configure widgets it creates. The
     * combo only receives its DAO here; its items are loaded later in afterShow.
     */
    public TipoParentescoColaboradorFrame() {
        initComponents();
        cmbTipoParentesco.setCoreBaseDAO(DAOFactory.getInstance().getTipoParentescoDAO());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Uses the same collaborator DAO as the line above and sets pessoa.nome and identificador
        // as the fields the relative search works with.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was.
        if (currentObject != null) {
            TipoParentescoColaborador vo = (TipoParentescoColaborador) currentObject;
            // The identifier is written only when it is positive. A record with a null or zero id
            // leaves the field showing whatever it held before.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            pnlColaborador.setCurrentObject(vo.getColaboradorParente());
            // setCurrentObject alone does not refresh the search panel's display; this call pushes
            // the relative onto it.
            pnlColaborador.currentObjectToScreen();
            cmbTipoParentesco.setSelectedItem(vo.getTipoParentesto());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so nothing from the previously loaded record
        // survives except what the widgets hold and the owner field. Copying the identifier back
        // lets an existing record keep its id.
        TipoParentescoColaborador vo = new TipoParentescoColaborador();
        // A null or zero id leaves the identifier unset. For example, an empty field on a new
        // entry yields a record with no identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoParentesto((TipoParentesco) cmbTipoParentesco.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setColaboradorParente((Colaborador) pnlColaborador.getCurrentObject());
        vo.setColaborador(getColaborador());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoParentescoColaborador();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoParentesco.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so screenToCurrentObject must have run first. The checks run in
        // order: the first missing value shows its message, moves focus to its widget and returns
        // false. For example, with both the relative and the type empty, only the relative message
        // appears.
        TipoParentescoColaborador vo = (TipoParentescoColaborador) currentObject;
        retValue = TextValidation.validateRequired(vo.getColaboradorParente());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Colaborador Parente.");
            pnlColaborador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoParentesto());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de Parentesco.");
            cmbTipoParentesco.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() {
        try {
            // Reloads the kinship types every time the panel is shown. On a service or not-found
            // error the failure is logged and shown to the user, and the combo is not refilled.
            cmbTipoParentesco.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Delegates to BasePanel unchanged.
        super.confirmAction();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cmbTipoParentesco = new MentorComboBox();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel7 = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoParentesco, gridBagConstraints);

        contatoLabel1.setText("Tipo de Parentesco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Giving the same minimum and preferred size keeps the note box at 270x96 instead of
        // collapsing when the grid is tight.
        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // Every edit of the note text goes through this FixedLengthDocument built with 100, which
        // bounds what the area can hold.
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The note row takes all extra vertical space, which keeps the rows above it packed at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spanning 15 columns with weightx 1.0 lets the toolbar stretch across the full width,
        // above every other row.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The field is read-only, so its value comes only from currentObjectToScreen.
        // screenToCurrentObject reads it back to keep the id.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // Grid rows from top to bottom are: 0 toolbar, 1 and 2 identifier, 3 relative search, 4
        // and 5 kinship type, 6 and 7 note. This places the relative search between the identifier
        // and the type.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlColaborador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration//GEN-BEGIN:variables
    private MentorComboBox cmbTipoParentesco;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    // End of variables declaration//GEN-END:variables

}
