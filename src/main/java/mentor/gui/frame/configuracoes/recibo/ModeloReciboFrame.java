/*
 * Swing screen that edits a receipt template, ModeloRecibo, made of two marked-up texts: a title
 * edited in txtTitulo on the "Título" tab and a content edited in txtConteudo on the "Complemento"
 * tab. Token and formatting buttons on the first tab call putFormat, and those on the second call
 * putFormat2; both insert markers at the current selection and do nothing while the body panel's
 * state is 0. The BasePanel overrides move data between widgets and currentObject:
 * currentObjectToScreen fills the fields, screenToCurrentObject builds a new ModeloRecibo,
 * isValidBeforeSave checks it, and confirmAction rewords a duplicate-description error. Preview
 * renders both texts together.
 */
package mentor.gui.frame.configuracoes.recibo;

import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.tokens.TokensAuxFrame;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.preview.PreviewDocumentDinamic;
import mentor.utilities.recibo.ReciboUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Esta classe representa a tela de cadastro de um Modelo de Recibo (vo.ModeloRecibo).
 */
public class ModeloReciboFrame extends BasePanel {

    /**
     * Logger that previsualizarRecibo uses to record a failed preview before it shows the user a
     * short error dialog.
     */
    private TLogger logger = TLogger.get(ModeloReciboFrame.class);
    /**
     * Last-update timestamp of the loaded template. No widget shows it, so currentObjectToScreen
     * keeps it here and screenToCurrentObject copies it unchanged onto the rebuilt object.
     * clearScreen sets it to null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Helper instances fetched through getInstance once, when the screen object is constructed.
     */
    private EmpresaUtilities empresaUtilities = EmpresaUtilities.getInstance();
    private ReciboUtilities reciboUtilities = ReciboUtilities.getInstance();
    private PessoaUtilities pessoaUtilities = PessoaUtilities.getInstance();
    /**
     * Buttons come in pairs. The plain name sits on the "Título" tab and writes its token into
     * txtTitulo through putFormat. The twin ending in 1 (btnIdTitulo2 for the title identifier)
     * sits on the "Complemento" tab and writes the same token into txtConteudo through putFormat2.
     */
    private ContatoButton btnAux;
    private ContatoButton btnAux1;
    private ContatoButton btnBairroEmpresa;
    private ContatoButton btnBairroEmpresa1;
    private ContatoButton btnBairroPessoa;
    private ContatoButton btnBairroPessoa1;
    private ContatoButton btnCEPEmpresa;
    private ContatoButton btnCEPEmpresa1;
    private ContatoButton btnCEPPessoa;
    private ContatoButton btnCEPPessoa1;
    private ContatoButton btnCNPJEmpresa;
    private ContatoButton btnCNPJEmpresa1;
    private ContatoButton btnCNPJPessoa;
    private ContatoButton btnCNPJPessoa1;
    private ContatoButton btnCidadeEmpresa;
    private ContatoButton btnCidadeEmpresa1;
    private ContatoButton btnCidadePessoa;
    private ContatoButton btnCidadePessoa1;
    private ContatoButton btnComplementoEmpresa;
    private ContatoButton btnComplementoEmpresa1;
    private ContatoButton btnComplementoPessoa;
    private ContatoButton btnComplementoPessoa1;
    private ContatoButton btnData;
    private ContatoButton btnData1;
    private ContatoButton btnDataBaixaTitulo;
    private ContatoButton btnDataBaixaTitulo1;
    private ContatoButton btnDataEmissaoTitulo;
    private ContatoButton btnDataEmissaoTitulo1;
    private ContatoButton btnDataVencimentoTitulo;
    private ContatoButton btnDataVencimentoTitulo1;
    private ContatoButton btnEmailEmpresa;
    private ContatoButton btnEmailEmpresa1;
    private ContatoButton btnEmailPessoa;
    private ContatoButton btnEmailPessoa1;
    private ContatoButton btnFormaPagamento;
    private ContatoButton btnFormaPagamento1;
    private ContatoButton btnHora;
    private ContatoButton btnHora1;
    private ContatoButton btnIdTitulo;
    private ContatoButton btnIdTitulo2;
    private ContatoButton btnInscEstadualEmpresa;
    private ContatoButton btnInscEstadualEmpresa1;
    private ContatoButton btnInscEstadualPessoa;
    private ContatoButton btnInscEstadualPessoa1;
    /**
     * Formatting buttons numbered 3 are on the "Título" tab and those numbered 4 on the
     * "Complemento" tab. Each pair wraps the selection in the same opening and closing tag.
     */
    private ContatoButton btnItalico3;
    private ContatoButton btnItalico4;
    private ContatoButton btnLogradouroEmpresa;
    private ContatoButton btnLogradouroEmpresa1;
    private ContatoButton btnLogradouroPessoa;
    private ContatoButton btnLogradouroPessoa1;
    private ContatoButton btnNegrito3;
    private ContatoButton btnNegrito4;
    private ContatoButton btnNomeEmpresa;
    private ContatoButton btnNomeEmpresa1;
    private ContatoButton btnNomeFantasiaEmpresa;
    private ContatoButton btnNomeFantasiaEmpresa1;
    private ContatoButton btnNomeFantasiaPessoa;
    private ContatoButton btnNomeFantasiaPessoa1;
    private ContatoButton btnNomePessoa;
    private ContatoButton btnNomePessoa1;
    private ContatoButton btnNumControle;
    private ContatoButton btnNumControle1;
    private ContatoButton btnNumeroEmpresa;
    private ContatoButton btnNumeroEmpresa1;
    /**
     * Has no twin, so the note-number token can be inserted only into txtTitulo.
     */
    private ContatoButton btnNumeroNota;
    private ContatoButton btnNumeroPessoa;
    private ContatoButton btnNumeroPessoa1;
    /**
     * Also has no twin; the observation token is offered only on the "Título" tab.
     */
    private ContatoButton btnObservacao;
    /**
     * Lives in the header above the tabs, so one click previews the title and the content
     * together, whichever tab is open.
     */
    private ContatoButton btnPreview;
    private ContatoButton btnSiteEmpresa;
    private ContatoButton btnSiteEmpresa1;
    private ContatoButton btnSitePessoa;
    private ContatoButton btnSitePessoa1;
    private ContatoButton btnSublinhado3;
    private ContatoButton btnSublinhado4;
    private ContatoButton btnUFEmpresa;
    private ContatoButton btnUFEmpresa1;
    private ContatoButton btnUFPessoa;
    private ContatoButton btnUFPessoa1;
    private ContatoButton btnValor;
    private ContatoButton btnValor1;
    private ContatoButton btnValorBaixaTitulo;
    private ContatoButton btnValorBaixaTitulo1;
    private ContatoButton btnValorBaixaTituloExt;
    private ContatoButton btnValorBaixaTituloExt1;
    private ContatoButton btnValorExt;
    private ContatoButton btnValorExt1;
    private ContatoButton btnValorTitulo;
    private ContatoButton btnValorTitulo1;
    private ContatoButton btnValorTituloExt;
    private ContatoButton btnValorTituloExt1;
    private ContatoButton btnVrJuros;
    private ContatoButton btnVrJuros1;
    private ContatoButton btnVrJurosExt;
    private ContatoButton btnVrJurosExt1;
    /**
     * jPanel1 is the "Título" tab around txtTitulo, and jPanel2 is the "Complemento" tab around
     * txtConteudo. Both panels lay out their groups in GridBag rows with nearly the same
     * numbering: company data, company address, person data, person address, title/payment tokens,
     * other data, formatting, then the editor.
     */
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private JSeparator jSeparator10;
    private JSeparator jSeparator11;
    private JSeparator jSeparator12;
    private JSeparator jSeparator13;
    private JSeparator jSeparator14;
    private JSeparator jSeparator15;
    private JSeparator jSeparator16;
    private JSeparator jSeparator17;
    private JSeparator jSeparator18;
    private JSeparator jSeparator19;
    private JSeparator jSeparator20;
    private JSeparator jSeparator9;
    /**
     * Holds jPanel1 as its first tab and jPanel2 as its second, in the order addTab is called at
     * the end of each panel's setup.
     */
    private JTabbedPane jTabbedPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEmpresa1;
    private ContatoLabel lblEmpresa2;
    private ContatoLabel lblEndEmpresa1;
    private ContatoLabel lblEndEmpresa2;
    private ContatoLabel lblEndEmpresa3;
    private ContatoLabel lblEndEmpresa4;
    private ContatoLabel lblEndEmpresa5;
    private ContatoLabel lblEndEmpresa6;
    private ContatoLabel lblFormatacao1;
    private ContatoLabel lblFormatacao2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblRecibo1;
    private ContatoLabel lblRecibo2;
    private ContatoLabel lblRecibo3;
    private ContatoLabel lblRecibo4;
    private ContatoScrollPane scroll1;
    private ContatoScrollPane scroll2;
    /**
     * toolBarFormatacao4 holds the bold, italic and underline buttons for txtTitulo, and
     * toolBarFormatacao5 holds the same three for txtConteudo.
     */
    private ContatoToolbar toolBarFormatacao4;
    private ContatoToolbar toolBarFormatacao5;
    private ContatoToolbar toolbarDadosEmpresa;
    private ContatoToolbar toolbarDadosEmpresa1;
    private ContatoToolbar toolbarDadosPessoa;
    private ContatoToolbar toolbarDadosPessoa1;
    private ContatoToolbar toolbarEnderecoEmpresa;
    private ContatoToolbar toolbarEnderecoEmpresa1;
    private ContatoToolbar toolbarEnderecoPessoa;
    private ContatoToolbar toolbarEnderecoPessoa1;
    /**
     * toolbarOutrosDados and toolbarOutrosDados3 are placed in jPanel1, and toolbarOutrosDados1
     * and toolbarOutrosDados2 in jPanel2. The numeric suffixes do not follow the tab order, so
     * check the add calls before moving a toolbar.
     */
    private ContatoToolbar toolbarOutrosDados;
    private ContatoToolbar toolbarOutrosDados1;
    private ContatoToolbar toolbarOutrosDados2;
    private ContatoToolbar toolbarOutrosDados3;
    /**
     * Template content edited on the "Complemento" tab. It is stored on the entity as the bytes of
     * its text, and buttons change it only through putFormat2.
     */
    private ContatoTextComponent txtConteudo;
    /**
     * Registration date. clearScreen sets it to the current date for a new record, and
     * screenToCurrentObject copies whatever it shows back onto the entity.
     */
    private ContatoDateTextField txtDataCadastro;
    /**
     * Description, capped at 100 characters and saved in upper case. It is the only field that
     * isValidBeforeSave requires.
     */
    private ContatoTextField txtDescricao;
    /**
     * Shows the name of the company's person. It is never read back, because screenToCurrentObject
     * takes the company from the loaded object or from the logged-in company.
     */
    private ContatoTextField txtEmpresa;
    /**
     * Primary key shown as text. An empty value makes screenToCurrentObject treat the record as
     * new and assign the logged-in company. A value that is not a number makes the Long
     * constructor throw NumberFormatException.
     */
    private ContatoTextField txtIdentificador;
    /**
     * Template title edited on the "Título" tab. Every token button without a numeric twin suffix
     * writes into it through putFormat.
     */
    private ContatoTextComponent txtTitulo;

