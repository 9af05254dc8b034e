/*
 * A Swing editing panel for a single PIS/COFINS revenue parametrization record. The left table
 * lists CST incidences, and the right table lists the NCM or product rows of the selected CST,
 * each carrying a revenue nature. Selecting a CST rebuilds the right table's columns for that
 * incidence and the current NCM/product mode, then fills the table from that CST's natReceita
 * list; adding or removing right-hand rows updates that same list so saving picks them up through
 * the CST. The load and save overrides move the record between the widgets and currentObject,
 * linking each CST back to its parent. Validation requires at least one CST and a nature on every
 * row, and creating a new record is refused while one already exists.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofins;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsCST;
import com.touchcomp.basementor.model.vo.ParamReceitaPisCofinsNatReceita;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model.ParamReceitaPisCofinsCSTColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model.ParamReceitaPisCofinsCSTTableModel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model.ParamReceitaPisCofinsNCMColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model.ParamReceitaPisCofinsNCMTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ParamNatReceitaPisCofinsFrame
        extends BasePanel
        implements Serializable, ActionListener {

    /**
     * Holds the loaded record's update timestamp, because no widget shows it, so
     * screenToCurrentObject can copy it onto the freshly built object instead of losing it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarCST;
    private ContatoButton btnPesquisarNcm;
    private ContatoButton btnRemoverCST;
    private ContatoButton btnRemoverNcm;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoRadioButton rdbNcm;
    private ContatoRadioButton rdbProduto;
    private ContatoTable tblCST;
    private ContatoTable tblNcm;
    private DataCadastroTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates every widget that initFields and initTable then wire
     * up, and initTable replaces the placeholder table models that initComponents installs.
     */
    public ParamNatReceitaPisCofinsFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnPesquisarCST.addActionListener(this);
        btnRemoverCST.addActionListener(this);
        btnPesquisarNcm.addActionListener(this);
        btnRemoverNcm.addActionListener(this);
        rdbNcm.addActionListener(this);
        rdbProduto.addActionListener(this);
        rdbNcm.addActionListener(this);
        // NCM is the default mode here, so getTipoParametrizacao returns 0 when initTable builds
        // the first NCM column model right after this.
        rdbNcm.setSelected(true);
    }

    private void initTable() {
        tblCST.setModel(new ParamReceitaPisCofinsCSTTableModel(null));
        tblCST.setColumnModel(new ParamReceitaPisCofinsCSTColumnModel());
        tblCST.setReadWrite();
        tblCST.setGetOutTableLastCell(false);
        tblCST.setProcessFocusFirstCell(false);
        // Keeps the right table in step with the CST selection: each change either shows the
        // selected CST's rows or empties the table when nothing is selected.
        tblCST.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblCST.getSelectedRow();
                if (index > -1) {
                    ParamReceitaPisCofinsCST inf = (ParamReceitaPisCofinsCST) tblCST.getSelectedObject();
                    // The column model is rebuilt on every selection because it depends on both
                    // the selected CST's incidence and the NCM/product mode chosen at that moment.
                    tblNcm.setColumnModel(new ParamReceitaPisCofinsNCMColumnModel(inf.getIncidenciaPisCofins(), getTipoParametrizacao()));
                    // A CST with a null or empty nature list shows an empty table instead of
                    // keeping the rows of the previously selected CST.
                    if ((inf.getNatReceita() == null) || (inf.getNatReceita().isEmpty())) {
                        tblNcm.clearTable();
                    } else {
                        tblNcm.addRows(inf.getNatReceita(), false);
                    }
                } else {
                    tblNcm.clearTable();
                }
            }
        });
        // Adds a button column at model column 4. The table model is cast to the button listener,
        // so whatever model initTable installs on tblCST must implement
        // ContatoButtonColumnListener or this cast throws.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblCST, 4, "Pesquisar PC");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblCST.getModel());
        tblNcm.setModel(new ParamReceitaPisCofinsNCMTableModel(null));
        // No CST is selected yet, so the initial NCM column model gets a null incidence.
        tblNcm.setColumnModel(new ParamReceitaPisCofinsNCMColumnModel(null, getTipoParametrizacao()));
        tblNcm.setReadWrite();
    }

    /**
     * Lays out the identifier and registration date at the top, the NCM/product radio panel at
     * grid row 3, and a split pane at row 4 with the CST table and its buttons on the left and the
     * NCM/product table and its buttons on the right.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCST = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarCST = new ContatoButton();
        btnRemoverCST = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarNcm = new ContatoButton();
        btnRemoverNcm = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblNcm = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        rdbNcm = new ContatoRadioButton();
        rdbProduto = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 41, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(252, 402));
        jScrollPane2.setPreferredSize(new Dimension(252, 402));

        // Placeholder model only; initTable replaces it with the CST table model and column model.
        tblCST.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblCST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnPesquisarCST.setText("Pesquisar CST");
        btnPesquisarCST.setMinimumSize(new Dimension(170, 25));
        btnPesquisarCST.setPreferredSize(new Dimension(170, 25));
        contatoPanel2.add(btnPesquisarCST, new GridBagConstraints());

        btnRemoverCST.setText("Remover CST");
        btnRemoverCST.setMinimumSize(new Dimension(170, 25));
        btnRemoverCST.setPreferredSize(new Dimension(170, 25));
        contatoPanel2.add(btnRemoverCST, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel3);

        btnPesquisarNcm.setText("Pesquisar NCM/Produto");
        btnPesquisarNcm.setMinimumSize(new Dimension(170, 25));
        btnPesquisarNcm.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnPesquisarNcm, new GridBagConstraints());

        btnRemoverNcm.setText("Remover NCM/Produto");
        btnRemoverNcm.setMinimumSize(new Dimension(170, 25));
        btnRemoverNcm.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnRemoverNcm, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        // Placeholder model only; initTable replaces it with the NCM table model.
        tblNcm.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblNcm);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Tipo de Parametrização por:"));
        contatoPanel5.setMinimumSize(new Dimension(188, 50));
        contatoPanel5.setPreferredSize(new Dimension(188, 50));

        contatoButtonGroup1.add(rdbNcm);
        rdbNcm.setText("Ncm");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(rdbNcm, gridBagConstraints);

        contatoButtonGroup1.add(rdbProduto);
        rdbProduto.setText("Produto");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel5.add(rdbProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoPanel5, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        ParamReceitaPisCofins vo = (ParamReceitaPisCofins) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The CST rows are loaded before the mode is restored, but the right table's columns
            // are only built when a CST row is later selected, and that reads the mode as it
            // stands then.
            tblCST.addRows(vo.getCst(), false);
            setTipoParametrizacao(vo);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than editing the loaded one. That is why
        // dataAtualizacao has to be kept in a field.
        ParamReceitaPisCofins vo = new ParamReceitaPisCofins();
        // A null or non-positive identifier is left unset, so a record not yet saved keeps no
        // identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCst(tblCST.getObjects());
        // Each CST row is pointed at the new parent object, since the rows came from the table and
        // may still reference the previous instance or none at all.
        vo.getCst().forEach(item -> item.setParamReceitaPisCofins(vo));
        vo.setTipoParametrizacao(getTipoParametrizacao());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamReceitaPisCofins();
    }

    @Override
    public void getFirstFocus() {
        tblCST.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarCST)) {
            adicionarCST();
        } else if (e.getSource().equals(btnRemoverCST)) {
            removerCST();
        } else if (e.getSource().equals(btnPesquisarNcm)) {
            adicionarProdutoNcm();
        } else if (e.getSource().equals(btnRemoverNcm)) {
            removerProdutoNcm();
        } else if (e.getSource().equals(rdbNcm) || e.getSource().equals(rdbProduto)) {
            // Switching mode clears the CST selection and the right table, so rows are never shown
            // under columns built for the other mode; they reappear with the new columns when a
            // CST is selected again.
            tblCST.setSelectRows(-1, -1);
            tblNcm.clearTable();
        }
    }

    private void adicionarCST() {
        List<BaseFilter> restrictions = new ArrayList<>();
        // The finder only offers incidences whose receitaIsentaSuspensaoAliqZero field equals 1.
        restrictions.add(new BaseFilter("receitaIsentaSuspensaoAliqZero", EnumConstantsCriteria.EQUAL, (short) 1));
        List<IncidenciaPisCofins> lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOIncidenciaPisCofins(), restrictions);
        if (lista != null) {
            List<ParamReceitaPisCofinsCST> data = tblCST.getObjects();
            for (IncidenciaPisCofins inc : lista) {
                // Incidences already in the table are skipped by equals. For example, with A in
                // the table and A and B picked in the finder, only B is added. The existing rows
                // are read once, before the loop.
                Predicate<ParamReceitaPisCofinsCST> p2 = e -> e.getIncidenciaPisCofins().equals(inc);
                if (!data.stream().anyMatch(p2)) {
                    ParamReceitaPisCofinsCST t = new ParamReceitaPisCofinsCST();
                    t.setIncidenciaPisCofins(inc);
                    tblCST.addRow(t);
                }
            }
        }
    }

    private void removerCST() {
        tblCST.deleteSelectedRowsFromStandardTableModel(true);
        // The right table is emptied because it showed the rows of the CST selection that was just
        // removed.
        tblNcm.clearTable();
    }

    private void adicionarProdutoNcm() {
        if (rdbNcm.isSelected()) {
            adicionarNcm();
        } else {
            adicionarProduto();
        }
    }

    private void adicionarNcm() {
        // Rows can only be added under a selected CST; without one, an error is shown and nothing
        // is searched.
        ParamReceitaPisCofinsCST p = (ParamReceitaPisCofinsCST) tblCST.getSelectedObject();
        if (p == null) {
            DialogsHelper.showError("Primeiro selecione o CST a qual será inserido o NCM e a Natureza de Receita!");
        } else {
            List<Ncm> lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcm());
            if (lista != null) {
                List<ParamReceitaPisCofinsNatReceita> data = tblNcm.getObjects();
                for (Ncm ncm : lista) {
                    // Duplicates are detected by the NCM field alone, comparing each picked NCM
                    // with every row already shown for this CST.
                    Predicate<ParamReceitaPisCofinsNatReceita> p2 = e -> ncm.equals(e.getNcm());
                    if (!data.stream().anyMatch(p2)) {
                        ParamReceitaPisCofinsNatReceita t = new ParamReceitaPisCofinsNatReceita();
                        t.setNcm(ncm);
                        t.setParamReceitaPisCofinsCST(p);
                        // Each new row is appended both to the CST's own list, which is what gets
                        // saved, and to the visible table. This assumes the CST's natReceita list
                        // is not null.
                        p.getNatReceita().add(t);
                        tblNcm.addRow(t);
                    }
                }
            }
        }
    }

    private void adicionarProduto() {
        // Same flow as adicionarNcm, but keyed on the product field; it runs when the Produto
        // radio is selected.
        ParamReceitaPisCofinsCST p = (ParamReceitaPisCofinsCST) tblCST.getSelectedObject();
        if (p == null) {
            DialogsHelper.showError("Primeiro selecione o CST a qual será inserido o Produto e a Natureza de Receita!");
        } else {
            List<Produto> lista = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());
            if (lista != null) {
                List<ParamReceitaPisCofinsNatReceita> data = tblNcm.getObjects();
                for (Produto produto : lista) {
                    // Rows whose product equals a picked product are skipped, so picking the same
                    // product twice under one CST adds it only once.
                    Predicate<ParamReceitaPisCofinsNatReceita> p2 = e -> produto.equals(e.getProduto());
                    if (!data.stream().anyMatch(p2)) {
                        ParamReceitaPisCofinsNatReceita t = new ParamReceitaPisCofinsNatReceita();
                        t.setProduto(produto);
                        t.setParamReceitaPisCofinsCST(p);
                        p.getNatReceita().add(t);
                        tblNcm.addRow(t);
                    }
                }
            }
        }
    }

    private void removerProdutoNcm() {
        // Rows are deleted from the table first, and the selected CST's list then keeps only what
        // the table still holds. For example, with the list [a, b, c] and b deleted, the table
        // holds [a, c], and retainAll removes b from the list as well.
        tblNcm.deleteSelectedRowsFromStandardTableModel(true);
        ParamReceitaPisCofinsCST p = (ParamReceitaPisCofinsCST) tblCST.getSelectedObject();
        if ((p != null) && (p.getNatReceita() != null)) {
            p.getNatReceita().retainAll(tblNcm.getObjects());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base class clears the fields, the registration date is reset to now so a new
        // record starts dated.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject as built by screenToCurrentObject, so that must run before this
        // check.
        ParamReceitaPisCofins vo = (ParamReceitaPisCofins) currentObject;
        if ((vo.getCst() == null) || (vo.getCst().isEmpty())) {
            DialogsHelper.showError("Primeiro informe os CST!");
            return false;
        }
        for (ParamReceitaPisCofinsCST p : vo.getCst()) {
            // Stops at the first row without a revenue nature and reports the code of the CST it
            // belongs to; later CSTs are not checked.
            for (ParamReceitaPisCofinsNatReceita nat : p.getNatReceita()) {
                if (nat.getNaturezaReceitaPisCofins() == null) {
                    DialogsHelper.showError("Informe a Natureza de Receita para todos os NCM´s do CST: " + p.getIncidenciaPisCofins().getCodigo());
                    return false;
                }
            }
        }
        return true;
    }

    // 0 = por NCM, 1 = por Produto
    private Short getTipoParametrizacao() {
        // Any state other than NCM selected yields 1, including the case where neither radio is
        // selected.
        if (rdbNcm.isSelected()) {
            return 0;
        }
        return 1;
    }

    private void setTipoParametrizacao(ParamReceitaPisCofins vo) {
        // Any stored value other than 0 selects Produto. The record's tipoParametrizacao must not
        // be null, or this equals call throws.
        if (vo.getTipoParametrizacao().equals((short) 0)) {
            rdbNcm.setSelected(true);
        } else {
            rdbProduto.setSelected(true);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // All stored parametrizations are loaded, and creation is refused with an exception if any
        // exists, so this path allows at most one record.
        List<ParamReceitaPisCofins> param = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParamReceitaPisCofins());
        if ((param != null) && (!param.isEmpty())) {
            throw new ExceptionService("Só pode haver uma parametrização cadastrada!");
        }
        // A new record starts in Produto mode, unlike the NCM default set when the panel is built.
        rdbProduto.setSelected(true);
    }

}
