/*
 * Provides an editing form for EnderecoWebServNFSe records, covering city, webservice URL, server
 * address, NFSe server version, login, password and an auxiliary city code. The constructor first
 * builds the grid layout and then configures the fields and loads the version combo.
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a new record from them. The cidade field carries the chosen city between loading, the search
 * button and saving. Changing the version shows that version's observation text in a read-only
 * field, and isValidBeforeSave checks required fields, needing fewer when the version number is
 * 14.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.VersaoServidorNFSe;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Besides the panel callbacks, the form registers itself as the item listener of the version
 * combo, so itemStateChanged only reacts when the event source is cmbVersao.
 */
public class EnderecoWebServNFSeFrame extends BasePanel implements ContatoControllerSubResourceInterface, ItemListener {

    /**
     * Holds the city to save; it is set on load or by the finder and is never typed in, because
     * txtCidade is read-only. screenToCurrentObject reads this field, not the text box.
     */
    private Cidade cidade;
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnCidade;
    private MentorComboBox cmbVersao;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupCertificado;
    private ContatoLabel lblCodigoAuxCidade;
    private ContatoLabel lblLogin;
    private ContatoLabel lblPrestServLoginSenhaXmlRps;
    private ContatoLabel lblSenha;
    private ContatoPanel pnlVersao;
    private ContatoTextField txtCidade;
    private ContatoTextField txtCidades;
    private ContatoTextField txtCodigoAuxCidade;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLogin;
    private ContatoPasswordField txtSenha;
    private ContatoTextField txtServidor;
    private ContatoTextField txtUrlWebservice;
    private ContatoLabel txtVersao;

    /**
     * initComponents must run first, because initFields configures the widgets it creates;
     * reversing the order would dereference null fields.
     */
    public EnderecoWebServNFSeFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays the form out in one column of label and field pairs: toolbar on row 0, identifier on
     * rows 2 and 3, city on rows 4 and 5 with the search button beside it in column 1, server on
     * rows 6 and 7, URL on rows 8 and 9, the version panel on row 10, and the login, password and
     * auxiliary code rows on 11 through 17.
     */
    private void initComponents() {

        groupCertificado = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtCidade = new ContatoTextField();
        txtUrlWebservice = new ContatoTextField();
        btnCidade = new ContatoSearchButton();
        contatoLabel3 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtServidor = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        pnlVersao = new ContatoPanel();
        txtVersao = new ContatoLabel();
        cmbVersao = new MentorComboBox();
        txtCidades = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        lblPrestServLoginSenhaXmlRps = new ContatoLabel();
        lblLogin = new ContatoLabel();
        txtLogin = new ContatoTextField();
        lblSenha = new ContatoLabel();
        txtSenha = new ContatoPasswordField();
        lblCodigoAuxCidade = new ContatoLabel();
        txtCodigoAuxCidade = new ContatoTextField();

        // Every child below gets its own GridBagConstraints instance, so settings such as
        // gridwidth or weights never carry over from one add call to the next.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Cidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtCidade.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCidade, gridBagConstraints);

        txtUrlWebservice.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUrlWebservice, gridBagConstraints);

        btnCidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        // Column 1 of row 5 puts the search button directly to the right of the 350-pixel city
        // field.
        add(btnCidade, gridBagConstraints);

