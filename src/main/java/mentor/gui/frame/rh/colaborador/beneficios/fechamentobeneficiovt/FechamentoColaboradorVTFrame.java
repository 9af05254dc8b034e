/*
 * Edits an existing collaborator row of a transport voucher closing; the form never creates one.
 * Only the payroll-discount flag, the notes and the transport lines table are editable, and every
 * screenToCurrentObject recomputes the totals from the lines. After the inherited confirm, the
 * owning closing screen, if one was set through setFechamentoBeneficio, receives the record
 * through recarregarValoresVT. With no record loaded, screenToCurrentObject does nothing and
 * isValidBeforeSave refuses the save. The constructor binds the toolbar to this panel, and a
 * getter exposes the toolbar to the owner.
 */
package mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt;

import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.model.LinhaTransFechamentoColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.fechamentobeneficiovt.model.LinhaTranspFechamentoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One employee's line of a transport voucher closing: the transport lines with quantity, daily
 * value, days and card balance (typed by hand on the lines marked so), whether it is discounted
 * in the payroll, and the notes. Saving adds up the lines (total, card balance and the credit to
 * load) and tells the closing screen, which shows the line again.
 */
public class FechamentoColaboradorVTFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Owning closing screen. It stays null unless setFechamentoBeneficio is called, and while null
     * confirmAction skips the refresh.
     */
    private FechamentoBeneficioVTFrame fechamentoBeneficio;
    private ContatoCheckBox chkDescontar;
    private ContatoTable tblLinhas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtColaborador;
    private ContatoDoubleTextField txtDiasCompetencia;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    private ContatoDoubleTextField txtSaldoCartao;
    private ContatoDoubleTextField txtTotalCredito;
    private ContatoDoubleTextField txtValorTotal;

    public FechamentoColaboradorVTFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        // The model and column model are replaced after initComponents, starting from an empty
        // list. The table is then made editable so line values can be typed.
        tblLinhas.setModel(new LinhaTranspFechamentoTableModel(new ArrayList()));
        tblLinhas.setColumnModel(new LinhaTransFechamentoColumnModel(Boolean.TRUE));
        tblLinhas.setReadWrite();
    }

    private void initComponents() {
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        txtColaborador = new ContatoTextField();
        chkDescontar = new ContatoCheckBox();
        txtDiasCompetencia = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtSaldoCartao = new ContatoDoubleTextField();
        txtTotalCredito = new ContatoDoubleTextField();
        tblLinhas = new ContatoTable();
        txtObservacoes = new ContatoTextArea();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        add(toolbarItensBasicButtons1, constraints(0, 0, 4, new Insets(0, 5, 0, 0)));

        txtIdentificador.setReadOnly();
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        addField("Identificador", txtIdentificador, 0, 1, 1);
        txtColaborador.setReadOnly();
        // Fixed at 350 by 18 pixels so a long read-only name does not resize the row.
        txtColaborador.setMinimumSize(new Dimension(350, 18));
        txtColaborador.setPreferredSize(new Dimension(350, 18));
        addField("Colaborador", txtColaborador, 1, 1, 3);

        // The period days and the three totals are display only. Saving recomputes the totals from
        // the lines, while the period days are never written back.
        txtDiasCompetencia.setReadOnly();
        addField("Dias Competência", txtDiasCompetencia, 0, 3, 1);
        txtValorTotal.setReadOnly();
        addField("Valor Total", txtValorTotal, 1, 3, 1);
        txtSaldoCartao.setReadOnly();
        addField("Saldo Cartão", txtSaldoCartao, 2, 3, 1);
        txtTotalCredito.setReadOnly();
        addField("Total Crédito", txtTotalCredito, 3, 3, 1);

        chkDescontar.setText("Descontar na Folha");
        add(chkDescontar, constraints(0, 5, 4, new Insets(5, 5, 0, 0)));

        JScrollPane scrollLinhas = new JScrollPane(tblLinhas);
        scrollLinhas.setBorder(BorderFactory.createTitledBorder("Linhas de Transporte"));
        scrollLinhas.setMinimumSize(new Dimension(900, 180));
        scrollLinhas.setPreferredSize(new Dimension(900, 180));
        add(scrollLinhas, constraints(0, 6, 4, new Insets(5, 5, 0, 0)));

        ContatoLabel lblObservacoes = new ContatoLabel();
        lblObservacoes.setText("Observações");
        add(lblObservacoes, constraints(0, 7, 4, new Insets(3, 5, 0, 0)));
        txtObservacoes.setLineWrap(true);
        txtObservacoes.setDocument(new FixedLengthDocument(1000));
        JScrollPane scrollObs = new JScrollPane(txtObservacoes);
        scrollObs.setMinimumSize(new Dimension(450, 60));
        scrollObs.setPreferredSize(new Dimension(450, 60));
        // Only the notes get weight, so extra space stretches them and everything above stays
        // packed.
        GridBagConstraints last = constraints(0, 8, 4, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scrollObs, last);
    }

    /**
     * Puts the label in row y and the field in row y + 1, in the same column and span. That is why
     * the callers use rows 1 and 3 and the checkbox starts at row 5.
     */
    private void addField(String label, Component field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        FechamentoColaboradorVT vo = (FechamentoColaboradorVT) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().toString() : null);
            txtDiasCompetencia.setDouble(vo.getDiasCompetencia());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtSaldoCartao.setDouble(vo.getSaldoCartao());
            txtTotalCredito.setDouble(vo.getTotalCredito());
            chkDescontar.setSelectedFlag(vo.getDescontar());
            txtObservacoes.setText(vo.getObservacoes());
            tblLinhas.addRows(vo.getLinhas(), false);
        }
    }

    /**
     * Writes into the closing line being shown (the period, the employee and the recalculated
     * values come from the closing) and adds up its transport lines.
     */
    @Override
    public void screenToCurrentObject() {
        FechamentoColaboradorVT vo = (FechamentoColaboradorVT) currentObject;
        // Without a loaded record nothing is written.
        if (vo == null) {
            return;
        }
        vo.setDescontar(chkDescontar.isSelectedFlag());
        vo.setObservacoes(txtObservacoes.getText());
        double valorTotal = 0.0;
        double saldoCartao = 0.0;
        for (Object o : tblLinhas.getObjects()) {
            LinhaTransporteFechamento linha = (LinhaTransporteFechamento) o;
            // Only lines flagged with 1 get their total recomputed as quantity times daily value
            // times days. Other lines keep their stored total. For example, 2 trips at 4.50 over
            // 22 days gives 2 * 4.50 * 22 = 198.00.
            if (linha.getInformarValoresManuais() != null && linha.getInformarValoresManuais() == 1) {
                linha.setValorTotal(valor(linha.getQuantidade()) * valor(linha.getValorDiario()) * valor(linha.getDiasApuracao()));
            }
            // Null values count as zero through valor.
            valorTotal += valor(linha.getValorTotal());
            saldoCartao += valor(linha.getSaldoCartao());
        }
        // The sums are rounded to two decimals only after adding up every line, not line by line.
        vo.setValorTotal(ContatoFormatUtil.arrredondarNumero(valorTotal, 2));
        vo.setSaldoCartao(ContatoFormatUtil.arrredondarNumero(saldoCartao, 2));
        // The credit to load is the unrounded total less the card balance, floored at zero. A
        // total of 198.00 with a balance of 250.00 gives 0.00; with a balance of 48.00 it gives
        // 150.00.
        vo.setTotalCredito(ContatoFormatUtil.arrredondarNumero(Math.max(valorTotal - saldoCartao, 0.0), 2));
        currentObject = vo;
    }

    /**
     * Treats a missing number as zero, so an incomplete line adds nothing instead of throwing.
     */
    private double valor(Number n) {
        return n != null ? n.doubleValue() : 0.0;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Table rows are cleared as well as the inherited fields.
        tblLinhas.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        // No field check is made: any loaded record can be saved.
        return currentObject != null;
    }

    /**
     * After the save the closing screen shows the saved line in place of the old one.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Skipped when no owner was set or no record is loaded.
        if (currentObject != null && fechamentoBeneficio != null) {
            fechamentoBeneficio.recarregarValoresVT((FechamentoColaboradorVT) currentObject);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(FechamentoColaboradorVT.class);
    }

    @Override
    public void getFirstFocus() {
        chkDescontar.requestFocus();
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setFechamentoBeneficio(FechamentoBeneficioVTFrame fechamentoBeneficio) {
        this.fechamentoBeneficio = fechamentoBeneficio;
    }
}
