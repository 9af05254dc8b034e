/*
 * Edits an existing payment type (TipoPagamento): currentObjectToScreen copies a loaded record
 * into the fields and the embedded ItemTipoPagamentoCupomFiscalFrame, and screenToCurrentObject
 * builds a new record back from them. The record's code and update timestamp have no widget, so
 * they are held in private fields between those two calls and reset in clearScreen. The item panel
 * holds the TEF brand list, gets a reference back to this panel, and gets a value through
 * setDebitoCredito chosen from the payment code. newAction is refused, so the screen works only on
 * records found through the DAO from getDAO.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal;

import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class TipoPagamentoCupomFiscalFrame extends BasePanel implements ActionListener {

    /**
     * Code of the loaded record, kept so screenToCurrentObject writes it back and setDebitoCredito
     * can branch on it.
     */
    private Short codigo;
    /**
     * Update timestamp of the loaded record, copied unchanged into each object that
     * screenToCurrentObject builds.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(TipoPagamentoCupomFiscalFrame.class);
    private ContatoCheckBox chcAtivo;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblIdentificador;
    private ItemTipoPagamentoCupomFiscalFrame pnlItemTipoPagamento;
    private ContatoRadioButton rdbNaoUtilizaTef;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbUtilizaTef;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents has to run first, because initFields and the back-reference call both use the
     * components it creates.
     */
    public TipoPagamentoCupomFiscalFrame() {
        initComponents();
        initFields();
        pnlItemTipoPagamento.setTipoPagamentoCupomFiscalFrame(this);
    }

    /**
     * Description and the three TEF options are set read-only, so on this screen they only show
     * what currentObjectToScreen loaded.
     */
    private void initFields() {
        txtDescricao.setReadOnly();
        rdbUtilizaTef.setReadOnly();
        rdbNaoUtilizaTef.setReadOnly();
        rdbOutros.setReadOnly();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        rdbUtilizaTef = new ContatoRadioButton();
        rdbNaoUtilizaTef = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        pnlItemTipoPagamento = new ItemTipoPagamentoCupomFiscalFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        add(chcAtivo, gridBagConstraints);

        // The three radios share contatoButtonGroup1 and sit side by side in contatoPanel2; the
        // record's PermiteTEF value decides which one is selected.
        contatoButtonGroup1.add(rdbUtilizaTef);
        rdbUtilizaTef.setText("Utiliza TEF");
        contatoPanel2.add(rdbUtilizaTef, new GridBagConstraints());

        contatoButtonGroup1.add(rdbNaoUtilizaTef);
        rdbNaoUtilizaTef.setText("Não Utiliza TEF");
        contatoPanel2.add(rdbNaoUtilizaTef, new GridBagConstraints());

        contatoButtonGroup1.add(rdbOutros);
        rdbOutros.setText("Outros (Dinheiro, Cheque, ...)");
        contatoPanel2.add(rdbOutros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 27;
        // Only the item panel gets weights and BOTH fill, so it takes the spare space when the
        // panel grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(pnlItemTipoPagamento, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TipoPagamento vo = (TipoPagamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            codigo = vo.getCodigo();
            // PermiteTEF 1 selects Utiliza TEF, 0 selects Não Utiliza TEF, and any other value
            // selects Outros; since screenToCurrentObject stores Outros as 2, a saved 2 reloads as
            // Outros.
            if (vo.getPermiteTEF().shortValue() == 1) {
                rdbUtilizaTef.setSelected(true);
            } else if (vo.getPermiteTEF().shortValue() == 0) {
                rdbNaoUtilizaTef.setSelected(true);
            } else {
                rdbOutros.setSelected(true);
            }
            // setDebitoCredito also calls the item panel's afterShow, so that happens before the
            // brand list is handed over and first() is called on it.
            setDebitoCredito(vo.getCodigo());
            pnlItemTipoPagamento.setList(vo.getTipoBandeiraTEF());
            pnlItemTipoPagamento.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh TipoPagamento is built instead of updating the loaded one, so values without a
        // widget survive only through codigo and dataAtualizacao.
        TipoPagamento vo = new TipoPagamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setCodigo(codigo);
        // getTipoBandeiraTEF makes each brand entry point at this new object before the list is
        // attached.
        vo.setTipoBandeiraTEF(getTipoBandeiraTEF(vo));
        if (rdbUtilizaTef.isSelected()) {
            vo.setPermiteTEF((short) 1);
        } else if (rdbNaoUtilizaTef.isSelected()) {
            vo.setPermiteTEF((short) 0);
        } else {
            vo.setPermiteTEF(Short.valueOf("2"));
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoPagamento();
    }

    @Override
    public void getFirstFocus() {
        pnlItemTipoPagamento.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Besides the widgets, the two values held outside them are reset, so a later save cannot
        // carry the previous record's code or timestamp.
        super.clearScreen();
        dataAtualizacao = null;
        codigo = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a payment type is refused on this screen.
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Sets vo as the TipoPagamento of each TipoBandeiraTEF in the item panel's list, then returns
     * the result of getList(); when getList() gives null, the loop is skipped and null is
     * returned.
     */
    private List<TipoBandeiraTEF> getTipoBandeiraTEF(TipoPagamento vo) {
        if (pnlItemTipoPagamento.getList() != null) {
            for (Object o : pnlItemTipoPagamento.getList()) {
                TipoBandeiraTEF tipo = (TipoBandeiraTEF) o;
                tipo.setTipoPagamento(vo);
            }
        }
        return pnlItemTipoPagamento.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject, so the checks see screen values only after screenToCurrentObject
        // has built it. The order is description, then TEF option, then (for TEF use) a non-empty
        // brand list and the item panel's own validation; the first failure shows its message and
        // returns false.
        boolean retValue = true;
        TipoPagamento vo = (TipoPagamento) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getPermiteTEF());
        if (!retValue) {
            DialogsHelper.showError("Informe a Opção pelo TEF");
            return retValue;
        }

        // Only Utiliza TEF (1) requires brands; for 0 or 2 the brand list is not checked at all.
        if (vo.getPermiteTEF().equals((short) 1)) {
            if (vo.getTipoBandeiraTEF().isEmpty()) {
                DialogsHelper.showError("Informe a Bandeira do TEF");
                return false;
            }
            retValue = pnlItemTipoPagamento.isValidBeforeSave();
        }

        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    private void setDebitoCredito(Short codigo) {
        try {
            // Code 9 passes 0 to the item panel, and every other code passes 1.
            if (codigo.equals((short) 9)) {
                pnlItemTipoPagamento.setDebitoCredito((short) 0);
            } else {
                pnlItemTipoPagamento.setDebitoCredito((short) 1);
            }
            pnlItemTipoPagamento.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Passes afterShow on to the embedded item panel after the base class's own work; unlike
        // in setDebitoCredito, its FrameDependenceException reaches the caller.
        pnlItemTipoPagamento.afterShow();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // The base search is always run with false.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The caller's useClassFilter is ignored, and the lookup always passes false.
        super.findFromPrimaryKey(key, false);
    }

}
