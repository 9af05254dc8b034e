/*
 * Builds a modal dialog for filling in lot traceability on the medicine items of an order and
 * saving the order. `showDialog` stores the order in the static `pedido` field. It then loads the
 * table with only the items whose product has a medicine type and a unique lot, and blocks until
 * the dialog is disposed. Edits go through `AlterarValorRastreabilidadeTableModel` straight into
 * those item objects. Save first runs `validarInformacoesRastreabilidade` over every item of the
 * order, then persists it through `Service.simpleSave`. `showDialog` returns whatever `pedido`
 * holds when the dialog closes: the saved order after a successful save, or null after Cancel.
 */
package mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.model.AlterarValorRastreabilidadeColumnModel;
import mentor.gui.frame.vendas.pedido_1.alterarrastreabilidade.model.AlterarValorRastreabilidadeTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class AlterarRastreabilidadePedidoFrame extends JDialog {

    private final static TLogger logger = TLogger.get(AlterarRastreabilidadePedidoFrame.class);
    /**
     * Static, so every instance of this dialog shares one order. `showDialog` sets it before the
     * dialog opens and reads it back after the modal call returns. `cancelAction` sets it to null
     * and `salvarItens` replaces it with the saved instance, which is how the caller tells the two
     * outcomes apart.
     */
    private static Pedido pedido;
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    public static Pedido getPedido() {
        return pedido;
    }

    public static void setPedido(Pedido pedido) {
        AlterarRastreabilidadePedidoFrame.pedido = pedido;
    }

    /**
     * Keeps an item only when its product's `getTipoMedicamento()` is non-null and
     * `getLoteUnico()` is affirmative. For example, an order with a plain product and one
     * unique-lot medicine yields a one-row list. An empty order gives an empty table. The list
     * holds the order's own item references, not new items.
     */
    private static List getItensMedicamento(List<ItemPedido> itensPedido) {
        List<ItemPedido> itens = new ArrayList<>();
        for (ItemPedido vo : itensPedido) {
            if (!ToolMethods.isNull(vo.getProduto().getTipoMedicamento()) && ToolMethods.isAffirmative(vo.getProduto().getLoteUnico())) {
                itens.add(vo);
            }
        }
        return itens;
    }

    public AlterarRastreabilidadePedidoFrame() {
        initComponents();
        initTable();
    }

    /**
     * `setModal(true)` must come before `setVisible(true)`, so that the `setVisible` call blocks
     * until `salvarItens` or `cancelAction` disposes the dialog. Only after that does
     * `getPedido()` read the outcome. The order is stored before the rows are added, so save and
     * validation see the same order the table was built from.
     */
    public static Object showDialog(Pedido nota) {
        AlterarRastreabilidadePedidoFrame dialog = new AlterarRastreabilidadePedidoFrame();
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);

        setPedido(nota);

        dialog.tblProdutos.addRows(getItensMedicamento(nota.getItemPedido()), false);
        dialog.setVisible(true);
        return getPedido();
    }

    /**
     * Runs after `initComponents` and replaces the placeholder four-column model with the
     * nine-column traceability model and columns. The model starts empty and is filled later by
     * `showDialog`.
     */
    private void initTable() {
        tblProdutos.setModel(new AlterarValorRastreabilidadeTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new AlterarValorRastreabilidadeColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.jScrollPane1 = new JScrollPane();
        this.tblProdutos = new ContatoTable();
        this.contatoPanel1 = new ContatoPanel();
        this.btnSalvarItem = new ContatoButton();
        this.btnCancelar = new ContatoButton();

        // The button panel sits at grid row 2, above the table at row 3. Only the table has
        // weights and BOTH fill, so it absorbs all extra space when the dialog is sized to the
        // screen.
        getContentPane().setLayout(new GridBagLayout());

        this.jScrollPane1.setMinimumSize(new Dimension(375, 275));

        this.tblProdutos.setModel(new DefaultTableModel(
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
        this.jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(this.jScrollPane1, gridBagConstraints);

        this.btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnSalvarItem.setText("Salvar");
        this.btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        this.btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        this.contatoPanel1.add(this.btnSalvarItem, gridBagConstraints);

        this.btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.setPreferredSize(new Dimension(120, 20));
        this.btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel1.add(this.btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        getContentPane().add(this.contatoPanel1, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Cancel clears the shared order, so the caller receives null.
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * Nothing is persisted when validation fails, and the dialog stays open for corrections. On
     * success the returned entity replaces `pedido` before `dispose`, so `showDialog` hands back
     * the saved order. On `ExceptionService` the error is logged and shown, `pedido` keeps the
     * edited but unsaved order, and the dialog remains open.
     */
    private void salvarItens() {
        if(validarInformacoesRastreabilidade()) {
            try {
                pedido = (Pedido) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), pedido);
                DialogsHelper.showInfo("Dados do pedido atulizados com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao atualizar os dados do pedido!");
            }
        }
    }

    public void cancelAction() {
        setPedido(null);
        dispose();
    }

    /**
     * Checks every item of the order, not just the table rows, using the same medicine and
     * unique-lot test as `getItensMedicamento`. Such an item fails if its lot number has no text
     * or either date is null. For example, lot "L1" with a fabrication date but no validity date
     * fails. The first failure shows one message and returns false.
     */
    private boolean validarInformacoesRastreabilidade() {
        for (ItemPedido vo : pedido.getItemPedido()) {
            if (!ToolMethods.isNull(vo.getProduto().getTipoMedicamento()) //se for medicamento
                    && ToolMethods.isAffirmative(vo.getProduto().getLoteUnico())//se for lote unico
                    && (!ToolMethods.isStrWithData(vo.getNrLoteFabricacao()) || ToolMethods.isNull(vo.getDataFabricacao()) || ToolMethods.isNull(vo.getDataValidade()))//se não tiver todos os dados de rastreabilidade
                    ) {
                DialogsHelper.showError("Produtos de medicamento que são lotes únicos no sistema, devem ser informados os dados do lote de fabricação na aba Outros/Medicamentos!");
                return false;
            }
        }
        return true;
    }
}
