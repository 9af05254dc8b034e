/*
 * Builds a modal dialog that sends the spreadsheets of a purchase quotation (CotacaoCompra) by
 * email to its suppliers. showDialog builds the dialog and stores the quotation. afterShow then
 * fills the email server and email template combos and loads one table row per eligible supplier
 * email. Each row is a HashMap with the keys "unidadeFatFornecedor" and "email", and the same keys
 * are used by loadEmails, transformObject (rows the user adds) and getEmails (rows read back).
 * Pressing Enviar checks the choices, groups the rows into a map from supplier unit to a set of
 * addresses, and hands that map, the quotation, the template and the server to the quotation
 * service in one request.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.EmailFornecedorColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model.EmailFornecedorTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Also serves as the table's TableObjectTransformer, so that EmailPessoa records picked through
 * Adicionar become the same map rows as the preloaded ones.
 */
public class SendEmailCotacaoCompraDialog extends ContatoDialog implements ActionListener, TableObjectTransformer {

    private static final TLogger logger = TLogger.get(SendEmailCotacaoCompraDialog.class);

    /**
     * Set by showDialog after construction. Null means loadEmails adds no rows. sendEmails passes
     * it to the service unchanged.
     */
    private CotacaoCompra cotacaoCompra;
    private ContatoButton btnAdicionar;
    private ContatoButton btnCancelar;
    private ContatoButton btnEnviar;
    private ContatoButton btnRemover;
    private MentorComboBox cmbModeloEmail;
    private MentorComboBox cmbServidorEmail;
    private ContatoLabel lblModeloEmail;
    private ContatoLabel lblServidorEmail;
    private ContatoPanel pnlConfigurations;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlControlsEmails;
    private ContatoPanel pnlEmailsMain;
    private ContatoPanel pnlMain;
    private JScrollPane scrollEmails;
    /**
     * Holds HashMap rows, not entities. The placeholder model from initComponents is replaced in
     * initTables.
     */
    private MentorTable tblEmails;

    /**
     * The order matters. The components must exist before listeners, DAOs and models are attached
     * to them, and initTables must replace the placeholder model before initFields sets the
     * table's behaviour. No data is loaded here; that waits for afterShow.
     */
    public SendEmailCotacaoCompraDialog(Frame parent, Boolean modal) {
        super(parent, modal);
        initComponents();
        initListeners();
        initDAOs();
        initTables();
        initFields();
    }

