/*
 * Edits a Cbo record in a form panel: currentObjectToScreen copies a loaded Cbo into the
 * identifier, description, code and type fields and the toxicological-exam checkbox, and
 * screenToCurrentObject builds a fresh Cbo from them. The update timestamp has no field, so it is
 * kept in dataAtualizacao between those two calls. isValidBeforeSave checks the object that
 * screenToCurrentObject produced, so that call has to come first. Clone, delete and multiple
 * delete are refused with an ExceptionService, and persistence goes through the Cbo DAO from
 * CoreDAOFactory.
 */
package mentor.gui.frame.rh.funcao;

import com.touchcomp.basementor.model.vo.Cbo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class CboFrame extends BasePanel {

    /**
     * Update timestamp of the last loaded Cbo; no widget shows it, so it is held here only so
     * screenToCurrentObject can write it back.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcObExameToxicologico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtTipo;

    /**
     * The widgets are built first because initFields makes the identifier field read-only, and
     * that field has to exist by then.
     */
    public CboFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
    }

    /**
     * Lays everything out in column 0: the identifier field in row 1, the description label and
     * field in rows 2 and 3, code in rows 4 and 5, type in rows 6 and 7, and the checkbox in row
     * 8.
     */
    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        txtTipo = new ContatoTextField();
        chcObExameToxicologico = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Identificador do código do Item Pedido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Tipo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only horizontal weight in the grid, so this column takes the extra width and
        // the left-anchored rows stay at the left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtTipo, gridBagConstraints);

        chcObExameToxicologico.setText("Possui obrigatoriedade do Exame Toxicologico.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last row takes all spare vertical space, which keeps the rows above pressed against
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcObExameToxicologico, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep whatever they showed before.
        if (currentObject != null) {
            Cbo vo = (Cbo) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtTipo.setText(vo.getTipo());
            dataAtualizacao = vo.getDataAtualizacao();
            chcObExameToxicologico.setSelectedFlag(vo.getObrigatoriedadeExameToxicologico());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Cbo vo = new Cbo();
        // The identifier is set only when the read-only field has text, so a record that was never
        // loaded leaves it unset.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setTipo(txtTipo.getText());
        // Carries over the timestamp of the loaded record, which would otherwise be lost because a
        // fresh Cbo replaces the loaded one.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setObrigatoriedadeExameToxicologico(chcObExameToxicologico.isSelectedFlag());

        // This replaces the current object rather than updating it, so every property the form
        // does not show must be copied in above.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOcbo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    @Override
    public void cloneObject() throws Exception {
        // Clone, delete and multiple delete all refuse the operation by throwing with the same
        // fixed message.
        throw new ExceptionService("Operacao não permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operacao não permitida!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operacao não permitida!");
    }

    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        Cbo vo = (Cbo) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição não pode ficar vazio!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigo());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Codigo não pode ficar vazio!");
            txtCodigo.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipo());

        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo não pode ficar vazio!");
            txtTipo.requestFocus();
            return false;
        }
        // This is reached only when all three checks passed, so it always returns true.
        return retValue;

    }
}
