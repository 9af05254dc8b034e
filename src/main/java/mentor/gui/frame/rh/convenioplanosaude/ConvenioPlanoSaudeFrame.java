/*
 * Panel for editing a health plan agreement: identifier, registration date, description, a linked
 * person found through a search panel, and an ANS code. currentObjectToScreen fills the controls
 * from currentObject. screenToCurrentObject builds a new agreement from the controls.
 * isValidBeforeSave checks that new object, so screenToCurrentObject has to run before validation.
 * clearScreen resets the registration date to the current date. dataAtualizacao carries the update
 * timestamp through the edit without being displayed.
 */
package mentor.gui.frame.rh.convenioplanosaude;

import com.touchcomp.basementor.model.vo.ConvenioPlanoSaude;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ConvenioPlanoSaudeFrame extends BasePanel {

    /**
     * Update timestamp kept from the loaded agreement and copied back unchanged, as no control
     * shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel5;
    private ContatoLabel lblNumeroReciboAnterior;
    private ContatoLabel lblNumeroReciboAnterior1;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtCodigoANS;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public ConvenioPlanoSaudeFrame() {

        initComponents();

        // The person search gets its DAO after initComponents has created pnlPessoa.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());

    }

    /**
     * Places the controls in rows: identifier label and field at rows 0 and 1, with the date at
     * column 20 of row 1; description label and field at rows 2 and 3; the person search at row 4;
     * and the ANS label and field at rows 6 and 7. Row 5 is empty and takes no height.
     */
    private void initComponents() {

        contatoLabel5 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtCodigoANS = new ContatoTextField();
        lblNumeroReciboAnterior = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        pnlPessoa = new SearchEntityFrame();
        txtDescricao = new ContatoTextField();
        lblNumeroReciboAnterior1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel5.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtCodigoANS.setMinimumSize(new Dimension(110, 18));
        txtCodigoANS.setPreferredSize(new Dimension(110, 18));
        txtCodigoANS.putClientProperty("ACCESS", 1);
        txtCodigoANS.setDocument(new FixedLengthDocument(6));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The ANS field is in the last row and is the only control with weighty, so extra vertical
        // space collects below it and the form stays at the top.
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoANS, gridBagConstraints);

        lblNumeroReciboAnterior.setText("Código ANS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The person panel alone carries weightx, so it takes any extra width.
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(280, 18));
        txtDescricao.setPreferredSize(new Dimension(280, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblNumeroReciboAnterior1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboAnterior1, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every control untouched.
        if (currentObject != null) {
            ConvenioPlanoSaude vo = ((ConvenioPlanoSaude) currentObject);

            // Unlike the other plan screens, the identifier is written directly, with no
            // positive-value check.
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtDescricao.setText(vo.getDescricao());
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            txtCodigoANS.setText(vo.getCodigoANS());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ConvenioPlanoSaude vo = new ConvenioPlanoSaude();

        // A blank identifier field yields null, which leaves the new agreement's identifier unset.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador((txtIdentificador.getLong()));
        }
        vo.setDataCadastro((txtDataCadastro.getCurrentDate()));

        vo.setDataAtualizacao(this.dataAtualizacao);

        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());

        vo.setCodigoANS(txtCodigoANS.getText());
        // The description is saved as typed, not upper-cased as on the other plan screens.
        vo.setDescricao(txtDescricao.getText());


        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConvenioPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Runs after super.clearScreen, so the date is filled in after the reset and a new
        // agreement starts dated today.
        this.txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Checks run in this order: description, person, CNPJ length, ANS code. The first failure
     * shows an error, focuses its control and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConvenioPlanoSaude vo = (ConvenioPlanoSaude) currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Descricao!");
            this.txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Pessoa!");
            this.pnlPessoa.requestFocus();
            return false;
        }

        // The trimmed CNPJ of the person's complement must be exactly 14 characters long. For
        // example, "12345678000199" passes, and an 11-character value fails. No null check comes
        // before these calls.
        if (vo.getPessoa().getComplemento().getCnpj().trim().length() != 14) {
            DialogsHelper.showError("A pessoa informada deve ser uma pessoa jurídica(CNPJ)!");
            this.pnlPessoa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoANS());
        if (retValue == false) {
            DialogsHelper.showError("Informe o código ANS!");
            this.txtCodigoANS.requestFocus();
            return false;
        }

        return true;
    }
}
