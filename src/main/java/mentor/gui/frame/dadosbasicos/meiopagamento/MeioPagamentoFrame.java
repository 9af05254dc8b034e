/*
 * Edits one MeioPagamento record through the BasePanel cycle. currentObjectToScreen fills the
 * fields and the two search panels from currentObject. screenToCurrentObject writes them back into
 * that record, or into a new one. isValidBeforeSave then checks that result. The description and
 * the NF-e payment type are required, while the accounting account may stay empty. New records
 * start active and generating financial titles.
 */
package mentor.gui.frame.dadosbasicos.meiopagamento;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Register of the means of payment (cash, slip, card...): description, active flag, whether it
 * generates financial titles, the accounting account and the NF-e payment type it is reported as.
 */
public class MeioPagamentoFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkGerarFinanceiro;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private PlanoContaSearchFrame pnlPlanoConta;
    private SearchEntityFrame pnlTipoPagamentoNFe;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public MeioPagamentoFrame() {
        initComponents();
        // Only the NF-e type panel is given a DAO here, after initComponents has created it.
        // pnlPlanoConta is a PlanoContaSearchFrame and receives no DAO in this class.
        pnlTipoPagamentoNFe.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        chkGerarFinanceiro = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlTipoPagamentoNFe = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));

        chkAtivo.setText("Ativo");
        add(chkAtivo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));

        chkGerarFinanceiro.setText("Gerar Financeiro");
        add(chkGerarFinanceiro, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        // The document caps the description at 100 characters. The fixed 400 by 18 size sets the
        // width its GridBag cell gives the field.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setPreferredSize(new java.awt.Dimension(400, 18));
        txtDescricao.setMinimumSize(new java.awt.Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));

        pnlPlanoConta.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta Contábil"));
        add(pnlPlanoConta, constraints(0, 4, 3, new Insets(5, 5, 0, 0)));

        pnlTipoPagamentoNFe.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Pagamento NF-e"));
        // Only the last panel gets weight 1.0 in both directions. Spare space goes to it, and the
        // northwest-anchored fields above stay at the top left.
        GridBagConstraints last = constraints(0, 5, 3, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlTipoPagamentoNFe, last);
    }

    /**
     * A new constraints object on each call keeps the weight changes made for the last row from
     * reaching other cells.
     */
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
        MeioPagamento vo = (MeioPagamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkGerarFinanceiro.setSelectedFlag(vo.getGerarFinanceiro());
            txtDescricao.setText(vo.getDescricao());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pnlTipoPagamentoNFe.setAndShowCurrentObject(vo.getTipoPagamentoNFe());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the edited record, and with it any property not on this form. A new record is
        // started when currentObject is not a MeioPagamento.
        MeioPagamento vo = currentObject instanceof MeioPagamento ? (MeioPagamento) currentObject : new MeioPagamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setGerarFinanceiro(chkGerarFinanceiro.isSelectedFlag());
        // The description is upper-cased, so "boleto" is stored as "BOLETO". A null text stays
        // null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setTipoPagamentoNFe((TipoPagamentoNFe) pnlTipoPagamentoNFe.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlPlanoConta.clearScreen();
        pnlTipoPagamentoNFe.clearScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        chkGerarFinanceiro.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, so that method must run first for typed
        // values to be checked. A null record fails with no message. Otherwise checks stop at the
        // first failure after showing an error and focusing the field at fault. The accounting
        // account is not checked and may be saved empty.
        MeioPagamento vo = (MeioPagamento) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getTipoPagamentoNFe() == null) {
            DialogsHelper.showError("Informe o Tipo de Pagamento da NF-e!");
            pnlTipoPagamentoNFe.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMeioPagamento();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
