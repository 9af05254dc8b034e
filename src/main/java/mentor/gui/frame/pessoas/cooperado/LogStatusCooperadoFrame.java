/*
 * Swing panel for viewing and editing LogStatusCooperado records: a read-only identifier, a date,
 * a status picked from the active StatusCooperado entries and an observation text. The constructor
 * builds the widgets and then configures them, and afterShow fills the status combo.
 * currentObjectToScreen and screenToCurrentObject copy values between the shared currentObject and
 * the widgets. isValidBeforeSave checks the object that screenToCurrentObject built. getDAO
 * returns the DAO for LogStatusCooperado.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.LogStatusCooperado;
import com.touchcomp.basementor.model.vo.StatusCooperado;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;

public class LogStatusCooperadoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only in afterShow, to record failures while loading the status combo.
     */
    private final TLogger logger = TLogger.get(LogStatusCooperadoFrame.class);

    private MentorComboBox cmbStatusCooperado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblEspecie1;
    private ContatoDateTextField txtData;
    private ContatoLongTextField txtIdentificador;

    /**
     * Disabled in initFields, so it only shows the observation of a loaded record and cannot be
     * typed into.
     */
    private ContatoTextArea txtObsUsuario;

    /**
     * initComponents must run first, because initFields calls methods on the widgets it creates
     * and would otherwise hit null fields.
     */
    public LogStatusCooperadoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtIdentificador.setEnabled(false);
        txtObsUsuario.setEnabled(false);
        // Binds the toolbar to this panel before its navigation buttons are set up, so those
        // buttons act on this panel.
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.manageItemNavigationButtons();
        txtIdentificador.setReadOnly();
        // Sets the combo's source to StatusCooperado rows with ativo equal to 1, sorted by
        // identificador; no items are fetched until updateComboBox runs in afterShow.
        cmbStatusCooperado.setCoreBaseDAO(DAOFactory.getInstance().getDAOStatusCooperado(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)), Arrays.asList(new BaseOrder("identificador")));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        txtObsUsuario = new ContatoTextArea();
        contatoLabel6 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel5 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        lblEspecie1 = new ContatoLabel();
        cmbStatusCooperado = new MentorComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Setting both minimum and preferred size keeps the observation area at 350x150 even when
        // the panel is squeezed.
        jScrollPane1.setMinimumSize(new Dimension(350, 150));
        jScrollPane1.setPreferredSize(new Dimension(350, 150));

        txtObsUsuario.setColumns(20);
        txtObsUsuario.setRows(5);
        jScrollPane1.setViewportView(txtObsUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // A weighty of 10.1 gives this row most of the spare vertical space, so the observation
        // area, not the fields above it, absorbs resizing.
        gridBagConstraints.weighty = 10.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel6.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel5.setText("Observações do Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtData, gridBagConstraints);

        lblEspecie1.setText("Status Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblEspecie1, gridBagConstraints);

        // Minimum, preferred and maximum all at 400x20 pin the combo to a fixed width whatever the
        // status names are.
        cmbStatusCooperado.setMaximumSize(new Dimension(400, 20));
        cmbStatusCooperado.setMinimumSize(new Dimension(400, 20));
        cmbStatusCooperado.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbStatusCooperado, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current record the widgets keep whatever they already show.
        if (currentObject != null) {
            LogStatusCooperado vo = (LogStatusCooperado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            cmbStatusCooperado.setSelectedItem(vo.getStatusCooperado());
            txtObsUsuario.setText(vo.getObservacao());
            txtData.setCurrentDate(vo.getData());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance replaces currentObject, so only these four values from the screen end up
        // in the object that gets checked and saved.
        LogStatusCooperado vo = new LogStatusCooperado();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setData(txtData.getCurrentDate());
        vo.setObservacao(txtObsUsuario.getText());
        // Whatever item the combo holds is cast to StatusCooperado; isValidBeforeSave then checks
        // that a status is present.
        vo.setStatusCooperado((StatusCooperado) cmbStatusCooperado.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the date gets a default, the current date and time; the other fields are not reset
        // here.
        txtData.setCurrentDate(new Date());
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLogStatusCooperado();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the date, the first field the user can edit.
        txtData.requestFocus();
    }

    @Override
    public void setList(List list){
        super.setList( list );
    }

    /**
     * Reads currentObject, so it depends on screenToCurrentObject having run first. Date is
     * checked before status and the method returns at the first failure: with both empty, only the
     * date message is shown.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        LogStatusCooperado vo = (LogStatusCooperado) currentObject;
        retValue = TextValidation.validateRequired(vo.getData());
        if (!retValue) {
            DialogsHelper.showInfo("Data é obrigatorio.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getStatusCooperado());
        if (!retValue) {
            DialogsHelper.showInfo("Status do Cooperado é obrigatorio.");
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // updateComboBox runs the query set up in initFields.
        try {
            cmbStatusCooperado.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // A service error is logged and rethrown as FrameDependenceException, with the
            // original message appended.
            throw new FrameDependenceException("Erro ao pesquisar os Status de Cooperado." + e.getMessage());
        }catch (ExceptionNotFound ex) {
            // ExceptionNotFound is only logged, so the panel still opens.
            logger.error(ex.getMessage(), ex);
        }
    }
}
