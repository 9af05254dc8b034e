/*
 * Sub-form for one depreciation of an asset. It holds the asset's depreciation type, chosen in a
 * finder backed by the BemTipoDepreciacao DAO, and the normal and accelerated values. The parent
 * item frame registers itself through setItemDepreciacaoCiapFrame, and both confirm and delete
 * call its calcularTotalizadores from the before-action hooks. This form sets no asset or item on
 * the record; DepreciacaoCiapFrame2 links each depreciation to its item when the period is written
 * back.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.BemTipoDepreciacao;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Depreciacoes do bem de um item de depreciacao (sub-recurso de ItemDepreciacaoCiapFrame): o tipo
 * de depreciacao do bem e os valores de depreciacao normal e acelerada. Cada depreciacao
 * confirmada ou excluida recalcula os totais da depreciacao.
 */
public class DepreciacaoBemFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Null until setItemDepreciacaoCiapFrame is called; while it is null, confirming or deleting
     * recomputes nothing.
     */
    private ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlBemTipoDepreciacao;
    private ContatoDoubleTextField txtValorDepreciacao;
    private ContatoDoubleTextField txtValorDeprecAcelerada;

    public DepreciacaoBemFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        txtIdentificador.setReadOnly();
        // No filter for the current asset is set on the finder here.
        pnlBemTipoDepreciacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOBemTipoDepreciacao());
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        pnlBemTipoDepreciacao = new SearchEntityFrame();
        txtValorDepreciacao = new ContatoDoubleTextField();
        txtValorDeprecAcelerada = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // Rows are: toolbar 0, identifier label 2 and field 3, type finder 4, then the two values
        // on rows 6-7 and 8-9, because addField puts the label at 2y and the field at 2y + 1.
        addField("Identificador", txtIdentificador, 1);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        // The finder gets no label of its own and keeps its own preferred size.
        add(pnlBemTipoDepreciacao, c);
        addField("Valor Depreciação", txtValorDepreciacao, 3);
        addField("Valor Depreciação Acelerada", txtValorDeprecAcelerada, 4);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // A filler on row 10 with weights 1 takes the spare space so the form stays at the top
        // left.
        add(new ContatoLabel(), c);
    }

    /**
     * Puts the label on row 2y and the field on row 2y + 1, both anchored north-west, and fixes
     * the field at 120 by 18.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            DepreciacaoBem vo = (DepreciacaoBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlBemTipoDepreciacao.setAndShowCurrentObject(vo.getBemTipoDepreciacao());
            txtValorDepreciacao.setDouble(vo.getValorDepreciacao());
            txtValorDeprecAcelerada.setDouble(vo.getValorDeprecAcelerada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded depreciation so its item and period links stay as they are. A new one
        // is built only when none is loaded.
        DepreciacaoBem vo = currentObject instanceof DepreciacaoBem ? (DepreciacaoBem) currentObject : new DepreciacaoBem();
        vo.setBemTipoDepreciacao((BemTipoDepreciacao) pnlBemTipoDepreciacao.getCurrentObject());
        vo.setValorDepreciacao(txtValorDepreciacao.getDouble());
        vo.setValorDeprecAcelerada(txtValorDeprecAcelerada.getDouble());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        DepreciacaoBem vo = (DepreciacaoBem) currentObject;
        // Only the type is required; blank values are accepted.
        if (vo.getBemTipoDepreciacao() == null) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Depreciação do Bem.");
            pnlBemTipoDepreciacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(DepreciacaoBem.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the normal value rather than to the type finder.
        txtValorDepreciacao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    @Override
    public void deleteBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    /**
     * Delegates to the parent item frame, and does nothing without one.
     */
    private void calcularTotalizadores() {
        if (itemDepreciacaoCiapFrame != null) {
            itemDepreciacaoCiapFrame.calcularTotalizadores();
        }
    }

    public void setItemDepreciacaoCiapFrame(ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame) {
        this.itemDepreciacaoCiapFrame = itemDepreciacaoCiapFrame;
    }
}
