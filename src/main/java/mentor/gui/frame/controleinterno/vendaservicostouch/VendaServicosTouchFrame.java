/*
 * Edits a sale of services on a form whose fields sit in an inner grid panel placed above the
 * survey panel. It keeps two tables, installments and covered service calls, whose rows become the
 * sale's child lists. The constructor sets the table and column models and binds the add and
 * remove buttons. currentObjectToScreen fills the fields and tables from currentObject, and
 * screenToCurrentObject builds a new sale from them and links each child row back to it.
 * isValidBeforeSave checks that new object, so it must run after screenToCurrentObject.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import com.touchcomp.basementor.model.vo.ItemVendaServicosTouch;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.ItemValorServicosTableModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosColumnModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.model.RelPessoaContatoServicosTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Sale of services (or of a bank of hours) to a client: description, sales representative and
 * commission, management account, the installments billed by the value apportionment
 * (ApuracaoVlrContSistemasFrame), the service calls it covers and the client's satisfaction survey.
 * <p>
 * Sale types: 0 services, billed at each installment; 1 bank of hours, billed at the
 * installments only when the due dates are set apart (dataVencimentoDif).
 */
public class VendaServicosTouchFrame extends BasePanel {

    /**
     * Sale type codes stored in tipoVenda; the same numbers are used as combo box indexes.
     */
    private static final int TIPO_SERVICOS = 0;
    private static final int TIPO_BANCO_HORAS = 1;

    protected ContatoPanel contatoPanel9;
    /**
     * Survey panel, read and written here only through its nota and observacao accessors.
     */
    protected PesquisaSatisfacaoVendaFrame pnlPesquisaSatisfacao;
    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtData;
    private ContatoTextField txtIdentificadorVenda;
    private ContatoTextField txtDescricao;
    private ContatoComboBox cmbTipoVenda;
    private ContatoCheckBox chcDataVencimentoDif;
    private ContatoDoubleTextField txtTotalHoras;
    private SearchEntityFrame pnlRepresentante;
    private ContatoDoubleTextField txtPercComissao;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGer;
    private ContatoTable tblParcelas;
    private ContatoButton btnAdicionarParcela;
    private ContatoDeleteButton btnRemoverParcela;
    private ContatoTable tblRelacionamentos;
    private ContatoButton btnAdicionarRelacionamento;
    private ContatoDeleteButton btnRemoverRelacionamento;

