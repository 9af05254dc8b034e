/*
 * Sub-resource panel that edits one PlanoContaBemDepreciacao, a pair of chart-of-accounts entries
 * chosen in two PlanoContaSearchFrame panels. currentObjectToScreen shows both accounts.
 * screenToCurrentObject writes both back into the shown object or into a new one.
 * isValidBeforeSave requires both accounts, checking the depreciation account first.
 */
package mentor.gui.frame.patrimonio.tipodepreciacao;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaBemDepreciacao;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Accounts of a depreciation type (sub-resource of TipoDepreciacaoFrame): where the accumulated
 * depreciation and the depreciation expense are posted.
 */
public class PlanoContaBemDeprFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens toolbarItens;
    private PlanoContaSearchFrame pnlPlanoContaDepreciacao;
    private PlanoContaSearchFrame pnlPlanoContaDespesa;

    /**
     * The widgets must exist before the toolbar is bound to this panel.
     */
    public PlanoContaBemDeprFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
    }

    /**
     * Three rows in one column: toolbar, depreciation account, expense account. Only the last row
     * gets weighty 1, so the vertical slack collects there and the rows above stay at the top.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        pnlPlanoContaDepreciacao = new PlanoContaSearchFrame();
        pnlPlanoContaDepreciacao.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta de Depreciação Acumulada"));
        pnlPlanoContaDespesa = new PlanoContaSearchFrame();
        pnlPlanoContaDespesa.setBorder(javax.swing.BorderFactory.createTitledBorder("Conta de Despesa com Depreciação"));

        setLayout(new GridBagLayout());
        addComponent(toolbarItens, 0, 0);
        addComponent(pnlPlanoContaDepreciacao, 1, 0);
        addComponent(pnlPlanoContaDespesa, 2, 1);
    }

    /**
     * Every component anchors north-west and takes the full width (weightx 1.0). The weighty
     * argument decides which row receives extra height; 0 means none.
     */
    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            PlanoContaBemDepreciacao vo = (PlanoContaBemDepreciacao) currentObject;
            pnlPlanoContaDepreciacao.setAndShowCurrentObject(vo.getPlanoContaDepreciacao());
            pnlPlanoContaDespesa.setAndShowCurrentObject(vo.getPlanoContaDespesa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the shown entity so that fields not on this screen are preserved; a new one is
        // built only when nothing of this type is loaded.
        PlanoContaBemDepreciacao vo = currentObject instanceof PlanoContaBemDepreciacao ? (PlanoContaBemDepreciacao) currentObject : new PlanoContaBemDepreciacao();
        // Whatever the search panels hold is copied as is, including no selection;
        // isValidBeforeSave does the checking.
        vo.setPlanoContaDepreciacao((PlanoConta) pnlPlanoContaDepreciacao.getCurrentObject());
        vo.setPlanoContaDespesa((PlanoConta) pnlPlanoContaDespesa.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(PlanoContaBemDepreciacao.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the depreciation account, which is also the first field checked on save.
        pnlPlanoContaDepreciacao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks follow screen order and stop at the first missing account. Focus moves to
        // that account's panel so the user lands on the field still to fill.
        PlanoContaBemDepreciacao vo = (PlanoContaBemDepreciacao) currentObject;
        if (!TextValidation.validateRequired(vo.getPlanoContaDepreciacao())) {
            DialogsHelper.showError("Informe a Conta de Depreciação Acumulada!");
            pnlPlanoContaDepreciacao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPlanoContaDespesa())) {
            DialogsHelper.showError("Informe a Conta de Despesa com Depreciação!");
            pnlPlanoContaDespesa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}
