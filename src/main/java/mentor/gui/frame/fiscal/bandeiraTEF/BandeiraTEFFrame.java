/*
 * Provides the Swing form for registering BandeiraTEF records: identifier, code, description and a
 * debit-or-credit choice. currentObjectToScreen copies a loaded object into the widgets.
 * screenToCurrentObject builds a fresh object from the widgets and stores it as currentObject.
 * isValidBeforeSave then checks that object and the radio buttons before a save. The debit/credit
 * flag is a short, 0 for debit and 1 for credit, and the update timestamp is carried through a
 * field because no widget shows it. editAction always throws, so existing records cannot be edited
 * here.
 */
package mentor.gui.frame.fiscal.bandeiraTEF;

import com.touchcomp.basementor.model.vo.BandeiraTEF;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class BandeiraTEFFrame extends BasePanel {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject so the rebuilt object keeps it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButtonGroup groupCreditoDebito;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDebitoCredito;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public BandeiraTEFFrame() {
        initComponents();
    }

    /**
     * Builds a GridBagLayout grid in which rows 0 to 5 hold, in pairs, the identifier, code and
     * description labels and their fields, while the debit/credit panel sits in column 2 spanning
     * rows 0 and 1.
     */
    private void initComponents() {
        groupCreditoDebito = new ContatoButtonGroup();
        txtDescricao = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        pnlDebitoCredito = new ContatoPanel();
        rdbCredito = new ContatoRadioButton();
        rdbDebito = new ContatoRadioButton();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();

        setLayout(new GridBagLayout());

        // The description field's cell has weightx and weighty of 1.0, so it receives the spare
        // width and height, and the NORTHWEST anchors keep the widgets toward the top-left.
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 5);
        add(txtDescricao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(lblDescricao, gridBagConstraints);

        pnlDebitoCredito.setBorder(BorderFactory.createTitledBorder("Débito / Crédito"));
        pnlDebitoCredito.setMinimumSize(new Dimension(150, 46));
        pnlDebitoCredito.setPreferredSize(new Dimension(150, 46));

        // Both radio buttons join the same group, so at most one can be selected at a time.
        groupCreditoDebito.add(rdbCredito);
        rdbCredito.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDebitoCredito.add(rdbCredito, gridBagConstraints);

        groupCreditoDebito.add(rdbDebito);
        rdbDebito.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDebitoCredito.add(rdbDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        add(pnlDebitoCredito, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(lblCodigo, gridBagConstraints);

        // Minimum and preferred size are fixed at 100x25, and ipadx adds 250 pixels to the width
        // the layout gives this field.
        txtCodigo.setMinimumSize(new Dimension(100, 25));
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(txtCodigo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        BandeiraTEF vo = (BandeiraTEF) currentObject;

        // A null currentObject leaves every widget unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            
            // A flag other than 0 (debit) or 1 (credit) selects neither button and leaves the
            // group as it was.
            if (isEquals(vo.getDebitoCredito(), (short) 0)) {
                rdbDebito.setSelected(true);
            } else if (isEquals(vo.getDebitoCredito(), (short) 1)) {
                rdbCredito.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built every time, so any property not copied here stays at its default
        // instead of coming from the loaded record; for this reason the timestamp is restored from
        // dataAtualizacao.
        BandeiraTEF vo = new BandeiraTEF();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(txtCodigo.getText());

        // With neither button selected the flag is never set, and isValidBeforeSave then rejects
        // the save.
        if (rdbDebito.isSelected()) {
            vo.setDebitoCredito((short) 0);
        } else if (rdbCredito.isSelected()) {
            vo.setDebitoCredito((short) 1);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the BandeiraTEF DAO from the shared factory.
        return DAOFactory.getInstance().getDAOBandeiraTEF();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * Checks description, code and debit/credit in that order; the first failure shows an error,
     * moves focus to the offending widget and returns false. Description and code are read from
     * currentObject, so they match the screen only after screenToCurrentObject has replaced it,
     * while the debit/credit check reads the radio buttons directly.
     */
    @Override
    public boolean isValidBeforeSave() {

        BandeiraTEF vo = (BandeiraTEF) currentObject;
        boolean valido = true;

        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Campo Código é obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }

        if (!(rdbCredito.isSelected()) && !(rdbDebito.isSelected())) {
            DialogsHelper.showError("Necessário definir opção Débito / Crédito!");
            pnlDebitoCredito.requestFocus();
            return false;
        }

        // valido is never changed, so reaching this line always returns true.
        return valido;
    }

    /**
     * Also drops the stored timestamp and deselects both radio buttons, so a following new record
     * starts with no debit/credit choice.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        groupCreditoDebito.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Every edit attempt ends in this ExceptionService, so an existing record cannot be
        // changed through the edit action.
        throw new ExceptionService("Não é possível editar a Bandeira TEF!");
    }
}
