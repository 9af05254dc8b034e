/*
 * A modal dialog where the user picks a date range and a range of companies, initial and final,
 * and then asks the cupom fiscal service to recalculate the fiscal books from the Z reductions.
 * Each company is chosen by typing its id, which is looked up when the id field loses focus, or
 * through a finder window. Either way, the chosen entity is kept in a field and its id and name
 * are shown on screen. OK runs the checks and the service call on a worker through
 * ThreadExecuteWithWait. Every failure shows its own message, and the dialog stays open after both
 * success and failure.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RecalcularLivrosFrame extends javax.swing.JDialog {

    /**
     * Holds whatever was last passed to setResult; showDialog reads it after the modal dialog
     * closes.
     */
    private ModeloFiscal result;
    /**
     * The company chosen as the start of the range, or null. It is written by the finder button
     * and by the id lookup on focus loss, and recalcularLivros refuses to run while it is null.
     */
    private Empresa empresaInicial;
    /**
     * The end of the company range, with the same life cycle as empresaInicial.
     */
    private Empresa empresaFinal;
    private static final TLogger logger = TLogger.get(RecalcularLivrosFrame.class);

    public RecalcularLivrosFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The name field is only a display filled from the chosen entity, so the user edits the id
        // field or uses Pesquisar instead.
        txtEmpresaInicial.setEnabled(false);
    }

    public RecalcularLivrosFrame(java.awt.Frame parent, boolean modal, Empresa emp) {
        super(parent, modal);
        initComponents();
        txtEmpresaInicial.setEnabled(false);
        // Unlike the other constructor, this one also disables the final company's name field, so
        // both name fields are display only.
        txtEmpresaFinal.setEnabled(false);
    }

    private void btnOKActionPerformed() {
        // The body runs under ExecuteWithWait, so the user sees a wait indicator while the service
        // works. A false return means recalcularLivros has already shown its own message, so only
        // success adds one here.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                boolean ret = recalcularLivros();
                if (ret) {
                    DialogsHelper.showInfo("Livros Fiscais gerado com sucesso!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnOK = new contato.swing.ContatoButton();
        txtEmpresaInicial = new contato.swing.ContatoTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdEmpresaInicial = new contato.swing.ContatoLongTextField();
        txtIdEmpresaFinal = new contato.swing.ContatoLongTextField();
        txtEmpresaFinal = new contato.swing.ContatoTextField();
        btnEmpresaInicial = new contato.swing.ContatoButton();
        btnEmpresaFinal = new contato.swing.ContatoButton();
        contatoLabel4 = new contato.swing.ContatoLabel();

        // Closing the window disposes it, which ends setVisible(true) in showDialog for this modal
        // dialog.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        contatoPanel1.setMinimumSize(new java.awt.Dimension(700, 250));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(700, 250));

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setFocusable(true);
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        // Escape closes the dialog like Cancelar (a mnemonic would need Alt).
        getRootPane().registerKeyboardAction(evt -> btnCancelar.doClick(), javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        // The layout of contatoPanel1 by grid row: row 0 holds the dates panel, row 2 the initial
        // label, row 3 the initial id, name and button, row 5 the final label, row 10 the final
        // id, name and button, and row 12 the OK/Cancelar panel. GridBagLayout gives empty rows
        // and columns zero size, so the gaps in these numbers add no space.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnOK.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        // Both mnemonic calls resolve to the O key, because setMnemonic(char) turns a lowercase
        // letter into its upper-case key code.
        btnOK.setMnemonic('o');
        btnOK.setText("OK");
        btnOK.setFocusable(true);
        btnOK.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOK.setPreferredSize(new java.awt.Dimension(110, 20));
        // This second call leaves the same mnemonic in place as the one above.
        btnOK.setMnemonic(java.awt.event.KeyEvent.VK_O);
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel2.add(btnOK, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtEmpresaInicial, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        // Both labels use default constraints, so they are placed relative to what came before and
        // sit above the date fields that follow.
        contatoPanel3.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel3.add(contatoLabel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoLabel3.setText("Empresa Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtIdEmpresaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtEmpresaFinal, gridBagConstraints);

        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 11 has nothing between it and column 1, so the Pesquisar button sits right beside
        // the name field.
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnEmpresaFinal, gridBagConstraints);

        contatoLabel4.setText("Empresa Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The negative ipadx shrinks the outer panel below its preferred width of 700, and ipady
        // adds 61 pixels of height.
        gridBagConstraints.ipadx = -197;
        gridBagConstraints.ipady = 61;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 11, 10);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // pack sizes the dialog to the preferred sizes set above before showDialog centres it.
        pack();
    }

    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {
        btnOKActionPerformed();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    private void btnEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaInicial();
    }

    private void btnEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaFinal();
    }

    /**
     * Only a positive id triggers a lookup. An empty field, 0 or a negative value leaves
     * empresaInicial and the name field as they were, so typing 0 after choosing company 5 still
     * keeps company 5 selected.
     */
    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {
        if (txtIdEmpresaInicial.getLong() != null && txtIdEmpresaInicial.getLong() > 0) {
            findEmpresaInicial(txtIdEmpresaInicial.getLong());
        }
    }

    /**
     * Same rule as the initial id: the lookup runs only for a positive id, and any other input
     * keeps the current final company.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {
        if (txtIdEmpresaFinal.getLong() != null && txtIdEmpresaFinal.getLong() > 0) {
            findEmpresaFinal(txtIdEmpresaFinal.getLong());
        }
    }

    /**
     * Blocks until the modal dialog closes, since setVisible(true) on a modal dialog returns only
     * then. Passing null to setLocationRelativeTo centres the dialog on the screen.
     */
    public static ModeloFiscal showDialog() {
        RecalcularLivrosFrame t = new RecalcularLivrosFrame(MainFrame.getInstance(), true);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

    public ModeloFiscal getResult() {
        return result;
    }

    public void setResult(ModeloFiscal result) {
        this.result = result;
    }

    /**
     * The checks run in order (initial company, final company, then dates), and the first one that
     * fails shows its message and returns false. Nothing here compares the two companies, so an
     * initial company with a larger id than the final one is passed on as it is.
     */
    private boolean recalcularLivros() {
        if (empresaInicial == null) {
            DialogsHelper.showInfo("Informe a Empresa Inicial.");
            return false;
        }

        if (empresaFinal == null) {
            DialogsHelper.showInfo("Informe a Empresa Final.");
            return false;
        }

        if (validarDatas()) {
            // Both dates are read again from the fields here, after validarDatas has confirmed
            // they are non-null.
            return gerarLivrosFiscaisReducoes(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(),
                    empresaInicial, empresaFinal);
        }
        return false;
    }

    /**
     * Each branch that fails shows an error and returns false. Because before is strict, the same
     * day in both fields passes, which makes a one-day range valid, while a final date one day
     * earlier than the initial date is rejected.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial!");
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final!");
            return false;
        } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que Data Inicial!");
            return false;
        } else {
            return true;
        }
    }

    private boolean gerarLivrosFiscaisReducoes(Date dataInicial, Date dataFinal,
            Empresa empresaInicial, Empresa empresaFinal) {
        // The service gets the dates and both Empresa entities as request attributes under these
        // four names.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", dataInicial);
        r.setAttribute("dataFinal", dataFinal);
        r.setAttribute("empresaInicial", empresaInicial);
        r.setAttribute("empresaFinal", empresaFinal);

        List reducoes = null;
        try {
            reducoes = (List) ServiceFactory.getCupomFiscalService().execute(r,
                    ServiceCupomFiscal.RECALCULAR_LIVROS_FISCAIS_REDUCAOZ);
            // Success means only that no ExceptionService was thrown, and the returned list plays
            // no part in the result. Other exception types are not caught here, so they pass up to
            // the ExecuteWithWait body.
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        // This point is reached only after the catch above has logged the exception, so the user
        // sees one generic error and the log holds the cause.
        DialogsHelper.showError("Erro ao gerar Livros Fiscais!");
        return false;
    }

    private void findEmpresaInicial() {
        // The finder's return value replaces the current selection directly, so a null return
        // clears the company through empresaInicialToScreen.
        empresaInicial = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
        empresaInicialToScreen();
    }

    /**
     * Keeps the screen and the field in step. A non-null company fills the id and name from the
     * entity, and null wipes both so that no stale id stays behind.
     */
    private void empresaInicialToScreen() {
        if (empresaInicial != null){
            txtIdEmpresaInicial.setLong(empresaInicial.getIdentificador());
            txtEmpresaInicial.setText(empresaInicial.toString());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Resets the state and both widgets together. A null field with visible text would make
     * recalcularLivros ask for a company the screen still seems to show.
     */
    private void clearEmpresaInicial() {
        empresaInicial = null;
        txtIdEmpresaInicial.clear();
        txtEmpresaInicial.clear();
    }

    private void findEmpresaFinal() {
        // As with the initial company, whatever the finder returns, null included, becomes the new
        // final company.
        empresaFinal = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
        empresaFinalToScreen();
    }

    /**
     * Mirrors empresaInicialToScreen for the final company: a non-null entity fills both fields,
     * and null clears state and widgets.
     */
    private void empresaFinalToScreen() {
        if (empresaFinal != null){
            txtIdEmpresaFinal.setLong(empresaFinal.getIdentificador());
            txtEmpresaFinal.setText(empresaFinal.toString());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Clears the field and both widgets at once, so the screen never shows a final company that
     * recalcularLivros would treat as missing.
     */
    private void clearEmpresaFinal() {
        empresaFinal = null;
        txtIdEmpresaFinal.clear();
        txtEmpresaFinal.clear();
    }

    /**
     * If the lookup yields null, empresaInicialToScreen clears both the selection and the fields.
     * If it throws ExceptionService, the error is logged and shown, and the selection and fields
     * are cleared.
     */
    private void findEmpresaInicial(Long idEmpresa) {
        try {
            // Service.simpleFindByPrimaryKey is given the Empresa DAO and the typed id, and its
            // result is assigned before being shown, so a failed lookup cannot leave an earlier
            // company in place.
            empresaInicial = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), idEmpresa);
            empresaInicialToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearEmpresaInicial();
            DialogsHelper.showError("Erro ao pesquisar a Empresa Inicial!");
        }
    }

    /**
     * Same behaviour as the initial lookup: a null result clears the final company, and an
     * exception clears it, logs it and shows an error.
     */
    private void findEmpresaFinal(Long idEmpresa) {
        try {
            // Same lookup as for the initial company, writing to empresaFinal.
            empresaFinal = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), idEmpresa);
            empresaFinalToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            clearEmpresaFinal();
            DialogsHelper.showError("Erro ao pesquisar a Empresa Final!");
        }
    }

    /**
     * These widgets are created in initComponents, which both constructors call first. Every
     * method that reads these fields therefore depends on that call having run.
     */
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnEmpresaFinal;
    private contato.swing.ContatoButton btnEmpresaInicial;
    private contato.swing.ContatoButton btnOK;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtEmpresaFinal;
    private contato.swing.ContatoTextField txtEmpresaInicial;
    private contato.swing.ContatoLongTextField txtIdEmpresaFinal;
    private contato.swing.ContatoLongTextField txtIdEmpresaInicial;
}
