/*
 * Modal dialog where the user enters a date range, a person and a product, searches commerce order
 * items through the order service, ticks rows and confirms, and the ticked items are handed back
 * by showProdutos. A search starts from the Pesquisar button, which shows validation messages. It
 * also starts silently when a date field loses focus or when the person or product finder picks an
 * entity. Every search rebuilds the table's rows, each a map with the item under ITEM and a tick
 * under SELECIONAR. The shared itens field is filled only on confirm and replaced with an empty
 * list on cancel, and showProdutos returns it after the modal dialog closes.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.devolucaopedidocomercio.model.ItemPedidoComercioTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class PesquisaItemPedidoComercioPanel extends JDialog implements ActionListener, FocusListener, EntityChangedListener {

    /**
     * Used only to record service errors raised during a search.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Result list handed back to the caller: Confirmar appends the ticked items, Cancelar swaps in
     * a new empty list, and a search never writes to it.
     */
    List<ItemPedidoComercio> itens;

    /**
     * Listeners and finders are wired in initFields before the default dates are set. The range
     * opens as the ten days ending today, so a person and a product are the only filters left to
     * fill before a search can pass validation.
     */
    public PesquisaItemPedidoComercioPanel(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        initFields();

        itens = new ArrayList<ItemPedidoComercio>();

        txtDataInicial.setCurrentDate(DateUtil.previousDays(new Date(), 10));
        txtDataFinal.setCurrentDate(new Date());

    }

    /**
     * Builds the widgets and a GridBagLayout stacked by gridy: dates at 5, person at 7, product at
     * 8, search button at 10, table at 11 and the confirm and cancel buttons at 12. The table
     * model set here is swapped out by initFields for the item table and column models.
     */
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        pnlPessoa = new PessoaSearchFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(pnlProduto, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 252));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 252));

        // This four-row, four-column model only lasts until initFields calls setModel and
        // setColumnModel on tblItens.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        contatoPanel2.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // pack sizes the dialog to its preferred layout, but showProdutos then sets 800x600
        // explicitly.
        pack();
    }

    /**
     * Routes each button click to its action by comparing the event source. Only the button search
     * passes true, so only it shows validation messages and moves focus to the first missing
     * filter.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarPedidoComercio(true);
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarTransacao();
        }
    }

    /**
     * Walks every row in the table, not only the highlighted rows, and collects the items whose
     * SELECIONAR value is true. Closing the dialog afterwards releases the modal wait in
     * showProdutos.
     */
    private void confirmarTransacao() {
        if (tblItens.getSelectedObjects() != null) {
            for (Object o : tblItens.getObjects()) {
                HashMap h = (HashMap) o;
                if ((Boolean) h.get("SELECIONAR")) {
                    itens.add((ItemPedidoComercio) h.get("ITEM"));
                }
            }
            this.dispose();
        } else {
            DialogsHelper.showInfo("Primeiro, selecione ao menos um Item!");
        }
    }

    /**
     * setVisible blocks until the modal dialog is disposed by Confirmar, Cancelar or the window
     * close button. Only then is the hidden owner frame disposed and the list read. A window close
     * leaves the list empty as constructed, the same result as Cancelar.
     */
    public static List showProdutos() {
        JFrame owner = new JFrame();
        PesquisaItemPedidoComercioPanel cc = new PesquisaItemPedidoComercioPanel(owner, true);
        cc.setSize(800, 600);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.itens;
    }

    /**
     * Must run before any search. It gives both finders their DAOs, installs the models that read
     * the row maps, and registers this dialog as the listener for the buttons, the date fields and
     * both finders.
     */
    public void initFields() {
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());

        tblItens.setModel(new ItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemPedidoComercioColumnModel());
        // Makes the table editable so the user can tick rows.
        tblItens.setReadWrite();

        btnPesquisar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);

        pnlPessoa.addEntityChangedListener(this);
        pnlProduto.addEntityChangedListener(this);
    }

    /**
     * Searches order items for the logged-in company within the date range, for the chosen product
     * and person, and shows one row per item in place of the table's earlier rows. The show flag
     * controls only whether validation messages appear. Service errors are always logged and shown.
     */
    private void pesquisarPedidoComercio(Boolean show) {
        if (isValidBefore(show)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("produto", (Produto) pnlProduto.getCurrentObject());
                r.setAttribute("pessoa", (Pessoa) pnlPessoa.getCurrentObject());

                // This local list shadows the itens field, so search results reach only the table.
                // The returned list is untouched until the user confirms.
                List<ItemPedidoComercio> itens = (List<ItemPedidoComercio>) CoreServiceFactory.getServicePedidoComercio().execute(r, "pesquisarItemPedidoPorProdutoAndPessoa");
                // The table is cleared before the emptiness check, so a search with no results
                // leaves an empty table as well as the error message.
                tblItens.clear();
                if ((itens != null) && (!itens.isEmpty())) {
                    for (ItemPedidoComercio i : itens) {
                        HashMap h = new HashMap<String, Object>();
                        h.put("ITEM", i);

                        // When exactly one item comes back it is pre-ticked, so Confirmar returns
                        // it without a click. With two or more, every row starts unticked.
                        if (itens.size() == 1) {
                            h.put("SELECIONAR", true);
                        } else {
                            h.put("SELECIONAR", false);
                        }
                        // The keys ITEM and SELECIONAR are the ones confirmarTransacao reads back.
                        tblItens.addRow(h);
                    }
                } else {
                    DialogsHelper.showError("Nenhum pedido encontrado com os item e cliente informado!");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Pedidos Comércio!\n" + ex.getMessage());
            }
        }
    }

    /**
     * Checks the filters in a fixed order and stops at the first failure, so at most one message
     * appears per call. The date comparison uses before, which is strict: an initial and final
     * date on the same day passes. A final date one day earlier than the initial date fails. When
     * show is false, the method just returns false, without a message or a change of focus.
     */
    private boolean isValidBefore(Boolean show) {
        if (txtDataInicial.getCurrentDate() == null) {
            if (show) {
                DialogsHelper.showError("Primeiro, informe a data inicial!");
                txtDataInicial.requestFocus();
            }
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            if (show) {
                DialogsHelper.showError("Primeiro, informe a data final!");
                txtDataFinal.requestFocus();
            }
            return false;
        } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            if (show) {
                DialogsHelper.showError("Data Final não pode ser menor que Data Inicial!");
                txtDataFinal.requestFocus();
            }
            return false;
        } else if (pnlPessoa.getCurrentObject() == null) {
            if (show) {
                DialogsHelper.showError("Primeiro, informe a Pessoa do pedido!");
                pnlPessoa.requestFocus();
            }
            return false;
        } else if (pnlProduto.getCurrentObject() == null) {
            if (show) {
                DialogsHelper.showError("Primeiro, informe o produto do pedido!");
                pnlProduto.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * A new list replaces the field rather than clearing it, so showProdutos always returns an
     * empty list after Cancelar.
     */
    private void cancelarTransacao() {
        itens = new ArrayList<ItemPedidoComercio>();
        this.dispose();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The source is compared with the inner text component of each date field. A silent search
     * then runs, so leaving a date field re-filters the table when the other filters are complete
     * and does nothing visible when they are not.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial.getComponentDateTextField())
                || e.getSource().equals(txtDataFinal.getComponentDateTextField())) {
            pesquisarPedidoComercio(false);
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Fires when either finder picks an entity. A silent search refreshes the table once all
     * filters are set, and returns quietly while the other finder is still empty.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto) || source.equals(pnlPessoa)) {
            pesquisarPedidoComercio(false);
        }
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private PessoaSearchFrame pnlPessoa;
    private ProdutoSearchFrame pnlProduto;
    /**
     * Each row is a HashMap holding the ItemPedidoComercio under ITEM and its Boolean tick under
     * SELECIONAR.
     */
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
