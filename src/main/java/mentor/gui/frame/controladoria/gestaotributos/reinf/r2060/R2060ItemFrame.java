/*
 * Swing panel that edits one ReinfR2060Item: its economic activity code, gross revenue, revenue
 * additions and exclusions, social security contribution base and contribution, with a nested
 * R2060AjusteFrame holding the item's adjustments. currentObjectToScreen copies the current item
 * into the fields and hands its adjustment list to the nested panel. screenToCurrentObject builds
 * a fresh item from the fields and points every adjustment back at it. The addition, exclusion and
 * base fields are read-only and are derived by recalcularValores from the adjustment list and the
 * gross revenue. afterShow must run before editing, because it loads the activity codes that the
 * combo box and the saved item depend on.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfR2060Ajuste;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The confirm and delete hooks of the implemented interfaces are all empty here, so saving only
 * goes through screenToCurrentObject, isValidBeforeSave and the DAO returned by getDAO.
 */
public class R2060ItemFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Parent frame reference, stored and returned by its accessors but not read anywhere else in
     * this class.
     */
    private R2060Frame r2060Frame;

    private final static TLogger logger = TLogger.get(R2060ItemFrame.class);
    private ContatoComboBox cmbCodigoAtivEcon;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel4;
    protected ContatoLabel contatoLabel5;
    protected ContatoLabel contatoLabel6;
    protected ContatoLabel contatoLabel7;
    protected ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblIdentificador2;
    /**
     * Nested adjustments panel; its list is both the source for the derived totals and the
     * adjustment collection stored on the saved item.
     */
    private R2060AjusteFrame pnlAjuste;
    /**
     * Shows the rate of the selected activity code only; screenToCurrentObject does not copy it
     * into the item.
     */
    private ContatoDoubleTextField txtAliquota;
    private ContatoDoubleTextField txtBCContribPrev;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrAdicional;
    private ContatoDoubleTextField txtVrContribPrev;
    private ContatoDoubleTextField txtVrExclusao;
    private ContatoDoubleTextField txtVrReceitaBruta;

    /**
     * initComponents must run first, since initFields and the back-reference call both use
     * components created there and would fail with a NullPointerException otherwise.
     */
    public R2060ItemFrame() {
        initComponents();
        initFields();
        // Gives the adjustment panel a reference to this panel, which exposes the public
        // recalcularValores that recomputes the totals.
        pnlAjuste.setR2060ItemFrame(this);
    }

    /**
     * Makes the derived and display-only fields read-only so the user cannot type values that
     * recalcularValores or setAliquota would overwrite; gross revenue and contribution value stay
     * editable.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.setReadOnly();
        txtVrAdicional.setReadOnly();
        txtVrExclusao.setReadOnly();
        txtBCContribPrev.setReadOnly();
        txtAliquota.setReadOnly();
    }

    /**
     * Lays out the panel with GridBagLayout: toolbar on row 0, identifier on rows 1–2, activity
     * code and rate on rows 5–6, the value fields in contatoPanel1, and the adjustment panel on
     * row 15, the only one given weight to absorb extra space.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoToolbarItens1 = new ContatoToolbarItens();
        lblIdentificador2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbCodigoAtivEcon = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtVrAdicional = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrExclusao = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtBCContribPrev = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrContribPrev = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtVrReceitaBruta = new ContatoDoubleTextField();
        pnlAjuste = new R2060AjusteFrame();
        txtAliquota = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("C\u00f3digo Atividade Econ\u00f4mica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbCodigoAtivEcon.setMinimumSize(new Dimension(400, 25));
        cmbCodigoAtivEcon.setPreferredSize(new Dimension(400, 25));
        // The listener keeps the rate field in step with the selection, including when
        // currentObjectToScreen selects a code programmatically.
        cmbCodigoAtivEcon.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbCodigoAtivEconItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCodigoAtivEcon, gridBagConstraints);

        // Inside contatoPanel1, labels sit on row 7 above their fields on row 8, column by column:
        // gross revenue 0, exclusions 1, additions 2, base 3, contribution 4.
        contatoLabel4.setText("Vr. Exclus\u00f5es Receita Bruta ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtVrAdicional.setToolTipText("Valor do Desconto");
        txtVrAdicional.setMinimumSize(new Dimension(120, 25));
        txtVrAdicional.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtVrAdicional, gridBagConstraints);

        contatoLabel5.setText("Vr. Adicional Receita Bruta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtVrExclusao.setToolTipText("Valor do Desconto");
        txtVrExclusao.setMinimumSize(new Dimension(120, 25));
        txtVrExclusao.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtVrExclusao, gridBagConstraints);

        contatoLabel6.setText("Base Calc. Contrib. Previdenci\u00e1ria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtBCContribPrev.setToolTipText("Valor do Desconto");
        txtBCContribPrev.setMinimumSize(new Dimension(120, 25));
        txtBCContribPrev.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtBCContribPrev, gridBagConstraints);

        contatoLabel7.setText("Vr. Contrib. Previdenci\u00e1ria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtVrContribPrev.setToolTipText("Valor do Desconto");
        txtVrContribPrev.setMinimumSize(new Dimension(120, 25));
        txtVrContribPrev.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtVrContribPrev, gridBagConstraints);

        contatoLabel8.setText("Vr. Receita Bruta Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtVrReceitaBruta.setToolTipText("Valor do Desconto");
        txtVrReceitaBruta.setMinimumSize(new Dimension(120, 25));
        txtVrReceitaBruta.setPreferredSize(new Dimension(120, 25));
        // Leaving the gross revenue field recomputes the base, since the base is gross revenue
        // plus additions minus exclusions.
        txtVrReceitaBruta.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtVrReceitaBrutaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtVrReceitaBruta, gridBagConstraints);

        // GridBagLayout collapses empty rows, so the gaps between rows 8 and 15 add no space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAjuste, gridBagConstraints);

        // Column 17 places the rate just right of the combo box, which spans columns 0–15.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtAliquota, gridBagConstraints);

        contatoLabel2.setText("Al\u00edquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void txtVrReceitaBrutaFocusLost(FocusEvent evt) {
        recalcularValores();
    }

    private void cmbCodigoAtivEconItemStateChanged(ItemEvent evt) {
        setAliquota();
    }

    @Override
    public void currentObjectToScreen() {
        // If there is no current object nothing is changed, so the fields keep whatever they
        // showed before.
        ReinfR2060Item vo = (ReinfR2060Item) this.currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // A non-editable JComboBox only changes selection when the code equals an element
            // loaded by afterShow; otherwise the previous selection stays and the rate is not
            // refreshed.
            cmbCodigoAtivEcon.setSelectedItem(vo.getReinfCodAtividadeEconomica());
            // The stored derived values are shown as saved, not recomputed, until the gross
            // revenue field loses focus or recalcularValores is called.
            txtVrReceitaBruta.setDouble(vo.getValorReceitaBrutaAtiva());
            txtVrAdicional.setDouble(vo.getValorReceitaBrutaAdicional());
            txtVrExclusao.setDouble(vo.getValorReceitaBrutaExclusao());
            txtBCContribPrev.setDouble(vo.getValorBCContribPrev());
            txtVrContribPrev.setDouble(vo.getValorContribPrev());
            pnlAjuste.setList(vo.getAjustes());
            pnlAjuste.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time instead of editing the loaded one, which is why every
        // adjustment's parent has to be re-pointed below.
        ReinfR2060Item vo = new ReinfR2060Item();
        // An empty or non-positive identifier is left unset, so a new item is saved without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0)
            vo.setIdentificador(txtIdentificador.getLong());
        // The selection may be null when nothing is chosen; isValidBeforeSave rejects that case.
        vo.setReinfCodAtividadeEconomica((ReinfCodAtividadeEconomica) cmbCodigoAtivEcon.getSelectedItem());
        vo.setValorReceitaBrutaAtiva(txtVrReceitaBruta.getDouble());
        vo.setValorReceitaBrutaAdicional(txtVrAdicional.getDouble());
        vo.setValorReceitaBrutaExclusao(txtVrExclusao.getDouble());
        vo.setValorBCContribPrev(txtBCContribPrev.getDouble());
        vo.setValorContribPrev(txtVrContribPrev.getDouble());
        // Each adjustment gets the new item as its parent, so the parent link matches the object
        // actually saved rather than the one previously loaded.
        vo.setAjustes(pnlAjuste.getList());
        vo.getAjustes().forEach((item) -> {
            item.setR2060Item(vo);
        });

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfR2060Item();
    }

    @Override
    public void getFirstFocus() {
        cmbCodigoAtivEcon.requestFocus();
    }

    @Override
    public void confirmBeforeAction() throws Exception {
    }

    @Override
    public void deleteBeforeAction() throws Exception {
    }

    public R2060Frame getR2060Frame() {
        return r2060Frame;
    }

    public void setR2060Frame(R2060Frame r2060Frame) {
        this.r2060Frame = r2060Frame;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the activity code is required; the numeric values are not checked here.
        ReinfR2060Item vo = (ReinfR2060Item) currentObject;
        // Returns false when the code is missing, which shows the error and blocks the save.
        Boolean retValue = TextValidation.validateRequired(vo.getReinfCodAtividadeEconomica());
        if (!retValue) {
            DialogsHelper.showError("Informe o código de atividade econômica!");
            return false;
        }

        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every activity code; an empty result is treated like a failed lookup, because
            // an item cannot be saved without a code.
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfCodAtividadeEconomica());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException("Código Reinf de Atividade Econômica não cadastrados. Primeiro, faça o cadastro.");
            } else {
                // The whole model is replaced on each call, so codes registered since the last
                // show are picked up.
                cmbCodigoAtivEcon.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            // The service error is logged and rethrown as a dependency error with a fixed message,
            // so the caller sees only that message.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos Reinf de Atividade Econômica.");
        }
        // Only reached when the codes loaded; either exception above skips the nested panel's own
        // setup.
        pnlAjuste.afterShow();
    }
    
    /**
     * For example, gross revenue 1000 with adjustments of type 1 worth 50 and type 0 worth 200 and
     * 30 gives additions 50, exclusions 230 and base 1000 + 50 − 230 = 820; the contribution value
     * field is not recomputed.
     */
    public void recalcularValores(){
        // Type 0 is summed as exclusion and type 1 as addition; both are passed as Short because
        // Short.equals matches only another Short, so an Integer 0 would never match.
        Double valorAjustesExclusao = getValoresAjustes(new Short("0"));
        Double valorAjustesAdicao   = getValoresAjustes(new Short("1"));
        
        txtVrAdicional.setDouble(valorAjustesAdicao);
        txtVrExclusao.setDouble(valorAjustesExclusao);
        
        // The base is computed from the values just written to the text fields, so it uses exactly
        // the figures the user sees.
        txtBCContribPrev.setDouble(
        txtVrReceitaBruta.getDouble() + txtVrAdicional.getDouble() - txtVrExclusao.getDouble()
        );
    }

    /**
     * Sums the values of every adjustment in the nested panel whose type equals the given code; an
     * empty list gives 0.0 and other type codes are ignored.
     */
    private Double getValoresAjustes(Short exclusaoAdicao) {
        Double valor = 0.0;
        for (Object o : pnlAjuste.getList()) {
            ReinfR2060Ajuste r = (ReinfR2060Ajuste) o;
            if (r.getTipoAjuste().equals(exclusaoAdicao)) {
                valor += r.getValorAjuste();
            }
        }
        return valor;
    }
    
    /**
     * A null selection, for example before afterShow has loaded the codes, clears the rate instead
     * of showing a stale value.
     */
    private void setAliquota(){
        if(cmbCodigoAtivEcon.getSelectedItem() != null){
        ReinfCodAtividadeEconomica cod = (ReinfCodAtividadeEconomica) cmbCodigoAtivEcon.getSelectedItem();
            txtAliquota.setDouble(cod.getAliquota());
        } else {
        txtAliquota.clear();
        }
    }

}
