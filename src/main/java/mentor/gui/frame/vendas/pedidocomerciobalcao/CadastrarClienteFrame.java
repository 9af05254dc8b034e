/*
 * A modal dialog that collects a new customer's name, trade name, email, CNPJ or CPF, RG, address
 * and phone numbers, builds a Pessoa with its Complemento and Endereco, and saves it through
 * CoreService.simpleSave. showDialog opens the dialog, registers it with the order frame through
 * setCurrentListener, blocks until it closes and then returns the pessoa field: the saved entity,
 * or null after a cancel or a close without saving. Leaving the CEP field triggers a lookup
 * through ServiceEnderecoImpl that fills street, district and city, and keeps the city as a Cidade
 * entity in the cidade field for getEndereco to attach. Confirming, by button or F1, checks that a
 * name is present and then runs the save through ThreadExecuteWithWait. Cancelling, by button, F2,
 * Escape or closing the window, clears pessoa and disposes the dialog.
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
import contato.swing.ContatoDialog;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.StaticObjects;

import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener for the two buttons, its own FocusListener for the CEP and
 * CNPJ/CPF fields, and an OuvirEventosTeclado for function keys once showDialog has passed it to
 * the order frame's setCurrentListener.
 */
public class CadastrarClienteFrame extends ContatoDialog implements ActionListener, FocusListener, OuvirEventosTeclado {

    /**
     * Records the exceptions caught by the save and by the CEP lookup before the user sees an
     * error dialog.
     */
    private static final TLogger logger = TLogger.get(CadastrarClienteFrame.class);

    /**
     * Result that showDialog reads after the modal dialog closes; it is set only by a successful
     * save and set back to null by a cancel or a failed save.
     */
    private Pessoa pessoa;
    /**
     * City entity from the last successful CEP lookup; it stays null until a lookup succeeds and
     * is reset to null by a failed one, and getEndereco copies it into the address as it is.
     */
    private Cidade cidade;
    /**
     * Created on the first getEndereco call and reused by later calls, so a retry after a failed
     * save refills the same Endereco object rather than a new one.
     */
    private Endereco enderecoGeral;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblBairro;
    private ContatoLabel lblCEP;
    private ContatoLabel lblCNPJCPF;
    private ContatoLabel lblCelular;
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
    private ContatoMaskTextField txtCEP;
    private ContatoTextField txtCNPJCPF;
    private ContatoMaskTextField txtCelular;
    private ContatoTextField txtCidade;
    private ContatoTextField txtComplemento;
    private ContatoTextField txtEmail;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeFantasiaCliente;
    private ContatoIntegerTextField txtNumero;
    private ContatoTextField txtRG;
    private ContatoTextField txtRua;
    private ContatoMaskTextField txtTelefone;