    public VendaServicosTouchFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        // This item order gives the indexes 0 and 1 that TIPO_SERVICOS and TIPO_BANCO_HORAS stand
        // for, so it must not change.
        cmbTipoVenda.setModel(new DefaultComboBoxModel(new String[]{"Venda de Serviços", "Banco de Horas"}));
        // Both tables start empty; rows arrive from currentObjectToScreen or from the add buttons.
        tblParcelas.setModel(new ItemValorServicosTableModel(new ArrayList()));
        tblParcelas.setColumnModel(new ItemValorServicosColumnModel());
        // The installments table is made editable. New rows from adicionarParcela start at value
        // 0, which validation rejects until a positive value is entered.
        tblParcelas.setReadWrite();
        btnAdicionarParcela.addActionListener(e -> adicionarParcela());
        // Removal goes through removerParcela so that billed installments are kept. The calls
        // table wires its remove button directly with addRemoveButton and has no such check.
        btnRemoverParcela.addActionListener(e -> removerParcela());
        tblRelacionamentos.setModel(new RelPessoaContatoServicosTableModel(new ArrayList()));
        tblRelacionamentos.setColumnModel(new RelPessoaContatoServicosColumnModel());
        tblRelacionamentos.setReadWrite();
        btnAdicionarRelacionamento.addActionListener(e -> adicionarRelacionamentos());
        tblRelacionamentos.addRemoveButton(btnRemoverRelacionamento);
    }

    private void initComponents() {
        contatoPanel9 = new ContatoPanel();
        pnlPesquisaSatisfacao = new PesquisaSatisfacaoVendaFrame();
        txtIdentificador = new IdentificadorTextField();
        txtData = new ContatoDateTextField();
        txtIdentificadorVenda = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        cmbTipoVenda = new ContatoComboBox();
        chcDataVencimentoDif = new ContatoCheckBox();
        txtTotalHoras = new ContatoDoubleTextField();
        pnlRepresentante = new SearchEntityFrame();
        txtPercComissao = new ContatoDoubleTextField();
        pnlPlanoContaGer = new PlanoContaGerencialSearchFrame();
        tblParcelas = new ContatoTable();
        btnAdicionarParcela = new ContatoButton();
        btnRemoverParcela = new ContatoDeleteButton();
        tblRelacionamentos = new ContatoTable();
        btnAdicionarRelacionamento = new ContatoButton();
        btnRemoverRelacionamento = new ContatoDeleteButton();

        setLayout(new GridBagLayout());
        contatoPanel9.setLayout(new GridBagLayout());

        // addLabel and addCampo take column x, then row y, in a grid up to four columns wide; each
        // label sits on the row above its field.
        addLabel("Identificador", 0, 0);
        addCampo(txtIdentificador, 0, 1, 1);
        addLabel("Data", 1, 0);
        addCampo(txtData, 1, 1, 1);
        addLabel("Id. Venda", 2, 0);
        addCampo(txtIdentificadorVenda, 2, 1, 1);
        addLabel("Tipo de Venda", 3, 0);
        addCampo(cmbTipoVenda, 3, 1, 1);
        addLabel("Descrição", 0, 2);
        addCampo(txtDescricao, 0, 3, 4);
        chcDataVencimentoDif.setText("Vencimentos diferenciados");
        addCampo(chcDataVencimentoDif, 0, 4, 2);
        addLabel("Total de Horas", 2, 4);
        addCampo(txtTotalHoras, 2, 5, 1);
        addCampo(pnlRepresentante, 0, 6, 4);
        addLabel("% Comissão", 0, 7);
        addCampo(txtPercComissao, 0, 8, 1);
        addCampo(pnlPlanoContaGer, 0, 9, 4);

        btnAdicionarParcela.setText("Adicionar Parcela");
        addCampo(btnAdicionarParcela, 0, 10, 1);
        btnRemoverParcela.setText("Remover Parcela");
        addCampo(btnRemoverParcela, 1, 10, 1);
        JScrollPane scrollParcelas = new JScrollPane(tblParcelas);
        // The same minimum and preferred size keep each table at 450 by 150 inside the inner grid.
        scrollParcelas.setMinimumSize(new Dimension(450, 150));
        scrollParcelas.setPreferredSize(new Dimension(450, 150));
        addCampo(scrollParcelas, 0, 11, 4);
        btnAdicionarRelacionamento.setText("Adicionar Atendimentos");
        addCampo(btnAdicionarRelacionamento, 0, 12, 1);
        btnRemoverRelacionamento.setText("Remover Atendimentos");
        addCampo(btnRemoverRelacionamento, 1, 12, 1);
        JScrollPane scrollRelacionamentos = new JScrollPane(tblRelacionamentos);
        scrollRelacionamentos.setMinimumSize(new Dimension(450, 150));
        scrollRelacionamentos.setPreferredSize(new Dimension(450, 150));
        addCampo(scrollRelacionamentos, 0, 13, 4);

        // The inner field panel fills the width on row 0 of the frame; the survey panel on row 1
        // takes all the extra space.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel9, c);

        c = new GridBagConstraints();
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.insets = new Insets(5, 5, 3, 0);
        add(pnlPesquisaSatisfacao, c);
    }

    private void addLabel(String texto, int x, int y) {
        // Labels use the same placement as fields and are one column wide.
        addCampo(new ContatoLabel(texto), x, y, 1);
    }

    private void addCampo(java.awt.Component comp, int x, int y, int largura) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        // Every field and label goes into contatoPanel9, not into the frame itself.
        c.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(comp, c);
    }

    /**
     * A new installment after the last one: number last + 1, due a month after the last due date
     * (or today for the first one), no value.
     */
    private void adicionarParcela() {
        // Reads the rows in table order. nr becomes one more than the highest installment number
        // seen, while the due date follows the last row that has one, not the latest date.
        List<ItemVendaServicosTouch> parcelas = tblParcelas.getObjects();
        ItemVendaServicosTouch item = new ItemVendaServicosTouch();
        Date vencimento = new Date();
        // Example: rows numbered 1, 2 and 3, due on the 10th of three successive months, give
        // number 4, due on the 10th a month after the third. With no rows, the result is number 1
        // due today.
        short nr = 1;
        for (ItemVendaServicosTouch p : parcelas) {
            // Rows with no number are skipped, and a number lower than the current candidate does
            // not lower it.
            if (p.getNrParcela() != null && p.getNrParcela() >= nr) {
                nr = (short) (p.getNrParcela() + 1);
            }
            if (p.getDataVencimento() != null) {
                vencimento = DateUtil.nextMonth(p.getDataVencimento(), 1);
            }
        }
        item.setNrParcela(nr);
        item.setDataVencimento(vencimento);
        // The value starts at zero, which isValidBeforeSave rejects, so a value must be entered
        // before saving.
        item.setValor(0.0);
        tblParcelas.addRow(item);
    }

    /**
     * An installment already billed by a value apportionment stays.
     */
    /**
     * The service calls chosen in the search, each once, with the time spent in their schedules.
     */
    private void adicionarRelacionamentos() {
        // Calls already in the table are collected first, using the call's equals, so a call
        // picked again is not added twice.
        List<RelPessoaContato> usados = new ArrayList<>();
        for (Object o : tblRelacionamentos.getObjects()) {
            usados.add(((RelPessoaContatoVenda) o).getRelPessoaContato());
        }
        // Each call chosen in the finder that is not already listed gets a new link row; an empty
        // result adds nothing.
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAORelPessoaContato())) {
            RelPessoaContato rel = (RelPessoaContato) o;
            if (!usados.contains(rel)) {
                double tempo = 0.0;
                // Sums the time spent over all of the call's schedules, counting a missing value
                // as 0; example: 1.5, none and 0.25 give 1.75.
                for (RelPessoaContatoLog log : rel.getAgendamentos()) {
                    tempo += log.getTempoDispendiado() != null ? log.getTempoDispendiado() : 0.0;
                }
                RelPessoaContatoVenda venda = new RelPessoaContatoVenda();
                venda.setRelPessoaContato(rel);
                venda.setTempoTotal(tempo);
                tblRelacionamentos.addRow(venda);
            }
        }
    }

    private void removerParcela() {
        // Any selected installment already tied to an apportionment item blocks the whole removal,
        // so none of the selected rows is deleted, not even the unbilled ones.
        for (ItemVendaServicosTouch item : (List<ItemVendaServicosTouch>) tblParcelas.getSelectedObjects()) {
            if (item != null && item.getGrApuracaoItemVenda() != null) {
                DialogsHelper.showError("Parcela já faturada em uma apuração de valores, não pode ser removida.");
                return;
            }
        }
        // Reached only when no selected row is billed.
        tblParcelas.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing on a null current object.
        VendaServicosTouch vo = (VendaServicosTouch) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtData.setCurrentDate(vo.getData());
            txtIdentificadorVenda.setText(vo.getIdentificadorVenda());
            txtDescricao.setText(vo.getDescricao());
            // Any tipoVenda other than 1, including null, shows as services.
            cmbTipoVenda.setSelectedIndex(vo.getTipoVenda() != null && vo.getTipoVenda() == TIPO_BANCO_HORAS ? TIPO_BANCO_HORAS : TIPO_SERVICOS);
            chcDataVencimentoDif.setSelectedFlag(vo.getDataVencimentoDif());
            txtTotalHoras.setDouble(vo.getTotalHoras());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            txtPercComissao.setDouble(vo.getPercComissao());
            pnlPlanoContaGer.setCurrentObject(vo.getPlanoContaGer());
            pnlPlanoContaGer.currentObjectToScreen();
            tblParcelas.addRows(vo.getItensVendaServicos(), false);
            tblRelacionamentos.addRows(vo.getRelPessoaContatoVendas(), false);
            // A null rating shows as zero stars through setNota.
            pnlPesquisaSatisfacao.setNota(vo.getNotaPesquisaSatisfacao());
            pnlPesquisaSatisfacao.setObservacao(vo.getObsPesquisaSatisfacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new sale built from the screen, so properties without a field here are not
        // carried over from the previous currentObject.
        VendaServicosTouch vo = new VendaServicosTouch();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setData(txtData.getCurrentDate());
        vo.setIdentificadorVenda(txtIdentificadorVenda.getText());
        vo.setDescricao(txtDescricao.getText());
        // Index 1 stores bank of hours; any other index, including -1 when nothing is selected,
        // stores services.
        vo.setTipoVenda(cmbTipoVenda.getSelectedIndex() == TIPO_BANCO_HORAS ? TIPO_BANCO_HORAS : TIPO_SERVICOS);
        vo.setDataVencimentoDif(chcDataVencimentoDif.isSelectedFlag());
        vo.setTotalHoras(txtTotalHoras.getDouble());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setPlanoContaGer((PlanoContaGerencial) pnlPlanoContaGer.getCurrentObject());
        vo.setItensVendaServicos(tblParcelas.getObjects());
        // Each installment points back at the sale so it is saved with it.
        vo.getItensVendaServicos().forEach(i -> i.setVendaServicosTouch(vo));
        // The service call links are tied back to the sale in the same way as the installments.
        vo.setRelPessoaContatoVendas(tblRelacionamentos.getObjects());
        vo.getRelPessoaContatoVendas().forEach(r -> r.setVendaServicosTouch(vo));
        // Zero stars is stored as null.
        vo.setNotaPesquisaSatisfacao(pnlPesquisaSatisfacao.getNota());
        vo.setObsPesquisaSatisfacao(pnlPesquisaSatisfacao.getObservacao());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOVendaServicosTouch();
    }

    @Override
    public void getFirstFocus() {
        txtData.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record only has its date preset to today here.
        txtData.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in screen order; the first failure shows its message and stops the save.
        VendaServicosTouch vo = (VendaServicosTouch) currentObject;
        if (!TextValidation.validateRequired(vo.getData())) {
            DialogsHelper.showError("Campo Data é obrigatório.");
            txtData.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPlanoContaGer())) {
            DialogsHelper.showError("Plano de Conta Gerencial é obrigatório.");
            pnlPlanoContaGer.requestFocus();
            return false;
        }
        // Commission is checked only when a representative is chosen: 0 passes, while an empty or
        // negative value fails. For example, 5.0 passes and -1 fails.
        if (vo.getRepresentante() != null && (vo.getPercComissao() == null || vo.getPercComissao() < 0)) {
            DialogsHelper.showError("Informe o percentual de comissão do representante.");
            txtPercComissao.requestFocus();
            return false;
        }
        // At least one installment is required; this check and the next one do not move focus.
        if (vo.getItensVendaServicos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma parcela.");
            return false;
        }
        for (ItemVendaServicosTouch i : vo.getItensVendaServicos()) {
            // Each installment needs a due date and a value above zero, so a new row from
            // adicionarParcela, still at 0.0, fails here until it is edited.
            if (i.getDataVencimento() == null || i.getValor() == null || i.getValor() <= 0) {
                DialogsHelper.showError("Informe a data de vencimento e o valor (maior que zero) de todas as parcelas.");
                return false;
            }
        }
        return true;
    }
}
