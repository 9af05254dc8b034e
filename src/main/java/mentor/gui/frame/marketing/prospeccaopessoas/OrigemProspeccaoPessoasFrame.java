/*
 * Swing panel for editing an OrigemProspeccaoPessoas record: identifier, registration date, an
 * active flag and a description, placed on a GridBagLayout. The BasePanel overrides carry data
 * both ways. currentObjectToScreen copies the current object into the fields,
 * screenToCurrentObject builds a new object from them and replaces currentObject,
 * isValidBeforeSave checks that object's description, and getDAO supplies the persistence object.
 * The update timestamp has no visible field, so dataAtualizacao holds it from load to save and
 * clearScreen resets it.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OrigemProspeccaoPessoasFrame extends BasePanel {

	private static final TLogger logger = TLogger.get(OrigemProspeccaoPessoasFrame.class);
    /**
     * Carries the loaded record's update timestamp across the edit so screenToCurrentObject can
     * write it back unchanged. It is null after clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel3;
    private ContatoLongTextField contatoLongTextField1;
    private ContatoTextArea contatoTextArea1;
    private ContatoTextArea contatoTextArea2;
    private ContatoTextField contatoTextField2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDtCadastro;
    private ContatoLabel lblIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    /**
     * initComponents has to run first because initFields calls a method on txtDescricao, which is
     * null until initComponents creates it.
     */
    public OrigemProspeccaoPessoasFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        contatoTextArea2 = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        lblIdentificador = new ContatoLabel();
        lblDtCadastro = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();

        contatoTextArea1.setColumns(20);
        contatoTextArea1.setRows(5);
        jScrollPane1.setViewportView(contatoTextArea1);

        contatoTextArea2.setColumns(20);
        contatoTextArea2.setRows(5);
        jScrollPane2.setViewportView(contatoTextArea2);

        contatoLabel3.setText("contatoLabel3");

        contatoTextField2.setText("contatoTextField2");

        // Grid used below: column 0 holds, from row 0 to row 4, the identifier label, identifier
        // field, active checkbox (two columns wide), description label and description field.
        // Column 2 holds the date label and date field in rows 0 and 1.
        setLayout(new GridBagLayout());

        txtDescricao.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDescricaoActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The bottom row is the only one with weighty, so it takes all spare height and the rows
        // above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDtCadastro.setText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Column 2 takes all spare width, so the date components sit close to the identifier
        // column instead of drifting right.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDtCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

    }

    private void txtDescricaoActionPerformed(ActionEvent evt) {


    }

    @Override
    public void currentObjectToScreen() {
        // The cast expects currentObject to be an OrigemProspeccaoPessoas or null. On null, the
        // screen keeps whatever it already shows.
        OrigemProspeccaoPessoas vo = (OrigemProspeccaoPessoas) currentObject;
        if (vo != null) {
            // A null or non-positive identifier is never written, so the field keeps its current
            // (normally cleared) content rather than showing 0.
            if (vo.getIdentificador() != null && vo.getIdentificador()>0)
                txtIdentificador.setLong(vo.getIdentificador());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the four properties set here reach
        // currentObject. Any other property of the loaded object is not copied.
        OrigemProspeccaoPessoas vo = new OrigemProspeccaoPessoas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the fields. screenToCurrentObject must have run for this to
        // reflect the screen, and currentObject must not be null or getDescricao throws.
        OrigemProspeccaoPessoas vo = (OrigemProspeccaoPessoas) currentObject;
        Boolean retValue = true;
        // On failure the error is shown and focus moves to the description field, then false is
        // returned. Otherwise it returns true.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel's records comes from the shared DAO factory.
        return CoreDAOFactory.getInstance().getDAOOrigemProspeccaoPessoas();
    }

    @Override
    public void getFirstFocus() {
        // The description field gets initial focus because it is the one field isValidBeforeSave
        // requires.
        txtDescricao.requestFocus();
    }

    private void initFields() {
        // Sets the description field's width hint to 100 columns. It runs after initComponents
        // because the field must already exist.
        txtDescricao.setColuns(100);
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with the active box checked. All other fields keep their cleared
        // state.
        chcAtivo.setSelected(true);
    }

    @Override
    public void clearScreen() {
        // dataAtualizacao is private to this class, so the superclass clear cannot reach it.
        // Resetting it stops a previous record's timestamp from being saved onto the next one.
        super.clearScreen();
        dataAtualizacao = null;
    }
}
