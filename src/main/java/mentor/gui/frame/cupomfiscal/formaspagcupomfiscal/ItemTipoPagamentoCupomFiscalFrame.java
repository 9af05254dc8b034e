/*
 * Edits the card-brand items of a fiscal-coupon payment type inside a parent register screen.
 * afterShow fills the brand combo, filtered by debitoCredito when it is set, and fills the
 * administrator combo with every person. The item tool bar then drives screenToCurrentObject,
 * addCurrentObjectToList, deleteFromList and currentObjectToScreen on the list that BasePanel
 * holds. Each list-changing override first lets the base class change the list and then reloads
 * the read-only grid from getList(), so the grid follows each of those changes. isValidBeforeSave
 * checks every item in the list.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoBandeiraTEF;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.model.TipoBandeiraTEFColumnModel;
import mentor.gui.frame.cupomfiscal.formaspagcupomfiscal.model.TipoBandeiraTEFTableModel;
import mentor.gui.frame.fiscal.bandeiraTEF.BandeiraTEFFrame;
import mentor.gui.model.LinkClass;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

/**
 * Card brands accepted by a fiscal-coupon payment type: each item is a card brand with the card
 * administrator and its fee. The brands offered are those of the payment type's debit or credit
 * mode.
 */
public class ItemTipoPagamentoCupomFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TipoPagamentoCupomFiscalFrame tipoPagamentoCupomFiscalFrame;
    /**
     * Mode that afterShow uses to filter BandeiraTEF by its debitoCredito property; null loads
     * every brand with no filter.
     */
    private Short debitoCredito;
    private ContatoToolbarItens toolbarItens;
    private ContatoComboBox cmbBandeira;
    private ContatoComboBox cmbAdministradora;
    private ContatoDoubleTextField txtTaxaCartao;
    private ContatoTable tblBandeiras;

    public ItemTipoPagamentoCupomFiscalFrame() {
        initComponents();
        // The tool bar is created inside initComponents, so initComponents must run before
        // setBasePanel links the tool bar back to this panel.
        toolbarItens.setBasePanel(this);
    }

    public void setTipoPagamentoCupomFiscalFrame(TipoPagamentoCupomFiscalFrame tipoPagamentoCupomFiscalFrame) {
        this.tipoPagamentoCupomFiscalFrame = tipoPagamentoCupomFiscalFrame;
    }

    /**
     * 0 offers the debit brands, 1 the credit brands; takes effect on the next afterShow.
     */
    public void setDebitoCredito(Short debitoCredito) {
        this.debitoCredito = debitoCredito;
    }

    /**
     * Lays out a single column: the tool bar in row 0, three label/field pairs in rows 1 to 6, and
     * the brand grid in row 7. Only the grid has weight, so it takes any extra space when the
     * panel grows.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        cmbBandeira = new ContatoComboBox();
        cmbAdministradora = new ContatoComboBox();
        txtTaxaCartao = new ContatoDoubleTextField();
        tblBandeiras = new ContatoTable();
        // The grid starts on an empty list; setList and the overrides below replace its rows
        // later.
        tblBandeiras.setModel(new TipoBandeiraTEFTableModel(new ArrayList()));
        tblBandeiras.setColumnModel(new TipoBandeiraTEFColumnModel());
        tblBandeiras.setReadOnly();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Bandeira", cmbBandeira, 1);
        addField("Administradora do Cartão", cmbAdministradora, 3);
        addField("Taxa do Cartão (%)", txtTaxaCartao, 5);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblBandeiras);
        scroll.setPreferredSize(new Dimension(600, 120));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 7;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
    }

    /**
     * Places the label at row y and the field at row y + 1, so callers pass the odd rows 1, 3 and
     * 5 to keep the pairs from overlapping. Minimum and preferred sizes are both set to 300 by 18,
     * so the field keeps that size when the panel is narrow.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(300, 18));
        field.setPreferredSize(new Dimension(300, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    /**
     * Loads the card brands of the current debit/credit mode and the persons that may administer
     * the cards; without brands of that mode the screen cannot be used.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Example: debitoCredito 1 adds the filter debitoCredito = 1, while null skips the
            // filter and lists every BandeiraTEF.
            List bandeiras = debitoCredito == null
                    ? CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraTEF())
                    : CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAOBandeiraTEF(),
                            Arrays.asList(new BaseFilter("debitoCredito", EnumConstantsCriteria.EQUAL, debitoCredito)));
            // FrameDependenceException carries a link to BandeiraTEFFrame and sends the user to
            // the brand register. In that case the person combo is not loaded.
            if (bandeiras == null || bandeiras.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(BandeiraTEFFrame.class).setTexto("Primeiro cadastre as Bandeiras de cartão."));
            }
            // The combo is rebuilt on each afterShow, so a changed debitoCredito takes effect only
            // then.
            cmbBandeira.setModel(new DefaultComboBoxModel(bandeiras.toArray()));
            List pessoas = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOPessoa());
            cmbAdministradora.setModel(new DefaultComboBoxModel(pessoas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as bandeiras de cartão.");
        }
    }

    /**
     * The brands of the payment type, as the item tool bar keeps them, listed below the item.
     */
    @Override
    public void setList(List listToSet) {
        super.setList(listToSet);
        // Rows are reloaded from getList() rather than from listToSet, so the grid shows the list
        // as the base class stored it.
        tblBandeiras.addRows(getList(), false);
    }

    /**
     * Clearing the item's fields leaves the list of brands shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        tblBandeiras.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // Refreshing after the base class adds the current object makes a new or edited item
        // appear in the grid at once.
        super.addCurrentObjectToList();
        tblBandeiras.addRows(getList(), false);
    }

    @Override
    public void deleteFromList() {
        // Refreshing after the removal drops the deleted item from the grid.
        super.deleteFromList();
        tblBandeiras.addRows(getList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep their values.
        if (currentObject != null) {
            TipoBandeiraTEF vo = (TipoBandeiraTEF) currentObject;
            cmbBandeira.setSelectedItem(vo.getBandeiraTEF());
            cmbAdministradora.setSelectedItem(vo.getPessoa());
            txtTaxaCartao.setDouble(vo.getTaxaCartao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current TipoBandeiraTEF edits the selected item in place; a new object is
        // made only when nothing of that type is current. An empty combo selection yields null,
        // which isValidBeforeSave then rejects.
        TipoBandeiraTEF vo = currentObject instanceof TipoBandeiraTEF ? (TipoBandeiraTEF) currentObject : new TipoBandeiraTEF();
        vo.setBandeiraTEF((BandeiraTEF) cmbBandeira.getSelectedItem());
        vo.setPessoa((Pessoa) cmbAdministradora.getSelectedItem());
        vo.setTaxaCartao(txtTaxaCartao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO is looked up by entity class instead of through a named factory method.
        return CoreDAOFactory.getInstance().getDAO(TipoBandeiraTEF.class);
    }

    @Override
    public void getFirstFocus() {
        cmbBandeira.requestFocus();
    }

    /**
     * Every item needs its card brand and card administrator.
     */
    @Override
    public boolean isValidBeforeSave() {
        // A null list has nothing to check and passes.
        if (getList() == null) {
            return true;
        }
        // Checking stops at the first failing item, and the brand is tested before the
        // administrator. Example: if the first of two items lacks both, only the brand message is
        // shown.
        for (Object o : getList()) {
            TipoBandeiraTEF item = (TipoBandeiraTEF) o;
            if (item.getBandeiraTEF() == null) {
                DialogsHelper.showError("Informe a bandeira do cartão em todos os itens.");
                return false;
            }
            if (item.getPessoa() == null) {
                DialogsHelper.showError("Informe a administradora do cartão em todos os itens.");
                return false;
            }
        }
        return true;
    }
}
