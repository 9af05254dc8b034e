/*
 * Edits a kinship type record through a read-only identifier, registration date and company, an
 * editable description, and a combo of dependency relations whose items afterShow loads from the
 * database. currentObjectToScreen and screenToCurrentObject map between a TipoParentesco and the
 * widgets, with the update timestamp kept in a field between them and reset by clearScreen.
 * isValidBeforeSave checks the object last built by screenToCurrentObject. confirmAction turns a
 * save failure naming UNQ1_TIPO_PARENTESCO into a readable duplicate-description message.
 */
package mentor.gui.frame.rh.tipoparentesco;

import com.touchcomp.basementor.model.vo.DependenciaTipoParentesco;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoParentescoFrame extends BasePanel {

    /**
     * Update timestamp from the last load; it is null after clearScreen and written back
     * unconditionally, so a new record is saved with null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Shared by all instances; used only to log lookup failures in afterShow.
     */
    private static TLogger logger = TLogger.get(TipoParentescoFrame.class);

    private ContatoComboBox cmbDependencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel lblDescricao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public TipoParentescoFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        cmbDependencia = new ContatoComboBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is never typed: it only comes from a loaded record, and
        // screenToCurrentObject reads it back.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new mentor.gui.controller.FixedLengthDocument(50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        // Date and company share row 1 with the identifier, pushed right by their column indexes;
        // the company's weightx lets it take the spare width.
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel2.setText("Relação de Dependência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Vertical weight on the bottom row keeps the form anchored at the top when the panel
        // grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbDependencia, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoParentesco vo = (TipoParentesco) currentObject;
            // A new record has no identifier, so the field is left untouched rather than set.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Assumes a non-null company, displayed through its toString.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // The combo's model comes from afterShow, so the dependency relation can only be shown
            // once that list has been loaded.
            cmbDependencia.setSelectedItem(vo.getDependenciaTipoParentesco());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoParentesco vo = new TipoParentesco();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        // The company is always the logged-in one, not the company of the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is taken from the screen: the loaded date, or today's date for a new record.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Upper-casing means descriptions that differ only in case, such as "Filho" and "FILHO",
        // are stored as the same text.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // The combo holds DependenciaTipoParentesco items loaded in afterShow, which is why this
        // cast matches.
        vo.setDependenciaTipoParentesco((DependenciaTipoParentesco) cmbDependencia.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoParentescoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The parent clears first, so the defaults set afterwards are not wiped: today's date, the
        // logged-in company's person name and no update timestamp.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TipoParentesco vo = (TipoParentesco) currentObject;
        // Without a built object there is nothing to check, so the save is refused without a
        // message.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Descrição!");
            // Focus moves to the field that failed so the user can correct it straight away.
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDependenciaTipoParentesco());
        if (!retValue) {
            DialogsHelper.showError("Informe a Relação de Dependência!");
            cmbDependencia.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Any ExceptionService from the inherited save is inspected: only one mentioning
            // UNQ1_TIPO_PARENTESCO is replaced by a message about a duplicate description, and all
            // others are rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_PARENTESCO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Tipo Parentesco cadastrado com esta Descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
        // This screen has no report, so printing just shows an error dialog.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void afterShow()  throws FrameDependenceException {
        try {
            // Loads every dependency relation; a null or empty result is treated as a setup error,
            // because the combo would otherwise offer no choice at all.
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getDAODependenciaTipoParentesco());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException("Erro ao pesquisar as Relações de Depêndencia. Entre em contato com o suporte técnico!");
            }
            cmbDependencia.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Relações de Depêndencia. Entre em contato com o suporte técnico!");
        }
    }
}
