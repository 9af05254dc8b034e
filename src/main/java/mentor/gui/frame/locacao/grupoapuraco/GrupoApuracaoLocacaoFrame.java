/*
 * Edits a GrupoApuracaoLocacao through three search panels, header fields and a read-only list of
 * the grouped ApuracaoLocacaoContrato rows. screenToCurrentObject copies the fields into the
 * entity and recomputes the total from its calculation rows minus the discount. isValidBeforeSave
 * then checks that entity. Company, total, note and RPS are display-only, and clearScreen prepares
 * defaults for a new entry.
 */
package mentor.gui.frame.locacao.grupoapuraco;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ServicoRPS;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.locacao.grupoapuraco.Model.GrupoApuracaoColumnModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Group of rental calculations (apurações) of one client billed together: the client, the payment
 * condition, the service of the RPS, the calculations of the group and their total less the
 * discounts. The note or RPS the group generated is shown.
 */
public class GrupoApuracaoLocacaoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoDateTextField txtDataEmissao;
    private SearchEntityFrame pnlCliente;
    private SearchEntityFrame pnlCondicoesPagamento;
    private SearchEntityFrame pnlServico;
    private ContatoTable tblApuracoes;
    /**
     * Typed by the user and subtracted from the sum of the calculations to give txtValorTotal.
     */
    private ContatoDoubleTextField txtValorDescontos;
    /**
     * Read-only; filled from the entity on load and rewritten by screenToCurrentObject.
     */
    private ContatoDoubleTextField txtValorTotal;
    private ContatoLongTextField txtNota;
    private ContatoLongTextField txtRps;

    public GrupoApuracaoLocacaoFrame() {
        // initComponents must run first, so the search panels exist before their DAOs are set.
        initComponents();
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlServico.setBaseDAO(DAOFactory.getInstance().getDAOServicoRPS());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtDataEmissao = new ContatoDateTextField();
        pnlCliente = newSearch("Cliente");
        pnlCondicoesPagamento = newSearch("Condições de Pagamento");
        pnlServico = newSearch("Serviço (RPS)");
        tblApuracoes = new ContatoTable();
        // Starts with an empty list; rows come only from the loaded group in
        // currentObjectToScreen.
        tblApuracoes.setModel(new ApuracoesTableModel(new ArrayList()));
        tblApuracoes.setColumnModel(new GrupoApuracaoColumnModel());
        txtValorDescontos = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorTotal.setReadOnly();
        txtNota = new ContatoLongTextField();
        txtNota.setReadOnly();
        txtRps = new ContatoLongTextField();
        txtRps.setReadOnly();

        // Label/field pairs take two grid rows each. The header fields use rows 0 and 1, the three
        // search panels use rows 2 to 4 across four columns, the table uses row 5 and the value
        // fields use rows 6 and 7.
        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Empresa", txtEmpresa, 1, 0, 250);
        addField("Data Emissão", txtDataEmissao, 2, 0, 100);
        addComponent(pnlCliente, 0, 2, 4, 0);
        addComponent(pnlCondicoesPagamento, 0, 3, 4, 0);
        addComponent(pnlServico, 0, 4, 4, 0);
        JScrollPane scroll = new JScrollPane(tblApuracoes);
        scroll.setPreferredSize(new Dimension(600, 200));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // The table is the only component with vertical weight, so it takes all extra height.
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
        addField("Valor Descontos", txtValorDescontos, 0, 6, 120);
        addField("Valor Total", txtValorTotal, 1, 6, 120);
        addField("Nota", txtNota, 2, 6, 100);
        addField("RPS", txtRps, 3, 6, 100);
    }

    /**
     * Gives each search panel a titled border in place of a separate label.
     */
    private SearchEntityFrame newSearch(String titulo) {
        SearchEntityFrame s = new SearchEntityFrame();
        s.setBorder(javax.swing.BorderFactory.createTitledBorder(titulo));
        return s;
    }

    /**
     * Puts the label at (x, y) and the field at (x, y + 1), pinning the field to the given width
     * and 18 pixels high.
     */
    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, x, y + 1, 1, 0);
    }

    /**
     * Used for labels, fields and search panels: anchored top-left with no fill, so components are
     * not stretched to their cells; every caller passes weighty 0.
     */
    private void addComponent(JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            pnlCondicoesPagamento.setAndShowCurrentObject(vo.getCondicoesPagamento());
            pnlServico.setAndShowCurrentObject(vo.getServico());
            tblApuracoes.addRows(vo.getApuracaoLocacaoContrato(), false);
            txtValorDescontos.setDouble(vo.getValorDescontos());
            txtValorTotal.setDouble(vo.getValorTotal());
            // Nota and RPS show only their identifiers, and stay empty when the group has none.
            txtNota.setLong(vo.getNota() != null ? vo.getNota().getIdentificador() : null);
            txtRps.setLong(vo.getRps() != null ? vo.getRps().getIdentificador() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        GrupoApuracaoLocacao vo = currentObject instanceof GrupoApuracaoLocacao ? (GrupoApuracaoLocacao) currentObject : new GrupoApuracaoLocacao();
        // Reuses the loaded entity so its calculation rows and generated documents are kept; the
        // identifier is copied back from the field.
        vo.setIdentificador(txtIdentificador.getLong());
        // The logged company is set only when the group has none, so saving an existing group
        // keeps its company.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setServico((ServicoRPS) pnlServico.getCurrentObject());
        vo.setValorDescontos(txtValorDescontos.getDouble());
        // The total is the sum of each calculation's net value in the entity's own list, with null
        // counted as zero, minus the discount; rows of 1500.00 and 800.00 with a 300.00 discount
        // give 2300.00 - 300.00 = 2000.00.
        double total = 0;
        for (ApuracaoLocacaoContrato a : vo.getApuracaoLocacaoContrato()) {
            total += a.getValorTotalLiquido() != null ? a.getValorTotalLiquido() : 0;
        }
        // A null discount counts as zero, so with no discount the total equals the sum.
        vo.setValorTotal(total - (vo.getValorDescontos() != null ? vo.getValorDescontos() : 0));
        // Written back so the read-only field shows the recomputed total.
        txtValorTotal.setDouble(vo.getValorTotal());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(GrupoApuracaoLocacao.class);
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblApuracoes.clear();
        // After the base clearing, a new entry starts with the logged company and today's emission
        // date.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEmissao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        GrupoApuracaoLocacao vo = (GrupoApuracaoLocacao) currentObject;
        // With no entity there is nothing to save, so false is returned without a message.
        if (vo == null) {
            return false;
        }
        // Checks run in the order client, payment condition, emission date, then total; the first
        // failure shows its message, focuses its field and stops.
        if (!TextValidation.validateRequired(vo.getCliente())) {
            DialogsHelper.showError("Informe o Cliente!");
            pnlCliente.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCondicoesPagamento())) {
            DialogsHelper.showError("Informe as Condições de Pagamento!");
            pnlCondicoesPagamento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a Data de Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        // A negative total means the discount exceeds the sum: 2300.00 in calculations with a
        // 2500.00 discount gives -200.00 and is refused, while a null total passes.
        if (vo.getValorTotal() != null && vo.getValorTotal() < 0) {
            DialogsHelper.showError("Os descontos não podem ser maiores que o total das apurações!");
            txtValorDescontos.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Read-only four-column view of the group's ApuracaoLocacaoContrato rows: identifier, contract
     * identifier, calculation date and net value. Their classes are Long, Long, Date and Double,
     * so the table renders dates and numbers by type.
     */
    private static class ApuracoesTableModel extends StandardTableModel {

        ApuracoesTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 2:
                    return Date.class;
                case 3:
                    return Double.class;
                default:
                    return Long.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ApuracaoLocacaoContrato a = (ApuracaoLocacaoContrato) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return a.getIdentificador();
                case 1:
                    // The contract and the parent ApuracaoLocacao are null-checked, so a missing
                    // one gives an empty cell.
                    return a.getContratoLocacao() != null ? a.getContratoLocacao().getIdentificador() : null;
                case 2:
                    return a.getApuracaoLocacao() != null ? a.getApuracaoLocacao().getDataApuracao() : null;
                case 3:
                    return a.getValorTotalLiquido();
                default:
                    // Reached only for indexes outside 0 to 3.
                    return null;
            }
        }
    }
}
