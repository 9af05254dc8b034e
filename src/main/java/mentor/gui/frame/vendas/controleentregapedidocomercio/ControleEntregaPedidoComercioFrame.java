/*
 * Swing form that records deliveries against a commerce order, with a table of the order's items
 * showing how much of each is left to deliver. Choosing an order in pnlPedidoComercio fires
 * objectFindChanged, which asks the delivery-control service for earlier deliveries and fills the
 * table with each non-cancelled item's remaining balance. When a saved record loads,
 * currentObjectToScreen copies it onto the screen and setItensControleEntrega recomputes balances.
 * Saving goes through screenToCurrentObject, which builds a fresh object from the fields and table
 * rows. The dataAtualizacao field carries the loaded record's update timestamp between those two
 * calls, and newAction and editAction decide whether the order can still be changed.
 */
package mentor.gui.frame.vendas.controleentregapedidocomercio;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.model.ItemControleEntregaPedidoComercioColumnModel;
import mentor.gui.frame.vendas.controleentregapedidocomercio.model.ItemControleEntregaPedidoComercioTableModel;
import mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios.IndividualControleEntregaPedidoComercioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class ControleEntregaPedidoComercioFrame extends BasePanel implements EntityChangedListener {

    /**
     * Update timestamp of the loaded record; it is kept here because no field on screen shows it.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(ControleEntregaPedidoComercioFrame.class);
    private ContatoButton btnAtualizarItens;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private SearchEntityFrame pnlPedidoComercio;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEntrega;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    /**
     * The order matters: initComponents creates the widgets, and initTable then replaces the
     * DefaultTableModel set there with the item table model that the renderer in createTable casts
     * to.
     */
    public ControleEntregaPedidoComercioFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * The item model starts with no rows, and the table is left editable so quantities can be
     * typed into it.
     */
    private void initTable() {
        tblItens.setModel(new ItemControleEntregaPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemControleEntregaPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * The user picker only shows a user, filled by newAction or by a loaded record. The order
     * picker notifies this panel so objectFindChanged can rebuild the item table.
     */
    private void initFields() {
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();

        // Orders whose statusPedido equals 2 are filtered out of the order search.
        pnlPedidoComercio.setBaseDAO(DAOFactory.getInstance().getDAOPedidoComercio(), Arrays.asList(new BaseFilter[]{new BaseFilter("statusPedido", EnumConstantsCriteria.NOT_EQUAL, Double.valueOf(2))}));
        pnlPedidoComercio.addEntityChangedListener(this);
        txtObservacao.setColuns(500);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlPedidoComercio = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblItens = tblItens = createTable();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataEntrega = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        btnAtualizarItens = new ContatoButton();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlPedidoComercio.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlPedidoComercio, gridBagConstraints);

        pnlUsuario.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEntrega, gridBagConstraints);

        contatoLabel2.setText("Observaçao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        btnAtualizarItens.setText("Atualizar Itens");
        // The button only runs atualizarItensControleEntrega, which appends missing order items to
        // the table.
        btnAtualizarItens.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnAtualizarItens, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAtualizarItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAtualizarItensActionPerformed
        atualizarItensControleEntrega();
    }//GEN-LAST:event_btnAtualizarItensActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            ControleEntregaPedidoComercio vo = (ControleEntregaPedidoComercio) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The company is shown as text only; screenToCurrentObject takes it from the logged
            // company, not from this field.
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            pnlPedidoComercio.setAndShowCurrentObject(vo.getPedidoComercio());
            // setItensControleEntrega refreshes each item's balance from the service before the
            // rows reach the table, so the colours in the renderer use current figures.
            tblItens.addRows(setItensControleEntrega(vo), false);
            txtDataEntrega.setCurrentDate(vo.getDataEntrega());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject, and it replaces
        // currentObject at the end.
        ControleEntregaPedidoComercio vo = new ControleEntregaPedidoComercio();
        // A null, zero or negative identifier leaves the identifier unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Passes back the timestamp kept from currentObjectToScreen; after clearScreen it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setPedidoComercio((PedidoComercio) pnlPedidoComercio.getCurrentObject());
        // Each row object is linked back to this new parent before the list is stored on it.
        vo.setItemControleEntregaPedidoComercio(getItensControleEntrega(vo));
        vo.setDataEntrega(txtDataEntrega.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOControleEntregaPedidoComercio();
    }

    @Override
    public void getFirstFocus() {
        pnlPedidoComercio.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date defaults to today and the company text to
        // the logged company. The kept timestamp is dropped so a new record does not inherit the
        // previous one's.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        dataAtualizacao = null;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only changes from the order picker rebuild the table; other sources are ignored.
        if (source.equals(pnlPedidoComercio)) {
            PedidoComercio pedidoComercio = (PedidoComercio) pnlPedidoComercio.getCurrentObject();
            if (pedidoComercio != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("pedidoComercio", pedidoComercio);
                    // Earlier delivery lines for this order, summed per item below to get what is
                    // still owed.
                    List<ItemControleEntregaPedidoComercio> itensEntregues = (List<ItemControleEntregaPedidoComercio>) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getSaldoItemControleEntrega");
                    List<ItemControleEntregaPedidoComercio> itens = new ArrayList<ItemControleEntregaPedidoComercio>();
                    // An order with no items, or a null item list, gives an error and an empty
                    // table.
                    if (pedidoComercio.getItensPedido() != null && !pedidoComercio.getItensPedido().isEmpty()) {
                        for (ItemPedidoComercio i : pedidoComercio.getItensPedido()) {
                            // Items whose cancel flag is null or 0 are listed; any other value,
                            // such as 1, leaves the item out.
                            if (i.getItemCancelado() == null || i.getItemCancelado() == 0) {
                                // Sums every earlier delivery whose order item has the same
                                // identifier. With deliveries of 3 and 2 for one item,
                                // qtdeEntregue becomes 5.
                                Double qtdeEntregue = 0.0;
                                for (ItemControleEntregaPedidoComercio itemEntregue : itensEntregues) {
                                    if (itemEntregue.getItemPedidoComercio().getIdentificador().equals(i.getIdentificador())) {
                                        qtdeEntregue = qtdeEntregue + itemEntregue.getQuantidadeEntregue();
                                    }
                                }
                                ItemControleEntregaPedidoComercio ic = new ItemControleEntregaPedidoComercio();
                                ic.setItemPedidoComercio(i);
                                // Both the quantity to deliver and the balance start as total
                                // minus delivered. A total of 10 with 5 delivered prefills 5, and
                                // a fully delivered item gets 0, which the renderer paints yellow.
                                ic.setQuantidadeEntregue(i.getQuantidadeTotal() - qtdeEntregue);
                                ic.setSaldoEstoqueItem(i.getQuantidadeTotal() - qtdeEntregue);
                                itens.add(ic);
                            }
                        }

                        // Rows are added only after every item has been processed, so one service
                        // call feeds the whole table.
                        tblItens.addRows(itens, false);

                    } else {
                        DialogsHelper.showError("O pedido informado não contém itens!");
                        tblItens.clearTable();
                        tblItens.repaint();
                    }
                } catch (ExceptionService ex) {
                    // On a service failure the error is logged and shown, and the table is
                    // emptied instead of keeping rows from a previous order.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    tblItens.clearTable();
                    tblItens.repaint();
                }
            } else {
                // Clearing the order picker also empties the item table.
                tblItens.clearTable();
                tblItens.repaint();
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record is owned by the logged user, and its delivery date defaults to today. The
        // order picker is opened so an order can be chosen.
        super.newAction();
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        pnlPedidoComercio.setReadWrite();
        txtDataEntrega.setCurrentDate(new Date());
        pnlPedidoComercio.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // While editing, the order is locked so the rows already built for it cannot be mixed with
        // items from another order.
        super.editAction();
        pnlPedidoComercio.setReadOnly();
        pnlPedidoComercio.setEnabled(false);
    }

    /**
     * Sets the parent on every row object and returns the table's own list, so the saved object
     * holds the same item instances that the table shows.
     */
    private List<ItemControleEntregaPedidoComercio> getItensControleEntrega(ControleEntregaPedidoComercio vo) {
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaPedidoComercio i = (ItemControleEntregaPedidoComercio) o;
            i.setControleEntregaPedidoComercio(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Table whose renderer colours each row by the state of its item. It reads the item through
     * the model, so the model must be the item table model set by initTable.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                                             int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);

                // The row index is used to fetch the item object shown on that line.
                ItemControleEntregaPedidoComercio item = (ItemControleEntregaPedidoComercio) ((ItemControleEntregaPedidoComercioTableModel) tblItens.getModel()).getObject(row);

                // vamos aplicar o destaque apenas para linhas não selecionadas
                if ((item != null) && !isLineSelected(row)) {

                    // Cancelled items, with cancel flag 1, are painted red.
                    if (item.getItemPedidoComercio().getItemCancelado() != null
                            && item.getItemPedidoComercio().getItemCancelado() == 1) {//item cancelado
                        comp.setBackground(Color.RED);
                    }
                    // Items with a balance of zero or less are painted yellow. This check runs
                    // after the red one, so a cancelled item with balance 0 ends up yellow.
                    if (item.getSaldoEstoqueItem() != null) {
                        if (item.getSaldoEstoqueItem() <= 0) {//sem saldo a entregar
                            comp.setBackground(Color.YELLOW);
                        }
                    }

                }

                return comp;
            }

            // True when the row is among the selected rows, so selected lines keep the table's
            // selection colour instead of the red or yellow highlight.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };

    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report window with an "Individual" panel for this kind of record.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualControleEntregaPedidoComercioFrame());
        relatorio.setVisible(true);
    }

    /**
     * Adds rows for order items that have no earlier delivery line, each with nothing delivered
     * and the full total as its balance. Rows already in the table are kept. Nothing happens when
     * no order is chosen.
     */
    private void atualizarItensControleEntrega() {
        PedidoComercio pedidoComercio = (PedidoComercio) pnlPedidoComercio.getCurrentObject();
        if (pedidoComercio != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("pedidoComercio", pedidoComercio);
                List<ItemControleEntregaPedidoComercio> itensEntregues = (List<ItemControleEntregaPedidoComercio>) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getSaldoItemControleEntrega");
                // Unlike objectFindChanged, this loop does not check for a null item list on the
                // order.
                for (ItemPedidoComercio ip : pedidoComercio.getItensPedido()) {
                    Boolean achou = false;
                    // A cancelled item skips the search, so achou stays false and the item is also
                    // added as a new row; the renderer then paints it red.
                    if (ip.getItemCancelado() == null || ip.getItemCancelado() == 0) {
                        for (ItemControleEntregaPedidoComercio ic : itensEntregues) {
                            // Matches by equality of the order item objects, whereas
                            // objectFindChanged compares their identifiers.
                            if (ic.getItemPedidoComercio().equals(ip)) {
                                achou = true;
                                break;
                            }
                        }
                    }
                    if (!achou) {
                        ItemControleEntregaPedidoComercio ic = new ItemControleEntregaPedidoComercio();
                        ic.setItemPedidoComercio(ip);
                        ic.setQuantidadeEntregue(0.0);
                        ic.setSaldoEstoqueItem(ip.getQuantidadeTotal());
                        tblItens.addRow(ic);
                    }
                }
            } catch (ExceptionService ex) {
                // Service errors are logged and shown, and the table is left unchanged.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Recomputes each item's balance as the order item's total minus the quantity the service
     * reports as already delivered for it. A total of 10 with 4 delivered gives a balance of 6.
     */
    private List setItensControleEntrega(ControleEntregaPedidoComercio vo) {
        for (ItemControleEntregaPedidoComercio ic : vo.getItemControleEntregaPedidoComercio()) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("itemPedidoComercio", ic.getItemPedidoComercio());
                // Runs one service call per item, with the order item as the request's only
                // attribute.
                Double qtdeEntregue = (Double) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getQtdeEntregueItemPedidoComercio");
                ic.setSaldoEstoqueItem(ic.getItemPedidoComercio().getQuantidadeTotal() - qtdeEntregue);
            } catch (ExceptionService ex) {
                // A failure for one item is logged and shown, and the loop continues with the next
                // item, whose earlier balance stays as it was.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // Returns the record's own item list, now holding the updated balances, for the table to
        // show.
        return vo.getItemControleEntregaPedidoComercio();
    }
}
