/*
 * Edits an OperadoraLinhaTransporte record in a panel with a header (identifier, company,
 * registration date), a person search field, a supplier/layout combo box and a code text field.
 * currentObjectToScreen copies a record into these widgets, and screenToCurrentObject builds a new
 * record from them and stores it as currentObject, which isValidBeforeSave then reads, so the
 * screen must be copied back before validation. The update timestamp has no widget and is carried
 * between the two copies in a field. afterShow fills the combo box with every supplier and throws
 * FrameDependenceException, linking to the supplier frame, when none can be loaded.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.FornecedoraImportacaoValeTransporte;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class OperadoraLinhaTransporteFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Keeps the loaded record's update timestamp so screenToCurrentObject can put it on the new
     * object it builds; otherwise the rebuilt record would have no update timestamp, or a stale
     * one from an earlier record.
     */
    private Timestamp dataAtualizacao;

    public OperadoraLinhaTransporteFrame() {
        initComponents();
        // Gives the person search its DAO so it looks up Pessoa records; this must follow
        // initComponents, which is where pnlPessoa is created.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * Places every widget in column 0, on grid rows 0, 1, 2, 3, 6 and 7; rows 4 and 5 hold
     * nothing, so they take no height and the code label sits directly under the combo box.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlPessoa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbFornecedoraLayout = new ContatoComboBox();
        txtCodigo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel1.setText("Fornecedora \\ Layout ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbFornecedoraLayout, gridBagConstraints);

        // The code field is the only component with weighty, so it takes all spare vertical space
        // and keeps the other rows packed at the top; pnlPessoa's weightx does the same
        // horizontally.
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel3.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already show.
        if (currentObject != null) {
            OperadoraLinhaTransporte vo = (OperadoraLinhaTransporte) currentObject;

            // A null or non-positive identifier is not copied, so the header keeps its previous
            // value.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            // Selects the matching entry from the list that afterShow loaded into the combo box.
            cmbFornecedoraLayout.setSelectedItem(vo.getFornecedora());
            txtCodigo.setText(vo.getCodigo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so anything not copied below is lost, except the
        // update timestamp, which is restored from the field.
        OperadoraLinhaTransporte vo = new OperadoraLinhaTransporte();
        // Same rule as when loading: only a positive identifier is set, so a new record goes out
        // without one.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The combo items come from afterShow as FornecedoraImportacaoValeTransporte, so this cast
        // holds; the selection may be null.
        vo.setFornecedora((FornecedoraImportacaoValeTransporte) cmbFornecedoraLayout.getSelectedItem());
        vo.setCodigo(txtCodigo.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOperadoraLinhaTransporte();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the person first, then the supplier, and stops at the first failure, showing a
        // message and moving focus to the field at fault; the code field is not checked.
        boolean retValue = true;
        OperadoraLinhaTransporte vo = (OperadoraLinhaTransporte) currentObject;
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Inoforme uma pessoa");
            pnlPessoa.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getFornecedora());
        if (!retValue) {
            DialogsHelper.showError("Informe a Fornecedora");
            cmbFornecedoraLayout.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // If the lookup throws, the error is shown and logged, lista stays null, and the else
        // branch below still throws, so a failed load and an empty table end the same way.
        Collection lista = null;
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOFornecedoraImportacaoValeTransporte());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }
        if ((lista != null) && (!lista.isEmpty())) {
            // The DefaultComboBoxModel array constructor selects the first item, so the combo box
            // never starts empty; for example, three suppliers gives three entries with the first
            // one selected.
            cmbFornecedoraLayout.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(FornecedoraImportacaoValeTransporteFrame.class).setTexto("Primeiro cadastre os Fornecedores do "
                                    + "Vale Transporte."));
        }
    }

    // Variables declaration - do not modify
    private ContatoComboBox cmbFornecedoraLayout;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPessoa;
    private ContatoTextField txtCodigo;
    // End of variables declaration

}
