/*
 * Edit screen for a QuadroVagas record, which holds a description, a number of openings and two
 * item lists, one of cost centers and one of functions. The constructor builds the widgets first
 * and then swaps each table's placeholder model for a typed model wired to its Adicionar/Remover
 * buttons and to a lookup DAO. This panel is each table's transformer, turning picked Funcao or
 * CentroCusto objects into item objects. currentObjectToScreen fills the widgets from a loaded
 * record, and screenToCurrentObject builds a fresh record from them, linking every item back to
 * it. isValidBeforeSave checks that record, and the update timestamp is kept in a field between
 * load and save because no widget shows it.
 */
package mentor.gui.frame.rh.recrutamentoselecao.quadrovagas;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroCustoItemQuadroVagas;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.FuncaoItemQuadroVagas;
import com.touchcomp.basementor.model.vo.QuadroVagas;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.funcaoitem.FuncaoItemQuadroVagasColumnModel;
import mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.funcaoitem.FuncaoItemQuadroVagasTableModel;
import mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.itemcentrocusto.CentroCustoItemQuadroVagasColumnModel;
import mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.itemcentrocusto.CentroCustoItemQuadroVagasTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Acts as the TableObjectTransformer of both item tables, so rows added through their lookups pass
 * through transformObject before they reach the table.
 */
public class QuadroVagasFrame extends BasePanel implements TableObjectTransformer {

    private ContatoButton btnAdicionarFuncaoItemQuadro;
    private ContatoButton btnAdicionarItemCentroCusto;
    private ContatoButton btnRemoverFuncaoItemQuadro;
    private ContatoButton btnRemoverItemCentroCusto;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblNumeroVagas;
    private ContatoPanel pnlFuncaoItemQuadro;
    private ContatoPanel pnlItenCentroCusto;
    private ContatoPanel pnlNumeroVagas;
    private ContatoCabecalhoPadrao pnlPadrao;
    private JScrollPane scrollFuncaoItemQuadro;
    private JScrollPane scrollItemCentroCusto;
    private MentorTable tblFuncaoItemQuadro;
    private MentorTable tblItemCentroCusto;
    private ContatoTabbedPane tbpTabelas;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtNumeroVagas;

    /**
     * Order matters: initComponents must create the tables and buttons before the two init methods
     * replace the placeholder models and attach the buttons, or those calls would hit null fields.
     */
    public QuadroVagasFrame() {
        initComponents();
        initTableFuncaoItemQuadroVagas();
        initTableItemCentroCusto();
    }

