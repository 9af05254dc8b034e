/*
 * Edits a commercial-proposal status record (identifier, description and a numeric type chosen
 * through four radio buttons) on a GridBagLayout form. currentObjectToScreen copies the record
 * held in the inherited currentObject into the fields. screenToCurrentObject builds a fresh record
 * from the fields and stores it back there. isValidBeforeSave then checks that record, so it sees
 * the user's input only after screenToCurrentObject has run. Both directions use the same short
 * codes: Negada 1, Aceita 10, Em andamento 2, Cancelada 3.
 */
package mentor.gui.frame.cadastros.marketing.statuspropostacomercial;

import com.touchcomp.basementor.model.vo.PropostaComercialStatus;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class StatusPropostaComercialFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Holds the four status-type radio buttons added in initComponents.
     */
    private ContatoButtonGroup groupTipoProducao;
    private ContatoRadioButton rdbAceita;
    private ContatoRadioButton rdbAndamento;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbNegada;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public StatusPropostaComercialFrame() {
        initComponents();
    }

    /**
     * Lays out the form in rows: row 0 holds the identifier label, and row 1 the identifier with
     * the registration date at column 6 and the company field from column 7. Rows 2 and 3 hold the
     * description label and field, and row 5 the titled status panel.
     */
    private void initComponents() {

        groupTipoProducao = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbAndamento = new ContatoRadioButton();
        rdbAceita = new ContatoRadioButton();
        rdbNegada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 3, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel2, gridBagConstraints);

        // The radio buttons get default constraints, so their placement inside the titled panel
        // follows that panel's own layout.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Status"));

        groupTipoProducao.add(rdbAndamento);
        rdbAndamento.setText("Em andamento");
        contatoPanel1.add(rdbAndamento, new java.awt.GridBagConstraints());

        groupTipoProducao.add(rdbAceita);
        rdbAceita.setText("Aceita");
        contatoPanel1.add(rdbAceita, new java.awt.GridBagConstraints());

        groupTipoProducao.add(rdbNegada);
        rdbNegada.setText("Negada");
        contatoPanel1.add(rdbNegada, new java.awt.GridBagConstraints());

        groupTipoProducao.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        contatoPanel1.add(rdbCancelada, new java.awt.GridBagConstraints());

        // This panel carries the only weights in the grid, so it takes all spare width and height.
        // With the FIRST_LINE_START anchor, the whole form stays packed in the top-left corner
        // instead of being centred.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is changed, so the fields keep whatever they showed
        // before.
        PropostaComercialStatus vo = (PropostaComercialStatus) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The description is shown upper-cased. The record keeps its own text until
            // screenToCurrentObject reads the upper-cased field back.
            if (txtDescricao.getText() != null) {
                txtDescricao.setText(txtDescricao.getText().toUpperCase());
            }
            // Maps the stored code to a button; for example, tipo 10 selects Aceita. A null tipo,
            // or any code other than 1, 10, 2 or 3, leaves the buttons as they were.
            if (vo.getTipo() != null) {
                if (vo.getTipo().shortValue() == (short) 1) {
                    rdbNegada.setSelected(true);
                } else if (vo.getTipo().shortValue() == (short) 10) {
                    rdbAceita.setSelected(true);
                } else if (vo.getTipo().shortValue() == (short) 2) {
                    rdbAndamento.setSelected(true);
                } else if (vo.getTipo().shortValue() == (short) 3) {
                    rdbCancelada.setSelected(true);
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call rather than updating the one in currentObject, so
        // only identifier, description and tipo are set.
        PropostaComercialStatus vo = new PropostaComercialStatus();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // This is the reverse of the mapping in currentObjectToScreen, checked in the order
        // Negada, Aceita, Andamento, Cancelada. With no button selected, setTipo is not called,
        // and isValidBeforeSave rejects a record whose tipo is null.
        if (rdbNegada.isSelected()) {
            vo.setTipo((short) 1);
        } else if (rdbAceita.isSelected()) {
            vo.setTipo((short) 10);
        } else if (rdbAndamento.isSelected()) {
            vo.setTipo((short) 2);
        } else if (rdbCancelada.isSelected()) {
            vo.setTipo((short) 3);
        }
        
        // Replaces the inherited currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPropostaComercialStatus();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // vo is used without a null check, so currentObject must already hold a record, as
        // screenToCurrentObject ensures.
        PropostaComercialStatus vo = (PropostaComercialStatus) currentObject;
        // The description is checked first and, on failure, focus moves to its field. The type
        // check has no single field to focus, so it only shows the message.
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = vo.getTipo() != null;
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de produção.");
            return false;
        }
        // retValue is always true at this point, so the method returns true only when both checks
        // pass.
        return retValue;
    }

}
