/*
 * Panel for one fiscal book entry inside a list: identification fields, editable value fields,
 * totals for the whole list, and a nested observations panel. currentObjectToScreen fills the
 * fields, loads the entry's observations and recomputes the totals. screenToCurrentObject writes
 * back only the value fields and the observations into the same instance, then recomputes the
 * totals. habilitarCampos locks the identification and total fields. getDAO returns null, and
 * confirm and delete have no body.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Fiscal book entries (livros fiscais) of a document, one per CFOP and rate, browsed inside the
 * screen of the document (a Z reduction, an invoice); the totals sum every entry of the list. The
 * entries are computed by the document, so only their values are corrected here, and the
 * observations of each entry (ObservacaoLivroFiscalFrame) are kept with it.
 */
public class LivroFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();
    private final ContatoTextField txtCfop = new ContatoTextField();
    private final ContatoTextField txtUF = new ContatoTextField();
    private final ContatoDateTextField txtDataLivro = new ContatoDateTextField();
    private final ContatoDoubleTextField txtAliquotaIcms = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIcmsTributado = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIcms = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIcmsIsento = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIcmsOutros = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorPis = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorCofins = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalValor = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalIcmsTributado = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalIcms = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalIcmsIsento = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtTotalIcmsOutros = new ContatoDoubleTextField();
    /**
     * Nested list of this entry's observations; its list is read back in screenToCurrentObject.
     */
    private final ObservacaoLivroFiscalFrame pnlObservacoes = new ObservacaoLivroFiscalFrame();

    public LivroFiscalFrame() {
        setLayout(new GridBagLayout());
        // Binds the toolbar to this panel so it moves through and acts on this panel's list.
        contatoToolbarItens.setBasePanel(this);
        contatoToolbarItens.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        ContatoPanel pnlLivro = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlLivro, "CFOP", txtCfop, 0, 0);
        addLabeled(pnlLivro, "UF", txtUF, 1, 0);
        addLabeled(pnlLivro, "Data", txtDataLivro, 2, 0);
        addLabeled(pnlLivro, "Alíq. ICMS", txtAliquotaIcms, 3, 0);
        addLabeled(pnlLivro, "Valor Contábil", txtValorTotal, 0, 2);
        addLabeled(pnlLivro, "Base ICMS", txtValorIcmsTributado, 1, 2);
        addLabeled(pnlLivro, "Valor ICMS", txtValorIcms, 2, 2);
        addLabeled(pnlLivro, "Isentas", txtValorIcmsIsento, 3, 2);
        addLabeled(pnlLivro, "Outras", txtValorIcmsOutros, 4, 2);
        addLabeled(pnlLivro, "Valor PIS", txtValorPis, 0, 4);
        addLabeled(pnlLivro, "Valor COFINS", txtValorCofins, 1, 4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlLivro, gridBagConstraints);

        ContatoPanel pnlTotais = new ContatoPanel(new GridBagLayout());
        pnlTotais.setBorder(BorderFactory.createTitledBorder("Totais dos Livros"));
        addLabeled(pnlTotais, "Valor Contábil", txtTotalValor, 0, 0);
        addLabeled(pnlTotais, "Base ICMS", txtTotalIcmsTributado, 1, 0);
        addLabeled(pnlTotais, "Valor ICMS", txtTotalIcms, 2, 0);
        addLabeled(pnlTotais, "Isentas", txtTotalIcmsIsento, 3, 0);
        addLabeled(pnlTotais, "Outras", txtTotalIcmsOutros, 4, 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlTotais, gridBagConstraints);

        pnlObservacoes.setBorder(BorderFactory.createTitledBorder("Observações"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        add(pnlObservacoes, gridBagConstraints);
    }

    /**
     * Puts the label at gridy and the component at gridy + 1, so callers use even rows (0, 2, 4)
     * for each label/field pair.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = gridy + 1;
        panel.add(comp, gridBagConstraints);
    }

    /**
     * Identification of the entry (CFOP, state, date, rate) and the totals are computed, never
     * typed; only the values of the entry stay open for correction.
     */
    public void habilitarCampos() {
        for (JComponent c : new JComponent[]{txtCfop, txtUF, txtDataLivro, txtAliquotaIcms, txtTotalValor,
            txtTotalIcmsTributado, txtTotalIcms, txtTotalIcmsIsento, txtTotalIcmsOutros}) {
            // Sets the ACCESS client property to 0 on each listed field. The value fields, PIS and
            // COFINS are not in this list.
            c.putClientProperty("ACCESS", 0);
        }
    }

    /**
     * Sums the values of every entry of the list into the totals.
     */
    public void calculaTotalizadores() {
        // Totals start at zero, so a null or empty list shows all zeros.
        double total = 0.0;
        double tributado = 0.0;
        double icms = 0.0;
        double isento = 0.0;
        double outros = 0.0;
        if (getList() != null) {
            for (Object o : getList()) {
                LivroFiscal l = (LivroFiscal) o;
                // Null values count as 0. For example, entries with totals 100.0 and null sum to
                // 100.0.
                total += nvl(l.getValorTotal());
                tributado += nvl(l.getValorIcmsTributado());
                icms += nvl(l.getValorIcms());
                isento += nvl(l.getValorIcmsIsento());
                outros += nvl(l.getValorIcmsOutros());
            }
        }
        txtTotalValor.setDouble(total);
        txtTotalIcmsTributado.setDouble(tributado);
        txtTotalIcms.setDouble(icms);
        txtTotalIcmsIsento.setDouble(isento);
        txtTotalIcmsOutros.setDouble(outros);
    }

    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    @Override
    public void currentObjectToScreen() {
        LivroFiscal vo = (LivroFiscal) currentObject;
        // With no current entry, the screen is left as it is.
        if (vo == null) {
            return;
        }
        // CFOP and state are shown as text (toString and sigla) and are never written back.
        txtCfop.setText(vo.getCfop() != null ? vo.getCfop().toString() : null);
        txtUF.setText(vo.getUf() != null ? vo.getUf().getSigla() : null);
        txtDataLivro.setCurrentDate(vo.getDataLivro());
        txtAliquotaIcms.setDouble(vo.getAliquotaIcms());
        txtValorTotal.setDouble(vo.getValorTotal());
        txtValorIcmsTributado.setDouble(vo.getValorIcmsTributado());
        txtValorIcms.setDouble(vo.getValorIcms());
        txtValorIcmsIsento.setDouble(vo.getValorIcmsIsento());
        txtValorIcmsOutros.setDouble(vo.getValorIcmsOutros());
        txtValorPis.setDouble(vo.getValorPis());
        txtValorCofins.setDouble(vo.getValorCofins());
        pnlObservacoes.setList(vo.getObsLivroFiscal());
        // Positions the observations panel on its first observation.
        pnlObservacoes.first();
        // Totals are recomputed on every entry shown.
        calculaTotalizadores();
    }

    @Override
    public void screenToCurrentObject() {
        // Writes into the existing entry; with none held, nothing is created.
        LivroFiscal vo = (LivroFiscal) currentObject;
        if (vo == null) {
            return;
        }
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorIcmsTributado(txtValorIcmsTributado.getDouble());
        vo.setValorIcms(txtValorIcms.getDouble());
        vo.setValorIcmsIsento(txtValorIcmsIsento.getDouble());
        vo.setValorIcmsOutros(txtValorIcmsOutros.getDouble());
        vo.setValorPis(txtValorPis.getDouble());
        vo.setValorCofins(txtValorCofins.getDouble());
        // Copied before clearing because this same collection was passed to the observations panel
        // in currentObjectToScreen. If the panel holds it, clearing first would empty the source
        // and lose every observation.
        List observacoes = new ArrayList(pnlObservacoes.getList());
        vo.getObsLivroFiscal().clear();
        for (Object o : observacoes) {
            ((ObservacaoLivroFiscal) o).setLivroFiscal(vo);
            vo.getObsLivroFiscal().add((ObservacaoLivroFiscal) o);
        }
        // Runs after the values are written, so the totals include this entry's edits.
        calculaTotalizadores();
    }

    /**
     * The entries are saved with the document that holds them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty body: entries are not deleted from this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO: this panel does not persist entries through a DAO of its own.
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first value field open for correction.
        txtValorTotal.requestFocus();
    }
}
