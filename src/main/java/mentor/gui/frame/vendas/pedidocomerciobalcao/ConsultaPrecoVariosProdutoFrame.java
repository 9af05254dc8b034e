/*
 * Shows a dialog where the user types a product identifier, code or description, lists the
 * matching products with their prices, and returns the chosen product to the caller. Each key
 * released in the text field goes through pesquisarProdutos. That method runs short texts at once
 * but skips quick keystrokes on longer ones, so a barcode scanner's stream of characters does not
 * fire a query per digit. Queries go through setProdutos, which fills the table and records the
 * time in the shared time field that isValidTimer measures against. Confirming loads the full
 * Produto by the id in the selected row and closes the dialog. showDialog then returns it;
 * cancelling or closing the window returns null.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ConsultaPrecoVariosItensColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ConsultaPrecoVariosItensTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ConsultaPrecoVariosProdutoFrame
extends JDialog
implements ActionListener, KeyListener {

    private static final TLogger logger = TLogger.get(ConsultaPrecoVariosProdutoFrame.class);
    private Produto produto;
    /**
     * Time of the last query or of the last timed keystroke. It starts at construction, so the
     * first timed keystroke is measured from when the dialog was created.
     */
    private Timestamp time = new Timestamp(System.currentTimeMillis());

    /**
     * initComponents must run first because initTable, setAdapter and initEvents all use the
     * components it creates.
     */
    public ConsultaPrecoVariosProdutoFrame() {
        initComponents();
        initTable();
        setAdapter();
        initEvents();
        tblPrecos.setGetOutTableLastCell(false);
        tblPrecos.setProcessFocusFirstCell(false);
        // Minimum, preferred and maximum sizes are all 800x600, so the dialog keeps that size when
        // the user tries to resize it.
        Dimension dimension = new Dimension(800, 600);
        this.setSize(dimension);
        this.setPreferredSize(dimension);
        this.setMinimumSize(dimension);
        this.setMaximumSize(dimension);
        // Makes the table the next component when focus leaves the search field with the keyboard.
        txtDescricaoProduto.setNextFocusableComponent(tblPrecos);
    }
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPrecos;
    private ContatoTextField txtDescricaoProduto;

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtDescricaoProduto = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblPrecos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Dados do Produto (Identificador/C\u00f3digo/Descri\u00e7\u00e3o) - Pressione enter");
        getContentPane().add(contatoLabel1, new GridBagConstraints());

        txtDescricaoProduto.setHorizontalAlignment(SwingConstants.CENTER);
        txtDescricaoProduto.setFont(new Font("Tahoma", 0, 14));
        txtDescricaoProduto.setMinimumSize(new Dimension(500, 35));
        txtDescricaoProduto.setPreferredSize(new Dimension(500, 35));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtDescricaoProduto, gridBagConstraints);

        // This placeholder model is replaced by initTable right after initComponents returns.
        tblPrecos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPrecos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(110, 20));
        btnConfirmar.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        contatoPanel1.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Null or blank text ends the method without querying, so the table keeps its current rows.
     * The timer from MentorProperties is the shortest gap, in milliseconds, between keystrokes
     * that still counts as typing and not as scanner input.
     */
    private void pesquisarProdutos() {
        String texto = txtDescricaoProduto.getText();
        if (texto == null) {
            return;
        }

        if (texto.trim().length() == 0) {
            return;
        }
        Long timer = MentorProperties.getInstance().getTimerLeituraCodBarras();
        // Example with a timer of 50: "12345" queries at once. "1234567" typed 20 ms after the
        // previous keystroke is skipped, because 20 < 50 and 7 < 12. The same text after 80 ms, or
        // any text of 12 or more characters, is queried.
        if (texto.length() < 6) {
            setProdutos(texto);
        } else if (isValidTimer() < timer && texto.length() < 12) {
            return;
        } else {
            setProdutos(texto);
        }

    }

    /**
     * The pedido-comercio service runs "getProdutosByTexto" with the text, the logged company and
     * its billing options. The returned rows go to the table. If the service fails, the error is
     * logged and shown, and time is not updated.
     */
    private void setProdutos(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("texto", text);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List found = (List) ServiceFactory.getServicePedidoComercio().execute(cq, "getProdutosByTexto");
            tblPrecos.addRows(found, false);
            // Resets the timing reference, so the next keystroke's gap is measured from this
            // query.
            time = new Timestamp(System.currentTimeMillis());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    private void initTable() {
        tblPrecos.setModel(new ConsultaPrecoVariosItensTableModel(null));
        tblPrecos.setColumnModel(new ConsultaPrecoVariosItensColumnModel());
        tblPrecos.setReadWrite();
    }

    /**
     * With no row selected, getSelectedRow gives -1 and the code falls back to the model's first
     * row. A null row object shows a message and leaves the dialog open.
     */
    private void selecionarProduto() {
        int row = tblPrecos.getSelectedRow();
        row = tblPrecos.convertRowIndexToModel(row);
        if (row < 0) {
            row = 0;
        }
        Object[] sel = (Object[]) tblPrecos.getObject(row);
        if (sel == null) {
            DialogsHelper.showInfo("Nenhum produto selecionado.");
            return;
        }
        try {
            // Each row is an Object[] with the product id at index 0 and a Short flag at index 6.
            // A flag of 1 marks a kit. Either way, the full Produto is loaded by primary key from
            // the id.
            Long id = (Long) sel[0];
            //Verifico se eh um Kit
            Short flag = (Short) sel[6];
            if ((flag != null) && (flag == 1)) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOProduto(), id);

            } else {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOProduto(), id);
            }
            // The dialog closes only after a successful load. On a service error, produto keeps
            // its earlier value and the dialog stays open.
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos/kits.");
        }

    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until selecionarProduto or cancelar
     * disposes it. The code after it runs only once the user has chosen or cancelled.
     */
    public static Object[] showDialog() {
        ConsultaPrecoVariosProdutoFrame cons = new ConsultaPrecoVariosProdutoFrame();
        cons.setLocationRelativeTo(null);
        cons.setModal(true);
        cons.setVisible(true);
        cons.setSize(400, 300);
        // The array has two slots, but only index 0 is filled with the product, or null when
        // cancelled. Index 1 is always null.
        Object[] ret = new Object[2];
        ret[0] = cons.produto;
        return ret;

    }

    /**
     * Clears produto so that showDialog returns null in slot 0.
     */
    private void cancelar() {
        produto = null;
        this.dispose();

    }

    private void setAdapter() {
        // Closing the window with the title bar goes through cancelar, so it returns no product,
        // the same as the Cancelar button.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            selecionarProduto();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
        //Ignored
    }

    @Override
    public void keyPressed(KeyEvent e) {
        //Ignored
    }

    /**
     * Enter on the table confirms the current row. Any key released in the text field triggers
     * pesquisarProdutos, and Enter there also moves focus to the table.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if ((e.getSource().equals(tblPrecos)) && (e.getKeyCode() == KeyEvent.VK_ENTER)) {
            selecionarProduto();
        } else if ((e.getSource().equals(txtDescricaoProduto)) && (e.getKeyCode() == KeyEvent.VK_ENTER)) {
            pesquisarProdutos();
            //Ao pressionar enter no campo texto, o foco deve ir para a tabela
            tblPrecos.requestFocus();
        } else if (e.getSource().equals(txtDescricaoProduto)) {
            pesquisarProdutos();
        }
    }

    /**
     * The dialog is its own listener for both buttons and for key releases in both the table and
     * the text field. actionPerformed and keyReleased tell the sources apart.
     */
    private void initEvents() {
        tblPrecos.addKeyListener(this);
        txtDescricaoProduto.addKeyListener(this);
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    /**
     * Returns the milliseconds since time, then moves time to now. Calling it therefore changes
     * the result of the next call. The difference is also printed to stderr.
     */
    private Long isValidTimer() {
        Timestamp newTime = new Timestamp(System.currentTimeMillis());
        long diff = ToolDate.difBetweenDatesInMiliseconds(time, newTime);
        time = newTime;
        System.err.println(diff + "\n");
        return diff;
    }
}