    private void initComponents() {

        pnlPadrao = new ContatoCabecalhoPadrao();
        pnlNumeroVagas = new ContatoPanel();
        txtNumeroVagas = new ContatoLongTextField();
        lblNumeroVagas = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tbpTabelas = new ContatoTabbedPane();
        pnlItenCentroCusto = new ContatoPanel();
        scrollItemCentroCusto = new JScrollPane();
        tblItemCentroCusto = new MentorTable();
        btnAdicionarItemCentroCusto = new ContatoButton();
        btnRemoverItemCentroCusto = new ContatoButton();
        pnlFuncaoItemQuadro = new ContatoPanel();
        scrollFuncaoItemQuadro = new JScrollPane();
        tblFuncaoItemQuadro = new MentorTable();
        btnAdicionarFuncaoItemQuadro = new ContatoButton();
        btnRemoverFuncaoItemQuadro = new ContatoButton();

        // The panel uses three rows: the header spanning two columns in row 0, the description and
        // vacancies block in row 1, and the tab pane in row 2. Only the tab pane has weights, so
        // it alone absorbs extra space when the panel grows.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        // Inside pnlNumeroVagas, the vacancies field goes in row 3 under its label in row 2, and
        // both sit below the description field in row 1. The description label has no explicit
        // cell.
        pnlNumeroVagas.add(txtNumeroVagas, gridBagConstraints);

        lblNumeroVagas.setText("Número De Vagas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlNumeroVagas.add(lblNumeroVagas, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlNumeroVagas.add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlNumeroVagas.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlNumeroVagas, gridBagConstraints);

        tbpTabelas.addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                tbpTabelasComponentHidden(evt);
            }
        });

        // The four-by-four "Title n" model is only a placeholder. initTableItemCentroCusto
        // replaces both the model and the column model after initComponents returns.
        tblItemCentroCusto.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollItemCentroCusto.setViewportView(tblItemCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table spans three columns from row 1 down and fills with full weight, so it takes
        // the free space. The Remover button is pinned to column 1 of row 0 above it.
        pnlItenCentroCusto.add(scrollItemCentroCusto, gridBagConstraints);

        btnAdicionarItemCentroCusto.setText("Adicionar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlItenCentroCusto.add(btnAdicionarItemCentroCusto, gridBagConstraints);

        btnRemoverItemCentroCusto.setText("Remover");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlItenCentroCusto.add(btnRemoverItemCentroCusto, gridBagConstraints);

        tbpTabelas.addTab("Centro de Custo ", pnlItenCentroCusto);

        tblFuncaoItemQuadro.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollFuncaoItemQuadro.setViewportView(tblFuncaoItemQuadro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFuncaoItemQuadro.add(scrollFuncaoItemQuadro, gridBagConstraints);

        btnAdicionarFuncaoItemQuadro.setText("Adicionar ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlFuncaoItemQuadro.add(btnAdicionarFuncaoItemQuadro, gridBagConstraints);

        btnRemoverFuncaoItemQuadro.setText("Remover");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        pnlFuncaoItemQuadro.add(btnRemoverFuncaoItemQuadro, gridBagConstraints);

        tbpTabelas.addTab("Funções", pnlFuncaoItemQuadro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(tbpTabelas, gridBagConstraints);
    }

    private void tbpTabelasComponentHidden(ComponentEvent evt) {

    }

    /**
     * Holds the loaded record's update timestamp so screenToCurrentObject can write it back
     * unchanged. It is null for a new or cleared screen.
     */
    private Timestamp dataAtualizacao;

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            QuadroVagas vo = (QuadroVagas) currentObject;

            // A null identifier leaves the header's identifier untouched instead of setting it to
            // null.
            if (vo.getIdentificador() != null) {
                pnlPadrao.setIdentificador(vo.getIdentificador());
            }

            pnlPadrao.setEmpresa(vo.getEmpresa());
            pnlPadrao.setDataCadastro(vo.getDataCadastro());
            txtNumeroVagas.setLong(vo.getNumeroVagas());
            // Both tables are filled from the record's item lists, and the description is set
            // after them.
            tblFuncaoItemQuadro.addRowsWithoutValidation(vo.getFuncaoItem(), false);
            tblItemCentroCusto.addRowsWithoutValidation(vo.getCentroCustoItem(), false);
            txtDescricao.setText(vo.getDescricao());
            // Stored rather than displayed, because no widget on this screen shows the update
            // timestamp.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new QuadroVagas is built on each call, so values not copied here from widgets or
        // fields are lost from currentObject.
        QuadroVagas vo = new QuadroVagas();
        // The identifier is copied only for a record that already has a positive id; for a new
        // record it stays unset on vo. The company is the header's, the logged-in one on a new
        // record.
        if ((pnlPadrao.getIdentificador() != null) && (pnlPadrao.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlPadrao.getIdentificador());
        }
        vo.setEmpresa(pnlPadrao.getEmpresa());

        vo.setNumeroVagas(txtNumeroVagas.getLong());
        vo.setDataCadastro(pnlPadrao.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // Each item from the table is pointed at the new vo as its parent, because the items may
        // still reference an earlier instance or none at all.
        vo.setCentroCustoItem(tblItemCentroCusto.getObjects());

        for(CentroCustoItemQuadroVagas item: vo.getCentroCustoItem()) {
            item.setQuadroVagas(vo);
        }

        vo.setFuncaoItem(tblFuncaoItemQuadro.getObjects());

        for(FuncaoItemQuadroVagas item: vo.getFuncaoItem()) {
            item.setQuadroVagas(vo);
        }

        vo.setDescricao(txtDescricao.getText());

        // Replacing currentObject is what isValidBeforeSave reads next, so validation checks
        // screen values rather than the loaded record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this screen goes through the core factory's QuadroVagas DAO, while the
        // item lookups use mentor's DAOFactory.
        return CoreDAOFactory.getInstance().getDAOQuadroVagas();
    }

    @Override
    public void getFirstFocus() {
        txtNumeroVagas.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clearing the timestamp keeps a record built after a clear from inheriting the update
        // time of the last loaded record.
        dataAtualizacao = null;
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {
        // Output depends on which table asked. Function and cost center picks are wrapped in new
        // item objects, and any other source gets its list back unchanged.
        List ret = new ArrayList();

        if (source.equals(tblFuncaoItemQuadro)) {
            for (Object obj : objects) {
            	// Objects that are not Funcao are dropped, so picking two functions and one other
            	// object yields two FuncaoItemQuadroVagas.
            	if (obj instanceof Funcao) {
            		Funcao funcao = (Funcao) obj;
            		FuncaoItemQuadroVagas funcaoItemQuadroVagas = new FuncaoItemQuadroVagas();
                    funcaoItemQuadroVagas.setFuncao(funcao);
                    ret.add(funcaoItemQuadroVagas);
				}
            }        
            return ret;
        } else if (source.equals(tblItemCentroCusto)) {
            for (Object obj : objects) {
                // Every object for this table is cast to CentroCusto without a type check, so each
                // one must be a CentroCusto. Each becomes one CentroCustoItemQuadroVagas with no
                // parent until screenToCurrentObject links it.
                CentroCusto centroCusto = (CentroCusto) obj;
                CentroCustoItemQuadroVagas centroCustoItemQuadroVagas = new CentroCustoItemQuadroVagas();
                centroCustoItemQuadroVagas.setCentroCusto(centroCusto);
                ret.add(centroCustoItemQuadroVagas);
            }
            return ret;
        }

        // Reached only for a component other than the two item tables, and the list is returned as
        // given.
        return objects;
    }

    private void initTableFuncaoItemQuadroVagas() {
        // The table starts on an empty list and is then bound to its buttons, to duplicate
        // checking, to the function DAO for lookups and to this transformer.
        tblFuncaoItemQuadro.setModel(new FuncaoItemQuadroVagasTableModel(new ArrayList()));
        tblFuncaoItemQuadro.setColumnModel(new FuncaoItemQuadroVagasColumnModel());
        tblFuncaoItemQuadro.addInsertButton(btnAdicionarFuncaoItemQuadro);
        tblFuncaoItemQuadro.addRemoveButton(btnRemoverFuncaoItemQuadro);
        // Duplicate checking is switched on with both flags set to TRUE, matching the cost center
        // table.
        tblFuncaoItemQuadro.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        tblFuncaoItemQuadro.setCoreBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        tblFuncaoItemQuadro.setReadWrite();
        tblFuncaoItemQuadro.setTableObjectTransformer(this);
    }

    private void initTableItemCentroCusto() {
        tblItemCentroCusto.setModel(new CentroCustoItemQuadroVagasTableModel(new ArrayList()));
        tblItemCentroCusto.setColumnModel(new CentroCustoItemQuadroVagasColumnModel());
        tblItemCentroCusto.addInsertButton(btnAdicionarItemCentroCusto);
        tblItemCentroCusto.addRemoveButton(btnRemoverItemCentroCusto);
        tblItemCentroCusto.setCheckDuplicateObjects(Boolean.TRUE, Boolean.TRUE);
        // Cost centers are looked up through the CentroCusto DAO, and the picks come back through
        // transformObject as CentroCustoItemQuadroVagas.
        tblItemCentroCusto.setCoreBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        tblItemCentroCusto.setReadWrite();
        tblItemCentroCusto.setTableObjectTransformer(this);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows a message and
        // moves the user to the field or tab concerned. Returns true only when all four checks
        // pass.
        QuadroVagas vo = (QuadroVagas) currentObject;

        // A null or empty description fails. A description of spaces has length above zero and
        // passes.
        if ((vo.getDescricao()==null) || vo.getDescricao().isEmpty()) {
            DialogsHelper.showInfo("Preencha o campo Descrição");
            txtDescricao.requestFocus();
            return Boolean.FALSE;
        }

        // The count must be at least 1. For example, 0 or an empty field (null) fails, while 1
        // passes.
        if ((vo.getNumeroVagas() == null) || (vo.getNumeroVagas() < 1L)) {
            DialogsHelper.showInfo("Preencha o campo Número de Vagas com valor maior que zero");
            txtNumeroVagas.requestFocus();
            return Boolean.FALSE;
        }

        // At least one cost center row is required. On failure the Centro de Custo tab is selected
        // so the user sees the empty table.
        if ((vo.getCentroCustoItem() == null) || (vo.getCentroCustoItem().isEmpty())) {
            DialogsHelper.showInfo("Adicione pelo menos um centro de custo na tabela Centro de Custo");
            tbpTabelas.setSelectedComponent(pnlItenCentroCusto);
            return Boolean.FALSE;
        }

        // At least one function row is required. This is only reached after the cost center check
        // passes.
        if ((vo.getFuncaoItem() == null) || (vo.getFuncaoItem().isEmpty())) {
            DialogsHelper.showInfo("Adicione pelo menos uma função na tabela Funções");
            tbpTabelas.setSelectedComponent(pnlFuncaoItemQuadro);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