    /**
     * Builds the layout only. pnlConfigurations stacks server label, server combo, template label
     * and template combo in grid rows 0 to 3. pnlMain places the email table panel at row 1 and
     * the Enviar/Cancelar buttons at row 5.
     */
    private void initComponents() {

        pnlMain = new ContatoPanel();
        pnlConfigurations = new ContatoPanel();
        lblServidorEmail = new ContatoLabel();
        cmbServidorEmail = new MentorComboBox();
        cmbModeloEmail = new MentorComboBox();
        lblModeloEmail = new ContatoLabel();
        pnlControls = new ContatoPanel();
        btnEnviar = new ContatoButton();
        btnCancelar = new ContatoButton();
        pnlEmailsMain = new ContatoPanel();
        pnlControlsEmails = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        scrollEmails = new JScrollPane();
        tblEmails = new MentorTable();

        // Closing from the window frame goes through the same hide-and-dispose path as Cancelar.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        setLayout(new GridBagLayout());

        pnlMain.setBorder(BorderFactory.createTitledBorder(null, "Configurações de Envio", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblServidorEmail.setText("Servidor de Email");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlConfigurations.add(lblServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlConfigurations.add(cmbServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConfigurations.add(cmbModeloEmail, gridBagConstraints);

        lblModeloEmail.setText("Modelo de Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConfigurations.add(lblModeloEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMain.add(pnlConfigurations, gridBagConstraints);

        btnEnviar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEnviar.setText("Enviar");
        btnEnviar.setMaximumSize(new Dimension(150, 20));
        btnEnviar.setMinimumSize(new Dimension(150, 20));
        btnEnviar.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlControls.add(btnEnviar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(150, 20));
        btnCancelar.setMinimumSize(new Dimension(150, 20));
        btnCancelar.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControls.add(btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        pnlMain.add(pnlControls, gridBagConstraints);

        pnlEmailsMain.setBorder(BorderFactory.createTitledBorder(""));
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(120, 20));
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlControlsEmails.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 20));
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsEmails.add(btnRemover, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlEmailsMain.add(pnlControlsEmails, gridBagConstraints);

        // Placeholder four-column model, overwritten by EmailFornecedorTableModel in initTables.
        tblEmails.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollEmails.setViewportView(tblEmails);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlEmailsMain.add(scrollEmails, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlMain.add(pnlEmailsMain, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlMain, gridBagConstraints);
        pack();
    }

    /**
     * The event is not read, which is why the buttons and sendEmails call this with null.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Throws ExceptionService when afterShow cannot load the combos, for example when no email
     * server or template is registered. In that case the dialog is never shown.
     */
    public static void showDialog(CotacaoCompra cotacaoCompra) throws ExceptionService {
        // A throwaway hidden frame is the owner, so the modal dialog does not depend on any caller
        // window. It is disposed in the finally block.
        JFrame owner = new javax.swing.JFrame();
        SendEmailCotacaoCompraDialog sendEmailCotacaoCompraDialog = new SendEmailCotacaoCompraDialog(owner, true);
        Dimension dimension = new Dimension(800, 600);
        sendEmailCotacaoCompraDialog.setSize(dimension);
        sendEmailCotacaoCompraDialog.setPreferredSize(dimension);
        sendEmailCotacaoCompraDialog.setMinimumSize(dimension);
        sendEmailCotacaoCompraDialog.setMaximumSize(dimension);
        sendEmailCotacaoCompraDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        sendEmailCotacaoCompraDialog.setLocationRelativeTo(null);
        // Must be assigned before afterShow, because loadEmails reads this field to build the
        // rows.
        sendEmailCotacaoCompraDialog.cotacaoCompra = cotacaoCompra;
        try {
            sendEmailCotacaoCompraDialog.afterShow();
            // The dialog is modal, so this call blocks until the dialog is closed. The finally
            // block then runs after the user is done, or straight away if afterShow threw.
            sendEmailCotacaoCompraDialog.setVisible(true);
        } finally {
            sendEmailCotacaoCompraDialog.dispose();
            owner.dispose();
        }
    }

    /**
     * Remove and Add are wired to the table itself, so actionPerformed only has to handle Enviar
     * and Cancelar.
     */
    private void initListeners() {
        btnEnviar.addActionListener(this);
        btnCancelar.addActionListener(this);
        tblEmails.addRemoveButton(btnRemover);
        tblEmails.addInsertButton(btnAdicionar);
        // Rows the user adds arrive as EmailPessoa lists and are routed through transformObject
        // before reaching the table.
        tblEmails.setTableObjectTransformer(this);
    }

    /**
     * Gives each combo and the table the DAO it works against, before afterShow calls
     * updateComboBox.
     */
    private void initDAOs() {
        cmbServidorEmail.setCoreBaseDAO(DAOFactory.getInstance().getDAOServidorEmail());
        cmbModeloEmail.setCoreBaseDAO(DAOFactory.getInstance().getDAOModeloEmail());
        tblEmails.setCoreBaseDAO(DAOFactory.getInstance().getEmailPessoaDAO());
    }

    /**
     * The new table model starts with an empty list. loadEmails fills it later.
     */
    private void initTables() {
        tblEmails.setModel(new EmailFornecedorTableModel(new ArrayList()));
        tblEmails.setColumnModel(new EmailFornecedorColumnModel());
    }

    private void initFields() {
        tblEmails.setReadWrite();
        tblEmails.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Duplicate checking is turned on here. Rows for the same supplier unit and address are
        // also merged later, because getEmails collects addresses into a HashSet.
        tblEmails.setCheckDuplicateObjects(true);
    }

    /**
     * Runs before the dialog is shown. The server combo is loaded first, so a failure there stops
     * the loading and the template combo is never filled. An ExceptionNotFound (nothing
     * registered) becomes an ExceptionService telling the user what to register first.
     */
    private void afterShow() throws ExceptionService {
        try {
            cmbServidorEmail.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Servidores de Email: " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new ExceptionService("Primeiro, cadastre um Servidor de Email!");
        }
        try {
            cmbModeloEmail.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Modelos de Email: " + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new ExceptionService("Primeiro, cadastre um Modelo de Email!");
        }
        // Rows are loaded before the default selections are applied. Neither step depends on the
        // other.
        loadEmails();
        initCombos();
    }

    /**
     * Preselects the logged-in user's configured server and template, when set. Without a user, or
     * when a setting is null, the combo keeps whatever selection updateComboBox left.
     */
    private void initCombos() {
        if (StaticObjects.getUsuario() != null) {
            if (StaticObjects.getUsuario().getUsuarioConfiguracoes().getServidorEmail() != null) {
                cmbServidorEmail.setSelectedItem(StaticObjects.getUsuario().getUsuarioConfiguracoes().getServidorEmail());
            }
            if (StaticObjects.getUsuario().getUsuarioConfiguracoes().getModeloEmail() != null) {
                cmbModeloEmail.setSelectedItem(StaticObjects.getUsuario().getUsuarioConfiguracoes().getModeloEmail());
            }
        }
    }

    /**
     * Each supplier unit that fails isValidBeforeAddEmailsFornecedor triggers its own warning
     * dialog and is skipped, so a quotation with three incomplete suppliers shows three warnings
     * while the dialog opens.
     */
    private void loadEmails() {
        if (cotacaoCompra != null) {
            List<HashMap<String, Object>> emails = new ArrayList<>();
            List<UnidadeFatFornecedor> fornecedores = loadFornecedores(cotacaoCompra);
            for (UnidadeFatFornecedor unidadeFatFornecedor : fornecedores) {
                if (isValidBeforeAddEmailsFornecedor(unidadeFatFornecedor)) {
                    for (EmailPessoa emailPessoa : unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails()) {
                        // Only emails that are active (1) and flagged for quotation data (value 1)
                        // become rows, matching the validation below.
                        if (emailPessoa.getAtivo() != null && emailPessoa.getAtivo() == 1
                                && emailPessoa.getEnviarDadosCotacao() != null && emailPessoa.getEnviarDadosCotacao().equals((short) 1)) {
                            HashMap map = new HashMap<>();
                            map.put("unidadeFatFornecedor", unidadeFatFornecedor);
                            map.put("email", emailPessoa.getEmail());
                            emails.add(map);
                        }
                    }
                }
            }
            // All rows collected from every supplier unit are added in one call.
            tblEmails.addRowsWithoutValidation(emails, false);
        }
    }

    /**
     * Collects the distinct supplier units across all items, in order of first appearance.
     * Example: item A quoted by U1 and U2, item B by U2 and U3, gives [U1, U2, U3]. Uniqueness
     * relies on UnidadeFatFornecedor.equals via List.contains.
     */
    private List<UnidadeFatFornecedor> loadFornecedores(CotacaoCompra cotacaoCompra) {
        List<UnidadeFatFornecedor> fornecedores = new ArrayList<>();
        for (ItemCotacaoCompra itemCotacaoCompra : cotacaoCompra.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra : itemCotacaoCompra.getFornecedoresItemCotacaoCompra()) {
                if (!fornecedores.contains(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor())) {
                    fornecedores.add(fornecedorItemCotacaoCompra.getUnidadeFaturamentoFornecedor());
                }
            }
        }
        return fornecedores;
    }

    /**
     * Checks run in order: server, template, then at least one table row. Only the first failure
     * is reported, then the method returns false.
     */
    private Boolean isValidBeforeSendEmails() {
        if (cmbServidorEmail.getSelectedItem() == null) {
            DialogsHelper.showWarning("Favor selecionar o Servidor de Email!");
            return false;
        }
        if (cmbModeloEmail.getSelectedItem() == null) {
            DialogsHelper.showWarning("Favor selecionar o Modelo de Email!");
            return false;
        }
        if (tblEmails.getObjects() == null || tblEmails.getObjects().isEmpty()) {
            DialogsHelper.showWarning("Favor informar os emails a serem enviados!");
            return false;
        }
        return true;
    }

    /**
     * Walks the chain supplier, person, complement, email list, and stops at the first missing
     * link with a warning naming the unit. A unit with emails passes only if at least one is
     * active (1) and marked for quotation data (1), which is the same filter loadEmails uses to
     * build rows. So a unit that passes always yields at least one row.
     */
    private Boolean isValidBeforeAddEmailsFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        if (unidadeFatFornecedor.getFornecedor() == null) {
            DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: "
                    + unidadeFatFornecedor.getIdentificador() + " - "
                    + unidadeFatFornecedor + " não possui Fornecedor!");
            return false;
        }
        if (unidadeFatFornecedor.getFornecedor().getPessoa() == null) {
            DialogsHelper.showWarning("O Fornecedor da Unidade Faturamento Fornecedor: "
                    + unidadeFatFornecedor.getIdentificador() + " - "
                    + unidadeFatFornecedor + " não possui Pessoa!");
            return false;
        }
        if (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento() == null) {
            DialogsHelper.showWarning("A Pessoa da Unidade Faturamento Fornecedor: "
                    + unidadeFatFornecedor.getIdentificador() + " - "
                    + unidadeFatFornecedor + " não possui Complemento!");
            return false;
        }
        if (unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails() == null
                || unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails().isEmpty()) {
            DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: "
                    + unidadeFatFornecedor.getIdentificador() + " - "
                    + unidadeFatFornecedor + " não possui emails cadastrados!");
            return false;
        } else {
            // The loop does not stop at the first match. The result is the same; it only keeps
            // checking the rest of the list.
            Boolean found = false;
            for (EmailPessoa emailPessoa : unidadeFatFornecedor.getFornecedor().getPessoa().getComplemento().getEmails()) {
                if (emailPessoa.getAtivo() != null && emailPessoa.getAtivo() == 1
                        && emailPessoa.getEnviarDadosCotacao() != null && emailPessoa.getEnviarDadosCotacao() == 1) {
                    found = true;
                }
            }
            if (!found) {
                DialogsHelper.showWarning("A Unidade Faturamento Fornecedor: "
                        + unidadeFatFornecedor.getIdentificador() + " - "
                        + unidadeFatFornecedor + " não possui emails para Cotação de Compra cadastrados!");
                return false;
            }
        }
        return true;
    }

    /**
     * Runs sendEmails through ThreadExecuteWithWait with a waiting message. The validation
     * warnings and result dialogs from sendEmails are therefore shown from inside that call.
     */
    private void executeEnviarEmails() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                sendEmails();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Enviando emails para os fornecedores...");
    }