    /**
     * Creates new form CadastrarClienteFrame
     */
    public CadastrarClienteFrame(JFrame frame, Boolean modal) {
        super(frame, modal);
        // The components must exist before initFields and initListeners configure them and attach
        // listeners, so this call has to come first.
        initComponents();
        initFields();
        initListeners();
        // Routing the title-bar close through cancelarCadastro makes closing the window behave
        // like Cancel, leaving pessoa null for showDialog.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelarCadastro();
            }
        });
    }

    /**
     * Builds nested GridBagLayout panels: each label sits in row 0 of its small panel with its
     * field in row 1, and the small panels are stacked as rows of pnlDadosCliente and pnlEndereco.
     * Most labels and fields enlarge their font by nine points over their own default.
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
        txtNumero = new ContatoIntegerTextField();
        pnlTelefone = new ContatoPanel();
        txtCidade = new ContatoTextField();
        lblCidade = new ContatoLabel();
        txtComplemento = new ContatoTextField();
        lblComplemento = new ContatoLabel();
        pnlTelefones = new ContatoPanel();
        txtTelefone = new ContatoMaskTextField();
        lblTelefone = new ContatoLabel();
        lblCelular = new ContatoLabel();
        txtCelular = new ContatoMaskTextField();
        pnlController = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        // The content pane holds only contatoPanel1, which carries the data panel in row 0 and the
        // button panel in row 1.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        lblNomeCliente.setText("Nome Cliente");
        // deriveFont(size + 9f) keeps the family and style and adds nine points; a 12-point
        // default font is drawn at 21 points.
        lblNomeCliente.setFont(lblNomeCliente.getFont().deriveFont(lblNomeCliente.getFont().getSize() + 9f));
        // A new GridBagConstraints is created for each component so that the fill, anchor and
        // insets set for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeCliente.add(lblNomeCliente, gridBagConstraints);

        txtNomeCliente.setFont(txtNomeCliente.getFont().deriveFont(txtNomeCliente.getFont().getSize() + 9f));
        txtNomeCliente.setMinimumSize(new Dimension(650, 40));
        txtNomeCliente.setPreferredSize(new Dimension(650, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNomeCliente.add(txtNomeCliente, gridBagConstraints);

        // Rows of pnlDadosCliente are 0 for the name, 1 for trade name and email, 2 for CNPJ/CPF
        // and RG, 4 for the address and 5 for the phones; GridBagLayout gives the unused row 3 no
        // height.
        pnlDadosCliente.add(pnlNomeCliente, new GridBagConstraints());

        lblNomeFantasiaCliente.setText("Nome Fantasia/Apelido");
        lblNomeFantasiaCliente.setFont(lblNomeFantasiaCliente.getFont().deriveFont(lblNomeFantasiaCliente.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeFantasia.add(lblNomeFantasiaCliente, gridBagConstraints);

        txtNomeFantasiaCliente.setFont(txtNomeFantasiaCliente.getFont().deriveFont(txtNomeFantasiaCliente.getFont().getSize() + 9f));
        txtNomeFantasiaCliente.setMinimumSize(new Dimension(300, 40));
        txtNomeFantasiaCliente.setPreferredSize(new Dimension(300, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNomeFantasia.add(txtNomeFantasiaCliente, gridBagConstraints);

        lblNomeFantasiaCliente1.setText("Email");
        lblNomeFantasiaCliente1.setFont(lblNomeFantasiaCliente1.getFont().deriveFont(lblNomeFantasiaCliente1.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        // Email goes in column 1 beside the trade name, and the three-pixel left inset separates
        // the two columns, as in the other paired rows.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeFantasia.add(lblNomeFantasiaCliente1, gridBagConstraints);

        txtEmail.setFont(txtEmail.getFont().deriveFont(txtEmail.getFont().getSize() + 9f));
        txtEmail.setMinimumSize(new Dimension(650, 40));
        txtEmail.setPreferredSize(new Dimension(345, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeFantasia.add(txtEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDadosCliente.add(pnlNomeFantasia, gridBagConstraints);

        lblCNPJCPF.setText("CNPJ / CPF");
        lblCNPJCPF.setFont(lblCNPJCPF.getFont().deriveFont(lblCNPJCPF.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCNPJInscricao.add(lblCNPJCPF, gridBagConstraints);

        txtCNPJCPF.setFont(txtCNPJCPF.getFont().deriveFont(txtCNPJCPF.getFont().getSize() + 9f));
        txtCNPJCPF.setMinimumSize(new Dimension(300, 40));
        txtCNPJCPF.setPreferredSize(new Dimension(300, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCNPJInscricao.add(txtCNPJCPF, gridBagConstraints);

        lblInscricaoEstadual.setText("RG");
        lblInscricaoEstadual.setFont(lblInscricaoEstadual.getFont().deriveFont(lblInscricaoEstadual.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCNPJInscricao.add(lblInscricaoEstadual, gridBagConstraints);

        txtRG.setFont(txtRG.getFont().deriveFont(txtRG.getFont().getSize() + 9f));
        txtRG.setMaximumSize(new Dimension(350, 40));
        txtRG.setMinimumSize(new Dimension(350, 40));
        txtRG.setPreferredSize(new Dimension(350, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weight 1 lets the RG field take the spare horizontal space of its panel, while the
        // CNPJ/CPF field keeps its 300-pixel preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCNPJInscricao.add(txtRG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The CNPJ/CPF and RG pair becomes row 2 of the customer data panel.
        pnlDadosCliente.add(pnlCNPJInscricao, gridBagConstraints);

        lblCEP.setText("CEP");
        lblCEP.setFont(lblCEP.getFont().deriveFont(lblCEP.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCepRua.add(lblCEP, gridBagConstraints);

        lblRua.setText("Rua");
        lblRua.setFont(lblRua.getFont().deriveFont(lblRua.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCepRua.add(lblRua, gridBagConstraints);

        txtRua.setFont(txtRua.getFont().deriveFont(txtRua.getFont().getSize() + 9f));
        txtRua.setMinimumSize(new Dimension(450, 40));
        txtRua.setPreferredSize(new Dimension(450, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCepRua.add(txtRua, gridBagConstraints);

        txtCEP.setFont(new Font("Ubuntu", Font.PLAIN, 24)); // NOI18N
        try {
            // The mask accepts five digits, a hyphen and three digits. MaskFormatter throws
            // ParseException only for an invalid pattern; in that case the trace is printed and
            // the field is left without a mask.
            txtCEP.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("#####-###")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        txtCEP.setMaximumSize(new Dimension(150, 40));
        txtCEP.setMinimumSize(new Dimension(150, 40));
        txtCEP.setPreferredSize(new Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCepRua.add(txtCEP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Rows of pnlEndereco are 0 for CEP and street, 1 for number and district, and 4 for city
        // and complement.
        pnlEndereco.add(pnlCepRua, gridBagConstraints);

        lblNumero.setText("Numero");
        lblNumero.setFont(lblNumero.getFont().deriveFont(lblNumero.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNumeroBairro.add(lblNumero, gridBagConstraints);

        lblBairro.setText("Bairro");
        lblBairro.setFont(lblBairro.getFont().deriveFont(lblBairro.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNumeroBairro.add(lblBairro, gridBagConstraints);

        txtBairro.setFont(txtBairro.getFont().deriveFont(txtBairro.getFont().getSize() + 9f));
        txtBairro.setMinimumSize(new Dimension(450, 40));
        txtBairro.setPreferredSize(new Dimension(450, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNumeroBairro.add(txtBairro, gridBagConstraints);

        // The number field uses a fixed 24-point font like the other masked fields, instead of
        // deriving its size from the default.
        txtNumero.setFont(new Font("Ubuntu", Font.PLAIN, 24)); // NOI18N
        txtNumero.setMaximumSize(new Dimension(150, 40));
        txtNumero.setMinimumSize(new Dimension(150, 40));
        txtNumero.setPreferredSize(new Dimension(150, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlNumeroBairro.add(txtNumero, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEndereco.add(pnlNumeroBairro, gridBagConstraints);

        txtCidade.setFont(txtCidade.getFont().deriveFont(txtCidade.getFont().getSize() + 9f));
        txtCidade.setMaximumSize(new Dimension(325, 40));
        txtCidade.setMinimumSize(new Dimension(325, 40));
        txtCidade.setPreferredSize(new Dimension(325, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // pnlTelefone holds the city and complement pair, with the labels in row 0 and the fields
        // in row 1. The city field is disabled by initFields and only findDadosCEP writes to it.
        pnlTelefone.add(txtCidade, gridBagConstraints);

        lblCidade.setText("Cidade");
        lblCidade.setFont(lblCidade.getFont().deriveFont(lblCidade.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTelefone.add(lblCidade, gridBagConstraints);

        txtComplemento.setFont(txtComplemento.getFont().deriveFont(txtComplemento.getFont().getSize() + 9f));
        txtComplemento.setMaximumSize(new Dimension(325, 40));
        txtComplemento.setMinimumSize(new Dimension(325, 40));
        txtComplemento.setPreferredSize(new Dimension(325, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTelefone.add(txtComplemento, gridBagConstraints);

        lblComplemento.setText("Complemento");
        lblComplemento.setFont(lblComplemento.getFont().deriveFont(lblComplemento.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTelefone.add(lblComplemento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The city and complement panel becomes row 4 of the address panel, and the whole address
        // panel is then placed in row 4 of the customer data panel.
        pnlEndereco.add(pnlTelefone, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlDadosCliente.add(pnlEndereco, gridBagConstraints);

        txtTelefone.setHorizontalAlignment(SwingConstants.LEFT);
        txtTelefone.setFont(new Font("Ubuntu", Font.PLAIN, 24)); // NOI18N
        try {
            // The landline mask holds ten digits, "(##)####-####", while the cell mask below holds
            // eleven, "(##)#####-####"; getComplemento strips the brackets and hyphen from both.
            txtTelefone.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("(##)####-####")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        txtTelefone.setMaximumSize(new Dimension(325, 40));
        txtTelefone.setMinimumSize(new Dimension(325, 40));
        txtTelefone.setPreferredSize(new Dimension(325, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTelefones.add(txtTelefone, gridBagConstraints);

        lblTelefone.setText("Telefone");
        lblTelefone.setFont(lblTelefone.getFont().deriveFont(lblTelefone.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTelefones.add(lblTelefone, gridBagConstraints);

        lblCelular.setText("Celular");
        lblCelular.setFont(lblCelular.getFont().deriveFont(lblCelular.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTelefones.add(lblCelular, gridBagConstraints);

        txtCelular.setHorizontalAlignment(SwingConstants.LEFT);
        txtCelular.setFont(new Font("Ubuntu", Font.PLAIN, 24)); // NOI18N
        try {
            txtCelular.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("(##)#####-####")));

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        txtCelular.setMaximumSize(new Dimension(325, 40));
        txtCelular.setMinimumSize(new Dimension(325, 40));
        txtCelular.setPreferredSize(new Dimension(325, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTelefones.add(txtCelular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the phones row carries vertical weight in the data panel, so extra dialog height
        // collects below the phone fields.
        pnlDadosCliente.add(pnlTelefones, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(pnlDadosCliente, gridBagConstraints);

        // The F1 and F2 in the button texts match the keys handled in ouvirEventosTeclado.
        btnConfirmar.setText("F1 - Cadastrar");
        btnConfirmar.setFont(new Font("Ubuntu", Font.BOLD, 19)); // NOI18N
        btnConfirmar.setMaximumSize(new Dimension(250, 25));
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));
        pnlController.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setText("F2 - Cancelar");
        btnCancelar.setFont(new Font("Ubuntu", Font.BOLD, 19)); // NOI18N
        btnCancelar.setMaximumSize(new Dimension(250, 25));
        btnCancelar.setMinimumSize(new Dimension(250, 25));
        btnCancelar.setPreferredSize(new Dimension(250, 25));
        pnlController.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // ipadx adds 234 pixels to the button panel's minimum width, and gridwidth 2 spans it
        // across two columns under the data panel.
        gridBagConstraints.ipadx = 234;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 18);
        contatoPanel1.add(pnlController, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Creates a throwaway JFrame as owner, fixes the dialog at 800 by 600 by setting all four
     * sizes, and centres it on screen. Because the dialog is modal, setVisible blocks until
     * dispose runs; after that the owner frame is released and the pessoa field is returned.
     */
    public static Pessoa showDialog(PedidoComercio2Frame pedidoComercioFrame){
        JFrame owner = new JFrame();
        CadastrarClienteFrame dialog = new CadastrarClienteFrame(owner, true);
        // Registration has to come before setVisible, because the modal setVisible call does not
        // return until the dialog is closed.
        pedidoComercioFrame.setCurrentListener(dialog);
        Dimension dimension = new Dimension(800, 600);
        dialog.setSize(dimension);
        dialog.setPreferredSize(dimension);
        dialog.setMinimumSize(dimension);
        dialog.setMaximumSize(dimension);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // The owner is disposed only after the modal dialog has closed, so it stays alive for as
        // long as the dialog needs a parent.
        owner.dispose();
        return dialog.pessoa;
    }

    /**
     * Disables the city field, so the city can only come from a CEP lookup, and adds Enter to the
     * forward focus traversal keys so that Enter moves to the next field as Tab does. The current
     * key set is copied into a new HashSet, extended and then installed with
     * setFocusTraversalKeys.
     */
    private void initFields(){
        txtCidade.setEnabled(false);
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Only the CEP and CNPJ/CPF fields get focus listeners; focusLost tells them apart by the
     * event source.
     */
    private void initListeners(){
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        txtCEP.addFocusListener(this);
        txtCNPJCPF.addFocusListener(this);
    }

    /**
     * Clears the result before closing so that showDialog returns null. The Cancel button, F2,
     * Escape and the window close all end here.
     */
    private void cancelarCadastro(){
        pessoa = null;
        dispose();
    }

    /**
     * Validation runs first, on the caller's thread, so a missing name shows its warning and moves
     * focus without starting ThreadExecuteWithWait. Only valid input reaches cadastrarCliente,
     * under the "Cadastrando Cliente..." message.
     */
    private void executeCadastrarCliente(){
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                cadastrarCliente();
            }
        };
        if (isValidBeforeCadastrarCliente()){
            ThreadExecuteWithWait.execute(execute, "Cadastrando Cliente...");
        }
    }

    /**
     * The customer name is the only required field. An empty text shows a warning and returns
     * focus to the name field. A name made only of spaces is not empty and passes.
     */
    private Boolean isValidBeforeCadastrarCliente(){
        if (txtNomeCliente.getText() == null || txtNomeCliente.getText().isEmpty()){
            DialogsHelper.showWarning("Favor informar o Nome do Cliente!");
            txtNomeCliente.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds a fresh Pessoa from the current field values and saves it with the Pessoa DAO. On
     * success the object returned by simpleSave becomes the result and dispose ends the modal wait
     * in showDialog. On any exception the result is cleared, the error is logged and shown, and
     * the dialog stays open so the user can correct the fields and confirm again.
     */
    private void cadastrarCliente(){
        try {
            // The object returned by simpleSave, cast to Pessoa, is kept as the result rather than
            // the object built by getPessoa.
            pessoa = (Pessoa) CoreService.simpleSave(DAOFactory.getInstance().getPessoaDAO(),getPessoa());
            dispose();
        } catch (Exception ex) {
            pessoa = null;
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar cliente: "+ex.getMessage());
        }
    }

    /**
     * The local variable shadows the pessoa field, so the field stays unchanged until a save
     * succeeds. The new person is marked active with flag 1, and both the registration date and
     * the relationship start date are set to the current time.
     */
    private Pessoa getPessoa(){
        Pessoa pessoa = new Pessoa();
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(getComplemento());
        pessoa.setDataCadastro(new Date());
        pessoa.setDataInicioRelacionamento(new Date());
        pessoa.setEndereco(getEndereco());
        pessoa.setNome(txtNomeCliente.getText());
        pessoa.setNomeFantasia(txtNomeFantasiaCliente.getText());
        return pessoa;
    }

    /**
     * Builds the complement with active flag 1, phone digits, the CNPJ/CPF text, a person type
     * derived from that text, a fixed state registration, the RG and a list holding exactly one
     * EmailPessoa. The email entry is added even when the email field is empty.
     */
    private Complemento getComplemento(){
        Complemento complemento = new Complemento();
        complemento.setAtivo((short) 1);
        // Mask punctuation is stripped and digits only are kept. With the "(##)####-####" mask,
        // "(11)2345-6789" becomes "1123456789", ten digits. The cell field mask takes eleven
        // digits, with five before the hyphen.
        complemento.setCel1(txtCelular.getText().replace("(", "").replace(")", "").replace("-", ""));
        complemento.setFone1(txtTelefone.getText().replace("(", "").replace(")", "").replace("-", ""));
        // The raw field text, punctuation included, is stored as the CNPJ; only
        // getPessoaFisicaJuridica strips it to digits. The same field also carries a CPF.
        complemento.setCnpj(txtCNPJCPF.getText());
        // The person type comes from the digits of the field text. Exactly 14 digits counts as a
        // company and anything else counts as an individual. A punctuated CNPJ such as
        // "12.345.678/0001-90" has 14 digits, so it is classified as a company.
        complemento.setTipoPessoa(getPessoaFisicaJuridica(complemento.getCnpj()));
        // Every customer registered through this dialog gets the fixed state registration
        // "ISENTO"; the form has no field for it.
        complemento.setInscEst("ISENTO");
        complemento.setRg(txtRG.getText());
        EmailPessoa email = new EmailPessoa();
        email.setEmail(txtEmail.getText());
        // The email address also serves as the email's description.
        email.setDescricao(email.getEmail());
        email.setAtivo((short) 1);
        // Each email holds a back-reference to its complemento, so the list and the email point at
        // each other before the Pessoa is saved.
        email.setComplemento(complemento);
        List em = new ArrayList();
        em.add(email);
        complemento.setEmails(em);
        return complemento;
    }

    /**
     * Fills the reused enderecoGeral from the address fields. Only the hyphen is taken out of the
     * CEP, so "12345-678" is stored as "12345678". The city is the cidade entity as it stands,
     * which is null when no lookup has succeeded.
     */
    private Endereco getEndereco(){
        enderecoGeral = enderecoGeral != null ? enderecoGeral : new Endereco();
        enderecoGeral.setBairro(txtBairro.getText());
        enderecoGeral.setCep(txtCEP.getText().replace("-", ""));
        enderecoGeral.setCidade(cidade);
        enderecoGeral.setComplemento(txtComplemento.getText());
        enderecoGeral.setLogradouro(txtRua.getText());
        // The number is copied as the field's text, not as a parsed integer.
        enderecoGeral.setNumero(txtNumero.getText());
        return enderecoGeral;
    }

    private void verifyCNPJCPF(){
    }

    /**
     * Looks up the CEP text and, on a hit, overwrites street, district and the city text and keeps
     * the Cidade entity. On any miss, whether the CEP is too short, unknown or the lookup failed,
     * only the city is cleared.
     */
    private void findDadosCEP(){
        ImplLogradouro log = lookupEndereco(txtCEP.getText());
        if (log != null){
            // The city is kept as an entity, not as text. getEndereco attaches this object to the
            // address, and txtCidade is disabled, so a CEP lookup is the only way to set the city.
            // A failed lookup clears it.
            cidade = log.getCidade();
            txtBairro.setText(log.getBairro());
            txtRua.setText(log.getLogradouro());
            txtCidade.setText(cidade.getDescricao());
        } else {
            cidade = null;
            txtCidade.setText("");
        }
    }

    /**
     * Returns null without calling the service when the CEP is null or five characters or fewer
     * after trimming: "1234" gives null with no message, while "12345-678", nine characters, is
     * sent as typed, hyphen included, together with the logged-in company from StaticObjects.
     * Every path other than a found address returns null.
     */
    public ImplLogradouro lookupEndereco(String cep) {
        if (cep != null) {
            if (cep.trim().length() > 5) {

                try {
                    // The service bean is fetched from the Spring context on each lookup, not kept
                    // in a field.
                    ServiceEnderecoImpl service = Context.get(ServiceEnderecoImpl.class);
                    ImplLogradouro l = service.getLogroudroByCep(cep, StaticObjects.getLogedEmpresa());
                    // A CEP the service does not know shows a warning and returns null. The street
                    // and district fields then keep whatever they held before; the city is cleared.
                    if (l == null) {
                        DialogsHelper.showWarning("Endereço não encontrado!");
                        return null;
                    } else {
                        return l;
                    }
                } catch (Exception ex) {
                    // Every exception is logged before a message is chosen.
                    // ExceptionUtilities.findMessage looks for UNQ1_CIDADE, which is reported as
                    // another city already holding this CEP, and UNQ2_CIDADE, which is reported as
                    // another city with the same IBGE code. Any other exception gets a generic
                    // message, and all three branches return null.
                    logger.error(ex.getClass(), ex);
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
        }
        return null;
    }

    /**
     * Dispatches by comparing the event source with the two buttons: Confirm goes through
     * validation and the wait runner, and Cancel closes with a null result.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource().equals(btnConfirmar)){
            executeCadastrarCliente();
        }else if(ae.getSource().equals(btnCancelar)){
            cancelarCadastro();
        }
    }

    /**
     * The CEP lookup runs every time focus leaves the CEP field, even if its text has not changed,
     * so tabbing through the field repeats the service call and overwrites edited street and
     * district text on a hit.
     */
    @Override
    public void focusLost(FocusEvent fe) {
        if(fe.getSource().equals(txtCEP)){
            findDadosCEP();
        }else if (fe.getSource().equals(txtCNPJCPF)){
            verifyCNPJCPF();
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    /**
     * Receives key events from the order frame once showDialog has registered this dialog: F1 does
     * the same as Confirm, F2 and Escape do the same as Cancel, and all other keys are ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            executeCadastrarCliente();
        } else if ((keyEvent.getKeyCode() == KeyEvent.VK_F2) || (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)) {
            cancelarCadastro();
        }
    }

    /**
     * Classification is by length only: 14 digits, ignoring punctuation, means a company, and anything
     * else, including null, means an individual.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        // replaceAll("\\D", "") removes every non-digit before counting, so "123.456.789-09" keeps
        // 11 digits and is typed FISICA, while a bare 14-digit string is typed JURIDICA.
        if ((cnpj != null) && (cnpj.replaceAll("\\D", "").length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }
}