        contatoLabel3.setText("URL Webservice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 2 lets the toolbar span both the field column and the button column.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        txtServidor.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtServidor, gridBagConstraints);

        contatoLabel4.setText("Servidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtVersao.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // pnlVersao gets its own set of constraints. The combo and the cities field share row 1 at
        // columns 0 and 1, so the observation text appears beside the selected version.
        pnlVersao.add(txtVersao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlVersao.add(cmbVersao, gridBagConstraints);

        txtCidades.setMinimumSize(new Dimension(400, 18));
        txtCidades.setPreferredSize(new Dimension(400, 18));
        // The cities field is display-only; preencherCidades is its only writer.
        txtCidades.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlVersao.add(txtCidades, gridBagConstraints);

        contatoLabel5.setText("Cidades:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlVersao.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlVersao, gridBagConstraints);

        lblPrestServLoginSenhaXmlRps.setText("Algumas prestadoras de serviço necessita de informar Login e Senha no xml do RPS a ser enviado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPrestServLoginSenhaXmlRps, gridBagConstraints);

        lblLogin.setText("Login");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblLogin, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLogin, gridBagConstraints);

        lblSenha.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSenha, gridBagConstraints);

        txtSenha.setText("contatoPasswordField1");
        txtSenha.setMinimumSize(new Dimension(250, 25));
        txtSenha.setPreferredSize(new Dimension(250, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtSenha, gridBagConstraints);

        lblCodigoAuxCidade.setText("Código Auxiliar da Cidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigoAuxCidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        // As the last row, this field takes weightx and weighty of 1.0, so extra panel space falls
        // after it and the rows above stay packed at the top.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoAuxCidade, gridBagConstraints);
    }

    /**
     * Bridges the Swing ActionEvent to the parameterless handler that does the city search.
     */
    private void btnCidadeActionPerformed(ActionEvent evt) {
        btnCidadeActionPerformed();
    }

    private void initFields() {
        // Links the toolbar to this panel so its buttons act on this form.
        contatoToolbarItens1.setBasePanel(this);
        btnCidade.setReadWriteDontUpdate();
        txtCidade.setReadOnly();
        // Sets column counts on the server and URL text fields, larger for the URL at 800 than for
        // the server at 500.
        txtServidor.setColuns(500);
        txtUrlWebservice.setColuns(800);
        // The combo takes its entries from the VersaoServidorNFSe DAO. If loading fails with
        // ExceptionService or ExceptionNotFound, the error is only logged, and the form still
        // opens with whatever the combo holds.
        cmbVersao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOVersaoServidorNFSe());
        try {
            cmbVersao.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
        // The listener is added only after updateComboBox, so filling the combo during setup does
        // not call preencherCidades.
        cmbVersao.addItemListener(EnderecoWebServNFSeFrame.this);

        // Each of the three credential-style fields gets the same ACCESS client property and a
        // FixedLengthDocument, sized 20 for login, 30 for password and 10 for the auxiliary city
        // code.
        txtLogin.putClientProperty("ACCESS", 1);
        txtLogin.setDocument(new FixedLengthDocument(20));

        txtSenha.putClientProperty("ACCESS", 1);
        txtSenha.setDocument(new FixedLengthDocument(30));

        txtCodigoAuxCidade.putClientProperty("ACCESS", 1);
        txtCodigoAuxCidade.setDocument(new FixedLengthDocument(10));
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject the widgets keep their present contents, since every copy is
        // inside the null check.
        EnderecoWebServNFSe vo = (EnderecoWebServNFSe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The city is stored in the field before cidadeToScreen runs, because that method
            // reads the field and not the record. A null city clears the text box.
            cidade = vo.getCidade();
            cidadeToScreen();
            txtUrlWebservice.setText(vo.getUrlWebService());
            txtServidor.setText(vo.getServidor());
            // Selecting the record's version makes the combo fire item events, which also
            // refreshes the cities text through itemStateChanged.
            cmbVersao.setSelectedItem(vo.getVersaoServidorNFSe());
            txtLogin.setText(vo.getLogin());
            txtSenha.setText(vo.getSenha());
            txtCodigoAuxCidade.setText(vo.getCodigoAuxCidade());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call. Properties the form does not show are not copied
        // from the record that was loaded, and the identifier comes back from txtIdentificador.
        EnderecoWebServNFSe vo = new EnderecoWebServNFSe();
        vo.setIdentificador(txtIdentificador.getLong());
        // The city comes from the cidade field, which may still be null if no city was loaded or
        // chosen; isValidBeforeSave reports that case.
        vo.setCidade(cidade);
        vo.setUrlWebService(txtUrlWebservice.getText());
        vo.setServidor(txtServidor.getText());
        // The cast expects the combo to hold only VersaoServidorNFSe items, as loaded by the DAO
        // set in initFields. An empty selection stores null.
        vo.setVersaoServidorNFSe((VersaoServidorNFSe) cmbVersao.getSelectedItem());
        vo.setLogin(txtLogin.getText());
        vo.setSenha(txtSenha.getText());
        vo.setCodigoAuxCidade(txtCodigoAuxCidade.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEnderecoWebServNFSe();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the search button because the city text field is read-only and the city
        // can only be set through the finder.
        btnCidade.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the record held in currentObject, but reads the version from the combo's live
        // selection. Each failed check shows one error dialog and stops, so only the first missing
        // field is reported.
        boolean retValue = false;
        EnderecoWebServNFSe vo = (EnderecoWebServNFSe) currentObject;
        VersaoServidorNFSe versaoServ = (VersaoServidorNFSe) cmbVersao.getSelectedItem();
        // Versao 14 exige apenas a cidade
        if (versaoServ != null && versaoServ.getVersao().shortValue() == 14) {
            retValue = TextValidation.validateRequired(vo.getCidade());
            if (!retValue) {
                DialogsHelper.showError("Cidade é obrigatório.");
                return false;
            } else {
                return retValue;
            }
        }
        // For any other version, or no version selected, the checks go in order: city, then
        // server, then URL. For example, a city with an empty server shows the server error and
        // returns false before the URL is checked.
        retValue = TextValidation.validateRequired(vo.getCidade());
        if (!retValue) {
            DialogsHelper.showError("Cidade é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidor());
        if (!retValue) {
            DialogsHelper.showError("Endereço do servidor é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUrlWebService());
        if (!retValue) {
            DialogsHelper.showError("URL Webservice é obrigatório.");
            return false;
        }
        // At this point all three checks passed, so retValue is true.
        return retValue;
    }

    /**
     * Shows the description of the cidade field, or clears the box when no city is held, so a
     * record without a city does not leave the previous record's name on screen.
     */
    private void cidadeToScreen() {
        if (cidade != null) {
            txtCidade.setText(cidade.getDescricao());
        } else {
            txtCidade.clear();
        }
    }

    /**
     * The finder result replaces cidade and refreshes the screen only when a city was chosen. A
     * cancelled search keeps the previous city and its name on screen.
     */
    private void btnCidadeActionPerformed() {
        // The finder result is cast to Cidade since it searches through the city DAO.
        Cidade cidadeEscolhida = (Cidade) finder(DAOFactory.getInstance().getDAOCidade());
        if (cidadeEscolhida != null) {
            cidade = cidadeEscolhida;
            cidadeToScreen();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The source check keeps other item sources from refreshing the cities text. ItemEvent
        // fires for both deselection and selection, so this can run twice per change, and each run
        // reads the current selection.
        if (e.getSource().equals(cmbVersao)) {
            preencherCidades();
        }
    }

    /**
     * Copies the selected version's observation into the read-only cities field. With no selection
     * the field keeps its previous text instead of being cleared.
     */
    private void preencherCidades() {
        VersaoServidorNFSe v = (VersaoServidorNFSe) cmbVersao.getSelectedItem();
        if (v != null) {
            txtCidades.setText(v.getObservacao());
        }
    }
}
