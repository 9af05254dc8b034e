/*
 * Read-only screen for SerialSistema records. currentObjectToScreen copies the identifier,
 * registration date, company and limit date of the current record into the fields. The new, edit
 * and delete actions each throw ExceptionService with an operation-not-allowed message, so this
 * panel can only view records. New keys are brought in through the single option menu entry, which
 * opens the manual serial insertion frame. Records are read through the SerialSistema DAO supplied
 * by DAOFactory.
 */
package mentor.gui.frame.ferramentas.ti.chavesistema;

import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.validacao.inserirserial.InserirSerialManual;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class SerialSistemaFrame extends BasePanel implements OptionMenuClass {

    private static TLogger logger = TLogger.get(SerialSistemaFrame.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    /**
     * Company search panel, filled in currentObjectToScreen from the record's empresa.
     */
    private SearchEntityFrame pnlEmpresa;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLimite;
    private IdentificadorTextField txtIdentificador;

    public SerialSistemaFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        pnlEmpresa = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataLimite = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Cadastro");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel2.setText("Data limite");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // txtDataLimite is the only component with nonzero weights, so its cell takes all spare
        // space. Together with the top-left anchors, this keeps the form packed into the top-left
        // corner.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataLimite, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        SerialSistema vo = (SerialSistema) currentObject;
        // With no current record, the fields keep their previous contents. The company panel first
        // receives the company and is then told to refresh its own display through
        // currentObjectToScreen.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlEmpresa.setCurrentObject(vo.getEmpresa());
            pnlEmpresa.currentObjectToScreen();
            txtDataLimite.setCurrentDate(vo.getDataLimite());
        }
    }

    @Override
    public void screenToCurrentObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSerialSistema();
    }

    @Override
    public void getFirstFocus() {
        // First focus goes to the limit date field, not to the identifier.
        txtDataLimite.requestFocus();
    }

    /**
     * Creation is refused by throwing a checked ExceptionService, which the caller receives with
     * this message, and editing and deleting below are refused the same way.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        // Exactly one option is offered, id 0, labelled Importar chaves. processOption relies on
        // this, since it does not check which option was chosen.
        l.add(new OptionMenu().setIdOption(0).setTexto("Importar chaves"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Opens a new InserirSerialManual frame for any option passed in, without reading its id.
        new InserirSerialManual().showFrame();
    }
}
