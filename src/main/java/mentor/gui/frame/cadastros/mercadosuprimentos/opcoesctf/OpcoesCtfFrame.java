/*
 * A Swing form for the one options record each company keeps for CTF synchronisation, covering the
 * supplier person category, automatic collection, CTF login, the copy codes and pointers for
 * fuelling and station records, and e-mail settings. The constructor lays out three left-side tabs
 * and binds the two search panels to their DAOs. afterShow must run before editing: it fills the
 * category combo first, then loads the logged company's record into the inherited currentObject
 * and shows it. currentObjectToScreen and screenToCurrentObject copy fields between that record
 * and the widgets; the dataAtualizacao field carries the update timestamp across, since it has no
 * widget. newAction refuses a second record for the same company, and isValidBeforeSave checks the
 * object rebuilt from the screen before it is saved.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.opcoesctf;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.OpcoesCtf;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Shows and edits the OpcoesCtf held in the inherited currentObject, and implements AfterShow so
 * that its reference data and record load once the panel is displayed.
 */
public class OpcoesCtfFrame extends BasePanel implements AfterShow {

    /**
     * Keeps the update timestamp read in currentObjectToScreen so that screenToCurrentObject,
     * which builds a brand new OpcoesCtf, can write the same value back. clearScreen resets it to
     * null so a new record does not inherit the timestamp of the record shown before it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButtonGroup Tipo;
    private ContatoCheckBox chkCriarColeta;
    private ContatoCheckBox chkSincronizarCtf;
    private ContatoComboBox cmbCategoriaPessoaFornecedor;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCategoriaPessoaFornecedor;
    private ContatoLabel lblCodigoCopiaAbastecimento;
    private ContatoLabel lblCodigoPosto;
    private ContatoLabel lblDestinatarios;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLogin;
    private ContatoLabel lblPonteiroAbastecimento;
    private ContatoLabel lblPonteiroPosto;
    private ContatoLabel lblQuantidadeRegistroAbastecimento;
    private ContatoLabel lblQuantidadeRegistroPosto;
    private ContatoLabel lblSenha;
    private ContatoPanel pnlAbastecimento;
    private ContatoPanel pnlConfiguracaoCtf;
    private ContatoPanel pnlDadosBasicos;
    private ContatoPanel pnlEnviarEmail;
    private ContatoPanel pnlPosto;
    /**
     * Search panel for the mail server; initEvento points it at the mail-server DAO, and its
     * current object becomes the record's ServidorEmail.
     */
    private SearchEntityFrame pnlServidorEmail;
    /**
     * Search panel for the control-point type used when collections are created automatically;
     * initEvento points it at the TipoPontoControle DAO.
     */
    private SearchEntityFrame pnlTipoPontoControleColeta;
    private ContatoLongTextField txtCodigoCopiaAbastecimento;
    private ContatoLongTextField txtCodigoCopiaPosto;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextArea txtEmailDestinatarios;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLogin;
    private ContatoLongTextField txtPonteiroAbastecimento;
    private ContatoLongTextField txtPonteiroPosto;
    private ContatoLongTextField txtQuantidadeRegistroAbastecimento;
    private ContatoLongTextField txtQuantidadeRegistroPosto;
    private ContatoTextField txtSenha;

    /**
     * initComponents has to run first because initEvento calls setBaseDAO on search panels that
     * initComponents creates; with the calls swapped, both fields would still be null.
     */
    public OpcoesCtfFrame() {
        initComponents();
        initEvento();
    }

    /**
     * Search panels need a DAO before they can look anything up, so this binds the mail-server
     * panel through CoreDAOFactory and the control-point panel through DAOFactory.
     */
    private void initEvento() {
        pnlServidorEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
        pnlTipoPontoControleColeta.setBaseDAO(DAOFactory.getInstance().getDAOTipoPontoControle());
    }

