/*
 * Edits one ApuracaoCofinsM600 record in a Swing panel, moving its amounts and two child lists
 * (M605 and M610) between the entity and a grid of numeric fields plus two embedded sub-panels.
 * currentObjectToScreen fills the screen from currentObject, and screenToCurrentObject builds a
 * new entity from the screen and makes it the current object. The M610 sub-panel gets a reference
 * back to this panel, which lets it call recalcularValores. That method sums the M610 contribution
 * totals into either the cumulative or the non-cumulative column set and then rebuilds
 * currentObject. Before saving, isValidBeforeSave checks each child through its sub-panel and
 * requires the M605 debits to add up to the total to pay.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM610;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

public class ApuracaoCofinsM600Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Reference to the enclosing frame; in this class it is only stored and returned, never read.
     */
    private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
    /**
     * Chooses the branch of recalcularValores: code "2" fills the cumulative fields, and null or
     * any other code fills the non-cumulative fields.
     */
    private IndicadorIncidenciaTributaria indicadorIncidenciaTributaria;

    /**
     * initComponents must come first because it creates every field and sub-panel that the later
     * calls touch. The back reference lets the M610 panel reach recalcularValores on this
     * instance.
     */
    public ApuracaoCofinsM600Frame() {
        initComponents();
        initFields();
        pnlApuracaoCofinsM610.setApuracaoCofinsM600Frame(this);
        // Makes the cumulative withheld-at-source field editable once the components exist.
        txtVrRetidoFonteCumulativa.setReadWrite();
    }

    /**
     * Binds the toolbar to this panel and makes the identifier display-only, so it changes only
     * through currentObjectToScreen.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null nothing is written, so the fields keep whatever they showed
        // before.
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
        if (vo != null) {
            // Fields are filled one to one from the entity getters; the two child lists follow
            // below.
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrContribNaoCumulativaPeriodo.setDouble(vo.getValorContribNaoCumulativaPeriodo());
            txtVrCreditoDescontado.setDouble(vo.getValorCreditoDescontado());
            txtVrCreditoDescontadoAnterior.setDouble(vo.getValorCreditoDescontadoAnterior());
            txtVrContribNaoCumulativaDevida.setDouble(vo.getValorContribNaoCumulativaDevida());
            txtVrRetidoFonteNaoCumulativo.setDouble(vo.getValorRetidoFonteNaoCumulativo());
            txtVrOutrasDeducoesNaoCumulativo.setDouble(vo.getValorOutrasDeducoesNaoCumulativo());
            txtVrContribNaoCumulativaRecolher.setDouble(vo.getValorContribNaoCumulativaRecolher());

            txtVrContribCumulativaPeriodo.setDouble(vo.getValorContribCumulativaPeriodo());
            txtVrRetidoFonteCumulativa.setDouble(vo.getValorRetidoFonteCumulativo());
            txtVrOutrasDeducoesCumulativo.setDouble(vo.getValorOutrasDeducoesCumulativo());
            txtVrContribCumulativaRecolher.setDouble(vo.getValorContribCumulativaRecolher());

            txtVrTotalRecolher.setDouble(vo.getValorTotalRecolher());

            // Each sub-panel receives the entity's own list and then has first() called on it, so
            // it starts from the beginning of the newly loaded list.
            pnlApuracaoCofinsM610.setList(vo.getApuracaoCofinsM610());
            pnlApuracaoCofinsM610.first();

            pnlApuracaoCofinsM605.setList(vo.getApuracaoCofinsM605());
            pnlApuracaoCofinsM605.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always creates a fresh instance, so any entity property without a field on this screen
        // is not carried over from the previous currentObject.
        ApuracaoCofinsM600 vo = new ApuracaoCofinsM600();
        // The identifier is copied only when it is present and greater than zero; an empty or 0
        // field leaves it unset on the new entity.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorContribNaoCumulativaPeriodo(txtVrContribNaoCumulativaPeriodo.getDouble());
        vo.setValorCreditoDescontado(txtVrCreditoDescontado.getDouble());
        vo.setValorCreditoDescontadoAnterior(txtVrCreditoDescontadoAnterior.getDouble());
        vo.setValorContribNaoCumulativaDevida(txtVrContribNaoCumulativaDevida.getDouble());
        vo.setValorRetidoFonteNaoCumulativo(txtVrRetidoFonteNaoCumulativo.getDouble());
        vo.setValorOutrasDeducoesNaoCumulativo(txtVrOutrasDeducoesNaoCumulativo.getDouble());
        vo.setValorContribNaoCumulativaRecolher(txtVrContribNaoCumulativaRecolher.getDouble());

        vo.setValorContribCumulativaPeriodo(txtVrContribCumulativaPeriodo.getDouble());
        vo.setValorRetidoFonteCumulativo(txtVrRetidoFonteCumulativa.getDouble());
        vo.setValorOutrasDeducoesCumulativo(txtVrOutrasDeducoesCumulativo.getDouble());
        vo.setValorContribCumulativaRecolher(txtVrContribCumulativaRecolher.getDouble());

        vo.setValorTotalRecolher(txtVrTotalRecolher.getDouble());

        // The children are re-pointed at this new vo before being attached, so each child refers
        // to the instance that will become currentObject and not to the one it replaces.
        vo.setApuracaoCofinsM610(getApuracaoCofinsM610(vo));
        vo.setApuracaoCofinsM605(getApuracaoCofinsM605(vo));
        
        // Overwrites the current object; isValidBeforeSave() and recalcularValores both depend on
        // this being the rebuilt instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO used for the M600 entity, taken from the shared factory singleton.
        return CoreDAOFactory.getInstance().getDAOApuracaoCofinsM600();
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // The first editable amount, the non-cumulative period contribution, gets focus when the
        // panel opens.
        txtVrContribNaoCumulativaPeriodo.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
        return apuracaoPisCofinsFrame;
    }

    public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
        this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class runs first, then each embedded sub-panel gets its own afterShow so their
        // setup runs along with this panel's.
        super.afterShow();
        pnlApuracaoCofinsM610.afterShow();
        pnlApuracaoCofinsM605.afterShow();
    }

    /**
     * Updates the elements of the panel's list in place, setting their parent to vo, and then
     * returns the list as getList gives it. The caller attaches that list to vo.
     */
    private List<ApuracaoCofinsM610> getApuracaoCofinsM610(ApuracaoCofinsM600 vo) {
        for (Object o : pnlApuracaoCofinsM610.getList()) {
            ApuracaoCofinsM610 a = (ApuracaoCofinsM610) o;
            a.setApuracaoCofinsM600(vo);
        }
        return pnlApuracaoCofinsM610.getList();
    }

    /**
     * Works the same way as the M610 helper, for the M605 entries.
     */
    private List<ApuracaoCofinsM605> getApuracaoCofinsM605(ApuracaoCofinsM600 vo) {
        for (Object o : pnlApuracaoCofinsM605.getList()) {
            ApuracaoCofinsM605 a = (ApuracaoCofinsM605) o;
            a.setApuracaoCofinsM600(vo);
        }
        return pnlApuracaoCofinsM605.getList();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, so it expects screenToCurrentObject (or a load) to have set it
        // already.
        ApuracaoCofinsM600 vo = (ApuracaoCofinsM600) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * M610 entries are checked first, and the method stops at the first one the sub-panel rejects.
     * The M605 loop adds up the debits as it checks each entry, so the sum comparison runs only
     * when every child passed.
     */
    public boolean isValidBeforeSave(ApuracaoCofinsM600 vo) {
        for (ApuracaoCofinsM610 a : vo.getApuracaoCofinsM610()) {
            Boolean retValue = pnlApuracaoCofinsM610.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }
        // An empty M605 list leaves the sum at 0.0, so the total to pay must then round to 0.0 for
        // the check to pass.
        Double valor = 0.0;
        for (ApuracaoCofinsM605 a : vo.getApuracaoCofinsM605()) {
            valor = valor + a.getValorDebito();
            Boolean retValue = pnlApuracaoCofinsM605.isValidBeforeSave(a);
            if (!retValue) {
                return false;
            }
        }

        // Both sides are rounded to two decimals before the exact Double comparison, so
        // floating-point leftovers do not cause a mismatch. For example, debits of 33.333 and
        // 66.666 add to 99.999, which rounds to 100.0 and matches a total of 100.00.
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        Double valorRecolher = ContatoFormatUtil.arrredondarNumero(vo.getValorTotalRecolher(), 2);
        // On a mismatch the user sees an error dialog and the save is refused by returning false.
        if (!valor.equals(valorRecolher)) {
            DialogsHelper.showError("A soma dos valores dos registros M605 deve ser igual ao Valor Total a Recolher/Pagar (M600)!");
            return false;
        }

        return true;
    }

    public IndicadorIncidenciaTributaria getIndicadorIncidenciaTributaria() {
        return indicadorIncidenciaTributaria;
    }

    public void setIndicadorIncidenciaTributaria(IndicadorIncidenciaTributaria indicadorIncidenciaTributaria) {
        this.indicadorIncidenciaTributaria = indicadorIncidenciaTributaria;
    }

    /**
     * Recomputes the derived amounts from the M610 entries and the deduction fields already on
     * screen, then calls screenToCurrentObject so currentObject carries the new values.
     */
    public void recalcularValores() {
        // Code "2" selects the cumulative calculation; everything else, including a null
        // indicator, falls to the else branch.
        if ((getIndicadorIncidenciaTributaria() != null) && (getIndicadorIncidenciaTributaria().getCodigo().equals("2"))) {
            // Sums getValorTotalContribuicao over every M610 entry. For example, entries of 120.0
            // and 80.0 make a period contribution of 200.0.
            Double valor = 0.0;
            for (Object o : pnlApuracaoCofinsM610.getList()) {
                ApuracaoCofinsM610 ap = (ApuracaoCofinsM610) o;
                valor = valor + ap.getValorTotalContribuicao();
            }
            txtVrContribCumulativaPeriodo.setDouble(valor);
            // Reads the period value back from the field it was just written to. Continuing the
            // example, with 20.0 withheld and 10.0 other deductions the cumulative amount to pay
            // is 200 - 20 - 10 = 170.0.
            txtVrContribCumulativaRecolher.setDouble(txtVrContribCumulativaPeriodo.getDouble() - txtVrRetidoFonteCumulativa.getDouble() - txtVrOutrasDeducoesCumulativo.getDouble());
            // The total adds the non-cumulative amount to pay already on screen: with 50.0 there,
            // the total becomes 170 + 50 = 220.0.
            txtVrTotalRecolher.setDouble(txtVrContribCumulativaRecolher.getDouble() + txtVrContribNaoCumulativaRecolher.getDouble());
            // Rebuilds the entity after the fields change, so the recomputed values reach
            // currentObject.
            screenToCurrentObject();
        } else {
            // The non-cumulative branch uses the same M610 sum, but as the period contribution on
            // the non-cumulative side.
            Double valor = 0.0;
            for (Object o : pnlApuracaoCofinsM610.getList()) {
                ApuracaoCofinsM610 ap = (ApuracaoCofinsM610) o;
                valor = valor + ap.getValorTotalContribuicao();
            }
            txtVrContribNaoCumulativaPeriodo.setDouble(valor);
            // Amount due equals period minus discounted credit minus prior-period credit. For
            // example, 500 - 100 - 50 = 350.0.
            txtVrContribNaoCumulativaDevida.setDouble(txtVrContribNaoCumulativaPeriodo.getDouble() - txtVrCreditoDescontado.getDouble() - txtVrCreditoDescontadoAnterior.getDouble());
            // Amount to pay equals amount due minus withheld and other deductions, each read back
            // from the fields. With 30.0 and 20.0 this gives 350 - 30 - 20 = 300.0.
            txtVrContribNaoCumulativaRecolher.setDouble(txtVrContribNaoCumulativaDevida.getDouble() - txtVrRetidoFonteNaoCumulativo.getDouble() - txtVrOutrasDeducoesNaoCumulativo.getDouble());
            // The total adds the cumulative amount already on screen. The cumulative side is not
            // recomputed in this branch.
            txtVrTotalRecolher.setDouble(txtVrContribNaoCumulativaRecolher.getDouble() + txtVrContribCumulativaRecolher.getDouble());
            // Rebuilds currentObject here as well, so a save after recalculation stores the new
            // figures.
            screenToCurrentObject();
        }
    }

    /**
     * Builds the layout. pnlValores is a six-column grid, with labels in rows 0 and 2 and their
     * fields directly below in rows 1 and 3. Rows 0–1 hold the non-cumulative amounts, and row 2–3
     * hold the non-cumulative amount to pay plus the cumulative amounts and the total. The outer
     * panel stacks the toolbar, identifier label, identifier field, value grid and tabbed pane.
     */
    private void initComponents() {
        pnlValores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        lblValorIcmsst = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        lblBcIcmsst = new ContatoLabel();
        txtVrRetidoFonteCumulativa = new ContatoDoubleTextField();
        txtVrOutrasDeducoesCumulativo = new ContatoDoubleTextField();
        txtVrTotalRecolher = new ContatoDoubleTextField();
        txtVrContribCumulativaRecolher = new ContatoDoubleTextField();
        txtVrContribNaoCumulativaPeriodo = new ContatoDoubleTextField();
        txtVrCreditoDescontado = new ContatoDoubleTextField();
        txtVrCreditoDescontadoAnterior = new ContatoDoubleTextField();
        txtVrContribNaoCumulativaDevida = new ContatoDoubleTextField();
        txtVrRetidoFonteNaoCumulativo = new ContatoDoubleTextField();
        txtVrContribCumulativaPeriodo = new ContatoDoubleTextField();
        txtVrContribNaoCumulativaRecolher = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrOutrasDeducoesNaoCumulativo = new ContatoDoubleTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlApuracaoCofinsM605 = new ApuracaoCofinsM605Frame();
        pnlApuracaoCofinsM610 = new ApuracaoCofinsM610Frame();
        // One constraints object is reassigned for each component, so every component gets fresh
        // default settings rather than values left over from the previous one.
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        contatoLabel2.setText("Vr Retido Fonte Não Cumulativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Vr Contrib. Não Cumulativa Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(contatoLabel3, gridBagConstraints);

        lblValorIcmsIsento.setText("Vr Contrib. Cumulativa Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel7.setText("Vr Contrib. Não Cumulativa Devida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel7, gridBagConstraints);

        contatoLabel10.setText("Vr Credito Descontado Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel10, gridBagConstraints);

        lblBcIcms.setText("Vr Contrib. Não Cumulativa Recolher/Pagar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(lblBcIcms, gridBagConstraints);

        lblValorIcmsOutros.setText("Vr Retido Fonte Cumulativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsOutros, gridBagConstraints);

        lblValorIcms.setText("Vr Outras Deduções Cumulativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcms, gridBagConstraints);

        lblValorIcmsst.setText("Vr Total Recolher/Pagar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblValorIcmsst, gridBagConstraints);

        contatoLabel20.setText("Vr Crédito Descontado Período Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel20, gridBagConstraints);

        lblBcIcmsst.setText("Vr Contrib.Cumulativa Recolher/Pagar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(lblBcIcmsst, gridBagConstraints);

        txtVrRetidoFonteCumulativa.setToolTipText("Valor ICMS Outros");
        txtVrRetidoFonteCumulativa.setMinimumSize(new Dimension(120, 25));
        txtVrRetidoFonteCumulativa.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrRetidoFonteCumulativa, gridBagConstraints);

        txtVrOutrasDeducoesCumulativo.setToolTipText("Valor ICMS");
        txtVrOutrasDeducoesCumulativo.setMinimumSize(new Dimension(120, 25));
        txtVrOutrasDeducoesCumulativo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrasDeducoesCumulativo, gridBagConstraints);

        txtVrTotalRecolher.setToolTipText("Valor ICMS ST");
        txtVrTotalRecolher.setMinimumSize(new Dimension(120, 25));
        txtVrTotalRecolher.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrTotalRecolher, gridBagConstraints);

        txtVrContribCumulativaRecolher.setToolTipText("BC ICMS ST");
        txtVrContribCumulativaRecolher.setMinimumSize(new Dimension(120, 25));
        txtVrContribCumulativaRecolher.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrContribCumulativaRecolher, gridBagConstraints);

        txtVrContribNaoCumulativaPeriodo.setToolTipText("Valor do Desconto");
        txtVrContribNaoCumulativaPeriodo.setMinimumSize(new Dimension(120, 25));
        txtVrContribNaoCumulativaPeriodo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrContribNaoCumulativaPeriodo, gridBagConstraints);

        txtVrCreditoDescontado.setToolTipText("Valor do Frete");
        txtVrCreditoDescontado.setMinimumSize(new Dimension(120, 25));
        txtVrCreditoDescontado.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrCreditoDescontado, gridBagConstraints);

        txtVrCreditoDescontadoAnterior.setToolTipText("Valor do Seguro");
        txtVrCreditoDescontadoAnterior.setMinimumSize(new Dimension(120, 25));
        txtVrCreditoDescontadoAnterior.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrCreditoDescontadoAnterior, gridBagConstraints);

        txtVrContribNaoCumulativaDevida.setToolTipText("Valor Desp. Acessórias");
        txtVrContribNaoCumulativaDevida.setMinimumSize(new Dimension(120, 25));
        txtVrContribNaoCumulativaDevida.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrContribNaoCumulativaDevida, gridBagConstraints);

        txtVrRetidoFonteNaoCumulativo.setToolTipText("Valor do Produto");
        txtVrRetidoFonteNaoCumulativo.setMinimumSize(new Dimension(120, 25));
        txtVrRetidoFonteNaoCumulativo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrRetidoFonteNaoCumulativo, gridBagConstraints);

        txtVrContribCumulativaPeriodo.setToolTipText("Valor ICMS Isento");
        txtVrContribCumulativaPeriodo.setMinimumSize(new Dimension(120, 25));
        txtVrContribCumulativaPeriodo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrContribCumulativaPeriodo, gridBagConstraints);

        txtVrContribNaoCumulativaRecolher.setToolTipText("Valor ICMS Tributado");
        txtVrContribNaoCumulativaRecolher.setMinimumSize(new Dimension(120, 25));
        txtVrContribNaoCumulativaRecolher.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlValores.add(txtVrContribNaoCumulativaRecolher, gridBagConstraints);

        contatoLabel21.setText("Vr Outras Deduções Não Cumulativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this last-column label has horizontal weight, so any extra width inside pnlValores
        // goes to that column.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(contatoLabel21, gridBagConstraints);

        txtVrOutrasDeducoesNaoCumulativo.setToolTipText("Valor Sest Senat");
        txtVrOutrasDeducoesNaoCumulativo.setMinimumSize(new Dimension(120, 25));
        txtVrOutrasDeducoesNaoCumulativo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlValores.add(txtVrOutrasDeducoesNaoCumulativo, gridBagConstraints);

        // The value grid spans ten outer columns in row 4, below the identifier rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlValores, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        // The toolbar keeps the default grid position and only sets its anchor to the first-line
        // start.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The M605 tab is added first, so it is the first tab shown; the M610 tab comes second.
        contatoTabbedPane1.addTab("Detalhamento por Código de Receita (Visao DCTF) - M605", pnlApuracaoCofinsM605);
        contatoTabbedPane1.addTab("Detalhamento por Código de Contribuição - M610", pnlApuracaoCofinsM610);

        // Full weights and BOTH fill make the tabbed pane take all the remaining space, unlike the
        // components above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

    }
    
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblBcIcms;
    protected ContatoLabel lblBcIcmsst;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblValorIcms;
    protected ContatoLabel lblValorIcmsIsento;
    protected ContatoLabel lblValorIcmsOutros;
    protected ContatoLabel lblValorIcmsst;
    /**
     * These sub-panels hold the child lists that screenToCurrentObject, isValidBeforeSave and
     * recalcularValores read, so the lists on screen are the source of truth for the children.
     */
    private ApuracaoCofinsM605Frame pnlApuracaoCofinsM605;
    private ApuracaoCofinsM610Frame pnlApuracaoCofinsM610;
    private ContatoPanel pnlValores;
    /**
     * Identifier field, read-only from initFields on; its value is copied back only when it is
     * positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrContribCumulativaPeriodo;
    private ContatoDoubleTextField txtVrContribCumulativaRecolher;
    private ContatoDoubleTextField txtVrContribNaoCumulativaDevida;
    private ContatoDoubleTextField txtVrContribNaoCumulativaPeriodo;
    private ContatoDoubleTextField txtVrContribNaoCumulativaRecolher;
    private ContatoDoubleTextField txtVrCreditoDescontado;
    private ContatoDoubleTextField txtVrCreditoDescontadoAnterior;
    private ContatoDoubleTextField txtVrOutrasDeducoesCumulativo;
    private ContatoDoubleTextField txtVrOutrasDeducoesNaoCumulativo;
    private ContatoDoubleTextField txtVrRetidoFonteCumulativa;
    private ContatoDoubleTextField txtVrRetidoFonteNaoCumulativo;
    private ContatoDoubleTextField txtVrTotalRecolher;
}
