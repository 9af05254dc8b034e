/*
 * Swing panel for one SecfReceitaVendaCnae record, which holds a company, a CNAE, gross revenue,
 * returns and a read-only net revenue value. The net value is recomputed as gross minus returns
 * whenever either of those two fields loses focus. afterShow loads every CNAE into the combo box
 * and stops the panel from opening if none exist. currentObjectToScreen and screenToCurrentObject
 * copy data between the shared currentObject and the fields. isValidBeforeSave then checks the
 * record that screenToCurrentObject built, so those two calls must run in that order.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Works as a sub-resource editor inside a parent frame, whose reference is kept through
 * setSpedEcfFrame and returned by getSpedEcfFrame.
 */
public class SecfRegistroY540Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used by afterShow to log a service failure before it is turned into a
     * FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private SpedEcfFrame spedEcfFrame;

    /**
     * initComponents must run first because every component field is null until it creates them.
     * The toolbar is then bound to this panel, the company search is given the Empresa DAO, and
     * the net value field is made read-only so only calcularValorTotal writes it.
     */
    public SecfRegistroY540Frame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        txtValor.setReadOnly();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbCNAE = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        pnlEmpresa = new SearchEntityFrame();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtValorDevolucoes = new ContatoDoubleTextField();
        contatoLabel29 = new ContatoLabel();
        txtValorReceitaBruto = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();

        // Components are stacked in column 0 by gridy: toolbar 0, identifier 1–2, company 4, CNAE
        // 6–7, gross 10–11, returns 12–13, net 14–15.
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // afterShow replaces this model with the loaded CNAE entities. screenToCurrentObject casts
        // the selected item to CNAE, so it depends on afterShow having run.
        cmbCNAE.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCNAE.setMinimumSize(new Dimension(450, 20));
        cmbCNAE.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCNAE, gridBagConstraints);

        contatoLabel8.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        pnlEmpresa.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel28.setText("Valor Receita Líquida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(100, 25));
        txtValor.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only vertical weight on the panel, so spare height goes to the last row and
        // the fields above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        txtValorDevolucoes.setMinimumSize(new Dimension(100, 25));
        txtValorDevolucoes.setPreferredSize(new Dimension(100, 25));
        // Leaving the returns field recomputes the net value, so the net shown only catches up
        // once focus moves away.
        txtValorDevolucoes.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorDevolucoesFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorDevolucoes, gridBagConstraints);

        contatoLabel29.setText("Valor Devoluções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel29, gridBagConstraints);

        txtValorReceitaBruto.setMinimumSize(new Dimension(100, 25));
        txtValorReceitaBruto.setPreferredSize(new Dimension(100, 25));
        // Same recomputation as the returns field, so editing either input keeps the net in step.
        txtValorReceitaBruto.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtValorReceitaBrutoFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorReceitaBruto, gridBagConstraints);

        contatoLabel30.setText("Valor Receita Bruta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel30, gridBagConstraints);
    }

    private void txtValorReceitaBrutoFocusLost(FocusEvent evt) {

        calcularValorTotal();
    }

    private void txtValorDevolucoesFocusLost(FocusEvent evt) {

        calcularValorTotal();
    }

    /**
     * Does nothing when no record is selected. The net value shown is the stored one, not
     * recomputed, so it reflects whatever was saved even if it differs from gross minus returns.
     */
    public void currentObjectToScreen() {

        if (currentObject != null) {

            SecfReceitaVendaCnae vo = (SecfReceitaVendaCnae) currentObject;

            // The identifier is written only when present; for a record without one, the field
            // keeps its previous content.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            pnlEmpresa.setAndShowCurrentObject(vo.getEmpresa());

            // Selection works against the CNAE entities that afterShow put in the model.
            cmbCNAE.setSelectedItem(vo.getCnae());

            txtValorReceitaBruto.setDouble(vo.getValorReceitaBruta());

            txtValorDevolucoes.setDouble(vo.getValorDevolucao());

            txtValor.setDouble(vo.getValor());

        }
    }

    /**
     * Builds a fresh object on each call instead of editing the loaded one, so only the fields on
     * this screen reach currentObject.
     */
    public void screenToCurrentObject() {

        SecfReceitaVendaCnae vo = new SecfReceitaVendaCnae();

        // An empty or non-positive identifier, for example 0, leaves the identifier unset on the
        // new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setEmpresa((Empresa) pnlEmpresa.getCurrentObject());

        // Throws ClassCastException if the model still holds the initial string items, that is,
        // before afterShow has loaded the CNAEs.
        vo.setCnae((CNAE) cmbCNAE.getSelectedItem());

        vo.setValorReceitaBruta(txtValorReceitaBruto.getDouble());

        vo.setValorDevolucao(txtValorDevolucoes.getDouble());

        // Reads the net field as it stands, which is the last result of calcularValorTotal or the
        // value loaded from the record.
        vo.setValor(txtValor.getDouble());

        this.currentObject = vo;
    }

    /**
     * Persistence goes through the Sped ECF DAO instead of a DAO named after the edited record
     * type.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSpedEcf();
    }

    public void getFirstFocus() {
        pnlEmpresa.requestFocus();
    }

    /**
     * Runs the base class setup first, then fills the CNAE combo with every CNAE found. A null or
     * empty result throws FrameDependenceException so the panel cannot be used without CNAEs. A
     * service failure is logged and rethrown as the same exception type with the original message
     * appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List cnaes = Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
            if ((cnaes == null) || (cnaes.isEmpty())) {
                throw new FrameDependenceException("Primeiro cadastre os CNAE´s relativos as empresas cadastradas no sistema!");
            }
            cmbCNAE.setModel(new DefaultComboBoxModel(cnaes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos de Retenção na Fonte do Sped ECF." + ex.getMessage());
        }
    }

    /**
     * Casts currentObject, so screenToCurrentObject must have built the record first; the actual
     * checks are in the overload below.
     */
    public boolean isValidBeforeSave() {

        SecfReceitaVendaCnae vo = (SecfReceitaVendaCnae) this.currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the company first and then the CNAE. The first missing one shows an error dialog,
     * moves focus to its field and returns false. If both are present, the last validation result,
     * true, is returned, and the numeric values are not checked at all.
     */
    public boolean isValidBeforeSave(SecfReceitaVendaCnae vo) {

        Boolean retValue;

        retValue = TextValidation.validateRequired(vo.getEmpresa());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Empresa!");
            pnlEmpresa.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCnae());
        if (retValue == false) {
            DialogsHelper.showError("Informe o CNAE!");
            cmbCNAE.requestFocus();
            return false;
        }
        return retValue;
    }

    public void confirmAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * A new record starts with the logged-in company already filled in the company search.
     */
    public void newAction() throws ExceptionService {
        pnlEmpresa.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
    }

    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Net equals gross minus returns with no lower bound. Gross 1000.00 with returns 150.00 gives
     * 850.00, while returns of 1200.00 give −200.00.
     */
    private void calcularValorTotal() {
        txtValor.setDouble((txtValorReceitaBruto.getDouble() - txtValorDevolucoes.getDouble()));
    }
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel8;
    /**
     * Holds CNAE entities after afterShow; its selection is copied straight into the record's
     * CNAE.
     */
    private ContatoComboBox cmbCNAE;
    /**
     * Search field for the company, backed by the Empresa DAO set in the constructor and prefilled
     * by newAction.
     */
    private SearchEntityFrame pnlEmpresa;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    /**
     * Read-only output of calcularValorTotal, which is also saved as the record's value.
     */
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorDevolucoes;
    private ContatoDoubleTextField txtValorReceitaBruto;
}