    /**
     * Cria um novo objeto da classe.
     */
    public ModeloReciboFrame() {
        // Builds every widget first, because the next call needs txtDescricao to exist; a
        // NullPointerException would follow if the order were swapped.
        initComponents();
        // Sets the same 100-character limit that initComponents already gives the field through
        // its FixedLengthDocument.
        txtDescricao.setFixedSize(100);
    }

    /**
     * Inicializa os componentes da tela.
     */
    private void initComponents() {

        // All widgets are instantiated before any layout work. This lets later steps add toolbars,
        // labels and separators to the panels in any order without referring to a component that
        // is still null.
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnPreview = new ContatoButton();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new ContatoPanel();
        toolbarEnderecoEmpresa = new ContatoToolbar();
        btnCEPEmpresa = new ContatoButton();
        btnLogradouroEmpresa = new ContatoButton();
        btnBairroEmpresa = new ContatoButton();
        btnCidadeEmpresa = new ContatoButton();
        btnUFEmpresa = new ContatoButton();
        btnNumeroEmpresa = new ContatoButton();
        btnComplementoEmpresa = new ContatoButton();
        toolbarOutrosDados = new ContatoToolbar();
        btnData = new ContatoButton();
        btnHora = new ContatoButton();
        btnNumControle = new ContatoButton();
        btnValor = new ContatoButton();
        btnValorExt = new ContatoButton();
        btnAux = new ContatoButton();
        btnNumeroNota = new ContatoButton();
        toolBarFormatacao4 = new ContatoToolbar();
        btnNegrito3 = new ContatoButton();
        btnItalico3 = new ContatoButton();
        btnSublinhado3 = new ContatoButton();
        lblEmpresa1 = new ContatoLabel();
        jSeparator9 = new JSeparator();
        lblEndEmpresa1 = new ContatoLabel();
        jSeparator10 = new JSeparator();
        lblRecibo1 = new ContatoLabel();
        jSeparator12 = new JSeparator();
        lblFormatacao1 = new ContatoLabel();
        toolbarDadosEmpresa = new ContatoToolbar();
        btnNomeEmpresa = new ContatoButton();
        btnNomeFantasiaEmpresa = new ContatoButton();
        btnCNPJEmpresa = new ContatoButton();
        btnInscEstadualEmpresa = new ContatoButton();
        btnSiteEmpresa = new ContatoButton();
        btnEmailEmpresa = new ContatoButton();
        scroll1 = new ContatoScrollPane();
        txtTitulo = new ContatoTextComponent();
        toolbarDadosPessoa = new ContatoToolbar();
        btnNomePessoa = new ContatoButton();
        btnNomeFantasiaPessoa = new ContatoButton();
        btnCNPJPessoa = new ContatoButton();
        btnInscEstadualPessoa = new ContatoButton();
        btnSitePessoa = new ContatoButton();
        btnEmailPessoa = new ContatoButton();
        toolbarEnderecoPessoa = new ContatoToolbar();
        btnCEPPessoa = new ContatoButton();
        btnLogradouroPessoa = new ContatoButton();
        btnBairroPessoa = new ContatoButton();
        btnCidadePessoa = new ContatoButton();
        btnUFPessoa = new ContatoButton();
        btnNumeroPessoa = new ContatoButton();
        btnComplementoPessoa = new ContatoButton();
        lblEndEmpresa2 = new ContatoLabel();
        jSeparator11 = new JSeparator();
        lblEndEmpresa3 = new ContatoLabel();
        jSeparator13 = new JSeparator();
        toolbarOutrosDados3 = new ContatoToolbar();
        btnDataEmissaoTitulo = new ContatoButton();
        btnDataVencimentoTitulo = new ContatoButton();
        btnValorTitulo = new ContatoButton();
        btnValorTituloExt = new ContatoButton();
        btnValorBaixaTitulo = new ContatoButton();
        btnValorBaixaTituloExt = new ContatoButton();
        btnDataBaixaTitulo = new ContatoButton();
        btnIdTitulo = new ContatoButton();
        btnFormaPagamento = new ContatoButton();
        btnVrJuros = new ContatoButton();
        btnVrJurosExt = new ContatoButton();
        btnObservacao = new ContatoButton();
        lblRecibo4 = new ContatoLabel();
        jSeparator20 = new JSeparator();
        jPanel2 = new ContatoPanel();
        toolbarEnderecoEmpresa1 = new ContatoToolbar();
        btnCEPEmpresa1 = new ContatoButton();
        btnLogradouroEmpresa1 = new ContatoButton();
        btnBairroEmpresa1 = new ContatoButton();
        btnCidadeEmpresa1 = new ContatoButton();
        btnUFEmpresa1 = new ContatoButton();
        btnNumeroEmpresa1 = new ContatoButton();
        btnComplementoEmpresa1 = new ContatoButton();
        toolbarOutrosDados1 = new ContatoToolbar();
        btnData1 = new ContatoButton();
        btnHora1 = new ContatoButton();
        btnNumControle1 = new ContatoButton();
        btnValor1 = new ContatoButton();
        btnValorExt1 = new ContatoButton();
        btnAux1 = new ContatoButton();
        toolBarFormatacao5 = new ContatoToolbar();
        btnNegrito4 = new ContatoButton();
        btnItalico4 = new ContatoButton();
        btnSublinhado4 = new ContatoButton();
        lblEmpresa2 = new ContatoLabel();
        jSeparator14 = new JSeparator();
        lblEndEmpresa4 = new ContatoLabel();
        jSeparator15 = new JSeparator();
        lblRecibo2 = new ContatoLabel();
        jSeparator16 = new JSeparator();
        lblFormatacao2 = new ContatoLabel();
        toolbarDadosEmpresa1 = new ContatoToolbar();
        btnNomeEmpresa1 = new ContatoButton();
        btnNomeFantasiaEmpresa1 = new ContatoButton();
        btnCNPJEmpresa1 = new ContatoButton();
        btnInscEstadualEmpresa1 = new ContatoButton();
        btnSiteEmpresa1 = new ContatoButton();
        btnEmailEmpresa1 = new ContatoButton();
        scroll2 = new ContatoScrollPane();
        txtConteudo = new ContatoTextComponent();
        toolbarDadosPessoa1 = new ContatoToolbar();
        btnNomePessoa1 = new ContatoButton();
        btnNomeFantasiaPessoa1 = new ContatoButton();
        btnCNPJPessoa1 = new ContatoButton();
        btnInscEstadualPessoa1 = new ContatoButton();
        btnSitePessoa1 = new ContatoButton();
        btnEmailPessoa1 = new ContatoButton();
        toolbarEnderecoPessoa1 = new ContatoToolbar();
        btnCEPPessoa1 = new ContatoButton();
        btnLogradouroPessoa1 = new ContatoButton();
        btnBairroPessoa1 = new ContatoButton();
        btnCidadePessoa1 = new ContatoButton();
        btnUFPessoa1 = new ContatoButton();
        btnNumeroPessoa1 = new ContatoButton();
        btnComplementoPessoa1 = new ContatoButton();
        lblEndEmpresa5 = new ContatoLabel();
        jSeparator17 = new JSeparator();
        lblEndEmpresa6 = new ContatoLabel();
        jSeparator18 = new JSeparator();
        toolbarOutrosDados2 = new ContatoToolbar();
        btnDataEmissaoTitulo1 = new ContatoButton();
        btnDataVencimentoTitulo1 = new ContatoButton();
        btnValorTitulo1 = new ContatoButton();
        btnValorTituloExt1 = new ContatoButton();
        btnValorBaixaTitulo1 = new ContatoButton();
        btnValorBaixaTituloExt1 = new ContatoButton();
        btnDataBaixaTitulo1 = new ContatoButton();
        btnIdTitulo2 = new ContatoButton();
        btnFormaPagamento1 = new ContatoButton();
        btnVrJuros1 = new ContatoButton();
        btnVrJurosExt1 = new ContatoButton();
        lblRecibo3 = new ContatoLabel();
        jSeparator19 = new JSeparator();

        // GridBagLayout places each child by the gridx and gridy of its constraints. Every
        // component below gets a fresh GridBagConstraints, so settings such as gridwidth or insets
        // never carry over from the previous component.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        // Header grid: identifier label at column 0 row 0, identifier at row 1, description label
        // at row 2, and description at row 3 spanning ten columns. Preview, registration date and
        // company occupy columns 5 to 8 of rows 0 and 1.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Modelo de Recibo");
        txtIdentificador.setMinimumSize(new java.awt.Dimension(70, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(70, 18));
        // The ACCESS client property is 0 on the identifier, date and company fields and 1 on the
        // description and the address token buttons. This class sets these values but never reads
        // them.
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Modelo de Recibo");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Installs a FixedLengthDocument of length 100 as the description's model. The constructor
        // repeats the same limit through setFixedSize after initComponents returns.
        txtDescricao.setDocument(new FixedLengthDocument(100)
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        btnPreview.setText("Preview");
        // The anonymous listener only forwards the event, so all preview behaviour lives in
        // btnPreviewActionPerformed and previsualizarRecibo.
        btnPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreviewActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        add(btnPreview, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        // The 100-pixel left inset pushes the date field away from the identifier on the same row,
        // and the EAST anchor keeps it against the company field to its right.
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.setMinimumSize(new java.awt.Dimension(300, 18));
        txtEmpresa.setPreferredSize(new java.awt.Dimension(300, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        // Minimum and maximum are 405x448 while the preferred height is 454. Because the pane is
        // later added with fill BOTH and weights of 1.0, GridBagLayout stretches it over the free
        // space rather than keeping these exact sizes.
        jTabbedPane1.setMaximumSize(new java.awt.Dimension(405, 448));
        jTabbedPane1.setMinimumSize(new java.awt.Dimension(405, 448));
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(405, 454));

        // Company address toolbar for the "Título" tab. Every button inside it inserts an address
        // token with no person suffix into txtTitulo.
        toolbarEnderecoEmpresa.setRollover(true);
        toolbarEnderecoEmpresa.setToolTipText("Endereço da Empresa");

        btnCEPEmpresa.setText("CEP");
        btnCEPEmpresa.setToolTipText("CEP");
        // Font style 1 is Font.BOLD and the size is 11 points. The same bold Tahoma is used on
        // every token button of both tabs.
        btnCEPEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCEPEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa.putClientProperty("ACCESS", 1);
        // Each token button forwards its ActionEvent to a named handler that calls putFormat with
        // one fixed token. The anonymous class adds no other logic, so changing the token means
        // editing the handler, not the listener.
        btnCEPEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCEPEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnCEPEmpresa);

        btnLogradouroEmpresa.setText("Logradouro");
        btnLogradouroEmpresa.setToolTipText("Logradouro");
        btnLogradouroEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnLogradouroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa.putClientProperty("ACCESS", 1);
        btnLogradouroEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogradouroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnLogradouroEmpresa);

        btnBairroEmpresa.setText("Bairro");
        btnBairroEmpresa.setToolTipText("Bairro");
        btnBairroEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnBairroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa.putClientProperty("ACCESS", 1);
        btnBairroEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBairroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnBairroEmpresa);

        btnCidadeEmpresa.setText("Cidade");
        btnCidadeEmpresa.setToolTipText("Cidade");
        btnCidadeEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCidadeEmpresa.putClientProperty("ACCESS", 1);
        btnCidadeEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCidadeEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnCidadeEmpresa);

        btnUFEmpresa.setText("UF");
        btnUFEmpresa.setToolTipText("UF");
        btnUFEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnUFEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa.putClientProperty("ACCESS", 1);
        btnUFEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUFEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnUFEmpresa);