    /**
     * The root grid has the identifier label on row 0, three read-only fields on row 1 and the
     * tabbed pane on row 2. The pane spans all three columns and takes all the spare space, so the
     * header rows keep their preferred size.
     */
    private void initComponents() {
        Tipo = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosBasicos = new ContatoPanel();
        lblCategoriaPessoaFornecedor = new ContatoLabel();
        cmbCategoriaPessoaFornecedor = new ContatoComboBox();
        chkCriarColeta = new ContatoCheckBox();
        pnlTipoPontoControleColeta = new SearchEntityFrame();
        pnlConfiguracaoCtf = new ContatoPanel();
        chkSincronizarCtf = new ContatoCheckBox();
        lblLogin = new ContatoLabel();
        txtLogin = new ContatoTextField();
        lblSenha = new ContatoLabel();
        txtSenha = new ContatoTextField();
        pnlAbastecimento = new ContatoPanel();
        lblCodigoCopiaAbastecimento = new ContatoLabel();
        txtCodigoCopiaAbastecimento = new ContatoLongTextField();
        lblPonteiroAbastecimento = new ContatoLabel();
        txtPonteiroAbastecimento = new ContatoLongTextField();
        lblQuantidadeRegistroAbastecimento = new ContatoLabel();
        txtQuantidadeRegistroAbastecimento = new ContatoLongTextField();
        pnlPosto = new ContatoPanel();
        lblCodigoPosto = new ContatoLabel();
        txtCodigoCopiaPosto = new ContatoLongTextField();
        lblPonteiroPosto = new ContatoLabel();
        txtPonteiroPosto = new ContatoLongTextField();
        lblQuantidadeRegistroPosto = new ContatoLabel();
        txtQuantidadeRegistroPosto = new ContatoLongTextField();
        pnlEnviarEmail = new ContatoPanel();
        pnlServidorEmail = new SearchEntityFrame();
        lblDestinatarios = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtEmailDestinatarios = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier, registration date and company come from the loaded record, clearScreen
        // or the logged company, never from typing, so all three are read-only.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset moves the date field well to the right of the identifier column
        // instead of placing it right next to it.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Tabs sit on the left edge, so the tab titles form a vertical list beside the content.
        contatoTabbedPane1.setTabPlacement(javax.swing.SwingConstants.LEFT);

        lblCategoriaPessoaFornecedor.setText("Categoria Pessoa para cadastro de Fornecedor automático");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // This panel's rows start at 1. GridBagLayout gives an unused row zero height, so the
        // label still sits at the top.
        pnlDadosBasicos.add(lblCategoriaPessoaFornecedor, gridBagConstraints);

        cmbCategoriaPessoaFornecedor.setMinimumSize(new Dimension(400, 20));
        cmbCategoriaPessoaFornecedor.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosBasicos.add(cmbCategoriaPessoaFornecedor, gridBagConstraints);

        chkCriarColeta.setText("Criar Coleta automático na hora de gerar os Consumos conforme o Hodômetro Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosBasicos.add(chkCriarColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the last component in the tab take up all the extra width and height,
        // which keeps the components above packed into the top-left corner rather than centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosBasicos.add(pnlTipoPontoControleColeta, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Básicos", pnlDadosBasicos);

        chkSincronizarCtf.setText("Sincronizar CTF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The checkbox, login and password span two columns so they sit above both the
        // Abastecimento box (column 0) and the Posto box (column 1), which share row 5.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlConfiguracaoCtf.add(chkSincronizarCtf, gridBagConstraints);

        lblLogin.setText("Login");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracaoCtf.add(lblLogin, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfiguracaoCtf.add(txtLogin, gridBagConstraints);

        lblSenha.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracaoCtf.add(lblSenha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfiguracaoCtf.add(txtSenha, gridBagConstraints);

        pnlAbastecimento.setBorder(javax.swing.BorderFactory.createTitledBorder("Abastecimento"));
        // Abastecimento and Posto both get the same fixed 150x170 minimum and preferred size, so
        // the two boxes line up side by side whatever their content.
        pnlAbastecimento.setMinimumSize(new java.awt.Dimension(150, 170));
        pnlAbastecimento.setPreferredSize(new java.awt.Dimension(150, 170));

        lblCodigoCopiaAbastecimento.setText("Código da Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbastecimento.add(lblCodigoCopiaAbastecimento, gridBagConstraints);

        txtCodigoCopiaAbastecimento.setMinimumSize(new Dimension(120, 18));
        txtCodigoCopiaAbastecimento.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAbastecimento.add(txtCodigoCopiaAbastecimento, gridBagConstraints);

        lblPonteiroAbastecimento.setText("Ponteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbastecimento.add(lblPonteiroAbastecimento, gridBagConstraints);

        txtPonteiroAbastecimento.setMinimumSize(new Dimension(120, 18));
        txtPonteiroAbastecimento.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAbastecimento.add(txtPonteiroAbastecimento, gridBagConstraints);

        lblQuantidadeRegistroAbastecimento.setText("Quantidade de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAbastecimento.add(lblQuantidadeRegistroAbastecimento, gridBagConstraints);

        txtQuantidadeRegistroAbastecimento.setMinimumSize(new Dimension(120, 18));
        txtQuantidadeRegistroAbastecimento.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As in the Dados Básicos tab, weighting the last field in the box pins the three label
        // and field pairs to its top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAbastecimento.add(txtQuantidadeRegistroAbastecimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Abastecimento takes column 0 of row 5 with no weight. Posto in column 1 carries the
        // weights, so spare width in the tab goes to its cell and both boxes stay on the left.
        pnlConfiguracaoCtf.add(pnlAbastecimento, gridBagConstraints);

        pnlPosto.setBorder(javax.swing.BorderFactory.createTitledBorder("Posto"));
        pnlPosto.setMinimumSize(new java.awt.Dimension(150, 170));
        pnlPosto.setPreferredSize(new java.awt.Dimension(150, 170));

        lblCodigoPosto.setText("Código da Cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPosto.add(lblCodigoPosto, gridBagConstraints);

        txtCodigoCopiaPosto.setMinimumSize(new Dimension(120, 18));
        txtCodigoCopiaPosto.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPosto.add(txtCodigoCopiaPosto, gridBagConstraints);

        lblPonteiroPosto.setText("Ponteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPosto.add(lblPonteiroPosto, gridBagConstraints);

        txtPonteiroPosto.setMinimumSize(new Dimension(120, 18));
        txtPonteiroPosto.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPosto.add(txtPonteiroPosto, gridBagConstraints);

        lblQuantidadeRegistroPosto.setText("Quantidade de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPosto.add(lblQuantidadeRegistroPosto, gridBagConstraints);

        txtQuantidadeRegistroPosto.setMinimumSize(new Dimension(120, 18));
        txtQuantidadeRegistroPosto.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPosto.add(txtQuantidadeRegistroPosto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfiguracaoCtf.add(pnlPosto, gridBagConstraints);

        contatoTabbedPane1.addTab("Configuração CTF", pnlConfiguracaoCtf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEnviarEmail.add(pnlServidorEmail, gridBagConstraints);

        // The recipient text is saved exactly as typed. This panel never splits it on ';' or
        // checks the addresses; isValidBeforeSave only requires it through
        // TextValidation.validateRequired.
        lblDestinatarios.setText("Destinatários (separe os emails com ';'):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEnviarEmail.add(lblDestinatarios, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(640, 200));
        jScrollPane1.setPreferredSize(new Dimension(640, 200));

        txtEmailDestinatarios.setColumns(20);
        txtEmailDestinatarios.setLineWrap(true);
        txtEmailDestinatarios.setRows(5);
        jScrollPane1.setViewportView(txtEmailDestinatarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlEnviarEmail.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Enviar E-mail", pnlEnviarEmail);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // fill BOTH with both weights at 1.0 makes the tabbed pane stretch over all the remaining
        // area below the header rows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesCtf vo = (OpcoesCtf) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // The combo can only show this category as selected once afterShow has loaded the
            // categories into its model, which is why afterShow loads them before it loads the
            // record.
            cmbCategoriaPessoaFornecedor.setSelectedItem(vo.getCategoriaPessoaFornec());
            chkSincronizarCtf.setSelectedFlag(vo.getSincronizarCtf());
            txtLogin.setText(vo.getLogin());
            txtSenha.setText(vo.getSenha());
            txtCodigoCopiaAbastecimento.setLong(vo.getCodigoCopiaAbastecimento());
            txtPonteiroAbastecimento.setLong(vo.getPonteiroAbastecimento());
            txtQuantidadeRegistroAbastecimento.setLong(vo.getQuantRegistroAbastecimento());
            txtCodigoCopiaPosto.setLong(vo.getCodigoCopiaPosto());
            txtPonteiroPosto.setLong(vo.getPonteiroPosto());
            txtQuantidadeRegistroPosto.setLong(vo.getQuantRegistroPosto());
            // The mail-server panel is given its object and then told to show it in two calls; the
            // control-point panel below does both in one call with setAndShowCurrentObject.
            pnlServidorEmail.setCurrentObject(vo.getServidorEmail());
            pnlServidorEmail.currentObjectToScreen();
            txtEmailDestinatarios.setText(vo.getDestinatariosEmail());
            chkCriarColeta.setSelectedFlag(vo.getCriarColeta());
            pnlTipoPontoControleColeta.setAndShowCurrentObject(vo.getTipoPontoControleColeta());
        }
    }

    @Override
    public void screenToCurrentObject() {
        OpcoesCtf vo = new OpcoesCtf();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The combo's items are the CategoriaPessoa objects that afterShow loaded, so the cast
        // holds; with nothing selected, null is stored and isValidBeforeSave then rejects it.
        vo.setCategoriaPessoaFornec((CategoriaPessoa) cmbCategoriaPessoaFornecedor.getSelectedItem());
        vo.setSincronizarCtf(chkSincronizarCtf.isSelectedFlag());
        vo.setLogin(txtLogin.getText());
        vo.setSenha(txtSenha.getText());
        vo.setCodigoCopiaAbastecimento(txtCodigoCopiaAbastecimento.getLong());
        vo.setPonteiroAbastecimento(txtPonteiroAbastecimento.getLong());
        vo.setQuantRegistroAbastecimento(txtQuantidadeRegistroAbastecimento.getLong());
        vo.setCodigoCopiaPosto(txtCodigoCopiaPosto.getLong());
        vo.setPonteiroPosto(txtPonteiroPosto.getLong());
        vo.setQuantRegistroPosto(txtQuantidadeRegistroPosto.getLong());
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        vo.setDestinatariosEmail(txtEmailDestinatarios.getText());
        vo.setCriarColeta(chkCriarColeta.isSelectedFlag());
        vo.setTipoPontoControleColeta((TipoPontoControle) pnlTipoPontoControleColeta.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesCtf();
    }

    @Override
    public void getFirstFocus() {
        cmbCategoriaPessoaFornecedor.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista = null;
        try {
            lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro cadastre uma Categoria Pessoa!"));
            }
            // The combo model holds the same CategoriaPessoa objects that were returned, which
            // screenToCurrentObject later casts back.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaPessoaFornecedor.setModel(model);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Categoria Pessoa! " + ex.getMessage());
        }

        try {
            // The result is a single record matched on the logged company. It is null when that
            // company has none yet, and the screen then stays as clearScreen left it.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa",
                    StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Opções CTF!" + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado por empresa.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesCtf vo = (OpcoesCtf) currentObject;
        value = (TextValidation.validateRequired(vo.getCategoriaPessoaFornec()));
        if (!value) {
            DialogsHelper.showError("Categoria de Pessoa para Cadastro de Fornecedor é Obrigatório!");
            cmbCategoriaPessoaFornecedor.requestFocus();
            return false;
        }

        // A flag of 1 means the synchronisation checkbox was ticked, and only then are the login,
        // password and the six copy, pointer and quantity values checked.
        if (vo.getSincronizarCtf().shortValue() == (short) 1) {
            value = (TextValidation.validateComboBoxRequired(vo.getLogin()));
            if (!value) {
                DialogsHelper.showError("Login é Obrigatório!");
                txtLogin.requestFocus();
                return false;
            }
            value = (TextValidation.validateRequired(vo.getSenha()));
            if (!value) {
                DialogsHelper.showError("Senha é Obrigatório!");
                txtSenha.requestFocus();
                return false;
            }

            // Copy codes and record quantities have to be positive, so 0 fails and 1 passes. The
            // pointers go through TextValidation.validateRequired instead of this
            // greater-than-zero test.
            value = vo.getCodigoCopiaAbastecimento() != null && vo.getCodigoCopiaAbastecimento() > 0;
            if (!value) {
                DialogsHelper.showError("Código da Cópia do Abastecimento é Obrigatório!");
                txtCodigoCopiaAbastecimento.requestFocus();
                return false;
            }
            value = (TextValidation.validateRequired(vo.getPonteiroAbastecimento()));
            if (!value) {
                DialogsHelper.showError("Ponteiro do Abastecimento é Obrigatório!");
                txtPonteiroAbastecimento.requestFocus();
                return false;
            }
            value = vo.getQuantRegistroAbastecimento() != null && vo.getQuantRegistroAbastecimento() > 0;
            if (!value) {
                DialogsHelper.showError("Quantidade de Registro do Abastecimento é Obrigatório!");
                txtQuantidadeRegistroAbastecimento.requestFocus();
                return false;
            }

            value = vo.getCodigoCopiaPosto() != null && vo.getCodigoCopiaPosto() > 0;
            if (!value) {
                DialogsHelper.showError("Código da Cópia do Posto é Obrigatório!");
                txtCodigoCopiaPosto.requestFocus();
                return false;
            }
            value = (TextValidation.validateRequired(vo.getPonteiroPosto()));
            if (!value) {
                DialogsHelper.showError("Ponteiro do Posto é Obrigatório!");
                txtPonteiroPosto.requestFocus();
                return false;
            }
            value = vo.getQuantRegistroPosto() != null && vo.getQuantRegistroPosto() > 0;
            if (!value) {
                DialogsHelper.showError("Quantidade de Registro do Posto é Obrigatório!");
                txtQuantidadeRegistroPosto.requestFocus();
                return false;
            }
        }
        // The mail server and recipients are checked whether or not synchronisation is on.
        value = (TextValidation.validateRequired(vo.getServidorEmail()));
        if (!value) {
            DialogsHelper.showError("Servidor de E-mail é Obrigatório!");
            pnlServidorEmail.requestFocus();
            return false;
        }
        value = (TextValidation.validateRequired(vo.getDestinatariosEmail()));
        if (!value) {
            DialogsHelper.showError("E-mails dos destinatários são Origatórios! Informe ao menos um!");
            txtEmailDestinatarios.requestFocus();
            return false;
        }

        // Here the flag is compared with equals against a boxed short 1, unlike the shortValue
        // comparison above; either way, 1 means the automatic-collection checkbox is ticked.
        if (vo.getCriarColeta().equals((short) 1)) {
            value = (TextValidation.validateRequired(vo.getTipoPontoControleColeta()));
            if (!value) {
                DialogsHelper.showError("Tipo Ponto Controle é obrigatório!");
                // Focus goes to the search panel's code text field, where the user types the
                // control-point type.
                pnlTipoPontoControleColeta.getTxtIdentificadorCodigo().requestFocus();
                return false;
            }

        }

        // Every failed check has already returned false, so this returns true.
        return value;
    }
}
