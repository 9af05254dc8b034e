/*
 * Edit panel for one NaturezaRequisicao record, with an identifier field, a description field and
 * a Contabilizável checkbox. currentObjectToScreen fills these widgets from currentObject.
 * screenToCurrentObject builds a new record from them. isValidBeforeSave checks that this record
 * has a description. confirmAction hands the save to BasePanel and turns a unique-constraint error
 * into a readable duplicate-description message. The DAO used for the record comes from
 * CoreDAOFactory.
 */
package mentor.gui.frame.estoque.naturezarequisicao;

import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class NaturezaRequicaoFrame extends BasePanel implements ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcContabilizavel;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    public NaturezaRequicaoFrame() {
        initComponents();
        // Must run after initComponents, because txtDescricao is only created there.
        txtDescricao.setColuns(100);
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcContabilizavel = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Installs a FixedLengthDocument sized 150 as the description's document.
        txtDescricao.setDocument(new FixedLengthDocument(150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans three grid columns and takes the spare weight, so the description row stretches
        // under both the identifier and the checkbox column.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcContabilizavel.setText("Contabilizável");
        gridBagConstraints = new GridBagConstraints();
        // Column 1 of row 1 puts the checkbox on the same row as the identifier field.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcContabilizavel, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        if (currentObject != null) {
            NaturezaRequisicao vo = (NaturezaRequisicao) currentObject;
            // The identifier is only written when the record has one, so a record without an
            // identifier leaves the field's current content.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            chcContabilizavel.setSelectedFlag(vo.getContabilizavel());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built each time instead of updating the shown one, so only identifier,
        // description and the contabilizável flag reach currentObject.
        NaturezaRequisicao vo = new NaturezaRequisicao();
        vo.setIdentificador(txtIdentificador.getLong());
        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased; for example, "saída" is saved as "SAÍDA".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setContabilizavel(chcContabilizavel.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the NaturezaRequisicao DAO from the shared CoreDAOFactory instance.
        return CoreDAOFactory.getInstance().getDAONaturezaRequisicao();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates currentObject, not the widgets, so it sees whatever screenToCurrentObject last
        // built.
        NaturezaRequisicao vo = (NaturezaRequisicao) currentObject;

        if (vo == null) {
            return false;
        }

        // TextValidation.validateRequired decides what counts as filled. On failure the user sees
        // an error dialog and focus moves to the description.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When findMessage finds the UNQ1_NATUREZA_REQUISICAO name in the failed save's
            // exception, a duplicate-description message replaces it and focus moves to the
            // description. Any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NATUREZA_REQUISICAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Natureza de Requisição cadastrado com mesma " + "Descrição!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with Contabilizável ticked.
        chcContabilizavel.setSelected(true);
    }
}
