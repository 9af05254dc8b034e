/*
 * Modal dialog that lists products similar to a given product so the user can pick one. Each table
 * row is a HashMap holding the ProdutosSimilaresItens, its stock quantity and, when pricing
 * succeeds, its cost and suggested price. show copies the order context into the dialog's fields,
 * fills the table and then blocks on the modal setVisible. It returns the confirmed row's map, or
 * null after cancel or close. preencherProdutosSimilares builds the rows through the similar-items
 * service, findQuantidade and findValorVendaProduto, and those methods read the context fields
 * that show sets beforehand.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ShowProdutosSimilaresColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ShowProdutosSimilaresTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ShowProdutosSimilaresFrame extends JDialog implements ActionListener {

    /**
     * Order context fields are filled in by show before preencherProdutosSimilares runs.
     * condicoesPagamento, parcelas, unidadeFatCliente, representante and natOperacao feed the
     * pricing lookup.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private Representante representante;
    private CondicoesPagamento condicoesPagamento;
    private Date dataEmissao;
    private TipoFrete tipoFrete;
    private String parcelas;
    private Produto produto;
    private NaturezaOperacao natOperacao;
    private static final TLogger logger = TLogger.get(ShowProdutosSimilaresFrame.class);
    /**
     * Result map, which stays null until confirmar stores the selected row.
     */
    private HashMap currentHash;
    private Moeda moeda;
    /**
     * When this is set, stock is measured in this stock centre; when it is null, stock is measured
     * across the product as a whole.
     */
    private CentroEstoque centroEstoque;

    /**
     * Creates new form ShowProdutosSimilaresFrame
     */
    public ShowProdutosSimilaresFrame(Frame parent, boolean modal) {
        // initFields must follow initComponents because it registers listeners on buttons and
        // installs models on a table that initComponents creates.
        super(parent, modal);
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        // The table comes from getTblProdutos, an anonymous ContatoTable subclass, rather than a
        // plain constructor.
        tblProdutos = getTblProdutos();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoConfirmButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model, replaced by ShowProdutosSimilaresTableModel in initFields.
        tblProdutos.setModel(new DefaultTableModel(
                        new Object[][]{
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null}
                        },
                        new String[]{
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                )
        );
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The scroll pane is the only component with nonzero weight, so it absorbs all extra space
        // when show enlarges the dialog to the screen's maximum size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(120, 20));
        btnConfirmar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    /**
     * Static entry point: it creates the dialog over MainFrame, copies every argument into its
     * fields, loads rows, sizes and centres it, then waits for the modal dialog to close.
     */
    public static HashMap show(UnidadeFatCliente unidadeFatCliente, Representante representante, CondicoesPagamento condicoesPagamento, Date dataEmissao, TipoFrete tipoFrete, String parcelas, Produto produto, Moeda moeda, NaturezaOperacao natOperacao, CentroEstoque centroEstoque) {
        ShowProdutosSimilaresFrame dialog = new ShowProdutosSimilaresFrame(MainFrame.getInstance(), true);
        dialog.unidadeFatCliente = unidadeFatCliente;
        dialog.condicoesPagamento = condicoesPagamento;
        dialog.dataEmissao = dataEmissao;
        dialog.tipoFrete = tipoFrete;
        dialog.parcelas = parcelas;
        dialog.representante = representante;
        dialog.produto = produto;
        dialog.moeda = moeda;
        dialog.natOperacao = natOperacao;
        dialog.centroEstoque = centroEstoque;
        dialog.setTitle("Produtos similares (Os primeiros são preferênciais)");
        // Rows must be loaded before setVisible, because a modal setVisible does not return until
        // the dialog is disposed.
        dialog.preencherProdutosSimilares();
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.currentHash;
    }

    /**
     * Adds "valorCusto" and "valor" to the row map from a price lookup. The lookup uses the
     * payment condition, installments, the billing-options currency, the current date, the unit,
     * the representative, the similar product and the nature of operation. If the lookup throws
     * ExceptionService, the error is logged and shown, and the row keeps no price keys.
     */
    private void findValorVendaProduto(Map h, ProdutosSimilaresItens s) {
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(condicoesPagamento, parcelas, StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, unidadeFatCliente, representante, s.getProduto(), natOperacao, null);
            h.put("valorCusto", val.getValorCusto());
            h.put("valor", val.getValorSugerido());
            val.getValorSugerido();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os valores quanto ao produto " + s.getProduto());
        }
    }

    private void preencherProdutosSimilares() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            // Similar items are fetched for the base product within the logged-in company.
            List<ProdutosSimilaresItens> similares = Context.get(ServiceProdutosSimilaresItensImpl.class).get(produto, StaticObjects.getLogedEmpresa());
            List toAdd = new ArrayList();
            // Each similar item becomes one map with the keys "produtoSimilar" and "quantidade",
            // plus the two price keys when pricing succeeds.
            for (Object o : similares) {
                ProdutosSimilaresItens s = (ProdutosSimilaresItens) o;
                HashMap h = new HashMap();
                h.put("produtoSimilar", s);
                // findQuantidade can throw ExceptionService, which the outer catch handles.
                // Because rows are only added after the loop, such a failure adds no rows at all,
                // while a pricing failure adds the row without prices.
                h.put("quantidade", findQuantidade(s.getProduto()));
                findValorVendaProduto(h, s);
                toAdd.add(h);
            }
            // Rows are added in the order the service returns them, and the title tells the user
            // that the first ones are preferred.
            tblProdutos.addRows(toAdd, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os produtos similares.");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * Replaces the placeholder with the real table and column models, starting with no rows, and
     * routes both buttons to actionPerformed.
     */
    private void initFields() {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        tblProdutos.setModel(new ShowProdutosSimilaresTableModel(null));
        tblProdutos.setColumnModel(new ShowProdutosSimilaresColumnModel());
    }

    private void confirmar() {
        if (tblProdutos.getSelectedObject() != null) {
            // The selected object is the row's HashMap, which show returns unchanged to the
            // caller.
            currentHash = (HashMap) tblProdutos.getSelectedObject();
            dispose();
        } else {
            DialogsHelper.showInfo("Primeiro selecione um produto.");
        }
    }

    /**
     * Disposing without setting currentHash makes show return null.
     */
    private void cancelar() {
        dispose();
    }

    /**
     * Returns the quantity-only balance of own stock at every availability level as of now. With a
     * stock centre it queries the grade/colour balance of that centre; without one it queries the
     * product balance. When the query returns no balance object the result is 0.0.
     */
    private Double findQuantidade(Produto produto) throws ExceptionService {
        SaldoEstoqueGeralBasico saldo = null;
        if (centroEstoque != null) {
            saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(produto, null, new Date(), centroEstoque, StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        } else {
            saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, new Date(), StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        }
        if (saldo != null) {
            return saldo.getQuantidade();
        }
        return 0.0;
    }

    private ContatoTable getTblProdutos() {
        // The overridden prepareRenderer only delegates to the superclass, so cells render exactly
        // as in a plain ContatoTable.
        ContatoTable table = new ContatoTable() {
            @Override
            public Component prepareRenderer(
                    TableCellRenderer renderer, int row, int column) {
                return super.prepareRenderer(renderer, row, column);
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < ShowProdutosSimilaresFrame.this.tblProdutos.getSelectedRows().length; i++) {
                    if (ShowProdutosSimilaresFrame.this.tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
        return table;
    }

    private ContatoButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
}
