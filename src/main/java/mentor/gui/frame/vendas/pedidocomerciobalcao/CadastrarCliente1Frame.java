/*
 * A modal client-registration dialog captures or edits a Pessoa, with its Complemento and
 * Endereco, at the counter-sale order screen. showDialog builds the dialog and blocks while it is
 * open, then returns whatever the pessoa field holds when it closes. The constructor fills the
 * screen from an existing Pessoa and registers the dialog as the current keyboard listener on the
 * order frame, so F1, F2, Esc and F3 reach ouvirEventosTeclado. The city can be set in three ways:
 * from the existing person, from a lookup that runs when focus leaves the CEP field, or from the
 * F3 address search. On confirm, the name and city are validated. Then getPessoa assembles the
 * entities from the fields and saves them behind a wait indicator.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.StaticObjects;

import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

public class CadastrarCliente1Frame extends javax.swing.JDialog implements ActionListener, FocusListener, OuvirEventosTeclado {

    /**
     * Static logger for exceptions raised while saving, while looking up a CEP and while opening
     * the address search.
     */
    private static final TLogger logger = TLogger.get(CadastrarClienteFrame.class);
    /**
     * Result read by showDialog. It starts as the Pessoa passed in, becomes the saved entity after
     * a successful save, and is set to null on cancel or when a save throws.
     */
    private Pessoa pessoa;
    /**
     * The only city source for the address. getEndereco copies this entity, never the txtCidade
     * text, and validation refuses to save while it is null.
     */
    private Cidade cidade;
    /**
     * Kept across save attempts so getEndereco updates one instance. For an edited person this is
     * the person's own Endereco, not a new one.
     */
    private Endereco enderecoGeral;
    /**
     * Same reuse rule as enderecoGeral, for the Complemento that holds documents, phones, birth
     * date and emails.
     */
    private Complemento complementoGeral;
    /**
     * Order frame whose current listener receives keyboard shortcuts. The dialog hands that role
     * to the address search while it is open and takes it back afterwards.
     */
    private PedidoComercio2Frame pedidoComercioFrame;
    /**
     * Holds the originally passed Pessoa, which is never cleared. getPessoa falls back to it when
     * pessoa was nulled by a failed save, so a retry still updates the same person.
     */
    private Pessoa pessoaEditada;

    /**
     * Component setup must run first because pessoaToScreen writes into the fields. A non-null
     * pessoa must have a non-null Endereco and Complemento, since both this constructor and
     * pessoaToScreen dereference them without checks.
     */
    public CadastrarCliente1Frame(JFrame parent, Boolean modal, Pessoa pessoa, PedidoComercio2Frame pedidoComercio2) {
        super(parent, modal);
        initComponents();
        initFields();
        initListeners();
        this.pessoa = pessoa;
        this.pessoaEditada = pessoa;
        pessoaToScreen();
        this.pedidoComercioFrame = pedidoComercio2;
        // From here on, shortcut keys handled by the order frame are sent to this dialog's
        // ouvirEventosTeclado.
        this.pedidoComercioFrame.setCurrentListener(this);
        // Seeding these fields makes a later save modify the person's existing city, complement
        // and address objects instead of building new ones.
        if (pessoa != null) {
            this.cidade = pessoa.getEndereco().getCidade();
            this.complementoGeral = pessoa.getComplemento();
            this.enderecoGeral = pessoa.getEndereco();
        }
    }

    /**
     * Builds the layout as nested GridBagLayout panels, with each label placed in row 0 above its
     * field in row 1. Most labels and fields get a font 9 points larger than their default.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        pnlDadosCliente = new ContatoPanel();
        pnlNomeCliente = new ContatoPanel();
        lblNomeCliente = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        pnlNomeFantasia = new ContatoPanel();
        lblNomeFantasiaCliente = new ContatoLabel();
        txtNomeFantasiaCliente = new ContatoTextField();
        lblNomeFantasiaCliente1 = new ContatoLabel();
        txtEmail = new ContatoTextField();
        pnlCNPJInscricao = new ContatoPanel();
        lblCNPJCPF = new ContatoLabel();
        txtCNPJCPF = new ContatoTextField();
        lblInscricaoEstadual = new ContatoLabel();
        txtRG = new ContatoTextField();
        pnlEndereco = new ContatoPanel();
        pnlCepRua = new ContatoPanel();
        lblCEP = new ContatoLabel();
        lblRua = new ContatoLabel();
        txtRua = new ContatoTextField();
        txtCEP = new ContatoMaskTextField();
        pnlNumeroBairro = new ContatoPanel();
        lblNumero = new ContatoLabel();
        lblBairro = new ContatoLabel();
        txtBairro = new ContatoTextField();
        txtNumero = new ContatoTextField();
        pnlTelefone = new ContatoPanel();
        txtCidade = new ContatoTextField();
        lblCidade = new ContatoLabel();
        txtComplemento = new ContatoTextField();
        lblComplemento = new ContatoLabel();
        pnlTelefones = new ContatoPanel();
        lblTelefone = new ContatoLabel();
        lblCelular = new ContatoLabel();
        txtTelefone = new ContatoTextField();
        txtCelular = new ContatoTextField();
        lblCelular1 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        pnlController = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        btnPesquisarEndereco = new ContatoButton();

        // The content pane holds a single panel, contatoPanel1, which fills all of the space.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblNomeCliente.setText("Nome Cliente");
        lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize() + 9f));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlNomeCliente.add(lblNomeCliente, gridBagConstraints);

        txtNomeCliente.setFont(txtNomeCliente.getFont().deriveFont(txtNomeCliente.getFont().getSize() + 9f));
        txtNomeCliente.setMinimumSize(new java.awt.Dimension(650, 40));
        txtNomeCliente.setPreferredSize(new java.awt.Dimension(650, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlNomeCliente.add(txtNomeCliente, gridBagConstraints);

        // Default constraints put this name panel in the first row of pnlDadosCliente. The panels
        // added after it use explicit rows: 1, 2, 4, 5 and 9.
        pnlDadosCliente.add(pnlNomeCliente, new java.awt.GridBagConstraints());

        lblNomeFantasiaCliente.setText("Nome Fantasia/Apelido");
        lblNomeFantasiaCliente.setFont(lblNomeFantasiaCliente.getFont().deriveFont(lblNomeFantasiaCliente.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlNomeFantasia.add(lblNomeFantasiaCliente, gridBagConstraints);

        txtNomeFantasiaCliente.setFont(txtNomeFantasiaCliente.getFont().deriveFont(txtNomeFantasiaCliente.getFont().getSize() + 9f));
        txtNomeFantasiaCliente.setMinimumSize(new java.awt.Dimension(300, 40));
        txtNomeFantasiaCliente.setPreferredSize(new java.awt.Dimension(300, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlNomeFantasia.add(txtNomeFantasiaCliente, gridBagConstraints);

        lblNomeFantasiaCliente1.setText("Email");
        lblNomeFantasiaCliente1.setFont(lblNomeFantasiaCliente1.getFont().deriveFont(lblNomeFantasiaCliente1.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNomeFantasia.add(lblNomeFantasiaCliente1, gridBagConstraints);

        txtEmail.setFont(txtEmail.getFont().deriveFont(txtEmail.getFont().getSize() + 9f));
        txtEmail.setMinimumSize(new java.awt.Dimension(650, 40));
        txtEmail.setPreferredSize(new java.awt.Dimension(345, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNomeFantasia.add(txtEmail, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Row 1 holds the trade name in column 0 and the email in column 1.
        pnlDadosCliente.add(pnlNomeFantasia, gridBagConstraints);

        lblCNPJCPF.setText("CNPJ / CPF");
        lblCNPJCPF.setFont(lblCNPJCPF.getFont().deriveFont(lblCNPJCPF.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCNPJInscricao.add(lblCNPJCPF, gridBagConstraints);

        txtCNPJCPF.setFont(txtCNPJCPF.getFont().deriveFont(txtCNPJCPF.getFont().getSize() + 9f));
        txtCNPJCPF.setMinimumSize(new java.awt.Dimension(300, 40));
        txtCNPJCPF.setPreferredSize(new java.awt.Dimension(300, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCNPJInscricao.add(txtCNPJCPF, gridBagConstraints);

        lblInscricaoEstadual.setText("RG");
        lblInscricaoEstadual.setFont(lblInscricaoEstadual.getFont().deriveFont(lblInscricaoEstadual.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCNPJInscricao.add(lblInscricaoEstadual, gridBagConstraints);

        txtRG.setFont(txtRG.getFont().deriveFont(txtRG.getFont().getSize() + 9f));
        txtRG.setMaximumSize(new java.awt.Dimension(350, 40));
        txtRG.setMinimumSize(new java.awt.Dimension(350, 40));
        txtRG.setPreferredSize(new java.awt.Dimension(350, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCNPJInscricao.add(txtRG, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Row 2 holds the CNPJ/CPF field in column 0 and the RG field in column 1.
        pnlDadosCliente.add(pnlCNPJInscricao, gridBagConstraints);

        lblCEP.setText("CEP");
        lblCEP.setFont(lblCEP.getFont().deriveFont(lblCEP.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCepRua.add(lblCEP, gridBagConstraints);

        lblRua.setText("Rua");
        lblRua.setFont(lblRua.getFont().deriveFont(lblRua.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCepRua.add(lblRua, gridBagConstraints);

        txtRua.setFont(txtRua.getFont().deriveFont(txtRua.getFont().getSize() + 9f));
        txtRua.setMinimumSize(new java.awt.Dimension(450, 40));
        txtRua.setPreferredSize(new java.awt.Dimension(450, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCepRua.add(txtRua, gridBagConstraints);

        // The mask below accepts five digits, a dash and three digits. The dash stays in getText,
        // which is why getEndereco strips it before storing the CEP.
        txtCEP.setFont(new java.awt.Font("Ubuntu", 0, 24)); // NOI18N
        try {
            // If the mask pattern fails to parse, the stack trace is printed and the field is left
            // without a formatter.
            txtCEP.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("#####-###")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        txtCEP.setMaximumSize(new java.awt.Dimension(150, 40));
        txtCEP.setMinimumSize(new java.awt.Dimension(150, 40));
        txtCEP.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The CEP field sits in column 0 and the street field in column 1, under their labels.
        pnlCepRua.add(txtCEP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEndereco.add(pnlCepRua, gridBagConstraints);

        lblNumero.setText("Numero");
        lblNumero.setFont(lblNumero.getFont().deriveFont(lblNumero.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlNumeroBairro.add(lblNumero, gridBagConstraints);

        lblBairro.setText("Bairro");
        lblBairro.setFont(lblBairro.getFont().deriveFont(lblBairro.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNumeroBairro.add(lblBairro, gridBagConstraints);

        txtBairro.setFont(txtBairro.getFont().deriveFont(txtBairro.getFont().getSize() + 9f));
        txtBairro.setMinimumSize(new java.awt.Dimension(450, 40));
        txtBairro.setPreferredSize(new java.awt.Dimension(450, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNumeroBairro.add(txtBairro, gridBagConstraints);

        txtNumero.setFont(txtNumero.getFont().deriveFont(txtNumero.getFont().getSize() + 9f));
        txtNumero.setMinimumSize(new java.awt.Dimension(60, 40));
        txtNumero.setPreferredSize(new java.awt.Dimension(60, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNumeroBairro.add(txtNumero, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The number and district panel is row 1 of pnlEndereco, below the CEP and street row.
        pnlEndereco.add(pnlNumeroBairro, gridBagConstraints);

        // Read-only because the save uses the Cidade entity in the cidade field. This text only
        // shows the description set by the CEP lookup, the address search or pessoaToScreen.
        txtCidade.setEditable(false);
        txtCidade.setFont(txtCidade.getFont().deriveFont(txtCidade.getFont().getSize() + 9f));
        txtCidade.setMaximumSize(new java.awt.Dimension(325, 40));
        txtCidade.setMinimumSize(new java.awt.Dimension(325, 40));
        txtCidade.setPreferredSize(new java.awt.Dimension(325, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTelefone.add(txtCidade, gridBagConstraints);

        lblCidade.setText("Cidade");
        lblCidade.setFont(lblCidade.getFont().deriveFont(lblCidade.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTelefone.add(lblCidade, gridBagConstraints);

        txtComplemento.setFont(txtComplemento.getFont().deriveFont(txtComplemento.getFont().getSize() + 9f));
        txtComplemento.setMaximumSize(new java.awt.Dimension(325, 40));
        txtComplemento.setMinimumSize(new java.awt.Dimension(325, 40));
        txtComplemento.setPreferredSize(new java.awt.Dimension(325, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefone.add(txtComplemento, gridBagConstraints);

        lblComplemento.setText("Complemento");
        lblComplemento.setFont(lblComplemento.getFont().deriveFont(lblComplemento.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefone.add(lblComplemento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // pnlTelefone, which holds the city and complement fields, becomes row 4 of the address
        // panel.
        pnlEndereco.add(pnlTelefone, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlDadosCliente.add(pnlEndereco, gridBagConstraints);

        lblTelefone.setText("Telefone");
        lblTelefone.setFont(lblTelefone.getFont().deriveFont(lblTelefone.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTelefones.add(lblTelefone, gridBagConstraints);

        // This label is placed in column 2, above txtDataNascimento. The mobile-phone field in
        // column 1 is labelled by lblCelular1.
        lblCelular.setText("Data Nascimento");
        lblCelular.setFont(lblCelular.getFont().deriveFont(lblCelular.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefones.add(lblCelular, gridBagConstraints);

        txtTelefone.setFont(txtTelefone.getFont().deriveFont(txtTelefone.getFont().getSize() + 9f));
        txtTelefone.setMaximumSize(new java.awt.Dimension(325, 40));
        txtTelefone.setMinimumSize(new java.awt.Dimension(200, 40));
        txtTelefone.setPreferredSize(new java.awt.Dimension(200, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefones.add(txtTelefone, gridBagConstraints);

        txtCelular.setFont(txtCelular.getFont().deriveFont(txtCelular.getFont().getSize() + 9f));
        txtCelular.setMaximumSize(new java.awt.Dimension(325, 40));
        txtCelular.setMinimumSize(new java.awt.Dimension(250, 40));
        txtCelular.setPreferredSize(new java.awt.Dimension(250, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefones.add(txtCelular, gridBagConstraints);

        lblCelular1.setText("Celular");
        lblCelular1.setFont(lblCelular1.getFont().deriveFont(lblCelular1.getFont().getSize() + 9f));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTelefones.add(lblCelular1, gridBagConstraints);

        txtDataNascimento.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataNascimento.setPreferredSize(new java.awt.Dimension(150, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTelefones.add(txtDataNascimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The phone and birth-date panel takes row 5 and gets the extra space through weightx and
        // weighty of 1.0.
        pnlDadosCliente.add(pnlTelefones, gridBagConstraints);

        // The F1, F2 and F3 in these captions match the keys handled in ouvirEventosTeclado. A
        // click on a button goes through actionPerformed to the same methods.
        btnConfirmar.setText("F1 - Cadastrar");
        btnConfirmar.setFont(new java.awt.Font("Ubuntu", 1, 19)); // NOI18N
        btnConfirmar.setMaximumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(250, 25));
        pnlController.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnCancelar.setText("F2 - Cancelar");
        btnCancelar.setFont(new java.awt.Font("Ubuntu", 1, 19)); // NOI18N
        btnCancelar.setMaximumSize(new java.awt.Dimension(250, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(250, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(250, 25));
        pnlController.add(btnCancelar, new java.awt.GridBagConstraints());

        btnPesquisarEndereco.setText("F3 - Pesquisar End");
        btnPesquisarEndereco.setFont(new java.awt.Font("Ubuntu", 1, 19)); // NOI18N
        btnPesquisarEndereco.setMaximumSize(new java.awt.Dimension(250, 25));
        btnPesquisarEndereco.setMinimumSize(new java.awt.Dimension(250, 25));
        btnPesquisarEndereco.setPreferredSize(new java.awt.Dimension(250, 25));
        pnlController.add(btnPesquisarEndereco, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 18);
        // The button panel goes in row 9. Empty rows between 5 and 9 take no space in
        // GridBagLayout.
        pnlDadosCliente.add(pnlController, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(pnlDadosCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Creates a throwaway owner frame. Because the dialog is modal, setVisible blocks until the
     * dialog is disposed or hidden, and the owner is disposed afterwards. The return value is the
     * saved Pessoa after a successful save, or null after cancel or a failed save. If the window
     * is closed some other way, it is whatever pessoa holds then, which at first is the Pessoa
     * passed in.
     */
    public static Pessoa showDialog(PedidoComercio2Frame pedidoComercioFrame, Pessoa pessoa) {
        JFrame owner = new javax.swing.JFrame();
        CadastrarCliente1Frame dialog = new CadastrarCliente1Frame(owner, true, pessoa, pedidoComercioFrame);
        // The size is pinned at 900x650 through all four size properties, and the dialog is
        // centred on the screen.
        Dimension dimension = new Dimension(900, 650);
        dialog.setSize(dimension);
        dialog.setPreferredSize(dimension);
        dialog.setMinimumSize(dimension);
        dialog.setMaximumSize(dimension);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        owner.dispose();
        return dialog.pessoa;
    }

    /**
     * Adds Enter to the forward focus-traversal keys, so Enter moves to the next field like Tab.
     * The existing set is copied first because getFocusTraversalKeys returns an unmodifiable set.
     */
    private void initFields() {
        HashSet conj = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        txtNomeCliente.setColuns(60);
        txtNomeFantasiaCliente.setColuns(60);
        txtEmail.setColuns(300);
        txtCNPJCPF.setColuns(18);
        txtRG.setColuns(15);
        txtRua.setColuns(60);
        txtBairro.setColuns(60);
        txtComplemento.setColuns(60);
        txtNumero.setColuns(10);
        txtTelefone.setColuns(14);
        txtCelular.setColuns(14);
    }

    /**
     * The dialog itself listens to the three buttons and to focus loss on the CEP and CNPJ/CPF
     * fields. Keyboard shortcuts arrive separately, through the order frame.
     */
    private void initListeners() {
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        txtCEP.addFocusListener(this);
        txtCNPJCPF.addFocusListener(this);
        btnPesquisarEndereco.addActionListener(this);
    }

    /**
     * Clearing pessoa makes showDialog return null. dispose ends the modal wait in showDialog.
     */
    private void cancelarCadastro(){
        this.pessoa = null;
        dispose();
    }

    /**
     * Validation runs on the calling thread, where it can show warnings and move focus. Only when
     * it passes does the save run inside ThreadExecuteWithWait, with the caption shown while it
     * works.
     */
    private void executeCadastrarCliente() {
        ExecuteWithWait execute = new ExecuteWithWait() {

            @Override
            public void execute() {
                cadastrarCliente();
            }
        };
        if (isValidBeforeCadastrarCliente()) {
            ThreadExecuteWithWait.execute(execute, "Cadastrando Cliente...");
        }
    }

    /**
     * Only two rules are enforced: the name text must be non-null and non-empty, and a city must
     * have been chosen. On failure a warning is shown, focus moves to the offending field and
     * false is returned. All other fields are optional.
     */
    private Boolean isValidBeforeCadastrarCliente() {
        if (txtNomeCliente.getText() == null || txtNomeCliente.getText().isEmpty()) {
            DialogsHelper.showWarning("Favor informar o Nome do Cliente!");
            txtNomeCliente.requestFocus();
            return false;
        }
        if (cidade == null) {
            DialogsHelper.showWarning("Favor informar a Cidade!");
            txtCidade.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * simpleSave stores the assembled Pessoa and its result replaces this.pessoa; dispose then
     * releases showDialog. On any exception, pessoa is nulled, the error is logged and shown, and
     * the dialog stays open. A retry then rebuilds from pessoaEditada, or from a new Pessoa,
     * through getPessoa.
     */
    private void cadastrarCliente() {
        try {
            this.pessoa = (Pessoa) CoreService.simpleSave(DAOFactory.getInstance().getPessoaDAO(), getPessoa());
            dispose();
        } catch (Exception ex) {
            this.pessoa = null;
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar cliente: " + ex.getMessage());
        }
    }

    /**
     * Picks the target in order: pessoa, then pessoaEditada, then a new Pessoa. For a new client
     * whose first save failed, both are null, so a fresh Pessoa is made. It still receives the
     * complement and address instances kept from the first attempt.
     */
    private Pessoa getPessoa() {
        this.pessoa = this.pessoa != null ? this.pessoa : (this.pessoaEditada != null ? this.pessoaEditada : new Pessoa());
        // Every save marks the person active, whatever its previous state.
        this.pessoa.setAtivo((short) 1);
        this.pessoa.setComplemento(getComplemento());
        // Both dates are set to now only when still empty, so an edited person keeps its original
        // dates.
        if (this.pessoa.getDataCadastro() == null) {
            this.pessoa.setDataCadastro(new Date());
        }
        if (this.pessoa.getDataInicioRelacionamento() == null) {
            this.pessoa.setDataInicioRelacionamento(new Date());
        }
        // The address is rebuilt from the fields on each call, and the names are copied from the
        // text fields as typed.
        this.pessoa.setEndereco(getEndereco());
        this.pessoa.setNome(txtNomeCliente.getText());
        this.pessoa.setNomeFantasia(txtNomeFantasiaCliente.getText());
        return this.pessoa;
    }

    /**
     * Fills the kept or new Complemento from the fields. Phones lose only parentheses and dashes,
     * so "(11)99999-0000" becomes "11999990000", while spaces are kept: "(11) 9999-0000" becomes
     * "11 99990000". State registration is always set to "ISENTO".
     */
    private Complemento getComplemento() {
        this.complementoGeral = this.complementoGeral != null ? this.complementoGeral : new Complemento();
        this.complementoGeral.setAtivo((short) 1);
        this.complementoGeral.setCel1(txtCelular.getText().replace("(", "").replace(")", "").replace("-", ""));
        this.complementoGeral.setFone1(txtTelefone.getText().replace("(", "").replace(")", "").replace("-", ""));
        this.complementoGeral.setCnpj(txtCNPJCPF.getText());
        // A blank CNPJ/CPF is stored as null. The type lookup below then receives null and returns
        // the natural-person id.
        if (this.complementoGeral.getCnpj() != null && this.complementoGeral.getCnpj().trim().length() == 0) {
            this.complementoGeral.setCnpj(null);
        }
        this.complementoGeral.setTipoPessoa(getPessoaFisicaJuridica(this.complementoGeral.getCnpj()));
        this.complementoGeral.setInscEst("ISENTO");
        this.complementoGeral.setRg(txtRG.getText());
        // If reading the date throws, the error is ignored and the previous birth date stays on
        // the complement.
        try {
            this.complementoGeral.setDataNascimento(txtDataNascimento.getCurrentDate());
        } catch (Throwable e) {

        }
        // The complement's email list is replaced on each save. A non-blank field gives one active
        // EmailPessoa whose description equals the address and which points back to this
        // complement; a blank field gives an empty list.
        if (txtEmail.getText() != null && txtEmail.getText().trim().length() > 0) {
            EmailPessoa email = new EmailPessoa();
            email.setEmail(txtEmail.getText());
            email.setDescricao(email.getEmail());
            email.setAtivo((short) 1);
            email.setComplemento(complementoGeral);
            List emails = new ArrayList();
            emails.add(email);
            this.complementoGeral.setEmails(emails);
        } else {
            this.complementoGeral.setEmails(new ArrayList<EmailPessoa>());
        }
        return this.complementoGeral;
    }

    /**
     * Copies the address fields into the kept or new Endereco. The CEP loses its dash, so
     * "12345-678" is stored as "12345678". The city is the cidade entity, which may be null only
     * if validation was skipped.
     */
    private Endereco getEndereco() {
        this.enderecoGeral = this.enderecoGeral != null ? this.enderecoGeral : new Endereco();
        this.enderecoGeral.setBairro(txtBairro.getText());
        this.enderecoGeral.setCep(txtCEP.getText().replace("-", ""));
        this.enderecoGeral.setCidade(this.cidade);
        this.enderecoGeral.setComplemento(txtComplemento.getText());
        this.enderecoGeral.setLogradouro(txtRua.getText());
        this.enderecoGeral.setNumero(txtNumero.getText());
        return this.enderecoGeral;
    }

    private void verifyCNPJCPF() {
    }

    /**
     * Runs the CEP lookup and, on a hit, overwrites the city, district and street, leaving the
     * number and complement alone. A miss or an error changes nothing, so any previously chosen
     * city remains.
     */
    private void findDadosCEP() {
        ImplLogradouro log = lookupEndereco(txtCEP.getText());
        if (log != null) {
            this.cidade = log.getCidade();
            txtBairro.setText(log.getBairro());
            txtRua.setText(log.getLogradouro());
            txtCidade.setText(this.cidade.getDescricao());
        }
    }

    /**
     * Returns null without a message when the CEP is null or no longer than five characters after
     * trimming; "12345-678", at nine characters, is looked up. The service query also receives the
     * logged-in company. A null result gives a warning. Exceptions are logged and mapped to one of
     * three error messages. Every failure path returns null.
     */
    public ImplLogradouro lookupEndereco(String cep) {
        if ((cep != null) && (cep.trim().length() > 5)) {
            try {
                ImplLogradouro logradouro = Context.get(ServiceEnderecoImpl.class).getLogroudroByCep(cep, StaticObjects.getLogedEmpresa());

                if (logradouro == null) {
                    DialogsHelper.showWarning("Endereço não encontrado!");
                    return null;
                }

                return logradouro;

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // The UNQ1_CIDADE and UNQ2_CIDADE names are matched in the exception by
                // ExceptionUtilities.findMessage. Per the messages shown, they mean a different
                // city already has this CEP or this IBGE code.
                if (ExceptionUtilities.findMessage(ex, "UNQ1_CIDADE")) {
                    DialogsHelper.showError("Erro ao buscar os dados relativos ao endereço. Existe uma cidade diferente com este CEP.");
                    return null;
                } else if (ExceptionUtilities.findMessage(ex, "UNQ2_CIDADE")) {
                    DialogsHelper.showError("Erro ao buscar os dados relativos ao endereço. Existe uma cidade diferente com este código IBGE.");
                    return null;
                } else {
                    DialogsHelper.showError("Erro ao buscar os dados relativos ao endereço.");
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Dispatches by event source: confirm saves, cancel discards and the search button opens the
     * address search.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnConfirmar)){
            executeCadastrarCliente();
        }else if (ae.getSource().equals(btnCancelar)){
            cancelarCadastro();
        }else if (ae.getSource().equals(btnPesquisarEndereco)){
            pesquisarEndereco();
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {

    }

    /**
     * Each time focus leaves the CEP field the lookup runs again, even if the text did not change.
     * A hit then rewrites the street and district fields.
     */
    @Override
    public void focusLost(FocusEvent fe) {
        if (fe.getSource().equals(txtCEP)){
            findDadosCEP();
        }else if (fe.getSource().equals(txtCNPJCPF)){
            verifyCNPJCPF();
        }
    }

    /**
     * Receives shortcut keys forwarded while this dialog is the order frame's current listener. F1
     * saves, F2 or Esc cancels and F3 opens the address search.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1){
            executeCadastrarCliente();
        }else if (keyEvent.getKeyCode() == KeyEvent.VK_F2 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE){
            cancelarCadastro();
        }else if (keyEvent.getKeyCode() == KeyEvent.VK_F3){
            pesquisarEndereco();
        }
    }

    /**
     * For an existing person, copies every field except the city, which is written only when the
     * address has one. The CEP is written as stored, without a dash, into the masked field. For
     * null, the editable fields are cleared; the city and birth-date fields are left as they are.
     */
    private void pessoaToScreen() {
        if (pessoa != null) {
            txtNomeCliente.setText(pessoa.getNome());
            txtNomeFantasiaCliente.setText(pessoa.getNomeFantasia());
            txtEmail.setText(getEmailPessoa(pessoa));
            txtCNPJCPF.setText(pessoa.getComplemento().getCnpj());
            txtRG.setText(pessoa.getComplemento().getRg());
            txtCEP.setText(pessoa.getEndereco().getCep());
            txtRua.setText(pessoa.getEndereco().getLogradouro());
            txtNumero.setText(pessoa.getEndereco().getNumero());
            txtComplemento.setText(pessoa.getEndereco().getComplemento());
            txtTelefone.setText(pessoa.getComplemento().getFone1());
            txtCelular.setText(pessoa.getComplemento().getCel1());
            if (pessoa.getEndereco().getCidade() != null){
                txtCidade.setText(pessoa.getEndereco().getCidade().getDescricao());
            }
            txtDataNascimento.setCurrentDate(pessoa.getComplemento().getDataNascimento());
        } else {
            txtNomeCliente.clear();
            txtNomeFantasiaCliente.clear();
            txtEmail.clear();
            txtCNPJCPF.clear();
            txtRG.clear();
            txtCEP.clear();
            txtRua.clear();
            txtNumero.clear();
            txtComplemento.clear();
            txtTelefone.clear();
            txtCelular.clear();
        }
    }

    /**
     * The modal search blocks on setVisible. During that time it is the order frame's listener, so
     * shortcuts go to it, and this dialog takes the role back afterwards. Only the chosen city is
     * used. When the search returns no city, the current one is kept.
     */
    private void pesquisarEndereco() {
        try {
            PesquisaEnderecosPedComFrame p = new PesquisaEnderecosPedComFrame(MainFrame.getInstance(), true);
            pedidoComercioFrame.setCurrentListener(p);
            p.afterShow();
            p.setSize(500, 320);
            p.setLocationRelativeTo(null);
            p.setVisible(true);
            pedidoComercioFrame.setCurrentListener(this);
            if (p.getCidade() != null) {
                cidade = p.getCidade();
                txtCidade.setText(cidade.getDescricao());
            }
        } catch (FrameDependenceException ex) {
            logger.error((ex).getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the address of the first email on the complement, or null when there is no
     * complement or no email. pessoaToScreen writes this null into txtEmail.
     */
    private String getEmailPessoa(Pessoa pessoa){
        if (
                (pessoa.getComplemento() != null) &&
                (pessoa.getComplemento().getEmails() != null) &&
                (!pessoa.getComplemento().getEmails().isEmpty())){
            return pessoa.getComplemento().getEmails().get(0).getEmail();
        }
        return null;
    }

    private Short getPessoaFisicaJuridica(String cnpj) {
        // Only a value of exactly 14 digits, ignoring punctuation, counts as a legal entity;
        // anything else, including null or a CPF, yields the natural-person id. For example
        // "12345678000199" and "12.345.678/0001-99" give JURIDICA, while "123.456.789-01" (14
        // characters, 11 digits) gives FISICA.
        if ((cnpj != null) && (cnpj.replaceAll("\\D", "").length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarEndereco;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblBairro;
    private ContatoLabel lblCEP;
    private ContatoLabel lblCNPJCPF;
    private ContatoLabel lblCelular;
    private ContatoLabel lblCelular1;
    private ContatoLabel lblCidade;
    private ContatoLabel lblComplemento;
    private ContatoLabel lblInscricaoEstadual;
    private ContatoLabel lblNomeCliente;
    private ContatoLabel lblNomeFantasiaCliente;
    private ContatoLabel lblNomeFantasiaCliente1;
    private ContatoLabel lblNumero;
    private ContatoLabel lblRua;
    private ContatoLabel lblTelefone;
    private ContatoPanel pnlCNPJInscricao;
    private ContatoPanel pnlCepRua;
    private ContatoPanel pnlController;
    private ContatoPanel pnlDadosCliente;
    private ContatoPanel pnlEndereco;
    private ContatoPanel pnlNomeCliente;
    private ContatoPanel pnlNomeFantasia;
    private ContatoPanel pnlNumeroBairro;
    private ContatoPanel pnlTelefone;
    private ContatoPanel pnlTelefones;
    private ContatoTextField txtBairro;
    /**
     * Masked input whose text includes the dash. It drives the lookup in focusLost and is stripped
     * of the dash in getEndereco.
     */
    private ContatoMaskTextField txtCEP;
    private ContatoTextField txtCNPJCPF;
    private ContatoTextField txtCelular;
    /**
     * Display-only city description, kept in step with the cidade field by the lookup, the search
     * and pessoaToScreen.
     */
    private ContatoTextField txtCidade;
    private ContatoTextField txtComplemento;
    private ContatoDateTextField txtDataNascimento;
    private ContatoTextField txtEmail;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeFantasiaCliente;
    private ContatoTextField txtNumero;
    private ContatoTextField txtRG;
    private ContatoTextField txtRua;
    private ContatoTextField txtTelefone;
    // End of variables declaration

}
