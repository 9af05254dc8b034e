/*
 * Provides a panel for maintaining one PeriodoAqFeriasColab record: its identifier, start and end
 * dates, a closed flag and the linked Colaborador. currentObjectToScreen copies the current object
 * into the widgets. screenToCurrentObject builds a fresh object from the widgets and stores it
 * back as the current object. Saving goes through the DAO from getDAO. New and clone actions are
 * refused with an ExceptionService, so existing records can be edited but not created here.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ManutencaoPeriodoAquisitivoColaboradorFrame extends BasePanel {

    /**
     * Holds the period's fechado flag, read and written through the selected-flag accessors.
     */
    private ContatoCheckBox chcFechado;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Search panel showing the period's Colaborador; the constructor makes it read-only, so the
     * link is displayed but cannot be changed from this panel.
     */
    private SearchEntityFrame pnlColaborador;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificador;

    public ManutencaoPeriodoAquisitivoColaboradorFrame() {
        initComponents();
        // Must run after initComponents, because pnlColaborador is null until that method creates
        // it.
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.setReadOnly();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoDateTextField1 = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        chcFechado = new ContatoCheckBox();
        pnlColaborador = new SearchEntityFrame();

        contatoLabel1.setText("contatoLabel1");

        // Grid layout: labels and fields stack in column 0, the start and end dates pair up in
        // columns 0 and 1 on rows 2 and 3, and the search panel fills row 5.
        setLayout(new GridBagLayout());

        contatoLabel2.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Read-only, so the identifier only comes from the loaded object and is never typed in.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataFinal, gridBagConstraints);

        chcFechado.setText("Periodo Fechado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcFechado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the search panel has non-zero weights, so it takes all extra space when the panel
        // grows, and every other widget stays at its preferred size in the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already showed.
        if (currentObject != null) {
            PeriodoAqFeriasColab vo = (PeriodoAqFeriasColab) currentObject;
            // A null or non-positive identifier is not written, so the field keeps its previous
            // value instead of being cleared.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            chcFechado.setSelectedFlag(vo.getFechado());
            // Setting the object alone does not refresh the search panel; the following call
            // renders it.
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time, so only the fields set below carry over; anything
        // else the previous current object held is not copied.
        PeriodoAqFeriasColab vo = new PeriodoAqFeriasColab();
        // Mirrors the load rule. An empty or zero identifier leaves the new object's identifier at
        // its default. For example, 15 is copied and 0 is skipped.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // The search panel returns its object untyped, so it is cast back to Colaborador.
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setFechado(chcFechado.isSelectedFlag());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPeriodoAqFeriasColabDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first editable field, because the identifier above
        // it is read-only.
        txtDataInicial.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records cannot be started from this panel.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Copying an existing period is rejected with the same message.
        throw new ExceptionService("Operação inválida para este recurso.");
    }
}