        btnNumeroEmpresa.setText("Número");
        btnNumeroEmpresa.setToolTipText("Número");
        btnNumeroEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumeroEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa.putClientProperty("ACCESS", 1);
        btnNumeroEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumeroEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnNumeroEmpresa);

        btnComplementoEmpresa.setText("Complemento");
        btnComplementoEmpresa.setToolTipText("Complemento");
        btnComplementoEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnComplementoEmpresa.putClientProperty("ACCESS", 1);
        btnComplementoEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComplementoEmpresaActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa.add(btnComplementoEmpresa);

        // Row 4 of jPanel1, directly below the "Endereço da Empresa" label at row 3 and the
        // separator at row 2.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarEnderecoEmpresa, gridBagConstraints);

        // Toolbar for date, time, control number, value, value in words, auxiliary tokens and note
        // number. It is placed at row 18, below the "Outros dados" label.
        toolbarOutrosDados.setToolTipText("Etiqueta");

        btnData.setText("Data");
        btnData.setToolTipText("Data ");
        btnData.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnData);

        btnHora.setText("Hora");
        btnHora.setToolTipText("Hora");
        btnHora.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnHora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHoraActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnHora);

        btnNumControle.setText("N°. controle");
        btnNumControle.setToolTipText("Número de Controle da Etiqueta");
        btnNumControle.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumControle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumControleActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnNumControle);

        btnValor.setText("Valor");
        btnValor.setToolTipText("Valor");
        btnValor.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValor.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValor.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnValor);

        btnValorExt.setText("Valor ext");
        btnValorExt.setToolTipText("Valor por extenso");
        btnValorExt.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorExt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnValorExt);

        // Opens the auxiliary-token chooser instead of inserting a fixed token. See
        // btnAuxActionPerformed for the state check and the cancel handling.
        btnAux.setText("Aux");
        btnAux.setToolTipText("Tokens Auxiliares");
        btnAux.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAux.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAux.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAux.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAuxActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnAux);

        // Present only on this tab. Its handler inserts the note-number token into txtTitulo, and
        // jPanel2 has no matching button.
        btnNumeroNota.setText("Número da Nota");
        btnNumeroNota.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumeroNota.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroNota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumeroNotaActionPerformed(evt);
            }
        });
        toolbarOutrosDados.add(btnNumeroNota);

        // Row 18 of jPanel1. The twin toolbar on jPanel2 sits one row higher, at 17, because that
        // panel's "Outros dados" label is at 16 rather than 17.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarOutrosDados, gridBagConstraints);

        toolBarFormatacao4.setRollover(true);

        // The 28x28 minimum, maximum and preferred sizes keep the single-letter formatting buttons
        // square inside the toolbar.
        btnNegrito3.setText("N");
        btnNegrito3.setToolTipText("Negrito");
        btnNegrito3.setMaximumSize(new java.awt.Dimension(28, 28));
        btnNegrito3.setMinimumSize(new java.awt.Dimension(28, 28));
        btnNegrito3.setPreferredSize(new java.awt.Dimension(28, 28));
        btnNegrito3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNegrito3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNegrito3);

        btnItalico3.setText("I");
        btnItalico3.setToolTipText("Itálico");
        btnItalico3.setMaximumSize(new java.awt.Dimension(28, 28));
        btnItalico3.setMinimumSize(new java.awt.Dimension(28, 28));
        btnItalico3.setPreferredSize(new java.awt.Dimension(28, 28));
        btnItalico3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnItalico3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnItalico3);

        btnSublinhado3.setText("S");
        btnSublinhado3.setToolTipText("Sublinhado");
        btnSublinhado3.setMaximumSize(new java.awt.Dimension(28, 28));
        btnSublinhado3.setMinimumSize(new java.awt.Dimension(28, 28));
        btnSublinhado3.setPreferredSize(new java.awt.Dimension(28, 28));
        btnSublinhado3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSublinhado3ActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnSublinhado3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        // Row 21 of jPanel1, directly above the title editor at row 22.
        jPanel1.add(toolBarFormatacao4, gridBagConstraints);

        // Added with default constraints (no gridx or gridy), so GridBagLayout places it relative
        // to the previously added component instead of at a fixed row. Reordering the earlier add
        // calls can therefore move this label.
        lblEmpresa1.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEmpresa1, gridBagConstraints);

        // Separators have a preferred size of 500x2, span 20 columns and fill horizontally. Empty
        // rows such as 5 and 16 collapse to zero height in GridBagLayout, so gaps in the numbering
        // add no space.
        jSeparator9.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator9, gridBagConstraints);

        // Heads the person-address group at row 10. The toolbar it labels is at row 11, between
        // the separators at rows 9 and 12.
        lblEndEmpresa1.setText("Endereço da Pessoa, caso Exista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa1, gridBagConstraints);

        jSeparator10.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator10, gridBagConstraints);

        lblRecibo1.setText("Outros dados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblRecibo1, gridBagConstraints);

        jSeparator12.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator12, gridBagConstraints);

        lblFormatacao1.setText("Formatação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblFormatacao1, gridBagConstraints);

        // Company data toolbar for the "Título" tab. Its buttons insert company tokens such as the
        // name, trade name, CNPJ, state registration, site and email into txtTitulo.
        toolbarDadosEmpresa.setRollover(true);
        toolbarDadosEmpresa.setToolTipText("Dados da Empresa");

        btnNomeEmpresa.setText("Nome");
        btnNomeEmpresa.setToolTipText("Nome da empresa");
        btnNomeEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnNomeEmpresa);

        btnNomeFantasiaEmpresa.setText("Nome Fantasia");
        btnNomeFantasiaEmpresa.setToolTipText("Telefone da empresa");
        btnNomeFantasiaEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeFantasiaEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeFantasiaEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnNomeFantasiaEmpresa);

        btnCNPJEmpresa.setText("CNPJ");
        btnCNPJEmpresa.setToolTipText("Fax da empresa");
        btnCNPJEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCNPJEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCNPJEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnCNPJEmpresa);

        btnInscEstadualEmpresa.setText("Inscrição Estadual");
        btnInscEstadualEmpresa.setToolTipText("Email da Empresa");
        btnInscEstadualEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnInscEstadualEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInscEstadualEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnInscEstadualEmpresa);

        btnSiteEmpresa.setText("Site");
        btnSiteEmpresa.setToolTipText("Site da Empresa");
        btnSiteEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnSiteEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSiteEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnSiteEmpresa);

        btnEmailEmpresa.setText("Email");
        btnEmailEmpresa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnEmailEmpresa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailEmpresa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailEmpresaActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa.add(btnEmailEmpresa);

        // Row 1 of jPanel1, the top group of the tab, just under the "Empresa" label.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarDadosEmpresa, gridBagConstraints);

        // Fixed at 800x240 as minimum, maximum and preferred size. It is added without fill, so
        // the title editor keeps this size while its weights of 1.0 hand any extra panel space to
        // its row and column.
        scroll1.setMaximumSize(new java.awt.Dimension(800, 240));
        scroll1.setMinimumSize(new java.awt.Dimension(800, 240));
        scroll1.setPreferredSize(new java.awt.Dimension(800, 240));
        // txtTitulo is the viewport view, so a long template scrolls inside the fixed 800x240 area
        // instead of growing the tab.
        scroll1.setViewportView(txtTitulo);

        // Row 22, the last row of jPanel1, below every toolbar that writes into it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(scroll1, gridBagConstraints);

        // Person data toolbar for the "Título" tab. Its tokens carry a " pessoa" suffix that
        // distinguishes them from the company tokens above.
        toolbarDadosPessoa.setRollover(true);
        toolbarDadosPessoa.setToolTipText("Dados da Empresa");

        btnNomePessoa.setText("Nome");
        btnNomePessoa.setToolTipText("Nome da empresa");
        btnNomePessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomePessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomePessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnNomePessoa);

        btnNomeFantasiaPessoa.setText("Nome Fantasia");
        btnNomeFantasiaPessoa.setToolTipText("Telefone da empresa");
        btnNomeFantasiaPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeFantasiaPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeFantasiaPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnNomeFantasiaPessoa);

        btnCNPJPessoa.setText("CNPJ");
        btnCNPJPessoa.setToolTipText("Fax da empresa");
        btnCNPJPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCNPJPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCNPJPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnCNPJPessoa);

        btnInscEstadualPessoa.setText("Inscrição Estadual");
        btnInscEstadualPessoa.setToolTipText("Email da Empresa");
        btnInscEstadualPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnInscEstadualPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInscEstadualPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnInscEstadualPessoa);

        btnSitePessoa.setText("Site");
        btnSitePessoa.setToolTipText("Site da Empresa");
        btnSitePessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnSitePessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSitePessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnSitePessoa);

        btnEmailPessoa.setText("Email");
        btnEmailPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnEmailPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailPessoaActionPerformed(evt);
            }
        });
        toolbarDadosPessoa.add(btnEmailPessoa);

        // Row 8, below the "Dados da Pessoa, caso exista" label at row 7 and the separator at row
        // 6.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarDadosPessoa, gridBagConstraints);

        // Person address toolbar. Each button inserts an address token with the " pessoa" suffix
        // into txtTitulo.
        toolbarEnderecoPessoa.setRollover(true);
        toolbarEnderecoPessoa.setToolTipText("Endereço da Empresa");

        btnCEPPessoa.setText("CEP");
        btnCEPPessoa.setToolTipText("CEP");
        btnCEPPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCEPPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPPessoa.putClientProperty("ACCESS", 1);
        btnCEPPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCEPPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnCEPPessoa);

        btnLogradouroPessoa.setText("Logradouro");
        btnLogradouroPessoa.setToolTipText("Logradouro");
        btnLogradouroPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnLogradouroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroPessoa.putClientProperty("ACCESS", 1);
        btnLogradouroPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogradouroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnLogradouroPessoa);

        btnBairroPessoa.setText("Bairro");
        btnBairroPessoa.setToolTipText("Bairro");
        btnBairroPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnBairroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroPessoa.putClientProperty("ACCESS", 1);
        btnBairroPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBairroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnBairroPessoa);

        btnCidadePessoa.setText("Cidade");
        btnCidadePessoa.setToolTipText("Cidade");
        btnCidadePessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCidadePessoa.putClientProperty("ACCESS", 1);
        btnCidadePessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCidadePessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnCidadePessoa);

        btnUFPessoa.setText("UF");
        btnUFPessoa.setToolTipText("UF");
        btnUFPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnUFPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFPessoa.putClientProperty("ACCESS", 1);
        btnUFPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUFPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnUFPessoa);

        btnNumeroPessoa.setText("Número");
        btnNumeroPessoa.setToolTipText("Número");
        btnNumeroPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumeroPessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroPessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroPessoa.putClientProperty("ACCESS", 1);
        btnNumeroPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumeroPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnNumeroPessoa);

        btnComplementoPessoa.setText("Complemento");
        btnComplementoPessoa.setToolTipText("Complemento");
        btnComplementoPessoa.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnComplementoPessoa.putClientProperty("ACCESS", 1);
        btnComplementoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComplementoPessoaActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa.add(btnComplementoPessoa);

        // Row 11 of jPanel1, under the person-address label at row 10.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarEnderecoPessoa, gridBagConstraints);

        lblEndEmpresa2.setText("Dados da Pessoa, caso exista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa2, gridBagConstraints);

        jSeparator11.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator11, gridBagConstraints);

        lblEndEmpresa3.setText("Endereço da Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblEndEmpresa3, gridBagConstraints);

        jSeparator13.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator13, gridBagConstraints);

        // Title and settlement toolbar for the "Título" tab. It covers issue, due and settlement
        // dates, title and settlement values with their written-out forms, title identifier,
        // payment form, interest and observation.
        toolbarOutrosDados3.setToolTipText("Etiqueta");

        // No tooltip is set on the title and settlement buttons, so only their text tells them
        // apart.
        btnDataEmissaoTitulo.setText("Data Emissão");
        btnDataEmissaoTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataEmissaoTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataEmissaoTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataEmissaoTitulo);

        btnDataVencimentoTitulo.setText("Data Vencimento");
        btnDataVencimentoTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataVencimentoTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataVencimentoTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataVencimentoTitulo);

        btnValorTitulo.setText("Valor Titulo");
        btnValorTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorTitulo);

        btnValorTituloExt.setText("Valor Titulo Ext");
        btnValorTituloExt.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorTituloExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorTituloExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorTituloExt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTituloExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorTituloExt);

        btnValorBaixaTitulo.setText("Valor Baixa");
        btnValorBaixaTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorBaixaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorBaixaTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorBaixaTitulo);

        btnValorBaixaTituloExt.setText("Vlr Baixa Ext");
        btnValorBaixaTituloExt.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorBaixaTituloExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTituloExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTituloExt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorBaixaTituloExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnValorBaixaTituloExt);

        btnDataBaixaTitulo.setText("Data Baixa");
        btnDataBaixaTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataBaixaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataBaixaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataBaixaTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataBaixaTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnDataBaixaTitulo);

        btnIdTitulo.setText("Id. Título");
        btnIdTitulo.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnIdTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIdTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnIdTitulo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIdTituloActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnIdTitulo);

        btnFormaPagamento.setText("Forma de Pagamento");
        btnFormaPagamento.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnFormaPagamento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormaPagamento.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFormaPagamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFormaPagamentoActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnFormaPagamento);

        btnVrJuros.setText("Vr Juros");
        btnVrJuros.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnVrJuros.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJuros.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJuros.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVrJurosActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnVrJuros);

        btnVrJurosExt.setText("Vr Juros Ext");
        btnVrJurosExt.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnVrJurosExt.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJurosExt.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJurosExt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVrJurosExtActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnVrJurosExt);

        // The last button of this toolbar and the only one of its group without a twin on the
        // "Complemento" tab.
        btnObservacao.setText("Observação");
        btnObservacao.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnObservacao.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacao.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnObservacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnObservacaoActionPerformed(evt);
            }
        });
        toolbarOutrosDados3.add(btnObservacao);

        // Row 14 of jPanel1, under the "Título/Baixa" label at row 13 and the separator at row 12.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel1.add(toolbarOutrosDados3, gridBagConstraints);

        lblRecibo4.setText("Título/Baixa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(lblRecibo4, gridBagConstraints);

        jSeparator20.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jSeparator20, gridBagConstraints);

        // Registers jPanel1 as the first tab. Every component it holds must already have been
        // added, since the panel is handed over complete.
        jTabbedPane1.addTab("Título", jPanel1);

        // From here jPanel2 repeats the first tab's structure for txtConteudo, with handlers
        // ending in 1 that call putFormat2.
        toolbarEnderecoEmpresa1.setRollover(true);
        toolbarEnderecoEmpresa1.setToolTipText("Endereço da Empresa");

        btnCEPEmpresa1.setText("CEP");
        btnCEPEmpresa1.setToolTipText("CEP");
        btnCEPEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCEPEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPEmpresa1.putClientProperty("ACCESS", 1);
        btnCEPEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCEPEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnCEPEmpresa1);

        btnLogradouroEmpresa1.setText("Logradouro");
        btnLogradouroEmpresa1.setToolTipText("Logradouro");
        btnLogradouroEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnLogradouroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroEmpresa1.putClientProperty("ACCESS", 1);
        btnLogradouroEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogradouroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnLogradouroEmpresa1);

        btnBairroEmpresa1.setText("Bairro");
        btnBairroEmpresa1.setToolTipText("Bairro");
        btnBairroEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnBairroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroEmpresa1.putClientProperty("ACCESS", 1);
        btnBairroEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBairroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnBairroEmpresa1);

        btnCidadeEmpresa1.setText("Cidade");
        btnCidadeEmpresa1.setToolTipText("Cidade");
        btnCidadeEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCidadeEmpresa1.putClientProperty("ACCESS", 1);
        btnCidadeEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCidadeEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnCidadeEmpresa1);

        btnUFEmpresa1.setText("UF");
        btnUFEmpresa1.setToolTipText("UF");
        btnUFEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnUFEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFEmpresa1.putClientProperty("ACCESS", 1);
        btnUFEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUFEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnUFEmpresa1);

        btnNumeroEmpresa1.setText("Número");
        btnNumeroEmpresa1.setToolTipText("Número");
        btnNumeroEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumeroEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroEmpresa1.putClientProperty("ACCESS", 1);
        btnNumeroEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumeroEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnNumeroEmpresa1);

        btnComplementoEmpresa1.setText("Complemento");
        btnComplementoEmpresa1.setToolTipText("Complemento");
        btnComplementoEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnComplementoEmpresa1.putClientProperty("ACCESS", 1);
        btnComplementoEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComplementoEmpresa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoEmpresa1.add(btnComplementoEmpresa1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        // Row 4 of jPanel2, matching the company-address row of the first tab.
        jPanel2.add(toolbarEnderecoEmpresa1, gridBagConstraints);

        // This "Outros dados" toolbar lacks the note-number button that its counterpart on the
        // first tab has.
        toolbarOutrosDados1.setToolTipText("Etiqueta");

        btnData1.setText("Data");
        btnData1.setToolTipText("Data ");
        btnData1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnData1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnData1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnData1);

        btnHora1.setText("Hora");
        btnHora1.setToolTipText("Hora");
        btnHora1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnHora1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnHora1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnHora1);

        btnNumControle1.setText("N°. controle");
        btnNumControle1.setToolTipText("Número de Controle da Etiqueta");
        btnNumControle1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumControle1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumControle1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnNumControle1);

        btnValor1.setText("Valor");
        btnValor1.setToolTipText("Valor");
        btnValor1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValor1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValor1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValor1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValor1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnValor1);

        btnValorExt1.setText("Valor ext");
        btnValorExt1.setToolTipText("Valor por extenso");
        btnValorExt1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorExt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnValorExt1);

        // Same chooser as btnAux, but btnAux1ActionPerformed sends the chosen token to
        // txtConteudo.
        btnAux1.setText("Aux");
        btnAux1.setToolTipText("Tokens Auxiliares");
        btnAux1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnAux1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAux1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAux1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAux1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados1.add(btnAux1);

        // Row 17 of jPanel2, one row higher than on jPanel1, with formatting at 20 and the editor
        // at 21. Keep these numbers increasing if a row is added, or components will overlap.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(toolbarOutrosDados1, gridBagConstraints);

        toolBarFormatacao5.setRollover(true);

        btnNegrito4.setText("N");
        btnNegrito4.setToolTipText("Negrito");
        btnNegrito4.setMaximumSize(new java.awt.Dimension(28, 28));
        btnNegrito4.setMinimumSize(new java.awt.Dimension(28, 28));
        btnNegrito4.setPreferredSize(new java.awt.Dimension(28, 28));
        btnNegrito4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNegrito4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnNegrito4);

        btnItalico4.setText("I");
        btnItalico4.setToolTipText("Itálico");
        btnItalico4.setMaximumSize(new java.awt.Dimension(28, 28));
        btnItalico4.setMinimumSize(new java.awt.Dimension(28, 28));
        btnItalico4.setPreferredSize(new java.awt.Dimension(28, 28));
        btnItalico4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnItalico4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnItalico4);

        btnSublinhado4.setText("S");
        btnSublinhado4.setToolTipText("Sublinhado");
        btnSublinhado4.setMaximumSize(new java.awt.Dimension(28, 28));
        btnSublinhado4.setMinimumSize(new java.awt.Dimension(28, 28));
        btnSublinhado4.setPreferredSize(new java.awt.Dimension(28, 28));
        btnSublinhado4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSublinhado4ActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnSublinhado4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        // Row 20 of jPanel2, directly above the content editor at row 21.
        jPanel2.add(toolBarFormatacao5, gridBagConstraints);

        // Default constraints again, so its position depends on the component added just before it
        // rather than on a fixed row.
        lblEmpresa2.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEmpresa2, gridBagConstraints);

        jSeparator14.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator14, gridBagConstraints);

        lblEndEmpresa4.setText("Endereço da Pessoa, caso Exista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa4, gridBagConstraints);

        jSeparator15.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator15, gridBagConstraints);

        // Placed at row 16 here rather than 17 as on the first tab, which shifts the other-data,
        // formatting and editor rows of this panel up by one.
        lblRecibo2.setText("Outros dados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblRecibo2, gridBagConstraints);

        jSeparator16.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator16, gridBagConstraints);

        lblFormatacao2.setText("Formatação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblFormatacao2, gridBagConstraints);

        toolbarDadosEmpresa1.setRollover(true);
        toolbarDadosEmpresa1.setToolTipText("Dados da Empresa");

        btnNomeEmpresa1.setText("Nome");
        btnNomeEmpresa1.setToolTipText("Nome da empresa");
        btnNomeEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnNomeEmpresa1);

        btnNomeFantasiaEmpresa1.setText("Nome Fantasia");
        btnNomeFantasiaEmpresa1.setToolTipText("Telefone da empresa");
        btnNomeFantasiaEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeFantasiaEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeFantasiaEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnNomeFantasiaEmpresa1);

        btnCNPJEmpresa1.setText("CNPJ");
        btnCNPJEmpresa1.setToolTipText("Fax da empresa");
        btnCNPJEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCNPJEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCNPJEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnCNPJEmpresa1);

        btnInscEstadualEmpresa1.setText("Inscrição Estadual");
        btnInscEstadualEmpresa1.setToolTipText("Email da Empresa");
        btnInscEstadualEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnInscEstadualEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInscEstadualEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnInscEstadualEmpresa1);

        btnSiteEmpresa1.setText("Site");
        btnSiteEmpresa1.setToolTipText("Site da Empresa");
        btnSiteEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnSiteEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSiteEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnSiteEmpresa1);

        btnEmailEmpresa1.setText("Email");
        btnEmailEmpresa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnEmailEmpresa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailEmpresa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailEmpresa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailEmpresa1ActionPerformed(evt);
            }
        });
        toolbarDadosEmpresa1.add(btnEmailEmpresa1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(toolbarDadosEmpresa1, gridBagConstraints);

        // Unlike scroll1, no preferred size is set, and the pane is added with fill BOTH. The
        // content editor therefore stretches with the tab while the title editor stays at 800x240.
        scroll2.setMaximumSize(new java.awt.Dimension(800, 240));
        scroll2.setMinimumSize(new java.awt.Dimension(800, 240));
        // txtConteudo is the viewport view, so text beyond the visible area scrolls inside this
        // pane.
        scroll2.setViewportView(txtConteudo);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(scroll2, gridBagConstraints);

        toolbarDadosPessoa1.setRollover(true);
        toolbarDadosPessoa1.setToolTipText("Dados da Empresa");

        btnNomePessoa1.setText("Nome");
        btnNomePessoa1.setToolTipText("Nome da empresa");
        btnNomePessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomePessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomePessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnNomePessoa1);

        btnNomeFantasiaPessoa1.setText("Nome Fantasia");
        btnNomeFantasiaPessoa1.setToolTipText("Telefone da empresa");
        btnNomeFantasiaPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNomeFantasiaPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNomeFantasiaPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnNomeFantasiaPessoa1);

        // Labelled "CNPJ/CPF" here and "CNPJ" on the first tab, yet both buttons insert the same
        // "@cnpj pessoa@" token.
        btnCNPJPessoa1.setText("CNPJ/CPF");
        btnCNPJPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCNPJPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCNPJPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnCNPJPessoa1);

        btnInscEstadualPessoa1.setText("Inscrição Estadual");
        btnInscEstadualPessoa1.setToolTipText("Email da Empresa");
        btnInscEstadualPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnInscEstadualPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInscEstadualPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnInscEstadualPessoa1);

        btnSitePessoa1.setText("Site");
        btnSitePessoa1.setToolTipText("Site da Empresa");
        btnSitePessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnSitePessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSitePessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnSitePessoa1);

        btnEmailPessoa1.setText("Email");
        btnEmailPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnEmailPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEmailPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEmailPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmailPessoa1ActionPerformed(evt);
            }
        });
        toolbarDadosPessoa1.add(btnEmailPessoa1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(toolbarDadosPessoa1, gridBagConstraints);

        toolbarEnderecoPessoa1.setRollover(true);
        toolbarEnderecoPessoa1.setToolTipText("Endereço da Empresa");

        btnCEPPessoa1.setText("CEP");
        btnCEPPessoa1.setToolTipText("CEP");
        btnCEPPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCEPPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCEPPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCEPPessoa1.putClientProperty("ACCESS", 1);
        btnCEPPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCEPPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnCEPPessoa1);

        btnLogradouroPessoa1.setText("Logradouro");
        btnLogradouroPessoa1.setToolTipText("Logradouro");
        btnLogradouroPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnLogradouroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnLogradouroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLogradouroPessoa1.putClientProperty("ACCESS", 1);
        btnLogradouroPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogradouroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnLogradouroPessoa1);

        btnBairroPessoa1.setText("Bairro");
        btnBairroPessoa1.setToolTipText("Bairro");
        btnBairroPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnBairroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBairroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBairroPessoa1.putClientProperty("ACCESS", 1);
        btnBairroPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBairroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnBairroPessoa1);

        btnCidadePessoa1.setText("Cidade");
        btnCidadePessoa1.setToolTipText("Cidade");
        btnCidadePessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnCidadePessoa1.putClientProperty("ACCESS", 1);
        btnCidadePessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCidadePessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnCidadePessoa1);

        btnUFPessoa1.setText("UF");
        btnUFPessoa1.setToolTipText("UF");
        btnUFPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnUFPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnUFPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnUFPessoa1.putClientProperty("ACCESS", 1);
        btnUFPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUFPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnUFPessoa1);

        btnNumeroPessoa1.setText("Número");
        btnNumeroPessoa1.setToolTipText("Número");
        btnNumeroPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnNumeroPessoa1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroPessoa1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroPessoa1.putClientProperty("ACCESS", 1);
        btnNumeroPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNumeroPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnNumeroPessoa1);

        btnComplementoPessoa1.setText("Complemento");
        btnComplementoPessoa1.setToolTipText("Complemento");
        btnComplementoPessoa1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnComplementoPessoa1.putClientProperty("ACCESS", 1);
        btnComplementoPessoa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnComplementoPessoa1ActionPerformed(evt);
            }
        });
        toolbarEnderecoPessoa1.add(btnComplementoPessoa1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(toolbarEnderecoPessoa1, gridBagConstraints);

        lblEndEmpresa5.setText("Dados da Pessoa, caso exista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa5, gridBagConstraints);

        jSeparator17.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator17, gridBagConstraints);

        lblEndEmpresa6.setText("Endereço da Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblEndEmpresa6, gridBagConstraints);

        jSeparator18.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator18, gridBagConstraints);

        // Second-tab title and settlement toolbar. It has no observation button, so the
        // observation token can reach only txtTitulo.
        toolbarOutrosDados2.setToolTipText("Etiqueta");

        btnDataEmissaoTitulo1.setText("Data Emissão");
        btnDataEmissaoTitulo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataEmissaoTitulo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataEmissaoTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataEmissaoTitulo1);

        btnDataVencimentoTitulo1.setText("Data Vencimento");
        btnDataVencimentoTitulo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataVencimentoTitulo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataVencimentoTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataVencimentoTitulo1);

        // Shortened "Vlr" labels on this tab; the tokens inserted are identical to those of the
        // longer-labelled buttons on the first tab.
        btnValorTitulo1.setText("Vlr Titulo");
        btnValorTitulo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorTitulo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorTitulo1);

        btnValorTituloExt1.setText("Vlr Titulo Ext");
        btnValorTituloExt1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorTituloExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorTituloExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorTituloExt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorTituloExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorTituloExt1);

        btnValorBaixaTitulo1.setText("Vlr Baixa");
        btnValorBaixaTitulo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorBaixaTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTitulo1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTitulo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorBaixaTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorBaixaTitulo1);

        btnValorBaixaTituloExt1.setText("Vlr Baixa Ext");
        btnValorBaixaTituloExt1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnValorBaixaTituloExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorBaixaTituloExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorBaixaTituloExt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnValorBaixaTituloExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnValorBaixaTituloExt1);

        btnDataBaixaTitulo1.setText("Data Baixa");
        btnDataBaixaTitulo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnDataBaixaTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataBaixaTitulo1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataBaixaTitulo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDataBaixaTitulo1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnDataBaixaTitulo1);

        btnIdTitulo2.setText("Id. Título");
        btnIdTitulo2.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnIdTitulo2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIdTitulo2.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnIdTitulo2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIdTitulo2ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnIdTitulo2);

        btnFormaPagamento1.setText("Forma Pagamento");
        btnFormaPagamento1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnFormaPagamento1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormaPagamento1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFormaPagamento1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFormaPagamento1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnFormaPagamento1);

        btnVrJuros1.setText("Vr Juros");
        btnVrJuros1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnVrJuros1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJuros1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJuros1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVrJuros1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnVrJuros1);

        btnVrJurosExt1.setText("Vr Juros Ext");
        btnVrJurosExt1.setFont(new java.awt.Font("Tahoma", 1, 11));
        btnVrJurosExt1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVrJurosExt1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVrJurosExt1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVrJurosExt1ActionPerformed(evt);
            }
        });
        toolbarOutrosDados2.add(btnVrJurosExt1);

        // Row 14 of jPanel2, the same row as the title and settlement toolbar on jPanel1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        jPanel2.add(toolbarOutrosDados2, gridBagConstraints);

        lblRecibo3.setText("Título/Baixa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(lblRecibo3, gridBagConstraints);

        jSeparator19.setPreferredSize(new java.awt.Dimension(500, 2));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jSeparator19, gridBagConstraints);

        // Registers jPanel2 as the second tab, after the first, so the tab order follows the
        // addTab calls.
        jTabbedPane1.addTab("Complemento", jPanel2);

        // The tabbed pane starts at row 4 of the screen, below the description, and spans 11
        // columns and 10 rows. With fill BOTH and weights of 1.0, it takes all space the header
        // leaves.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(jTabbedPane1, gridBagConstraints);
    }

    /**
     * Delegates to previsualizarRecibo, which reads the current text of both editors at click
     * time, so unsaved edits are included in the preview.
     */
    private void btnPreviewActionPerformed(ActionEvent evt) {
        previsualizarRecibo();
    }

    /**
     * Inserts the company CEP token at the start of txtTitulo's selection. Because the end marker
     * is empty, nothing is added after the selection. Selected text is kept, and the token lands
     * just before it.
     */
    private void btnCEPEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cep@", "");
    }

    /**
     * Company street token. Like every address token without " pessoa", it inserts into txtTitulo
     * only when putFormat's state check passes.
     */
    private void btnLogradouroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@logradouro@", "");
    }

    private void btnBairroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@bairro@", "");
    }

    /**
     * Company city token. The token literal is the whole contract of this button; changing its
     * spelling changes what the saved template contains.
     */
    private void btnCidadeEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cidade@", "");
    }

    private void btnUFEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@uf@", "");
    }

    private void btnNumeroEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@numero@", "");
    }

    private void btnComplementoEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@complemento@", "");
    }

    /**
     * Date token inserted into the title. The same literal is used by btnData1 for the content, so
     * both editors share one token vocabulary.
     */
    private void btnDataActionPerformed(ActionEvent evt) {
        putFormat("@data@", "");
    }

    private void btnHoraActionPerformed(ActionEvent evt) {
        putFormat("@hora@", "");
    }

    /**
     * Control-number token. Its camel-case spelling differs from the space-separated person and
     * title tokens, and each literal must be kept exactly as written.
     */
    private void btnNumControleActionPerformed(ActionEvent evt) {
        putFormat("@numControle@", "");
    }

    private void btnValorActionPerformed(ActionEvent evt) {
        putFormat("@valor@", "");
    }

    private void btnValorExtActionPerformed(ActionEvent evt) {
        putFormat("@valorExt@", "");
    }

    /**
     * Lets the user pick an auxiliary token from TokensAuxFrame and inserts it into txtTitulo.
     */
    private void btnAuxActionPerformed(ActionEvent evt) {
        // Checked here as well as in putFormat, so the chooser dialog does not even open while the
        // body panel's state is 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            TokensAuxFrame tokensAuxFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            // Passing null centres the dialog on the screen rather than over this panel.
            tokensAuxFrame.setLocationRelativeTo(null);
            tokensAuxFrame.setVisible(true);
            // The result is read right after setVisible returns. A cancelled choice inserts
            // nothing, and any other outcome is wrapped in @ markers.
            if (!tokensAuxFrame.isIsCancel()) {
                // Example: if getResult yields CODIGO, the text inserted at the caret is
                // "@CODIGO@". The result's string form is used as is, with no trimming.
                putFormat("@" + tokensAuxFrame.getResult() + "@", "");
            }

        }
    }

    /**
     * Wraps the selection of txtTitulo in <b> and </b>. Example: with "abcdef" and "cd" selected,
     * the text becomes "ab<b>cd</b>ef". With no selection, an empty pair is inserted at the caret.
     */
    private void btnNegrito3ActionPerformed(ActionEvent evt) {
        putFormat("<b>", "</b>");
    }

    /**
     * Insere o formato Itálico em uma seleção.
     */
    private void btnItalico3ActionPerformed(ActionEvent evt) {
        putFormat("<i>", "</i>");
    }

    /**
     * Insere o formato Sublinhado em uma seleção.
     */
    private void btnSublinhado3ActionPerformed(ActionEvent evt) {
        putFormat("<u>", "</u>");
    }

    /**
     * Company name token. The company group uses camel-case tokens with no suffix, while the
     * person group appends " pessoa".
     */
    private void btnNomeEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@nomeEmpresa@", "");
    }

    private void btnNomeFantasiaEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@nomeFantasia@", "");
    }

    private void btnCNPJEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@cnpj@", "");
    }

    private void btnInscEstadualEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@inscEstadual@", "");
    }

    private void btnSiteEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@site@", "");
    }

    private void btnEmailEmpresaActionPerformed(ActionEvent evt) {
        putFormat("@email@", "");
    }

    private void btnNomePessoaActionPerformed(ActionEvent evt) {
        putFormat("@nome pessoa@", "");
    }

    private void btnNomeFantasiaPessoaActionPerformed(ActionEvent evt) {
        putFormat("@nome fantasia pessoa@", "");
    }

    private void btnCNPJPessoaActionPerformed(ActionEvent evt) {
        putFormat("@cnpj pessoa@", "");
    }

    private void btnInscEstadualPessoaActionPerformed(ActionEvent evt) {
        putFormat("@inscEstadual pessoa@", "");
    }

    private void btnSitePessoaActionPerformed(ActionEvent evt) {
        putFormat("@site pessoa@", "");
    }

    private void btnEmailPessoaActionPerformed(ActionEvent evt) {
        putFormat("@email pessoa@", "");
    }

    private void btnCEPPessoaActionPerformed(ActionEvent evt) {
        putFormat("@cep pessoa@", "");
    }

    private void btnLogradouroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@logradouro pessoa@", "");
    }

    private void btnBairroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@bairro pessoa@", "");
    }

    private void btnCidadePessoaActionPerformed(ActionEvent evt) {
        putFormat("@cidade pessoa@", "");
    }

    private void btnUFPessoaActionPerformed(ActionEvent evt) {
        putFormat("@uf pessoa@", "");
    }

    private void btnNumeroPessoaActionPerformed(ActionEvent evt) {
        putFormat("@numero pessoa@", "");
    }

    private void btnComplementoPessoaActionPerformed(ActionEvent evt) {
        putFormat("@complemento pessoa@", "");
    }

    /**
     * Same token as btnCEPEmpresaActionPerformed, but sent through putFormat2, so it lands in
     * txtConteudo on the "Complemento" tab.
     */
    private void btnCEPEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cep@", "");
    }

    private void btnLogradouroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@logradouro@", "");
    }

    private void btnBairroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@bairro@", "");
    }

    private void btnCidadeEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cidade@", "");
    }

    private void btnUFEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@uf@", "");
    }

    private void btnNumeroEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@numero@", "");
    }

    private void btnComplementoEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@complemento@", "");
    }

    /**
     * Date token for the content editor. Every handler ending in 1 mirrors an unsuffixed one with
     * putFormat2 in place of putFormat.
     */
    private void btnData1ActionPerformed(ActionEvent evt) {
        putFormat2("@data@", "");
    }

    private void btnHora1ActionPerformed(ActionEvent evt) {
        putFormat2("@hora@", "");
    }

    private void btnNumControle1ActionPerformed(ActionEvent evt) {
        putFormat2("@numControle@", "");
    }

    private void btnValor1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor@", "");
    }

    private void btnValorExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valorExt@", "");
    }

    private void btnAux1ActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            TokensAuxFrame tokensAuxFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensAuxFrame.setLocationRelativeTo(null);
            tokensAuxFrame.setVisible(true);
            if (!tokensAuxFrame.isIsCancel()) {
                putFormat2("@" + tokensAuxFrame.getResult() + "@", "");
            }

        }
    }

    /**
     * Wraps the selection of txtConteudo in <b> and </b>, using the same offset arithmetic as
     * putFormat.
     */
    private void btnNegrito4ActionPerformed(ActionEvent evt) {
        putFormat2("<b>", "</b>");
    }

    /**
     * Insere o formato Itálico em uma seleção.
     */
    private void btnItalico4ActionPerformed(ActionEvent evt) {
        putFormat2("<i>", "</i>");
    }

    /**
     * Insere o formato Sublinhado em uma seleção.
     */
    private void btnSublinhado4ActionPerformed(ActionEvent evt) {
        putFormat2("<u>", "</u>");
    }

    /**
     * Company name token for the content editor; identical literal to the title-tab button.
     */
    private void btnNomeEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nomeEmpresa@", "");
    }

    private void btnNomeFantasiaEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nomeFantasia@", "");
    }

    private void btnCNPJEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cnpj@", "");
    }

    private void btnInscEstadualEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@inscEstadual@", "");
    }

    private void btnSiteEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@site@", "");
    }

    private void btnEmailEmpresa1ActionPerformed(ActionEvent evt) {
        putFormat2("@email@", "");
    }

    /**
     * Person name token for the content editor, with the same space-separated spelling as on the
     * title tab.
     */
    private void btnNomePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nome pessoa@", "");
    }

    private void btnNomeFantasiaPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@nome fantasia pessoa@", "");
    }

    private void btnCNPJPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cnpj pessoa@", "");
    }

    private void btnInscEstadualPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@inscEstadual pessoa@", "");
    }

    private void btnSitePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@site pessoa@", "");
    }

    private void btnEmailPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@email pessoa@", "");
    }

    private void btnCEPPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cep pessoa@", "");
    }

    private void btnLogradouroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@logradouro pessoa@", "");
    }

    private void btnBairroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@bairro pessoa@", "");
    }

    private void btnCidadePessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@cidade pessoa@", "");
    }

    private void btnUFPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@uf pessoa@", "");
    }

    private void btnNumeroPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@numero pessoa@", "");
    }

    private void btnComplementoPessoa1ActionPerformed(ActionEvent evt) {
        putFormat2("@complemento pessoa@", "");
    }

    /**
     * Title issue-date token for txtConteudo. The title and settlement tokens are lowercase words
     * separated by spaces.
     */
    private void btnDataEmissaoTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data emissao titulo@", "");
    }

    private void btnDataVencimentoTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data vencimento titulo@", "");
    }

    private void btnValorTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor titulo@", "");
    }

    private void btnValorBaixaTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor baixa titulo@", "");
    }

    private void btnDataBaixaTitulo1ActionPerformed(ActionEvent evt) {
        putFormat2("@data baixa titulo@", "");
    }

    /**
     * Title issue-date token for txtTitulo, the twin of btnDataEmissaoTitulo1ActionPerformed.
     */
    private void btnDataEmissaoTituloActionPerformed(ActionEvent evt) {
        putFormat("@data emissao titulo@", "");
    }

    private void btnDataVencimentoTituloActionPerformed(ActionEvent evt) {
        putFormat("@data vencimento titulo@", "");
    }

    private void btnValorTituloActionPerformed(ActionEvent evt) {
        putFormat("@valor titulo@", "");
    }

    private void btnValorBaixaTituloActionPerformed(ActionEvent evt) {
        putFormat("@valor baixa titulo@", "");
    }

    /**
     * Settlement date token. Together with the settlement value tokens, it belongs to the
     * "Título/Baixa" group.
     */
    private void btnDataBaixaTituloActionPerformed(ActionEvent evt) {
        putFormat("@data baixa titulo@", "");
    }

    /**
     * Title identifier token for txtConteudo. Its button is btnIdTitulo2, the only twin whose name
     * ends in 2 instead of 1.
     */
    private void btnIdTitulo2ActionPerformed(ActionEvent evt) {
        putFormat2("@identificador titulo@", "");
    }

    private void btnIdTituloActionPerformed(ActionEvent evt) {
        putFormat("@identificador titulo@", "");
    }

    private void btnValorTituloExtActionPerformed(ActionEvent evt) {
        putFormat("@valor titulo ext@", "");
    }

    private void btnValorTituloExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor titulo ext@", "");
    }

    private void btnValorBaixaTituloExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@valor baixa ext@", "");
    }

    private void btnValorBaixaTituloExtActionPerformed(ActionEvent evt) {
        putFormat("@valor baixa ext@", "");
    }

    /**
     * Listener that derives the token from the clicked button's label instead of a fixed literal,
     * then sends it to txtTitulo.
     */
    class ImpostoBtnActionPerformed implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // The event source is cast to JButton, so attaching this listener to any other kind of
            // source throws ClassCastException. Example: a button labelled ICMS inserts "@ICMS@".
            putFormat("@" + ((JButton) e.getSource()).getText() + "@", "");
        }
    }

    /**
     * Label-derived token like ImpostoBtnActionPerformed, but sent to txtConteudo through
     * putFormat2.
     */
    class ImpostoBtnActionPerformed2 implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            putFormat2("@" + ((JButton) e.getSource()).getText() + "@", "");
        }
    }

    class ImpostoExtBtnActionPerformed implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            putFormat("@" + ((JButton) e.getSource()).getText() + "Ext@", "");
        }
    }

    /**
     * Note-number token, reachable only from the first tab's button, so it is inserted into
     * txtTitulo.
     */
    private void btnNumeroNotaActionPerformed(ActionEvent evt) {
        putFormat("@num da nota@", "");
    }

    /**
     * Insere o token da forma de pagamento em uma seleção.
     */
    private void btnFormaPagamentoActionPerformed(ActionEvent evt) {
        putFormat("@forma pagamento@", "");
    }

    private void btnVrJurosActionPerformed(ActionEvent evt) {
        putFormat("@juros@", "");
    }

    /**
     * Uses an underscore rather than a space or camel case. The literal must be kept exactly,
     * since the template stores whatever text is inserted.
     */
    private void btnVrJurosExtActionPerformed(ActionEvent evt) {
        putFormat("@juros_ext@", "");
    }

    /**
     * Insere o token da forma de pagamento em uma seleção.
     */
    private void btnFormaPagamento1ActionPerformed(ActionEvent evt) {
        // Payment-form token for the content editor; same literal as the title-tab button.
        putFormat2("@forma pagamento@", "");
    }

    private void btnVrJuros1ActionPerformed(ActionEvent evt) {
        putFormat2("@juros@", "");
    }

    private void btnVrJurosExt1ActionPerformed(ActionEvent evt) {
        putFormat2("@juros_ext@", "");
    }

    /**
     * Observation token, inserted only into txtTitulo, because jPanel2 has no observation button.
     */
    private void btnObservacaoActionPerformed(ActionEvent evt) {
        putFormat("@observacao@", "");
    }

    /**
     * Inserts an opening marker at the start of txtTitulo's selection and a closing marker at its
     * end, keeping the selected text between them. Every title-tab handler calls it, with an empty
     * closing marker for tokens and a tag pair for formatting.
     */
    protected void putFormat(final String formatStart, final String formatEnd) {
        // When the body panel reports state 0, the call is ignored entirely, so no button can
        // alter the title in that state.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // Both offsets are read before any insertion. With no selection they are equal, and a
            // token simply lands at the caret.
            int start = txtTitulo.getSelectionStart();
            int end = txtTitulo.getSelectionEnd();
            // A null opening marker counts as length 0 here, so the closing offset is not shifted
            // for it.
            int formatStartLength = (formatStart != null ? formatStart.length() : 0);

            // The opening marker goes in first. Every offset after the selection start therefore
            // moves right by its length.
            txtTitulo.insert(formatStart, start);
            // The original end is shifted by the opening marker's length. Example: "abcdef" with
            // "cd" selected (2 to 4) and "<b>" gives "ab<b>cdef", then "</b>" at 4+3=7 gives
            // "ab<b>cd</b>ef". Without the shift it would land inside "<b>".
            txtTitulo.insert(formatEnd, end + formatStartLength);
            // Sets the selection start back to the offset where the opening marker was inserted.
            txtTitulo.setSelectionStart(start);
            // Returns focus from the clicked toolbar button to the editor, so the user can keep
            // typing where the text was inserted.
            txtTitulo.requestFocus();

        }
    }

    /**
     * Same algorithm as putFormat, applied to txtConteudo on the "Complemento" tab. Every handler
     * ending in 1, plus btnIdTitulo2 and btnAux1, calls it.
     */
    protected void putFormat2(final String formatStart, final String formatEnd) {
        // Same state guard as putFormat: with state 0 the content editor is left untouched.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtConteudo.getSelectionStart();
            int end = txtConteudo.getSelectionEnd();
            int formatStartLength = (formatStart != null ? formatStart.length() : 0);

            txtConteudo.insert(formatStart, start);
            // Shifts the original selection end by the opening marker's length, because the first
            // insertion has already moved the selected text to the right.
            txtConteudo.insert(formatEnd, end + formatStartLength);
            txtConteudo.setSelectionStart(start);
            txtConteudo.requestFocus();
        }
    }

    /**
     * Copies the loaded ModeloRecibo into the widgets. It fills nothing when there is no object or
     * the object has no identifier, so the fields keep their previous values in that case.
     */
    @Override
    public void currentObjectToScreen() {
        ModeloRecibo vo = (ModeloRecibo) currentObject;

        // The identifier check treats an object without a key as not loaded. A record with a key
        // must then carry a title, content and company, because each is dereferenced below.
        if ((vo != null) && (vo.getIdentificador() != null)) {
            txtIdentificador.setText(vo.getIdentificador().toString());
            txtDescricao.setText(vo.getDescricao());
            // Title and content are stored as byte arrays. new String decodes them with the
            // platform default charset, matching the getBytes calls in screenToCurrentObject. A
            // null array throws NullPointerException.
            txtTitulo.setText(new String(vo.getTitulo()));
            txtConteudo.setText(new String(vo.getConteudo()));
            // Kept in the field so the next screenToCurrentObject can write the same timestamp
            // back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Shows the name of the company's person. This needs the company and its person to be
            // non-null on any record with an identifier.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
        }
    }

    /**
     * Builds a new ModeloRecibo from the widgets and makes it currentObject. Nothing from the
     * previous object is reused except its company, which is kept when the record already has an
     * identifier.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh instance every time, so any entity field not set below stays at its default on
        // the object handed to the DAO.
        ModeloRecibo vo = new ModeloRecibo();

        // A non-blank identifier means an existing record. A blank or whitespace-only one means a
        // new record owned by the logged-in company.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // The text is parsed without trimming, so surrounding spaces or non-digits make the
            // Long constructor throw NumberFormatException.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            // Keeps the company of the object currently loaded. This requires currentObject to be
            // a ModeloRecibo here; otherwise the cast throws ClassCastException.
            vo.setEmpresa(((ModeloRecibo) currentObject).getEmpresa());
        } else {
            // New records always take the company returned by StaticObjects.getLogedEmpresa at
            // save time.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // Copies whatever date the field holds; clearScreen sets it to today for new records.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        // The description is stored in upper case. Lowercase duplicates therefore collide under
        // the same name that confirmAction reports.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }

        // Both texts are encoded with the platform default charset, the same one
        // currentObjectToScreen uses to decode them.
        vo.setConteudo(txtConteudo.getText().getBytes());
        vo.setTitulo(txtTitulo.getText().getBytes());
        // Restores the timestamp remembered at load time. A new record carries null, because
        // clearScreen cleared it.
        vo.setDataAtualizacao(dataAtualizacao);
        // Replaces currentObject with the rebuilt instance; isValidBeforeSave and getChavePrimaria
        // read this new object.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the ModeloRecibo DAO from DAOFactory; the inherited save and load logic works
        // through it.
        return DAOFactory.getInstance().getModeloReciboDAO();
    }

    /**
     * Runs the inherited confirm step and turns one specific failure into a message the user can
     * act on.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The inherited save runs first; only its ExceptionService is inspected below.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // ExceptionUtilities.findMessage checks the exception for the marker text
            // UNQ1_MODELO_RECIBO_DESCRICAO. When found, the caught exception is replaced by one
            // whose message says a template with this description already exists.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_RECIBO_DESCRICAO")) {
                // The new exception has only the readable message; the original cause is not
                // attached.
                throw new ExceptionService("Já existe um Modelo de Recibo cadastrado com esta descrição!");
            }
            // Any other service failure propagates unchanged.
            throw ex;
        }
    }

    /**
     * Resets the screen for a new template, then fills defaults that the inherited reset does not
     * know about.
     */
    @Override
    public void clearScreen() {
        // The inherited clear runs first; otherwise it could blank the date and company set on the
        // next lines.
        super.clearScreen();
        // A new template defaults to the current date and time.
        txtDataCadastro.setCurrentDate(new Date());
        // Shows the logged-in company, which screenToCurrentObject also assigns to a record with
        // no identifier.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Drops the timestamp of any previously loaded record, so it cannot leak into a new one.
        dataAtualizacao = null;
    }

    /**
     * Returns the identifier of currentObject, or null when nothing is loaded or the object has no
     * key yet.
     */
    @Override
    public Long getChavePrimaria() {
        if (currentObject != null) {
            ModeloRecibo vo = (ModeloRecibo) currentObject;
            return vo.getIdentificador();
        }
        return null;
    }

    /**
     * Validates currentObject, not the text field. The description counts only after
     * screenToCurrentObject has copied it into the object, and currentObject must not be null
     * here.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ModeloRecibo vo = (ModeloRecibo) this.currentObject;

        // TextValidation.validateRequired decides whether the description is filled; the result
        // alone decides whether saving may continue.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // Shows the error and moves focus to the description, so the user lands on the field
            // to correct.
            ContatoDialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // Reached only when validation passed, so this always returns true.
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        // The description is the first editable field; the identifier, date and company fields are
        // not focused.
        txtDescricao.requestFocus();
    }

    /**
     * Renders a preview from the current title and content text, without saving and without
     * requiring a loaded record.
     */
    private void previsualizarRecibo() {
        try {
            // Both texts are passed raw, with their tokens and tags, exactly as they appear in the
            // editors.
            PreviewDocumentDinamic.previewRecibo(txtTitulo.getText(), txtConteudo.getText());
        } catch (final Exception ex) {
            // Logs the exception together with its class, then shows a generic message that the
            // receipt could not be previewed.
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Não foi possível previsualizar o recibo.");
        }
    }

}
