/*
 * Edits the depreciation and CIAP record of one period for the logged company. The record holds a
 * list of items, one per asset, each with its CIAP movements and depreciations, and the list is
 * shown in an embedded ItemDepreciacaoCiapFrame. The Adicionar Bem button picks an asset through a
 * finder and appends an item for it unless the asset is already listed. screenToCurrentObject
 * builds a new DepreciacaoCiap on every call and points each item and its children back at it.
 * calcularTotalizadores sums the children into three read-only totals.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JComponent;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Depreciacao e CIAP de um periodo: um item por bem (adicionado pelo botao Adicionar Bem), cada um
 * com seus movimentos de CIAP, depreciacoes e movimentos Pis/Cofins, e os totais do periodo.
 */
public class DepreciacaoCiapFrame2 extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtPeriodo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoButton btnAdicionarBem;
    private ItemDepreciacaoCiapFrame pnlItens;
    /**
     * The three totals are written only by calcularTotalizadores and are never copied to the
     * record.
     */
    private ContatoDoubleTextField txtTotalDepreciacao;
    private ContatoDoubleTextField txtTotalDepreciacaoAcelerada;
    private ContatoDoubleTextField txtTotalIcmsNaoApropriado;

    public DepreciacaoCiapFrame2() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtTotalDepreciacao.setReadOnly();
        txtTotalDepreciacaoAcelerada.setReadOnly();
        txtTotalIcmsNaoApropriado.setReadOnly();
        // The items panel gets a reference back to this frame. initComponents must run first,
        // because this link, the read-only flags and the button listener all use the components it
        // creates.
        pnlItens.setDepreciacaoCiapFrame(this);
        btnAdicionarBem.addActionListener(e -> adicionarBem());
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtPeriodo = new ContatoDateTextField();
        txtDataCadastro = new ContatoDateTextField();
        btnAdicionarBem = new ContatoButton();
        btnAdicionarBem.setText("Adicionar Bem");
        pnlItens = new ItemDepreciacaoCiapFrame();
        txtTotalDepreciacao = new ContatoDoubleTextField();
        txtTotalDepreciacaoAcelerada = new ContatoDoubleTextField();
        txtTotalIcmsNaoApropriado = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0);
        addField("Data Cadastro", txtDataCadastro, 1, 0);
        addField("Período", txtPeriodo, 2, 0);
        // The button sits in column 3 under an empty label, beside the three fields of rows 0-1.
        addField("", btnAdicionarBem, 3, 0);
        // Totals use rows 2-3 in columns 0 to 2, because addField puts the label at (x, y) and the
        // field at (x, y + 1).
        addField("Total Depreciação", txtTotalDepreciacao, 0, 2);
        addField("Total Depreciação Acelerada", txtTotalDepreciacaoAcelerada, 1, 2);
        addField("Total ICMS não Apropriado", txtTotalIcmsNaoApropriado, 2, 2);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        // The items panel spans five columns on row 4 and fills both directions, taking all spare
        // space.
        add(pnlItens, c);
    }

    private void addField(String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // A button keeps its natural size from its text; every other field is fixed at 100 by 18.
        if (!(field instanceof ContatoButton)) {
            field.setMinimumSize(new Dimension(100, 18));
            field.setPreferredSize(new Dimension(100, 18));
        }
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
            DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtPeriodo.setCurrentDate(vo.getPeriodo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlItens.setList(vo.getItemCiapDepreciacaoBaixaBem());
            pnlItens.first();
            // Totals are recomputed from the loaded items, not read from the record.
            calcularTotalizadores();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so properties of the loaded record that this method
        // does not set are not carried over.
        DepreciacaoCiap vo = new DepreciacaoCiap();
        // An identifier that is null, zero or negative is treated as unsaved and left unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getCurrentDate());
        // A blank registration date falls back to the current moment.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        // The company is always the logged one, also when an existing record is saved.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        List<ItemCiapDepreciacaoBaixaBem> itens = new ArrayList<>();
        // Each item is pointed at the new record, and each CIAP movement and depreciation in it at
        // both the record and its item. The record instance changes on every call, so these links
        // are set each time.
        for (Object o : pnlItens.getList()) {
            ItemCiapDepreciacaoBaixaBem item = (ItemCiapDepreciacaoBaixaBem) o;
            item.setDepreciacaoCiap(vo);
            for (CiapBem c : item.getCiapBem()) {
                c.setDepreciacaoCiap(vo);
                c.setItemCiapDepreciacaoBaixaBem(item);
            }
            for (DepreciacaoBem d : item.getDepreciacaoBem()) {
                d.setDepreciacaoCiap(vo);
                d.setItemCiapDepreciacaoBaixaBem(item);
            }
            itens.add(item);
        }
        vo.setItemCiapDepreciacaoBaixaBem(itens);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(DepreciacaoCiap.class);
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the inherited fields are cleared, the item list is replaced by an empty one and
        // the items panel is cleared as well.
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // afterShow is forwarded to the items panel after the frame's own afterShow.
        pnlItens.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // A new record opens with today's date in the read-only Data Cadastro field.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        DepreciacaoCiap vo = (DepreciacaoCiap) currentObject;
        if (vo.getPeriodo() == null) {
            DialogsHelper.showError("Primeiro, informe o Período.");
            txtPeriodo.requestFocus();
            return false;
        }
        // screenToCurrentObject always sets this list, so it is not null here. An empty list
        // blocks the save.
        if (vo.getItemCiapDepreciacaoBaixaBem().isEmpty()) {
            DialogsHelper.showError("Primeiro, adicione os bens depreciados no período.");
            btnAdicionarBem.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Um item novo para o bem escolhido; um bem que ja tem item no periodo nao entra de novo.
     */
    private void adicionarBem() {
        // Returns at once when isAllowAction is false.
        if (!isAllowAction()) {
            return;
        }
        // A cancelled search gives null, and nothing is added.
        Bem bem = (Bem) FinderFrame.findOne(DAOFactory.getInstance().getDAOBem());
        if (bem == null) {
            return;
        }
        for (Object o : pnlItens.getList()) {
            // Duplicates are found with Bem.equals against each item's asset. The message names
            // the asset through its toString.
            if (bem.equals(((ItemCiapDepreciacaoBaixaBem) o).getBem())) {
                DialogsHelper.showError("O bem " + bem + " já está na depreciação do período.");
                return;
            }
        }
        // The new item holds only its asset. Its link to the period record is set later by
        // screenToCurrentObject.
        ItemCiapDepreciacaoBaixaBem item = new ItemCiapDepreciacaoBaixaBem();
        item.setBem(bem);
        // A new list with the item appended is handed to the panel, and last moves to the item so
        // it is shown for editing.
        List list = new ArrayList(pnlItens.getList());
        list.add(item);
        pnlItens.setList(list);
        pnlItens.last();
    }

    /**
     * Soma as depreciacoes (normal e acelerada) e o ICMS nao apropriado de todos os itens.
     */
    public void calcularTotalizadores() {
        // Null values count as zero. Example: one item with depreciations 100/null and 50/20 and
        // one movement of 30 gives totals of 150, 20 and 30.
        double depreciacao = 0.0;
        double acelerada = 0.0;
        double icms = 0.0;
        for (Object o : pnlItens.getList()) {
            ItemCiapDepreciacaoBaixaBem item = (ItemCiapDepreciacaoBaixaBem) o;
            for (DepreciacaoBem d : item.getDepreciacaoBem()) {
                depreciacao += d.getValorDepreciacao() != null ? d.getValorDepreciacao() : 0.0;
                acelerada += d.getValorDeprecAcelerada() != null ? d.getValorDeprecAcelerada() : 0.0;
            }
            for (CiapBem c : item.getCiapBem()) {
                icms += c.getVrIcmsNaoApropriado() != null ? c.getVrIcmsNaoApropriado() : 0.0;
            }
        }
        txtTotalDepreciacao.setDouble(depreciacao);
        txtTotalDepreciacaoAcelerada.setDouble(acelerada);
        txtTotalIcmsNaoApropriado.setDouble(icms);
    }
}
