/*
 * Shows and edits one bank account (ContaValores) on a grid-bag form and, for an account already
 * stored, lists the collection wallets whose contaValor is that account. currentObjectToScreen
 * copies the object onto the fields and runs the wallet search. screenToCurrentObject writes the
 * fields back into the loaded object, or into a new one when none is loaded. isValidBeforeSave
 * checks the object that screenToCurrentObject left in currentObject, so that step must run first.
 * The constructor binds the toolbar to this panel and gives the wallet table its model and
 * columns.
 */
package mentor.gui.frame.pessoas.instituicaovalores;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.instituicaovalores.model.ContaValoresCarteiraCobrancaColumnModel;
import mentor.gui.frame.pessoas.instituicaovalores.model.ContaValoresCarteiraCobrancaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * The accounts of a bank agency, kept in the agency's list: description, active flag and the
 * accounting account the account's movements are posted to; its collection wallets are listed,
 * with the one whose titles are paid by CNAB ticked.
 */
public class ContaValoresFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private AgenciaValoresFrame agencia;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDigitoConta;
    private ContatoLabel lblNumeroConta;
    private ContatoLabel lblIdentificador;
    private PlanoContaSearchFrame pnlPlanoConta;
    private ContatoToolbarItens toolbarItens;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDigitoConta;
    private ContatoTextField txtNumeroConta;
    private IdentificadorTextField txtIdentificador;
    private ContatoTable tblCarteiras;

    public ContaValoresFrame() {
        initComponents();
        // Binds the toolbar to this panel, so its actions reach this panel's current object.
        toolbarItens.setBasePanel(this);
        // The table starts with no rows (null list); rows are added only in currentObjectToScreen.
        tblCarteiras.setModel(new ContaValoresCarteiraCobrancaTableModel(null));
        tblCarteiras.setColumnModel(new ContaValoresCarteiraCobrancaColumnModel());
        tblCarteiras.setReadWrite();
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblNumeroConta = new ContatoLabel();
        txtNumeroConta = new ContatoTextField();
        lblDigitoConta = new ContatoLabel();
        txtDigitoConta = new ContatoTextField();
        pnlPlanoConta = new PlanoContaSearchFrame();
        tblCarteiras = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbarItens.setRollover(true);
        // The toolbar spans both columns at the top; constraints() anchors each cell north-west
        // with no fill.
        add(toolbarItens, constraints(0, 0, 2, new Insets(0, 5, 0, 0)));

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, 1, new Insets(3, 5, 0, 0)));
        txtIdentificador.putClientProperty("ACCESS", 0);
        add(txtIdentificador, constraints(0, 2, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        add(chkAtivo, constraints(1, 2, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição da Conta");
        add(lblDescricao, constraints(0, 3, 2, new Insets(3, 5, 0, 0)));
        // Limits the description to 100 characters as it is typed.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        add(txtDescricao, constraints(0, 4, 2, new Insets(0, 5, 0, 0)));

        // The account's number and digit, which the CNAB files carry (ServiceCnab).
        lblNumeroConta.setText("Número da Conta");
        add(lblNumeroConta, constraints(0, 5, 1, new Insets(3, 5, 0, 0)));
        // Up to 12 characters for the number and 1 for the digit.
        txtNumeroConta.setDocument(new FixedLengthDocument(12));
        add(txtNumeroConta, constraints(0, 6, 1, new Insets(0, 5, 0, 0)));
        lblDigitoConta.setText("Dígito");
        add(lblDigitoConta, constraints(1, 5, 1, new Insets(3, 5, 0, 0)));
        txtDigitoConta.setDocument(new FixedLengthDocument(1));
        add(txtDigitoConta, constraints(1, 6, 1, new Insets(0, 5, 0, 0)));

        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Conta Contábil"));
        add(pnlPlanoConta, constraints(0, 7, 2, new Insets(5, 5, 0, 0)));

        JScrollPane scrollCarteiras = new JScrollPane(tblCarteiras);
        scrollCarteiras.setBorder(BorderFactory.createTitledBorder("Carteiras de Cobrança"));
        scrollCarteiras.setMinimumSize(new Dimension(350, 100));
        scrollCarteiras.setPreferredSize(new Dimension(350, 100));
        // Only the wallet list gets fill and weights, so any extra width and height go to it and
        // the fields above stay packed at the top-left.
        GridBagConstraints last = constraints(0, 8, 2, new Insets(5, 5, 0, 0));
        last.fill = GridBagConstraints.BOTH;
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scrollCarteiras, last);
    }

    /**
     * Builds cell constraints from gridx, gridy and gridwidth, anchored north-west; fill and
     * weights keep their defaults (no fill, 0) unless the caller sets them, as for the last row.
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
        ContaValores vo = (ContaValores) currentObject;
        // With no object loaded, nothing is shown or cleared here.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtNumeroConta.setText(vo.getNumeroConta());
            txtDigitoConta.setText(vo.getDigitoConta());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            // Emptied before the search, so a skipped or failed search leaves no wallets from a
            // previously shown account.
            tblCarteiras.clear();
            // An account not yet stored has no identifier and so no wallets to look for; the
            // search runs only for saved accounts.
            if (vo.getIdentificador() != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CarteiraCobranca.class);
                    // Matches wallets whose contaValor is this account; the found rows are
                    // appended to the emptied table.
                    bc.and().equal("contaValor", vo);
                    tblCarteiras.addRows(CoreService.executeSearch(bc), false);
                } catch (ExceptionService ex) {
                    // On a search failure the error text is shown and the table stays empty, while
                    // the fields already filled remain.
                    DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança da conta: " + ex.getMessage());
                }
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded object, so values this form does not show keep their values; a new
        // account is made only when none is loaded.
        ContaValores vo = currentObject instanceof ContaValores ? (ContaValores) currentObject : new ContaValores();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The description is stored upper-cased, e.g. "conta movimento" becomes "CONTA MOVIMENTO";
        // the number and digit are stored as typed.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setNumeroConta(txtNumeroConta.getText());
        vo.setDigitoConta(txtDigitoConta.getText());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlPlanoConta.clearScreen();
        tblCarteiras.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Drops any previous object, so screenToCurrentObject builds a new account; a new account
        // starts active.
        currentObject = null;
        chkAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        ContaValores vo = (ContaValores) currentObject;
        // Nothing to save yet, so the check fails without a message.
        if (vo == null) {
            return false;
        }
        // Checks run in order, description then accounting account; the first failure shows its
        // message, moves focus to that field and stops.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a Descrição da Conta!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getPlanoConta() == null) {
            DialogsHelper.showError("Informe a Conta Contábil!");
            pnlPlanoConta.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOContaValores();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    public void setAgencia(AgenciaValoresFrame agencia) {
        this.agencia = agencia;
    }
}
