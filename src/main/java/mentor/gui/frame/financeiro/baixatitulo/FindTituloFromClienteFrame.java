/*
 * Shows a modal dialog where the user picks a person and gets back a chosen subset of that
 * person's open títulos. Typing in the description field drives a PessoaSelectorFrame bound to it.
 * When a person is picked, clienteSelecionado stores it, shows the name and runs the search. The
 * search runs on a wait thread, asks the titulo service for open títulos matching the person, the
 * pagRec flag and the logged company, and fills the table. showDialog blocks until Ok or Cancel
 * disposes the dialog, then returns whatever the titulos field holds at that point.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.TituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class FindTituloFromClienteFrame extends javax.swing.JDialog implements MouseListener, PessoaSelectorFrame.ClienteSelectorListener {

    private TLogger logger = TLogger.get(FindTituloFromClienteFrame.class);
    /**
     * Value returned by showDialog. It starts as an empty list, so closing the window with its
     * close button returns an empty list. Ok replaces it with the selected rows and Cancel sets it
     * to null. The search's local list of the same name shadows this field, so search results
     * never land here directly.
     */
    List titulos = new ArrayList();
    private PessoaSelectorFrame clienteSelector;
    private Pessoa cliente;
    /**
     * Sent to the service as the "pagRec" request attribute; it is only read when a search runs,
     * which is after the constructor has assigned it.
     */
    Short pagRec;
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoButtonGroup groupTipoNota;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo8;
    private ContatoTable tblTitulos;
    private ContatoTextField txtDescricaoCliente;

    /**
     * Order matters: initFields creates clienteSelector and initListeners then registers this
     * dialog on it, so swapping them would hit a null selector. pagRec is assigned last, which is
     * fine because no search can start inside the constructor.
     */
    public FindTituloFromClienteFrame(Frame parent, boolean modal, Short pagRec) {
        super(parent, modal);
        initComponents();
        initFields();
        initListeners();
        this.pagRec = pagRec;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupTipoNota = new ContatoButtonGroup();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnOk = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        lblCodigo8 = new ContatoLabel();
        txtDescricaoCliente = new ContatoTextField();

        // Disposing on close ends the blocking setVisible call in showDialog just as Ok and Cancel
        // do, but leaves titulos untouched.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 275));

        // This four-column model is replaced by TituloTableModel and TituloColumnModel in
        // initFields, which runs right after this method.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblTitulos.setMinimumSize(new java.awt.Dimension(300, 180));
        tblTitulos.setPreferredSize(new java.awt.Dimension(300, 180));
        jScrollPane1.setViewportView(tblTitulos);

        // Grid rows used by the content pane: label at 0, description field at 1, title table at
        // 3, button panel at 4; only the table gets horizontal weight, so it takes extra width.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 3, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        // Both buttons use fixed 120x18 sizes and sit centred by the flexible gaps on either side
        // in the GroupLayout below.
        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(120, 18));
        btnOk.setPreferredSize(new Dimension(120, 18));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(120, 18));
        btnCancelar.setPreferredSize(new Dimension(120, 18));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 240, Short.MAX_VALUE)
                        .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contatoPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 25, Short.MAX_VALUE)
                        .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(contatoPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // The panel has only zero-minimum flexible gaps and no components, and it shares grid row
        // 1 with the description field.
        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );
        contatoPanel3Layout.setVerticalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        lblCodigo8.setText("Descrição Cliente");
        // Label text is drawn 4 points larger than the default font; the description field below
        // uses 9 points larger with a 650x40 size.
        lblCodigo8.setFont(lblCodigo8.getFont().deriveFont(lblCodigo8.getFont().getSize() + 4f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(lblCodigo8, gridBagConstraints);

        txtDescricaoCliente.setFont(txtDescricaoCliente.getFont().deriveFont(txtDescricaoCliente.getFont().getSize() + 9f));
        txtDescricaoCliente.setMinimumSize(new Dimension(650, 40));
        txtDescricaoCliente.setPreferredSize(new Dimension(650, 40));
        txtDescricaoCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(txtDescricaoCliente, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        btnOkActionPerformed();
    }

    /**
     * Down moves focus into the selector list and Escape hides it. The visibility check on Enter
     * comes before the client check. So Enter while the list is open takes its first entry, and
     * only with the list hidden does Enter rerun the search for the already chosen client.
     */
    private void txtDescricaoClienteKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && clienteSelector.isVisible()) {
            clienteSelector.selectFirst();
        } else if (evt.getKeyCode() == KeyEvent.VK_ENTER && getCliente() != null) {
            pesquisarTitulos();
        }
    }

    /**
     * Because the dialog is modal, setVisible returns only after dispose. The result is then the
     * selected rows after Ok, null after Cancel, or an empty list if the window was closed
     * directly.
     */
    public static java.util.List showDialog(Short pagRec) {
        FindTituloFromClienteFrame f = new FindTituloFromClienteFrame(MainFrame.getInstance(), true, pagRec);
        f.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        f.setLocationRelativeTo(null);
        f.setVisible(true);
        return f.titulos;
    }

    /**
     * Null tells the caller the user cancelled, as distinct from the empty list left when the
     * window is simply closed.
     */
    private void btnCancelarActionPerformed() {
        titulos = null;
        this.dispose();
    }

    /**
     * The selector is built around txtDescricaoCliente and closed at once so it starts hidden.
     * DOCUMENT_MODAL replaces the modality set by the constructor's modal flag.
     */
    private void initFields() {
        tblTitulos.setModel(new TituloTableModel(null));
        tblTitulos.setColumnModel(new TituloColumnModel());
        tblTitulos.setReadWrite();
        clienteSelector = new PessoaSelectorFrame(txtDescricaoCliente);
        this.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        clienteSelector.close();
    }

    /**
     * Only rows highlighted in the table are returned; the search selects the first row, so
     * pressing Ok right after a successful search returns at least that one.
     */
    private void btnOkActionPerformed() {
        titulos = tblTitulos.getSelectedObjects();
        this.dispose();
    }

    /**
     * The search body runs through ThreadExecuteWithWait. A missing client shows an error,
     * refocuses the field and stops before any service call. Otherwise a CoreRequestContext
     * carries the person, the pagRec flag and the logged company to the
     * "findTitulosAbertosPorPessoaAndPagRec" operation.
     */
    private void pesquisarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (getCliente() == null) {
                        DialogsHelper.showError("Informe o cliente.");
                        txtDescricaoCliente.requestFocus();
                        return;
                    }

                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("pessoa", getCliente());
                    r.setAttribute("pagRec", pagRec);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    List titulos = (List) ServiceFactory.getServiceTitulo().execute(r, "findTitulosAbertosPorPessoaAndPagRec");
                    // A null result and a zero-size list are both treated as no hits: the user
                    // gets an error and the table is cleared so rows from an earlier person do not
                    // remain.
                    if (titulos == null || titulos.size() <= 0) {
                        DialogsHelper.showError("Nenhum título encontrado.");
                        tblTitulos.clearTable();
                    } else {
                        // On success the first row is selected, so Ok has something to return
                        // without a click.
                        tblTitulos.addRows(titulos, false);
                        tblTitulos.setSelectRows(0, 0);
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os títulos.");
                }

            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * The MouseListener callbacks have empty bodies, so any mouse event delivered to this object
     * causes no action.
     */
    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Selector callback: the chosen person is stored before clienteToScreen and pesquisarTitulos
     * run, because both read it through getCliente.
     */
    public void clienteSelecionado(Pessoa c) {
        setCliente(c);
        clienteToScreen();
        pesquisarTitulos();
    }

    /**
     * Moves keyboard focus from the text field into the selector so the arrow keys can walk its
     * entries.
     */
    private void txtDescricaoClienteKeyPressed() {
        clienteSelector.requestFocus();
    }

    /**
     * The set is copied into a new HashSet before Tab is added, because AWT returns the current
     * forward traversal keys as an unmodifiable set. The listener is registered here, after
     * initFields has created clienteSelector.
     */
    private void initListeners() {
        Set conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        clienteSelector.setListener(this);
    }

    /**
     * A null client clears both the text field and the stored person, keeping the screen and the
     * field in step.
     */
    private void clienteToScreen() {
        if (getCliente() != null) {
            txtDescricaoCliente.setText(getCliente().getNome());
        } else {
            clearCliente();
        }
    }

    private void clearCliente() {
        txtDescricaoCliente.clear();
        setCliente(null);
    }

    public Pessoa getCliente() {
        return cliente;
    }

    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

}
