/*
 * Edits a write-off of an asset linked to an own-invoice item, with the percentage written off and
 * the total already depreciated. Choosing an asset in its search panel fires objectChanged or
 * objectFindChanged, which reload that asset's depreciation rows from the database and recompute
 * the total. Loading a saved record shows the stored total next to freshly queried rows. The asset
 * and item panels are unlocked for a new record and locked while one is edited. Saving builds a
 * fresh BaixaBem from the screen and then checks asset, item and percentage.
 */
package mentor.gui.frame.patrimonio.baixabem;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemColumnModel;
import mentor.gui.frame.patrimonio.baixabem.model.DepreciacaoBemTableModel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Baixa de um bem pelo item da nota fiscal propria que o vendeu ou transferiu: o percentual baixado
 * e o total ja depreciado do bem, com as depreciacoes que formam esse total.
 */
public class BaixaBemFrame2 extends BasePanel implements EntityChangedListener {

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlBem;
    private SearchEntityFrame pnlItemNotaFiscalPropria;
    private ContatoDoubleTextField txtPercentualBaixa;
    private ContatoDoubleTextField txtValorTotalDepreciacao;
    private ContatoTable tblDepreciacoes;

    public BaixaBemFrame2() {
        initComponents();
        // The total is only computed from the depreciation rows, so the user cannot type it.
        txtIdentificador.setReadOnly();
        txtValorTotalDepreciacao.setReadOnly();
        pnlBem.setBaseDAO(DAOFactory.getInstance().getDAOBem());
        // Only the asset panel notifies this frame; changing the invoice item triggers nothing
        // here.
        pnlBem.addEntityChangedListener(this);
        pnlItemNotaFiscalPropria.setBaseDAO(CoreDAOFactory.getInstance().getDAOItemNotaPropria());
        // The table model starts with a null list; rows arrive later through addRows.
        tblDepreciacoes.setModel(new DepreciacaoBemTableModel(null));
        tblDepreciacoes.setColumnModel(new DepreciacaoBemColumnModel());
        tblDepreciacoes.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlBem = new SearchEntityFrame();
        pnlItemNotaFiscalPropria = new SearchEntityFrame();
        txtPercentualBaixa = new ContatoDoubleTextField();
        txtValorTotalDepreciacao = new ContatoDoubleTextField();
        tblDepreciacoes = new ContatoTable();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0);
        addComponent(pnlBem, 2);
        addComponent(pnlItemNotaFiscalPropria, 3);
        addField("Percentual Baixa", txtPercentualBaixa, 0, 4);
        addField("Valor Total Depreciação", txtValorTotalDepreciacao, 1, 4);
        // The table spans three columns from row 6 and takes all spare space through its weights.
        JScrollPane scr = new JScrollPane(tblDepreciacoes);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scr, c);
    }

    /**
     * Search panels span all three columns of their row.
     */
    private void addComponent(JComponent comp, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    /**
     * The label goes on row y and the field on row y+1 at a fixed 120 by 18 size; the minimum is
     * set too so GridBagLayout does not shrink the field.
     */
    private void addField(String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            BaixaBem vo = (BaixaBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlBem.setAndShowCurrentObject(vo.getBem());
            pnlItemNotaFiscalPropria.setAndShowCurrentObject(vo.getItemNotaFiscalPropria());
            txtPercentualBaixa.setDouble(vo.getPercentualBaixa());
            // The stored total is shown as saved, not recomputed from the rows loaded on the next
            // line.
            txtValorTotalDepreciacao.setDouble(vo.getValorTotalDepreciacao());
            // Rows are queried again from the database for the record's asset.
            tblDepreciacoes.addRows(getDepreciacoes(vo.getBem()), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built every time, so only the fields on this screen reach it.
        BaixaBem vo = new BaixaBem();
        // The identifier is copied only when positive, so a new record keeps a null one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setBem((Bem) pnlBem.getCurrentObject());
        vo.setItemNotaFiscalPropria((ItemNotaFiscalPropria) pnlItemNotaFiscalPropria.getCurrentObject());
        vo.setPercentualBaixa(txtPercentualBaixa.getDouble());
        vo.setValorTotalDepreciacao(txtValorTotalDepreciacao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(BaixaBem.class);
    }

    @Override
    public void getFirstFocus() {
        pnlBem.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The depreciation table is cleared here in addition to the base clearing.
        tblDepreciacoes.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        BaixaBem vo = (BaixaBem) currentObject;
        if (vo.getBem() == null) {
            DialogsHelper.showError("Primeiro, informe o Bem.");
            pnlBem.requestFocus();
            return false;
        }
        if (vo.getItemNotaFiscalPropria() == null) {
            DialogsHelper.showError("Primeiro, informe o Item da Nota Fiscal Própria da baixa.");
            pnlItemNotaFiscalPropria.requestFocus();
            return false;
        }
        // The percentage must lie above 0 and up to 100: 100 passes, while 0 and 100.5 fail.
        if (vo.getPercentualBaixa() == null || vo.getPercentualBaixa() <= 0 || vo.getPercentualBaixa() > 100) {
            DialogsHelper.showError("O percentual da baixa deve ser maior que zero e no máximo 100.");
            txtPercentualBaixa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // After the base edit starts, the asset and item become read-only; newAction unlocks them
        // again.
        bloquearDesbloquearCampos(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        bloquearDesbloquearCampos(true);
    }

    /**
     * Libera (true) ou bloqueia (false) o bem e o item da nota; uma baixa ja gravada nao troca de
     * bem nem de item enquanto tem movimentos.
     */
    public void bloquearDesbloquearCampos(boolean desbloquear) {
        if (desbloquear) {
            pnlBem.setReadWrite();
            pnlItemNotaFiscalPropria.setReadWrite();
        } else {
            pnlBem.setReadOnly();
            pnlItemNotaFiscalPropria.setReadOnly();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Both callbacks react only to the asset panel and cast the new value to Bem; a null asset
        // gives no rows and a total of 0.
        if (source == pnlBem) {
            atualizarDepreciacoes((Bem) change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source == pnlBem) {
            atualizarDepreciacoes((Bem) change);
        }
    }

    /**
     * Sums normal plus accelerated depreciation over every row, counting a null part as 0: rows
     * (100, 20) and (50, null) give 170.
     */
    private void atualizarDepreciacoes(Bem bem) {
        List<DepreciacaoBem> depreciacoes = getDepreciacoes(bem);
        double total = 0.0;
        for (DepreciacaoBem d : depreciacoes) {
            total += (d.getValorDepreciacao() != null ? d.getValorDepreciacao() : 0.0)
                    + (d.getValorDeprecAcelerada() != null ? d.getValorDeprecAcelerada() : 0.0);
        }
        // The table and the total field are refreshed from the same list, so they always match.
        tblDepreciacoes.addRows(depreciacoes, false);
        txtValorTotalDepreciacao.setDouble(total);
    }

    private List<DepreciacaoBem> getDepreciacoes(Bem bem) {
        // Without an asset no query is run.
        if (bem == null) {
            return new ArrayList<>();
        }
        // HQL on the current session: depreciations reached through itemCiapDepreciacaoBaixaBem
        // whose asset is the given one, ordered by the period of the linked depreciacaoCiap; the
        // path navigation is an implicit inner join, so rows without that link are left out.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from DepreciacaoBem d where d.itemCiapDepreciacaoBaixaBem.bem = :bem order by d.itemCiapDepreciacaoBaixaBem.depreciacaoCiap.periodo", DepreciacaoBem.class)
                .setParameter("bem", bem).list();
    }
}
