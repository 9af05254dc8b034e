package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.DivisaoCotacaoWizardFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasColumnModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Sales quotation: the client, payment terms, representative, carrier, situation, the dates of
 * issue, expected shipping and validity of the proposal, and on the "Pedido" page the products
 * quoted with quantity and unit value; the total is their sum plus the freight.
 */
public class CotacaoVendasFrame extends BasePanel implements ActionListener {

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoButton btnDividirCotacao;
    private ContatoButton btnAtualizarComissao;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDataValidade;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPrazoEntrega;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorTotal;
    private SearchEntityFrame pnlCliente;
    private SearchEntityFrame pnlCondicoesPagamento;
    private ContatoPanel pnlCotacao;
    private ContatoPanel pnlPedido;
    private SearchEntityFrame pnlProduto;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlSituacao;
    private SearchEntityFrame pnlTransportador;
    private JScrollPane scrollItens;
    private ContatoTabbedPane tabPagePedido;
    private ContatoTable tblItens;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorTotal;

    public CotacaoVendasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlSituacao.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoVendas());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        tblItens.setModel(new ItemCotacaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                atualizarTotal();
            }
        });
        tblItens.setColumnModel(new ItemCotVendasColumnModel());
        tblItens.setReadWrite();
        txtIdentificador.setReadOnly();
        txtValorTotal.setReadOnly();
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnDividirCotacao.addActionListener(this);
        btnDividirCotacao.setDontController();
        btnAtualizarComissao.addActionListener(this);
    }

    public ContatoTabbedPane getTabPagePedido() {
        return tabPagePedido;
    }

    public ContatoPanel getPnlPedido() {
        return pnlPedido;
    }

    public ContatoDateTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public ContatoDateTextField getTxtDataValProposta() {
        return txtDataValProposta;
    }

    public ContatoLongTextField getTxtPrazoEntrega() {
        return txtPrazoEntrega;
    }

    /**
     * With the screen locked, lets the dates and payment terms of the quotation be changed (used
     * when a quotation is divided).
     */
    public void habilitarCampos() {
        txtDataEmissao.setEnabled(true);
        txtDataSaida.setEnabled(true);
        txtDataValProposta.setEnabled(true);
        pnlCondicoesPagamento.setEnabled(true);
    }

    /**
     * The expected shipping and the validity of the proposal cannot come before the issue: they
     * take the issue date then.
     */
    public void verificarData() {
        Date emissao = txtDataEmissao.getCurrentDate();
        if (emissao == null) {
            return;
        }
        if (txtDataSaida.getCurrentDate() != null && txtDataSaida.getCurrentDate().before(emissao)) {
            txtDataSaida.setCurrentDate(emissao);
        }
        if (txtDataValProposta.getCurrentDate() != null && txtDataValProposta.getCurrentDate().before(emissao)) {
            txtDataValProposta.setCurrentDate(emissao);
        }
    }

    @Override
    public void currentObjectToScreen() {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            txtDataValProposta.setCurrentDate(vo.getDataValidadeProposta());
            txtPrazoEntrega.setLong(vo.getPrazoEntrega() == null ? null : vo.getPrazoEntrega().longValue());
            pnlCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlCondicoesPagamento.setAndShowCurrentObject(vo.getCondicoesPagamento());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            pnlSituacao.setAndShowCurrentObject(vo.getSituacaoCotacaoVendas());
            txtValorFrete.setDouble(vo.getValorFrete());
            tblItens.addRows(vo.getItemCotacaoVendas(), false);
            txtValorTotal.setDouble(vo.getValorTotal());
            setEmpresaCurrentObject(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        verificarData();
        CotacaoVendas vo = currentObject instanceof CotacaoVendas ? (CotacaoVendas) currentObject : new CotacaoVendas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataSaida.getCurrentDate());
        vo.setDataValidadeProposta(txtDataValProposta.getCurrentDate());
        vo.setPrazoEntrega(txtPrazoEntrega.getLong() == null ? null : txtPrazoEntrega.getLong().intValue());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlCliente.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setSituacaoCotacaoVendas((SituacaoCotacaoVendas) pnlSituacao.getCurrentObject());
        vo.setValorFrete(txtValorFrete.getDouble());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setItemCotacaoVendas(new ArrayList<ItemCotacaoVendas>(tblItens.getObjects()));
        vo.setValorTotal(atualizarTotal());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCotacaoVendas();
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissao.setCurrentDate(new Date());
        txtDataSaida.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        CotacaoVendas vo = (CotacaoVendas) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getUnidadeFatCliente() == null) {
            ContatoDialogsHelper.showError("Informe o cliente.");
            pnlCliente.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getDataPrevisaoSaida() == null) {
            ContatoDialogsHelper.showError("Campo Data de Previsão de Saída é Obrigatório!");
            txtDataSaida.requestFocus();
            return false;
        }
        if (vo.getCondicoesPagamento() == null) {
            ContatoDialogsHelper.showError("Informe a condição de pagamento.");
            pnlCondicoesPagamento.requestFocus();
            return false;
        }
        if (vo.getItemCotacaoVendas().isEmpty()) {
            ContatoDialogsHelper.showError("Informe ao menos um item na cotação.");
            tabPagePedido.setSelectedComponent(pnlPedido);
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarItem)) {
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            if (produto == null) {
                ContatoDialogsHelper.showError("Informe o produto.");
                pnlProduto.requestFocus();
                return;
            }
            ItemCotacaoVendas item = new ItemCotacaoVendas();
            item.setProduto(produto);
            item.setQuantidadeTotal(1.0);
            item.setValorUnitario(0.0);
            item.setValorTotalComImpostos(0.0);
            tblItens.addRow(item);
            pnlProduto.clearScreen();
        } else if (e.getSource().equals(btnDividirCotacao)) {
            DivisaoCotacaoWizardFrame.showDialog((CotacaoVendas) currentObject);
        } else if (e.getSource().equals(btnAtualizarComissao) && currentObject != null) {
            CotacaoVendas cotacao = AtualizarComissaoCotacaoPanel.showCotacao((CotacaoVendas) currentObject);
            if (cotacao != null) {
                currentObject = cotacao;
                currentObjectToScreen();
            }
        } else if (e.getSource().equals(btnRemoverItem)) {
            tblItens.deleteSelectedRowsFromStandardTableModel(true);
            atualizarTotal();
        }
    }

    private Double atualizarTotal() {
        double total = txtValorFrete.getDouble() == null ? 0.0 : txtValorFrete.getDouble();
        for (Object o : tblItens.getObjects()) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) o;
            total += item.getValorTotalComImpostos() == null ? 0.0 : item.getValorTotalComImpostos();
        }
        txtValorTotal.setDouble(total);
        return total;
    }

    private static class ItemCotacaoTableModel extends StandardTableModel {

        ItemCotacaoTableModel(List objects) {
            super(objects);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return columnIndex >= 4 ? Double.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 5 || columnIndex == 6;
        }

        @Override
        public int getColumnCount() {
            return 8;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return rowIndex + 1;
                case 1:
                    return item.getProduto().getIdentificador();
                case 2:
                    return item.getProduto().getCodigoAuxiliar();
                case 3:
                    return item.getProduto().getNome();
                case 4:
                    return item.getPercComissao();
                case 5:
                    return item.getQuantidadeTotal();
                case 6:
                    return item.getValorUnitario();
                case 7:
                    return item.getValorTotalComImpostos();
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) getObject(rowIndex);
            if (columnIndex == 5) {
                item.setQuantidadeTotal((Double) aValue);
            } else if (columnIndex == 6) {
                item.setValorUnitario((Double) aValue);
            } else {
                return;
            }
            double quantidade = item.getQuantidadeTotal() == null ? 0.0 : item.getQuantidadeTotal();
            double unitario = item.getValorUnitario() == null ? 0.0 : item.getValorUnitario();
            item.setValorTotalComImpostos(Math.round(quantidade * unitario * 100.0) / 100.0);
        }
    }

    private void initComponents() {
        tabPagePedido = new ContatoTabbedPane();
        pnlCotacao = new ContatoPanel();
        pnlPedido = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataValidade = new ContatoLabel();
        txtDataValProposta = new ContatoDateTextField();
        lblPrazoEntrega = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        pnlCliente = new SearchEntityFrame();
        pnlCondicoesPagamento = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        pnlSituacao = new SearchEntityFrame();
        pnlProduto = new SearchEntityFrame();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        btnDividirCotacao = new ContatoButton();
        btnAtualizarComissao = new ContatoButton();
        scrollItens = new JScrollPane();
        tblItens = new ContatoTable();
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField(2);
        lblValorTotal = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField(2);

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataEmissao.setText("Data Emissão");
        add(lblDataEmissao, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataEmissao, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataSaida.setText("Previsão Saída");
        add(lblDataSaida, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataSaida, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataValidade.setText("Validade Proposta");
        add(lblDataValidade, constraints(3, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataValProposta, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));
        lblPrazoEntrega.setText("Prazo Entrega (dias)");
        add(lblPrazoEntrega, constraints(4, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtPrazoEntrega, constraints(4, 1, 1, new Insets(0, 5, 0, 0)));

        pnlCotacao.setLayout(new GridBagLayout());
        pnlCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        pnlCotacao.add(pnlCliente, constraints(0, 0, 1, new Insets(3, 5, 0, 0)));
        pnlCondicoesPagamento.setBorder(BorderFactory.createTitledBorder("Condição de Pagamento"));
        pnlCotacao.add(pnlCondicoesPagamento, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        pnlCotacao.add(pnlRepresentante, constraints(0, 2, 1, new Insets(3, 5, 0, 0)));
        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        pnlCotacao.add(pnlTransportador, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        pnlSituacao.setBorder(BorderFactory.createTitledBorder("Situação"));
        GridBagConstraints c = constraints(0, 4, 1, new Insets(3, 5, 0, 0));
        c.weighty = 1.0;
        pnlCotacao.add(pnlSituacao, c);
        tabPagePedido.addTab("Cotação", pnlCotacao);

        pnlPedido.setLayout(new GridBagLayout());
        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        pnlPedido.add(pnlProduto, constraints(0, 0, 2, new Insets(3, 5, 0, 0)));
        btnAdicionarItem.setText("Adicionar Item");
        pnlPedido.add(btnAdicionarItem, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        btnRemoverItem.setText("Remover Item");
        pnlPedido.add(btnRemoverItem, constraints(1, 1, 1, new Insets(3, 5, 0, 0)));
        scrollItens.setMinimumSize(new Dimension(500, 200));
        scrollItens.setPreferredSize(new Dimension(500, 200));
        scrollItens.setViewportView(tblItens);
        c = constraints(0, 2, 2, new Insets(5, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlPedido.add(scrollItens, c);
        tabPagePedido.addTab("Pedido", pnlPedido);

        c = constraints(0, 2, 6, new Insets(5, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabPagePedido, c);

        lblValorFrete.setText("Valor Frete");
        add(lblValorFrete, constraints(0, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtValorFrete, constraints(0, 4, 1, new Insets(0, 5, 5, 0)));
        lblValorTotal.setText("Valor Total");
        add(lblValorTotal, constraints(1, 3, 1, new Insets(3, 5, 0, 0)));
        add(txtValorTotal, constraints(1, 4, 1, new Insets(0, 5, 5, 0)));
        btnDividirCotacao.setText("Dividir Cotação");
        add(btnDividirCotacao, constraints(2, 4, 1, new Insets(0, 5, 5, 0)));
        btnAtualizarComissao.setText("Atualizar Comissão");
        add(btnAtualizarComissao, constraints(3, 4, 1, new Insets(0, 5, 5, 0)));
    }

    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