    /**
     * On success it shows a confirmation and closes the dialog. On ExceptionService it shows the
     * error and leaves the dialog open with its rows, so the user can change the server or
     * template and press Enviar again.
     */
    private void sendEmails() {
        if (isValidBeforeSendEmails()) {
            ServidorEmail servidorEmail = (ServidorEmail) cmbServidorEmail.getSelectedItem();
            ModeloEmail modeloEmail = (ModeloEmail) cmbModeloEmail.getSelectedItem();
            try {

                // The attribute keys must match what the quotation service reads for the
                // "gerarPlanilhasCotacaoEnviarEmail" operation. "emails" carries the grouped map
                // from getEmails, not the raw rows.
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("cotacaoCompra", cotacaoCompra);
                cq.setAttribute("emails", getEmails());
                cq.setAttribute("modeloEmail", modeloEmail);
                cq.setAttribute("servidorEmail", servidorEmail);
                CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "gerarPlanilhasCotacaoEnviarEmail");

                DialogsHelper.showInfo("Emails enviados com sucesso!");
                closeDialog(null);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao enviar as planilhas por email: " + ex.getMessage());
            }
        }
    }

    /**
     * Example: rows (U1, a@x), (U1, b@x), (U2, a@x), (U1, a@x) give {U1: {a@x, b@x}, U2: {a@x}}.
     * The repeated U1 address collapses in the set. Grouping depends on UnidadeFatFornecedor's
     * equals and hashCode.
     */
    private HashMap<UnidadeFatFornecedor, HashSet<String>> getEmails() {
        HashMap<UnidadeFatFornecedor, HashSet<String>> emails = new HashMap<>();
        for (HashMap map : (List<HashMap>) tblEmails.getObjects()) {
            UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) map.get("unidadeFatFornecedor");
            // groups all emails of the same supplier unit into one set
            HashSet<String> email = emails.get(unidadeFatFornecedor);
            if (email == null) {
                email = new HashSet<>();
                emails.put(unidadeFatFornecedor, email);
            }
            email.add((String) map.get("email"));
        }
        return emails;
    }

    /**
     * Finds the supplier unit that owns an email through the email's complement, using the
     * "findFornecedorPorComplemento" service operation. A null result becomes an ExceptionNotFound
     * whose message names the address, and transformObject shows that message as a warning.
     */
    private UnidadeFatFornecedor getUnidadeFatFornecedor(EmailPessoa emailPessoa) throws ExceptionService, ExceptionNotFound {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("complemento", emailPessoa.getComplemento());
        UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) ServiceFactory.getServiceUnidadeFaturamentoFornecedor().execute(request, "findFornecedorPorComplemento");
        if (unidadeFatFornecedor == null) {
            throw new ExceptionNotFound("Unidade de Faturamento Fornecedor não encontrada para email: " + emailPessoa.getEmail());
        }
        return unidadeFatFornecedor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons registered in initListeners reach here. Remove and Add are handled
        // by the table.
        if (e.getSource().equals(btnEnviar)) {
            executeEnviarEmails();
        } else if (e.getSource().equals(btnCancelar)) {
            closeDialog(null);
        }
    }

    @Override
    public List transformObject(Component source, List objects) {
        List<HashMap> ret = new ArrayList<>();
        Boolean found = false;
        if (source.equals(tblEmails)) {
            for (EmailPessoa emailPessoa : (List<EmailPessoa>) objects) {
                try {
                    HashMap map = new HashMap<>();
                    map.put("unidadeFatFornecedor", getUnidadeFatFornecedor(emailPessoa));
                    map.put("email", emailPessoa.getEmail());
                    ret.add(map);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar UnidadeFatFornecedor associada a email: " + ex.getMessage());
                } catch (ExceptionNotFound ex) {
                    DialogsHelper.showWarning(ex.getMessage());
                }
            }
        }
        return ret;
    }

}
