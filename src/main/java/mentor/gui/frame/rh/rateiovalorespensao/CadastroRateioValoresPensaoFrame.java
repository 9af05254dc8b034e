/*
 * Edits one record of collaborators with their alimony beneficiaries: a master table of
 * collaborators above a detail table showing the selected one's beneficiaries. Adding a
 * collaborator loads his active beneficiaries with zero values. Selecting a row shows its
 * beneficiaries, and any change in the beneficiary table recomputes the selected collaborator's
 * total as the sum of their values. screenToCurrentObject recomputes every total again, and
 * isValidBeforeSave needs a period given through setPeriodo and at least one collaborator.
 */
package mentor.gui.frame.rh.rateiovalorespensao;

import com.touchcomp.basementor.model.vo.BeneficiarioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.ItemRateioBeneficiarioPensao;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.rateiovalorespensao.model.BeneficiarioPensaoColumnModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.BeneficiarioPensaoTableModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.ColaboradorRateioPensaoColumnModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.ColaboradorRateioPensaoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Alimony values of the DIRF apportionment: the collaborators who paid alimony in the year and,
 * under each, the value paid to each beneficiary; the collaborator's value is the sum of them.
 */
public class CadastroRateioValoresPensaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Set from outside through setPeriodo and read only by isValidBeforeSave;
     * screenToCurrentObject does not copy it into the record.
     */
    private Date periodo;

    public CadastroRateioValoresPensaoFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        tblColaboradores.setModel(new ColaboradorRateioPensaoTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new ColaboradorRateioPensaoColumnModel());
        // Selection changes refill the beneficiary table with the selected item's list.
        tblColaboradores.getSelectionModel().addListSelectionListener(e -> mostrarBeneficiarios());
        tblBeneficiarios.setModel(new BeneficiarioPensaoTableModel(new ArrayList()));
        tblBeneficiarios.setColumnModel(new BeneficiarioPensaoColumnModel());
        tblBeneficiarios.setReadWrite();
        // The listener is on the model set just above. Every change in it, including the clear and
        // refill done by mostrarBeneficiarios, recomputes the selected collaborator's total from
        // that item's own list.
        tblBeneficiarios.getModel().addTableModelListener(e -> totalizarColaborador());
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlColaborador = new SearchEntityFrame();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        tblColaboradores = new ContatoTable();
        tblBeneficiarios = new ContatoTable();

        setLayout(new GridBagLayout());

        // Grid of three columns: toolbar across row 0, identifier in rows 1 and 2, the search
        // panel with Adicionar and Remover in row 3, then the two tables, each across all three
        // columns.
        add(toolbarItens, constraints(0, 0, 3));
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, 1));
        txtIdentificador.setReadOnly();
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 2, 1));

        pnlColaborador.setBorder(BorderFactory.createTitledBorder("Colaborador"));
        add(pnlColaborador, constraints(0, 3, 1));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(evt -> adicionarColaborador());
        add(btnAdicionar, constraints(1, 3, 1));
        btnRemover.setText("Remover");
        btnRemover.addActionListener(evt -> removerColaborador());
        add(btnRemover, constraints(2, 3, 1));

        JScrollPane scrollColaboradores = new JScrollPane(tblColaboradores);
        scrollColaboradores.setPreferredSize(new Dimension(600, 150));
        scrollColaboradores.setBorder(BorderFactory.createTitledBorder("Colaboradores"));
        add(scrollColaboradores, constraints(0, 4, 3));

        JScrollPane scrollBeneficiarios = new JScrollPane(tblBeneficiarios);
        scrollBeneficiarios.setPreferredSize(new Dimension(600, 120));
        scrollBeneficiarios.setBorder(BorderFactory.createTitledBorder("Beneficiários da Pensão"));
        GridBagConstraints gridBagConstraints = constraints(0, 5, 3);
        // The weights give this cell the extra space, but fill stays NONE, so the scroll pane
        // keeps its preferred 600×120 size at the top-left of that space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollBeneficiarios, gridBagConstraints);
    }

    /**
     * Cell constraints with a column span, a top-left anchor and gaps of 3 above and 5 to the
     * left.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = width;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        return gridBagConstraints;
    }

    /**
     * Clears first, so a deselection, with no selected object, leaves the detail empty.
     */
    private void mostrarBeneficiarios() {
        tblBeneficiarios.clearTable();
        ItemCadastroRateioPensaoAlimenticia item = (ItemCadastroRateioPensaoAlimenticia) tblColaboradores.getSelectedObject();
        if (item != null) {
            tblBeneficiarios.addRows(item.getBeneficiarios(), false);
        }
    }

    /**
     * Writes the sum onto the item and repaints so the collaborator table shows the new value;
     * with no selection nothing changes.
     */
    private void totalizarColaborador() {
        ItemCadastroRateioPensaoAlimenticia item = (ItemCadastroRateioPensaoAlimenticia) tblColaboradores.getSelectedObject();
        if (item != null) {
            item.setValorPensaoAlimenticiaTitular(getTotal(item));
            tblColaboradores.repaint();
        }
    }

    /**
     * Null values count as 0; example: 300.00, null and 150.50 give 450.50.
     */
    private Double getTotal(ItemCadastroRateioPensaoAlimenticia item) {
        double total = 0.0;
        for (ItemRateioBeneficiarioPensao b : item.getBeneficiarios()) {
            total += b.getValorPensao() != null ? b.getValorPensao() : 0.0;
        }
        return total;
    }

    /**
     * The collaborator comes with the active alimony beneficiaries registered for him, each with
     * no value yet.
     */
    private void adicionarColaborador() {
        // Rejects a missing selection, a collaborator already in the table (by equals on the
        // collaborator) and one with no active beneficiaries, each with its own message.
        Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
        if (colaborador == null) {
            DialogsHelper.showError("Primeiro, informe o colaborador.");
            return;
        }
        for (Object o : tblColaboradores.getObjects()) {
            if (colaborador.equals(((ItemCadastroRateioPensaoAlimenticia) o).getColaborador())) {
                DialogsHelper.showError("Colaborador já informado.");
                return;
            }
        }
        // Active beneficiaries are those whose ativo is 1, ordered by name, which sets their order
        // in the detail table.
        List beneficiarios = CoreBdUtil.getInstance().getSession()
                .createQuery("from BeneficiarioPensaoAlimenticia b where b.colaborador = :colaborador and b.ativo = :ativo order by b.nome")
                .setEntity("colaborador", colaborador)
                .setShort("ativo", (short) 1)
                .list();
        if (beneficiarios.isEmpty()) {
            DialogsHelper.showError("O colaborador não possui beneficiários de pensão alimentícia ativos.");
            return;
        }
        ItemCadastroRateioPensaoAlimenticia item = new ItemCadastroRateioPensaoAlimenticia();
        item.setColaborador(colaborador);
        // Starts at 0.0 to match the zero beneficiary values, so the total agrees with their sum
        // before any edit.
        item.setValorPensaoAlimenticiaTitular(0.0);
        for (Object o : beneficiarios) {
            ItemRateioBeneficiarioPensao b = new ItemRateioBeneficiarioPensao();
            b.setBeneficiarioPensao((BeneficiarioPensaoAlimenticia) o);
            b.setValorPensao(0.0);
            item.getBeneficiarios().add(b);
        }
        tblColaboradores.addRow(item);
        // Clears the search panel and its display for the next collaborator.
        pnlColaborador.setCurrentObject(null);
        pnlColaborador.currentObjectToScreen();
    }

    private void removerColaborador() {
        // The detail table is cleared too, since it may be showing beneficiaries of a removed row.
        tblColaboradores.deleteSelectedRowsFromStandardTableModel();
        tblBeneficiarios.clearTable();
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    @Override
    public void currentObjectToScreen() {
        // Appends the saved items without clearing the table; the beneficiary table stays empty
        // until a row is selected.
        if (currentObject != null) {
            CadastroRateioPensaoAlimenticia vo = (CadastroRateioPensaoAlimenticia) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            tblColaboradores.addRows(vo.getItens(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Totals are recomputed for every item, so the value kept on each equals its
        // beneficiaries' sum, for rows loaded or added without an edit too.
        CadastroRateioPensaoAlimenticia vo = new CadastroRateioPensaoAlimenticia();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setItens(tblColaboradores.getObjects());
        for (ItemCadastroRateioPensaoAlimenticia item : vo.getItens()) {
            item.setValorPensaoAlimenticiaTitular(getTotal(item));
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // Clears both tables besides what the base class clears; periodo is left as it was set.
        super.clearScreen();
        txtIdentificador.setLong(null);
        tblColaboradores.clearTable();
        tblBeneficiarios.clearTable();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroRateioPensaoAlimenticia();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // periodo must have been set through setPeriodo first; then at least one collaborator row
        // is needed. Beneficiary values are not checked, so zero values pass.
        CadastroRateioPensaoAlimenticia vo = (CadastroRateioPensaoAlimenticia) currentObject;
        if (periodo == null) {
            DialogsHelper.showError("Primeiro, informe o período do rateio.");
            return false;
        }
        if (vo.getItens().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um colaborador.");
            pnlColaborador.requestFocus();
            return false;
        }
        return true;
    }

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlColaborador;
    private ContatoTable tblBeneficiarios;
    private ContatoTable tblColaboradores;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
}
