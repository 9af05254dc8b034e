/*
 * Edits a suite version record on a small form and copies it to and from the screen through
 * currentObject. It also offers one menu option that opens the BI test dialog. The constructor
 * builds the components, locks the identifier and gives each search panel its DAO, so lookups work
 * only after construction. isValidBeforeSave reads the object that screenToCurrentObject leaves in
 * currentObject, so the screen must be copied in first.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TestarBIsFrame;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Suite of a version of the system: the version and the FTP server it is published on, and
 * whether the version is released to the clients.
 */
public class SuiteVersaoFrame extends BasePanel implements OptionMenuClass {

    protected ContatoCheckBox chcLiberarVersao;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlVersaoMentor;
    private SearchEntityFrame pnlServidorFTP;

    public SuiteVersaoFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        // Version lookups use the application DAO factory, while FTP server lookups use the core
        // factory's DAO.
        pnlVersaoMentor.setBaseDAO(DAOFactory.getInstance().getVersaoMentorDAO());
        pnlServidorFTP.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorFTP());
    }

    private void initComponents() {
        chcLiberarVersao = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        pnlVersaoMentor = new SearchEntityFrame();
        pnlServidorFTP = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        // A single-column grid: the label on row 0, then one component per row down to the
        // checkbox on row 4.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(4, 5, 0, 0);
        add(new ContatoLabel("Identificador"), c);

        c = new GridBagConstraints();
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, c);

        c = new GridBagConstraints();
        c.gridy = 2;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(pnlVersaoMentor, c);

        c = new GridBagConstraints();
        c.gridy = 3;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(0, 5, 3, 0);
        add(pnlServidorFTP, c);

        chcLiberarVersao.setText("Liberar versão");
        c = new GridBagConstraints();
        c.gridy = 4;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last cell has weight, so any extra space goes below it and to its right; with
        // the top-left anchors, the fields stay packed in the corner.
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.insets = new Insets(0, 5, 3, 0);
        add(chcLiberarVersao, c);
    }

    @Override
    public void currentObjectToScreen() {
        SuiteVersao vo = (SuiteVersao) currentObject;
        // A null current object leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlVersaoMentor.setCurrentObject(vo.getVersaoMentor());
            // Each search panel gets its object first and is then shown by its own
            // currentObjectToScreen, in that order, as is done for the FTP server below.
            pnlVersaoMentor.currentObjectToScreen();
            pnlServidorFTP.setCurrentObject(vo.getServidorFTP());
            pnlServidorFTP.currentObjectToScreen();
            chcLiberarVersao.setSelectedFlag(vo.getLiberarVersao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new SuiteVersao built from the fields alone, so a property of the previous
        // object that has no field here is not carried into currentObject.
        SuiteVersao vo = new SuiteVersao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setVersaoMentor((VersaoMentor) pnlVersaoMentor.getCurrentObject());
        vo.setServidorFTP((ServidorFTP) pnlServidorFTP.getCurrentObject());
        vo.setLiberarVersao(chcLiberarVersao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSuiteVersao();
    }

    @Override
    public void getFirstFocus() {
        pnlVersaoMentor.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        SuiteVersao vo = (SuiteVersao) currentObject;
        // Checks run in order, version then FTP server. The first one missing shows its message,
        // moves focus to that panel and stops the save.
        if (!TextValidation.validateRequired(vo.getVersaoMentor())) {
            showError("Informe a versão.");
            pnlVersaoMentor.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getServidorFTP())) {
            showError("Informe o servidor FTP da versão.");
            pnlServidorFTP.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // Id 1 is the only option offered, and it is the only id processOption acts on.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Testar BIs"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other option id is ignored.
        if (option.getIdOption() == 1) {
            TestarBIsFrame.showDialog();
        }
    }
}
