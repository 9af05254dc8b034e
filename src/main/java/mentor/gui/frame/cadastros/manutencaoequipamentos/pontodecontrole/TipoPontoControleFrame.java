/*
 * Swing edit panel for a control-point type record, holding an identifier, a registration date,
 * the company, a description and an active flag. currentObjectToScreen copies a loaded
 * TipoPontoControle into the fields, and screenToCurrentObject builds a new one from them and
 * stores it in the inherited currentObject. isValidBeforeSave then checks that object before
 * confirmAction saves it. The dataAtualizacao field carries the update timestamp from load to
 * save, because no field on screen shows it.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.pontodecontrole;

import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoPontoControleFrame extends BasePanel implements Edit {

    /**
     * Update timestamp of the loaded record, kept so screenToCurrentObject can copy it back
     * unchanged. clearScreen sets it to null, so a new record carries none.
     */
    Timestamp dataAtualizacao;

    public TipoPontoControleFrame() {
        initComponents();
    }

    /**
     * Row 0 holds the label, row 1 the identifier, date and company, rows 2 and 3 the description,
     * and row 4 the checkbox. The checkbox's weighty of 1.0 takes the spare height, so the fields
     * stay at the top.
     */
    private void initComponents() {

        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 14);
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtDescricao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 106);
        add(lblDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Tipo de Equipamento");
        // Read-only: the identifier is only filled from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtIdentificador, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }

    /**
     * The identifier is written only when present, so a record without one leaves the field as it
     * was. The company name is read through the record's empresa and its pessoa.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoPontoControle vo = (TipoPontoControle) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * A fresh TipoPontoControle is built each time rather than changing the loaded one. Both
     * branches set the company to the logged-in one, so the saved record always takes that
     * company. A blank identifier text leaves the identifier unset, which marks a new record. The
     * description is uppercased, so "bomba" is stored as "BOMBA".
     */
    @Override
    public void screenToCurrentObject() {
        TipoPontoControle vo = new TipoPontoControle();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoPontoControle();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * New records start with Ativo ticked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        txtDescricao.requestFocus();
    }

    /**
     * After the base clear, the date shows today and the company shows the logged-in company's
     * name. The timestamp is dropped so it cannot carry over into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Validates the value object in currentObject, not the text field. A null object fails
     * silently. An empty description shows an error, puts focus on the field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoPontoControle vo = (TipoPontoControle) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * A save failure whose message chain contains the unique-constraint name becomes a readable
     * duplicate-description error. Any other ExceptionService is rethrown as it was.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        }
        catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_PONTO_CONTROLE")) {
                throw new ExceptionService("Já existe um Tipo de Ponto de Controle cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    /**
     * Always passes false to the base search.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * useClassFilter is ignored, and false is always passed on.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    // Variables declaration - do not modify
    private ContatoCheckBox chcAtivo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration
}
