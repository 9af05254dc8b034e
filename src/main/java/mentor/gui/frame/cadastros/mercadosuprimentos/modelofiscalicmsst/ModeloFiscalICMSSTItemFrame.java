/*
 * Edits one ICMS-ST fiscal model item through four tabs: NCMs, ST categories, ICMS incidences and
 * person categories. Each tab is a read-only table of linked entities, grown by a search button
 * and trimmed by a delete button. currentObjectToScreen copies the item's four lists into the
 * tables. screenToCurrentObject builds a fresh item from the identifier field and the four tables,
 * and isValidBeforeSave checks that item. The new, edit and cancel actions add no work of their
 * own.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementor.model.vo.Ncm;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaSTCollumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.IncidenciaIcmsCollumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.NcmColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Items of an ICMS-ST fiscal model: each item says to which NCMs, ST categories, ICMS incidences
 * and person categories the model applies. The items are kept in the list of the model screen and
 * saved with it.
 */
public class ModeloFiscalICMSSTItemFrame extends BasePanel implements ContatoControllerSubResourceInterface, New, Edit, Cancel {

    /**
     * Item toolbar. It is bound to this panel only at the end of the constructor, once every table
     * and tab exists.
     */
    private final ContatoToolbarItens contatoToolbarItens = new ContatoToolbarItens();
    /**
     * Read-only display of the item identifier. screenToCurrentObject copies its value back into
     * the item it builds.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    /**
     * The four tables get their models and column models in criarAba. Their rows are the entity
     * objects themselves.
     */
    private final ContatoTable tblNcm = new ContatoTable();
    private final ContatoTable tblCategoriaSt = new ContatoTable();
    private final ContatoTable tblIncidenciaIcms = new ContatoTable();
    private final ContatoTable tblCategoriaPessoa = new ContatoTable();

    public ModeloFiscalICMSSTItemFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 4, 0, 0);
        add(contatoToolbarItens, c);
        add(new ContatoLabel("Identificador"), c);
        txtIdentificador.setReadOnly();
        // Minimum and preferred width are both 80 and keep the field's own height, so
        // GridBagLayout does not squeeze the field narrower.
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, c);

        ContatoTabbedPane abas = new ContatoTabbedPane();
        // Each tab pairs a column count with a mapper whose array has exactly that many elements.
        // NCM shows three values and the other tabs two. Incidences show their code where the
        // other tabs show an identifier.
        abas.addTab("NCM", criarAba(tblNcm, new NcmColumnModel(), 3,
                o -> new Object[]{((Ncm) o).getIdentificador(), ((Ncm) o).getCodigo(), ((Ncm) o).getDescricao()},
                CoreDAOFactory.getInstance().getDAONcm()));
        abas.addTab("Categorias ST", criarAba(tblCategoriaSt, new CategoriaSTCollumnModel(), 2,
                o -> new Object[]{((CategoriaSt) o).getIdentificador(), ((CategoriaSt) o).getNome()},
                DAOFactory.getInstance().getCategoriaStDAO()));
        abas.addTab("Incidências ICMS", criarAba(tblIncidenciaIcms, new IncidenciaIcmsCollumnModel(), 2,
                o -> new Object[]{((IncidenciaIcms) o).getCodigo(), ((IncidenciaIcms) o).getDescricao()},
                CoreDAOFactory.getInstance().getDAOIncidenciaIcms()));
        abas.addTab("Categorias Pessoa", criarAba(tblCategoriaPessoa, new CategoriaPessoaColumnModel(), 2,
                o -> new Object[]{((CategoriaPessoa) o).getIdentificador(), ((CategoriaPessoa) o).getDescricao()},
                CoreDAOFactory.getInstance().getDAOCategoriaPessoa()));
        // Fill and weights are set only after the toolbar, label and field have been added. Only
        // the tabs therefore stretch into the spare space.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(abas, c);
        contatoToolbarItens.setBasePanel(this);
    }

    /**
     * A tab with a table of the entities of the DAO and the buttons that add (those picked that
     * are not yet in the table) and remove its rows.
     */
    private ContatoPanel criarAba(final ContatoTable tabela, TableColumnModel colunas, final int numColunas,
            final Function<Object, Object[]> valores, final CoreBaseDAO dao) {
        // The model starts with an empty list. Rows arrive from currentObjectToScreen or the
        // search button.
        tabela.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return numColunas;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // The mapper builds the whole array for every cell and keeps one element. For an
                // Ncm row and column 2 it builds {identificador, codigo, descricao} and returns
                // descricao. numColunas must not exceed the array length, or this index fails.
                return valores.apply(getObject(rowIndex))[columnIndex];
            }
        });
        tabela.setColumnModel(colunas);
        tabela.setReadWrite();
        ContatoSearchButton btnPesquisar = new ContatoSearchButton();
        ContatoDeleteButton btnRemover = new ContatoDeleteButton();
        // Keeps only the entities returned by finderLista that are in neither the table nor this
        // batch, compared with contains and so with equals. For example, with A already listed and
        // A, B, B picked, a single B is added.
        btnPesquisar.addActionListener(e -> {
            List novos = new ArrayList();
            for (Object o : finderLista(dao)) {
                if (!tabela.getObjects().contains(o) && !novos.contains(o)) {
                    novos.add(o);
                }
            }
            tabela.addRows(novos, true);
        });
        btnRemover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel());
        ContatoPanel aba = new ContatoPanel();
        aba.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 4, 0, 0);
        aba.add(btnPesquisar, c);
        aba.add(btnRemover, c);
        // The table sits on row 1 under the two buttons, spans three cells and takes all the extra
        // space.
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        aba.add(new JScrollPane(tabela), c);
        return aba;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current item the tables are left untouched. Nothing here empties the tables
        // before adding the lists; clearScreen does that.
        if (currentObject != null) {
            ModeloFiscalICMSSTItem vo = (ModeloFiscalICMSSTItem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            tblNcm.addRows(vo.getNcms(), false);
            tblCategoriaSt.addRows(vo.getCategoriasSt(), false);
            tblIncidenciaIcms.addRows(vo.getIncidenciasIcms(), false);
            tblCategoriaPessoa.addRows(vo.getCategoriasPessoa(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new item is built on every call, so only the identifier and the four lists carry over.
        // Any other field of the previous currentObject is dropped.
        ModeloFiscalICMSSTItem vo = new ModeloFiscalICMSSTItem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNcms(tblNcm.getObjects());
        vo.setCategoriasSt(tblCategoriaSt.getObjects());
        vo.setIncidenciasIcms(tblIncidenciaIcms.getObjects());
        vo.setCategoriasPessoa(tblCategoriaPessoa.getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        // All four tables are emptied along with the field, so a later currentObjectToScreen
        // starts from empty tables.
        tblNcm.clearTable();
        tblCategoriaSt.clearTable();
        tblIncidenciaIcms.clearTable();
        tblCategoriaPessoa.clearTable();
    }

    /**
     * An item must name at least one NCM, the products the substitution applies to.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it checks the item last stored by screenToCurrentObject. getNcms
        // must not return null, since isEmpty is called on it directly.
        ModeloFiscalICMSSTItem vo = (ModeloFiscalICMSSTItem) currentObject;
        if (vo.getNcms().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um NCM no item.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalICMSSTItem();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the NCM table, the only list the save check requires.
        tblNcm.requestFocus();
    }

    /**
     * Does nothing. New, edit and cancel add no work to this panel.
     */
    @Override
    public void newAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void cancelAction() {
    }
}
